/*
 * Adds delayed retries to a Completable through retryWhen. RetryFunction and RetryPredicate read
 * its two fields for the starting counter and the retry limit.
 */
package app.upload;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.CompletableTransformer;

class RetryTransformer implements CompletableTransformer {

    final long initialDelay;
    final long maxRetries;

    RetryTransformer(long initialDelay, long maxRetries) {
        this.initialDelay = initialDelay;
        this.maxRetries = maxRetries;
    }

    @Override
    public CompletableSource apply(Completable upstream) {
        // The settings are fixed here, while each call to RetryFunction.apply makes its own
        // counter.
        return upstream.retryWhen(new RetryFunction(this));
    }

}
