/*
 * Looks up the video row's cover, count, name and flag views by id and assigns them to the holder
 * fields that bind fills.
 */
package com.alvivel.android.dubbing.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.dubbing.R;

public class DubbingVideoItemViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public DubbingVideoItemViewHolder_ViewBinding(DubbingVideoItemViewHolder target, View source) {
        // Each lookup throws IllegalStateException if the id is missing or the view is not of the
        // requested type, naming the field in the message.
        target.mImageViewCover = Utils.findRequiredViewAsType(source, R.id.iv_item_cover, "field 'mImageViewCover'", ImageView.class);
        target.mTextViewCount = Utils.findRequiredViewAsType(source, R.id.tv_item_count, "field 'mTextViewCount'", TextView.class);
        target.mTextViewName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'mTextViewName'", TextView.class);
        target.mImageViewFlag = Utils.findRequiredViewAsType(source, R.id.iv_work_flag, "field 'mImageViewFlag'", ImageView.class);
    }

    /**
     * Releases nothing; the holder keeps its view references.
     */
    @Override
    @CallSuper
    public void unbind() {
    }
}
