/*
 * Binds the dialog_unregister_account layout, which holds two BaseAlo7EditText inputs for a phone
 * number and a verification code and an error TextView, all inside a LinearLayout root. The
 * inflate overloads create the tree and pass it to bind. bind looks each child up once and stores
 * it in a final field. Construction fails if any of the three views is missing, so callers can use
 * every field without null checks.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvivel.android.student.R;
import com.alvivel.android.student.view.BaseAlo7EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogUnregisterAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseAlo7EditText etPhoneNumber;

  @NonNull
  public final BaseAlo7EditText etVerifyCode;

  @NonNull
  public final TextView tvError;

  private DialogUnregisterAccountBinding(@NonNull LinearLayout rootView,
      @NonNull BaseAlo7EditText etPhoneNumber, @NonNull BaseAlo7EditText etVerifyCode,
      @NonNull TextView tvError) {
    this.rootView = rootView;
    this.etPhoneNumber = etPhoneNumber;
    this.etVerifyCode = etVerifyCode;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnregisterAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnregisterAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here. parent supplies layout params, and the explicit addView below
    // attaches the root, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_unregister_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnregisterAccountBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // The lookups run in the order et_phone_number, et_verify_code, tv_error. The first one that
    // fails leaves id set to its value and exits the block, so only that view is named in the
    // exception.
    missingId: {
      id = R.id.et_phone_number;
      BaseAlo7EditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.et_verify_code;
      BaseAlo7EditText etVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerifyCode == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // The given root must be a LinearLayout, or the cast throws ClassCastException.
      return new DialogUnregisterAccountBinding((LinearLayout) rootView, etPhoneNumber, etVerifyCode,
          tvError);
    }
    // Converts the id left by the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
