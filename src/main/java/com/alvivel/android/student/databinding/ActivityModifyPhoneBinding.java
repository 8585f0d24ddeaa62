/*
 * Binds the activity_modify_phone layout, rooted in a ConstraintLayout, to its account and code
 * fields, submit button, text views and an included help item. inflate creates the tree and hands
 * it to bind, which looks up each ID in order and throws on the first one missing. The
 * include_help view is passed to LayoutHelpItemBinding.bind and stored as that binding rather than
 * as a View.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.student.R;
import com.alvivel.android.student.view.BaseAlo7EditText;

public final class ActivityModifyPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView errorText;

  /**
   * Nested binding for the included help layout, built from the view found under include_help.
   */
  @NonNull
  public final LayoutHelpItemBinding includeHelp;

  @NonNull
  public final BaseAlo7EditText modifyPhoneAccount;

  @NonNull
  public final Button modifyPhoneBtn;

  @NonNull
  public final BaseAlo7EditText modifyPhoneCode;

  @NonNull
  public final TextView modifyPhoneTip;

  @NonNull
  public final TextView topText;

  private ActivityModifyPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView errorText, @NonNull LayoutHelpItemBinding includeHelp,
      @NonNull BaseAlo7EditText modifyPhoneAccount, @NonNull Button modifyPhoneBtn,
      @NonNull BaseAlo7EditText modifyPhoneCode, @NonNull TextView modifyPhoneTip,
      @NonNull TextView topText) {
    this.rootView = rootView;
    this.errorText = errorText;
    this.includeHelp = includeHelp;
    this.modifyPhoneAccount = modifyPhoneAccount;
    this.modifyPhoneBtn = modifyPhoneBtn;
    this.modifyPhoneCode = modifyPhoneCode;
    this.modifyPhoneTip = modifyPhoneTip;
    this.topText = topText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout cast in bind, the same instance each time.
    return rootView;
  }

  @NonNull
  public static ActivityModifyPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false so the returned view is the layout root, not parent.
    View root = inflater.inflate(R.layout.activity_modify_phone, parent, false);
    // Needs a non-null parent on this path, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyPhoneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.include_help;
      // Fetched as a plain View because it is only handed on to LayoutHelpItemBinding.bind.
      View includeHelp = ViewBindings.findChildViewById(rootView, id);
      if (includeHelp == null) {
        break missingId;
      }
      // Runs before modify_phone_account is looked up, so an exception from the nested bind
      // surfaces ahead of the later checks.
      LayoutHelpItemBinding binding_includeHelp = LayoutHelpItemBinding.bind(includeHelp);

      id = R.id.modify_phone_account;
      BaseAlo7EditText modifyPhoneAccount = ViewBindings.findChildViewById(rootView, id);
      if (modifyPhoneAccount == null) {
        break missingId;
      }

      id = R.id.modify_phone_btn;
      Button modifyPhoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (modifyPhoneBtn == null) {
        break missingId;
      }

      id = R.id.modify_phone_code;
      BaseAlo7EditText modifyPhoneCode = ViewBindings.findChildViewById(rootView, id);
      if (modifyPhoneCode == null) {
        break missingId;
      }

      id = R.id.modify_phone_tip;
      TextView modifyPhoneTip = ViewBindings.findChildViewById(rootView, id);
      if (modifyPhoneTip == null) {
        break missingId;
      }

      id = R.id.top_text;
      TextView topText = ViewBindings.findChildViewById(rootView, id);
      if (topText == null) {
        break missingId;
      }

      // Casting to ConstraintLayout fails if the root given to bind is some other type.
      return new ActivityModifyPhoneBinding((ConstraintLayout) rootView, errorText,
          binding_includeHelp, modifyPhoneAccount, modifyPhoneBtn, modifyPhoneCode, modifyPhoneTip,
          topText);
    }
    // Converts the last assigned id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
