/*
 * Shows a dialog that offers to log in again or to log out, using a message passed in the intent's
 * "message" extra. onCreate must inject that extra before showReLoginDialog reads it. Logging out
 * clears the session and opens the login route as a new task, with back disabled, so the user
 * can't return to earlier screens.
 */
package com.alvivel.android.commonlib.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import app.base2.BasePageActivity;
import app.ui.Dialogs;
import app.base3.ErrorHandler;
import app.flags.Enabled;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alvivel.android.student.helper.AccountHelper;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvivel.android.library.R;

import java.util.List;
import java.util.Objects;

@Route(extras = 100, path = "/lib/global/relogin")
@Enabled
public class ReLoginDialogActivity extends BasePageActivity {

    @Autowired
    String message;

    /**
     * Dismissing can throw IllegalArgumentException, which is ignored so the login retry still
     * runs.
     */
    private void onLoginAgain(DialogInterface dialogInterface, int which) {
        try {
            dialogInterface.dismiss();
        } catch (IllegalArgumentException e) {
            // dismissing a dialog that is no longer attached can throw; ignore
        }
        AccountHelper.tryLoginAgain(this);
    }

    private void onLogout(DialogInterface dialogInterface, int which) {
        try {
            dialogInterface.dismiss();
        } catch (IllegalArgumentException e) {
            // dismissing a dialog that is no longer attached can throw; ignore
        }
        AccountHelper.kickOut();
        // The NEW_TASK and CLEAR_TASK flags remove every existing activity in the task, and
        // disable_back stops the login screen from being left with the back key.
        ARouter.getInstance().build("/mine/login").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP).withBoolean("disable_back", true).navigation(this);
    }

    private void showReLoginDialog() {
        // Each held error is passed to Objects.requireNonNull before the dialog is shown; a null or empty list
        // skips this step.
        List errorList = ErrorHandler.getErrorList();
        if (errorList != null && errorList.size() > 0) {
            for (Object item : errorList) {
                Objects.requireNonNull(item);
            }
        }
        Dialogs.showTwoButtons(this, getString(R.string.network_dialog_tip_title), message,
                getString(R.string.login_again), getString(R.string.logout), (dialogInterface, i) -> onLoginAgain(dialogInterface, i),
                (dialogInterface, i) -> onLogout(dialogInterface, i));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(ReLoginDialogActivity.this);

        hideActionBar();

        showReLoginDialog();
    }
}
