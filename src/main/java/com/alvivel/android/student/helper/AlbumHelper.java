/*
 * Returns the API service's single-track album request for an album id and type as an Observable,
 * without changing it.
 */
package com.alvivel.android.student.helper;

import io.reactivex.Observable;

public class AlbumHelper extends BaseApiHelper {

  public static AlbumHelper getInstance() {
    return (AlbumHelper) BaseHelper.getInstance();
  }

  public Observable fetchSingleTrackAlbum(String albumId, String type) {
    return getApiService().getSingleTrackAlbum(albumId, type);
  }
}
