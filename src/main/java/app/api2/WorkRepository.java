/*
 * Single access point for the dubbing and class REST calls: each method builds request parameters
 * with defaults and hands them to an API object from ServiceProvider, returning that Observable or
 * Completable as is. Only getVideo sets threads, subscribing on the io scheduler and observing on
 * the Android main thread; the other streams run on whatever schedulers the caller or the API
 * object picks. getShareUrl is the only method that reshapes a response, reducing it to the
 * shareUrl text. The instance is a lazily built singleton reached through getInstance.
 */
package app.api2;

import ui.ClientInfo;

import android.util.ArrayMap;

import com.alvivel.android.library.model.BaseJsonResponse;
import com.google.common.collect.Maps;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;

import io.reactivex.Completable;
import io.reactivex.Observable;

import service.ServiceProvider;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class WorkRepository {

    /**
     * Passed as albumSize by getSpecialAlbumsWithVideos; since -1 fails the albumSize > 0 test in
     * requestAlbumsWithVideos, that request carries DEFAULT_ALBUM_SIZE (10).
     */
    private static final Integer NO_LIMIT = -1;
    private static final Integer FIRST_PAGE = 0;
    public static final Integer DEFAULT_VIDEO_SIZE = 4;
    public static final Integer DEFAULT_ALBUM_SIZE = 10;
    public static final Integer PREVIEW_SIZE = 15;

    /**
     * volatile so a thread that skips the lock in getInstance sees a fully built instance, not a
     * partly constructed one.
     */
    private static volatile WorkRepository instance;

    private WorkRepository() {
    }

    public static WorkRepository getInstance() {
        // Double-checked locking: the outer check avoids locking once the instance exists, the
        // inner one stops two threads that both saw null from each building one.
        if (instance == null) {
            synchronized (WorkRepository.class) {
                if (instance == null) {
                    instance = new WorkRepository();
                }
            }
        }
        return instance;
    }

    public Observable getAdverts(String placement) {
        return ServiceProvider.getDubbingApi().getAdverts(placement);
    }

    public Observable getAlbumList(String type, Integer page, Integer size) {
        return ServiceProvider.getDubbingApi().getAlbumList(type, page, size);
    }

    public Observable getAlbumWorksById(String albumId, String sort, int page, int size) {
        // Reuses buildPageParams with no special code, so only sort, page and size are sent.
        return ServiceProvider.getDubbingApi().getAlbumWorksById(albumId, buildPageParams(null, sort, page, size));
    }

    public Observable getCommonAlbumsWithVideos(int albumSize, int videoSize, String sortProp) {
        return requestAlbumsWithVideos("commonly", albumSize, videoSize, sortProp);
    }

    public Observable getSpecialAlbumsWithVideos(int videoSize, String sortProp) {
        return requestAlbumsWithVideos("special", NO_LIMIT, videoSize, sortProp);
    }

    private Observable requestAlbumsWithVideos(String type, int albumSize, int videoSize, String sort) {
        Map params = Maps.newHashMap();
        // Defaults per field: blank type becomes "commonly", albumSize of 0 or less becomes 10,
        // videoSize of exactly 0 becomes 4 (a negative videoSize is sent as is), blank sort
        // becomes "manual". Example: ("special", -1, 0, null) sends type special, albumSize 10,
        // videoSize 4, sort manual.
        params.put("type", StringUtils.isNotBlank(type) ? type : "commonly");
        params.put("albumSize", albumSize > 0 ? albumSize : DEFAULT_ALBUM_SIZE);
        params.put("videoSize", videoSize != 0 ? videoSize : DEFAULT_VIDEO_SIZE);
        params.put("sort", StringUtils.isNotBlank(sort) ? sort : "manual");
        return ServiceProvider.getDubbingApi().getAlbumsWithVideos(params);
    }

    public Observable getColumns() {
        return ServiceProvider.getDubbingApi().getColumns();
    }

    public Observable getHotDubbing(int size) {
        return ServiceProvider.getDubbingApi().getHotDubbing(size);
    }

    public Observable getPopularWorks(String specialCode, String sort, int page, int size) {
        return ServiceProvider.getDubbingApi().getPopularWorks(buildPageParams(specialCode, sort, page, size));
    }

    private Map buildPageParams(String specialCode, String sort, int page, int size) {
        Map params = Maps.newHashMap();
        params.put("sort", StringUtils.isNotBlank(sort) ? sort : "manual");
        // special_code is added only for a non-empty code; a code of only spaces passes this test
        // but fails isNotBlank, so it is sent as an empty string.
        if (StringUtils.isNotEmpty(specialCode)) {
            params.put("special_code", StringUtils.isNotBlank(specialCode) ? specialCode : "");
        }
        // Example: (null, "", -3, 0) gives {sort: "manual", page: 0, size: 20}.
        params.put("page", page < 0 ? FIRST_PAGE : page);
        params.put("size", size > 0 ? size : 20);
        return params;
    }

    public Completable reportPlay(String resourceType, long resourceId) {
        // The client tag "STUDENT_APP" is fixed; callers supply only the resource type and id.
        return ServiceProvider.getDubbingApi().reportPlay(resourceType, resourceId, "STUDENT_APP");
    }

    public Observable getVideo(String videoId) {
        // The call runs on the io scheduler and results arrive on the main thread, so subscribers
        // may update views directly.
        return ServiceProvider.getDubbingApi().getVideo(videoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable getVideos(String type, String sort, int page) {
        // Uses a page size of 20; getVideosPaged's default of DEFAULT_VIDEO_SIZE applies only when
        // size is 0 or less.
        return getVideosPaged(type, sort, page, 20);
    }

    public Observable getStarShowAlbum(String albumId, String sort, int page, int size) {
        return ServiceProvider.getDubbingApi().getStarShowAlbum(albumId, sort, page, size);
    }

    public Observable getVendorByClazzId(String clazzId) {
        return ServiceProvider.getClazzApi().getVendorByClazzId(clazzId);
    }

    public Observable getSignActivityDetail(String activityId) {
        return ServiceProvider.getDubbingApi().getSignActivityDetail(activityId);
    }

    public Observable getSignRanking(String activityId) {
        return ServiceProvider.getDubbingApi().getSignRanking(activityId);
    }

    public Observable getSignPopularWorks(String activityId, int page, int size) {
        return ServiceProvider.getDubbingApi().getSignPopularWorks(activityId, page, size);
    }

    public Observable getVideosPaged(String type, String sort, int page, int size) {
        Map params = Maps.newHashMap();
        params.put("sort", StringUtils.isNotBlank(sort) ? sort : "manual");
        params.put("page", page < 0 ? FIRST_PAGE : page);
        // Blank sort becomes "manual", a negative page becomes 0, and a size of 0 or less becomes
        // DEFAULT_VIDEO_SIZE (4).
        params.put("size", size > 0 ? size : DEFAULT_VIDEO_SIZE);
        return ServiceProvider.getDubbingApi().getVideos(type, params);
    }

    public Observable getWork(String workId) {
        return ServiceProvider.getDubbingApi().getWork(workId);
    }

    public Observable saveDubbing(String videoId, String status, String fileUrl, String type, String sourceType, String sourceId, Integer score) {
        return ServiceProvider.getDubbingApi().saveDubbing(videoId, status, fileUrl, type, sourceType, sourceId, score);
    }

    public Completable deleteWork(String workId) {
        return ServiceProvider.getDubbingApi().deleteWork(workId);
    }

    public Observable getRecommendWorks(String schoolId, int size) {
        return ServiceProvider.getDubbingApi().getRecommendWork(schoolId, size);
    }

    public Observable getRecommendVideos(String schoolId, int size) {
        return ServiceProvider.getDubbingApi().getRecommendVideo(schoolId, size);
    }

    public Observable getWorkShareUrl(String workId, String shareType, boolean addStarScoreCoupon) {
        return ServiceProvider.getDubbingApi().getWorkShareUrl(workId, shareType, addStarScoreCoupon);
    }

    public Observable getShareChannel(String unitId) {
        return ServiceProvider.getDubbingApi().getShareChannel(unitId);
    }

    public Observable getShareUrl(String workId) {
        // Reduces the response to its meta's shareUrl; a missing meta or key throws inside map,
        // which RxJava delivers to the subscriber as an error.
        return ServiceProvider.getDubbingApi().getShareUrl(workId).map(new Function<BaseJsonResponse, String>() {
            @Override
            public String apply(BaseJsonResponse resp) {
                return resp.getMeta().get("shareUrl").toString();
            }
        });
    }

    public Observable getUploadUrl() {
        return ServiceProvider.getDubbingApi().getUploadUrl(ClientInfo.getClientType());
    }

    public Observable getUserWorks(final String studentId, final int page, final int size) {
        return getUserWorksBySource(studentId, page, size, null, null);
    }

    public Observable getUserWorksBySource(final String userId, final int page, final int size,
                                           String sourceType, String sourceId) {
        ArrayMap<String, String> params = new ArrayMap<>();
        // A negative page leaves the key out, unlike buildPageParams which sends 0; values are
        // strings because this map is typed String to String.
        if (page >= 0) {
            params.put("page", String.valueOf(page));
        }
        // A size of 0 becomes 20, while a negative size is sent as its string.
        params.put("size", String.valueOf(size == 0 ? 20 : size));
        // sourceType and sourceId go out only when non-empty, so getUserWorks, which passes nulls,
        // sends neither filter.
        if (StringUtils.isNotEmpty(sourceType)) {
            params.put("sourceType", sourceType);
        }
        if (StringUtils.isNotEmpty(sourceId)) {
            params.put("sourceId", sourceId);
        }
        return ServiceProvider.getDubbingApi().getUserWorks(userId, params);
    }

    public Observable publishWork(String workId) {
        return ServiceProvider.getDubbingApi().publishAfterSave(workId);
    }

    public Observable likeDubbingWork(String dubbingId) {
        // The fixed second argument "inside" is sent with every like.
        return ServiceProvider.getDubbingApi().likeDubbingWork(dubbingId, "inside");
    }

    public Observable saveDubbingFromCheckIn(String videoId, String status, String fileUrl, String type, String sourceType, String sourceId, Integer score, String sourceUuid) {
        return ServiceProvider.getDubbingApi().saveDubbingFromCheckIn(videoId, status, fileUrl, type, sourceType, sourceId, score, sourceUuid);
    }

    public Observable getStudyPlanWorks(String uuid, String sourceId, int page, int size) {
            Map<String, String> params = new ArrayMap<>();
            if (page >= 0) {
                params.put("page", String.valueOf(page));
            }
            params.put("size", String.valueOf(size == 0 ? 20 : size));
            // sourceId is put even when it is null. sourceType is always "STUDY_PLAN".
            params.put("sourceId", sourceId);
            params.put("sourceType", "STUDY_PLAN");
        return ServiceProvider.getDubbingApi().getStudyPlanWorks(uuid, params);
    }
}
