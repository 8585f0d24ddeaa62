/*
 * Exposes the views of the activity_password_base layout: a LinearLayout root with three
 * BaseAlo7EditText fields for old, new and confirmed passwords, a next-step Button and three
 * TextViews. Every path to an instance goes through bind. bind either returns a binding whose
 * seven fields all refer to existing children, or throws a NullPointerException naming the first
 * child it could not find.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.student.R;
import com.alvivel.android.student.view.BaseAlo7EditText;

public final class ActivityPasswordBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNextStep;

  @NonNull
  public final BaseAlo7EditText confirmPassword;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final BaseAlo7EditText newPassword;

  @NonNull
  public final BaseAlo7EditText oldPassword;

  @NonNull
  public final TextView topText;

  @NonNull
  public final TextView txtPromptMessage;

  /**
   * Private and called only from bind after every lookup passed, which is what guarantees the
   * non-null fields.
   */
  private ActivityPasswordBaseBinding(@NonNull LinearLayout rootView, @NonNull Button btnNextStep,
      @NonNull BaseAlo7EditText confirmPassword, @NonNull TextView errorText,
      @NonNull BaseAlo7EditText newPassword, @NonNull BaseAlo7EditText oldPassword,
      @NonNull TextView topText, @NonNull TextView txtPromptMessage) {
    this.rootView = rootView;
    this.btnNextStep = btnNextStep;
    this.confirmPassword = confirmPassword;
    this.errorText = errorText;
    this.newPassword = newPassword;
    this.oldPassword = oldPassword;
    this.topText = topText;
    this.txtPromptMessage = txtPromptMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPasswordBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPasswordBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params during inflation; the root is attached
    // afterwards by addView if requested, which fails on a null parent.
    View root = inflater.inflate(R.layout.activity_password_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPasswordBaseBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // The lookups run in the fixed order below, and a break leaves id at the one that failed. If
    // both new_password and old_password are absent, the break happens at new_password, so that is
    // the ID reported and old_password is never searched for.
    missingId: {
      id = R.id.btn_next_step;
      Button btnNextStep = ViewBindings.findChildViewById(rootView, id);
      if (btnNextStep == null) {
        break missingId;
      }

      id = R.id.confirm_password;
      BaseAlo7EditText confirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (confirmPassword == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.new_password;
      BaseAlo7EditText newPassword = ViewBindings.findChildViewById(rootView, id);
      if (newPassword == null) {
        break missingId;
      }

      id = R.id.old_password;
      BaseAlo7EditText oldPassword = ViewBindings.findChildViewById(rootView, id);
      if (oldPassword == null) {
        break missingId;
      }

      id = R.id.top_text;
      TextView topText = ViewBindings.findChildViewById(rootView, id);
      if (topText == null) {
        break missingId;
      }

      id = R.id.txt_prompt_message;
      TextView txtPromptMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtPromptMessage == null) {
        break missingId;
      }

      // The LinearLayout cast assumes the layout's root is a LinearLayout; another root type
      // throws ClassCastException here.
      return new ActivityPasswordBaseBinding((LinearLayout) rootView, btnNextStep,
          confirmPassword, errorText, newPassword, oldPassword, topText, txtPromptMessage);
    }
    // Turns the failing integer ID into its package:type/entry resource name so the exception says
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
