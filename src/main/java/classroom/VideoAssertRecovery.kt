/*
 * Checks whether a video's stored asset is available and guides the user through restoring it. The
 * status lookup runs on the io scheduler, and the result is handled on the main thread.
 * "NOT_EXISTS" goes to onError, "RESTORING" shows an information dialog and "GLACIER" offers a
 * recovery request. Applying for recovery reports success through onResult(true), or failure
 * through onResult(false) followed by onError. Cancelling or acknowledging dismisses the dialog
 * and finishes the host Activity, and neither of these paths calls the caller's callbacks.
 */
package classroom

import io.reactivex.android.schedulers.AndroidSchedulers

import com.alvivel.android.alo7dialog.Alo7Dialog
import com.alvivel.android.aoc.R
import com.alvivel.android.aoc.model.Datas
import com.alvivel.android.aoc.model.obj.VideoAssertStatus
import com.alvivel.logcollector.LogCollector

import android.app.Activity
import android.content.Context
import android.content.DialogInterface

import io.reactivex.schedulers.Schedulers

object VideoAssertRecovery {
  @JvmStatic
  fun checkVideoAssert(videoPath: String, context: Context, onResult: (Boolean) -> Unit, onError: (Throwable) -> Unit) {
    // A failed lookup goes straight to onError without showing any dialog.
    Datas.checkVideoAssertStatus(videoPath)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({ status -> handleAssertStatus(onError, context, videoPath, onResult, status) }, { e -> onError.invoke(e) })
  }

  // Any other status is ignored.
  private fun handleAssertStatus(
    onError: (Throwable) -> Unit,
    context: Context,
    videoPath: String,
    onResult: (Boolean) -> Unit,
    status: VideoAssertStatus
  ) {
    // For example, "RESTORING" only shows a dialog, so neither onResult nor onError is called on
    // that branch.
    when (status.status) {
      "NOT_EXISTS" -> onError.invoke(IllegalStateException("no exist video assert"))
      "RESTORING" -> showRetrievingDialog(context)
      "GLACIER" -> showRecoverDialog(context, status, videoPath, onResult, onError)
    }
  }

  private fun showRecoverDialog(
    context: Context,
    status: VideoAssertStatus,
    videoPath: String,
    onResult: (Boolean) -> Unit,
    onError: (Throwable) -> Unit
  ) {
    // This event is logged every time the recovery dialog is shown.
    LogCollector.event("classroom.video_unavailable_impression", "impression")
    val dialog = Alo7Dialog(context)
    // The branch is chosen by status, but the message is chosen by storageClass. "GLACIER" gets
    // the glacier text, and any other value gets the deep-archive text.
    val isGlacier = status.storageClass == "GLACIER"
    dialog.setTitleText(context.getString(R.string.aoc_recover_video_assert_title))
      .setMessage(
        context.getString(
          if (isGlacier)
            R.string.aoc_glacier_assert_recover_content
          else
            R.string.aoc_deep_archive_recover_content
        )
      )
      .setRightButton(context.getString(R.string.aoc_cancel)) { di, i ->
        dismissAndExit(dialog, context, di, i)
      }
      .setLeftButton(context.getString(R.string.aoc_apply_recover_video_assert)) { di, i ->
        requestRecovery(videoPath, dialog, onResult, onError, di, i)
      }
      .show()
  }

  private fun requestRecovery(
    videoPath: String,
    dialog: Alo7Dialog,
    onResult: (Boolean) -> Unit,
    onError: (Throwable) -> Unit,
    di: DialogInterface,
    i: Int
  ) {
    LogCollector.event("classroom.video_request_click", "apply")
    // No schedulers are set here, so these callbacks run on whichever thread the recovery source
    // signals on.
    Datas.recoverVideoAssert(videoPath)
      .subscribe(
        { onResult.invoke(true) },
        { e ->
          onResult.invoke(false)
          onError.invoke(e)
        }
      )
    // The dialog closes right after the request is subscribed, not when it completes.
    dialog.dismiss()
  }

  private fun dismissAndExit(dialog: Alo7Dialog, context: Context, di: DialogInterface, i: Int) {
    dialog.dismiss()
    // The Activity is finished only when the context is one. Otherwise only the dialog closes.
    if (context is Activity) {
      context.finish()
    }
  }

  private fun showRetrievingDialog(context: Context) {
    // This event is logged every time the restoring dialog is shown.
    LogCollector.event("classroom.video_retrieve_impression", "impression")
    val dialog = Alo7Dialog(context)
    dialog.setTitleText(context.getString(R.string.aoc_recovering_video_assert_title))
      .setMessage(context.getString(R.string.aoc_recovering_video_assert_content))
      .setMiddleButton(context.getString(R.string.aoc_knows)) { di, i ->
        acknowledgeAndExit(dialog, context, di, i)
      }.show()
  }

  private fun acknowledgeAndExit(dialog: Alo7Dialog, context: Context, di: DialogInterface, i: Int) {
    dialog.dismiss()
    // As with cancelling, a context that is not an Activity leaves the screen open once the dialog
    // closes.
    if (context is Activity) {
      context.finish()
    }
  }
}
