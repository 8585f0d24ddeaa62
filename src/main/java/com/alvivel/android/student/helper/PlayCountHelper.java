/*
 * Reports play and play-finish counts to the API as a map with resourceId and resourceType. Play
 * counts are always sent with type "VIDEO"; finish counts use the type the caller passes.
 */
package com.alvivel.android.student.helper;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Completable;
import io.reactivex.Observable;

public class PlayCountHelper extends BaseApiHelper {

  public static PlayCountHelper getInstance() {
    return (PlayCountHelper) BaseHelper.getInstance();
  }

  public Completable increasePlayCount(String albumId) {
    HashMap<String, String> paramsMap = new HashMap<>();
    // The parameter is named albumId, but it is sent as resourceId.
    paramsMap.put("resourceId", albumId);
    paramsMap.put("resourceType", "VIDEO");
    return ApiServiceHolder.getApiService().increasePlayCount(paramsMap);
  }

  public Observable increaseFinishCount(String albumId, String resourceType) {
    HashMap<String, String> paramsMap = new HashMap<>(2);
    paramsMap.put("resourceId", albumId);
    paramsMap.put("resourceType", resourceType);
    return ApiServiceHolder.getApiService().increasePlayFinishCount(paramsMap);
  }
}
