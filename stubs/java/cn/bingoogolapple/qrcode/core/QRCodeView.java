/*
 * Stand-in for BGAQRCode's QRCodeView (library not served). The camera preview is a device and is
 * not rebuilt: this is a plain view; starting it on a device with no camera reports the open
 * error, as the real view does when the camera cannot be opened. A picture
 * handed to decodeQRCode (a Bitmap or a file path, as a camera frame or gallery image would be) is
 * decoded for real by the subclass, and a found code goes to the Delegate.
 */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.zxing.DecodeHintType;

import java.util.Map;

public abstract class QRCodeView extends FrameLayout {

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    protected Delegate mDelegate;
    protected BarcodeType mBarcodeType = BarcodeType.ONLY_QR_CODE;
    protected Map<DecodeHintType, Object> mHintMap;

    public QRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public void setType(BarcodeType barcodeType, Map<DecodeHintType, Object> hintMap) {
        mBarcodeType = barcodeType;
        mHintMap = hintMap;
    }

    public void startCamera() {
        if (Camera.getNumberOfCameras() == 0 && mDelegate != null) {
            mDelegate.onScanQRCodeOpenCameraError();
        }
    }

    /** The preview and its scan box are the device's part: nothing to draw here. */
    public void startSpotAndShowRect() {
    }

    public void stopCamera() {
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    /** Decodes the picture at the path; a found code goes to the Delegate and is returned. */
    public String decodeQRCode(String picturePath) {
        Bitmap bitmap = picturePath == null ? null : BitmapFactory.decodeFile(picturePath);
        return bitmap == null ? null : decodeQRCode(bitmap);
    }

    /** Decodes the picture; a found code goes to the Delegate and is returned, else null. */
    public String decodeQRCode(Bitmap bitmap) {
        String result = processBitmapData(bitmap);
        if (result != null && mDelegate != null) {
            mDelegate.onScanQRCodeSuccess(result);
        }
        return result;
    }

    protected abstract String processBitmapData(Bitmap bitmap);
}
