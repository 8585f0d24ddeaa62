/*
 * A black media frame that builds its player on demand from a vendor code. It inserts the player's
 * render view under the inflated overlay and forwards player callbacks to one outside observer.
 * Call initPlayer before any other player method, detach or release, because the player is a
 * lateinit field and reading it earlier throws. The overlay's mute button toggles the player's
 * mute state and mirrors it in the button's selected state.
 */
package com.alvivel.android.aoc.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.VideoView
import com.alvivel.android.aoc.R
import com.alvivel.aoc.engine.common.EngineType
import media.AbstractMediaPlayer
import media.MediaPlayerObserver
import media.VideoViewMediaPlayer

class AocMediaPlayerView : FrameLayout {

    private lateinit var player: AbstractMediaPlayer

    private var observer: MediaPlayerObserver? = null

    private var renderView: View? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflateLayout(context)
    }

    /**
     * The Agora player is loaded by reflection, so this code builds even when that class is
     * absent. Any failure to find or construct it, and every other vendor code, falls back to a
     * VideoView-based player.
     */
    private fun createPlayer(playerVendorCode: String?, context: Context): AbstractMediaPlayer {
        var player: AbstractMediaPlayer
        if (playerVendorCode == EngineType.AGORA.code) {
            val surfaceView = SurfaceView(context)
            player = try {
                Class.forName("com.alvivel.aoc.agora.AgoraMediaPlayer").getConstructor(Context::class.java, View::class.java)
                    .newInstance(context, surfaceView) as AbstractMediaPlayer
            } catch (e: Exception) {
                VideoViewMediaPlayer(VideoView(context))
            }
        } else {
            player = VideoViewMediaPlayer(VideoView(context))
        }
        return player
    }

    private fun inflateLayout(context: Context) {
        setBackgroundColor(Color.BLACK)
        inflate(context, R.layout.aoc_layout_media_player, this)

    }

    fun release() {
        player.destroy()
        removeView(renderView)
    }

    fun initPlayer(vendorCode: String) {
        setupPlayer(vendorCode)
    }

    /**
     * Uses the application context so the player does not hold on to the hosting activity.
     */
    private fun setupPlayer(vendorCode: String) {
        val ctx = context.applicationContext
        player = createPlayer(vendorCode, ctx)

        renderView = player.renderView.apply {
            id = R.id.aoc_video_player
        }
        val params = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        params.gravity = Gravity.CENTER_VERTICAL
        // Index 0 puts the render view at the bottom of the FrameLayout's z-order, under the
        // inflated overlay controls such as the mute button.
        addView(renderView, 0, params)

        player.setObserver(object : MediaPlayerObserver {
            override fun onEvent(key: String, value: Int) {
                observer?.onEvent(key, value)
            }

            // The current mute state is applied again on every state change, so a player that
            // resets audio when its state changes keeps the user's choice.
            override fun onStateChanged(key: String, value: Int) {
                if (value == 1) {
                    renderView
                }
                observer?.onStateChanged(key, value)
                player.mute(player.isMute)
            }
        })

        // Reads the current state, flips it, and marks the button selected when the player is now
        // muted.
        findViewById<ImageView>(R.id.muteMVButton).setOnClickListener {
            val mute: Boolean = player.isMute
            player.mute(!mute)
            it.isSelected = !mute
        }
    }

     fun openVideo(url: String) {
        player.openVideo(url, 0L, 100)
    }

    fun startPlayback(): Int {
        return player.playVideo()
    }

    fun stopPlayback(): Int {
        return player.stopVideo()
    }

    fun setObserver(observer: MediaPlayerObserver) {
        this.observer = observer
    }

    /**
     * Stops playback but does not destroy the player; freeing it is left to release().
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        player.stopVideo()
    }
}
