/*
 * Shows the settings screen, whose rows all share one click handler that either opens another
 * screen, logs out, opens feedback, checks for updates, or starts the clear-cache flow. The
 * download cache size is read when the screen is created and read again after clearing. Each
 * reading runs through fromCallable with the loading transformer. Pressing back always returns
 * RESULT_OK. The display name under the user row is refreshed on every resume.
 */
package com.alvivel.android.student.mine.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import app.base2.BaseBindingActivity;

import com.alvivel.android.student.databinding.ActivitySettingBinding;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvivel.android.library.update.UpdateHelper;
import com.alvivel.android.student.R;
import com.alvivel.android.student.ThirdPartyInfoListActivity;
import com.alvivel.android.student.util.CurrentUserUtil;
import com.alvivel.android.student.util.SessionUtil;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;

import io.reactivex.Observable;

import app.ui.Dialogs;
import app.ui.ViewUtils;
import app.util.FileUtils;
import app.util.LoadingTransformer;
import app.util.ToastUtils;
import app.util2.AppUtils;

/**
 * The suppression covers the subscriptions in onCreate and onClearCacheConfirmed, whose returned
 * Disposables are not kept.
 */
@SuppressLint("CheckResult")
@Route(path = "/settings/home")
public class SettingActivity extends BaseBindingActivity<ActivitySettingBinding> implements View.OnClickListener {

    @Override
    protected ActivitySettingBinding createViewBinding() {
        return ActivitySettingBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onBackPressed() {
        // The Intent has no extras, so the caller only learns that the screen closed.
        Intent intent = new Intent();
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View view) {
        // 防止短时间内重复点击
        ViewUtils.disableClickFor(view, 1000);
        // The clicked view is already disabled for 1000 ms before this switch runs. Ids not listed
        // here do nothing else.
        switch (view.getId()) {
            case R.id.personal_info:
                getNavigator().setTargetClass(PersonalInfoListActivity.class).start();
                break;
            case R.id.logout:
                // Navigates to the guide with an empty argument. The logout event is recorded
                // before LogCollector.logout is called.
                SessionUtil.navigateToGuide(this, "");
                LogCollector.event("logout.normal", null);
                LogCollector.logout();
                break;
            case R.id.user_info:
                getNavigator().setTargetClass(UserInfoActivity.class).start();
                break;
            case R.id.clean_cache:
                showClearCacheDialog();
                break;
            case R.id.link_beian:
                // Opens the feedback URL from resources in whichever app handles ACTION_VIEW. The
                // settings screen stays open.
                Uri uri = Uri.parse(getString(R.string.feed_back_url));
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
                break;
            case R.id.check_update:
                UpdateHelper.checkUpdate(this, () -> Dialogs.showMessageWithButton(this,
                        getString(R.string.check_update), getString(R.string.no_update), getString(R.string.known)));
                break;
            case R.id.change_password:
                getNavigator().setTargetClass(ChangePasswordActivity.class).start();
                break;
            case R.id.bind_account:
                getNavigator().setTargetClass(BindingAccountActivity.class).start();
                break;
            case R.id.third_party_info:
                getNavigator().setTargetClass(ThirdPartyInfoListActivity.class).start();
                break;
            case R.id.switch_account:
                getNavigator().setTargetClass(AccountSwitchActivity.class).start();
                break;
            case R.id.user_clazz:
                LogCollector.event(getPageName() + ".class_click", null);
                getNavigator().setTargetClass(ClazzListActivity.class).start();
                break;
            case R.id.safe_center:
                getNavigator().setTargetClass(SafeCenterActivity.class).start();
                break;
            case R.id.user_visa:
                LogCollector.event(getPageName() + ".visa_click", null);
                getNavigator().setTargetClass(VisaListActivity.class).start();
                break;
            default:
                break;
        }
    }

    private void showClearCacheDialog() {
        // Opening the dialog is logged here. The choice made inside it is logged separately by
        // logCleanClick with "Y" or "N".
        LogCollector.event("click", getPageName() + ".clean");
        Dialogs.showTwoButtons(this, getString(R.string.prompt),
                getString(R.string.download_delete_dialog_content),
                getString(R.string.cancel), getString(R.string.confirm),
                this::onClearCacheConfirmed, this::onClearCacheCancelled);
    }

    private void initViews() {
        // The version name is placed into the about string. The checkable row's compound button is
        // hidden, so it shows as a plain row.
        getBinding().appVersion.setText(getString(R.string.about, AppUtils.getAppVersion(this)));
        getBinding().settingTerms.getCompoundCheckedButton().setVisibility(View.GONE);
        // Every row uses this activity as its listener, so all clicks go through onClick.
        getBinding().userInfo.setOnClickListener(this);
        getBinding().bindAccount.setOnClickListener(this);
        getBinding().checkUpdate.setOnClickListener(this);
        getBinding().cleanCache.setOnClickListener(this);
        getBinding().changePassword.setOnClickListener(this);
        getBinding().safeCenter.setOnClickListener(this);
        getBinding().switchAccount.setOnClickListener(this);
        getBinding().logout.setOnClickListener(this);
        getBinding().userClazz.setOnClickListener(this);
        getBinding().userVisa.setOnClickListener(this);
        getBinding().linkBeian.setOnClickListener(this);
        getBinding().personalInfo.setOnClickListener(this);
        getBinding().thirdPartyInfo.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle(getString(R.string.setting));
        setupTitleBar();
        initViews();

        // The size is computed when the stream is subscribed, and the label is filled in once the
        // value arrives.
        Observable.fromCallable(this::getCacheSize)
                .compose(LoadingTransformer.bindActivityObservable(this, false))
                .subscribe(size -> showCacheSize((String) size));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume lets a name changed on another screen show up on return. With
        // no current user, the old text stays.
        if (CurrentUserUtil.getUser() != null) {
            getBinding().userInfo.setSubText(CurrentUserUtil.getDisplayName());
        }
    }

    /**
     * "Y" is logged before the cache is cleared. The size is read again afterwards, so the label
     * shows whatever remains.
     */
    private String clearCacheAndGetSize() {
        logCleanClick("Y");
        FileUtils.clearDownloadCache(this);
        return FileUtils.formatFileSize(FileUtils.getDownloadCacheSize(this));
    }

    private void onCacheCleared(String size) {
        getBinding().cleanCache.setSubText(size);
        ToastUtils.showSuccessToast(getString(R.string.clear_cache_success_toast));
    }

    private void onClearCacheConfirmed(DialogInterface dialog, int which) {
        // Runs the clear and the re-read through the same loading transformer used at startup,
        // then shows the new size and a success toast.
        Observable.fromCallable(this::clearCacheAndGetSize)
                .compose(LoadingTransformer.bindActivityObservable(this, false))
                .subscribe(size -> onCacheCleared((String) size));
    }

    private void onClearCacheCancelled(DialogInterface dialog, int which) {
        // Cancelling only logs "N" and closes the dialog. The cache is not touched.
        logCleanClick("N");
        dialog.dismiss();
    }

    private String getCacheSize() {
        return FileUtils.formatFileSize(FileUtils.getDownloadCacheSize(this));
    }

    private void showCacheSize(String size) {
        getBinding().cleanCache.setSubText(size);
    }

    /**
     * The choice is sent as button_name under the page's clean_box event.
     */
    private void logCleanClick(String buttonName) {
        LogDataMap extraInfo = new LogDataMap();
        extraInfo.put("button_name", buttonName);
        LogCollector.event("click", getPageName() + ".clean_box", extraInfo);
    }

}
