/*
 * An OkHttp interceptor that traces each request it passes on. It sends one TraceBuilder event
 * before calling chain.proceed, then a second event with the status code, latency and any error
 * message. Set-Cookie headers from responses are copied into the app cookie manager under baseUrl.
 * name and baseUrl are set once at construction and shared by every trace. DNS, timeout and other
 * IO failures get negative status codes and are rethrown unchanged after being traced.
 */
package network2;

import tracing.TraceBuilder;

import appbase.AppContext;

import com.google.common.base.Stopwatch;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import app.util.ResponseObserverFactory;

import org.apache.commons.lang3.StringUtils;

import app.util3.CollectionUtils;

import com.alvivel.android.utils.time.StopwatchUtils;

public class BaseUrlInterceptor implements Interceptor {
    protected final String name;
    protected final String baseUrl;

    public BaseUrlInterceptor(String baseUrl) {
        // When no name is given, an empty name goes to TraceBuilder.create.
        this(baseUrl, "");
    }

    public BaseUrlInterceptor(String baseUrl, String name) {
        this.baseUrl = baseUrl;
        this.name = name;
    }

    /**
     * Both trace events for a request come from here, so the start and finish events carry the
     * same name, base URL, full URL, method and path.
     */
    private TraceBuilder newEvent(String fullUrl, String method, String relativeUrl) {
        return TraceBuilder.create(name, baseUrl)
                .setUrl(fullUrl)
                .setMethod(method)
                .setPath(relativeUrl);
    }

    protected void saveCookies(Response response) {
        if (response == null) {
            return;
        }
        // toMultimap groups values by header name; the loop matches names ignoring case, so any
        // casing of Set-Cookie is found, and if several keys match, the last one wins.
        Map<String, List<String>> headersMap = response.headers().toMultimap();
        List<String> cookies = null;
        for (String key : headersMap.keySet()) {
            if ("Set-Cookie".equalsIgnoreCase(key)) {
                cookies = headersMap.get(key);
            }
        }
        if (CollectionUtils.isNotEmpty(cookies)) {
            for (String cookie : cookies) {
                // Cookies are stored only when baseUrl is non-empty, but flush still runs once for
                // each cookie.
                if (StringUtils.isNotEmpty(baseUrl)) {
                    AppContext.getCookieManager().setCookie(baseUrl, cookie);
                }
                AppContext.getCookieManager().flush();
            }
        }
    }

    @Override
    public Response intercept(Chain chain) {
        Request request = chain.request();
        String fullUrl = request.url().toString();
        String relativeUrl = "";
        if (fullUrl != null) {
            if (StringUtils.isNotEmpty(baseUrl) && fullUrl.length() > baseUrl.length()) {
                relativeUrl = fullUrl.substring(baseUrl.length());
            } else {
                relativeUrl = fullUrl;
            }
        }
        // This lowercases with the default locale, so "GET" is traced as "get".
        String method = request.method().toLowerCase(Locale.getDefault());

        // The start event goes out before proceeding, so a request that hangs or fails still
        // leaves a trace.
        newEvent(fullUrl, method, relativeUrl).send();

        Throwable requestError = null;
        Response response = null;
        int status = 0;
        // Latency runs until after the cookies are saved and any error body is read, not just
        // until chain.proceed returns.
        Stopwatch timer = Stopwatch.createStarted();
        try {
            response = chain.proceed(request);
            status = response.code();
        } catch (UnknownHostException e) {
            // 表示域名无法解析
            status = -101;
            requestError = e;
        } catch (SocketTimeoutException e) {
            // 请求超时
            status = -102;
            requestError = e;
        } catch (IOException e) {
            // IO流异常
            status = -999;
            requestError = e;
        }

        String message = null;
        if (response != null) {
            saveCookies(response);
            if (!response.isSuccessful()) {
                // An error body is read only for non-2xx responses.
                message = ResponseObserverFactory.readErrorMessage(response);
            }
        }


        long duration = StopwatchUtils.elapsedMillis(timer);
        TraceBuilder event = newEvent(fullUrl, method, relativeUrl);
        event.setStatusCode(status).setLatency(duration).finish();
        // After a failure the response is null, so the exception's message is the only possible
        // error body; a null message leaves it unset.
        if (requestError != null) {
            message = requestError.getMessage();
        }
        if (message != null) {
            event.setErrorBody(message);
        }
        event.send();

        if (requestError != null) {
            // The original checked exception is rethrown without wrapping, even though intercept
            // declares none. The throw keyword only satisfies the compiler, because sneakyThrow
            // never returns.
            throw sneakyThrow(requestError);
        }
        return response;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
