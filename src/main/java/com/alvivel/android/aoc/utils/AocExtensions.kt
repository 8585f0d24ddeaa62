package com.alvivel.android.aoc.utils

import android.content.Context
import app.util4.Logger

/** Logs [msg] as an error, tagged with the caller's class name. */
fun Any.loge(msg: String) {
    Logger.e(this, msg)
}

/** The system service of [name] (a Context.*_SERVICE value), or null when there is none. */
fun obtainSystemService(context: Context, name: String): Any? {
    return context.getSystemService(name)
}
