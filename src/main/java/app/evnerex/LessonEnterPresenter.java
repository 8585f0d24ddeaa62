/*
 * Runs the steps that take a student into a live lesson, from enterLesson to joining a classroom
 * through one of two SDKs. The lesson is requested again by id. The result, or the caller's lesson
 * if that request fails, passes a cancellation check, an optional Wi-Fi warning and a one-time
 * video-lesson tip. Then enterByPlatform picks AOC or ASC from the live platform string. The view
 * is held weakly and re-read at each step, so UI calls are skipped once it is gone. Branches that
 * abandon entry turn the loading indicator off, and a join turns it on.
 */
package app.evnerex;

import app.room.RoomLauncher;

import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.alvivel.android.asc.ASCLessonMode;
import com.alvivel.android.asc.ASCSDK;
import com.alvivel.android.asc.ASCSession;
import com.alvivel.android.library.helper.ApiException;
import com.alvivel.android.library.update.UpdateHelper;
import com.alvivel.android.student.App;
import com.alvivel.android.student.R;
import com.alvivel.android.student.helper.ApiServiceHolder;
import com.alvivel.android.student.helper.LessonHelper;
import com.alvivel.android.student.model.Lesson;
import com.alvivel.android.student.util.CommonUtil;
import com.alvivel.android.student.util.CurrentUserUtil;
import com.alvivel.android.student.util.DialogUtil;
import com.alvivel.aoc.sdk.AocSDK;
import com.alvivel.aoc.sdk.IJoinClassCallback;
import com.alvivel.aoc.sdk.JoinClassParams;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;
import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Map;

import analytics.KibanaUtils;
import app.base3.BaseCompletableObserver;
import app.base3.BaseNextObserver;
import app.ui.Dialogs;
import app.util.LoadingTransformer;
import app.util.ToastUtils;
import app.util.WifiDialogUtil;
import appbase.PrefsHelper;
import app.mvp.BaseView;
import tracking.EventTracker;
import org.apache.commons.lang3.StringUtils;
import sdk.SdkCallback;
import sdk.SdkError;
import host.ViewHost;

public class LessonEnterPresenter {
  /**
   * Weak so the presenter does not keep the view and its activity alive; get() may return null at
   * any step, and each caller checks for that.
   */
  private final WeakReference viewRef;

  public LessonEnterPresenter(LessonEnterView view) {
    this.viewRef = new WeakReference(view);
  }

  /**
   * A null or cancelled lesson ends entry with a message and turns the loading indicator off;
   * otherwise entry moves on to the Wi-Fi step.
   */
  private void onLessonReady(Lesson lesson) {
    if (lesson == null || lesson.isCancelled()) {
      LessonEnterView view = (LessonEnterView) this.viewRef.get();
      if (view != null) {
        Dialogs.showMessage(view.getActivity(), null, App.getContext().getString(R.string.lesson_can_cancel));
      }

      EventTracker.trackEvent("cancel");
      this.stopLoading();
    } else {
      this.showWifiWarning(lesson);
    }

  }

  private void logEnterClick(boolean enter, String lessonId) {
    LessonEnterView view = (LessonEnterView) this.viewRef.get();
    if (view != null) {
      LogDataMap logDataMap = new LogDataMap();
      logDataMap.put("awj_lesson_id", lessonId);
      // The event name is the page name plus a suffix, e.g. page name "home" with enter true gives
      // "home.classroom_enter_confirm".
      String classroom = enter ? ".classroom_enter_confirm" : ".classroom_enter_cancel";
      LogCollector.event("click", view.getPageName() + classroom, logDataMap);
    }
  }

