package api;

import com.alvivel.android.library.model.BaseJsonResponse;
import com.alvivel.android.student.quavanix.model.RankDTO;
import com.alvivel.android.student.quavanix.model.WorkUnit;

import java.util.List;

import io.reactivex.Observable;

/**
 * The Center Show calls of the QuavaNix screens, made through {@link ApiService}.
 */
public class CenterShowApi {
    private static final CenterShowApi INSTANCE = new CenterShowApi();

    public static CenterShowApi getInstance() {
        return INSTANCE;
    }

    public static ApiService getService() {
        return ApiService.get();
    }

    /** The popular works, newest page first. */
    public Observable<List<WorkUnit>> getHotWorks(int pageNo, int pageSize) {
        return getService().getPopularWorks(pageNo, pageSize);
    }

    /** The ranking and the user's own work; rank false asks for the entry page's summary. */
    public Observable<BaseJsonResponse<RankDTO>> getRankInfo(boolean rank) {
        return getService().getRankList(rank);
    }

    public Observable<BaseJsonResponse> likeWork(String workId) {
        return getService().praiseWork(Long.parseLong(workId));
    }
}
