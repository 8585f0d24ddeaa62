/*
 * Gives typed access to the eleven children of the visa_list_item layout under a ConstraintLayout
 * root: two ImageViews, four TextViews, a plain View and four Guidelines. inflate builds the tree
 * and always hands it to bind, which resolves each child by id in a fixed order and constructs the
 * immutable holder only when all of them exist. Because bind throws on the first absent id, a
 * returned binding never carries a null field. Callers either inflate a fresh item or bind an
 * existing root, then read the fields and getRoot.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.student.R;

public final class VisaListItemBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, whose return type narrows ViewBinding's View to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView endArrow;

  @NonNull
  public final ImageView visaExpired;

  /**
   * Declared as a plain View, so any view class under visa_item_divider is accepted.
   */
  @NonNull
  public final View visaItemDivider;

  /**
   * Guidelines are ConstraintLayout helper views; each of the four is a required child here, so
   * dropping any one from the layout makes bind throw.
   */
  @NonNull
  public final Guideline visaItemHorizontalEndGuideline;

  @NonNull
  public final Guideline visaItemHorizontalStartGuideline;

  @NonNull
  public final Guideline visaItemVerticalEndGuideline;

  @NonNull
  public final Guideline visaItemVerticalStartGuideline;

  @NonNull
  public final TextView visaLevel;

  @NonNull
  public final TextView visaName;

  @NonNull
  public final TextView visaNotStart;

  @NonNull
  public final TextView visaStartOrEndTime;

  private VisaListItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView endArrow,
      @NonNull ImageView visaExpired, @NonNull View visaItemDivider,
      @NonNull Guideline visaItemHorizontalEndGuideline,
      @NonNull Guideline visaItemHorizontalStartGuideline,
      @NonNull Guideline visaItemVerticalEndGuideline,
      @NonNull Guideline visaItemVerticalStartGuideline, @NonNull TextView visaLevel,
      @NonNull TextView visaName, @NonNull TextView visaNotStart,
      @NonNull TextView visaStartOrEndTime) {
    this.rootView = rootView;
    this.endArrow = endArrow;
    this.visaExpired = visaExpired;
    this.visaItemDivider = visaItemDivider;
    this.visaItemHorizontalEndGuideline = visaItemHorizontalEndGuideline;
    this.visaItemHorizontalStartGuideline = visaItemHorizontalStartGuideline;
    this.visaItemVerticalEndGuideline = visaItemVerticalEndGuideline;
    this.visaItemVerticalStartGuideline = visaItemVerticalStartGuideline;
    this.visaLevel = visaLevel;
    this.visaName = visaName;
    this.visaNotStart = visaNotStart;
    this.visaStartOrEndTime = visaStartOrEndTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VisaListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VisaListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned root is the item's own ConstraintLayout; when
    // attachToParent is true the parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.visa_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VisaListItemBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so the error can name the missing one.
    int id;
    // Lookups go end_arrow, visa_expired, visa_item_divider, the four guidelines, then visa_level,
    // visa_name, visa_not_start, visa_start_or_end_time; if visa_expired and visa_name are both
    // absent, id stops at R.id.visa_expired and only that resource is reported. A view of the
    // wrong class under one of these ids fails with ClassCastException at its assignment instead.
    missingId: {
      id = R.id.end_arrow;
      ImageView endArrow = ViewBindings.findChildViewById(rootView, id);
      if (endArrow == null) {
        break missingId;
      }

      id = R.id.visa_expired;
      ImageView visaExpired = ViewBindings.findChildViewById(rootView, id);
      if (visaExpired == null) {
        break missingId;
      }

      id = R.id.visa_item_divider;
      View visaItemDivider = ViewBindings.findChildViewById(rootView, id);
      if (visaItemDivider == null) {
        break missingId;
      }

      id = R.id.visa_item_horizontal_end_guideline;
      Guideline visaItemHorizontalEndGuideline = ViewBindings.findChildViewById(rootView, id);
      if (visaItemHorizontalEndGuideline == null) {
        break missingId;
      }

      id = R.id.visa_item_horizontal_start_guideline;
      Guideline visaItemHorizontalStartGuideline = ViewBindings.findChildViewById(rootView, id);
      if (visaItemHorizontalStartGuideline == null) {
        break missingId;
      }

      id = R.id.visa_item_vertical_end_guideline;
      Guideline visaItemVerticalEndGuideline = ViewBindings.findChildViewById(rootView, id);
      if (visaItemVerticalEndGuideline == null) {
        break missingId;
      }

      id = R.id.visa_item_vertical_start_guideline;
      Guideline visaItemVerticalStartGuideline = ViewBindings.findChildViewById(rootView, id);
      if (visaItemVerticalStartGuideline == null) {
        break missingId;
      }

      id = R.id.visa_level;
      TextView visaLevel = ViewBindings.findChildViewById(rootView, id);
      if (visaLevel == null) {
        break missingId;
      }

      id = R.id.visa_name;
      TextView visaName = ViewBindings.findChildViewById(rootView, id);
      if (visaName == null) {
        break missingId;
      }

      id = R.id.visa_not_start;
      TextView visaNotStart = ViewBindings.findChildViewById(rootView, id);
      if (visaNotStart == null) {
        break missingId;
      }

      id = R.id.visa_start_or_end_time;
      TextView visaStartOrEndTime = ViewBindings.findChildViewById(rootView, id);
      if (visaStartOrEndTime == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all eleven lookups succeed, so a root of another
      // type fails with ClassCastException rather than a missing-id error.
      return new VisaListItemBinding((ConstraintLayout) rootView, endArrow, visaExpired,
          visaItemDivider, visaItemHorizontalEndGuideline, visaItemHorizontalStartGuideline,
          visaItemVerticalEndGuideline, visaItemVerticalStartGuideline, visaLevel, visaName,
          visaNotStart, visaStartOrEndTime);
    }
    // getResourceName turns the id left by the failed lookup into its package:type/entry name, so
    // the message points at the exact absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
