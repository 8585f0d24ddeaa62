/*
 * Looks up the four views of a mall goods cell in the item view and stores them in the
 * MallViewHolder's fields for bind to fill. unbind clears them and forgets the holder.
 */
package com.alvivel.android.student.mall.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.alvivel.android.student.R;

public class MallViewHolder_ViewBinding implements Unbinder {
    private MallViewHolder target;

    @UiThread
    public MallViewHolder_ViewBinding(MallViewHolder target, View view) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has a different class, so the item
        // layout must provide all four.
        target.mImageView = Utils.findRequiredViewAsType(view, R.id.iv_decoration, "field 'mImageView'", LottieAnimationView.class);
        target.mTvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(view, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        target.mTvNoStock = Utils.findRequiredViewAsType(view, R.id.tv_no_stock, "field 'mTvNoStock'", TextView.class);
    }

    @Override
    public void unbind() {
        MallViewHolder target = this.target;
        // Unbinding twice throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImageView = null;
        target.mTvName = null;
        target.mTvPrice = null;
        target.mTvNoStock = null;
    }
}
