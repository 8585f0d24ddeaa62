/*
 * An Executor that adds an isMainThread query.
 */
package app.dispatch;

import java.util.concurrent.Executor;

public interface ThreadAwareExecutor extends Executor {
    boolean isMainThread();
}
