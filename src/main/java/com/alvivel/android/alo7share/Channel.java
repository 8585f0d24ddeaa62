/*
 * Names the supported share channels as string constants, and requires each implementation to
 * report a non-null channel name.
 */
package com.alvivel.android.alo7share;

import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface Channel {

    String WECHAT_SESSION = "wechatSession";
    String WECHAT_MOMENT = "wechatMoment";
    String QQ = "qq";

    /**
     * Has source retention and no members, so it is dropped at compile time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface ShareChannel {
    }

    /**
     * Get the channel name;
     */
    @NonNull
    String getChannelName();
}
