package app.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieListener
import engine.EngineObject
import player.AudioPlayer
import prefs.DefaultPrefs
import java.io.File
import java.io.FileInputStream

/**
 * Plays the classroom's named reward animations (a lottie file over a tile) and their sounds
 * (an effect through the RTC engine, so it mixes with the call's audio). A name is looked up
 * first among the files InstructionModule downloaded (recorded under "<name>_lottie" and
 * "<name>_audio"), then among the app's assets.
 */
object AnimationPlayer {

    /** The names the app ships itself; InstructionModule downloads only the others. */
    val instructionNames: Set<String> = setOf("star_me_1", "star_me_2", "star_others", "answer")

    private const val DEFAULT_VOLUME = 45

    private fun localFile(key: String): File? {
        val path = DefaultPrefs.getString(key, "")
        if (path.isNullOrEmpty()) {
            return null
        }
        val file = File(path)
        return if (file.isFile) file else null
    }

    /** Plays [name] once in a view added to [container]; the view removes itself at the end. */
    @JvmOverloads
    fun playAnimation(
        name: String,
        container: ViewGroup,
        context: Context,
        layoutParams: ViewGroup.LayoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        ),
        index: Int = -1,
        onEnd: (() -> Unit)? = null
    ) {
        val view = LottieAnimationView(context)
        var ended = false
        val finish = {
            if (!ended) {
                ended = true
                container.removeView(view)
                onEnd?.invoke()
            }
        }
        view.setFailureListener(LottieListener<Throwable> { finish() })
        view.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                finish()
            }

            override fun onAnimationCancel(animation: Animator) {
                finish()
            }
        })
        val file = localFile(name + "_lottie")
        if (file != null) {
            view.setAnimation(FileInputStream(file), file.absolutePath)
        } else {
            view.setAnimation("lottie_animation/$name.json")
        }
        view.repeatCount = 0
        // An index outside the container's children puts the animation on top.
        val position = if (index in 0..container.childCount) index else -1
        container.addView(view, position, layoutParams)
        view.playAnimation()
    }

    /** Plays the sound of [name] as an engine effect at [volume] (0-100). */
    fun playAudio(name: String, engine: EngineObject, volume: Int) {
        val player = engine as? AudioPlayer ?: return
        val path = localFile(name + "_audio")?.absolutePath ?: "/assets/animation/audio/$name.mp3"
        player.playEffect(name.hashCode(), path, 0, volume, 0)
    }

    /** Plays [name]'s sound and its animation at child [index] of [container], then [onEnd]. */
    fun playAnimationWithConfig(
        name: String,
        engine: EngineObject,
        container: ViewGroup,
        context: Context,
        index: Int,
        onEnd: () -> Unit
    ) {
        playAudio(name, engine, DEFAULT_VOLUME)
        playAnimation(
            name, container, context,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT),
            index, onEnd
        )
    }

    fun playAnimationWithCallback(
        name: String,
        engine: EngineObject,
        container: ViewGroup,
        context: Context,
        onEnd: () -> Unit
    ) = playAnimationWithConfig(name, engine, container, context, -1, onEnd)

    fun playAnimationWithAudio(
        name: String,
        engine: EngineObject,
        container: ViewGroup,
        context: Context,
        onEnd: () -> Unit
    ) = playAnimationWithConfig(name, engine, container, context, -1, onEnd)
}
