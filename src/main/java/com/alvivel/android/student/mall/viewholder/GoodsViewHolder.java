package com.alvivel.android.student.mall.viewholder;

import app.binding2.LottieStatusBinding;

/**
 * The goods card of GoodsAdapter: a MallViewHolder whose views come from the card's binding
 * (image, name, price and the out-of-stock note).
 */
public class GoodsViewHolder extends MallViewHolder {

    public GoodsViewHolder(LottieStatusBinding binding) {
        super(binding.getRoot());
        mImageView = binding.animation;
        mTvName = binding.titleView;
        mTvPrice = binding.subtitleView;
        mTvNoStock = binding.actionView;
    }
}
