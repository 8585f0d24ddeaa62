/*
 * Maps each backend target to a base address for a given environment and to a Retrofit interface
 * class. getBaseUrl nests a when over ENV inside a when over the constant, and neither has an else
 * branch, so adding a value to either enum fails to compile until every branch is filled.
 * getServiceClass returns a class for six constants and null for CDraw.
 */
package com.alvivel.android.aoc.model

import com.alvivel.android.aoc.ENV

enum class API {
    T,
    C,
    Socket,
    CGate,
    Trace,
    CDraw,
    A;

    /**
     * Returns service path
     */
    fun getBaseUrl(env: ENV): String {
        // Socket and Trace are bare hosts with no path; the others end in a slash, some after an
        // API path.
        return when (this) {
            T -> {
                when (env) {
                    // Only for T do alpha and beta share one host, the beta one.
                    ENV.alpha, ENV.beta -> "http://www.beta.tutor.example/api/aoc/v1/"
                    ENV.staging -> "https://www.staging.tutor.example/api/aoc/v1/"
                    ENV.production -> "https://www.tutor.example/api/aoc/v1/"
                }
            }

            C -> {
                when (env) {
                    ENV.alpha -> "http://api.alpha.classroom.example/api/v1/"
                    ENV.beta -> "http://api.beta.classroom.example/api/v1/"
                    ENV.staging -> "https://api.staging.classroom.example/api/v1/"
                    ENV.production -> "https://api.classroom.example/api/v1/"
                }
            }

            Socket -> {
                when (env) {
                    ENV.alpha -> "http://signal.alpha.classroom.example"
                    ENV.beta -> "http://signal.beta.classroom.example"
                    ENV.staging -> "http://signal.staging.classroom.example"
                    ENV.production -> "http://signal.classroom.example"
                }
            }

            // Same hosts as C, but the path stops at api/, so CGate calls carry their own v1/ or
            // v2/ prefix.
            CGate -> {
                when (env) {
                    ENV.alpha -> "http://api.alpha.classroom.example/api/"
                    ENV.beta -> "http://api.beta.classroom.example/api/"
                    ENV.staging -> "https://api.staging.classroom.example/api/"
                    ENV.production -> "https://api.classroom.example/api/"
                }
            }

            Trace -> {
                when (env) {
                    ENV.alpha -> "http://trace.alpha.classroom.example"
                    ENV.beta -> "http://trace.beta.classroom.example"
                    ENV.staging -> "http://trace.staging.classroom.example"
                    ENV.production -> "https://trace.classroom.example"
                }
            }

            // Same hosts as Socket, but always https and with a trailing slash.
            CDraw -> {
                when (env) {
                    ENV.alpha -> "https://signal.alpha.classroom.example/"
                    ENV.beta -> "https://signal.beta.classroom.example/"
                    ENV.staging -> "https://signal.staging.classroom.example/"
                    ENV.production -> "https://signal.classroom.example/"
                }
            }

            // A yields exactly the addresses of C in every environment.
            A -> {
                when (env) {
                    ENV.alpha -> "http://api.alpha.classroom.example/api/v1/"
                    ENV.beta -> "http://api.beta.classroom.example/api/v1/"
                    ENV.staging -> "https://api.staging.classroom.example/api/v1/"
                    ENV.production -> "https://api.classroom.example/api/v1/"
                }
            }
        }
    }

    fun getServiceClass(): Class<*>? {
        // Only CDraw reaches else; a constant added later would also get null here instead of a
        // compile error.
        return when (this) {
            T -> TService::class.java
            C -> CService::class.java
            Socket -> ModelMarker::class.java
            CGate -> CGateService::class.java
            Trace -> TraceService::class.java
            A -> AService::class.java
            else -> null
        }
    }
}
