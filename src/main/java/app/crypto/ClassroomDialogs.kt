/*
 * Extension functions on RoomActivity for classroom UI. They build Alo7Dialog confirmations, an
 * in-layout toast overlay, the class-end banner and the customer-service sheet. They also look up
 * participants in the activity's session-keyed map. Most exit paths end in finish(), and
 * showExitClassroomDialog also sets an activity result first. The dialogs hold no shared state
 * apart from the activity itself.
 */
package app.crypto

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import app.animation.WobbleAnimator
import app.aoc.wall.CustomerServiceListener
import app.aoc.web.TipsView
import app.binding.ToastBinding
import com.alvivel.android.alo7dialog.Alo7Dialog
import com.alvivel.android.aoc.R
import com.alvivel.android.aoc.activity.CustomerServiceActivity
import com.alvivel.android.aoc.activity.RoomActivity
import com.alvivel.android.aoc.model.AocEventLogger
import com.alvivel.android.aoc.model.BaseUserModel
import com.alvivel.android.aoc.view.CustomerServiceDialog
import com.alvivel.logcollector.LogCollector
import classroom.HelpActions

fun RoomActivity.showLoadCoursewareErrorDialog() {
    // The dialog is posted to the UI thread, so this may be called from a background callback.
    runOnUiThread {
        val dialog = Alo7Dialog(this)
        dialog.setMessage(getString(R.string.aoc_load_courseware_error))
            .setLeftButton(getString(R.string.aoc_knows)) { _, _ ->
                dialog.dismiss()
                // "Knows" closes the room, while the right button only dismisses the dialog.
                finish()
            }
            .setRightButton(getString(R.string.aoc_cancel)) { _, _ ->
                dialog.dismiss()
            }
            .show()
    }
}

/**
 * Retry only dismisses the dialog. Any reconnect must be driven elsewhere.
 */
fun RoomActivity.showReConnectionDialog() {
    val dialog = Alo7Dialog(this)
    dialog.setTitleText(getString(R.string.aoc_network_lost))
        .setMessage(getString(R.string.aoc_network_bad_des))
        .setRightButton(getString(R.string.aoc_exit_classroom)) { _, _ ->
            dialog.dismiss()
            finish()
        }
        .setLeftButton(getString(R.string.aoc_retry)) { _, _ ->
            dialog.dismiss()
        }
        .show()
}

/**
 * Inflates a toast overlay into the content root. When both is true, it shows cancel plus OK
 * instead of a single button. exitClassroom decides whether the active button finishes the
 * activity or just removes the overlay.
 */
fun RoomActivity.showToast(message: String, exitClassroom: Boolean = true, both: Boolean = false) {
    val rootView = findViewById<ViewGroup>(android.R.id.content)
    // At most one toast overlay exists at a time. A second call is ignored while one is attached.
    if (rootView.findViewById<View>(R.id.toastView) != null) {
        return
    }

    val binding = ToastBinding.inflate(layoutInflater, rootView, true)
    binding.toastLabel.text = message
    if (both) {
        binding.toastButton.hide()
        binding.cancelButton.show()
        binding.okButton.show()
        binding.cancelButton.setOnClickListener {
            rootView.removeView(binding.frameLayout)
        }
    }

    // In two-button mode the OK button carries the exit or dismiss action. Otherwise the single
    // toast button does.
    val targetButton = if (both) binding.okButton else binding.toastButton
    if (exitClassroom) {
        // Hard-coded label for the exit path, not taken from string resources.
        targetButton.text = "退出教室"
        targetButton.setOnClickListener {
            finish()
        }
    } else {
        targetButton.text = "知道了"
        targetButton.setOnClickListener {
            rootView.removeView(binding.frameLayout)
        }
    }
}

/**
 * Two-step lookup: pid to session ID, then session ID to participant. An unknown pid is looked up
 * under an empty key instead of null.
 */
fun RoomActivity.findUserByPid(pid: String): BaseUserModel? {
    val participantMap = getParticipantsBySession()
    val sessionId = getPidToSession()[pid]
    return participantMap[sessionId.orEmpty()]
}

