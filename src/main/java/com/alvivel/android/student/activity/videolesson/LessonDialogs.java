/*
 * Static helpers that build and show Alo7Dialog dialogs for lesson flows on behalf of a
 * LoadingView host. There are five dialogs: guide, intro, cancel confirmation, already left, and
 * no network. Each helper builds its dialog fully and shows it only when the host activity is not
 * finishing. The guide dialog, and the intro dialog in local mode, lead to startGuideLesson. That
 * method fetches a guide lesson id, closes the dialog, and opens an ASC streaming class in VOD
 * mode.
 */
package com.alvivel.android.student.activity.videolesson;

import navigation.NavigationBuilder;
import app.base3.BaseNextObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import ui.LoadingView;
import app.util.ViewUtil;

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
import com.alvivel.android.library.helper.ApiException;
import com.alvivel.android.student.R;
import com.alvivel.android.student.helper.GuideLessonHelper;
import com.alvivel.android.student.model.util.DialogVOModelUtil;
import com.alvivel.android.student.util.CommonUtil;
import com.alvivel.android.student.util.CurrentUserUtil;
import com.alvivel.logcollector.LogCollector;
import com.bumptech.glide.Glide;

import java.util.Collections;

/**
 * Abstract and holding only static methods, so it is used without an instance.
 */
public abstract class LessonDialogs {

    /**
     * Shows the host's loading view, then fetches the guide lesson id. On both success and failure
     * it hides the loading view and dismisses loadingDialog, which may be null.
     */
    private static void startGuideLesson(LoadingView activity, Dialog loadingDialog) {
        activity.showLoading("");
        // The fetch runs on the io scheduler, and results arrive on the main thread, where the UI
        // calls in the observer must run.
        GuideLessonHelper.getInstance().fetchGuideLessonId()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseNextObserver(activity) {

                    @Override
                    public void onFailure(ApiException exception) {
                        super.onFailure(exception);
                        activity.hideLoading();
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onNextValue(Object o) {
                        String lessonId = (String) o;
                        activity.hideLoading();
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        // A null or empty id ends the flow quietly, after the dialog is already
                        // closed.
                        if (TextUtils.isEmpty(lessonId)) {
                            return;
                        }
                        // The session carries the lesson id, VOD mode, the current user's uuid and
                        // access token. The extra map holds only a "user-agent" header.
                        ASCSDK.startStreamingClass(activity.getActivity(), ASCSession.forLesson(lessonId)
                                        .setMode(ASCLessonMode.VOD)
                                        .setUserId(CurrentUserUtil.getUuid())
                                        .setToken(CurrentUserUtil.getAccessToken())
                                , null, Collections.singletonMap("user-agent", CommonUtil.getUserAgent()));
                    }
                });
    }

