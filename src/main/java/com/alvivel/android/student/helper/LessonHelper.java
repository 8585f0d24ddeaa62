/*
 * Wraps lesson API calls in RxJava streams that subscribe on io and deliver on the Android main
 * thread. fetchNextLesson unwraps the next lesson or throws NoSuchLessonException when there is
 * none. On success it stamps the lesson with the server time, sends a tracking event and records
 * the lesson in LessonStateWatcher. On error it sends a separate event and clears the watcher's
 * lesson. The state calls pass a lesson id through, and signalStartLesson retries on failure.
 */
package com.alvivel.android.student.helper;

import io.reactivex.functions.Consumer;

import appbase.AppContext;
import appbase.ServerClock;

import app.evnerex.LessonStateWatcher;

import tracking.EventTracker;

import com.alvivel.android.library.model.BaseJsonResponse;
import com.alvivel.android.student.exception.NoSuchLessonException;
import com.alvivel.android.student.model.FutureAOTLesson;


import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class LessonHelper extends BaseApiHelper {

  public LessonHelper() {
    super();
  }


  public static LessonHelper getInstance() {
    return (LessonHelper) BaseHelper.getInstance();
  }

  public Observable fetchNextLesson() {
    return getApiService()
        .getNextAOTLesson()
        .map(
            new Function<BaseJsonResponse, FutureAOTLesson>() {
              @Override
              public FutureAOTLesson apply(BaseJsonResponse responsez)
                  throws NoSuchLessonException {
                // A null response or null data becomes an error, so subscribers never get an empty
                // lesson, and the doOnError below clears the watcher.
                if (responsez == null || responsez.getData() == null) {
                  throw new NoSuchLessonException("No next lesson available");
                }
                return (FutureAOTLesson) responsez.getData();
              }
            })
        .doOnNext(
            new Consumer<FutureAOTLesson>() {
              @Override
              public void accept(FutureAOTLesson lesson) {
                // Called before the lesson is serialised for the event, so whatever it sets on the
                // lesson is included in the tracked JSON.
                lesson.trackDeviceServerTime(ServerClock.now().toString());
                EventTracker.getInstance()
                    .event("next_video_lesson")
                    .params(AppContext.getGson().toJson(lesson))
                    .send(true);
                LessonStateWatcher.setCurrentLesson(lesson);
              }
            })
        .doOnError(
            new Consumer<Throwable>() {
              @Override
              public void accept(Throwable throwable) {
                EventTracker.getInstance()
                    .event("next_video_lesson_error")
                    .params(AppContext.getGson().toJson(throwable))
                    .send(true);
                // Clearing on failure stops the watcher from keeping a lesson from an earlier
                // successful fetch.
                LessonStateWatcher.setCurrentLesson(null);
              }
            })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  public Observable putLessonState(String lessonId) {
    return getApiService()
        .putAwjLessonStateInfo(lessonId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  public Completable putPreviewState(String lessonId) {
    return getApiService()
        .putPreviewTamicState(lessonId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  public Completable signalStartLesson(String lessonId) {
    // retry(2) resubscribes at most twice, so the start signal is tried up to three times before
    // the error reaches the subscriber.
    return getApiService()
        .signalStartAwjLesson(lessonId)
        .retry(2L)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }
}