  /**
   * Joins through the AOC SDK. The callback is registered before joinClass is called so that the
   * SDK's results reach it. The status text is cleared first, and a view already gone abandons
   * entry without calling the SDK.
   */
  private void joinAocClass(final LessonEnterView view, final Lesson lesson) {
    this.resetState();
    if (view == null) {
      this.hideProgress();
      this.stopLoading();
    } else {
      AocSDK.getInstance().registerJoinClassCallback(new IJoinClassCallback() {
        public void onJoinClassSuccess() {
          LessonEnterPresenter.this.hideProgress();
          LessonEnterPresenter.this.startLoading();
          // The lesson-start report uses getId(), while the join parameters below use
          // getLessonId().
          LessonEnterPresenter.this.reportLessonStart(lesson.getId());
        }

        public void onLeaveClass() {
        }

        // Only shows the update dialog; the loading indicator is left as it is.
        public void onNeedUpdate(String clientVersion, String url) {
          UpdateHelper.showUpdateDialog(view.getActivity());
        }

        // Progress is hidden first, and if the view or its activity is gone nothing else happens.
        // Otherwise each code picks a dialog and a tracked event, and the loading indicator is
        // turned off afterwards for every code.
        public void onError(int errorCode) {
          LessonEnterPresenter.this.hideProgress();
          if (view != null && view.getActivity() != null) {
            Context context = view.getActivity();
            // Code 100 gets the default dialog instead of an error dialog, and the tracked toast
            // text is the can_not_find_mobile_phone message.
            if (errorCode == 100) {
              if (view != null && view.getActivity() != null) {
                DialogUtil.showDefaultDialog(context);
                EventTracker.trackToast(context.getString(R.string.can_not_find_mobile_phone));
              }
            } else if (errorCode == 1001) {
              LessonEnterPresenter.this.showErrorDialog((String) null, context.getString(R.string.classroom_video_live_token_expired), (String) null);
              EventTracker.trackEvent("lesson_token_expired");
            } else if (errorCode == 1002) {
              LessonEnterPresenter.this.showErrorDialog(context.getString(R.string.default_error_tip), context.getString(R.string.class_not_exsit), context.getString(R.string.got_it));
              EventTracker.trackErrorEvent("lesson_other_error", context.getString(R.string.default_error_tip) + context.getString(R.string.class_not_exsit), null);
            } else if (errorCode == 2) {
              EventTracker.trackEvent("need_update");
            } else if (errorCode == 1005) {
              LessonEnterPresenter.this.showErrorDialog((String) null, context.getString(R.string.entrance_exam_choose_is_not_allow_enter_class), (String) null);
              JsonObject data = new JsonObject();
              data.addProperty("errorCode", errorCode);
              EventTracker.trackErrorEvent("lesson_other_error", context.getString(R.string.entrance_exam_choose_is_not_allow_enter_class), data);
            } else if (errorCode == 1003) {
              LessonEnterPresenter.this.showErrorDialog((String) null, context.getString(R.string.entrance_exam_diopsis_is_not_allow_enter_class), (String) null);
              JsonObject data = new JsonObject();
              data.addProperty("errorCode", errorCode);
              EventTracker.trackErrorEvent("lesson_other_error", context.getString(R.string.entrance_exam_diopsis_is_not_allow_enter_class), data);
            } else if (errorCode == 1004) {
              LessonEnterPresenter.this.showErrorDialog((String) null, context.getString(R.string.entrance_exam_is_not_finished), (String) null);
              JsonObject data = new JsonObject();
              data.addProperty("errorCode", errorCode);
              EventTracker.trackErrorEvent("lesson_other_error", context.getString(R.string.entrance_exam_is_not_finished), data);
            } else if (errorCode != 92 && errorCode != 91) {
              LessonEnterPresenter.this.showErrorDialog((String) null, context.getString(R.string.aoc_sdk_error), (String) null);
              JsonObject data = new JsonObject();
              data.addProperty("errorCode", errorCode);
              EventTracker.trackErrorEvent("lesson_other_error", context.getString(R.string.aoc_sdk_error), data);
            } else {
              // 92: empty lesson id, 91: missing token
              LessonEnterPresenter.this.showErrorDialog(context.getString(R.string.default_error_tip), context.getString(R.string.class_not_exsit), context.getString(R.string.got_it));
              // The event name tells the two codes apart: 92 gives "empty_lesson_id" and 91 gives
              // "lesson_null_token".
              EventTracker.trackErrorEvent(errorCode == 92 ? "empty_lesson_id" : "lesson_null_token", context.getString(R.string.default_error_tip) + context.getString(R.string.class_not_exsit), null);
            }

            LessonEnterPresenter.this.stopLoading();
          }
        }
      });
      // Identity fields come from the current user, and the lesson is identified by getLessonId().
      JoinClassParams params = new JoinClassParams.Builder().token(CurrentUserUtil.getAccessToken()).userUUID(CurrentUserUtil.getUuid()).displayName(CurrentUserUtil.getChineseName()).phoneNumber(CurrentUserUtil.getMobilePhone()).lessonId(lesson.getLessonId()).build();
      AocSDK.getInstance().joinClass(params);
    }
  }

