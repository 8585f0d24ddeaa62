/*
 * Declares the share operations that each take a platform-specific model: opening a WeChat mini
 * program, and sharing to QQ, WeChat session or WeChat moments.
 */
package com.alvivel.android.alo7share;

import com.alvivel.android.alo7share.model.QQModel;
import com.alvivel.android.alo7share.model.WechatModel;
import com.alvivel.android.alo7share.model.WechatMomentModel;

public interface ShareTarget {
    void openWeChatMiniProgram(WechatModel model);
    void shareQQ(QQModel model);
    void shareWeChat(WechatModel model);
    void shareWeChatMoment(WechatMomentModel model);
}
