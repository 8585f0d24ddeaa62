package com.alvivel.android.student.customtask

import U5.a_2
import com.huantansheng.easyphotos.models.album.entity.Photo

class VideoSelectListener(private val activity: CustomTaskAnswerActivity) : a_2() {

    /**
     * Nothing happens when the selection is cancelled.
     */
    override fun a() {
    }

    /**
     * The whole selected list is handed on unfiltered.
     */
    override fun b(photos: java.util.ArrayList<Photo>, keepOriginal: Boolean) {
        activity.onVideoSelected(photos)
    }
}
