/*
 * Gives typed access to the video item detail layout: two send buttons and their container, a
 * subscribe control, an album introduction block, the media player view and a purchase mask.
 * inflate loads the layout and delegates to bind. bind resolves seven ids in order and builds the
 * binding only if all of them exist; otherwise it throws an error naming the first missing id.
 * Fields are public and final, so they never change after bind returns.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.library.media.Alo7MediaPlayer;
import com.alvivel.android.student.R;

public final class ActivityVideoItemDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * btnSendKill and btnSendTrim are both Buttons, and the compiler cannot catch them being passed
   * in swapped order, so bind's argument list must match the constructor's.
   */
  @NonNull
  public final Button btnSendKill;

  @NonNull
  public final Button btnSendTrim;

  /**
   * btnSubscribe is held as a TextView. Because Button extends TextView, either widget placed at
   * that id in the layout passes this lookup.
   */
  @NonNull
  public final TextView btnSubscribe;

  @NonNull
  public final LinearLayout llAlbumIntroduce;

  @NonNull
  public final LinearLayout llSendTrimKill;

  /**
   * The binding only keeps a reference to this player view. Nothing here starts, stops or releases
   * it.
   */
  @NonNull
  public final Alo7MediaPlayer mediaPlayer;

  @NonNull
  public final LinearLayout requirePurchaseMask;

  private ActivityVideoItemDetailBinding(@NonNull FrameLayout rootView, @NonNull Button btnSendKill,
      @NonNull Button btnSendTrim, @NonNull TextView btnSubscribe,
      @NonNull LinearLayout llAlbumIntroduce, @NonNull LinearLayout llSendTrimKill,
      @NonNull Alo7MediaPlayer mediaPlayer, @NonNull LinearLayout requirePurchaseMask) {
    this.rootView = rootView;
    this.btnSendKill = btnSendKill;
    this.btnSendTrim = btnSendTrim;
    this.btnSubscribe = btnSubscribe;
    this.llAlbumIntroduce = llAlbumIntroduce;
    this.llSendTrimKill = llSendTrimKill;
    this.mediaPlayer = mediaPlayer;
    this.requirePurchaseMask = requirePurchaseMask;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoItemDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attach, which suits a root that will be handed to something
    // else to host.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView after inflation rather than by the inflater. That way root is
    // always the layout's root, whatever attachToParent is.
    View root = inflater.inflate(R.layout.activity_video_item_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoItemDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnSendKill;
      // The lookups run in field order, and each one overwrites id first. So if both btnSendKill
      // and media_player were absent, the exception would name btnSendKill.
      Button btnSendKill = ViewBindings.findChildViewById(rootView, id);
      if (btnSendKill == null) {
        break missingId;
      }

      id = R.id.btnSendTrim;
      Button btnSendTrim = ViewBindings.findChildViewById(rootView, id);
      if (btnSendTrim == null) {
        break missingId;
      }

      id = R.id.btn_subscribe;
      TextView btnSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribe == null) {
        break missingId;
      }

      id = R.id.llAlbumIntroduce;
      LinearLayout llAlbumIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (llAlbumIntroduce == null) {
        break missingId;
      }

      id = R.id.llSendTrimKill;
      LinearLayout llSendTrimKill = ViewBindings.findChildViewById(rootView, id);
      if (llSendTrimKill == null) {
        break missingId;
      }

      id = R.id.media_player;
      Alo7MediaPlayer mediaPlayer = ViewBindings.findChildViewById(rootView, id);
      if (mediaPlayer == null) {
        break missingId;
      }

      id = R.id.require_purchase_mask;
      LinearLayout requirePurchaseMask = ViewBindings.findChildViewById(rootView, id);
      if (requirePurchaseMask == null) {
        break missingId;
      }

      // Casting to FrameLayout ties this binding to the layout's root type. A layout with a
      // different root fails here with ClassCastException.
      return new ActivityVideoItemDetailBinding((FrameLayout) rootView, btnSendKill, btnSendTrim,
          btnSubscribe, llAlbumIntroduce, llSendTrimKill, mediaPlayer, requirePurchaseMask);
    }
    // Reached only by a break. The last value written to id is the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
