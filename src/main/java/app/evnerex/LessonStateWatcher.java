/*
 * Keeps the next upcoming lesson as static state, tells weakly held listeners on the main thread
 * when it changes, and times a refresh for when the lesson nears its start. setCurrentLesson
 * stores the lesson, notifies listeners and reschedules the timer. When the timer fires,
 * refreshLessonState pushes a tick through a stream throttled to one tick per five seconds, and
 * each tick that passes subscribes to the next-lesson fetch. The listener list is only touched
 * under the class lock.
 */
package app.evnerex;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.alvivel.android.student.exception.NoSuchLessonException;
import com.alvivel.android.student.helper.LessonHelper;
import com.alvivel.android.student.model.FutureAOTLesson;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import app.base3.BaseNextObserver;
import com.alvivel.android.library.helper.ApiException;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import app.mvp.BaseView;
import org.apache.commons.lang3.StringUtils;
import io.reactivex.Observer;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observable;
import common.StringChecks;

public abstract class LessonStateWatcher {
  /**
   * Holds weak references to listeners, and cleared ones are dropped during notify and remove. The
   * list is created by the first addListener, so it stays null until then.
   */
  private static List listeners;
  @Nullable
  private static FutureAOTLesson currentLesson;
  private static Observable timerSubscription;
  private static Disposable timerDisposable;
  private static Observable lessonObservable;
  private static Observable throttledStream;
  private static Observer throttleObserver;
  /**
   * Captured when throttledStream is subscribed, and refreshLessonState feeds ticks into it.
   */
  private static ObservableEmitter emitter;
  private static Random random;

  @Nullable
  public static FutureAOTLesson getCurrentAOTLesson() {
    return currentLesson;
  }

  public static boolean isCurrentResource(String resourceId) {
    return currentLesson == null ? false : StringChecks.isEqual(currentLesson.getResourceId(), resourceId);
  }

