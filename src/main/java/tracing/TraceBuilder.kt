package tracing

import tracking.EventTracker

/**
 * One trace record of an API call, as ApiTraceInterceptor builds it: first the request (url,
 * method, path), then, after finish(), the response (status, latency, error body). send() hands
 * the record to the app's EventTracker under the "api_trace" event with the "request" or
 * "response" tag.
 */
class TraceBuilder private constructor(private val apiVersion: String, private val baseUrl: String) {
    private var url = ""
    private var method = ""
    private var path = ""
    private var statusCode: Int? = null
    private var latency: Long? = null
    private var errorBody: String? = null
    private var finished = false

    fun setUrl(url: String): TraceBuilder = apply { this.url = url }

    fun setMethod(method: String): TraceBuilder = apply { this.method = method }

    fun setPath(path: String): TraceBuilder = apply { this.path = path }

    fun setStatusCode(statusCode: Int): TraceBuilder = apply { this.statusCode = statusCode }

    fun setLatency(latency: Long): TraceBuilder = apply { this.latency = latency }

    fun setErrorBody(errorBody: String): TraceBuilder = apply { this.errorBody = errorBody }

    /** Marks the record as the response half of the call. */
    fun finish(): TraceBuilder = apply { finished = true }

    fun send() {
        val params = linkedMapOf<String, Any>(
            "apiVersion" to apiVersion,
            "baseUrl" to baseUrl,
            "url" to url,
            "method" to method,
            "path" to path
        )
        statusCode?.let { params["statusCode"] = it }
        latency?.let { params["latency"] = it }
        errorBody?.let { params["errorBody"] = it }
        EventTracker.getInstance().event("api_trace")
            .withParams(params)
            .withTag(if (finished) "response" else "request")
            .send(false)
    }

    companion object {
        @JvmStatic
        fun create(apiVersion: String, baseUrl: String): TraceBuilder = TraceBuilder(apiVersion, baseUrl)
    }
}
