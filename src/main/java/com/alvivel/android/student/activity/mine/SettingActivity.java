/*
 * Settings screen with the user's display name, the app version, and entries for checking updates,
 * changing the password, editing user info and logging out. onCreate fills in the title and
 * version, and onResume refreshes the name each time the screen returns to the front. Each click
 * handler first disables its view for one second. Leaving by back always reports RESULT_OK.
 */
package com.alvivel.android.student.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvivel.android.frameworkbase.utils.AppUtils;
import com.alvivel.android.frameworkbase.util.ClickUtils;
import com.alvivel.android.frameworkbase.utils.DialogUtils;
import com.alvivel.android.student.App;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.BaseActivity2;
import com.alvivel.android.student.api.ApiObserver;
import com.alvivel.android.student.update.OnlineConfig;
import com.alvivel.android.student.update.UpdateCallback;
import com.alvivel.android.student.update.UpdateChecker;
import com.alvivel.android.student.utils.ActivityHelper;
import com.alvivel.android.student.view.NormalCellWithIcon;
import com.alvivel.logcollector.LogCollector;

import io.reactivex.Observer;

public class SettingActivity extends BaseActivity2 {

    @BindView(R.id.user_info)
    NormalCellWithIcon userInfo;
    @BindView(R.id.change_password)
    NormalCellWithIcon changePasswd;
    @BindView(R.id.app_version)
    TextView appVersion;
    @BindView(R.id.logout)
    TextView logout;

    @OnClick
    void checkUpdate(View view) {
        ClickUtils.disableClickFor(view, 1000);
        UpdateCallback callback = new UpdateCallback() {
            @Override
            public void onResult(int updateCode, OnlineConfig data) {
                // Codes 0 and 2 show the update dialog with the returned config, 1 and 3 show a
                // no-update alert, and any other code does nothing.
                switch (updateCode) {
                case 0:
                case 2:
                    UpdateChecker.showUpdateDialog(SettingActivity.this, data);
                    break;
                case 1:
                case 3:
                    DialogUtils.showAlert(SettingActivity.this, getString(R.string.check_update), getString(R.string.no_update),
                            getString(R.string.known));
                    break;
                default:
                    break;
                }
            }
        };
        UpdateChecker.checkUpdate(SettingActivity.this, callback);
    }

    @OnClick
    public void changePassword(View view) {
        ClickUtils.disableClickFor(view, 1000);
        navigator().setTargetClass(ChangePasswordActivity.class).start();
    }

    @OnClick
    public void editUserInfo(View view) {
        ClickUtils.disableClickFor(view, 1000);
        navigator().setTargetClass(UserInfoActivity.class).start();
    }

    @OnClick
    public void logout(View view) {
        ClickUtils.disableClickFor(view, 1000);
        // Logout runs through ActivityHelper first; then the logout event is recorded and the log
        // collector is logged out.
        ActivityHelper.logout(this, "");
        LogCollector.event("logout.normal", null);
        LogCollector.logout();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        titleText.setText(getString(R.string.setting));
        initViews();

        // The version name is formatted into the current_app_version string.
        appVersion.setText(getString(R.string.current_app_version, AppUtils.getVersionName()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The current user is read again on every resume so that a name edited in UserInfoActivity
        // shows on return; with no user, the previous subtext stays.
        if (App.getCurrentUser() != null) {
            userInfo.setSubText(App.getCurrentUser().getDisplayName());
        }
    }

    Observer<Object> noopObserver = new ApiObserver<Object>() {
        @Override
        public void onNext(Object o) {
        }
    };
}
