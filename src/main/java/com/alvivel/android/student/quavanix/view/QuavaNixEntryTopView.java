/*
 * Top section of an entry screen: it inflates the themed layout and uses a ViewSwitcher to show
 * either a no-work background or a work player. It turns button clicks and like taps into
 * EntryTopListener calls. Most video methods forward straight to the QuavaNixPlayView's video
 * view, so this class keeps no playback state of its own. Its own state is only the record button
 * type and the listener.
 */
package com.alvivel.android.student.quavanix.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.alvivel.android.student.R;
import com.alvivel.android.student.quavanix.model.WorkUnit;
import com.alvivel.android.student.quavanix.model.WorkUri;
import com.alvivel.android.student.theme.ButtonThemeResources;

public class QuavaNixEntryTopView extends FrameLayout {

  QuavaNixPlayView mQuavaNixPlayView;
  Button btnRecordAgain;
  Button mBtnRecordNow;
  RelativeLayout mRlTopTitle;
  FrameLayout mFlBottom;
  Button btnShare;
  ViewSwitcher mViewSwitcher;
  ImageView mIvNoWorkBg;
  ImageView ivPrizeDirections;
  ImageView mIvLightLeft;
  ImageView mIvLightRight;
  ImageView ivRanking;
  TextView tvGuide;
  TextView mTvAllWorks;
  TextView mTvActivityEnd;
  ImageView mIvWorkBg;
  ImageView mImageViewText;

  private String recordButtonType;
  private EntryTopListener listener;

  public QuavaNixEntryTopView(@NonNull Context context) {
    this(context, null);
  }

  public QuavaNixEntryTopView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public QuavaNixEntryTopView(
      @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // inflate with attachToRoot true returns this view itself, so ButterKnife binds against this
    // view, and initViews then uses those fields.
    ButterKnife.bind(
        LayoutInflater.from(context).inflate(ButtonThemeResources.getEntryTopLayout(), this, true));
    initViews();
  }

  /**
   * RGB_565 stores 2 bytes per pixel with no alpha, instead of 4: a 1080×1920 image takes
   * 4,147,200 bytes rather than 8,294,400.
   */
  private Bitmap decodeDrawable(@DrawableRes int drawableRes) {
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inPreferredConfig = Bitmap.Config.RGB_565;
    return BitmapFactory.decodeResource(getContext().getResources(), drawableRes, options);
  }

  private void initViews() {
    // Like taps are forwarded only while a listener is set; taps that arrive before
    // setOnViewAllClickListener are dropped.
    mQuavaNixPlayView.setOnWorksLikeClickListener(
        () -> {
          if (listener != null) {
            listener.onWorksLikeClickListener();
          }
        });

    // The button starts with the record-again label and type until a caller sets another.
    setRecordButtonType("record_again");
    mIvNoWorkBg.setImageBitmap(decodeDrawable(ButtonThemeResources.getNoWorkBackground()));
  }

  public void setAllWorksVisible(boolean visible) {
    // INVISIBLE keeps the label's space in the layout, unlike setHaveWorks, which uses GONE when
    // there are no works.
    mTvAllWorks.setVisibility(visible ? VISIBLE : INVISIBLE);
  }

  public void setLightVisible(boolean lightVisible) {
    mIvLightLeft.setVisibility(lightVisible ? VISIBLE : GONE);
    mIvLightRight.setVisibility(lightVisible ? VISIBLE : GONE);
  }

  public void releaseVideo() {
    // Only pauses the video view; nothing is released here.
    mQuavaNixPlayView.getVideoView().pause();
  }

  public void showActivityEnd() {
    mTvActivityEnd.setVisibility(VISIBLE);
  }

  public void showAllWorks() {
    mTvAllWorks.setVisibility(VISIBLE);
  }

  public QuavaNixPlayView getQuavaNixPlayView() {
    return mQuavaNixPlayView;
  }

  public void showBottomButtons() {
    ivRanking.setVisibility(VISIBLE);
    ivPrizeDirections.setVisibility(VISIBLE);
    mFlBottom.setVisibility(VISIBLE);
  }

  public void toggleVideoPlayback() {
    // A playing video gets showCover, the same call that pauseVideo makes; otherwise play is
    // called.
    if (mQuavaNixPlayView.getVideoView().isPlaying()) {
      mQuavaNixPlayView.getVideoView().showCover();
    } else {
      mQuavaNixPlayView.getVideoView().play();
    }
  }

