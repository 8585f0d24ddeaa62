/*
 * Builds a multipart upload of a recorded audio file with its lesson and activity ids, and passes
 * it to the AIGC API service's upload call.
 */
package com.alvivel.android.student.helper;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import io.reactivex.Observable;

public class AitalkRecordHelper extends AigcApiHelper {

    public static AitalkRecordHelper getInstance() {
        return (AitalkRecordHelper) BaseHelper.getInstance();
    }

    public Observable uploadAitalkRecord(String lessonId, String activityId, File file) {
        // Both ids are sent as plain-text parts.
        RequestBody lessonIdBody = RequestBody.create(lessonId, MediaType.parse("text/plain"));
        RequestBody activityIdBody = RequestBody.create(activityId, MediaType.parse("text/plain"));
        RequestBody audioBody = RequestBody.create(file, MediaType.parse("audio/wav"));
        // The audio goes in form field "file", with the local file name as filename and audio/wav
        // as its type whatever the file holds.
        MultipartBody.Part audioFilePart = MultipartBody.Part.createFormData("file", file.getName(), audioBody);
        return getAigcApiService().uploadAitalkRecord(lessonIdBody, activityIdBody, audioFilePart);
    }
}
