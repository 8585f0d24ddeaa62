package com.alvivel.android.commonlib.operation;

import com.alvivel.android.commonlib.operation.model.CustomItem;
import com.alvivel.android.commonlib.operation.model.OperationActivity;
import com.alvivel.android.library.model.BaseJsonResponse;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import io.reactivex.Observable;

/**
 * Endpoint paths are relative, so they resolve against whatever base URL the client is built with;
 * calls return Observable rather than a Retrofit Call.
 */
public interface ActivityApiService {

    /**
     * 查询自定义活动列表
     */
    @GET("activity/customZone")
    Observable<BaseJsonResponse<List<CustomItem>>> getCustomList(@Query("pageSize") int pageSize, @Query("pageNo") int pageNo);

    /**
     * 查询用户参与的活动信息
     */
    @GET("activity/userZone/{activityId}")
    Observable<OperationActivity> getOperationActivityInfo(@Path("activityId") String activityId);
}
