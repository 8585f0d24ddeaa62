/*
 * Assigns HotWorksShowViewHolder's seven view fields from the row's view tree, all through
 * required lookups, so the row layout must contain every id used here. The cover, name, read count
 * and mask ids match those used by QuavaNixVideoListViewHolder_ViewBinding, and both holders are
 * built on an AudioGridItem.
 */
package com.alvivel.android.student.quavanix.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class HotWorksShowViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public HotWorksShowViewHolder_ViewBinding(HotWorksShowViewHolder target, View source) {
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_audio_item_cover, "field 'mImageView'", ImageView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.tv_audio_item_name, "field 'mTextView'", TextView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_audio_item_read_count, "field 'mTvCount'", TextView.class);
    // mask_view is taken as a plain View, so no type cast is checked.
    target.mMaskView = Utils.findRequiredView(source, R.id.mask_view, "field 'mMaskView'");
    target.mCircleImageView = Utils.findRequiredViewAsType(source, R.id.civ_audio_grid_avatar, "field 'mCircleImageView'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_audio_grid_name, "field 'mTvName'", TextView.class);
    target.mTvLike = Utils.findRequiredViewAsType(source, R.id.tv_audio_grid_like, "field 'mTvLike'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
