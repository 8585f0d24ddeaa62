package app.upload;

import y7.a_2;
import y7.c_2;
import y7.d_2;

class RetryTransformer implements d_2 {

    final long initialDelay;
    final long maxRetries;

    RetryTransformer(long initialDelay, long maxRetries) {
        this.initialDelay = initialDelay;
        this.maxRetries = maxRetries;
    }

    @Override
    public c_2 b(a_2 upstream) {
        return upstream.v(new RetryFunction(this));
    }

}
