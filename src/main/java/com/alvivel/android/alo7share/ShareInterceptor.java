/*
 * Hook that receives a share type and a Chain. The Chain offers the ShareTarget operations plus
 * shareCommon, which takes a platform key and a platform-neutral model.
 */
package com.alvivel.android.alo7share;

import com.alvivel.android.alo7share.model.CommonModel;

public interface ShareInterceptor {
    void intercept(String type, Chain chain);
    interface Chain extends ShareTarget {
        void shareCommon(String platform, CommonModel model);
    }
}