  /**
   * Posts one callback per live listener to the main looper. The callback reads the current lesson
   * when it runs, not when it is posted, so an earlier post can deliver a lesson set later.
   */
  private static synchronized void notifyListeners() {
    if (listeners == null) {
      return;
    }

    Iterator i = listeners.iterator();
    while (true) {
      if (!i.hasNext()) {
        break;
      }

      WeakReference refer = (WeakReference) i.next();
      LessonStateListener listener = (LessonStateListener) refer.get();
      if (listener == null) {
        i.remove();
      } else {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
          public void run() {
            listener.onLessonChanged(LessonStateWatcher.getCurrentLesson());
          }
        });
      }
    }

  }

  static List getListeners() {
    return listeners;
  }

  static FutureAOTLesson getCurrentLesson() {
    return currentLesson;
  }

  static Observable getLessonObservable() {
    return lessonObservable;
  }

  static void setEmitter(ObservableEmitter emitter) {
    LessonStateWatcher.emitter = emitter;
  }

  private static void disposeTimer() {
    if (timerDisposable != null) {
      timerDisposable.dispose();
    }

  }

  public static synchronized void refreshLessonState() {
    if (lessonObservable == null) {
      lessonObservable = LessonHelper.getInstance().fetchNextLesson();
    }

    if (throttledStream == null) {
      // Observable.create runs subscribe only when something subscribes. The subscription below
      // happens in this same call, so the emitter is set before the onNext further down.
      throttledStream = Observable.create(new ObservableOnSubscribe() {
        @Override
        public void subscribe(ObservableEmitter emitter) {
          LessonStateWatcher.setEmitter(emitter);
        }
      });
    }

    if (throttleObserver == null) {
      throttleObserver = new Observer() {
        public void onComplete() {
        }

        public void onError(Throwable error) {
        }

        public void onNext(Object o) {
          this.fetchCurrentLesson((Long) o);
        }

        public void onSubscribe(Disposable d) {
        }

        // The request observer is tied to the most recently added listener if that listener is
        // still alive and is a BaseView; otherwise it gets a null view.
        public void fetchCurrentLesson(Long t) {
          Object view = null;
          synchronized (LessonStateWatcher.class) {
          if (LessonStateWatcher.getListeners() != null && LessonStateWatcher.getListeners().size() > 0) {
            Reference ref = (Reference) LessonStateWatcher.getListeners().get(LessonStateWatcher.getListeners().size() - 1);
            if (ref != null && ref.get() != null) {
              LessonStateListener listener = (LessonStateListener) ref.get();
              if (listener instanceof BaseView) {
                view = (BaseView) listener;
              }
            }
          }
          }

          LessonStateWatcher.getLessonObservable().subscribe(new BaseNextObserver((BaseView) view) {
            public void onNextValue(Object o) {
              this.onLessonFetched((FutureAOTLesson) o);
            }

            public void onLessonFetched(FutureAOTLesson lesson) {
            }

            // A failure caused by NoSuchLessonException is ignored, and other failures go to the
            // default handling.
            public void onFailure(@Nullable ApiException e) {
              Throwable ex = e.getThrowable();
              if (ex != null && ex.getCause() instanceof NoSuchLessonException) {
                return;
              }

              super.onFailure(e);
            }
          });
        }
      };
      // throttleFirst passes the first tick and drops any that follow within five seconds, so a
      // burst of refresh calls causes one fetch.
      throttledStream.throttleFirst(5L, TimeUnit.SECONDS).subscribe(throttleObserver);
    }

    emitter.onNext(0L);
  }

  /**
   * Removing first keeps each listener in the list at most once and moves a re-added one to the
   * end, which makes it the one fetchCurrentLesson picks.
   */
  public static synchronized void addListener(LessonStateListener listener) {
    if (listeners == null) {
      listeners = new ArrayList();
    }

    if (listener == null) {
      return;
    }

    removeListener(listener);
    WeakReference ref = new WeakReference(listener);
    listeners.add(ref);
  }

  /**
   * This method is not synchronized itself; notifyListeners takes the class lock, then the
   * countdown is rescheduled from the new lesson.
   */
  public static void setCurrentLesson(FutureAOTLesson lesson) {
    currentLesson = lesson;
    notifyListeners();
    scheduleCountdown();
  }

  /**
   * Schedules one refresh from the seconds left before the start. With more than 5 seconds to go
   * before the enter-bar time, the timer fires at that time; e.g. 600 s left and a 300 s bar time
   * give a 300 s timer. Otherwise, with more than 5 seconds before the enter-button time, it fires
   * then plus 0 to 30 seconds; e.g. 200 s left and a 60 s button time give 140 to 170 s. Otherwise
   * no timer is set.
   */
  private static void scheduleCountdown() {
    if (currentLesson == null) {
      disposeTimer();
    } else {

      long startRemainingSeconds = currentLesson.getLiveLessonStartRemainingSeconds();
      if (startRemainingSeconds - currentLesson.getLiveShowEnterClassBarTime() > 5L) {
        disposeTimer();
        timerSubscription = Observable.timer(startRemainingSeconds - currentLesson.getLiveShowEnterClassBarTime(), TimeUnit.SECONDS);
      } else if (startRemainingSeconds - currentLesson.getLiveEnableEnterClassButtonTime() <= 5L) {
        disposeTimer();
        timerSubscription = null;
      } else {
        disposeTimer();
        if (random == null) {
          random = new Random();
        }

        // add a random delay of up to 30 seconds
        int jitter = random.nextInt(31);
        timerSubscription = Observable.timer(startRemainingSeconds - currentLesson.getLiveEnableEnterClassButtonTime() + (long) jitter, TimeUnit.SECONDS);
      }

      if (timerSubscription != null) {
        timerDisposable = timerSubscription.subscribe(new Consumer() {
          public void onTick(Long t) {
            LessonStateWatcher.refreshLessonState();
          }

          @Override
          public void accept(Object o) {
            this.onTick((Long) o);
          }
        });
      }
    }
  }

  /**
   * Drops cleared references met on the way and stops at the first entry holding this exact
   * instance, compared by identity.
   */
  public static synchronized void removeListener(LessonStateListener listener) {
    if (listeners == null) {
      return;
    }

    if (!listeners.isEmpty()) {
      Iterator i = listeners.iterator();

      while (i.hasNext()) {
        WeakReference ref = (WeakReference) i.next();
        LessonStateListener existListener = (LessonStateListener) ref.get();
        if (existListener == null) {
          i.remove();
          continue;
        }

        if (existListener == listener) {
          i.remove();
          break;
        }
      }

    }
  }

  public interface LessonStateListener {
    void onLessonChanged(@Nullable FutureAOTLesson lesson);
  }
}
