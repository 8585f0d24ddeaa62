package com.alvivel.android.commonlib.operation;

import com.alvivel.android.commonlib.operation.model.CustomItem;
import com.alvivel.android.commonlib.operation.model.OperationActivity;
import com.alvivel.android.library.model.BaseJsonResponse;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import y7.n_2;

/**
 * Endpoint paths are relative, so they resolve against whatever base URL the client is built with;
 * calls return n_2 rather than a Retrofit Call.
 */
public interface ActivityApiService {

    /**
     * 查询自定义活动列表
     */
    @GET("activity/customZone")
    n_2<BaseJsonResponse<List<CustomItem>>> getCustomList(@Query("pageSize") int pageSize, @Query("pageNo") int pageNo);

    /**
     * 查询用户参与的活动信息
     */
    @GET("activity/userZone/{activityId}")
    n_2<OperationActivity> getOperationActivityInfo(@Path("activityId") String activityId);
}
