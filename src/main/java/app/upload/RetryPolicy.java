package app.upload;

import io.reactivex.CompletableTransformer;

public abstract class RetryPolicy {
    /**
     * 带延迟的重试函数
     * @param initialDelay 重试计数的起始值，即第一次重试前的延迟秒数
     * @param maxRetries   最大重试次数
     * @return 带重试的转换器
     */
    public static CompletableTransformer retryWithDelay(long initialDelay, long maxRetries) {
        return new RetryTransformer(initialDelay, maxRetries);
    }
}
