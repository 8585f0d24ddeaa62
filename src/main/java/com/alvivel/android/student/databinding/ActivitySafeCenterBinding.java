/*
 * Binds the activity_safe_center layout: a LinearLayout root holding two NormalCellWithIcon rows,
 * exposed as deleteAccount and modifyPhone. The inflate overloads create the tree and defer to
 * bind. bind requires both rows and fails with a NullPointerException naming the first absent one.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.student.R;
import com.alvivel.android.student.view.NormalCellWithIcon;

public final class ActivitySafeCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NormalCellWithIcon deleteAccount;

  @NonNull
  public final NormalCellWithIcon modifyPhone;

  private ActivitySafeCenterBinding(@NonNull LinearLayout rootView,
      @NonNull NormalCellWithIcon deleteAccount, @NonNull NormalCellWithIcon modifyPhone) {
    this.rootView = rootView;
    this.deleteAccount = deleteAccount;
    this.modifyPhone = modifyPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySafeCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout parameters during inflation. When attachToParent is true it
   * must be non-null, because addView is called on it.
   */
  @NonNull
  public static ActivitySafeCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_safe_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If rootView is not a ViewGroup, findChildViewById returns null for every id, so the first
   * check fails and delete_account is reported as missing.
   */
  @NonNull
  public static ActivitySafeCenterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.delete_account;
      NormalCellWithIcon deleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccount == null) {
        break missingId;
      }

      id = R.id.modify_phone;
      NormalCellWithIcon modifyPhone = ViewBindings.findChildViewById(rootView, id);
      if (modifyPhone == null) {
        break missingId;
      }

      // The cast runs only after both rows are found, so a wrong root type surfaces as
      // ClassCastException rather than as a missing-id error.
      return new ActivitySafeCenterBinding((LinearLayout) rootView, deleteAccount, modifyPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
