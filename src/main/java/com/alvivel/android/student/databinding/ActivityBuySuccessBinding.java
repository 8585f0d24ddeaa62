/*
 * Holds direct references to the views of the activity_buy_success layout so callers avoid
 * repeated lookups. Both inflate overloads end in bind, and bind can also be called on a root that
 * is already inflated. bind looks up every required view and fails fast with a
 * NullPointerException naming the first absent ID, so a returned binding always has all six view
 * fields set.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.student.R;

public final class ActivityBuySuccessBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to RelativeLayout, so a root of any other type
   * throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnUseNow;

  @NonNull
  public final ImageView ivSuccess;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvGet;

  @NonNull
  public final TextView tvSeeRecord;

  @NonNull
  public final TextView tvSuccess;

  private ActivityBuySuccessBinding(@NonNull RelativeLayout rootView, @NonNull Button btnUseNow,
      @NonNull ImageView ivSuccess, @NonNull TextView tvComplete, @NonNull TextView tvGet,
      @NonNull TextView tvSeeRecord, @NonNull TextView tvSuccess) {
    this.rootView = rootView;
    this.btnUseNow = btnUseNow;
    this.ivSuccess = ivSuccess;
    this.tvComplete = tvComplete;
    this.tvGet = tvGet;
    this.tvSeeRecord = tvSeeRecord;
    this.tvSuccess = tvSuccess;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBuySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false inflates a standalone view that gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies layout params, and the add is left to the step below;
    // attachToParent true needs a non-null parent because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_buy_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuySuccessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is assigned before its lookup so that, after a break, id still names the view that
      // was not found.
      id = R.id.btn_use_now;
      Button btnUseNow = ViewBindings.findChildViewById(rootView, id);
      if (btnUseNow == null) {
        break missingId;
      }

      id = R.id.iv_success;
      ImageView ivSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccess == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      TextView tvComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tv_get;
      TextView tvGet = ViewBindings.findChildViewById(rootView, id);
      if (tvGet == null) {
        break missingId;
      }

      id = R.id.tv_see_record;
      TextView tvSeeRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeRecord == null) {
        break missingId;
      }

      id = R.id.tv_success;
      TextView tvSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccess == null) {
        break missingId;
      }

      return new ActivityBuySuccessBinding((RelativeLayout) rootView, btnUseNow, ivSuccess,
          tvComplete, tvGet, tvSeeRecord, tvSuccess);
    }
    // Only the first missing view in lookup order is reported; getResourceName turns the int ID
    // into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
