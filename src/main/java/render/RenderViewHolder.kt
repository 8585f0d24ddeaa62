/*
 * Caches one VideoCanvas per stream id and creates a renderer view on the first request, while
 * clear empties the cache so later calls build new views.
 */
package render

import android.content.Context
import engine.RenderViewProvider
import io.agora.rtc.RtcEngine
import io.agora.rtc.video.VideoCanvas

class RenderViewHolder(private var context: Context) : RenderViewProvider {

    private val canvases = mutableMapOf<String, VideoCanvas>()

    fun clear() {
        canvases.clear()
    }

    override fun getRenderView(streamId: String, renderMode: Int): VideoCanvas {
        return canvases[streamId] ?: RtcEngine.CreateRendererView(context.applicationContext).run {
            tag = streamId
            // Mode 1 selects hidden rendering and any other value selects fit, and the stream id
            // must parse as an integer or toInt throws.
            val canvas = VideoCanvas(this, if (renderMode == 1) VideoCanvas.RENDER_MODE_HIDDEN else
                VideoCanvas.RENDER_MODE_FIT, streamId.toInt())
            canvases.put(streamId, canvas)
            canvas
        }
    }
}
