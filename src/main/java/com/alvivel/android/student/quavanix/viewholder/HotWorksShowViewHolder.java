/*
 * Fills a grid row for a work: cover image, video name, author avatar and English name, plus the
 * like count and liked state on the AudioGridItem. The view fields come from
 * HotWorksShowViewHolder_ViewBinding, while the AudioGridItem is kept in its own field since
 * bindData sets the like count and liked state directly on it.
 */
package com.alvivel.android.student.quavanix.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvivel.android.library.view.recyclerview.BaseViewHolder;
import com.alvivel.android.student.R;
import com.alvivel.android.student.quavanix.model.Author;
import com.alvivel.android.student.quavanix.model.WorkUnit;
import com.alvivel.android.student.glide.GlideImageLoader;
import com.alvivel.android.student.model.BaseVideoUnit;
import com.alvivel.android.student.util.ImageLoader;
import com.alvivel.android.student.view.AudioGridItem;

import de.hdodenhof.circleimageview.CircleImageView;

public class HotWorksShowViewHolder extends BaseViewHolder<WorkUnit> {

  ImageView mImageView;

  TextView mTextView;

  TextView mTvCount;

  View mMaskView;

  CircleImageView mCircleImageView;

  TextView mTvName;

  TextView mTvLike;

  private AudioGridItem gridItem;

  public HotWorksShowViewHolder(AudioGridItem itemView) {
    super(itemView);
    this.gridItem = itemView;
  }

  @Override
  public void bindData(WorkUnit data) {
    ImageLoader.load(data.getCover(), mImageView, R.drawable.bg_black_alpha_10);
    BaseVideoUnit video = data.getVideo();
    // Without a video the name text is cleared, so a recycled row does not keep the previous name.
    if (video != null) {
      mTextView.setText(video.getName());
    } else {
      mTextView.setText(null);
    }
    Author author = data.getAuthor();
    // getAuthor is used without a null check, so every work must carry an author; the avatar
    // placeholder follows the author's gender.
    GlideImageLoader.with(itemView.getContext()).load(author.getMinPhoto()).genderPlaceholder(author.getGender()).into(mCircleImageView);
    mTvName.setText(author.getEnglishName());
    // The read-count label is hidden on each bind.
    mTvCount.setVisibility(View.GONE);
    gridItem.setLikeCount((int) data.getPraiseCount());
    if (data.isPraised()) {
      gridItem.setHasLikedWork(true);
    } else {
      gridItem.setHasLikedWork(false);
    }
  }
}