  /**
   * Starts an ASC streaming class. A blank room id ends entry with a toast and a tracked error
   * before the SDK is touched.
   */
  private void joinAscClass(final LessonEnterView view, final Lesson lesson) {
    this.resetState();
    if (view == null) {
      this.hideProgress();
      this.stopLoading();
    } else if (StringUtils.isBlank(lesson.getRoomId())) {
      this.hideProgress();
      ToastUtils.show(view.getActivity().getString(R.string.lesson_error));
      EventTracker.trackErrorEvent("asc_no_lesson_id", null, null);
      this.stopLoading();
    } else {
      // Only errors are handled here. onStart and onSuccess do nothing, so the steps after
      // startStreamingClass run without waiting for either.
      SdkCallback callback = new SdkCallback() {
        public void onStart(ASCSession session) {
        }

        public void onSuccess(ASCSession session) {
        }

        public void onError(SdkError error) {
          LessonEnterPresenter.this.hideProgress();
          // Error 10003 is handled like AOC code 100, with the default dialog and the
          // missing-phone tracking. Every other error shows the live_error dialog and tracks the
          // SDK's message.
          if (10003 == error.code) {
            if (view != null && view.getActivity() != null) {
              Context context = view.getActivity();
              DialogUtil.showDefaultDialog(context);
              EventTracker.trackToast(context.getString(R.string.can_not_find_mobile_phone));
            }
          } else {
            // Unlike the branch above, this reads the message from the application context.
            LessonEnterPresenter.this.showErrorDialog((String) null, App.getContext().getString(R.string.live_error), (String) null);
            EventTracker.trackErrorEvent("lesson_other_error", error.message, null);
          }

          LessonEnterPresenter.this.stopLoading();
        }
      };
      Map<String,String> initParams = Collections.singletonMap("user-agent", CommonUtil.getUserAgent());
      // VOD mode is chosen when the lesson reports isASCVodLesson(), and NORMAL otherwise.
      ASCSession session = ASCSession.forLesson(lesson.getRoomId()).setMode(lesson.isASCVodLesson() ? ASCLessonMode.VOD : ASCLessonMode.NORMAL).setUserId(CurrentUserUtil.getUuid()).setToken(CurrentUserUtil.getAccessToken());
      ASCSDK.startStreamingClass(view.getActivity(), session, callback, initParams);
      // Unlike the AOC path, progress is hidden, the start is reported and loading is shown right
      // after the start call, before any callback arrives.
      this.hideProgress();
      this.reportLessonStart(lesson.getId());
      this.startLoading();
    }
  }

  private void hideProgress() {
    if (this.viewRef.get() != null) {
      ((LessonEnterView) this.viewRef.get()).dismissProgress();
    }

  }

  private void stopLoading() {
    LessonEnterView view = (LessonEnterView) this.viewRef.get();
    if (view != null) {
      view.setLoadingVisible(false);
    }

  }

