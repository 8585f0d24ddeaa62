/*
 * Binds the social_message_item tree to typed references: three texts, two images, a plain View and
 * the ConstraintLayout root. inflate creates the tree from R.layout.social_message_item and hands
 * its root to bind. bind checks six child ids in order via findChildViewById and builds the binding
 * only if none come back null. Otherwise it throws a NullPointerException naming the first missing
 * id.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvivel.android.student.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SocialMessageItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView mainTitle;

  public final TextView messageContent;

  public final ImageView messageIcon;

  public final TextView messageTime;

  /**
   * Typed only as View, so bind stores the findChildViewById result without a cast and any view
   * class under read_hint_view is accepted.
   */
  public final View readHintView;

  public final ImageView rightArrow;

  /**
   * Not a separate child: bind sets it to the cast root, so this field and getRoot always return
   * the same object.
   */
  public final ConstraintLayout socialMessageItem;

  private SocialMessageItemBinding(ConstraintLayout rootView, TextView mainTitle,
      TextView messageContent, ImageView messageIcon,
      TextView messageTime, View readHintView, ImageView rightArrow,
      ConstraintLayout socialMessageItem) {
    this.rootView = rootView;
    this.mainTitle = mainTitle;
    this.messageContent = messageContent;
    this.messageIcon = messageIcon;
    this.messageTime = messageTime;
    this.readHintView = readHintView;
    this.rightArrow = rightArrow;
    this.socialMessageItem = socialMessageItem;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SocialMessageItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent. The layout is inflated unattached first so the
   * returned root is the item itself, with parent used only for layout parameters.
   */
  public static SocialMessageItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.social_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SocialMessageItemBinding bind(View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.main_title;
      TextView mainTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mainTitle == null) {
        break missingId;
      }

      id = R.id.message_content;
      TextView messageContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageContent == null) {
        break missingId;
      }

      id = R.id.message_icon;
      ImageView messageIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (messageIcon == null) {
        break missingId;
      }

      id = R.id.message_time;
      TextView messageTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageTime == null) {
        break missingId;
      }

      id = R.id.read_hint_view;
      View readHintView = ViewBindings.findChildViewById(rootView, id);
      if (readHintView == null) {
        break missingId;
      }

      id = R.id.right_arrow;
      ImageView rightArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      // This cast comes after all six lookups, so a wrong root type is reported as
      // ClassCastException only when every child exists.
      ConstraintLayout socialMessageItem = (ConstraintLayout) rootView;

      return new SocialMessageItemBinding((ConstraintLayout) rootView, mainTitle, messageContent,
          messageIcon, messageTime, readHintView, rightArrow, socialMessageItem);
    }
    // getResourceName turns the failing id into its full resource name; it is the id of the first
    // missing view in the order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
