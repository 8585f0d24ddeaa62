/*
 * Builds and shows the dialogs around the video lesson feature: a guide dialog, an instruction
 * dialog whose image tap either starts ASC playback or opens a video player, a speed-warning
 * confirm dialog and a network notice. Playback always goes through requestAscPlayback. It shows
 * loading on the host and fetches a session id on an IO thread. Back on the main thread it hides
 * loading, dismisses the dialog that asked for playback and starts the lesson in VOD mode. Every
 * show method builds its dialog fully first and skips show() when the host activity is already
 * finishing.
 */
package com.alvivel.android.student.activity.videolesson;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.alvivel.android.alo7dialog.Alo7Dialog;
import com.alvivel.android.asc.ASCLessonMode;
import com.alvivel.android.asc.ASCSDK;
import com.alvivel.android.asc.ASCSession;
import com.alvivel.android.commonlib.activity.VideoPlayActivity;
import com.alvivel.android.student.api.ApiObserver;
import com.alvivel.android.library.helper.ApiError;
import com.alvivel.android.student.R;
import com.alvivel.android.student.helper.PickResultHelper;
import com.alvivel.android.student.model.util.DialogVOModelUtil;
import com.alvivel.android.student.util.UserInfoUtil;
import com.alvivel.android.student.util.UserAgentUtil;
import com.alvivel.logcollector.LogCollector;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;

import host.HostFragment;

import viewhelper.ViewPaddingHelper;

import intent.IntentBuilder;

/**
 * Declared abstract but holds only static methods, so it cannot be instantiated directly and works
 * as a container of dialog helpers.
 */
public abstract class AwjDialogTips {

    /**
     * Package-private entry point used by the guide and instruction click handlers. It passes the
     * dialog along so the request can dismiss it once it completes.
     */
    static void startAscPlayback(HostFragment hostFragment, final Dialog dialog) {
        requestAscPlayback(hostFragment, dialog);
    }

    private static void requestAscPlayback(HostFragment host, Dialog dialog) {
        // Loading is shown before the request starts, and both onSuccess and onFail hide it again,
        // so every finished request clears the indicator.
        host.showLoading("");
        PickResultHelper.getInstance().fetchAscSessionId()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<String>(host) {
                    @Override
                    public void onSuccess(String ascPlayUrl) {
                        host.hideLoading();

                        // The dialog is dismissed before the result is checked, so it closes even
                        // when no playback follows.
                        if (dialog != null) {
                            dialog.dismiss();
                        }

                        // A null or empty session string ends here with nothing started, leaving
                        // the user on the screen with the dialog already closed.
                        if (TextUtils.isEmpty(ascPlayUrl)) {
                            return;
                        }
                        // The returned string is used as the session's play URL, with the current
                        // user id and token attached and the user agent sent as the only extra
                        // header.
                        ASCSDK.startLesson(host.getActivity(),
                                ASCSession.create(ascPlayUrl).setLessonMode(ASCLessonMode.VOD).setUserId(UserInfoUtil.getUserId()).setToken(UserInfoUtil.getToken())
                                , null,
                                Collections.singletonMap("user-agent", UserAgentUtil.getUserAgent()));
                    }

                    @Override
                    public void onFail(ApiError error) {
                        // The base handler runs first, then loading is hidden and the dialog is
                        // closed, just as on success but without starting a lesson.
                        super.onFail(error);
                        host.hideLoading();

                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });
    }

