/*
 * Supplies three execution handles. A coroutine dispatcher and a thread-aware executor both route
 * tasks through the executor given to the constructor, and a separate executor posts tasks to the
 * main thread. All three are created once per provider, and the same instances are returned on
 * every call.
 */
package app.dispatch;

import executor.ThreadAwareSerialExecutor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

public class AndroidDispatcherProvider implements DispatcherProvider {

    /**
     * Bound to the main looper, so posting works from any thread and the task runs later on the
     * main thread, never inline.
     */
    final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final CoroutineDispatcher dispatcher;
    // Runs each task on the main thread.
    private final Executor mainExecutor = new Executor() {

        @Override
        public void execute(Runnable command) {
            mainHandler.post(command);
        }
    };
    private final ThreadAwareSerialExecutor serialExecutor;

    public AndroidDispatcherProvider(Executor executor) {
        this.serialExecutor = new ThreadAwareSerialExecutor(executor);
        // ExecutorsKt.from wraps serialExecutor, so coroutines on dispatcher() and tasks on
        // threadAwareExecutor() go through the same executor.
        this.dispatcher = ExecutorsKt.from(serialExecutor);
    }

    @Override
    public CoroutineDispatcher dispatcher() {
        return dispatcher;
    }

    @Override
    public Executor executor() {
        // Returns the main-thread executor, not the executor passed to the constructor.
        return mainExecutor;
    }

    @Override
    public ThreadAwareSerialExecutor threadAwareExecutor() {
        return serialExecutor;
    }

}
