package api;

import com.alvivel.android.student.helper.ApiServiceHolder;
import com.alvivel.android.student.model.MiniAppQRCodeReq;

import io.reactivex.Observable;
import okhttp3.ResponseBody;

/**
 * WeChat mini-program codes: the image of a code that opens the given page with the given scene.
 */
public class MiniProgramApi {
    private static final MiniProgramApi INSTANCE = new MiniProgramApi();

    public static MiniProgramApi getInstance() {
        return INSTANCE;
    }

    public Observable<ResponseBody> createMiniProgramCode(String scene, String page) {
        return ApiServiceHolder.getApiService().getQRCode(new MiniAppQRCodeReq(scene, page));
    }
}
