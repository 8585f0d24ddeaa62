/*
 * Binds the activity_mobile_vailidate_base layout, rooted in a LinearLayout, to its phone-number
 * and code fields, next-step button, terms entry and text views. inflate creates the tree and
 * passes it to bind. bind requires all seven IDs and builds the object only if each one is found.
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
import com.alvivel.android.student.view.TermsEntryView;

public final class ActivityMobileVailidateBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNextStep;

  @NonNull
  public final BaseAlo7EditText edtPhoneNumber;

  @NonNull
  public final BaseAlo7EditText edtVerificationCode;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TermsEntryView terms;

  @NonNull
  public final TextView topText;

  @NonNull
  public final TextView txtPromptMessage;

  /**
   * Only bind calls this, after every argument has been checked for null.
   */
  private ActivityMobileVailidateBaseBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnNextStep, @NonNull BaseAlo7EditText edtPhoneNumber,
      @NonNull BaseAlo7EditText edtVerificationCode, @NonNull TextView errorText,
      @NonNull TermsEntryView terms, @NonNull TextView topText,
      @NonNull TextView txtPromptMessage) {
    this.rootView = rootView;
    this.btnNextStep = btnNextStep;
    this.edtPhoneNumber = edtPhoneNumber;
    this.edtVerificationCode = edtVerificationCode;
    this.errorText = errorText;
    this.terms = terms;
    this.topText = topText;
    this.txtPromptMessage = txtPromptMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root cast in bind.
    return rootView;
  }

  @NonNull
  public static ActivityMobileVailidateBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMobileVailidateBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root even when a parent is given; the
    // parent only contributes layout params here.
    View root = inflater.inflate(R.layout.activity_mobile_vailidate_base, parent, false);
    // addView is called on parent, so this branch needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMobileVailidateBaseBinding bind(@NonNull View rootView) {
    int id;
    // A break from this label is the only route to the exception; completing the block returns the
    // binding.
    missingId: {
      id = R.id.btn_next_step;
      Button btnNextStep = ViewBindings.findChildViewById(rootView, id);
      if (btnNextStep == null) {
        break missingId;
      }

      id = R.id.edt_phone_number;
      BaseAlo7EditText edtPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtPhoneNumber == null) {
        break missingId;
      }

      id = R.id.edt_verification_code;
      BaseAlo7EditText edtVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (edtVerificationCode == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.terms;
      TermsEntryView terms = ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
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

      // Throws ClassCastException if the root handed to bind is not a LinearLayout.
      return new ActivityMobileVailidateBaseBinding((LinearLayout) rootView, btnNextStep,
          edtPhoneNumber, edtVerificationCode, errorText, terms, topText, txtPromptMessage);
    }
    // Resolves the failed ID to its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // Binding either returns with every field set or ends here; it never returns a partial object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