  /**
   * Does nothing without a listener. The record-again button reports the current recordButtonType,
   * so its meaning follows setRecordButtonType. The all-works label, the prize directions and the
   * ranking views share one callback.
   */
  public void onClick(View view) {
    if (listener == null) {
      return;
    }
    switch (view.getId()) {
      case R.id.btn_record_again:
        listener.onRecordButtonClickListener(recordButtonType);
        break;
      case R.id.btn_record_now:
        listener.onRecordButtonClickListener("record_now");
        break;
      case R.id.btn_share:
        listener.onShareButtonClickListener(view);
        break;
      case R.id.tv_all_works:
      case R.id.iv_prize_directions:
      case R.id.iv_ranking:
        listener.onAllWorksClickListener(view);
        break;
      default:
    }
  }

  public void setAuthor(WorkUnit workUnit) {
    mQuavaNixPlayView.setAuthor(workUnit);
  }

  public void setCover(String coverUrl) {
    mQuavaNixPlayView.getVideoView().setCover(coverUrl);
  }

  public void setHasLikedWork(boolean likedWork) {
    mQuavaNixPlayView.setHasLikedWork(likedWork);
  }

  public void setHaveWorks(boolean have) {
    if (have) {
      // With works, child 1 is shown together with the all-works label; without works, child 0 is
      // shown and the label is removed from the layout.
      mViewSwitcher.setDisplayedChild(1);
      mTvAllWorks.setVisibility(VISIBLE);
    } else {
      mViewSwitcher.setDisplayedChild(0);
      mTvAllWorks.setVisibility(GONE);
    }
  }

  public void setInvalidWork(boolean invalidWork) {
    mQuavaNixPlayView.getVideoView().setInvalidWork(invalidWork);
  }

  public void setLikeCount(int likeCount) {
    mQuavaNixPlayView.setLikeCount(likeCount);
  }

  public void setOnVideoStartClickListener(
      QuavaNixVideoPlayView.OnVideoStartClickListener listener) {
    mQuavaNixPlayView.getVideoView().setOnVideoStartPlayClickListener(listener);
  }

  /**
   * Sets the single listener used for all four EntryTopListener callbacks, replacing any previous
   * one.
   */
  public void setOnViewAllClickListener(EntryTopListener listener) {
    this.listener = listener;
  }

  public void setRecordButtonType(String recordType) {
    // The type is stored even when it matches no case, and the label is then left unchanged. A
    // null type throws in the string switch after it has been stored.
    this.recordButtonType = recordType;
    switch (recordType) {
      case "record_me":
        btnRecordAgain.setText(getContext().getString(R.string.i_want_to_record));
        break;
      case "record_now":
        btnRecordAgain.setText(getContext().getString(R.string.record_now));
        break;
      case "record_again":
        btnRecordAgain.setText(getContext().getString(R.string.record_again));
        break;
      case "record_other":
        btnRecordAgain.setText(getContext().getString(R.string.record_others_video));
        break;
      default:
    }
  }

  public void setShareButtonText(String text) {
    btnShare.setText(text);
  }

  public void setShareDescription(String text) {
    tvGuide.setText(text);
  }

  public void setVideoUri(WorkUri workUri) {
    mQuavaNixPlayView.getVideoView().setVideoUrl(workUri);
  }

  public void setWorkUnit(WorkUnit workUnit) {
    mQuavaNixPlayView.setWorkUnit(workUnit);
  }

  public boolean isVideoPlaying() {
    return mQuavaNixPlayView.getVideoView().isPlaying();
  }

  public void setVideoKeepScreenOn(boolean keepScreenOn) {
    mQuavaNixPlayView.getVideoView().setLoading(keepScreenOn);
  }

  public void setPlayViewVisible(boolean visible) {
    mQuavaNixPlayView.showWorkView(visible);
  }

  public void pauseVideo() {
    mQuavaNixPlayView.getVideoView().showCover();
  }

  public void hideGuide() {
    tvGuide.setVisibility(GONE);
  }

  public void setPrizeVisible(boolean visible) {
    // Prize directions and ranking are toggled together, matching showBottomButtons, which shows
    // both of them plus the bottom frame.
    ivPrizeDirections.setVisibility(visible ? VISIBLE : GONE);
    ivRanking.setVisibility(visible ? VISIBLE : GONE);
  }

  /**
   * Callbacks raised from onClick and the like button. onRecordButtonClickListener receives either
   * "record_now" or the stored record type.
   */
  public interface EntryTopListener {

    void onAllWorksClickListener(View v);

    void onRecordButtonClickListener(String buttonType);

    void onShareButtonClickListener(View bitmap);

    void onWorksLikeClickListener();
  }
}
