package api;

import com.alvivel.android.dubbing.backendservice.DubbingApiService;
import com.alvivel.android.dubbing.model.Album;
import com.alvivel.android.dubbing.model.Column;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import service.ServiceProvider;

/**
 * The dubbing entry screen's calls: its columns, its album list and the top albums placed around
 * it, each album with its first videos. Callers set the schedulers.
 */
public class ApiClient {
    /** The albums of the entry list. */
    public static final String ALBUMS_TYPE = "special";
    /** The top albums placed ahead of and after the entry list. */
    public static final String TOP_ALBUMS_TYPE = "commonly";

    private static final int VIDEO_SIZE = 4;
    private static final int ALBUM_SIZE = 10;

    private static final ApiClient INSTANCE = new ApiClient();

    public static ApiClient getInstance() {
        return INSTANCE;
    }

    private static DubbingApiService getService() {
        return ServiceProvider.getDubbingApi();
    }

    public Observable<List<Column>> getColumns() {
        return getService().getColumns();
    }

    public Observable<List<Album>> getAlbumList(String type, String sort) {
        return getService().getAlbumsWithVideos(albumParams(type, sort));
    }

    /**
     * The albums of topType; albumsType names the list they are merged with on the screen, which
     * is asked for on its own (getAlbumList).
     */
    public Observable<List<Album>> getTopAlbums(String topType, String albumsType, String sort) {
        return getService().getAlbumsWithVideos(albumParams(topType, sort));
    }

    private static Map<String, Object> albumParams(String type, String sort) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("albumSize", ALBUM_SIZE);
        params.put("videoSize", VIDEO_SIZE);
        params.put("sort", sort);
        return params;
    }
}
