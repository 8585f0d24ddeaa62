/*
 * Callback given a version code, a context and the online config to act on an upgrade.
 */
package update;

import android.content.Context;

import com.alvivel.android.library.update.OnlineConfig;

public interface UpgradeCallback {
    void onUpgrade(int versionCode, Context context, OnlineConfig config);
}
