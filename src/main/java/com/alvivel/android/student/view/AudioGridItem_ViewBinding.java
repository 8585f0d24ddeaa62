/*
 * Binds the cover, title, read count, two masks, info row, vip flag and like label of an
 * AudioGridItem, and hooks the like label's clicks to its onClick. unbind nulls every field and
 * removes that click listener.
 */
package com.alvivel.android.student.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class AudioGridItem_ViewBinding implements Unbinder {
  private AudioGridItem target;

  /**
   * Holds the like view apart from target.mTvLike so its listener can still be removed after the
   * target's fields are nulled.
   */
  private View viewLike;

  @UiThread
  public AudioGridItem_ViewBinding(final AudioGridItem target, View source) {
    this.target = target;

    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_audio_item_cover, "field 'mIvCover'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_audio_item_name, "field 'mTvTitle'", TextView.class);
    target.mTvReadCount = Utils.findRequiredViewAsType(source, R.id.tv_audio_item_read_count, "field 'mTvReadCount'", TextView.class);
    target.mMaskView = Utils.findRequiredView(source, R.id.mask_view, "field 'mMaskView'");
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.ll_works_info, "field 'mRelativeLayout'", RelativeLayout.class);
    View view;
    // The view is fetched once, cast to TextView for the field and given the click listener, so
    // field and listener refer to one object.
    view = Utils.findRequiredView(source, R.id.tv_audio_grid_like, "field 'mTvLike' and method 'onClick'");
    target.mTvLike = Utils.castView(view, R.id.tv_audio_grid_like, "field 'mTvLike'", TextView.class);
    // ButterKnife's debouncing listener drops further clicks until the main thread re-enables it
    // after this one, then passes the clicked view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    viewLike = view;
    target.mIvVipFlag = Utils.findRequiredViewAsType(source, R.id.iv_for_sale, "field 'mIvVipFlag'", ImageView.class);
    target.mViewMask = Utils.findRequiredView(source, R.id.view_mask, "field 'mViewMask'");
  }

  @Override
  public void unbind() {
    AudioGridItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCover = null;
    target.mTvTitle = null;
    target.mTvReadCount = null;
    target.mMaskView = null;
    target.mRelativeLayout = null;
    target.mTvLike = null;
    target.mIvVipFlag = null;
    target.mViewMask = null;

    viewLike.setOnClickListener(null);
    viewLike = null;
  }
}
