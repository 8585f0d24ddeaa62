/*
 * Binds the work share layout to eight typed view references. inflate builds the tree from the
 * layout resource and passes its root to bind, which looks the views up by id in field order:
 * btn_finish, qq, reload_share_channel, share_container, share_img, share_layout, we_chat,
 * we_chat_moment. The holder is constructed only after every lookup succeeds, so callers can use
 * any field without null checks; a missing view stops binding with an exception naming its
 * resource.
 */
package com.alvivel.android.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityDubbingWorkShareBinding implements ViewBinding {
  public final Button btnFinish;

  public final ImageView qq;

  public final Button reloadShareChannel;

  public final RelativeLayout shareContainer;

  public final ImageView shareImg;

  public final LinearLayout shareLayout;

  public final ImageView weChat;

  public final ImageView weChatMoment;

  /**
   * Kept private and returned through getRoot with its LinearLayout type.
   */
  private final LinearLayout rootView;

  /**
   * Private, so instances come only from bind once all eight lookups have passed.
   */
  private ActivityDubbingWorkShareBinding(LinearLayout rootView, Button btnFinish, ImageView qq,
      Button reloadShareChannel, RelativeLayout shareContainer, ImageView shareImg,
      LinearLayout shareLayout, ImageView weChat, ImageView weChatMoment) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.qq = qq;
    this.reloadShareChannel = reloadShareChannel;
    this.shareContainer = shareContainer;
    this.shareImg = shareImg;
    this.shareLayout = shareLayout;
    this.weChat = weChat;
    this.weChatMoment = weChatMoment;
  }

  /**
   * No parent is given, so the root element's layout_* attributes have no container to be turned
   * into layout params at inflate time.
   */
  public static ActivityDubbingWorkShareBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityDubbingWorkShareBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the returned view is the new root, not the parent; the parent, if
    // any, still shapes the layout params, and addView attaches the root only when attachToParent
    // is true, which needs a non-null parent.
    View root = inflater.inflate(
    com.alvivel.android.dubbing.R.layout.activity_dubbing_work_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout; the cast happens only at construction, after the lookups.
   */
  public static ActivityDubbingWorkShareBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A break leaves id holding the id that failed; if both share_img and we_chat were absent, the
    // message would name share_img and the later lookups would be skipped.
    missingId: {
      id = com.alvivel.android.dubbing.R.id.btn_finish;
      Button btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }
      id = com.alvivel.android.dubbing.R.id.qq;
      ImageView qq = ViewBindings.findChildViewById(rootView, id);
      if (qq == null) {
        break missingId;
      }
      id = com.alvivel.android.dubbing.R.id.reload_share_channel;
      Button reloadShareChannel = ViewBindings.findChildViewById(rootView, id);
      if (reloadShareChannel == null) {
        break missingId;
      }
      id = com.alvivel.android.dubbing.R.id.share_container;
      RelativeLayout shareContainer = ViewBindings.findChildViewById(rootView, id);
      if (shareContainer == null) {
        break missingId;
      }
      id = com.alvivel.android.dubbing.R.id.share_img;
      ImageView shareImg = ViewBindings.findChildViewById(rootView, id);
      if (shareImg == null) {
        break missingId;
      }
      id = com.alvivel.android.dubbing.R.id.share_layout;
      LinearLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }
      id = com.alvivel.android.dubbing.R.id.we_chat;
      ImageView weChat = ViewBindings.findChildViewById(rootView, id);
      if (weChat == null) {
        break missingId;
      }
      id = com.alvivel.android.dubbing.R.id.we_chat_moment;
      ImageView weChatMoment = ViewBindings.findChildViewById(rootView, id);
      if (weChatMoment == null) {
        break missingId;
      }
      // All eight views were found; the root is passed in separately and is not itself one of the
      // looked-up views.
      return new ActivityDubbingWorkShareBinding((LinearLayout) rootView, btnFinish, qq, reloadShareChannel, shareContainer, shareImg, shareLayout, weChat, weChatMoment);
    }
    // The failed id is turned into its full resource name so the unchecked exception points at the
    // layout entry that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
