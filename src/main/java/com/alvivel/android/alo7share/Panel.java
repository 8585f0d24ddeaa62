/*
 * Contract for a share panel: buildDialog turns the public, mutable Params (context, share model,
 * chain, interceptor and its channels) into a Dialog.
 */
package com.alvivel.android.alo7share;

import android.app.Dialog;
import android.content.Context;

import com.alvivel.android.alo7share.model.ShareModel;

import java.util.List;

public interface Panel {
    Dialog buildDialog(Params params);

    class Params {
        public Context context;

        public ShareInterceptor interceptor;

        public ShareInterceptor.Chain chain;

        public List<String> interceptChannels;

        public ShareModel shareModel;

    }
}
