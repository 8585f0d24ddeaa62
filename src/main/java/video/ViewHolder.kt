package video

import android.content.Context
import android.view.SurfaceView
import android.view.View

/**
 * One render view per stream id, made on first use and kept until release.
 */
class ViewHolder(private val context: Context) {
    private val views = mutableMapOf<String, View>()

    /** The render view of [streamId]; the first call decides the view, later fit modes reuse it. */
    fun getView(streamId: String, fitMode: Int = 1): View {
        return views.getOrPut(streamId) {
            SurfaceView(context.applicationContext).apply { tag = streamId }
        }
    }

    fun release() {
        views.clear()
    }
}
