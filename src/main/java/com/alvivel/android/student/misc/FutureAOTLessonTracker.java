/*
 * Keeps one shared, static record of the upcoming live lesson and tells weakly held listeners when
 * it changes. updateLesson stores the lesson, posts the change to every live listener on the main
 * thread and re-arms a one-shot timer from the lesson's remaining seconds. When that timer fires
 * it calls pollLessonStatus, which pushes a tick through a 5-second throttle. Each tick that gets
 * through subscribes once to the repository's live-lesson stream. The stream, emitter and observer
 * are built on the first poll and reused afterwards, and because all state is static, every caller
 * shares it.
 */
package com.alvivel.android.student.misc;

import android.os.Handler;
import android.os.Looper;

import com.alvivel.android.commonlib.network.ResponseObserver;
import com.alvivel.android.library.helper.ApiError;
import com.alvivel.android.student.exception.NoSuchLessonException;
import com.alvivel.android.student.helper.LessonRepository;
import com.alvivel.android.student.model.FutureAOTLesson;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import request.RequestHost;
import org.apache.commons.lang3.StringUtils;
import common.StringChecks;

public abstract class FutureAOTLessonTracker  {
  /**
   * Holds WeakReference<LessonListener> entries, so a listener that is no longer referenced
   * elsewhere is removed the next time its cleared reference is met.
   */
  private static List listeners;
  private static FutureAOTLesson currentLesson;
  private static Disposable timerSubscription;
  private static Observable enterClassTimer;
  private static Observable lessonObservable;
  private static Random random;
  /**
   * Set when tickObserver subscribes to emitterObservable; pollLessonStatus feeds ticks through
   * it.
   */
  private static ObservableEmitter emitter;
  private static Observer tickObserver;
  private static Observable emitterObservable;

  public static FutureAOTLesson getFutureLesson(){
    return currentLesson;
  }

  /**
   * Returns false when no lesson is held; otherwise compares resource ids with StringUtils.equal.
   */
  public static boolean isCurrentResource(String resourceId) {
    if (currentLesson == null) {
      return false;
    } else {
      return StringChecks.isEqual(currentLesson.getResourceId(), resourceId);
    }
  }

  public interface LessonListener {
    void onLessonUpdated(FutureAOTLesson lesson);
  }

