/*
 * Declares a provider's execution handles. execute2 forwards each task to threadAwareExecutor().
 */
package app.dispatch;

import java.util.concurrent.Executor;

import kotlinx.coroutines.CoroutineDispatcher;

public interface DispatcherProvider {
    CoroutineDispatcher dispatcher();
    Executor executor();
    ThreadAwareExecutor threadAwareExecutor();
    default void execute2(Runnable runnable) {
        threadAwareExecutor().execute(runnable);
    }
}
