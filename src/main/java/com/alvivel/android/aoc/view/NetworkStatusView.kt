package com.alvivel.android.aoc.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.alvivel.android.aoc.databinding.AocLayoutNetworkStatusBinding

/**
 * The poor-network badge on the local student's tile: status 0 (a good link) hides it, any other
 * status shows its icon and tips.
 */
class NetworkStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = AocLayoutNetworkStatusBinding.inflate(LayoutInflater.from(context), this)

    init {
        visibility = GONE
    }

    fun setConnectStatus(status: Int) {
        visibility = if (status == 0) GONE else VISIBLE
        binding.networkTips.visibility = visibility
    }
}
