package device;

import android.provider.Settings;

import com.alvivel.android.utils.Utils;

import java.util.UUID;

import prefs.DefaultPrefs;

/**
 * The id of this device that the account service is given at guest signup and login: the
 * ANDROID_ID, or a random UUID where the system has none or gives the well-known shared value.
 * The id is stored once made, so it stays the same across starts.
 */
public final class DeviceInfo {

    private static final String KEY_DEVICE_ID = "device_id";

    private DeviceInfo() {
    }

    public static String getDeviceId() {
        String id = DefaultPrefs.getString(KEY_DEVICE_ID, null);
        if (id == null || id.isEmpty()) {
            id = Settings.Secure.getString(Utils.getApp().getContentResolver(), Settings.Secure.ANDROID_ID);
            if (id == null || id.isEmpty() || "9774d56d682e549c".equals(id)) {
                id = UUID.randomUUID().toString();
            }
            DefaultPrefs.putString(KEY_DEVICE_ID, id);
        }
        return id;
    }
}
