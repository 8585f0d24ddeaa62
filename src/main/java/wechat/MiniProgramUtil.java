package wechat;

import android.net.Uri;

import app.share.WechatConfig;

/**
 * What a shared WeChat mini program card needs: the mini program's user name, the build WeChat
 * opens, and the page path that shows a report inside the mini program.
 */
public final class MiniProgramUtil {

    /** The mini program page that shows a web page given by its url parameter. */
    private static final String WEB_PAGE = "pages/webview/index";

    private MiniProgramUtil() {
    }

    /** The user name (original id) of the mini program with the given name. */
    public static String getWxUserName(String name) {
        return WechatConfig.getUserName(name, name);
    }

    public static int getWxMiniProgramType() {
        return WechatConfig.getMiniProgramType();
    }

    /**
     * The page path that opens url in the mini program, with the student's name and the kind of
     * report (such as "aofc") as parameters; each value is URL-encoded.
     */
    public static String getWxPath(String url, String studentName, String source) {
        return WEB_PAGE
                + "?url=" + Uri.encode(url == null ? "" : url)
                + "&name=" + Uri.encode(studentName == null ? "" : studentName)
                + "&source=" + Uri.encode(source == null ? "" : source);
    }
}
