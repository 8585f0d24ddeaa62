/*
 * Shows one video unit in a grid row: cover image with a placeholder, its name, its formatted
 * reading count and a visible mask view.
 */
package com.alvivel.android.student.quavanix.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvivel.android.library.util.CountFormatter;
import com.alvivel.android.library.view.recyclerview.BaseViewHolder;
import com.alvivel.android.student.R;
import com.alvivel.android.student.quavanix.model.QuavaNixVideoUnit;
import com.alvivel.android.student.util.ImageLoader;
import com.alvivel.android.student.view.AudioGridItem;

/**
 * Row holder for a video unit; its view fields are filled by
 * QuavaNixVideoListViewHolder_ViewBinding before bindData runs.
 */
public class QuavaNixVideoListViewHolder extends BaseViewHolder<QuavaNixVideoUnit> {

  ImageView mImageView;

  TextView mTextView;

  TextView mTvCount;

  View mMaskView;

  /**
   * The holder is built on an AudioGridItem, though this class keeps no reference to it.
   */
  public QuavaNixVideoListViewHolder(AudioGridItem itemView) {
    super(itemView);
  }

  @Override
  public void bindData(QuavaNixVideoUnit data) {
    ImageLoader.load(data.getCover(), mImageView, R.drawable.bg_black_alpha_10);
    mTextView.setText(data.getName());
    // CountFormatter turns the raw reading count into display text, and setting it on each bind
    // keeps a recycled row from showing the previous unit's count.
    mTvCount.setText(CountFormatter.format(data.getReadingCount()));
    mMaskView.setVisibility(View.VISIBLE);
  }
}
