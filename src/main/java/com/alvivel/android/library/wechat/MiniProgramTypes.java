package com.alvivel.android.library.wechat;

import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;

/**
 * The build of a WeChat mini program a web page asks to open, as the page numbers it: 0 release,
 * 1 test (develop), 2 preview (trial); any other number opens the release.
 */
public final class MiniProgramTypes {

    private MiniProgramTypes() {
    }

    public static int fromInt(int type) {
        switch (type) {
            case 1:
                return WXMiniProgramObject.MINIPROGRAM_TYPE_TEST;
            case 2:
                return WXMiniProgramObject.MINIPROGRAM_TYPE_PREVIEW;
            default:
                return WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        }
    }
}
