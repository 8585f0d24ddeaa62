package compat.random;

import app.compat.ThrowableSuppressor;
import compat.platform.PlatformRandom;

import java.lang.reflect.Field;

import kotlin.random.Random;

/**
 * Picks PlatformRandom on SDK 34 or newer, and also when the level cannot be read; only a known
 * older level falls back to the parent's generator.
 */
public class SdkRandomProvider extends ThrowableSuppressor {

    /* Reads Build.VERSION.SDK_INT reflectively; null when it is missing or not positive. */
    private static final class SdkVersion {

        public static final SdkVersion INSTANCE = new SdkVersion();
        public static final Integer sdkInt;

        static {
            Integer num = null;
            Integer num2 = null;
            try {
                Class<?> cls = Class.forName("android.os.Build$VERSION");
                Field field = cls.getField("SDK_INT");
                Object obj = field.get(null);
                if (obj instanceof Integer) {
                    num2 = (Integer) obj;
                }
            } catch (Throwable th) {
                num2 = null;
            }
            // Zero or negative values are treated as unknown too.
            if (num2 != null && num2.intValue() > 0) {
                num = num2;
            }
            sdkInt = num;
        }
    }

    // An unknown SDK level counts as new enough.
    private final boolean isSdkAtLeast(int i) {
        Integer num = SdkVersion.sdkInt;
        return num == null || num.intValue() >= i;
    }

    @Override
    public Random createRandom() {
        boolean isModernSdk = isSdkAtLeast(34);
        if (isModernSdk) {
            return new PlatformRandom();
        }
        return super.createRandom();
    }
}
