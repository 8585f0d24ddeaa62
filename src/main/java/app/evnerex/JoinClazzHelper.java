/*
 * Handles joining a student to a class. There are three entry routes. joinLesson dispatches by
 * lesson type: "offline" fetches a class by id and asks for confirmation, and "webinar" calls the
 * live join and reports the result in a dialog. joinLiveLesson fetches a class by code and asks
 * for confirmation. The confirmation path runs subscribeLesson, then showJoinConfirm, then join,
 * then requestJoinClazz. A successful join logs an event, shows a toast, reloads configurations,
 * posts two bus events and opens the class list. Most outcomes end in
 * AppNavigationUtil.finishIfNeeded with the caller's finish flag.
 */
package app.evnerex;

import android.content.DialogInterface;
import android.content.Intent;

import com.alvivel.android.alo7dialog.Alo7Dialog;
import com.alvivel.android.library.helper.ApiException;
import com.alvivel.android.student.App;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.MainActivity;
import com.alvivel.android.student.helper.ClazzHelper;
import com.alvivel.android.student.helper.ConfigHelper;
import com.alvivel.android.student.model.Clazz;
import com.alvivel.android.student.model.LiveCourse;
import com.alvivel.android.student.model.util.DialogVOModelUtil;
import com.alvivel.android.student.mine.activity.ClazzListActivity;
import com.alvivel.android.student.util.AppNavigationUtil;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;
import com.google.common.collect.Lists;

import java.util.List;

import app.base3.BaseCompletableObserver;
import app.base3.BaseNextObserver;
import app.ui.Dialogs;
import app.util.LoadingTransformer;
import app.util.ToastUtils;
import event.ClazzJoinedEvent;
import event.ClazzListChangedEvent;
import navigation.Navigator;
import base.ActivityProvider;
import base.CardHostFragment;
import page.PageHost;
import com.alvivel.android.alo7dialog.DialogVO;
import app.util3.CollectionUtils;
import io.reactivex.CompletableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

public abstract class JoinClazzHelper {

    /**
     * The transformer is applied to the join request itself; callers here pass the loading
     * transformer created when the class was fetched.
     */
    static void join(String courseBizNo, final PageHost host, final boolean finish, CompletableTransformer viewLifecycle, Navigator listener) {
        requestJoinClazz(courseBizNo, host, finish, viewLifecycle, listener);
    }

    static void reportLessonClick(String type) {
        sendLessonClickEvent(type);
    }

    static void reportLessonImpression(String type) {
        sendLessonImpressionEvent(type);
    }

    /**
     * Looks up a class by its code; fetchOfflineLesson looks one up by id. Both return raw
     * Observables that subscribeLesson consumes as Clazz values.
     */
    private static Observable fetchLesson(String id) {
        return ClazzHelper.getInstance().getClazzByCode(id);
    }

    private static Observable fetchOfflineLesson(String id) {
        return ClazzHelper.getInstance().getClazzById(id);
    }

    public static void joinLesson(final String lessonId, final String lessonType, final ActivityProvider provider, final boolean finish) {

        // Without both id and type, no request is made and only the optional finish happens.
        if (StringUtils.isEmpty(lessonId) || StringUtils.isEmpty(lessonType)) {
            AppNavigationUtil.finishIfNeeded(provider, finish);
            return;
        }

        // A type other than "offline" or "webinar" does nothing, and the screen is not finished.
        switch (lessonType) {
            case "offline":
                // withLoading is called twice, giving separate transformers for the fetch and for
                // the later join request.
                subscribeLesson(fetchOfflineLesson(lessonId), provider, finish, LoadingTransformer.withLoading(provider, true), LoadingTransformer.withLoading(provider, true), provider.getNavigator());
                break;
            case "webinar":
                joinWebinar(lessonId, provider, finish);
                break;
        }
    }

    /**
     * Joins a live class by lesson id. Success shows a dialog naming the school and course.
     * Failure maps the server error code to a message and an analytics type.
     */
    private static void joinWebinar(String lessonId, final ActivityProvider provider, final boolean finish) {
        ClazzHelper.getInstance()
                .joinLiveClazz(lessonId)
                .compose(LoadingTransformer.withLoading(provider, true))
                .subscribe(new BaseNextObserver<LiveCourse>(provider) {

                    // "later" only dismisses and optionally finishes. "view" opens the main screen
                    // in a cleared task, then finishes and logs a "success" click. The "success"
                    // impression is logged once the dialog is shown.
                    public void showLiveCourseDialog(final LiveCourse liveCourse) {

                        new Alo7Dialog(provider.getActivity())
                                .setTopImage(R.drawable.icon_dialog_normal)
                                .setTitleText(provider.getActivity().getString(R.string.notice))
                                .setMessage(provider.getActivity().getString(R.string.receive_live_course_tips, liveCourse.getSchoolName(), liveCourse.getCourseName()))
                                .setLeftButton(provider.getActivity().getString(R.string.later), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        AppNavigationUtil.finishIfNeeded(provider, finish);
                                    }
                                })
                                .setRightButton(provider.getActivity().getString(R.string.view), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        provider.getNavigator()
                                                .setTargetClass(MainActivity.class)
                                                .startActivity(true, true, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        AppNavigationUtil.finishIfNeeded(provider, finish);
                                        reportLessonClick("success");
                                    }
                                }).show();

                        reportLessonImpression("success");
                    }

