/*
 * Runs the steps needed to enter a live lesson for the screen that implements LessonHost.
 * enterLesson refetches the lesson from the server, falling back to the passed lesson if the
 * request fails. processLesson then rejects null or cancelled lessons, checkWifiThenEnter asks for
 * confirmation on mobile data, checkVideoTipAndDispatch shows a one-time tip, and
 * dispatchByPlatform hands the lesson to the AOC or ASC SDK. The host is held weakly; the helper
 * methods re-read it and skip their UI call once it is gone. Paths end by enabling or disabling
 * the host's action, with LessonJoinTracker recording the outcome.
 */
package com.alvivel.android.student.misc;

import android.content.Context;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.alvivel.android.asc.ASCLessonMode;
import com.alvivel.android.asc.ASCSDK;
import com.alvivel.android.asc.ASCSession;
import com.alvivel.android.commonlib.network.CompletableResponseObserver;
import com.alvivel.android.commonlib.network.ResponseObserver;
import com.alvivel.android.library.helper.ApiError;
import com.alvivel.android.library.update.UpdateHelper;
import com.alvivel.android.student.App;
import com.alvivel.android.student.R;
import com.alvivel.android.student.helper.ApiServiceFactory;
import com.alvivel.android.student.helper.TaskHelper;
import com.alvivel.android.student.model.Lesson;
import com.alvivel.android.student.util.AccountUtil;
import com.alvivel.android.student.util.UserAgentUtil;
import com.alvivel.android.student.util.UserInfoUtil;
import com.alvivel.aoc.sdk.AocSDK;
import com.alvivel.aoc.sdk.IJoinClassCallback;
import com.alvivel.aoc.sdk.JoinClassParams;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;
import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;
import java.util.Collections;

import analytics.PageNameProvider;
import asc.AscCallback;
import asc.AscError;
import cache.AocLessonCache;
import common.NetworkUtil;
import rx.RxTransformers;
import com.alvivel.android.student.util.ToastUtil;
import dialog.DialogUtil;
import live.LivePlatformStore;
import mvp.BaseView;
import com.alvivel.android.student.Preferences;
import org.apache.commons.lang3.StringUtils;
import tracking.ErrorDescription;
import tracking.EventTracker;
import tracking.LessonJoinTracker;

public class AwjLessonProcessor {
    /**
     * Weak so the processor does not keep the screen alive; get() can return null at any step
     * after the screen is collected.
     */
    private final WeakReference<LessonHost> viewRef;

    public AwjLessonProcessor(LessonHost host) {
        this.viewRef = new WeakReference<>(host);
    }

    /**
     * A null lesson only disables the action; nothing is fetched or tracked.
     */
    public void enterLesson(final Lesson awjLesson) {
        if (awjLesson == null) {
            this.disableAction();
        } else {
            this.fetchLesson(awjLesson);
        }
    }

    /**
     * Receives either the server's copy or the original lesson; a null server result is treated
     * like a cancelled lesson, showing the classroom-gone message, tracking "cancel" and
     * disabling.
     */
    private void processLesson(Lesson awjLesson) {
        if (awjLesson != null && !awjLesson.isCancelled()) {
            this.checkWifiThenEnter(awjLesson);
        } else {
            LessonHost host = viewRef.get();
            if (null != host) {
                DialogUtil.showMessage(host.getActivity(), null, App.getInstance().getString(R.string.classroom_gone));
            }
            LessonJoinTracker.trackStatus("cancel");
            disableAction();
        }
    }