/**
 * Treats the uid as a key of the same session-keyed map used by findUserByPid.
 */
fun RoomActivity.findUserByUid(uid: String): BaseUserModel? {
    return getParticipantsBySession()[uid]
}

fun RoomActivity.showClassEndBanner(container: ViewGroup) {
    // Tablets get a floating TipsView. Other devices reveal the banner already in the layout.
    if (isPad()) {
        TipsView.Builder(this)
            .setIcon(R.drawable.aoc_icon_bell)
            .setBackground(ContextCompat.getDrawable(this, R.drawable.aoc_bg_gradient_red))
            .setMessage(getString(R.string.aoc_class_end))
            .build()
            .show(container)
    } else {
        // Show the inline banner and start the icon animation once it has been laid out.
        getBindingView().classEndTipsView?.apply {
            show()
            val text = getBindingView().iconBell
            text?.viewTreeObserver?.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener is removed on its first call because global layout fires
                    // repeatedly. Without this, a new wobble animator would start on every layout
                    // pass.
                    text.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val wobbleAnimator = WobbleAnimator.createWobbleAnimator(text)
                    wobbleAnimator.start()
                }
            })
        }
    }
}

/**
 * Unlike showReConnectionDialog, this offers no retry: the only button exits.
 */
fun RoomActivity.showConnectLostDialog() {
    val dialog = Alo7Dialog(this)
    dialog.setTitleText(getString(R.string.aoc_network_lost))
        .setMessage(getString(R.string.aoc_network_bad_des))
        .setMiddleButton(getString(R.string.aoc_exit_classroom)) { _, _ ->
            dialog.dismiss()
            finish()
        }
        .show()
}

fun RoomActivity.showCustomerServiceDialog() {
    val dialog = CustomerServiceDialog()
    dialog.setCustomerServiceListener(object : CustomerServiceListener {
        override fun onEmergencyHelpClick(view: View) {
            // Both actions capture the screen and log an event before acting.
            HelpActions.checkEmergencyState(this@showCustomerServiceDialog)
            captureScreen()
            LogCollector.event("classroom.emergency_help_click", null)
        }

        override fun onOnlineServiceClick(view: View) {
            captureScreen()
            LogCollector.event("classroom.online_service_click", null)
            val intent = Intent(view.context, CustomerServiceActivity::class.java)
            startActivity(intent)
        }
    })
    dialog.show(supportFragmentManager, "customerServiceDialog")
}

/**
 * isOpen chooses between the two confirmation messages. isExpand chooses the result code returned
 * to the caller.
 */
fun RoomActivity.showExitClassroomDialog(isExpand: Boolean, isOpen: Boolean) {
    val dialog = Alo7Dialog(this)
    val message = if (isOpen) {
        getString(R.string.aoc_confirm_exit_classroom)
    } else {
        getString(R.string.aoc_confirm_out_classroom)
    }

    dialog.setMessage(message)
        .setTopImage(R.drawable.aoc_icon_leave)
        .setRightButton(getString(R.string.aoc_exit_classroom)) { _, _ ->
            dialog.dismiss()
            AocEventLogger.logEventWithExtras("exit room", mutableMapOf())
            // RESULT_OK when isExpand is true, RESULT_CANCELED otherwise. It is set before finish
            // so the caller receives it.
            setResult(if (isExpand) Activity.RESULT_OK else Activity.RESULT_CANCELED)
            finish()
        }
        .setRightButtonTextColor(ContextCompat.getColor(this, R.color.aoc_exit_class_blue))
        .setLeftButtonTextColor(ContextCompat.getColor(this, R.color.aoc_exit_class_gray))
        .setLeftButton(getString(R.string.aoc_cancel)) { _, _ ->
            dialog.dismiss()
        }
        .show()
}

fun RoomActivity.showHeadsetOnTip() {
    // Only the button text is set. No click handler is attached here.
    Alo7Dialog(this)
        .setTopImage(R.drawable.aoc_img_hear)
        .setMessage(getString(R.string.aoc_headset_on))
        .setMiddleButtonText(getString(R.string.aoc_stu_roger))
        .show()
}
