/*
 * A centred background picture with an optional caption. Two presets pair a caption with one of
 * two fixed drawables. The third option shows any image resource and hides the caption. The
 * content is inflated once in the constructor and held through its view binding.
 */
package com.alvivel.android.aoc.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.alvivel.android.aoc.databinding.AocLayoutBaseBackgroudImgBinding
import app.crypto.setGone
import app.crypto.show
import com.alvivel.android.aoc.R

class BaseBackgroundImg : FrameLayout {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Only constructors with attributes exist. This view is meant to come from XML or be built
     * with an explicit attribute set.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
            context,
            attrs,
            defStyle
    ) {
        initLayout()
    }

    private lateinit var viewBinding: AocLayoutBaseBackgroudImgBinding

    /**
     * Inflating with a null parent and attachToRoot false, then adding with explicit WRAP_CONTENT
     * params and CENTER gravity, keeps the content centred whatever root params the layout file
     * declares.
     */
    private fun initLayout() {
        val inflater = LayoutInflater.from(context)
        viewBinding = AocLayoutBaseBackgroudImgBinding.inflate(inflater, null, false)
        val layout = viewBinding.root
        val layoutParams = LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.gravity = Gravity.CENTER
        addView(layout, layoutParams)
    }

    fun showTextBackgroundOne(string: String) {
        viewBinding.describe.setText(string)
        viewBinding.describe.show()
        viewBinding.backImage.setImageResource(R.drawable.aoc_img_screen_base_bg_1)
    }

    fun showTextBackgroundTwo(string: String) {
        viewBinding.describe.setText(string)
        viewBinding.describe.show()
        viewBinding.backImage.setImageResource(R.drawable.aoc_img_screen_base_bg_2)
    }

    /**
     * The caption is hidden here so text left over from an earlier preset call does not show over
     * an unrelated image.
     */
    fun setBackgroundImage(bgImageRes: Int) {
        viewBinding.describe.setGone()
        viewBinding.backImage.setImageResource(bgImageRes)
    }

}
