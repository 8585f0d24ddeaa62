/*
 * Wraps the advance_reward_dialog_share layout: a LinearLayout root with two ImageViews,
 * share_circle and share_we_chat, and a TextView, share_desc. All creation paths end in bind,
 * which looks the three children up in that order. Bind throws a NullPointerException naming the
 * first id it cannot find, so a returned binding always has all three views.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvivel.android.student.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AdvanceRewardDialogShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView shareCircle;

  @NonNull
  public final TextView shareDesc;

  @NonNull
  public final ImageView shareWeChat;

  private AdvanceRewardDialogShareBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView shareCircle, @NonNull TextView shareDesc, @NonNull ImageView shareWeChat) {
    this.rootView = rootView;
    this.shareCircle = shareCircle;
    this.shareDesc = shareDesc;
    this.shareWeChat = shareWeChat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdvanceRewardDialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdvanceRewardDialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater. If attachToParent is true, addView runs and
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.advance_reward_dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdvanceRewardDialogShareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.share_circle;
      ImageView shareCircle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (shareCircle == null) {
        break missingId;
      }

      id = R.id.share_desc;
      TextView shareDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shareDesc == null) {
        break missingId;
      }

      // If share_circle and share_desc were found but this lookup fails, id still equals
      // share_we_chat, and that name appears in the exception.
      id = R.id.share_we_chat;
      ImageView shareWeChat = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (shareWeChat == null) {
        break missingId;
      }

      // The two ImageViews share a type, so their positions in this call are what keeps
      // shareCircle and shareWeChat from being swapped.
      return new AdvanceRewardDialogShareBinding((LinearLayout) rootView, shareCircle, shareDesc,
          shareWeChat);
    }
    // The message carries the full resource name in the package:id/entry form, not the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
