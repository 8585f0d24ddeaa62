package activity;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;

import host.ConfigProvider;
import host.HelperHolder;

/**
 * The activity that hosts AbsFragment pages: fragments show and hide its loading dialog and reach
 * its global error observer through it.
 */
public interface HostActivity extends ConfigProvider, HelperHolder {

    void showDialogInternal(String message, boolean indeterminate, int style, boolean cancelable,
                            DialogInterface.OnCancelListener cancelListener, Drawable drawable);

    void hideDialog();
}