  /**
   * Cleared references are removed while iterating. Each callback is posted to the main looper and
   * reads currentLesson only when it runs, so an update made before the post runs is the value the
   * listener sees.
   */
  private static void notifyListeners() {
    if (listeners == null) {
      return;
    }
    Iterator it = listeners.iterator();
    while (it.hasNext()) {
      LessonListener listener = ((WeakReference<LessonListener>) it.next()).get();
      if (listener == null) {
        it.remove();
      } else {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
          @Override
          public void run() {
            listener.onLessonUpdated(currentLesson);
          }
        });
      }
    }
  }

  public static synchronized void pollLessonStatus() {
    if (lessonObservable == null) {
      lessonObservable = LessonRepository.getInstance().observeLiveLesson();
    }
    if (emitterObservable == null) {
      // Observable.create runs this when tickObserver subscribes below, capturing the emitter so
      // that later polls push ticks into the same stream.
      emitterObservable = Observable.create(new ObservableOnSubscribe() {
        @Override
        public void subscribe(ObservableEmitter emitter) throws Exception {
          setEmitter(emitter);
        }
      });
    }
    if (tickObserver == null) {
      tickObserver = new Observer() {
        @Override
        public void onSubscribe(Disposable d) {

        }

        // The newest added listener, if still alive and a RequestHost, becomes the request host
        // for this poll's response handling; otherwise the host is null.
        public void onTick(Long tick) {
          Reference<LessonListener> listenerReference = null;
          RequestHost requestHost = null;
          if (getListeners() != null && getListeners().size() > 0) {
            listenerReference = (WeakReference<LessonListener>) getListeners().get(getListeners().size() - 1);
          }
          if (listenerReference != null && listenerReference.get() != null) {
            LessonListener listener = listenerReference.get();
            if (listener instanceof RequestHost) {
              requestHost = (RequestHost) listener;
            }
          }
          ResponseObserver<FutureAOTLesson> subscriber = new ResponseObserver<FutureAOTLesson>(requestHost) {
            @Override
            public void onSuccess(FutureAOTLesson futureAOTLesson) {
            }

            @Override
            public void onFail(ApiError response) {
              // A failure caused by NoSuchLessonException means there is no lesson, and it returns
              // without the default failure handling.
              if (response.getThrowable() != null && response.getThrowable().getCause() != null &&
                  response.getThrowable().getCause() instanceof NoSuchLessonException) {
                return;
              }
              super.onFail(response);
            }
          };
          getLessonObservable().subscribe(subscriber);
        }

        @Override
        public void onNext(Object value) {
          onTick((Long) value);
        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onComplete() {

        }
      };
      // throttleFirst passes one tick and drops any others that arrive in the next 5 seconds, so a
      // timer tick and a manual poll close together query only once. Subscribing here also runs
      // the create callback, which sets emitter before the onNext below.
      emitterObservable.throttleFirst(5, TimeUnit.SECONDS).subscribe(tickObserver);
    }
    // The tick's value carries no meaning; only its arrival triggers a query.
    emitter.onNext(0l);
  }

  static void setEmitter(ObservableEmitter emitter) {
    FutureAOTLessonTracker.emitter = emitter;
  }

  static Observable getLessonObservable() {
    return lessonObservable;
  }

  /**
   * A null listener is ignored, though the list is still created.
   */
  public static void addListener(LessonListener listener) {
    if (listeners == null) {
      listeners = new ArrayList();
    }
    if (listener == null) {
      return;
    }
    //禁止反复添加同一个listener
    FutureAOTLessonTracker.removeListener(listener);
    // Removing first means that re-adding the same listener moves it to the end, which makes it
    // the one pollLessonStatus uses as request host.
    WeakReference<LessonListener> ref = new WeakReference<>(listener);
    listeners.add(ref);
  }

  /**
   * Listeners see the new lesson before the timer is re-armed from it. Passing null clears the
   * lesson and cancels the timer.
   */
  public static void updateLesson(FutureAOTLesson lesson) {
    currentLesson = lesson;
    notifyListeners();
    scheduleEnterClassTimer();
  }

  private static void disposeTimer() {
    if (timerSubscription != null) {
      timerSubscription.dispose();
    }
  }

  /**
   * With remaining seconds R, bar time B and button time E: if R − B > 5 the timer fires after R −
   * B seconds; else if R − E > 5 it fires after R − E plus a random 0–30 seconds; otherwise no
   * timer is set. Example: R=600, B=300 fires after 300 s; R=200, B=300, E=60 fires after 140 to
   * 170 s. Each branch disposes the previous timer first.
   */
  private static void scheduleEnterClassTimer() {
    if (currentLesson == null) {
      disposeTimer();
    } else {
      long timeInterval = currentLesson.getLiveLessonStartRemainingSeconds();
      if (timeInterval - currentLesson.getLiveShowEnterClassBarTime() > 5l) {
        disposeTimer();
        enterClassTimer = Observable.timer(timeInterval - currentLesson.getLiveShowEnterClassBarTime(), TimeUnit.SECONDS);
      } else if (timeInterval - currentLesson.getLiveEnableEnterClassButtonTime() > 5l) {
        disposeTimer();
        if (random == null) {
          random = new Random();
        }
        // nextInt(31) gives 0 to 30 inclusive, the extra delay added to this poll.
        int seconds = random.nextInt(31);
        enterClassTimer = Observable.timer(timeInterval - currentLesson.getLiveEnableEnterClassButtonTime() + seconds,
            TimeUnit.SECONDS);
      } else {
        disposeTimer();
        // Clearing it keeps the block below from subscribing a timer left over from an earlier
        // call.
        enterClassTimer = null;
      }
      if (enterClassTimer != null) {
        // The single emission of Observable.timer triggers one poll.
        timerSubscription = enterClassTimer.subscribe(new Consumer<Long>() {
          @Override
          public void accept(Long aLong) {
            pollLessonStatus();
          }
        });
      }
    }
  }

  /**
   * Stops at the first match. Cleared references met before it are pruned; those after it stay in
   * the list.
   */
  public static void removeListener(LessonListener listener) {
    if (listeners == null || listeners.isEmpty()) {
      return;
    }
    Iterator it = listeners.iterator();

    while (it.hasNext()) {
      LessonListener ll = ((WeakReference<LessonListener>) it.next()).get();
      if (ll == null) {
        it.remove();
      } else {
        if (ll == listener) {
          it.remove();
          return;
        }
      }
    }
  }

  static List getListeners() {
    return listeners;
  }

  static FutureAOTLesson getCurrentLesson() {
    return currentLesson;
  }
}
