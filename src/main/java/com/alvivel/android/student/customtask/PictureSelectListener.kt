package com.alvivel.android.student.customtask

import U5.a_2
import com.huantansheng.easyphotos.models.album.entity.Photo

class PictureSelectListener(private val activity: CustomTaskAnswerActivity) : a_2() {

    override fun a() {
    }

    override fun b(photos: java.util.ArrayList<Photo>, keepOriginal: Boolean) {
        // Earlier pictures are dropped, so the selection replaces rather than adds.
        activity.pictures.clear()
        activity.mAdapter.setPhotos(photos)
        activity.refreshAddPhotoButton()
        activity.refreshPhotoList()
        val resultContent = activity.mAdapter.pictureList
        activity.showLoadingDialog()
        for (i in resultContent.indices) {
            val filePath = resultContent.get(i).path
            // Items without a file path fall back to their URI.
            if (filePath != null) {
                // Only the last item is flagged, so completion is signalled once per batch.
                activity.addImagePath(filePath, i == resultContent.size - 1)
            } else {
                activity.addImageFromUri(resultContent.get(i).uri, i == resultContent.size - 1)
            }
        }
    }
}
