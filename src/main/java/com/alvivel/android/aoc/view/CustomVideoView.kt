/*
 * A VideoView that, once told the video's pixel size, measures itself to keep that aspect ratio
 * within the space its parent offers. adJustVideoSize stores the size and requests a layout pass,
 * and onMeasure then shrinks one side to match. Until both sizes are positive, it uses the default
 * measured sizes.
 */
package com.alvivel.android.aoc.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.VideoView

class CustomVideoView : VideoView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int)
        : super(context, attrs, defStyleAttr)

    /**
     * Zero means unknown; onMeasure adjusts the ratio only when both dimensions are positive.
     */
    private var videoWidth = 0
    private var videoHeight = 0

    fun adJustVideoSize(width: Int, height: Int) {
        videoWidth = width
        videoHeight = height
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var mWidth: Int = View.getDefaultSize(videoWidth, widthMeasureSpec)
        var mHeight: Int = View.getDefaultSize(videoHeight, heightMeasureSpec)
        val videoWidth = videoWidth
        val videoHeight = videoHeight
        if (videoWidth > 0 && videoHeight > 0) {
            // Cross-multiplying compares ratios without division. For example, a 1920x1080 video
            // in 1000x1000 gives 1920*1000 > 1080*1000, so the height becomes 1000*1080/1920 =
            // 562.
            if (videoWidth * mHeight < videoHeight * mWidth) {
                mWidth = (mHeight * (videoWidth.toFloat() / videoHeight.toFloat())).toInt()
            } else if (videoWidth * mHeight > videoHeight * mWidth) {
                mHeight = (mWidth * (videoHeight.toFloat() / videoWidth.toFloat())).toInt()
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            }
        }
        setMeasuredDimension(mWidth, mHeight)
    }
}
