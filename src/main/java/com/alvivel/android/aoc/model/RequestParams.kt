/*
 * Carries a request's tag, url and the params map given to the constructor. It also has two
 * StringBuilders for query and body text, both empty at first.
 */
package com.alvivel.android.aoc.model

import com.google.gson.internal.LinkedTreeMap

class RequestParams(mParams: LinkedTreeMap<*, *>) {

    val queryBuilder: StringBuilder = StringBuilder()
    val bodyBuilder: StringBuilder = StringBuilder()


    /**
     * 请求标签
     */
    var requestTag = ""

    /**
     * 请求接口
     */
    var url = ""

    /**
     * 请求参数
     */
    var params: LinkedTreeMap<*, *> = mParams
}