    public static void showAscGuideDialog(HostFragment hostFragment) {
        final Alo7Dialog guideDialog = new Alo7Dialog(hostFragment.getActivity(), R.style.App_Dialog_Alert);
        guideDialog
                .setContentLayout(R.layout.asc_guide_layout)
                .setOnDismissCallback(
                        new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                LogCollector.event("asc_guide_close_click",null);
                                dialog.dismiss();
                            }
                        });
        // The content views are looked up only after setContentLayout, because the buttons come
        // from that layout.
        View viewBtn = guideDialog.findViewById(R.id.tvViewImmediately);
        viewBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogCollector.event("asc_guide_view_click",null);
                // Passes the guide dialog itself, so the playback request closes it whether the
                // fetch succeeds or fails.
                startAscPlayback(hostFragment, guideDialog);
            }
        });
        View mainView = guideDialog.findViewById(R.id.main_view);
        // The dimension resource is converted to whole pixels before it is applied to the main
        // view.
        int padding = hostFragment.getActivity().getResources().getDimensionPixelSize(R.dimen.asc_guide_padding);
        ViewPaddingHelper.applyPadding(mainView, padding);
        // The check comes after the dialog is built, so a finishing activity still pays for
        // construction but never shows the dialog.
        if (hostFragment.getActivity().isFinishing()) {
            return;
        }

        guideDialog.show();
    }

    public static void showVideoInstructionDialog(HostFragment hostFragment, boolean hasOldVersionAsc, String reason) {
        final Alo7Dialog instructionDialog;
        // Inflated with no parent; the view becomes the dialog's custom view further down.
        View view = LayoutInflater.from(hostFragment.getActivity()).inflate(R.layout.how_play_aoc_item_layout, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.cover_img);
        // The same flag decides both the cover image (a bundled drawable or a remote image loaded
        // with Glide) and what a tap on it does.
        if (hasOldVersionAsc) {
            imageView.setImageResource(R.drawable.awj_video_cover);
        } else {
            com.bumptech.glide.Glide.with(hostFragment.getActivity()).load("http://media.example/public/studentapp/operation/resource/awj_video_cover.png").into(imageView);
        }
        // Assigned before the click listener is created, so the listener always sees the dialog
        // instance.
        instructionDialog = new Alo7Dialog(hostFragment.getActivity());
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's reason string is attached to the click event as its parameter.
                LogCollector.event("class_instruction_video_click",reason);
                if (hasOldVersionAsc) {
                    startAscPlayback(hostFragment, instructionDialog);
                } else {
                    if (instructionDialog!=null){
                        instructionDialog.dismiss();
                    }
                    // In the non-ASC branch the dialog is closed first, and then VideoPlayActivity
                    // opens with a fixed video address under the "sourceUrl" extra.
                    IntentBuilder.from(hostFragment.getActivity()).to(VideoPlayActivity.class)
                            .putExtra("sourceUrl", "https://media.example/azj/teachers/aoc_instruct_v2.mp4")
                            .start();
                }

            }
        });
        // The dialog shows an icon, a title, the custom cover view, list items from
        // DialogVOModelUtil and a single confirm button.
        instructionDialog.setIconRes(R.drawable.icon_video)
                .setTitleText(hostFragment.getActivity().getString(R.string.how_to_use_awj_on_ipad))
                .setCustomView(view)
                .setListItems(DialogVOModelUtil.getLessonVOList())
                .setConfirmButton(hostFragment.getActivity().getString(R.string.i_known));
        if (hostFragment.getActivity().isFinishing()) {
            return;
        }
        instructionDialog.show();
    }

    /**
     * The positive button closes the dialog first and then forwards the same dialog and button
     * index to the caller's listener, if one was given.
     */
    public static void showConfirmDialog(HostFragment hostFragment, final DialogInterface.OnClickListener onClickListener) {
        Alo7Dialog confirmDialog = new Alo7Dialog(hostFragment.getActivity(), R.style.App_Dialog_Alert);
        confirmDialog.setIconRes(R.drawable.icon_dialog_alert_normal)
                .setTitleText(hostFragment.getActivity().getString(R.string.aoc_speed_warning))
                .setMessageText(hostFragment.getActivity().getString(R.string.aoc_speed_warning_info))
                .setHintText(hostFragment.getActivity().getString(R.string.open_asc_internet_speed_test))
                .setPositiveButton(hostFragment.getActivity().getString(R.string.have_watched_guide), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (onClickListener!=null){
                            onClickListener.onClick(dialog,which);
                        }
                    }
                });
        if (hostFragment.getActivity().isFinishing()) {
            return;
        }
        confirmDialog.show();
    }

    /**
     * A plain notice with one confirm button and no callback, so dismissing it has no other
     * effect.
     */
    public static void showNoticeDialog(HostFragment hostFragment){
        Alo7Dialog confirmDialog = new Alo7Dialog(hostFragment.getActivity(), R.style.App_Dialog_Alert);
        confirmDialog.setIconRes(R.drawable.icon_dialog_alert_normal)
                .setTitleText(hostFragment.getActivity().getString(R.string.notice))
                .setMessageText(hostFragment.getActivity().getString(R.string.network_error))
                .setConfirmButton(hostFragment.getActivity().getString(R.string.know));
        if (hostFragment.getActivity().isFinishing()) {
            return;
        }
        confirmDialog.show();
    }
}
