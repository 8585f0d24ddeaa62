/*
 * Passes the picker's selected video list to the activity's handleSelectedVideo. Cancelling the
 * picker does nothing.
 */
package com.alvivel.android.student.customtask

import com.huantansheng.easyphotos.callback.SelectCallback
import com.huantansheng.easyphotos.models.album.entity.Photo

class VideoSelectListener(private val activity: CustomTaskAnswerActivity) : SelectCallback() {

    override fun onCancel() {
    }

    override fun onResult(photos: java.util.ArrayList<Photo>, keepOriginal: Boolean) {
        activity.handleSelectedVideo(photos)
    }
}
