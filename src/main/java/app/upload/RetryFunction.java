/*
 * Supplies the handler for Completable.retryWhen. It receives the stream of upstream errors and
 * answers each one with either a timer, which makes retryWhen resubscribe, or that same error,
 * which ends the chain. It shares a counter with RetryPredicate, which both decides whether to
 * retry and advances the count that sets the delay.
 */
package app.upload;

import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import org.reactivestreams.Publisher;
import io.reactivex.Flowable;

class RetryFunction implements Function {

    final RetryTransformer transformer;

    RetryFunction(RetryTransformer transformer) {
        this.transformer = transformer;
    }

    @Override
    public Object apply(Object o) {
        return applyRetry((Flowable) o);
    }

    /**
     * 每次重试前等待的秒数等于当前的重试计数。
     * @param attempts 上游抛出的异常流
     * @return 重试流
     */
    public Publisher applyRetry(Flowable attempts) {
        // A fresh counter is made per call, and the predicate increments it before delayFor reads
        // it. With initialDelay 1 and maxRetries 3, the three retries wait 2, 3 and 4 seconds, and
        // the fourth error is passed on.
        AtomicLong currentDelay = new AtomicLong(transformer.initialDelay);
        RetryPredicate retry = new RetryPredicate(this, currentDelay);
        // With the retries spent, the last error ends the stream (completing it would count as success).
        return attempts.flatMap(throwable -> retry.shouldRetry((Throwable) throwable)
                ? delayFor(currentDelay, (Throwable) throwable) : Flowable.error((Throwable) throwable));
    }

    private static Publisher delayFor(AtomicLong delay, Throwable throwable) {
        return Flowable.timer(delay.get(), TimeUnit.SECONDS);
    }
}
