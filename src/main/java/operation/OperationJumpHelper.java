package operation;

import android.app.Activity;

import app.router.Router;

import com.alvivel.android.alo7share.Alo7Share;
import com.alvivel.android.alo7share.model.WechatModel;

import org.apache.commons.lang3.StringUtils;

/**
 * Opens an operation item whose destination is not an in-app web page: a WeChat mini program when
 * the item names one, an in-app route for the app's own links, else the browser.
 */
public final class OperationJumpHelper {

    private OperationJumpHelper() {
    }

    public static void jump(String source, String destination, Activity activity, String wxMiniAppId, String url) {
        if (activity == null) {
            return;
        }
        if (StringUtils.isNotEmpty(wxMiniAppId)) {
            Alo7Share.create().openWeChatMiniProgram(new WechatModel.WechatMiniProgramBuilder()
                    .setWxUserName(wxMiniAppId)
                    .setWxPath(url)
                    .build());
        } else if (Router.isAppUrl(url)) {
            Router.dispatchUrl(activity, url);
        } else {
            Router.openInBrowser(activity, url);
        }
    }
}
