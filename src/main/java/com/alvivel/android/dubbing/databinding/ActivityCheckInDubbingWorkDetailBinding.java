/*
 * Holds typed references to the views of the check-in dubbing work detail layout, so callers reach
 * them without repeated lookups. Both inflate overloads end in bind, and callers may also call
 * bind directly on a view tree they already have. bind looks up every required child by resource
 * ID in a fixed order and only then runs the private constructor, so a returned binding never has
 * a null field. The check-in day share section comes back as its own nested binding rather than as
 * a plain view.
 */
package com.alvivel.android.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.media.DubbingMediaPlayer;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityCheckInDubbingWorkDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the stub itself; once the stub is inflated, Android replaces it in the hierarchy, so
   * the inflated content must come from the stub's inflate result, not from this field.
   */
  @NonNull
  public final ViewStub buttonContainer;

  @NonNull
  public final CheckInDayShareBinding checkInDayShare;

  @NonNull
  public final FrameLayout emptyBlockedContent;

  /**
   * The concrete player type comes from this layout; the same media_player ID is bound as
   * RawMediaPlayer in the dubbing layout.
   */
  @NonNull
  public final DubbingMediaPlayer mediaPlayer;

  @NonNull
  public final ScrollView normalContent;

  @NonNull
  public final RelativeLayout rlMediaPlayer;

  @NonNull
  public static ActivityCheckInDubbingWorkDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not resolved against a container and the
    // view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckInDubbingWorkDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be built for the root; attaching happens by
    // hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_check_in_dubbing_work_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ActivityCheckInDubbingWorkDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewStub buttonContainer, @NonNull CheckInDayShareBinding checkInDayShare,
      @NonNull FrameLayout emptyBlockedContent, @NonNull DubbingMediaPlayer mediaPlayer,
      @NonNull ScrollView normalContent, @NonNull RelativeLayout rlMediaPlayer) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.checkInDayShare = checkInDayShare;
    this.emptyBlockedContent = emptyBlockedContent;
    this.mediaPlayer = mediaPlayer;
    this.normalContent = normalContent;
    this.rlMediaPlayer = rlMediaPlayer;
  }

  @NonNull
  public static ActivityCheckInDubbingWorkDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, so a break leaves id naming the first view
    // that was not found, in this fixed order.
    missingId: {
      id = R.id.button_container;
      ViewStub buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.check_in_day_share;
      View checkInDayShare = ViewBindings.findChildViewById(rootView, id);
      if (checkInDayShare == null) {
        break missingId;
      }
      // The found view is wrapped as its own layout binding so its inner views stay reachable
      // through this field.
      CheckInDayShareBinding binding_checkInDayShare = CheckInDayShareBinding.bind(checkInDayShare);

      id = R.id.empty_blocked_content;
      FrameLayout emptyBlockedContent = ViewBindings.findChildViewById(rootView, id);
      if (emptyBlockedContent == null) {
        break missingId;
      }

      id = R.id.media_player;
      DubbingMediaPlayer mediaPlayer = ViewBindings.findChildViewById(rootView, id);
      if (mediaPlayer == null) {
        break missingId;
      }

      id = R.id.normal_content;
      ScrollView normalContent = ViewBindings.findChildViewById(rootView, id);
      if (normalContent == null) {
        break missingId;
      }

      id = R.id.rl_media_player;
      RelativeLayout rlMediaPlayer = ViewBindings.findChildViewById(rootView, id);
      if (rlMediaPlayer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityCheckInDubbingWorkDetailBinding((ConstraintLayout) rootView, buttonContainer,
          binding_checkInDayShare, emptyBlockedContent, mediaPlayer, normalContent, rlMediaPlayer);
    }
    // Turns the failing int ID into its resource name so the message names the view instead of
    // showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
