package ui;

import android.content.Context;

import com.alvivel.android.alo7share.model.ShareModel;
import com.alvivel.android.library.model.BaseJsonResponse;
import com.alvivel.android.student.model.CommShareData;

import org.apache.commons.lang3.StringUtils;

import app.util.ShareModelConverter;
import io.reactivex.Observable;
import service.ServiceProvider;

/**
 * Loads the share model of a dubbing work from the dubbing service's share channel of the work.
 * Where the service leaves the title or picture out, the video's title and cover are used.
 */
public final class ShareRepository {

    private ShareRepository() {
    }

    /** The share model of a work whose video title and cover the caller does not hold. */
    public static Observable<ShareModel> loadShareModel(Context context, String workId, String sourceId) {
        return loadShareModel(context, workId, null, null, sourceId);
    }

    /**
     * sourceId names the campaign the work was made for; the service keys the share channel by
     * the work alone, so it does not enter the request. Callers set the schedulers.
     */
    public static Observable<ShareModel> loadShareModel(Context context, String workId, String title,
                                                        String coverUrl, String sourceId) {
        return ServiceProvider.getDubbingApi().getShareChannel(workId)
                .map((BaseJsonResponse<CommShareData> response) -> {
                    CommShareData data = response.getData();
                    if (data == null) {
                        data = new CommShareData();
                    }
                    if (StringUtils.isEmpty(data.getTitle())) {
                        data.setTitle(title);
                    }
                    if (StringUtils.isEmpty(data.getImageUrl())) {
                        data.setImageUrl(coverUrl);
                    }
                    return ShareModelConverter.toShareModel(data);
                });
    }
}