    /**
     * When the host is already gone on mobile data, no dialog can be shown and the flow continues
     * as if on Wi-Fi; declining the dialog tracks "wifi" and disables the action.
     */
    private void checkWifiThenEnter(final Lesson lesson) {
        if (NetworkUtil.isMobileNetwork() && this.viewRef.get() != null) {
            NetworkUtil.showMobileDataDialog(this.viewRef.get().getActivity(), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    AwjLessonProcessor.this.checkVideoTipAndDispatch(lesson);
                }
            }, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    LessonJoinTracker.trackCancel("wifi");
                    AwjLessonProcessor.this.disableAction();
                }
            });
        } else {
            this.checkVideoTipAndDispatch(lesson);
        }
    }

    /**
     * The tip appears at most once per install: it is skipped when the resource flag
     * is_tipped_class_hours is true, when it was shown before, or when the host is gone.
     */
    private void checkVideoTipAndDispatch(final Lesson lesson) {
        LessonHost host = this.viewRef.get();
        boolean shownTip = Preferences.getBoolean("showed_video_lesson_tip", false);
        if (!App.getInstance().getResources().getBoolean(R.bool.is_tipped_class_hours) && !shownTip && host != null) {
            // The flag is written before the dialog shows, so closing the dialog any other way
            // still counts as shown.
            Preferences.putBoolean("showed_video_lesson_tip", true);
            // Confirm logs the enter click and dispatches; cancel logs the cancel click, tracks
            // the cancellation and disables the action.
            DialogUtil.showConfirm(host.getActivity(), App.getInstance().getString(R.string.classroom_tip_title), App.getInstance().getString(R.string.classroom_tip_message), App.getInstance().getString(R.string.classroom_tip_enter_btn_text), App.getInstance().getString(2131887801), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    AwjLessonProcessor.this.logClassroomEnter(true, lesson.getLessonId());
                    AwjLessonProcessor.this.dispatchByPlatform(lesson);
                }
            }, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    AwjLessonProcessor.this.logClassroomEnter(false, lesson.getLessonId());
                    LessonJoinTracker.trackCancel("show_live_lesson_tip");
                    AwjLessonProcessor.this.disableAction();
                }
            });
        } else {
            this.dispatchByPlatform(lesson);
        }
    }

    /**
     * The checks run in order (signed-in user, lesson, platform), and the first failure tracks its
     * status and disables. Platform names match case-insensitively, so "AOC" and "aoc" both reach
     * joinAocClass.
     */
    private void dispatchByPlatform(Lesson awjLesson) {
        if (UserInfoUtil.getUser() == null) {
            LessonJoinTracker.trackStatus("lesson_null_user");
            this.disableAction();
        } else if (awjLesson == null) {
            LessonJoinTracker.trackStatus("empty_lesson_id");
            this.disableAction();
        } else if (awjLesson.getLivePlatform() == null) {
            LessonJoinTracker.trackStatus("unknown_platform");
            this.disableAction();
        } else {
            // May be null here; both join methods check it and disable the action.
            LessonHost host = this.viewRef.get();
            String livePlatform = awjLesson.getLivePlatform();
            if ("aoc".equalsIgnoreCase(livePlatform)) {
                this.joinAocClass(host, awjLesson);
            } else if ("zoom".equalsIgnoreCase(livePlatform)) {
                // Zoom lessons are not entered from here.
            } else if ("asc".equalsIgnoreCase(livePlatform)) {
                this.joinAscClass(host, awjLesson);
            } else {
                LessonJoinTracker.trackStatus("unknown_platform");
                this.disableAction();
            }
        }

    }

    /**
     * The callback is registered before joinClass so the SDK's result reaches it; success hides
     * loading, enables the action and reports the lesson start by its task id.
     */
    private void joinAocClass(final LessonHost host, final Lesson lesson) {
        this.clearError();
        if (host == null) {
            this.hideLoading();
            this.disableAction();
        } else {
            AocSDK.getInstance().registerJoinClassCallback(new IJoinClassCallback() {
                public void onJoinClassSuccess() {
                    AwjLessonProcessor.this.hideLoading();
                    AwjLessonProcessor.this.enableAction();
                    AwjLessonProcessor.this.reportLessonStart(lesson.getId());
                }

                public void onLeaveClass() {
                }

                // The dialog and tracking for an error code run only while the host's activity is
                // present; the action is disabled after every handled code, including 2, which is
                // only tracked.
                public void onError(int errorCode) {
                    AwjLessonProcessor.this.hideLoading();
                    LessonHost fromHost = host;
                    if (fromHost != null && fromHost.getActivity() != null) {
                        Context context = host.getActivity();
                        // Code 100 signs the user out and records a token expiry instead of
                        // showing a dialog.
                        if (errorCode == 100) {
                            fromHost = host;
                            if (fromHost != null && fromHost.getActivity() != null) {
                                AccountUtil.logout(context);
                                LessonJoinTracker.trackTokenExpired(context.getString(R.string.token_expire_hint));
                            }
                        } else if (errorCode == 1001) {
                            AwjLessonProcessor.this.showErrorDialog(null, context.getString(R.string.lesson_join_status_user_not_valid), null);
                            LessonJoinTracker.trackStatus("lesson_token_expired");
                        } else if (errorCode == 1002) {
                            AwjLessonProcessor.this.showErrorDialog(context.getString(R.string.ensure_internet_connection), context.getString(R.string.tardy_no_more), context.getString(R.string.i_know));
                            LessonJoinTracker.trackError("lesson_other_error", context.getString(R.string.ensure_internet_connection) + context.getString(R.string.tardy_no_more), null);
                        } else if (errorCode == 2) {
                            LessonJoinTracker.trackStatus("need_update");
                        } else if (errorCode == 1005) {
                            AwjLessonProcessor.this.showErrorDialog(null, context.getString(R.string.lesson_join_status_not_start), null);
                            JsonObject errorMessage = new JsonObject();
                            errorMessage.addProperty("errorCode", errorCode);
                            LessonJoinTracker.trackError("lesson_other_error", context.getString(R.string.lesson_join_status_not_start), errorMessage);
                        } else if (errorCode == 1003) {
                            AwjLessonProcessor.this.showErrorDialog(null, context.getString(R.string.lesson_join_status_room_full), null);
                            JsonObject errorMessage = new JsonObject();
                            errorMessage.addProperty("errorCode", errorCode);
                            LessonJoinTracker.trackError("lesson_other_error", context.getString(R.string.lesson_join_status_room_full), errorMessage);
                        } else if (errorCode == 1004) {
                            AwjLessonProcessor.this.showErrorDialog(null, context.getString(R.string.lesson_join_status_room_not_exist), null);
                            JsonObject errorMessage = new JsonObject();
                            errorMessage.addProperty("errorCode", errorCode);
                            LessonJoinTracker.trackError("lesson_other_error", context.getString(R.string.lesson_join_status_room_not_exist), errorMessage);
                        } else if (errorCode != 92 && errorCode != 91) {
                            AwjLessonProcessor.this.showErrorDialog(null, context.getString(R.string.error_lesson_joining), null);
                            JsonObject errorMessages = new JsonObject();
                            errorMessages.addProperty("errorCode", errorCode);
                            LessonJoinTracker.trackError("lesson_other_error", context.getString(R.string.error_lesson_joining), errorMessages);
                        } else {
                            AwjLessonProcessor.this.showErrorDialog(context.getString(R.string.ensure_internet_connection), context.getString(R.string.tardy_no_more), context.getString(R.string.i_know));
                            // The status distinguishes the two codes: 92 is tracked as
                            // "empty_lesson_id" and 91 as "lesson_null_token".
                            LessonJoinTracker.trackError(errorCode == 92 ? "empty_lesson_id" : "lesson_null_token", context.getString(R.string.ensure_internet_connection) + context.getString(R.string.tardy_no_more), null);
                        }

                        AwjLessonProcessor.this.disableAction();
                    }
                }

                public void onNeedUpdate(String serverVersion, String uri) {
                    UpdateHelper.showUpdateDialog(host.getActivity(), uri);
                }
            });
            // Credentials come from the signed-in user; the classroom is addressed by getLessonId,
            // while fetching and start reporting use getId.
            JoinClassParams request = (new JoinClassParams.Builder()).token(UserInfoUtil.getToken()).userUUID(UserInfoUtil.getUserUuid()).displayName(UserInfoUtil.getDisplayName()).phoneNumber(UserInfoUtil.getPhoneNumber()).lessonId(lesson.getLessonId()).build();
            AocSDK.getInstance().joinClass(request);
        }

    }

    /**
     * A lesson without a room id cannot enter ASC, so a toast is shown, "asc_no_lesson_id" is
     * tracked and the action is disabled.
     */
    private void joinAscClass(final LessonHost host, final Lesson lesson) {
        this.clearError();
        if (host == null) {
            this.hideLoading();
            this.disableAction();
        } else if (StringUtils.isEmpty(lesson.getRoomId())) {
            this.hideLoading();
            ToastUtil.show(host.getActivity().getString(2131886325));
            EventTracker.track("asc_no_lesson_id", null);
            this.disableAction();
        } else {
            // Asc通道
            ASCSDK.enterClassroom(host.getActivity(), ASCSession.create(lesson.getRoomId()).mode(lesson.isASCVodLesson() ? ASCLessonMode.VOD : ASCLessonMode.NORMAL).userId(UserInfoUtil.getUserUuid()).token(UserInfoUtil.getToken()), new AscCallback() {
                @Override
                public void onError(AscError error) {
                    AwjLessonProcessor.this.hideLoading();
                    // Error 10003 signs the user out and records a token expiry; any other error
                    // shows the not-valid dialog and tracks the SDK's message.
                    if (10003 == error.code) {
                        LessonHost fromHost = host;
                        if (fromHost != null && fromHost.getActivity() != null) {
                            Context context = host.getActivity();
                            AccountUtil.logout(context);
                            LessonJoinTracker.trackTokenExpired(context.getString(R.string.token_expire_hint));
                        }
                    } else {
                        AwjLessonProcessor.this.showErrorDialog(null, host.getActivity().getString(R.string.lesson_join_status_not_valid), null);
                        LessonJoinTracker.trackError("lesson_other_error", error.message, null);
                    }
                    AwjLessonProcessor.this.disableAction();
                }

                @Override
                public void onSessionEnded(ASCSession session) {
                }

                @Override
                public void onSessionStarted(ASCSession session) {
                }
            }, Collections.singletonMap("user-agent", UserAgentUtil.getUserAgent()));
            // Runs as soon as enterClassroom returns rather than from onSessionStarted, so the
            // start is reported and the action re-enabled before the session's outcome is known.
            this.hideLoading();
            this.reportLessonStart(lesson.getId());
            this.enableAction();
        }
    }

    /**
     * The event name is the page name plus a suffix, e.g. page "home" gives
     * "home.classroom_enter_confirm" or "home.classroom_enter_cancel".
     */
    private void logClassroomEnter(boolean isEnter, String lessonId) {
        LessonHost host = viewRef.get();
        if (null != host) {
            LogDataMap logDataMap = new LogDataMap();
            logDataMap.put("awj_lesson_id", lessonId);
            String action = isEnter ? ".classroom_enter_confirm" : ".classroom_enter_cancel";
            LogCollector.event("click", (host.getPageName() + action), logDataMap);
        }
    }

    /**
     * On success the platform is saved, and for AOC lessons the lesson id is cached before
     * processing. On failure the request path "tasks/awj_lessons/<id>" is tracked and the original
     * lesson continues through processLesson, with its AOC id cached afterwards.
     */
    private void fetchLesson(final Lesson originalAwjLesson) {
        this.clearError();
        ApiServiceFactory.getService().getAOTLesson(originalAwjLesson.getId(), "AOT").compose(RxTransformers.ioToMain()).subscribe(new ResponseObserver<Lesson>(this.viewRef.get()) {
            public void onSuccess(Lesson data) {
                AwjLessonProcessor.this.hideLoading();
                if (data != null) {
                    LivePlatformStore.save(data.getLivePlatform());
                    if (data.isAocLesson()) {
                        AocLessonCache.save(data.getLessonId());
                    }
                }

                AwjLessonProcessor.this.processLesson(data);
            }

            public void onFail(ApiError error) {
                AwjLessonProcessor.this.hideLoading();
                LessonJoinTracker.trackRequestFailure(String.format("tasks/awj_lessons/%s", originalAwjLesson.getId()), (new ErrorDescription(error)).toString());
                AwjLessonProcessor.this.processLesson(originalAwjLesson);
                if (originalAwjLesson.isAocLesson()) {
                    AocLessonCache.save(originalAwjLesson.getLessonId());
                }
            }
        });
    }

    /**
     * Blanks any earlier error text on the host before a new request or join attempt.
     */
    private void clearError() {
        if (this.viewRef.get() != null) {
            this.viewRef.get().setErrorMessage("");
        }

    }

    /**
     * An empty title falls back to tip_title and an empty button text to i_know; nothing is shown
     * once the host is gone.
     */
    private void showErrorDialog(String title, String message, String buttonText) {
        LessonHost host = this.viewRef.get();
        if (null != host) {
            DialogUtil.showAlert(host.getActivity(), StringUtils.isEmpty(title) ? App.getInstance().getString(R.string.tip_title) : title, message, StringUtils.isEmpty(buttonText) ? App.getInstance().getString(R.string.i_know) : buttonText);
        }
    }

    /**
     * Failures of the start report are only tracked and do not change the lesson flow; success
     * does nothing further.
     */
    private void reportLessonStart(String lessonId) {
        TaskHelper.getInstance().startAwjLesson(lessonId).subscribe(new CompletableResponseObserver(viewRef.get()) {
            public void onFail(ApiError error) {
                if (null != error) {
                    error.getCode();
                }
                LessonJoinTracker.trackRequestFailure("tasks/start_awj_lesson", (new ErrorDescription(error)).toString());
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    /**
     * Called at successful ends of the flow; disableAction below covers every failed or cancelled
     * end.
     */
    private void enableAction() {
        LessonHost host = this.viewRef.get();
        if (null != host) {
            host.setActionEnabled(true);
        }

    }

    private void disableAction() {
        LessonHost host = this.viewRef.get();
        if (null != host) {
            host.setActionEnabled(false);
        }

    }

    private void hideLoading() {
        if (this.viewRef.get() != null) {
            this.viewRef.get().dismissLoading();
        }

    }

    /**
     * Contract the lesson screen implements: its activity hosts the dialogs and SDK screens, its
     * page name prefixes log events, and it receives the loading, error and action-state updates.
     */
    public interface LessonHost extends BaseView, PageNameProvider {
        void setErrorMessage(String errorMsg);

        void dismissLoading();

        void setActionEnabled(boolean enabled);

        FragmentActivity getActivity();
    }
}
