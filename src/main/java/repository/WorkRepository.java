package repository;

import com.alvivel.android.library.model.BaseJsonResponse;
import com.alvivel.android.student.quavanix.backendservice.QuavaNixService;
import com.alvivel.android.student.quavanix.model.WorkPublishResult;

import java.util.HashMap;

import io.reactivex.Observable;
import network.ApiClients;

/**
 * The QuavaNix recording screen's calls: counting a play of the template's music, the pre-signed
 * upload addresses of the recording and of its cover, and publishing the work made of both.
 * Callers set the schedulers.
 */
public class WorkRepository {

    private static final WorkRepository INSTANCE = new WorkRepository();

    private WorkRepository() {
    }

    public static WorkRepository getInstance() {
        return INSTANCE;
    }

    private static QuavaNixService getService() {
        return ApiClients.getAsRetrofit().create(QuavaNixService.class);
    }

    /**
     * The address the file uploaded to an upload answer's "uploadUrl" can be read from afterwards
     * (its "accessUrl"); null when there is none.
     */
    public static String extractRemoteUrl(BaseJsonResponse uploadResponse) {
        return BaseJsonResponse.retrieveValueFromMeta(uploadResponse, "accessUrl");
    }

    /** Counts one play of a resource (its reading statistics id) of the given type. */
    public Observable<Object> downloadFile(String resourceId, String resourceType) {
        HashMap<String, String> params = new HashMap<>();
        params.put("resourceId", resourceId);
        params.put("resourceType", resourceType);
        return getService().increasePlayCount(params).toObservable();
    }

    /** Where to upload the recorded video (mp4). */
    public Observable<BaseJsonResponse> fetchRecordingUploadUrl() {
        return getService().getUploadUrl("mp4", "video");
    }

    /** Where to upload the work's cover, the template frame with the recorded one on it (jpg). */
    public Observable<BaseJsonResponse> fetchReferenceUploadUrl() {
        return getService().getUploadUrl("jpg", "image");
    }

    /** Publishes the recording (url) with its cover as the user's work on the template video. */
    public Observable<WorkPublishResult> publishWork(String videoId, String url, String cover) {
        return getService().publishWork(videoId, url, cover);
    }
}
