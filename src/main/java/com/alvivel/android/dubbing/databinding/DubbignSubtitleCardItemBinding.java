/*
 * Binds the dubbign_subtitle_card_item layout, whose root is a LinearLayout, to twenty public
 * fields that cover subtitles, audio buttons, score masks and a progress ring. Either inflate
 * overload inflates the tree detached and passes its root to bind. bind looks up nineteen ids in a
 * fixed order and fills the card item field from the root itself instead of from a lookup. The
 * private constructor stores the results, and getRoot returns the root. Callers reach all views
 * through the final fields after binding, and no field is ever null.
 */
package com.alvivel.android.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.view.TriangleView;
import com.alvivel.android.library.view.RingProgressView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DubbignSubtitleCardItemBinding implements ViewBinding {
  /**
   * Same object as cardViewItem, because bind fills both from the one root view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonSpeed;

  /**
   * Filled without any id lookup, so it can never cause the missing-view exception.
   */
  @NonNull
  public final LinearLayout cardViewItem;

  @NonNull
  public final RelativeLayout dubbingBottomLayout;

  /**
   * The casts to TriangleView here and to RingProgressView below fail with ClassCastException if
   * the layout declares another class under those ids.
   */
  @NonNull
  public final TriangleView dubbingCompleteIndicator;

  @NonNull
  public final FrameLayout dubbingScoreMask;

  @NonNull
  public final TextView dubbingScoreMaskContent;

  @NonNull
  public final ImageView dubbingScoreMaskIng;

  @NonNull
  public final FrameLayout dubbingTopLayout;

  @NonNull
  public final TextView foreignSubtitle;

  @NonNull
  public final TextView nativeSubtitle;

  @NonNull
  public final ImageButton playOriginalAudio;

  @NonNull
  public final ImageButton playRecordAudio;

  @NonNull
  public final ImageButton recordAudio;

  @NonNull
  public final FrameLayout recordAudioGroup;

  @NonNull
  public final RelativeLayout recordGroup;

  @NonNull
  public final TextView recordedAudioScore;

  @NonNull
  public final RingProgressView ringProgress;

  @NonNull
  public final TextView textCurrentAudioDuration;

  @NonNull
  public final TextView textCurrentItemPosition;

  @NonNull
  public final TextView tvClickHint;

  @NonNull
  public static DubbignSubtitleCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DubbignSubtitleCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout params. The flag below decides attachment, and
    // a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.dubbign_subtitle_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private DubbignSubtitleCardItemBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonSpeed, @NonNull LinearLayout cardViewItem,
      @NonNull RelativeLayout dubbingBottomLayout, @NonNull TriangleView dubbingCompleteIndicator,
      @NonNull FrameLayout dubbingScoreMask, @NonNull TextView dubbingScoreMaskContent,
      @NonNull ImageView dubbingScoreMaskIng, @NonNull FrameLayout dubbingTopLayout,
      @NonNull TextView foreignSubtitle, @NonNull TextView nativeSubtitle,
      @NonNull ImageButton playOriginalAudio, @NonNull ImageButton playRecordAudio,
      @NonNull ImageButton recordAudio, @NonNull FrameLayout recordAudioGroup,
      @NonNull RelativeLayout recordGroup, @NonNull TextView recordedAudioScore,
      @NonNull RingProgressView ringProgress, @NonNull TextView textCurrentAudioDuration,
      @NonNull TextView textCurrentItemPosition, @NonNull TextView tvClickHint) {
    this.rootView = rootView;
    this.buttonSpeed = buttonSpeed;
    this.cardViewItem = cardViewItem;
    this.dubbingBottomLayout = dubbingBottomLayout;
    this.dubbingCompleteIndicator = dubbingCompleteIndicator;
    this.dubbingScoreMask = dubbingScoreMask;
    this.dubbingScoreMaskContent = dubbingScoreMaskContent;
    this.dubbingScoreMaskIng = dubbingScoreMaskIng;
    this.dubbingTopLayout = dubbingTopLayout;
    this.foreignSubtitle = foreignSubtitle;
    this.nativeSubtitle = nativeSubtitle;
    this.playOriginalAudio = playOriginalAudio;
    this.playRecordAudio = playRecordAudio;
    this.recordAudio = recordAudio;
    this.recordAudioGroup = recordAudioGroup;
    this.recordGroup = recordGroup;
    this.recordedAudioScore = recordedAudioScore;
    this.ringProgress = ringProgress;
    this.textCurrentAudioDuration = textCurrentAudioDuration;
    this.textCurrentItemPosition = textCurrentItemPosition;
    this.tvClickHint = tvClickHint;
  }

  @NonNull
  public static DubbignSubtitleCardItemBinding bind(@NonNull View rootView) {
    // Holds the id of the last lookup so the exception can name the view that was missing.
    int id;
    missingId: {
      // Runs first. A missing button_speed fails before the root is cast for the card item, so a
      // layout with no such button never reaches that cast.
      id = R.id.button_speed;
      Button buttonSpeed = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonSpeed == null) {
        break missingId;
      }

      // The root view itself is the card item.
      LinearLayout cardViewItem = (LinearLayout) rootView;

      // The card item step did not change id, so from here on id still tracks the last real
      // lookup. A failure here reports dubbing_bottom_layout, not anything about the card.
      id = R.id.dubbing_bottom_layout;
      RelativeLayout dubbingBottomLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (dubbingBottomLayout == null) {
        break missingId;
      }

      id = R.id.dubbing_complete_indicator;
      TriangleView dubbingCompleteIndicator = (TriangleView) ViewBindings.findChildViewById(rootView, id);
      if (dubbingCompleteIndicator == null) {
        break missingId;
      }

      id = R.id.dubbing_score_mask;
      FrameLayout dubbingScoreMask = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (dubbingScoreMask == null) {
        break missingId;
      }

      id = R.id.dubbing_score_mask_content;
      TextView dubbingScoreMaskContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dubbingScoreMaskContent == null) {
        break missingId;
      }

      // Each lookup is independent of the others. For example, if only dubbing_score_mask_ing were
      // missing, the five lookups before it would succeed and the message would name
      // dubbing_score_mask_ing. The thirteen lookups after it would not run.
      id = R.id.dubbing_score_mask_ing;
      ImageView dubbingScoreMaskIng = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (dubbingScoreMaskIng == null) {
        break missingId;
      }

      id = R.id.dubbing_top_layout;
      FrameLayout dubbingTopLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (dubbingTopLayout == null) {
        break missingId;
      }

      id = R.id.foreign_subtitle;
      TextView foreignSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (foreignSubtitle == null) {
        break missingId;
      }

      id = R.id.native_subtitle;
      TextView nativeSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nativeSubtitle == null) {
        break missingId;
      }

      id = R.id.play_original_audio;
      ImageButton playOriginalAudio = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (playOriginalAudio == null) {
        break missingId;
      }

      id = R.id.play_record_audio;
      ImageButton playRecordAudio = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (playRecordAudio == null) {
        break missingId;
      }

      id = R.id.record_audio;
      ImageButton recordAudio = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (recordAudio == null) {
        break missingId;
      }

      id = R.id.record_audio_group;
      FrameLayout recordAudioGroup = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (recordAudioGroup == null) {
        break missingId;
      }

      // record_group and record_audio_group are separate ids, and each is checked on its own. One
      // can be present while the other is missing, and only the first missing one in this order is
      // reported.
      id = R.id.record_group;
      RelativeLayout recordGroup = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (recordGroup == null) {
        break missingId;
      }

      id = R.id.recorded_audio_score;
      TextView recordedAudioScore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recordedAudioScore == null) {
        break missingId;
      }

      id = R.id.ring_progress;
      RingProgressView ringProgress = (RingProgressView) ViewBindings.findChildViewById(rootView, id);
      if (ringProgress == null) {
        break missingId;
      }

      id = R.id.text_current_audio_duration;
      TextView textCurrentAudioDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textCurrentAudioDuration == null) {
        break missingId;
      }

      id = R.id.text_current_item_position;
      TextView textCurrentItemPosition = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textCurrentItemPosition == null) {
        break missingId;
      }

      // Last of the nineteen lookups, so a missing tv_click_hint means every other view was found.
      id = R.id.tv_click_hint;
      TextView tvClickHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvClickHint == null) {
        break missingId;
      }

      // The second LinearLayout cast of the same root cannot fail here, because the earlier cast
      // for cardViewItem already succeeded.
      return new DubbignSubtitleCardItemBinding((LinearLayout) rootView, buttonSpeed, cardViewItem,
          dubbingBottomLayout, dubbingCompleteIndicator, dubbingScoreMask, dubbingScoreMaskContent,
          dubbingScoreMaskIng, dubbingTopLayout, foreignSubtitle, nativeSubtitle, playOriginalAudio,
          playRecordAudio, recordAudio, recordAudioGroup, recordGroup, recordedAudioScore,
          ringProgress, textCurrentAudioDuration, textCurrentItemPosition, tvClickHint);
    }
    // Reached only through a break. getResourceName gives the full package:type/entry name of the
    // id stored last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
