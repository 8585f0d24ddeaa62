/*
 * Starts the join-a-class flow. Regular and offline classes are fetched by id. ClazzDetailCallback
 * then asks the user to confirm, ClazzConfirmListener calls joinClazzWithTransformer, and
 * ClazzJoinCallback handles the join result. Webinar classes take a separate route that ends in
 * WebinarJoinCallback. The host's lifecycle-binding transformers and navigator are passed along
 * through every step.
 */
package com.alvivel.android.student.misc;

import com.alvivel.android.student.helper.ClazzHelper;
import com.alvivel.android.student.model.Clazz;
import com.alvivel.android.student.model.LiveCourse;
import com.alvivel.android.student.util.AppNavigationUtil;
import com.alvivel.logcollector.LogCollector;

import io.reactivex.CompletableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import base.CardHostFragment;
import page.PageHost;
import base.ActivityProvider;
import navigation.Navigator;
import org.apache.commons.lang3.StringUtils;
import rx.RxTransformers;

public abstract class JoinClazzProcessor {
  public static void joinClazz(String classId, String classType, ActivityProvider host, boolean shouldFinishActivity) {
    // A missing id or type skips every request and goes straight to the after-join navigation.
    if (StringUtils.isEmpty(classType) || StringUtils.isEmpty(classId)) {
      AppNavigationUtil.finishIfNeeded(host, shouldFinishActivity);
      return;
    }
    switch (classType) {
      case "offline":
        subscribeJoin(requestOfflineClazz(classId), host, shouldFinishActivity, RxTransformers.withLoading(
            host, true), RxTransformers.withLoading(host, true), host.getNavigator());
        break;
      case "webinar":
        joinWebinarClazz(classId, host, shouldFinishActivity);
        break;
      // Any other class type returns with no request and no navigation.
      default:
        break;
    }
  }

  private static void joinWebinarClazz(String classId, ActivityProvider host, boolean shouldFinishActivity) {
    Observable<LiveCourse> observable = ClazzHelper.getInstance().joinLiveClazz(classId);
    // No schedulers are set on this path; only the lifecycle binding is composed.
    observable.compose(RxTransformers.withLoading(host, true))
        .subscribe(new WebinarJoinCallback(host, host, shouldFinishActivity));
  }

  /**
   * Both tracking methods log a fixed event name with the reason code chosen by
   * WebinarJoinCallback.
   */
  static void trackLessonClick(String reason) {
    LogCollector.event("LiveClazzDialog.receive_lesson_click", reason);
  }

  static void trackLessonImpression(String reason) {
    LogCollector.event("LiveClazzDialog.receive_lesson_impression", reason);
  }

  /**
   * Unlike joinClazz, an empty id returns without navigating, and shouldFinishActivity is always
   * false. The host's clazz-specific transformers and its jumper are used.
   */
  public static void joinClazzFromHost(String classId, CardHostFragment host) {
    if (StringUtils.isEmpty(classId)) {
      return;
    }

    subscribeJoin(requestClazz(classId), host, false, RxTransformers.withLoading(host, true),
        RxTransformers.withLoading(host, true), host.getActivityJumper());
  }

  /**
   * The fetch runs on the IO scheduler and is observed on the main thread before the lifecycle
   * transformer is applied. The host is passed both as request host and as the fragment the
   * callback shows dialogs on.
   */
  private static void subscribeJoin(Observable<Clazz> observable, PageHost host, boolean shouldFinishActivity,
                                    ObservableTransformer observableTransformer, CompletableTransformer completableTransformer, Navigator navigator) {

    observable.subscribeOn(Schedulers.io()).
        observeOn(AndroidSchedulers.mainThread()).
        compose(observableTransformer)
        .subscribe(new ClazzDetailCallback(host, host, shouldFinishActivity, completableTransformer, navigator));
  }

  /**
   * Called by ClazzConfirmListener once the user confirms.
   */
  static void joinClazzWithTransformer(String clazzId, PageHost host, boolean shouldFinishActivity, CompletableTransformer completableLifecycleBinder, Navigator jumper) {
    requestJoinClazz(clazzId, host, shouldFinishActivity, completableLifecycleBinder, jumper);
  }

  private static void requestJoinClazz(String clazzId, PageHost host, boolean shouldFinishActivity, CompletableTransformer completableLifecycleBinder, Navigator jumper) {
    ClazzHelper.getInstance().joinClazz(clazzId).compose(completableLifecycleBinder)
        .subscribe(new ClazzJoinCallback(host, clazzId,
            host, jumper, shouldFinishActivity));

  }

  private static Observable requestClazz(String classId) {
    return ClazzHelper.getInstance().getClazzByCode(classId);
  }

  private static Observable requestOfflineClazz(String classId) {
    return ClazzHelper.getInstance().getClazzById(classId);
  }
}
