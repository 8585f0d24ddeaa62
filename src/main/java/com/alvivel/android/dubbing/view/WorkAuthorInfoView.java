/*
 * Shows a work's author avatar and name, its publish date, and a like checkbox that carries the
 * like count. bind fills these from a Work, bindBlocked and bindNormal switch the like button on
 * or off, and the start and stop animation methods hide and show it. Every change to the
 * checkbox's checked state is forwarded to the registered LikeCheckChangedListener, including
 * changes made by bind itself.
 */
package com.alvivel.android.dubbing.view;

import app.ui.ViewUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.model.DubbingUser;
import com.alvivel.android.dubbing.model.Work;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.Glide;

import app.util.DateUtil;
import app.util.GenderFormatter;

public class WorkAuthorInfoView extends FrameLayout {

  CircleImageView avatarView;
  TextView nameView;
  TextView timeView;
  CheckBox likeButton;

  /**
   * Receives checked-state changes; while it is null, those changes are dropped.
   */
  LikeCheckChangedListener likeListener;

  public WorkAuthorInfoView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public WorkAuthorInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    LayoutInflater.from(context).inflate(R.layout.work_author_info_view, this);
    avatarView = findViewById(R.id.user_avatar);
    nameView = findViewById(R.id.user_name);
    timeView = findViewById(R.id.publish_time);
    likeButton = findViewById(R.id.like_button);
    likeButton.setOnCheckedChangeListener(this::onLikeButtonChecked);
  }

  /**
   * Passes likeButton on rather than buttonView; they are the same box, since only likeButton
   * registers this handler.
   */
  void onLikeButtonChecked(CompoundButton buttonView, boolean isChecked) {
    if (likeListener != null) {
      likeListener.onLikeCheckChanged(likeButton, isChecked);
    }
  }

  /**
   * Only hides the like button through ViewUtils.setInvisible; stopLikeAnimation shows it again.
   */
  public void startLikeAnimation() {
    ViewUtils.setInvisible(likeButton);
  }

  public void stopLikeAnimation() {
    ViewUtils.setVisible(likeButton);
  }

  public void bind(Work work) {
    // A null work clears the avatar, name and date and shows a like count of 0, without touching
    // the checked or clickable state.
    if (work == null) {
      avatarView.setImageDrawable(null);
      nameView.setText("");
      timeView.setText("");
      likeButton.setText(String.valueOf(0));
      return;
    }

    // An already liked work is locked in the checked state by making the box unclickable.
    // setChecked triggers the change listener whenever the state differs, so likeListener is also
    // told about binds.
    if (work.isHasLiked()) {
      likeButton.setClickable(false);
      likeButton.setChecked(true);
    } else {
      likeButton.setClickable(true);
      likeButton.setChecked(false);
    }

    DubbingUser user = work.getAuthor();
    // With no author, the avatar and name keep what the previous bind set; Glide shows a
    // gender-based portrait until the avatar URL loads.
    if (user != null) {
      Glide.with(getContext())
          .load(user.getAvatarUrl())
          .placeholder(GenderFormatter.getGenderPortraitRes(user.getGender()))
          .into(avatarView);
      nameView.setText(user.getName());
    }

    timeView.setText(DateUtil.formatDateOnly(work.getCreatedAt()));
    likeButton.setText(work.getLikeCountText());
  }

  /**
   * A blocked (blacklisted) work is shown but cannot be liked.
   */
  public void bindBlocked() {
    // Enabled is a separate flag from the clickable flag set in bind; bindNormal restores only the
    // enabled flag.
    likeButton.setEnabled(false);
  }

  public void bindNormal() {
    likeButton.setEnabled(true);
  }

  public LikeCheckChangedListener getOnLikeCheckChangedListener() {
    return likeListener;
  }

  public void setOnLikeCheckChangedListener(LikeCheckChangedListener listener) {
    this.likeListener = listener;
  }

  public interface LikeCheckChangedListener {

    void onLikeCheckChanged(CheckBox likeButton, boolean checked);
  }
}
