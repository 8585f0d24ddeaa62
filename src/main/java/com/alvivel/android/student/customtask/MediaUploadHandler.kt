/*
 * Reads the upload and access URLs and the content type from the response meta. It records the
 * access URL in the activity's task answer by media type, then returns the upload of the file at
 * mediaPath to uploadUrl. The answer is changed before the upload is returned, so it holds the URL
 * whether or not the upload later completes.
 */
package com.alvivel.android.student.customtask

import com.alvivel.android.library.model.BaseJsonResponse
import com.alvivel.android.student.model.PictureRes
import com.alvivel.android.student.model.VideoRes
import com.alvivel.android.student.model.VoiceRes
import app.util3.CollectionUtils
import app.upload.FileUploader
import app.util.VideoUtil
import io.reactivex.CompletableSource

/**
 * Stores the access URL of the media in the task answer and starts the upload.
 * Type 0 is a photo, 1 a video, 2 a voice recording and 3 a video cover.
 */
class MediaUploadHandler(private val type: Int, private val activity: CustomTaskAnswerActivity, private val mediaPath: String) : (BaseJsonResponse<*>) -> CompletableSource {

    override fun invoke(response: BaseJsonResponse<*>): CompletableSource {
        val accessUrl: String = BaseJsonResponse.retrieveValueFromMeta(response, "accessUrl")
        val uploadUrl: String = BaseJsonResponse.retrieveValueFromMeta(response, "uploadUrl")
        // A type outside 0 to 3 changes nothing in the answer, but the file is still uploaded.
        if (type == 0) {
            activity.mTaskAnswer.addPhoto(PictureRes(accessUrl))
        } else if (type == 2) {
            // The duration is read from the voice view at the moment the response arrives.
            activity.mTaskAnswer.addVoice(VoiceRes(accessUrl, activity.binding.voiceView.duration))
        } else if (type == 3) {
            // A video and its cover share the first VideoRes. Whichever arrives first creates it,
            // and the other fills in its own field.
            if (CollectionUtils.isEmpty(activity.mTaskAnswer.videos)) {
                activity.mTaskAnswer.videos.add(VideoRes(null, 0, accessUrl))
            } else {
                activity.mTaskAnswer.videos.get(0).cover = accessUrl
            }
        } else if (type == 1) {
            if (CollectionUtils.isEmpty(activity.mTaskAnswer.videos)) {
                activity.mTaskAnswer.videos.add(VideoRes(accessUrl, VideoUtil.getVideoDuration(activity, activity.getVideoPath()), null))
            } else {
                activity.mTaskAnswer.videos.get(0).url = accessUrl
                activity.mTaskAnswer.videos.get(0).duration = VideoUtil.getVideoDuration(activity, activity.getVideoPath())
            }
        }
        val contentType: String = BaseJsonResponse.retrieveValueFromMeta(response, "contentType")
        return FileUploader.uploadFile(uploadUrl, mediaPath, contentType)
    }
}
