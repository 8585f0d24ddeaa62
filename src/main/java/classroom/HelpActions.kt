/*
 * Runs the classroom emergency-help dialog flow. checkEmergencyState sets the API token, then
 * handles each boolean from RoomLauncher.settingsSource on the main thread: true opens the
 * emergency dialog and false opens the help-received dialog. In the emergency dialog, the left
 * button logs a cancel event and closes it. The right button logs a confirm event and calls
 * fetchSettings, which leads to the help-received dialog. That dialog's middle button logs a
 * resolved event, fires fetchUserSettings and closes.
 */
package classroom

import app.room.RoomLauncher

import io.reactivex.android.schedulers.AndroidSchedulers

import com.alvivel.android.alo7dialog.Alo7Dialog
import com.alvivel.android.aoc.R
import com.alvivel.android.aoc.model.ApiClient
import com.alvivel.android.student.util.CurrentUserUtil
import com.alvivel.logcollector.LogCollector

import app.util4.Logger

import android.content.Context
import android.content.DialogInterface

import org.json.JSONObject

object HelpActions {
  @JvmStatic
  fun checkEmergencyState(context: Context) {
    // Help is asked for from lesson pages too, before any class has set the client's token.
    ApiClient.token = CurrentUserUtil.getAccessToken().orEmpty()
    // Each emitted value opens another dialog, so it is observed on the main thread where the
    // dialog is built. Errors are logged with a new Throwable so the log records this call site's
    // stack.
    RoomLauncher.settingsSource
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({ canSendHelp -> applyEmergencyState(context, canSendHelp) }) { e ->
        Logger.error(this, e.toString(), Throwable())
      }
  }

  /**
   * For example, true leads to the emergency dialog with its cancel and confirm buttons, and false
   * leads to the help-received dialog.
   */
  private fun applyEmergencyState(context: Context, canSendHelp: Boolean) {
    if (canSendHelp) {
      showEmergencyDialog(context)
    } else {
      showHelpReceivedDialog(context)
    }
  }

  private fun showEmergencyDialog(context: Context) {
    // The button lambdas capture this reference so that each handler can dismiss the dialog
    // itself.
    val dialog = Alo7Dialog(context)
    dialog.setTitleText(context.getString(R.string.aoc_emergency_help))
      .setMessage(context.getString(R.string.aoc_cannot_attend_class_confirm))
      .setLeftButton(context.getString(R.string.aoc_issue_resolved)) { di, i ->
        cancelEmergency(dialog, di, i)
      }
      .setRightButton(context.getString(R.string.aoc_call_service_contact)) { di, i ->
        confirmEmergency(context, dialog, di, i)
      }
      .show()
  }

  private fun cancelEmergency(dialog: Alo7Dialog, di: DialogInterface, i: Int) {
    LogCollector.event("classroom.emergency_help_cancel_click", null)
    dialog.dismiss()
  }

  // Success and failure both lead to the "help received" dialog.
  private fun confirmEmergency(context: Context, dialog: Alo7Dialog, di: DialogInterface, i: Int) {
    LogCollector.event("classroom.emergency_help_confirm_click", null)
    // The reply is observed on the main thread because both outcomes open a new dialog.
    RoomLauncher.fetchSettings()
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({ response -> finishEmergency(context, dialog, response) }, { e ->
        finishEmergencyOnError(context, dialog, e)
      })
  }

  private fun finishEmergency(context: Context, dialog: Alo7Dialog, response: JSONObject) {
    // The help-received dialog opens before the emergency dialog is dismissed, so the user moves
    // straight from one to the other.
    showHelpReceivedDialog(context)
    dialog.dismiss()
  }

  private fun finishEmergencyOnError(context: Context, dialog: Alo7Dialog, e: Throwable) {
    showHelpReceivedDialog(context)
    dialog.dismiss()
  }

  private fun showHelpReceivedDialog(context: Context) {
    val dialog = Alo7Dialog(context)
    dialog.showCloseButton().setTitleText(context.getString(R.string.aoc_emergency_help))
      .setMessage(context.getString(R.string.aoc_received_help))
      .setMiddleButton(context.getString(R.string.aoc_cancel_help)) { di, i ->
        resolveEmergency(dialog, di, i)
      }.show()
  }

  private fun resolveEmergency(dialog: Alo7Dialog, di: DialogInterface, i: Int) {
    LogCollector.event("classroom.emergency_help_resolved_click", null)
    // The emergency dialog is dismissed without waiting for this request. Its result does not
    // change the UI, and a failure only prints a stack trace.
    RoomLauncher.fetchUserSettings().subscribe({}, { e -> e.printStackTrace() })
    dialog.dismiss()
  }
}
