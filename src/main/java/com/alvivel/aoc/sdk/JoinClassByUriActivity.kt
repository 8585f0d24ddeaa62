/*
 * Joins a class from a launching URI. It reads the token, user and lesson values from the query
 * string and stores the user values through RoomLauncher. If a lessonID is present it enters that
 * room. The outcome goes to the AocSDK singleton: notifyState on success, or notifyError with a
 * numeric code. The activity then finishes in each of these outcomes. The dialog and settings
 * helpers close the activity once the user picks an option.
 */
package com.alvivel.aoc.sdk

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import app.room.RoomLauncher
import app.util4.Logger
import com.alvivel.android.aoc.R
import com.alvivel.android.aoc.helper.NeedUpgradeException
import com.alvivel.android.aoc.helper.PermissionDeniedException
import com.alvivel.android.aoc.helper.PermissionRationaleException
import com.alvivel.android.aoc.model.AocEventLogger
import com.alvivel.android.utils.Utils
import retrofit2.HttpException

/**
 * 通过 Uri 加入课堂界面
 */
internal class JoinClassByUriActivity : AppCompatActivity() {

    /**
     * super is not called, so the back key only writes two log lines and the activity stays open.
     */
    override fun onBackPressed() {
        Logger.log(this, "JoinClassByUriActivity onBackPressed")
        Logger.log(AocEventLogger, "JoinClassByUriActivity onBackPressed")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.aoc_activity_join_by_uri)

        handAction(intent)
    }


    private fun handAction(intent: Intent) {
        Logger.log(this, "join room url：${intent.data}")

        // With no data URI, nothing is saved or reported and the activity stays open.
        intent.data?.let {
            // Absent query parameters come back as null, and the values are stored without checks.
            val token = it.getQueryParameter("token")
            val userUUID = it.getQueryParameter("userUUID")
            val phoneNumber = it.getQueryParameter("phoneNumber")
            val channelId = it.getQueryParameter("lessonID")
            val displayName = it.getQueryParameter("displayName")

            // the first parameter keeps its default value
            RoomLauncher.saveUserInfo(
                    userUUID = userUUID,
                    token = token,
                    displayName = displayName,
                    phoneNumber = phoneNumber
            )
            // showDeviceCheck returns false, so the room is entered whenever lessonID is present.
            if (!showDeviceCheck() && channelId != null) {
                RoomLauncher.enterRoom(this, channelId)
                        .subscribe({

                            AocSDK.getInstance().notifyState(AocSDK.JoinState.JOIN_STATE_SUCCESS)
                            finish()
                        }, { throwable: Throwable ->
                            throwable.printStackTrace()
                            // The HTTP status picks the code; for example, a 404 response gives
                            // 1002, a 401 gives 1001, and a 418 falls to 1004.
                            val error = when (throwable) {
                                is HttpException -> {
                                    when (throwable.code()) {
                                        401 -> 1001
                                        409 -> 1005
                                        406 -> 1003
                                        500, 403, 404 -> 1002
                                        else -> 1004
                                    }
                                }
                                is PermissionDeniedException, is PermissionRationaleException -> {
                                    100
                                }
                                is NeedUpgradeException -> {
                                    // The upgrade callback runs before notifyError(2), so
                                    // listeners see the version and description first.
                                    AocSDK.getInstance().joinClassCallback.onNeedUpdate(
                                            throwable.version,
                                            throwable.desc
                                    )
                                    2
                                }
                                else -> 9999
                            }
                            AocSDK.getInstance().notifyError(error)
                            finish()
                        })
            }
            // This case excludes the enterRoom branch above, so exactly one report is made per URI
            // that has data.
            if (channelId == null) {
                AocSDK.getInstance().notifyError(9999)
                finish()
            }
        }
    }

    private fun showDeviceCheck(): Boolean {
        return false
    }

    private fun showVideoLessonPermissionDeniedDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setCancelable(false)
        builder.setMessage(getString(R.string.aoc_request_permission_content))
        builder.setTitle(getString(R.string.aoc_request_permission_title))
        // The positive button carries the cancel label and only closes the dialog and activity;
        // the negative one opens app settings first.
        builder.setPositiveButton(getString(R.string.aoc_cancel)) { dialog, _ ->
            run {
                dialog.dismiss()
                finish()
            }
        }
        builder.setNegativeButton(getString(R.string.aoc_go_setting)) { dialog, _ ->
            run {
                dialog.dismiss()
                jumpToAppDetailSetting()
                finish()
            }
        }
        builder.show()
    }

    private fun jumpToAppDetailSetting() {
        val intent =
                Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:" + Utils.getApp().packageName)
                )
        // NEW_TASK lets the settings screen start in its own task, since this activity finishes
        // right after.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            // A negative request code means no result is delivered back, so this acts like a plain
            // startActivity call.
            startActivityForResult(intent, -1)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

const val KEY_SHOW_CHECK_DEVICE = "show_device_check"
