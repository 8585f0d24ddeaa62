/*
 * Shows a reward popup after the student earns gold. showGoldOperation picks one of three paths.
 * When the homework award popup configuration exists, it builds a plain Dialog from that
 * configuration. Otherwise, with a share id, it fetches the share result from the server and shows
 * GoldOperationFragment from it. Without a share id, it shows GoldOperationFragment from the gold
 * count alone. The configured dialog's action button passes control to openDestination, which
 * opens the configured page in OperationWebViewActivity or runs the update check.
 */
package com.alvivel.android.student.operation;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.alvivel.android.student.activity.TrackedBaseActivity;

import com.alvivel.android.student.api.ApiObserver;
import com.alvivel.android.library.update.UpdateHelper;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.OperationWebViewActivity;
import com.alvivel.android.student.helper.ApiServiceHolder;
import com.alvivel.android.student.model.AppConfiguration;
import com.alvivel.android.student.model.GoldShare;
import com.alvivel.android.student.util.ASConfigUtil;
import com.alvivel.android.student.util.ImageLoaderUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import navigation.ActivityBuilder;

public abstract class GoldOperation {

    /**
     * The configuration and its info are read without null checks, so both must be present. The
     * title fills the gold count into the success string resource; for example, gold 5 fills its
     * argument with 5.
     */
    private static void showAwardDialog(Activity activity, int gold,
                                                  DialogInterface.OnClickListener buttonClickListener,
                                                  AppConfiguration configuration) {
        Dialog dialog = new Dialog(activity, R.style.AwardDialog);
        dialog.setContentView(R.layout.dialog_activity_award);
        dialog.findViewById(R.id.close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        TextView titleTv = dialog.findViewById(R.id.title_tv);
        ImageView actionIv = dialog.findViewById(R.id.action_iv);
        ImageView iconIv = dialog.findViewById(R.id.icon_iv);
        ImageLoaderUtil.loadImage(configuration.getInfo().getButtonIcon(), actionIv);
        ImageLoaderUtil.loadImage(configuration.getInfo().getBoxIcon(), iconIv);
        titleTv.setText(activity.getString(R.string.gold_report_success_tip, gold));
        // With no listener the dialog dismisses itself. With a listener, the listener gets the
        // dialog and BUTTON_NEGATIVE and decides whether to dismiss it. In both cases the
        // destination opens after that.
        dialog.findViewById(R.id.action_iv).setOnClickListener(view -> {
            if (buttonClickListener == null) {
                dialog.dismiss();
            } else {
                buttonClickListener.onClick(dialog, Dialog.BUTTON_NEGATIVE);
            }
            openDestination(activity, configuration.getInfo());
        });
        dialog.show();
    }


    /**
     * Returns at once for a null or finishing activity. On every path a popup appears only for
     * positive gold. On the share path that gold comes from the server payload, and the gold
     * argument is not used.
     */
    public static void showGoldOperation(FragmentActivity activity, String shareId,
                                         int gold,
                                         DialogInterface.OnClickListener buttonClickListener,
                                         String source) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // A present configuration takes precedence over shareId. On that path, shareId and source
        // are not used.
        AppConfiguration appConfiguration = ASConfigUtil.findConfigByName("ACTIVITY_AWARD_POPUP_HOMEWORK", ASConfigUtil.getAppConfigurations());
        if (appConfiguration != null) {
            if (gold > 0) {
                showAwardDialog(activity, gold, buttonClickListener, appConfiguration);
            }
        } else {
            if (!TextUtils.isEmpty(shareId)) {
                ApiServiceHolder.getApiService()
                        .getGoldShareResult(shareId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ApiObserver<GoldShare>(null) {
                            @Override
                            public void onSuccess(GoldShare goldShare) {
                                if (goldShare != null) {
                                    GoldShare.Payload payload = goldShare.getPayload();
                                    // The response arrives later, so the activity is checked
                                    // again. The fragment is shown only while the activity is at
                                    // least STARTED. A null share, a null payload or zero gold is
                                    // dropped without any message.
                                    if (payload != null && payload.getGold() > 0 && activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                        GoldOperationFragment.newInstanceWithShare(goldShare, source)
                                                .showWithTimestamp(activity.getSupportFragmentManager());
                                    }
                                }
                            }
                        });
            } else {
                if (gold > 0) {
                    GoldOperationFragment.newInstanceWithGold(gold, source)
                            .showWithTimestamp(activity.getSupportFragmentManager());
                }
            }
        }
    }

    /**
     * An empty destination opens the configured url in the web view, passing the title and the
     * share flag. Share title, image and content are added only when sharing is on. A host that is
     * not a BaseActivity gets nothing, because the navigator comes from BaseActivity. A non-empty
     * destination only triggers UpdateHelper.checkUpdate, and its value is not read further.
     */
    private static void openDestination(Activity activity, AppConfiguration.Info info) {
        if (TextUtils.isEmpty(info.getDestination())) {
            if (activity instanceof TrackedBaseActivity) {
                ActivityBuilder builder = ((TrackedBaseActivity) activity).getNavigator().setTargetClass(OperationWebViewActivity.class)
                        .putString("source", "float_window")
                        .putString("pageTitle", info.getTitle())
                        .putString("sourceUrl", info.getUrl())
                        .putBoolean("shareable", info.isSharable());
                if (info.isSharable()) {
                    builder.putString("shareTitle", info.getShareTitle())
                            .putString("shareIconUrl", info.getShareImage())
                            .putString("shareContent", info.getShareContent());
                }
                builder.start();
            }
        } else {
            UpdateHelper.checkUpdate(activity);
        }
    }
}
