package com.alvivel.android.student.helper;

import y7.n_2;

public class AlbumHelper extends BaseApiHelper {

  public static AlbumHelper getInstance() {
    return (AlbumHelper) BaseHelper.getSharedInstance();
  }

  /**
   * Passes the album id and type to the API unchanged.
   */
  public n_2 fetchSingleTrackAlbum(String albumId, String type) {
    return getApiService().getSingleTrackAlbum(albumId, type);
  }
}
