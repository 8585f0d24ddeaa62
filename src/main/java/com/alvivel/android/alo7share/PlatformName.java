/*
 * Channel keys that are compared by value through switch and List.contains, not by identity.
 */
package com.alvivel.android.alo7share;

public interface PlatformName {

    String WECHAT_SESSION = "wechatSession";

    String WECHAT_MOMENT = "wechatMoment";

    String QQ = "qq";

    String WEI_BO = "weiBo";

}
