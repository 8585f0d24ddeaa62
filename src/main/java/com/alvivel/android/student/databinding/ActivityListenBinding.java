/*
 * Binds the activity_listen layout to typed fields. inflate builds the view tree from
 * R.layout.activity_listen and hands its root to bind. bind looks up twenty-three child views by
 * ID in a fixed order and passes them to the private constructor. Callers may also call bind
 * directly on a root they inflated themselves. Every field is final and non-null once construction
 * succeeds, so a missing view is reported once, at bind time, rather than later when a field is
 * used.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.media.lrc.LrcView;
import com.alvivel.android.student.R;
import com.alvivel.android.student.view.BlurCircleView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Instances exist only through bind, since the constructor is private. The object keeps references
 * to views it does not own and adds no behaviour of its own.
 */
public final class ActivityListenBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the given root to that type; it is exposed only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BlurCircleView blurView;

  @NonNull
  public final ViewSwitcher contentViewswitcher;

  @NonNull
  public final FrameLayout coverGroup;

  @NonNull
  public final ImageView coverIndicator;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final CircleImageView imgCover;

  @NonNull
  public final ImageView imgNext;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final ImageView imgPre;

  @NonNull
  public final ImageView imgStar1;

  @NonNull
  public final ImageView imgStar2;

  @NonNull
  public final LinearLayout llMusicControl;

  @NonNull
  public final LrcView lrcView;

  @NonNull
  public final ImageButton musicCircle;

  @NonNull
  public final ImageButton musicList;

  @NonNull
  public final TextView playSpeed;

  @NonNull
  public final SeekBar sbAudio;

  @NonNull
  public final TextView tvAlbum;

  @NonNull
  public final TextView tvBookContent;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final TextView tvBookUnit;

  @NonNull
  public final TextView tvProgressTime;

  @NonNull
  public final TextView tvTotalTime;

  private ActivityListenBinding(@NonNull ConstraintLayout rootView, @NonNull BlurCircleView blurView,
      @NonNull ViewSwitcher contentViewswitcher, @NonNull FrameLayout coverGroup,
      @NonNull ImageView coverIndicator, @NonNull ImageView imgBack, @NonNull CircleImageView imgCover,
      @NonNull ImageView imgNext, @NonNull ImageView imgPlay, @NonNull ImageView imgPre,
      @NonNull ImageView imgStar1, @NonNull ImageView imgStar2, @NonNull LinearLayout llMusicControl,
      @NonNull LrcView lrcView, @NonNull ImageButton musicCircle, @NonNull ImageButton musicList,
      @NonNull TextView playSpeed, @NonNull SeekBar sbAudio, @NonNull TextView tvAlbum,
      @NonNull TextView tvBookContent, @NonNull TextView tvBookName, @NonNull TextView tvBookUnit,
      @NonNull TextView tvProgressTime, @NonNull TextView tvTotalTime) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.contentViewswitcher = contentViewswitcher;
    this.coverGroup = coverGroup;
    this.coverIndicator = coverIndicator;
    this.imgBack = imgBack;
    this.imgCover = imgCover;
    this.imgNext = imgNext;
    this.imgPlay = imgPlay;
    this.imgPre = imgPre;
    this.imgStar1 = imgStar1;
    this.imgStar2 = imgStar2;
    this.llMusicControl = llMusicControl;
    this.lrcView = lrcView;
    this.musicCircle = musicCircle;
    this.musicList = musicList;
    this.playSpeed = playSpeed;
    this.sbAudio = sbAudio;
    this.tvAlbum = tvAlbum;
    this.tvBookContent = tvBookContent;
    this.tvBookName = tvBookName;
    this.tvBookUnit = tvBookUnit;
    this.tvProgressTime = tvProgressTime;
    this.tvTotalTime = tvTotalTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListenBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent from which to generate layout params for the
    // root, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the call returns the layout's own root rather than the
    // parent. Attaching is done by hand below, while a non-null parent still supplies the root's
    // layout params.
    View root = inflater.inflate(R.layout.activity_listen, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so the returned object refers to the views now inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityListenBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so it still holds the failing ID after a break.
    int id;
    // Leaving this block by break is the only way to reach the throw below; finishing every lookup
    // returns from inside it.
    missingId: {
      id = R.id.blur_view;
      // findChildViewById returns a generic View subtype, so the assignment casts. A view with
      // this ID but a different class would throw ClassCastException here rather than break out.
      BlurCircleView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.content_viewswitcher;
      ViewSwitcher contentViewswitcher = ViewBindings.findChildViewById(rootView, id);
      if (contentViewswitcher == null) {
        break missingId;
      }

      id = R.id.cover_group;
      FrameLayout coverGroup = ViewBindings.findChildViewById(rootView, id);
      if (coverGroup == null) {
        break missingId;
      }

      id = R.id.cover_indicator;
      ImageView coverIndicator = ViewBindings.findChildViewById(rootView, id);
      if (coverIndicator == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_cover;
      CircleImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.img_next;
      ImageView imgNext = ViewBindings.findChildViewById(rootView, id);
      if (imgNext == null) {
        break missingId;
      }

      id = R.id.img_play;
      ImageView imgPlay = ViewBindings.findChildViewById(rootView, id);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.img_pre;
      ImageView imgPre = ViewBindings.findChildViewById(rootView, id);
      if (imgPre == null) {
        break missingId;
      }

      id = R.id.img_star1;
      ImageView imgStar1 = ViewBindings.findChildViewById(rootView, id);
      if (imgStar1 == null) {
        break missingId;
      }

      id = R.id.img_star2;
      ImageView imgStar2 = ViewBindings.findChildViewById(rootView, id);
      if (imgStar2 == null) {
        break missingId;
      }

      id = R.id.ll_music_control;
      LinearLayout llMusicControl = ViewBindings.findChildViewById(rootView, id);
      if (llMusicControl == null) {
        break missingId;
      }

      id = R.id.lrc_view;
      LrcView lrcView = ViewBindings.findChildViewById(rootView, id);
      if (lrcView == null) {
        break missingId;
      }

      id = R.id.music_circle;
      ImageButton musicCircle = ViewBindings.findChildViewById(rootView, id);
      if (musicCircle == null) {
        break missingId;
      }

      id = R.id.music_list;
      ImageButton musicList = ViewBindings.findChildViewById(rootView, id);
      if (musicList == null) {
        break missingId;
      }

      id = R.id.play_speed;
      TextView playSpeed = ViewBindings.findChildViewById(rootView, id);
      if (playSpeed == null) {
        break missingId;
      }

      id = R.id.sb_audio;
      SeekBar sbAudio = ViewBindings.findChildViewById(rootView, id);
      if (sbAudio == null) {
        break missingId;
      }

      id = R.id.tv_album;
      TextView tvAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbum == null) {
        break missingId;
      }

      id = R.id.tv_book_content;
      TextView tvBookContent = ViewBindings.findChildViewById(rootView, id);
      if (tvBookContent == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      TextView tvBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }

      id = R.id.tv_book_unit;
      TextView tvBookUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvBookUnit == null) {
        break missingId;
      }

      id = R.id.tv_progress_time;
      TextView tvProgressTime = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressTime == null) {
        break missingId;
      }

      id = R.id.tv_total_time;
      TextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTime == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout; any other root type
      // throws ClassCastException after all lookups succeed.
      return new ActivityListenBinding((ConstraintLayout) rootView, blurView, contentViewswitcher,
          coverGroup, coverIndicator, imgBack, imgCover, imgNext, imgPlay, imgPre, imgStar1,
          imgStar2, llMusicControl, lrcView, musicCircle, musicList, playSpeed, sbAudio, tvAlbum,
          tvBookContent, tvBookName, tvBookUnit, tvProgressTime, tvTotalTime);
    }
    // getResourceName yields the full package:type/entry form, so the message ends with something
    // like id/tv_total_time instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view always ends binding with this exception; no partially filled binding is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
