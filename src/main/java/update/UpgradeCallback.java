package update;

import android.content.Context;

import com.alvivel.android.library.update.UpgradeConfig;

/**
 * Invoked with the version code and config when an upgrade applies.
 */
public interface UpgradeCallback {
    void onUpgrade(int versionCode, Context context, UpgradeConfig config);
}
