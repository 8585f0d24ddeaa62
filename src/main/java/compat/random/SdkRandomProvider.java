/*
 * Chooses the Random implementation from the platform level. SdkVersion reads
 * Build.VERSION.SDK_INT by reflection once, when the class is first used. Any failure leaves the
 * level null. createRandom returns PlatformRandom at level 34 or higher, or when the level is
 * unknown, and otherwise uses the parent's createRandom.
 */
package compat.random;

import app.compat.ThrowableSuppressor;
import compat.platform.PlatformRandom;

import java.lang.reflect.Field;

import kotlin.random.Random;

public class SdkRandomProvider extends ThrowableSuppressor {

    /* Reads Build.VERSION.SDK_INT reflectively; null when it is missing or not positive. */
    private static final class SdkVersion {

        public static final SdkVersion INSTANCE = new SdkVersion();
        public static final Integer sdkInt;

        static {
            Integer knownLevel = null;
            Integer readLevel = null;
            try {
                Class<?> cls = Class.forName("android.os.Build$VERSION");
                Field field = cls.getField("SDK_INT");
                Object value = field.get(null);
                if (value instanceof Integer) {
                    readLevel = (Integer) value;
                }
            } catch (Throwable th) {
                // Any Throwable, including a missing class or field, leaves the level unknown.
                readLevel = null;
            }
            // A value of zero or below is treated as unknown, just like a failed read.
            if (readLevel != null && readLevel.intValue() > 0) {
                knownLevel = readLevel;
            }
            sdkInt = knownLevel;
        }
    }

    // An unknown SDK level counts as new enough.
    private final boolean isSdkAtLeast(int level) {
        Integer sdkInt = SdkVersion.sdkInt;
        return sdkInt == null || sdkInt.intValue() >= level;
    }

    @Override
    public Random createRandom() {
        // Level 33 uses the parent's Random, while level 34 or an unknown level uses
        // PlatformRandom.
        boolean isModernSdk = isSdkAtLeast(34);
        if (isModernSdk) {
            return new PlatformRandom();
        }
        return super.createRandom();
    }
}
