/*
 * Provides typed access to the ten named views of the item_homework_detail layout, whose root is a
 * ConstraintLayout. The two inflate overloads create the hierarchy and hand it to bind, and bind
 * may also be used directly on an existing view. bind resolves the IDs in declaration order,
 * casting each result to the expected widget class, and builds the holder only after all ten are
 * found. If any lookup returns null, the remaining IDs are skipped and a NullPointerException
 * carrying the missing view's resource name is thrown, so a constructed binding never holds a null
 * field.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvivel.android.student.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemHomeworkDetailBinding implements ViewBinding {
  /**
   * The root of the inflated layout. It is distinct from itemHomeworkDetail, which bind finds by
   * its own ID below the root and which is therefore a different view of the same type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemHomeworkDetail;

  @NonNull
  public final ImageView itemHomeworkDetailLogo;

  /**
   * This meta container and its icon, title, subtitle and text container are each looked up
   * directly from rootView by ID, so how they nest inside one another in the layout does not
   * affect binding.
   */
  @NonNull
  public final FrameLayout itemHomeworkDetailMeta;

  @NonNull
  public final ImageView itemHomeworkDetailMetaIcon;

  @NonNull
  public final TextView itemHomeworkDetailMetaSubtitle;

  @NonNull
  public final LinearLayout itemHomeworkDetailMetaTextContainer;

  @NonNull
  public final TextView itemHomeworkDetailMetaTitle;

  @NonNull
  public final TextView itemHomeworkDetailName;

  @NonNull
  public final ImageView itemHomeworkDetailStatus;

  @NonNull
  public final TextView itemHomeworkDetailSubName;

  /**
   * Private, so instances come only from bind, which passes a non-null value for every argument.
   */
  private ItemHomeworkDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemHomeworkDetail, @NonNull ImageView itemHomeworkDetailLogo,
      @NonNull FrameLayout itemHomeworkDetailMeta, @NonNull ImageView itemHomeworkDetailMetaIcon,
      @NonNull TextView itemHomeworkDetailMetaSubtitle,
      @NonNull LinearLayout itemHomeworkDetailMetaTextContainer,
      @NonNull TextView itemHomeworkDetailMetaTitle, @NonNull TextView itemHomeworkDetailName,
      @NonNull ImageView itemHomeworkDetailStatus, @NonNull TextView itemHomeworkDetailSubName) {
    this.rootView = rootView;
    this.itemHomeworkDetail = itemHomeworkDetail;
    this.itemHomeworkDetailLogo = itemHomeworkDetailLogo;
    this.itemHomeworkDetailMeta = itemHomeworkDetailMeta;
    this.itemHomeworkDetailMetaIcon = itemHomeworkDetailMetaIcon;
    this.itemHomeworkDetailMetaSubtitle = itemHomeworkDetailMetaSubtitle;
    this.itemHomeworkDetailMetaTextContainer = itemHomeworkDetailMetaTextContainer;
    this.itemHomeworkDetailMetaTitle = itemHomeworkDetailMetaTitle;
    this.itemHomeworkDetailName = itemHomeworkDetailName;
    this.itemHomeworkDetailStatus = itemHomeworkDetailStatus;
    this.itemHomeworkDetailSubName = itemHomeworkDetailSubName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeworkDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes are not turned into layout params and
    // the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeworkDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplies parent only for layout params and attaches manually afterwards, so the returned
    // binding always wraps the item root. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.item_homework_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeworkDetailBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first writes its ID into id, so a break from this block leaves id pointing at
    // the view that was not found. With ten lookups, a failure at the third one means the last
    // seven are never searched.
    missingId: {
      id = R.id.item_homework_detail;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // not rootView itself, so this ID must sit on a view below the root.
      ConstraintLayout itemHomeworkDetail =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemHomeworkDetail == null) {
        break missingId;
      }

      id = R.id.item_homework_detail_logo;
      ImageView itemHomeworkDetailLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemHomeworkDetailLogo == null) {
        break missingId;
      }

      id = R.id.item_homework_detail_meta;
      FrameLayout itemHomeworkDetailMeta =
          (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemHomeworkDetailMeta == null) {
        break missingId;
      }

      id = R.id.item_homework_detail_meta_icon;
      ImageView itemHomeworkDetailMetaIcon =
          (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemHomeworkDetailMetaIcon == null) {
        break missingId;
      }

      id = R.id.item_homework_detail_meta_subtitle;
      TextView itemHomeworkDetailMetaSubtitle =
          (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemHomeworkDetailMetaSubtitle == null) {
        break missingId;
      }

      id = R.id.item_homework_detail_meta_text_container;
      LinearLayout itemHomeworkDetailMetaTextContainer =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemHomeworkDetailMetaTextContainer == null) {
        break missingId;
      }

      id = R.id.item_homework_detail_meta_title;
      TextView itemHomeworkDetailMetaTitle =
          (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemHomeworkDetailMetaTitle == null) {
        break missingId;
      }

      id = R.id.item_homework_detail_name;
      TextView itemHomeworkDetailName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemHomeworkDetailName == null) {
        break missingId;
      }

      id = R.id.item_homework_detail_status;
      ImageView itemHomeworkDetailStatus =
          (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemHomeworkDetailStatus == null) {
        break missingId;
      }

      id = R.id.item_homework_detail_sub_name;
      TextView itemHomeworkDetailSubName =
          (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemHomeworkDetailSubName == null) {
        break missingId;
      }

      // All ten lookups succeeded here. The cast requires rootView to be a ConstraintLayout,
      // otherwise ClassCastException is thrown instead of the missing-view error.
      return new ItemHomeworkDetailBinding((ConstraintLayout) rootView, itemHomeworkDetail,
          itemHomeworkDetailLogo, itemHomeworkDetailMeta, itemHomeworkDetailMetaIcon,
          itemHomeworkDetailMetaSubtitle, itemHomeworkDetailMetaTextContainer,
          itemHomeworkDetailMetaTitle, itemHomeworkDetailName, itemHomeworkDetailStatus,
          itemHomeworkDetailSubName);
    }
    // The resource name, not the raw integer, goes into the message, so the missing view can be
    // identified by the name it has in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
