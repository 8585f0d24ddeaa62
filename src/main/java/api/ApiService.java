/*
 * Each method describes one HTTP request on the student client, and calling it returns an RxJava
 * Observable that emits the parsed body. Paths such as "video" or "video/work/rank" have no
 * leading slash, so they resolve against the base URL of the client that get() uses. Paging
 * endpoints take the page number and size as query parameters. Work ids go into the path.
 */
package api;

import com.alvivel.android.library.model.BaseJsonResponse;
import com.alvivel.android.library.model.VideoAlbum;
import com.alvivel.android.student.quavanix.model.QuavaNixVideoUnit;
import com.alvivel.android.student.quavanix.model.RankDTO;
import com.alvivel.android.student.quavanix.model.WorkUnit;

import java.util.List;

import io.reactivex.Observable;
import network.ApiClients;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The QuavaNix (Center Show) endpoints of the student API: the sing/dance template videos, the
 * works, their likes and the ranking.
 */
public interface ApiService {

    /**
     * Each call builds a new proxy through Retrofit.create, so a caller that makes many requests
     * can keep the returned instance.
     */
    static ApiService get() {
        return ApiClients.getAsRetrofit().create(ApiService.class);
    }

    /** A page of the template videos of a category; module asks for the module's own list. */
    @GET("video")
    Observable<VideoAlbum<QuavaNixVideoUnit>> getVideoAlbum(@Query("code") String code,
                                                            @Query("module") Boolean module,
                                                            @Query("pageNo") int pageNo,
                                                            @Query("pageSize") int pageSize);

    /**
     * Sends the same GET "video" request, with the same four query parameters, as getVideoAlbum.
     */
    @GET("video")
    Observable<VideoAlbum<QuavaNixVideoUnit>> getVideos(@Query("code") String code,
                                                        @Query("module") Boolean module,
                                                        @Query("pageNo") int pageNo,
                                                        @Query("pageSize") int pageSize);

    /**
     * Retrofit URL-encodes the workId string before putting it into the path.
     */
    @GET("video/work/{workId}")
    Observable<WorkUnit> getWork(@Path("workId") String workId);

    /**
     * Emits the page as a bare list, with no BaseJsonResponse wrapper around it.
     */
    @GET("video/works")
    Observable<List<WorkUnit>> getMyWorks(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET("video/work/popular")
    Observable<List<WorkUnit>> getPopularWorks(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * The boolean goes into the query as the text "true" or "false".
     */
    @GET("video/work/rank")
    Observable<BaseJsonResponse<RankDTO>> getRankList(@Query("rank") boolean rank);

    /**
     * A PUT with no request body. The id is a long here, not a String as in getWork, so a caller
     * holding a text id must parse it first.
     */
    @PUT("video/work/{workId}/addPraise")
    Observable<BaseJsonResponse> praiseWork(@Path("workId") long workId);
}
