package network;

import java.util.ArrayDeque;
import java.util.Deque;

import debug.DebugFlags;
import logging.ErrorLogger;
import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Keeps the last requests of the student API clients (method, URL, status) so that a debug build
 * can log them when the session ends, which shows the calls that led to a kick-off.
 */
public final class NetworkBase {

    private static final int MAX_ENTRIES = 30;
    private static final Deque<String> REQUEST_LOG = new ArrayDeque<>();

    private NetworkBase() {
    }

    /** The interceptor that records each request and its status. */
    public static Interceptor requestLogInterceptor() {
        return chain -> {
            Response response = chain.proceed(chain.request());
            record(chain.request().method() + " " + chain.request().url() + " -> " + response.code());
            return response;
        };
    }

    private static synchronized void record(String entry) {
        if (REQUEST_LOG.size() == MAX_ENTRIES) {
            REQUEST_LOG.removeFirst();
        }
        REQUEST_LOG.addLast(entry);
    }

    public static synchronized void showNetworkRequestLog() {
        if (!DebugFlags.isEnabled()) {
            return;
        }
        for (String entry : REQUEST_LOG) {
            ErrorLogger.log("NetworkBase", entry);
        }
    }
}
