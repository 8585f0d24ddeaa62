package app.paint;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

import com.airbnb.lottie.utils.MiscUtils;

/**
 * Paint with an optional transfer mode whose alpha is clamped to 0..255.
 */
public class XfermodePaint extends Paint {
    public XfermodePaint() {
        super();
    }

    public XfermodePaint(int flags) {
        super(flags);
    }

    public XfermodePaint(PorterDuff.Mode mode) {
        super();
        setXfermode(new PorterDuffXfermode(mode));
    }

    public XfermodePaint(int flags, PorterDuff.Mode mode) {
        super(flags);
        setXfermode(new PorterDuffXfermode(mode));
    }

    @Override
    public void setTextLocales(LocaleList locales) {
        // Text locale changes are ignored.
    }

    @Override
    public void setAlpha(int a) {
        // Below API level R the alpha goes into the color's top byte, keeping the RGB bits. Both
        // branches clamp first, so 300 becomes 255 and -5 becomes 0.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            // Write the alpha into the top byte of the current color.
            a = MiscUtils.clamp(a, 0, 255);
            int color = getColor();
            // For example, color 0x80FF0000 with a = 255 gives 0xFFFF0000.
            int result = (color & 0x00FFFFFF) | (a << 24);
            setColor(result);
        } else {
            super.setAlpha(MiscUtils.clamp(a, 0, 255));
        }
    }
}
