/*
 * Builds the tile for one classroom participant and keeps it in sync with that participant's
 * state. It inflates item_user_session, fills the tile according to user.type, and owns an Agora
 * renderer SurfaceView. Whether that surface sits inside the tile follows the online, show and
 * video-muted flags. Each property setter stores its field and updates the views at once, and
 * several of them call reloadView. Views attached later through setItemView and
 * setPhoneVoiceButton only follow changes made after they are attached, so both methods re-apply
 * the participant's mute state. tempMuteState and muteState form a one-slot save and restore pair.
 */
package com.alvivel.android.aoc.vm

import android.content.Context
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.alvivel.android.aoc.R
import com.alvivel.android.aoc.helper.AocHelper
import io.agora.rtc.IRtcEngineEventHandler.RemoteVideoStats
import com.alvivel.android.aoc.model.obj.AUser
import com.alvivel.android.aoc.view.MeMicroView
import io.agora.rtc.RtcEngine
import io.agora.rtc.video.VideoCanvas
import kotlin.math.min

/**
 * myself marks the local user: for type 1 it sets the media-overlay Z-order, and it skips the
 * answering animation and the back-image swap in isShow.
 */
class AUserSession(val context: Context, val user: AUser, val myself: Boolean) {
    companion object {
        /**
         * For a type-3 user whose sessionId equals this value, init shows img_no_courseware
         * instead of img_wait.
         */
        const val mockScreenId: Int = -999999
    }

    /**
     * Creates the tile for a remote user.
     */
    constructor(context: Context, user: AUser) : this(context, user, false)

    private var voiceButton: ImageView? = null
    var isAnswer = false
        set(value) {
            field = value
            // Outside the simple layout the field is stored but no view changes.
            if (!AocHelper.isSimpleLayout(context)) return
            if (!myself) {
                itemView.findViewById<LottieAnimationView>(R.id.lottie_answering)?.let {
                    AocHelper.playAnimation(it, value)
                }
            }
            // Starting an answer stops the others-speaking animation; ending one leaves it as it
            // is.
            if (value) {
                itemView.findViewById<LottieAnimationView>(R.id.lottie_others_speaking)?.let {
                    AocHelper.playAnimation(it, false)
                }
            }
            microPhoneView?.setAnsweringActive(value)
        }
    /**
     * Only read by studentPreView; nothing in this class sets it.
     */
    var joined: Boolean = false

    //mute
    var isMuted: Boolean = false
        get() = when (muteState) {
            "0" -> false
            "1" -> true
            "2" -> true
            "4" -> true
            "5" -> false
            else -> false
        }

    /**
     * These are null until setItemView binds them, so setters reach them through safe calls.
     */
    private var nameView: TextView? = null
    private var starView: TextView? = null
    private var microPhoneView: MeMicroView? = null

    var isCameraOn: Boolean = true
        set(value) {
            field = value
            // The surface is detached first so it can be re-inserted at a different index below.
            if (videoView.parent != null) {
                itemView.removeView(videoView)
            }
            // Type 2 and type 1 swap backView between a normal and a camera-off drawable; other
            // types keep their image.
            if (user.type == 2) {
                itemView.findViewById<ImageView>(R.id.backView)?.setImageResource(
                    if (value)
                        R.drawable.bg_man_normal
                    else
                        R.drawable.teacher_camera_off
                )
            } else if (user.type == 1) {
                itemView.findViewById<ImageView>(R.id.backView)?.setImageResource(
                    if (value)
                        R.drawable.bg_boy_normal
                    else
                        R.drawable.student_camera_off
                )

            }
            if (videoView.parent == null && isOnline && isShow && !isVideoMuted) {
                // Camera on inserts the surface at index 1 and camera off at index 0, so it sits
                // above or below the tile's first child; -1, -1 fills the parent in both
                // directions.
                itemView.addView(videoView, if (value) 1 else 0, ViewGroup.LayoutParams(-1, -1))
            }
        }

    val videoView: SurfaceView = RtcEngine.CreateRendererView(context.applicationContext)
    /**
     * Binds videoView to the stream whose uid is user.sessionId, using render mode 1.
     */
    val canvas: VideoCanvas = VideoCanvas(videoView, 1, user.sessionId.toInt())

    /**
     * Called from reloadView only for type-1 users outside the simple layout.
     */
    var refreshStudentListView: IRefreshStudentListView? = null
    var refreshStudentMySelf: IRefreshStudentMySelf? = null

    /**
     * Assigned once at the end of init; every setter looks its child views up inside it.
     */
    val itemView: ViewGroup