    /**
     * The close button logs "asc_guide_close_click" and dismisses the dialog. The view button logs
     * "asc_guide_view_click" and starts the guide lesson, passing the dialog so it closes once the
     * fetch completes.
     */
    public static void showGuideDialog(LoadingView activity) {
        Alo7Dialog guideDialog = new Alo7Dialog(activity.getActivity(),R.style.TransparentDialog);
        guideDialog.setCustomContentLayout(R.layout.asc_dialog_guide)
                .showCloseButton(new DialogInterface.OnDismissListener() {

                    @Override
                    public void onDismiss(final DialogInterface dialog) {
                        LogCollector.event("asc_guide_close_click",null);
                        dialog.dismiss();
                    }
                });
        guideDialog.findViewById(R.id.view_guide_btn)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogCollector.event("asc_guide_view_click",null);
                        startGuideLesson(activity, guideDialog);
                    }
                });
        ViewUtil.applyDimension(guideDialog.findViewById(R.id.content_view), activity.getActivity().getResources()
                .getDimensionPixelSize(R.dimen.largest_padding_margin));
        // Skipping show() on a finishing activity avoids attaching a dialog window to an activity
        // that is closing.
        if (activity.getActivity().isFinishing()) {
            return;
        }
        guideDialog.show();
    }

    /**
     * local chooses the cover and the tap action. When true, it uses a bundled image, and a tap
     * starts the guide lesson in place. When false, Glide loads a remote cover, and a tap
     * dismisses the dialog and plays an instruction video in VideoPlayActivity. eventName is sent
     * as the second argument of the click event.
     */
    public static void showIntroDialog(LoadingView activity, boolean local, final String eventName) {
        View customTopView = LayoutInflater.from(activity.getActivity()).inflate(R.layout.dialog_asc_intro_top_view, null);
        ImageView guideImg = (ImageView)customTopView.findViewById(R.id.guide_img);
        if (local) {
            guideImg.setImageResource(R.drawable.asc_dialog_cover_v2);
        } else {
            Glide.with(activity.getActivity())
                    .load("http://static.example/public/studentapp/operation/resource/awj_video_cover.png")
                    .into(guideImg);
        }

        Alo7Dialog alo7Dialog = new Alo7Dialog(activity.getActivity());
        guideImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                LogCollector.event("class_instruction_video_click",eventName);
                if (local) {
                    startGuideLesson(activity, alo7Dialog);
                } else {
                    if (alo7Dialog != null) {
                        alo7Dialog.dismiss();
                    }

                    NavigationBuilder.from(activity.getActivity())
                            .setTargetClass(VideoPlayActivity.class)
                            .putString("sourceUrl",
                                    "https://static.example/azj/teachers/aoc_instruct_v2.mp4")
                            .start();
                }
            }
        });
        // The dialog shows a step image, a title, the cover view, the item list from
        // DialogVOModelUtil, and one middle button.
        alo7Dialog.setTopImage(R.drawable.oc_aso_dialog_step)
                .setTitleText(activity.getActivity().getString(R.string.lesson_dialog_gallery))
                .setCustomTopView(customTopView)
                .setItems(DialogVOModelUtil.getLessonVOList())
                .setMiddleButton(activity.getActivity().getString(R.string.know));

        if (activity.getActivity().isFinishing()) {
            return;
        }
        alo7Dialog.show();
    }

    /**
     * The right button dismisses the dialog first, then forwards the same dialog and "which" value
     * to confirmListener. With a null listener, the button only dismisses.
     */
    public static void showCancelConfirmDialog(LoadingView activity, DialogInterface.OnClickListener confirmListener) {
        Alo7Dialog cancelDialog = new Alo7Dialog(activity.getActivity(),R.style.TransparentDialog);
        cancelDialog.setTopImage(R.drawable.asc_dialog_ic_info)
                .setTitleText(activity.getActivity().getString(R.string.cancel_select))
                .setMessage(activity.getActivity().getString(R.string.cancel_select_desc))
                .setLeftButton(activity.getActivity().getString(R.string.cancel))
                .setRightButton(activity.getActivity().getString(R.string.sure),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, final int which) {
                                dialog.dismiss();
                                if (confirmListener != null) {
                                    confirmListener.onClick(dialog, which);
                                }
                            }
                        });
        if (activity.getActivity().isFinishing()) {
            return;
        }
        cancelDialog.show();
    }

    /**
     * Tells that leave was already asked for this lesson; the dialog has only a close button.
     */
    public static void showAlreadyLeftDialog(LoadingView activity) {
        Alo7Dialog leftDialog = new Alo7Dialog(activity.getActivity(),R.style.TransparentDialog);
        leftDialog.setTopImage(R.drawable.asc_dialog_ic_info)
                .setTitleText(activity.getActivity().getString(R.string.lesson_already_left_title))
                .setMessage(activity.getActivity().getString(R.string.lesson_already_left_desc))
                .setMiddleButton(activity.getActivity().getString(R.string.know));
        if (activity.getActivity().isFinishing()) {
            return;
        }
        leftDialog.show();
    }

    /**
     * Same pattern as showAlreadyLeftDialog: an info icon, the no-network title and summary, and
     * one middle button.
     */
    public static void showNoNetworkDialog(LoadingView activity) {
        Alo7Dialog networkErrorDialog = new Alo7Dialog(activity.getActivity(),R.style.TransparentDialog);
        networkErrorDialog.setTopImage(R.drawable.asc_dialog_ic_info)
                .setTitleText(activity.getActivity().getString(R.string.connect_no_network_title))
                .setMessage(activity.getActivity().getString(R.string.connect_no_network_summary))
                .setMiddleButton(activity.getActivity().getString(R.string.know));
        if (activity.getActivity().isFinishing()) {
            return;
        }
        networkErrorDialog.show();
    }
}
