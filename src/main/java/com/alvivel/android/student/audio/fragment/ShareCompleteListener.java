/*
 * Forwards a finished share to PhonicsFragment.logShare, passing the item captured when the share
 * started and the platform's name.
 */
package com.alvivel.android.student.audio.fragment;

import com.alvivel.android.alo7share.BaseShareResp;
import com.alvivel.android.alo7share.SimpleShareEngineListener;
import com.alvivel.android.alo7share.platform.Platform;
import com.alvivel.android.student.model.MediaItem;

class ShareCompleteListener extends SimpleShareEngineListener {
    final PhonicsFragment fragment;
    final MediaItem item;

    ShareCompleteListener(final PhonicsFragment fragment, final MediaItem item){
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onComplete(final Platform platform, BaseShareResp response) {
       this.fragment.logShare(item,platform.getName());
    }
}
