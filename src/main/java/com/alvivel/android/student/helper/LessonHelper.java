package com.alvivel.android.student.helper;

import E7.f_2;

import appbase.AppContext;
import appbase.ServerClock;

import app.evnerex.LessonStateWatcher;

import tracking.EventTracker;

import com.alvivel.android.library.model.BaseJsonResponse;
import com.alvivel.android.student.exception.NoSuchLessonException;
import com.alvivel.android.student.model.FutureAOTLesson;

import http.ApiConfig;

import y7.a_2;
import y7.n_2;
import y7.u_2;

public class LessonHelper extends BaseApiHelper {

  public LessonHelper() {
    super();
  }

  public LessonHelper(u_2 subscribeScheduler, u_2 observeScheduler, ApiConfig apiConfig) {
    super(subscribeScheduler, observeScheduler, apiConfig);
  }

  public static LessonHelper getInstance() {
    return (LessonHelper) BaseHelper.getSharedInstance();
  }

  /**
   * Emits the next lesson or fails with NoSuchLessonException when the response or its data is
   * null.
   */
  public n_2 fetchNextLesson() {
    return getApiService()
        .getNextAOTLesson()
        .map(
            new E7.n_2<BaseJsonResponse, FutureAOTLesson>() {
              @Override
              public FutureAOTLesson apply(BaseJsonResponse responsez)
                  throws NoSuchLessonException {
                if (responsez == null || responsez.getData() == null) {
                  throw new NoSuchLessonException("No next lesson available");
                }
                return (FutureAOTLesson) responsez.getData();
              }
            })
        .doOnNext(
            new f_2<FutureAOTLesson>() {
              @Override
              public void accept(FutureAOTLesson lesson) {
                // The server time is recorded on the lesson before it is tracked, so the event
                // includes it.
                lesson.trackDeviceServerTime(ServerClock.now().toString());
                EventTracker.getInstance()
                    .event("next_video_lesson")
                    .params(AppContext.getGson().toJson(lesson))
                    .send(true);
                // On success the lesson becomes the current one; on any error it is reset to null.
                LessonStateWatcher.setCurrentLesson(lesson);
              }
            })
        .doOnError(
            new f_2<Throwable>() {
              @Override
              public void accept(Throwable throwable) {
                EventTracker.getInstance()
                    .event("next_video_lesson_error")
                    .params(AppContext.getGson().toJson(throwable))
                    .send(true);
                LessonStateWatcher.setCurrentLesson(null);
              }
            })
        .subscribeOn(L7.a_2.b())
        .observeOn(B7.a_2.a());
  }

  public n_2 putLessonState(String lessonId) {
    return getApiService()
        .putAwjLessonStateInfo(lessonId)
        .subscribeOn(L7.a_2.b())
        .observeOn(B7.a_2.a());
  }

  public a_2 putPreviewState(String lessonId) {
    return getApiService()
        .putPreviewTamicState(lessonId)
        .z(L7.a_2.b())
        .r(B7.a_2.a());
  }

  public a_2 signalStartLesson(String lessonId) {
    return getApiService()
        .signalStartAwjLesson(lessonId)
        .u(2L)
        .z(L7.a_2.b())
        .r(B7.a_2.a());
  }
}
