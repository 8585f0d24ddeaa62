package app.share;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;

import debug.DebugFlags;

import com.alvivel.android.utils.Utils;

/**
 * The WeChat mini programs that the app opens and shares cards of: which build of a mini program
 * WeChat opens, the user name (original id) of each, and the page a shared card opens. A debug
 * build opens the preview build and the mini program given for debug builds.
 */
public final class WechatConfig {

    /** The page of the parent mini program that shows one work; the id is the scene. */
    private static final String WORK_PAGE = "pages/sing-and-dance/index";

    private WechatConfig() {
    }

    public static int getMiniProgramType() {
        return DebugFlags.isDebug() ? WXMiniProgramObject.MINIPROGRAM_TYPE_PREVIEW
                : WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
    }

    /** The build named by the server: "develop" or "test", "trial" or "preview", else release. */
    public static int miniProgramType(String env) {
        if ("develop".equals(env) || "test".equals(env)) {
            return WXMiniProgramObject.MINIPROGRAM_TYPE_TEST;
        }
        if ("trial".equals(env) || "preview".equals(env)) {
            return WXMiniProgramObject.MINIPROGRAM_TYPE_PREVIEW;
        }
        return WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
    }

    /**
     * The user name of the mini program named debugName in a debug build, else releaseName. Each
     * is the string resource "wx_mini_program_" + name; a name without one is used as it is.
     */
    public static String getUserName(String debugName, String releaseName) {
        String name = DebugFlags.isDebug() ? debugName : releaseName;
        Context context = Utils.getApp();
        int id = context.getResources().getIdentifier("wx_mini_program_" + name, "string", context.getPackageName());
        return id == 0 ? name : context.getString(id);
    }

    public static String getPath(String id) {
        return WORK_PAGE + "?workId=" + id;
    }
}
