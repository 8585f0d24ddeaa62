/*
 * Reports a Huawei device when either the build manufacturer or the brand, lower-cased, contains
 * "huawei"; a null field only fails its own check.
 */
package app.util;

import android.os.Build;

public abstract class HuaweiDeviceUtil {

    public static boolean isHuawei() {
        String manufacturer = Build.MANUFACTURER;
        String brand = Build.BRAND;
        return manufacturer != null && manufacturer.toLowerCase().contains("huawei") || brand != null && brand.toLowerCase().contains("huawei");
    }

}
