package danmaku

import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * Shows one danmu in a window of the danmu layout.
 */
interface DanMuRenderer {
    fun show(window: ViewGroup, params: FrameLayout.LayoutParams)
}
