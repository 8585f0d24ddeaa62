/*
 * Traces every OkHttp call through this interceptor as two records. The first is sent before the
 * request goes out and holds the URL, the method and the path relative to baseUrl. The second is
 * sent after the response and adds the status, the latency and, on failure, the body text. The
 * body is read from a cloned buffer, so the caller can still consume the response.
 */
package app.room

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import org.apache.commons.lang3.StringUtils
import com.google.common.base.Stopwatch
import tracing.TraceBuilder
import java.io.EOFException
import java.nio.charset.Charset
import java.util.Locale
import java.util.concurrent.TimeUnit

internal class ApiTraceInterceptor(
    private val baseUrl: String,
    private val apiVersion: String
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val fullUrl = request.url.toString()
        val path = if (StringUtils.isNotEmpty(baseUrl) && fullUrl.length > baseUrl.length) {
            fullUrl.substring(baseUrl.length)
        } else {
            fullUrl
        }
        // Locale.ROOT keeps "GET" as "get" whatever the device locale is.
        val httpMethod = request.method.lowercase(Locale.ROOT)

        // 入参
        buildPath(fullUrl, httpMethod, path).send()

        // 出参
        val pageTimer = Stopwatch.createStarted()
        // If proceed throws, the exception propagates and no second trace is sent.
        val response: Response = chain.proceed(request)
        var timeElapsed = getElapsedMillis(pageTimer)
        buildPath(fullUrl, httpMethod, path).apply {
            setStatusCode(response.code).setLatency(timeElapsed).finish()
            if (!response.isSuccessful) {
                setErrorBody(readErrorBody(response))
            }
        }.send()

        return response
    }

    private fun buildPath(fullUrl: String, httpMethod: String, path: String): TraceBuilder =
        TraceBuilder.create(apiVersion, baseUrl).setUrl(fullUrl).setMethod(httpMethod).setPath(path)

    /**
     * Returns "" for a null response or a successful one.
     */
    fun readErrorBody(response: Response?): String =
        if (response != null && !response.isSuccessful) {
            readBodyText(response.body)
        } else ""

    fun readBodyText(body: ResponseBody?): String {
        if (body == null) return ""
        val contentLength = body.contentLength()
        val source = body.source()
        // This asks the source to buffer the whole body. If that fails, the error is printed and
        // whatever is already buffered is used.
        try { source.request(Long.MAX_VALUE) } catch (e: Exception) { e.printStackTrace() }
        val buffer = source.buffer()
        // UTF-8 is the default, and a charset declared in the Content-Type header replaces it.
        var charset: Charset? = Charset.forName("UTF-8")
        val contentType = body.contentType()
        if (contentType != null) {
            charset = contentType.charset(charset)
        }
        if (!isPrintableText(buffer)) {
            return "(binary " + buffer.size + " byte body)"
        }
        // A zero content length gives "". An unknown length (-1) still reads the buffer.
        return if (contentLength != 0L) {
            // Reading from a clone leaves the original buffer's bytes in place for whoever reads
            // the response body later.
            val peek = buffer.clone()
            peek.readString(charset!!).also { peek.close() }
        } else ""
    }

    /**
     * Stops the watch and returns its milliseconds. A null or already-stopped watch gives 0, so a
     * second call on the same watch returns 0.
     */
    fun getElapsedMillis(pageTimer: Stopwatch?): Long {
        var timeElapsed = 0L
        if (pageTimer?.isRunning == true) {
            pageTimer.stop()
            timeElapsed = pageTimer.elapsed(TimeUnit.MILLISECONDS)
        }
        return timeElapsed
    }

    /**
     * Looks at up to the first 64 bytes and decodes at most 16 code points. Any control character
     * other than whitespace marks the body as binary.
     */
    fun isPrintableText(buffer: Buffer): Boolean {
        try {
            val prefix = Buffer()
            val byteCount = if (buffer.size < 64) buffer.size else 64
            buffer.copyTo(prefix, 0, byteCount.toLong())
            for (i in 0..15) {
                if (prefix.exhausted()) break
                val codePoint = prefix.readUtf8CodePoint()
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false
                }
            }
        } catch (e: EOFException) {
            return false
        }
        return true
    }
}