  private void startLoading() {
    LessonEnterView view = (LessonEnterView) this.viewRef.get();
    if (view != null) {
      view.setLoadingVisible(true);
    }

  }

  /**
   * Checks run in order: no current user, no lesson, then no live platform; each ends entry with a
   * tracked event and loading off. The platform match ignores case, so "AOC" and "aoc" both join
   * through AOC. A "zoom" lesson returns here with no join and no change to the loading indicator.
   * Any other value is tracked as unknown_platform.
   */
  private void enterByPlatform(Lesson lesson) {
    if (CurrentUserUtil.getUser() == null) {
      EventTracker.trackEvent("lesson_null_user");
      this.stopLoading();
    } else if (lesson == null) {
      EventTracker.trackEvent("empty_lesson_id");
      this.stopLoading();
    } else if (lesson.getLivePlatform() == null) {
      EventTracker.trackEvent("unknown_platform");
      this.stopLoading();
    } else {
      LessonEnterView view = (LessonEnterView) this.viewRef.get();
      String livePlatform = lesson.getLivePlatform();
      if ("aoc".equalsIgnoreCase(livePlatform)) {
        this.joinAocClass(view, lesson);
      } else if ("zoom".equalsIgnoreCase(livePlatform)) {
        return;
      } else if ("asc".equalsIgnoreCase(livePlatform)) {
        this.joinAscClass(view, lesson);
      } else {
        EventTracker.trackEvent("unknown_platform");
        this.stopLoading();
      }
    }

  }

  /**
   * isBlank treats null, empty and whitespace alike, so passing null for the title or the button
   * text selects the can_not_enter_class title or the got_it label.
   */
  private void showErrorDialog(String title, String errorMsg, String btnText) {
    LessonEnterView view = (LessonEnterView) this.viewRef.get();
    if (view != null) {
      Dialogs.showMessageWithButton(view.getActivity(), StringUtils.isBlank(title) ? App.getContext().getString(R.string.can_not_enter_class) : title, errorMsg, StringUtils.isBlank(btnText) ? App.getContext().getString(R.string.got_it) : btnText);
    }
  }

