package logging

import app.util4.Logger

/*
 * Logging calls of the Kotlin classroom code, tagged with the calling object's class; they hand
 * on to app.util4.Logger.
 */

fun Any.log(message: String) = Logger.log(this, message)

@JvmName("logFor")
fun log(owner: Any, message: String) = Logger.log(owner, message)

fun Any.info(message: String) = Logger.info(this, message)

fun Any.logE(message: String) = Logger.e(this, message)

fun Any.error(message: String, throwable: Throwable?) = Logger.error(this, message, throwable)

fun Any.logError(message: String, throwable: Throwable?) = Logger.logError(this, message, throwable)
