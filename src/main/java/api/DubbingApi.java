package api;

import com.alvivel.android.dubbing.backendservice.DubbingApiService;
import com.alvivel.android.dubbing.model.Advert;
import com.alvivel.android.dubbing.model.Album;
import com.alvivel.android.dubbing.model.PunchActivity;
import com.alvivel.android.dubbing.model.Vendor;
import com.alvivel.android.dubbing.model.Work;
import com.alvivel.android.dubbing.sign.model.DubbingSignRanking;
import com.alvivel.android.library.model.BaseJsonResponse;

import java.util.List;

import io.reactivex.Observable;
import service.ServiceProvider;

/**
 * The dubbing calls of the find page, the hot album, the check-in rank and the dubbing check-in
 * campaign, made through {@link DubbingApiService}. Callers set the schedulers.
 */
public class DubbingApi {
    private static final DubbingApi INSTANCE = new DubbingApi();

    public static DubbingApi getInstance() {
        return INSTANCE;
    }

    public static DubbingApiService getService() {
        return ServiceProvider.getDubbingApi();
    }

    /** The banner adverts of an organization; an empty uuid asks for the general ones. */
    public Observable<List<Advert>> getAdverts(String organization) {
        return getService().getAdverts(organization);
    }

    /** The hot album with at most videoSize of its videos. */
    public Observable<Album> getHotAlbum(int videoSize) {
        return getService().getHotDubbing(videoSize);
    }

    /** The school or unit of a class's check-in activity. */
    public Observable<Vendor> getVendor(String clazzId) {
        return ServiceProvider.getClazzApi().getVendorByClazzId(clazzId);
    }

    public Observable<Work> getWork(String workId) {
        return getService().getWork(workId);
    }

    public Observable<PunchActivity> getSignInfo(String activityId) {
        return getService().getSignActivityDetail(activityId);
    }

    public Observable<List<Work>> getSignWorks(String activityId, int pageNo, int pageSize) {
        return getService().getSignPopularWorks(activityId, pageNo, pageSize);
    }

    public Observable<DubbingSignRanking> getRanking(String activityId) {
        return getService().getSignRanking(activityId);
    }

    public Observable<BaseJsonResponse> likeWork(String workId) {
        return getService().likeDubbingWork(workId, "inside");
    }
}
