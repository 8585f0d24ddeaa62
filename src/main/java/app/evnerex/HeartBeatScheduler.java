/*
 * Sends a heartbeat request every two minutes, starting at once, for as long as start() has left a
 * subscription open. The Completable chain is built on the first start() and kept. Each start()
 * disposes the previous subscription and subscribes again, so a restart sends a heartbeat
 * immediately. stop() disposes the subscription and forgets it.
 */
package app.evnerex;

import io.reactivex.functions.Function;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;

import com.alvivel.android.student.helper.ApiServiceHolder;

import java.util.concurrent.TimeUnit;

public abstract class HeartBeatScheduler {
  private static Completable heartBeatObservable;
  private static Disposable heartBeatDisposable;

  public static void start() {
    if (heartBeatObservable == null) {
      heartBeatObservable = Observable.interval(0L, 2L, TimeUnit.MINUTES).subscribeOn(Schedulers.io()).observeOn(Schedulers.single()).onErrorReturnItem(0L).flatMapCompletable(new Function() {
        public CompletableSource sendHeartBeat(Long t) {
          // onErrorComplete turns a failed request into completion, so one failure does not end
          // the interval.
          return ApiServiceHolder.getApiService().putHeartBeat().onErrorComplete();
        }

        @Override
        public Object apply(Object o) {
          return this.sendHeartBeat((Long) o);
        }
      });
    }

    if (heartBeatDisposable != null) {
      heartBeatDisposable.dispose();
    }

    heartBeatDisposable = heartBeatObservable.subscribe();
  }

  public static void stop() {
    if (heartBeatDisposable != null) {
      heartBeatDisposable.dispose();
      heartBeatDisposable = null;
    }

  }
}