    init {
        val inflater = LayoutInflater.from(context)
        // Inflated without a parent, so itemView must be added to a container before it is
        // visible.
        val itemView = inflater.inflate(R.layout.item_user_session, null) as ViewGroup
        when (user.type) {
            1 -> {
                if (myself) videoView.setZOrderMediaOverlay(true)
                itemView.findViewById<TextView>(R.id.titleLabel).text = user.enName
                // Stars are capped at 99, and a missing participant or amount shows 0; for
                // example, 150 is shown as "99".
                itemView.findViewById<TextView>(R.id.starLabel).text = min(
                    user.participant?.starAmount?.toInt() ?: 0,
                    99
                )
                    .toString()
                itemView.findViewById<ImageView>(R.id.muteButton).visibility = View.VISIBLE
                // Selected only for states "1" and "2", although isMuted also treats "4" as muted.
                itemView.findViewById<ImageView>(R.id.muteButton).isSelected =
                    "1" == user.participant?.muteState || "2" == user.participant?.muteState
            }
            2 -> {
                itemView.findViewById<TextView>(R.id.titleLabel).text = user.enName
                itemView.findViewById<TextView>(R.id.starLabel).visibility = View.GONE
                itemView.findViewById<ImageView>(R.id.starImageView).visibility = View.GONE
                itemView.findViewById<ImageView>(R.id.muteButton).visibility = View.GONE
                itemView.findViewById<ImageView>(R.id.backView).setImageResource(R.drawable.bg_man_normal)
                videoView.setZOrderMediaOverlay(true)
            }
            3 -> {
                itemView.findViewById<TextView>(R.id.titleLabel).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.starLabel).visibility = View.GONE
                itemView.findViewById<ImageView>(R.id.starImageView).visibility = View.GONE
                // Zero margins, so the centred placeholder touches no edge offset.
                val paddingSize = 0

                (itemView.findViewById<ImageView>(R.id.backView).layoutParams as ConstraintLayout.LayoutParams).let {
                    it.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    it.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    it.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    it.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    it.topMargin = paddingSize
                    it.leftMargin = paddingSize
                    it.width = ConstraintLayout.LayoutParams.WRAP_CONTENT
                    it.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
                }
                itemView.findViewById<ImageView>(R.id.backView).scaleType = ImageView.ScaleType.CENTER
                itemView.findViewById<ImageView>(R.id.backView).setImageResource(
                    if (user.sessionId == mockScreenId.toString())
                        R.drawable.img_no_courseware
                    else
                        R.drawable.img_wait
                )
            }
        }
        // Kept disabled for every type until isOnline becomes true.
        itemView.findViewById<ImageView>(R.id.muteButton).isEnabled = false
        // The local val shadows the property, and the property has to be assigned here because it
        // is a val.
        this.itemView = itemView
    }

    /**
     * Only setItemView calls this, and only in the simple layout.
     */
    private fun hideNameAndStar() {
        itemView.findViewById<TextView>(R.id.titleLabel).visibility = View.GONE
        itemView.findViewById<TextView>(R.id.starLabel).visibility = View.GONE
        itemView.findViewById<ImageView>(R.id.starImageView).visibility = View.GONE
        itemView.findViewById<ImageView>(R.id.muteButton).visibility = View.GONE
    }

    //refresh UI
    private fun reloadView() {
        // The surface is attached only when online, shown and not video-muted, all three; if any
        // flag is false it is removed.
        if (this.isOnline && this.isShow && !this.isVideoMuted) {
            if (videoView.parent == null) this.itemView.addView(
                this.videoView,
                1,
                ViewGroup.LayoutParams(-1, -1)
            )
        } else {
            if (this.videoView.parent != null) this.itemView.removeView(this.videoView)
        }

        // Listeners hear about student tiles only, and only outside the simple layout.
        if (!AocHelper.isSimpleLayout(context) && this.user.type == 1) {
            this.refreshStudentMySelf?.refresh()
            this.refreshStudentListView?.changeNotify()
        }
    }

    // show/hide
    var isShow: Boolean = true
        set(value) {
            field = value
            reloadView()
            // For a remote student the camera-off image appears only when the student is online
            // and hidden. For example, isOnline true with isShow false gives student_camera_off,
            // while an offline student always gets bg_boy_normal.
            if (this.user.type == 1 && !this.myself) {
                val backView = itemView.findViewById<ImageView>(R.id.backView)
                if (backView != null) {
                    backView.setImageResource(
                        if (!this.isOnline || value)
                            R.drawable.bg_boy_normal
                        else
                            R.drawable.student_camera_off
                    )
                }
            }
        }

    var isOnline = false
        set(value) {
            field = value
            // Online marks the back and star images as selected and enables the mute button; going
            // offline undoes this.
            if (value) {
                itemView.findViewById<ImageView>(R.id.backView).isSelected = true
                itemView.findViewById<ImageView>(R.id.starImageView).isSelected = true
                itemView.findViewById<ImageView>(R.id.muteButton).isEnabled = true
            } else {
                itemView.findViewById<ImageView>(R.id.backView).isSelected = false
                itemView.findViewById<ImageView>(R.id.starImageView).isSelected = false
                itemView.findViewById<ImageView>(R.id.muteButton).isEnabled = false
                // Going offline also hides the speaking animation and restores the normal back
                // image for types 1 and 2.
                itemView.findViewById<LottieAnimationView>(R.id.lottie_others_speaking)?.visibility = View.GONE
                when (user.type) {
                    1 -> itemView.findViewById<ImageView>(R.id.backView)
                        .setImageResource(R.drawable.bg_boy_normal)
                    2 -> itemView.findViewById<ImageView>(R.id.backView)
                        .setImageResource(R.drawable.bg_man_normal)
                }
            }
            // reloadView runs last, so the surface follows the new online value.
            reloadView()
        }

    // mute
    var tempMuteState: String = user.participant?.muteState ?: "0"
    /**
     * Defaults to "0" when there is no participant. Each set pushes the state to the microphone
     * view and the voice button (voice_default only for "0") and selects the mute button for any
     * value other than "0".
     */
    var muteState: String = user.participant?.muteState ?: "0"
        set(state) {
            field = state
            microPhoneView?.setMuteType(state)
            voiceButton?.setImageResource(if (state == "0") R.drawable.voice_default else R.drawable.voice_mute)
            itemView.findViewById<ImageView>(R.id.muteButton).isSelected =
                !("0" == state)
        }
    val type: Int
        get() = user.type

    /**
     * The initial value bypasses the setter; init has already written the label.
     */
    var star: Int = user.participant?.starAmount?.toInt() ?: 0
        set(star) {
            // The value is clamped to 0..99, so -3 becomes 0 and 120 becomes 99.
            field = Math.min(Math.max(star, 0), 99)
            // The separate starView is updated only for the local user.
            if (myself && starView != null) {
                starView?.text = field.toString()
            }
            itemView.findViewById<TextView>(R.id.starLabel)
                .text = field.toString()
        }

    internal var videoInfo: RemoteVideoStats? = null
        set(info) {
            val infoLabel = itemView.findViewById<TextView>(R.id.infoLabel)
            if (info != null) {
                info.toString()
                throw NullPointerException()
            }
            infoLabel.text = null
        }
    /**
     * Starts as true, so no video is attached until a caller unmutes it.
     */
    var isVideoMuted: Boolean = true
        set(muted) {
            field = muted
            reloadView()
        }

    /**
     * One listener is shared by three views; views bound after this call do not get it unless
     * muteTap is called again.
     */
    fun muteTap(l: View.OnClickListener) {
        itemView.findViewById<ImageView>(R.id.muteButton).setOnClickListener(l)
        microPhoneView?.setOnClickListener(l)
        voiceButton?.setOnClickListener(l)
    }

    /**
     * Sets the state directly and does not touch tempMuteState.
     */
    fun recoverAIGE(muteState: String) {
        this.muteState = muteState
    }

    /**
     * Calling this twice saves the temporary state. For example, with "0", handTempMuteState("1")
     * saves "0", then handTempMuteState("2") saves "1", so recoverMuteState gives "1".
     */
    fun handTempMuteState(state: String) {
        this.tempMuteState = this.muteState
        this.muteState = state
    }

    /**
     * Before any handTempMuteState call, the saved value is the participant's initial state.
     */
    fun recoverMuteState() {
        this.muteState = this.tempMuteState
    }

    fun refreshStudentListView(refreshStudentListView: IRefreshStudentListView) {
        this.refreshStudentListView = refreshStudentListView
    }

    fun refreshStudentMySelf(refreshStudentMySelf: IRefreshStudentMySelf) {
        this.refreshStudentMySelf = refreshStudentMySelf
    }

    /**
     * Re-applying the participant's mute state gives the new microphone view its look, but it also
     * overwrites any state set since construction.
     */
    fun setItemView(nameView: TextView?, starView: TextView?, microPhoneView: MeMicroView?) {
        this.nameView = nameView
        this.nameView?.text = this.user.enName
        this.starView = starView
        // Reads the participant's amount rather than the star field, so earlier star changes are
        // not shown here.
        this.starView?.text = min(this.user.participant?.starAmount?.toInt() ?: 0, 99).toString()
        this.microPhoneView = microPhoneView
        this.muteState = user.participant?.muteState ?: "0"
        if (AocHelper.isSimpleLayout(context)) this.hideNameAndStar()
    }

    fun setPhoneVoiceButton(voiceButton: ImageView?) {
        // Re-applying the mute state sets the new button's image right away.
        this.voiceButton = voiceButton
        this.muteState = user.participant?.muteState ?: "0"
    }
    /**
     * 看课程预览时的头像
     */
    fun studentPreView() {
        // Only joined users get the preview image; otherwise backView stays unchanged.
        if (joined) {
            this.itemView.findViewById<ImageView>(R.id.backView)
                ?.setImageResource(R.drawable.student_preview)
        }
    }
}
