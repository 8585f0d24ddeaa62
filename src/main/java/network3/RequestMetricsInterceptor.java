/*
 * Reports each HTTP call as two trace events: one when the request starts, and one after it ends
 * with the status code, latency and any error text. Network failures are turned into negative
 * status codes, reported, and then thrown on unchanged.
 */
package network3;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alvivel.logcollector.util.LogSender;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Locale;

import tracing.TraceBuilder;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

final class RequestMetricsInterceptor implements Interceptor {
    protected final String baseUrl;

    public RequestMetricsInterceptor(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    private TraceBuilder newMetricEvent(String url, String method, String endpoint) {
        return TraceBuilder.create("", baseUrl)
                .setUrl(url)
                .setMethod(method)
                .setPath(endpoint);
    }

    @Override
    public Response intercept(@NonNull Chain chain) {
        Request request = chain.request();
        final String url = request.url().toString();
        String endpoint = url;
        // The endpoint drops as many leading characters as baseUrl has; for a 20-character base,
        // it starts at the url's 21st character. A url no longer than the base is kept whole.
        if (null != url) {
            if (!TextUtils.isEmpty(baseUrl) && url.length() > baseUrl.length()) {
                endpoint = url.substring(baseUrl.length());
            }
        } else {
            endpoint = "";
        }

        final String method = request.method().toLowerCase(Locale.getDefault());
        newMetricEvent(url, method, endpoint).send();

        // Latency covers only the proceed call.
        long start = System.currentTimeMillis();
        Response response = null;
        int responseCode = 200;
        Throwable throwable = null;
        String failureReason = null;
        try {
            response = chain.proceed(request);
            responseCode = response.code();
        } catch (UnknownHostException e) {
            responseCode = -101;
            throwable = e;

        } catch (SocketTimeoutException e) {
            responseCode = -102;
            throwable = e;
        } catch (IOException e) {
            responseCode = -999;
            throwable = e;
        }
        if (null != response) {
            // For an unsuccessful response, the error body text is attached to the closing event.
            if (!response.isSuccessful()) {
                failureReason = LogSender.getBodyText(response.body());
            }
        }
        long took = System.currentTimeMillis() - start;

        TraceBuilder closeEvent = newMetricEvent(url, method, endpoint);
        closeEvent.setStatusCode(responseCode).setLatency(took).finish();

        if (null != throwable) {
            failureReason = throwable.getMessage();
        }

        if (failureReason != null) {
            closeEvent.setErrorBody(failureReason);
        }

        closeEvent.send();

        if (null != throwable) {
            // The helper's type parameter makes the checked exception look unchecked to the
            // compiler, so the original IOException reaches the caller even though intercept
            // declares none. The throw keyword only satisfies flow analysis, since the helper
            // never returns.
            throw rethrowUnchecked(throwable);
        }
        return response;
    }


    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable e) throws T {
        throw (T) e;
    }
}
