/*
 * Fills QuavaNixVideoListViewHolder's four view fields through required lookups on the row view;
 * the ids match those HotWorksShowViewHolder_ViewBinding uses for the same fields, and bindData
 * relies on all four being set.
 */
package com.alvivel.android.student.quavanix.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class QuavaNixVideoListViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public QuavaNixVideoListViewHolder_ViewBinding(QuavaNixVideoListViewHolder target,
      View source) {
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_audio_item_cover, "field 'mImageView'", ImageView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.tv_audio_item_name, "field 'mTextView'", TextView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_audio_item_read_count, "field 'mTvCount'", TextView.class);
    // mask_view stays a plain View, with no type check.
    target.mMaskView = Utils.findRequiredView(source, R.id.mask_view, "field 'mMaskView'");
  }

  @Override
  public void unbind() {
  }
}
