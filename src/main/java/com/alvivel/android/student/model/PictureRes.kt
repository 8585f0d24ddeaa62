/*
 * Picture resource whose constructors pass straight through to MediaRes.
 */
package com.alvivel.android.student.model

import android.text.TextUtils

class PictureRes : MediaRes {
    constructor() : super() {}
    constructor(url: String?) : super(url) {}

    companion object {
        /**
         * A null input gives an empty list; null entries and entries with a null or empty url are
         * dropped, so the !! assertions in map hold, and order is kept.
         */
        @JvmStatic
        fun convertPhotoListToUrlList(input: List<PictureRes?>?): List<String> {
            return input
                ?.filter { !TextUtils.isEmpty(it?.url) }
                ?.map { it!!.url!! }
                ?: listOf()
        }
    }

}
