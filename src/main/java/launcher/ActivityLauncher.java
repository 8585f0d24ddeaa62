package launcher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starts a screen of this app for a result, handing it the given extras.
 */
public abstract class ActivityLauncher {

    public static void startForResult(Activity activity, Class<? extends Activity> target, int requestCode, Bundle extras) {
        Intent intent = new Intent(activity, target);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
