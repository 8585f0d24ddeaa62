/*
 * Reports a play of a course album to the shared ASApiService. getInstance21 still returns a
 * CourseAlbumHelper because BaseHelper picks the class from the calling frame, not from the method
 * name.
 */
package com.alvivel.android.student.helper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class CourseAlbumHelper extends BaseApiHelper {

  public static CourseAlbumHelper getInstance21() {
    return (CourseAlbumHelper) BaseHelper.getInstance();
  }

  public void recordCoursePlayCount(String id) {
    HashMap<String, String> params = new HashMap<>();
    // Same report shape as AudioHelper.recordPlayCount, but with the resource type "CourseAlbum".
    params.put("resourceType", "CourseAlbum");
    params.put("resourceId", id);

    // Subscribes here as fire-and-forget, and errors are ignored.
    getApiService().increasePlayCount(params)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(() -> { }, throwable -> { });
  }
}
