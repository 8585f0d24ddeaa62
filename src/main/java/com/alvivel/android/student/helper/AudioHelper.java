/*
 * Requests audio albums and audio details through the shared ASApiService, subscribing on the io
 * scheduler and delivering on the main thread, and builds play-count reports for audio resources.
 */
package com.alvivel.android.student.helper;

import com.alvivel.android.student.model.MediaAlbum;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.HashMap;

public class AudioHelper extends BaseApiHelper {
  public static AudioHelper getInstance() {
    return (AudioHelper) BaseHelper.getInstance();
  }

  public Observable<MediaAlbum> fetchSingleAudioAlbum(
      String filterType, String filterValue, Integer page, Integer size) {
    // Delegates with null category and sub-category filters. The raw Observable from the filtered
    // variant is returned under the MediaAlbum type without any check.
    return fetchSingleAudioAlbumWithFilter(filterType, filterValue, page, size, null, null);
  }

  public Observable fetchSingleAudioAlbumWithFilter(
      String filterType,
      String filterValue,
      Integer page,
      Integer size,
      String filterCategoryId,
      String filterSubCategoryId) {
    return getApiService()
        .getSingleAudioAlbum(
            filterType, filterValue, page, size, filterCategoryId, filterSubCategoryId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  public Observable fetchAudioDetail(String id) {
    return getApiService().getAudioDetail(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
  }

  public Completable recordPlayCount(String id) {
    // The report body is {"resourceType":"AUDIO","resourceId":id}. The returned Completable goes
    // through ApiServiceHolder rather than this instance's service, has no schedulers applied and
    // sends nothing until it is subscribed.
    HashMap<String, String> params = new HashMap<>();
    params.put("resourceType", "AUDIO");
    params.put("resourceId", id);

    return ApiServiceHolder.getApiService().increasePlayCount(params);
  }
}
