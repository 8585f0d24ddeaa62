/*
 * Runtime exception holding title, content and button text, with content also used as its message.
 */
package com.alvivel.android.aoc.model.helper

class UnacceptableStatusCodeException(
    titleStr: String,
    contentStr: String,
    buttonStr: String
) : RuntimeException(contentStr) {
    private var title = titleStr
    private var content = contentStr
    private var button = buttonStr
}
