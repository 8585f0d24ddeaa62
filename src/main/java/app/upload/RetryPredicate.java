/*
 * Decides whether a failed attempt may be retried, using a counter shared with RetryFunction that
 * starts at initialDelay.
 */
package app.upload;

import io.reactivex.functions.Predicate;

import java.util.concurrent.atomic.AtomicLong;

class RetryPredicate implements Predicate {
    final RetryFunction function;
    final AtomicLong counter;

    RetryPredicate(RetryFunction function, AtomicLong counter) {
        this.function = function;
        this.counter = counter;
    }

    /**
     * 判断是否应该重试
     * @param throwable 本次失败时的报错
     * @return 是否需要重试
     */
    public boolean shouldRetry(Throwable throwable) {
        // 每次重试计数加一，达到最大重试次数后不再重试
        long currentCount = counter.getAndIncrement();
        // Subtracting initialDelay gives the number of retries already granted. With initialDelay
        // 5 and maxRetries 2, counts 5 and 6 pass and 7 fails; with maxRetries 0, no retry is ever
        // made.
        return currentCount - function.transformer.initialDelay < function.transformer.maxRetries;
    }

    @Override
    public boolean test(Object o) {
        return shouldRetry((Throwable) o);
    }
}
