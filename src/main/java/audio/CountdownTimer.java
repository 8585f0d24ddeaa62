/*
 * Wraps an RxJava intervalRange in one static timer: startTimer cancels whatever ran before,
 * subscribes, and stores the new Disposable through onSubscribe so cancelTimer can stop it later.
 * Ticks reach the listener on the Android main thread.
 */
package audio;

import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.Observer;

// Emits ticks 1 to 100 on the main thread, one every given number of milliseconds.
public abstract class CountdownTimer {
    /**
     * Static, so only the latest timer can be cancelled; starting a new one stops the
     * previous one.
     */
    private static Disposable timerDisposable;

    public interface TickListener {
        void onTick(long tick);
    }

    static void setTimerDisposable(Disposable d) {
        timerDisposable = d;
    }

    public static void cancelTimer() {
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
    }

    /**
     * duration is the gap between ticks: tick 1 fires at once and tick 100 after 99 gaps, so 50 ms
     * gives about 4950 ms in all. Errors and completion are not passed to the listener.
     */
    public static void startTimer(long duration, TickListener listener) {
        cancelTimer();
        Observable.intervalRange(1,100,0, duration, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        setTimerDisposable(d);
                    }

                    @Override
                    public void onNext(Object aLong) {

                        dispatchTick((Long) aLong);
                    }

                    private void dispatchTick(Long aLong) {
                        if (listener != null) {
                            listener.onTick(aLong);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


}
