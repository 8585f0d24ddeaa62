/*
 * Fills one mall goods cell with the name, a formatted price, an out-of-stock label and a picture
 * that may be a GIF, a Lottie animation or a still image. Lottie loads finish later, so mBoundImg
 * keeps the last image URL bound, and a finished animation is shown only if it still matches.
 */
package com.alvivel.android.student.mall.viewholder;

import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieTask;
import com.alvivel.android.library.view.recyclerview.BaseViewHolder;
import com.alvivel.android.student.R;
import com.alvivel.android.student.mall.model.Goods;
import com.alvivel.android.utils.Utils;
import com.alvivel.android.utils.log.LogUtils;
import com.bumptech.glide.Glide;

import org.apache.commons.lang3.StringUtils;

public class MallViewHolder extends BaseViewHolder<Goods> {

    LottieAnimationView mImageView;

    TextView mTvName;

    TextView mTvPrice;

    TextView mTvNoStock;

    private String mBoundImg;

    public MallViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(Goods goods) {
        this.mTvName.setText(goods.getName());
        // The goods price is passed as the format argument of the avatar_adornment_price string.
        this.mTvPrice.setText(Utils.getApp().getString(R.string.avatar_adornment_price, goods.getPrice()));

        String img = goods.getImg();
        mBoundImg = img;
        // The label shows only when isGoodsEnough is false, and it is reset on every bind so
        // recycled cells do not keep it.
        mTvNoStock.setVisibility(goods.isGoodsEnough() ? View.GONE : View.VISIBLE);
        // Extensions are checked ignoring case. A null img matches none of them and falls through
        // to the plain Glide load.
        if (StringUtils.endsWithIgnoreCase(img, ".gif")) {
            Glide.with(itemView.getContext()).asGif().load(goods.getImg()).into(mImageView);
        } else if (StringUtils.endsWithIgnoreCase(img, ".json") || StringUtils.endsWithIgnoreCase(img, ".zip")) {
            // Loads with the application context, so the request is not tied to this cell's view.
            // Unlike the Glide paths, the old picture stays until the result arrives.
            LottieTask<LottieComposition> lottieTask = LottieCompositionFactory.fromUrl(Utils.getApp(), img);
            lottieTask.addListener(composition -> {
                if (!StringUtils.equals(img, mBoundImg)) {
                    return;
                }
                LottieDrawable drawable = new LottieDrawable();
                drawable.setComposition(composition);
                // -1 is LottieDrawable.INFINITE, so the animation loops until the drawable is
                // replaced.
                drawable.setRepeatCount(-1);
                drawable.playAnimation();
                // The drawable is set once loading ends, unless this holder has since
                // been rebound to other goods.
                mImageView.setImageDrawable(drawable);
            });
            lottieTask.addFailureListener(throwable -> {
                LogUtils.error(throwable.getMessage());
            });
        } else {
            Glide.with(itemView).load(goods.getImg()).centerCrop().into(mImageView);
        }
    }

}
