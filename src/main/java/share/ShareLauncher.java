package share;

import android.app.Activity;

import com.alvivel.android.alo7share.Alo7Share;
import com.alvivel.android.alo7share.model.ShareModel;
import com.alvivel.android.alo7share.model.WechatModel;
import com.alvivel.android.alo7share.model.WechatMomentModel;

import app.api2.WorkRepository;
import app.base3.BaseNextObserver;
import host.ViewHost;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Shares a dubbing work as a web page: asks the server for the work's share link, then opens the
 * share panel with WeChat and Moments, titled and illustrated by the work.
 */
public final class ShareLauncher {

    private ShareLauncher() {
    }

    /**
     * sourceId names the activity the work was made in; the share link comes from the work alone,
     * so it is not sent.
     */
    public static <A extends Activity & ViewHost> void launch(final A activity, String workId, final String title,
                                                             final String coverUrl, String sourceId) {
        WorkRepository.getInstance().getShareUrl(workId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseNextObserver<String>(activity) {
                @Override
                public void onNextValue(String url) {
                    ShareModel shareModel = new ShareModel.ShareModelBuilder()
                        .setWechatModel(new WechatModel.WechatWebPageBuilder()
                            .setTitle(title).setImageUrl(coverUrl).setUrl(url).build())
                        .setWechatMoment(new WechatMomentModel.WechatWebPageBuilder()
                            .setTitle(title).setImageUrl(coverUrl).setUrl(url).build())
                        .build();
                    Alo7Share.createBuilder(activity).setShareModel(shareModel).share();
                }
            });
    }
}