                    @Override
                    public void onNextValue(LiveCourse liveCourse) {
                        showLiveCourseDialog(liveCourse);
                    }

                    @Override
                    public void onFailure(ApiException apiException) {

                        // A null error code, or one not listed below, shows the generic server
                        // error and keeps the type "abnormal".
                        String errorCode = apiException.getErrorCode();

                        String errorMsg;
                        // Each known error code replaces this type so the impression and click
                        // events carry the specific reason.
                        String type = "abnormal";


                        Alo7Dialog alo7Dialog = new Alo7Dialog(provider.getActivity());
                        alo7Dialog.setTopImage(R.drawable.icon_dialog_info)
                                .setTitleText(provider.getActivity().getString(R.string.notice));

                        if (errorCode == null) {
                            errorMsg = provider.getActivity().getString(R.string.server_error_tips);
                        } else {
                            switch (errorCode) {
                                case "clazzs.already_join_clazz":
                                    errorMsg = provider.getActivity().getString(R.string.receive_lesson_already_joined_error);
                                    type = "has_received";
                                    break;
                                case "clazzs.expired":
                                    errorMsg = provider.getActivity().getString(R.string.receive_lesson_is_expired);
                                    type = "invalid";
                                    break;
                                case "clazzs.not_find_clazzs":
                                    errorMsg = provider.getActivity().getString(R.string.receive_lesson_is_deleted);
                                    type = "nonexisten";
                                    break;
                                case "clazzs.beyond_capacity":
                                    errorMsg = provider.getActivity().getString(R.string.receive_lesson_count_is_max_error);
                                    type = "limit";
                                    break;
                                default:
                                    errorMsg = provider.getActivity().getString(R.string.server_error_tips);
                            }
                        }

                        // The impression is logged before the dialog appears; the click is logged
                        // later with the same type when confirm is pressed.
                        reportLessonImpression(type);
                        // type is reassigned above, so a final copy is needed for the inner click
                        // listener to capture it.
                        final String finalType = type;

                        alo7Dialog.setMessage(errorMsg).setMiddleButton(provider.getActivity().getString(R.string.confirm), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                AppNavigationUtil.finishIfNeeded(provider, finish);
                                reportLessonClick(finalType);
                            }
                        }).show();
                    }
                });
    }

    /**
     * Empty ids are ignored. This route never finishes the hosting screen (finish is false) and
     * navigates through the fragment's navigator.
     */
    public static void joinLiveLesson(String lessonId, final CardHostFragment fragment) {
        if (StringUtils.isEmpty(lessonId)) {
            return;
        }
        subscribeLesson(fetchLesson(lessonId), fragment, false, LoadingTransformer.withLoading(fragment, true), LoadingTransformer.withLoading(fragment, true), fragment.navigator());
    }

    private static void requestJoinClazz(String clazzCode, final PageHost host, final boolean finish, CompletableTransformer viewLifecycle, final Navigator listener) {
        // A final copy lets the success handler log the class id.
        final String id = clazzCode;
        ClazzHelper.getInstance().joinClazz(clazzCode)
                .compose(viewLifecycle)
                .subscribe(new BaseCompletableObserver(host) {
                    @Override
                    public void onSucceeded() {

                        LogDataMap logDataMap = new LogDataMap();
                        logDataMap.put("clazz_id", id);
                        LogCollector.event("JoinClazzProcessor.join_class_click", null, logDataMap);

                        ToastUtils.showSuccess(host.getActivity().getString(R.string.c_join_clazz_success));

                        // Configurations are reloaded and both events posted before navigating, so
                        // listeners see the join before the class list opens.
                        ConfigHelper.getInstance().loadConfigurations();

                        EventBus.getDefault().post(new ClazzJoinedEvent());
                        EventBus.getDefault().post(new ClazzListChangedEvent());
                        // Unlike the other navigation calls, listener is used without a null check
                        // and must be non-null here.
                        listener.setTargetClass(ClazzListActivity.class).start();
                        AppNavigationUtil.finishIfNeeded(host, finish);
                    }

                    @Override
                    public void onFailure(ApiException exception) {
                        String errorCode = exception.getErrorCode();
                        // A null or empty code goes to the base observer's default failure
                        // handling, then the optional finish.
                        if (StringUtils.isNotEmpty(errorCode)) {
                            switch (errorCode) {
                                case "clazzs.already_join_clazz":
                                    ToastUtils.show(App.getContext().getString(R.string.clazz_already_existed));
                                    AppNavigationUtil.finishIfNeeded(host, finish);
                                    break;
                                case "clazzs.not_find_clazzs":
                                    ToastUtils.show(App.getContext().getString(R.string.clazz_not_exsited));
                                    AppNavigationUtil.finishIfNeeded(host, finish);
                                    break;
                                // For the two "full" codes the screen is finished only when the
                                // dialog's confirm button is pressed; the other cases finish
                                // immediately.
                                case "clazzs.public_clazz_is_full": {

                                    Dialogs.showMessageWithListener(host.getActivity(), null, App.getContext().getString(R.string.join_class_dialog_public_clazz_is_full_message), App.getContext().getString(R.string.confirm), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            AppNavigationUtil.finishIfNeeded(host, finish);
                                        }
                                    });
                                }
                                break;
                                case "clazzs.private_clazz_is_full": {
                                    Dialogs.showMessageWithListener(host.getActivity(), null, App.getContext().getString(R.string.join_class_dialog_private_clazz_is_full_message), App.getContext().getString(R.string.confirm), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            AppNavigationUtil.finishIfNeeded(host, finish);
                                        }
                                    });
                                }
                                break;
                                default:
                                    super.onFailure(exception);
                                    AppNavigationUtil.finishIfNeeded(host, finish);
                                    break;
                            }
                        } else {
                            super.onFailure(exception);
                            AppNavigationUtil.finishIfNeeded(host, finish);
                        }
                    }
                });
    }


    /**
     * Analytics event for a button press on the live-class dialog; type carries the outcome, for
     * example "success" or "limit".
     */
    private static void sendLessonClickEvent(String type) {
        LogCollector.event("LiveClazzDialog.receive_lesson_click", type);
    }

    /**
     * Analytics event for the live-class dialog being shown, with the same outcome type.
     */
    private static void sendLessonImpressionEvent(String type) {
        LogCollector.event("LiveClazzDialog.receive_lesson_impression", type);
    }

    /**
     * The fetch runs on the IO scheduler and its result arrives on the main thread, with the
     * loading transformer applied afterwards. lifeCycle is not used for the fetch; it is handed on
     * to the join request started from the dialog.
     */
    private static void subscribeLesson(Observable lessonSource, final PageHost host, final boolean finish, ObservableTransformer loadingTransformer, final CompletableTransformer lifeCycle, final Navigator listener) {

        lessonSource
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(loadingTransformer)
                .subscribe(new BaseNextObserver<Clazz>(host) {

                    public void showJoinConfirm(final Clazz clazz) {
                        // A forbidden class only shows a toast. This branch never calls
                        // finishIfNeeded, so the screen stays open.
                        if (clazz.isForbidOperation()) {
                            ToastUtils.show(host.getActivity().getString(R.string.toast_check_info_name_error));
                        } else {


                            // Logs event "click.success" with the value
                            // "<pageName>.click_button_join_class".
                            LogCollector.event(StringUtils.join(new String[]{"click", ".success"}),
                                    StringUtils.join(new String[]{host.getPageName(), ".", "click_button_join_class"}));

                            // The single class is turned into dialog items; if that yields
                            // nothing, the screen is finished without a dialog.
                            List<DialogVO> clazzes = DialogVOModelUtil.getVOList(Lists.newArrayList(clazz), false);

                            if (CollectionUtils.isNotEmpty(clazzes)) {
                                new Alo7Dialog(host.getActivity())
                                        .setTopImage(R.drawable.hw_icon_v3)
                                        .setTitleText(host.getActivity().getString(R.string.confirm_join_lesson))
                                        .setItems(clazzes)
                                        .setLeftButton(host.getActivity().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                AppNavigationUtil.finishIfNeeded(host, finish);
                                            }
                                        })
                                        .setRightButton(host.getActivity().getString(R.string.join_lesson), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // The fetched class's id is passed as the join
                                                // argument; with no id the join is skipped and only
                                                // the optional finish happens. The dialog is
                                                // dismissed either way.
                                                if (StringUtils.isNotEmpty(clazz.getId())) {
                                                    JoinClazzHelper.join(clazz.getId(), host, finish, lifeCycle, listener);
                                                } else {
                                                    AppNavigationUtil.finishIfNeeded(host, finish);
                                                }
                                                dialog.dismiss();
                                            }
                                        }).show()
                                ;
                            } else {
                                AppNavigationUtil.finishIfNeeded(host, finish);
                            }
                        }
                    }

                    @Override
                    public void onNextValue(Clazz clazz) {
                        showJoinConfirm(clazz);
                    }

                    @Override
                    public void onFailure(ApiException exception) {
                        // StringUtils.equals is null-safe, so a null code takes the generic
                        // branch.
                        if (StringUtils.equals(exception.getErrorCode(), "clazzs.not_find_clazzs")) {
                            ToastUtils.show(App.getContext().getString(R.string.clazz_not_exsited));
                            AppNavigationUtil.finishIfNeeded(host, finish);
                        } else {
                            super.onFailure(exception);
                            AppNavigationUtil.finishIfNeeded(host, finish);
                        }
                    }
                });
    }
}
