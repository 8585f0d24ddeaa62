package api;

import com.alvivel.android.dubbing.model.Album;
import com.alvivel.android.library.model.BaseJsonResponse;

import java.util.List;

import io.reactivex.Observable;
import service.ServiceProvider;

/**
 * The albums of a star show campaign, a page at a time, filtered by a label. Callers set the
 * schedulers.
 */
public class AlbumApi {
    private static final AlbumApi INSTANCE = new AlbumApi();

    public static AlbumApi getInstance() {
        return INSTANCE;
    }

    /** labelType is the picked label's argument; null asks for every album of the campaign. */
    public Observable<BaseJsonResponse<List<Album>>> getAlbums(String activityId, String labelType, int pageNo, int pageSize) {
        return ServiceProvider.getDubbingApi().getStarShowAlbum(activityId, labelType, pageNo, pageSize);
    }
}
