/*
 * Exposes the visa detail layout, whose root is a ScrollView, as typed fields for seven text views
 * and a divider. inflate loads the layout and passes the root to bind. bind checks the eight child
 * ids one by one and constructs the binding only if none is missing. A failed lookup ends in a
 * NullPointerException naming the id that was not found.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.student.R;

public final class ActivityVisaDetailBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView visaDuration;

  /**
   * The divider is held as a plain View, so any widget with this id passes the lookup.
   */
  @NonNull
  public final View visaItemDivider;

  @NonNull
  public final TextView visaLevel;

  @NonNull
  public final TextView visaLevelLabel;

  @NonNull
  public final TextView visaName;

  @NonNull
  public final TextView visaPermission;

  @NonNull
  public final TextView visaPermissionLabel;

  @NonNull
  public final TextView visaStartTime;

  private ActivityVisaDetailBinding(@NonNull ScrollView rootView, @NonNull TextView visaDuration,
      @NonNull View visaItemDivider, @NonNull TextView visaLevel, @NonNull TextView visaLevelLabel,
      @NonNull TextView visaName, @NonNull TextView visaPermission,
      @NonNull TextView visaPermissionLabel, @NonNull TextView visaStartTime) {
    this.rootView = rootView;
    this.visaDuration = visaDuration;
    this.visaItemDivider = visaItemDivider;
    this.visaLevel = visaLevel;
    this.visaLevelLabel = visaLevelLabel;
    this.visaName = visaName;
    this.visaPermission = visaPermission;
    this.visaPermissionLabel = visaPermissionLabel;
    this.visaStartTime = visaStartTime;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVisaDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVisaDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attaching, when asked for, is a separate addView on the given parent.
    View root = inflater.inflate(R.layout.activity_visa_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVisaDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A ScrollView holds one direct child, so these views sit deeper in the tree.
      // findChildViewById reaches them because it runs findViewById on each child, and that
      // searches the child's whole subtree.
      id = R.id.visa_duration;
      TextView visaDuration = ViewBindings.findChildViewById(rootView, id);
      if (visaDuration == null) {
        break missingId;
      }

      id = R.id.visa_item_divider;
      View visaItemDivider = ViewBindings.findChildViewById(rootView, id);
      if (visaItemDivider == null) {
        break missingId;
      }

      id = R.id.visa_level;
      TextView visaLevel = ViewBindings.findChildViewById(rootView, id);
      if (visaLevel == null) {
        break missingId;
      }

      id = R.id.visa_level_label;
      TextView visaLevelLabel = ViewBindings.findChildViewById(rootView, id);
      if (visaLevelLabel == null) {
        break missingId;
      }

      id = R.id.visa_name;
      TextView visaName = ViewBindings.findChildViewById(rootView, id);
      if (visaName == null) {
        break missingId;
      }

      id = R.id.visa_permission;
      TextView visaPermission = ViewBindings.findChildViewById(rootView, id);
      if (visaPermission == null) {
        break missingId;
      }

      id = R.id.visa_permission_label;
      TextView visaPermissionLabel = ViewBindings.findChildViewById(rootView, id);
      if (visaPermissionLabel == null) {
        break missingId;
      }

      id = R.id.visa_start_time;
      TextView visaStartTime = ViewBindings.findChildViewById(rootView, id);
      if (visaStartTime == null) {
        break missingId;
      }

      // The cast succeeds only when rootView is the ScrollView root itself. Binding from its
      // single inner child would throw ClassCastException.
      return new ActivityVisaDetailBinding((ScrollView) rootView, visaDuration, visaItemDivider,
          visaLevel, visaLevelLabel, visaName, visaPermission, visaPermissionLabel, visaStartTime);
    }
    // The reported name is the id assigned just before the failing lookup, such as visa_level when
    // that is the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