  /**
   * The dialog is shown only when WifiDialogUtil asks for it and the view still exists; otherwise
   * entry goes straight to the video-lesson tip. The first listener continues to the tip, and the
   * second tracks the click and turns loading off. Both listeners dismiss the dialog.
   */
  private void showWifiWarning(final Lesson lesson) {
    if (WifiDialogUtil.shouldShowWifiHint() && this.viewRef.get() != null) {
      WifiDialogUtil.showWifiDialog(((LessonEnterView) this.viewRef.get()).getActivity(), new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
          dialog.dismiss();
          LessonEnterPresenter.this.showVideoLessonTip(lesson);
        }
      }, new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
          dialog.dismiss();
          EventTracker.trackClick("wifi");
          LessonEnterPresenter.this.stopLoading();
        }
      });
    } else {
      this.showVideoLessonTip(lesson);
    }

  }

  private void resetState() {
    if (this.viewRef.get() != null) {
      ((LessonEnterView) this.viewRef.get()).setStatusText("");
    }

  }

  /**
   * The tip is shown only in the non-lite build, only while the stored flag is unset, and only
   * with a live view. In every other case entry goes straight to enterByPlatform.
   */
  private void showVideoLessonTip(Lesson lessonToEnter) {
    final LessonEnterView view = (LessonEnterView) this.viewRef.get();
    boolean showed = PrefsHelper.getBoolean("showed_video_lesson_tip", false);
    if (!App.getContext().getResources().getBoolean(R.bool.lite_version) && !showed && view != null) {
      // The flag is written before the dialog appears, so the tip counts as shown whichever answer
      // follows.
      PrefsHelper.putBoolean("showed_video_lesson_tip", true);
      final Lesson lesson = lessonToEnter;
      // The first listener logs a confirm click and enters; the second logs a cancel click, tracks
      // it and turns loading off.
      Dialogs.showTwoButtons(view.getActivity(), App.getContext().getString(R.string.video_lesson_enter_tip_title), App.getContext().getString(R.string.video_lesson_enter_tip_description), App.getContext().getString(R.string.video_lesson_enter_tip_leave), App.getContext().getString(R.string.enter_video_lesson), new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
          LessonEnterPresenter.this.logEnterClick(true, lesson.getLessonId());
          LessonEnterPresenter.this.enterByPlatform(lesson);
        }
      }, new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
          LessonEnterPresenter.this.logEnterClick(false, lesson.getLessonId());
          EventTracker.trackClick("show_live_lesson_tip");
          LessonEnterPresenter.this.stopLoading();
        }
      });
    } else {
      this.enterByPlatform(lessonToEnter);
    }

  }

  /**
   * Nothing waits for the result of this request. A failure logs the ApiException when one is
   * present and tracks the request path even for a null exception; success does nothing.
   */
  private void reportLessonStart(String lessonId) {
    LessonHelper.getInstance().signalStartLesson(lessonId).subscribe(new BaseCompletableObserver((BaseView) this.viewRef.get()) {
      public void onFailure(@Nullable ApiException e) {
        if (e != null) {
          e.logError();
        }

        EventTracker.trackRequest("tasks/start_awj_lesson", e);
      }

      public void onSucceeded() {
      }
    });
  }

  /**
   * Requests the lesson again by its id with the "AOT" argument. Both outcomes hide the progress,
   * record an open-room event for AOC lessons and continue to onLessonReady.
   */
  private void fetchLesson(final Lesson lesson) {
    this.resetState();
    ApiServiceHolder.getApiService().getAOTLesson(lesson.getId(), "AOT").compose(LoadingTransformer.ioToMain()).subscribe(new BaseNextObserver((BaseView) this.viewRef.get()) {
      public void onFailure(@Nullable ApiException e) {
        LessonEnterPresenter.this.hideProgress();
        // The tracked path embeds the id, e.g. id "42" gives "tasks/awj_lessons/42".
        EventTracker.trackRequest(String.format("tasks/awj_lessons/%s", lesson.getId()), e);
        // On failure, entry continues with the caller's lesson as it was passed in, so a failed
        // request does not stop entry by itself.
        LessonEnterPresenter.this.onLessonReady(lesson);
        if (lesson.isAocLesson()) {
          RoomLauncher.trackOpenRoom(lesson.getLessonId());
        }

      }

      public void onNextValue(Object data) {
        this.onLessonLoaded((Lesson) data);
      }

      // This lesson is the server's result and shadows the caller's. A null result reaches
      // onLessonReady and ends entry with the cancel message.
      public void onLessonLoaded(Lesson lesson) {
        LessonEnterPresenter.this.hideProgress();
        if (lesson != null) {
          KibanaUtils.reportEnterClassroom(lesson.getLivePlatform());
          if (lesson.isAocLesson()) {
            RoomLauncher.trackOpenRoom(lesson.getLessonId());
          }
        }

        LessonEnterPresenter.this.onLessonReady(lesson);
      }
    });
  }

  /**
   * A null lesson only turns loading off, and any other lesson starts the fetch.
   */
  public void enterLesson(Lesson lesson) {
    if (lesson == null) {
      this.stopLoading();
    } else {
      this.fetchLesson(lesson);
    }

  }

  /**
   * The presenter uses the view's activity as dialog context, along with its loading, progress and
   * status-text controls. The view is also passed as a BaseView to the request observers.
   */
  public interface LessonEnterView extends BaseView, ViewHost {
    void setLoadingVisible(boolean visible);

    void dismissProgress();

    FragmentActivity getActivity();

    void setStatusText(String text);
  }
}
