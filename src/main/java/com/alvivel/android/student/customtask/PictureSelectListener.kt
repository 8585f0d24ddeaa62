/*
 * Receives the photo picker's result and passes it to the answer activity. A cancel does nothing.
 * A result replaces the picture list, refreshes the photo UI, then compresses each selected photo.
 */
package com.alvivel.android.student.customtask

import com.huantansheng.easyphotos.callback.SelectCallback
import com.huantansheng.easyphotos.models.album.entity.Photo

class PictureSelectListener(private val activity: CustomTaskAnswerActivity) : SelectCallback() {

    override fun onCancel() {
    }

    override fun onResult(photos: java.util.ArrayList<Photo>, keepOriginal: Boolean) {
        activity.pictures.clear()
        activity.mAdapter.setPhotos(photos)
        activity.updateAddPhotoButton()
        activity.updatePhotoListVisibility()
        // This is read after setPhotos so that it reflects the new selection.
        val resultContent = activity.mAdapter.selectedPhotos
        activity.showLoading()
        // The flag is true only for the last photo. A photo is compressed by path when it has one,
        // otherwise by URI.
        for (i in resultContent.indices) {
            val filePath = resultContent.get(i).path
            if (filePath != null) {
                activity.compressAndAddImagePath(filePath, i == resultContent.size - 1)
            } else {
                activity.compressAndAddImage(resultContent.get(i).uri, i == resultContent.size - 1)
            }
        }
    }
}
