/*
 * Offers one button that, once the user confirms in a dialog, deletes all data held by
 * HomeworkManager. The deletion runs as a Completable under a loading indicator. On success a
 * RefreshEvent is posted on the default EventBus, a toast is shown and the screen closes. On error
 * only a failure toast is shown and the screen stays open.
 */
package com.alvivel.android.student.feedback.activity;

import app.base2.BaseBindingActivity;

import com.alvivel.android.student.databinding.ActivityFAQFixDataBinding;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.alvivel.android.alo7dialog.Alo7Dialog;
import com.alvivel.android.student.manager.HomeworkManager;
import com.alvivel.logcollector.LogCollector;

import event.RefreshEvent;

import app.util.LoadingTransformer;
import app.util.ToastUtils;
import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import org.greenrobot.eventbus.EventBus;

public class FAQFixDataActivity extends BaseBindingActivity<ActivityFAQFixDataBinding> {

    private void showConfirmDialog(){
        Alo7Dialog.create(this)
                .setTitleText(getString(2131886778))
                .setMessage(getString(2131886777))
                .setLeftButton(getString(2131886376))
                .setRightButton(getString(2131886776),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The dialog is dismissed before the deletion starts, so the
                                // loading indicator is the only feedback while it runs.
                                dialog.dismiss();
                                // Wrapping deleteAll in fromAction turns any exception it throws
                                // into onError, which shows the failure toast instead of crashing.
                                Completable.fromAction(new Action() {
                                    @Override
                                    public void run() {
                                        HomeworkManager.getInstance().deleteAll();
                                    }
                                })
                                .compose(LoadingTransformer.withLoading(FAQFixDataActivity.this, true, false))
                                .subscribe(new CompletableObserver() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onComplete() {
                                        // Posted before finish so that other subscribers learn the
                                        // stored data has been removed.
                                        EventBus.getDefault().post(new RefreshEvent());
                                        ToastUtils.showShortToast(FAQFixDataActivity.this.getString(2131886872));
                                        finish();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        ToastUtils.showShortToast(FAQFixDataActivity.this.getString(2131886871));
                                    }
                                });
                            }
                        })
                .show();
    }

    private void onRepairClick(View view) {
        // Logged on every tap, before the confirmation, so it counts taps rather than completed
        // repairs.
        LogCollector.event(getPageName() + ".data_repair_click", null);
        showConfirmDialog();
    }

    @Override
    protected ActivityFAQFixDataBinding createViewBinding() {
        return ActivityFAQFixDataBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyWhiteStatusBar();
        setTitleText(getString(2131886779));

        binding.fixDataBtn.setOnClickListener(this::onRepairClick);

    }
}
