/*
 * Shows one student work: a switcher between a still image and a video player, the author's avatar
 * and name or rank label, the work title, and a like counter whose icon, border and text colour
 * follow the liked state. The layout comes from the button theme at construction and the widget
 * fields are filled by binding that inflated tree; callers then push data either through setAuthor
 * or setWorkUnit, or through the single-field setters. Taps on the like counter are forwarded to
 * an optional OnWorksLikeClickListener set by the host.
 */
package com.alvivel.android.student.quavanix.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.alvivel.android.student.R;
import com.alvivel.android.student.quavanix.model.Author;
import com.alvivel.android.student.quavanix.model.WorkUnit;
import com.alvivel.android.student.glide.GlideImageLoader;
import com.alvivel.android.student.theme.ButtonThemeResources;
import com.alvivel.android.student.image.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

public class QuavaNixPlayView extends FrameLayout {

  /**
   * Package-visible so the binding class can assign it; this and the other widget fields stay null
   * until binding in the constructor completes.
   */
  ViewSwitcher mViewSwitcher;

  QuavaNixVideoPlayView mQuavaNixVideoPlayView;

  ImageView mImageView;

  CircleImageView civAvatar;

  TextView tvWorksName;

  /**
   * Only the like count view is dispatched here; a tap with no listener set does nothing.
   */
  public void onClick(View view) {
    if (view.getId() == R.id.tv_like_count && worksLikeListener != null) {
      worksLikeListener.onLikeClick();
    }
  }

  TextView tvLikeCount;

  TextView tvRankingName;

  private OnWorksLikeClickListener worksLikeListener;

  public QuavaNixPlayView(@NonNull Context context) {
    this(context, null);
  }

  public QuavaNixVideoPlayView getVideoView() {
    return mQuavaNixVideoPlayView;
  }

  public QuavaNixPlayView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public QuavaNixPlayView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    // Inflating with this as root attaches the themed layout as children of this frame and returns
    // the frame itself, so v is this view.
    View v = LayoutInflater.from(context).inflate(ButtonThemeResources.getPlayViewLayout(), this);
    // Binding v therefore fills this object's fields through QuavaNixPlayView_ViewBinding; every
    // setter below relies on that having succeeded.
    ButterKnife.bind(v);
  }

  public void setAuthor(WorkUnit workUnit) {
    // The author is read without a null check, so a WorkUnit passed here must carry one.
    Author author = workUnit.getAuthor();
    GlideImageLoader.with(this)
        .load(author.getMinPhoto())
        .genderPlaceholder(author.getGender())
        .into(civAvatar);
    tvRankingName.setText(author.getEnglishName());
    tvLikeCount.setText(String.valueOf(workUnit.getPraiseCount()));
    // Without a video the title text is not touched and keeps whatever it showed before.
    if (workUnit.getVideo() != null) {
      tvWorksName.setText(workUnit.getVideo().getName());
    }
    // Re-applies icon, border and text colour, not only the count, so the counter reflects whether
    // this work is praised.
    setHasLikedWork(workUnit.isPraised());
  }

  public void setAvatar(String photo) {
    ImageLoader.loadAvatar(photo, this.civAvatar);
  }

  public void setHasLikedWork(boolean praised) {
    if (praised) {
      setLikeIcons(R.drawable.ic_center_show_liked_yellow, R.drawable.bg_yellow_border_transparent);
      tvLikeCount.setTextColor(getContext().getResources().getColor(R.color.center_show_yellow));
    } else {
      setLikeIcons(R.drawable.center_show_like_white, R.drawable.bg_white_border_transparent);
      tvLikeCount.setTextColor(getContext().getResources().getColor(R.color.white));
    }
  }

  private void setLikeIcons(@DrawableRes int iconId, @DrawableRes int bgId) {
    Drawable likeImg = getContext().getResources().getDrawable(iconId);
    // setCompoundDrawables uses the drawable's bounds as given, so they are sized here to the
    // minimum width and height before placing the icon right of the count.
    likeImg.setBounds(0, 0, likeImg.getMinimumWidth(), likeImg.getMinimumHeight());
    tvLikeCount.setCompoundDrawables(null, null, likeImg, null);
    tvLikeCount.setBackground(getContext().getResources().getDrawable(bgId));
  }

  public void setLikeCount(int praiseCount) {
    tvLikeCount.setText(String.valueOf(praiseCount));
  }

  public void setOnWorksLikeClickListener(OnWorksLikeClickListener listener) {
    this.worksLikeListener = listener;
  }

  public void setRankingName(String name) {
    tvRankingName.setText(name);
  }

  public void setWorkUnit(WorkUnit unit) {
    // A null unit leaves every child unchanged.
    if (unit != null) {
      // A rank of zero or below shows the no_rank text; a rank of 3 is passed as the format
      // argument of center_show_ranking.
      if (unit.getRank() <= 0) {
        tvRankingName.setText(getContext().getString(R.string.no_rank));
      } else {
        tvRankingName.setText(
            getContext().getString(R.string.center_show_ranking, unit.getRank()));
      }
      tvLikeCount.setText(String.valueOf(unit.getPraiseCount()));
      if (unit.getVideo() != null) {
        tvWorksName.setText(unit.getVideo().getName());
      }
      setHasLikedWork(unit.isPraised());
      // The author is dereferenced twice without a null check, so the unit must carry one.
      GlideImageLoader.with(this)
          .load(unit.getAuthor().getMinPhoto())
          .genderPlaceholder(unit.getAuthor().getGender())
          .into(civAvatar);
    }
  }

  public void setWorksName(String name) {
    tvWorksName.setText(name);
  }

  /**
   * Child 1 is the video; child 0 is the still image.
   */
  public void showWorkView(boolean showVideo) {
    if (showVideo) {
      mViewSwitcher.setDisplayedChild(1);
    } else {
      mViewSwitcher.setDisplayedChild(0);
    }
  }

  public interface OnWorksLikeClickListener {
    void onLikeClick();
  }
}
