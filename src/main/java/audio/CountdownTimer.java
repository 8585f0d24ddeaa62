package audio;

import java.util.concurrent.TimeUnit;

import B7.a_2;
import C7.b_2;
import y7.n_2;
import y7.u_2;

// Emits ticks 1 to 100 on the main thread, one every given number of milliseconds.
public abstract class CountdownTimer {
    /**
     * Static, so only the latest timer can be cancelled; starting a new one does not stop the
     * previous one.
     */
    private static b_2 timerDisposable;

    public interface TickListener {
        void onTick(long tick);
    }

    static void setTimerDisposable(b_2 d) {
        timerDisposable = d;
    }

    public static void cancelTimer() {
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
    }

    public static void startTimer(long duration, TickListener listener) {
        // intervalRange(start 1, count 100, initial delay 0, period duration): at 50 ms, about 5
        // seconds in total.
        n_2.intervalRange(1,100,0, duration, TimeUnit.MILLISECONDS)
                .observeOn(a_2.a())
                .subscribe(new u_2() {
                    @Override
                    public void onSubscribe(b_2 d) {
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
