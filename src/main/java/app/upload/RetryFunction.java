package app.upload;

import E7.n_2;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import B8.a_2;
import y7.f_2;

class RetryFunction implements n_2 {

    final RetryTransformer transformer;

    RetryFunction(RetryTransformer transformer) {
        this.transformer = transformer;
    }

    @Override
    public Object apply(Object o) {
        return applyRetry((f_2) o);
    }

    /**
     * 每次重试前等待的秒数等于当前的重试计数。
     * @param attempts 上游抛出的异常流
     * @return 重试流
     */
    public a_2 applyRetry(f_2 attempts) {
        AtomicLong currentDelay = new AtomicLong(transformer.initialDelay);
        return attempts
                .x(new RetryPredicate(this, currentDelay))
                .e(throwable -> delayFor(currentDelay, (Throwable) throwable));
    }

    private static a_2 delayFor(AtomicLong delay, Throwable throwable) {
        return f_2.y(delay.get(), TimeUnit.SECONDS);
    }
}
