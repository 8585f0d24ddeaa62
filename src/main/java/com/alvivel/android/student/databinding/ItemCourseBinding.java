/*
 * Binds item_course, a layout whose content is inflated directly into a caller's parent, so
 * rootView ends up being that parent. It exposes a FlexboxLayout, a CornerImageView cover, two
 * labels, the course name and a date. inflate checks the parent, inflates into it and binds it.
 * bind resolves the six ids in order and throws a NullPointerException naming the first one
 * missing.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.library.view.CornerImageView;
import com.alvivel.android.student.R;
import com.google.android.flexbox.FlexboxLayout;

public final class ItemCourseBinding implements ViewBinding {
  /**
   * Whatever view bind received. After inflate it is the caller's parent, so its type is not
   * fixed.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FlexboxLayout flexLayout;

  @NonNull
  public final CornerImageView ivCover;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvDate;

  private ItemCourseBinding(@NonNull View rootView, @NonNull FlexboxLayout flexLayout,
      @NonNull CornerImageView ivCover, @NonNull TextView label1, @NonNull TextView label2,
      @NonNull TextView tvCourseName, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.flexLayout = flexLayout;
    this.ivCover = ivCover;
    this.label1 = label1;
    this.label2 = label2;
    this.tvCourseName = tvCourseName;
    this.tvDate = tvDate;
  }

  @NonNull
  public static ItemCourseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.flex_layout;
      FlexboxLayout flexLayout = ViewBindings.findChildViewById(rootView, id);
      if (flexLayout == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      CornerImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      // label_1 and label_2 are both required, so a layout lacking either one cannot be bound.
      id = R.id.label_1;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.label_2;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.tv_course_name;
      TextView tvCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseName == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // rootView is stored uncast, so any View type works as the root.
      return new ItemCourseBinding(rootView, flexLayout, ivCover, label1, label2, tvCourseName,
          tvDate);
    }
    // Example: if flex_layout and iv_cover resolve but label_1 does not, id is R.id.label_1 and
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  @CheckResult
  public static ItemCourseBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with a NullPointerException named "parent" before inflating, despite
    // the @NonNull annotation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, the two-argument inflate attaches the content. Binding parent
    // afterwards lets the lookups reach it.
    inflater.inflate(R.layout.item_course, parent);
    return bind(parent);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
