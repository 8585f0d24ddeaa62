/*
 * Binds the activity_login layout, whose root is a ScrollView, to thirteen typed child views.
 * inflate produces the view tree and delegates to bind. bind finds each child by ID in a fixed
 * order and builds the object only when all of them are present. Views for choosing a host,
 * including debug_layout and select_host_for_debug, are required like any other, so the layout
 * must always declare them.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.student.R;
import com.alvivel.android.student.view.BaseAlo7EditText;
import com.alvivel.android.student.view.ChooseServerLayout;
import com.alvivel.android.student.view.TermsEntryView;

/**
 * Holds view references only; a binding built from one inflated tree keeps pointing at that tree.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RelativeLayout debugLayout;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView forgetPassword;

  @NonNull
  public final Button login;

  @NonNull
  public final BaseAlo7EditText loginAccount;

  @NonNull
  public final BaseAlo7EditText loginCode;

  @NonNull
  public final TextView loginTip;

  @NonNull
  public final TextView otherLogin;

  @NonNull
  public final ChooseServerLayout selectHostForDebug;

  /**
   * Declared as plain View, so bind accepts any view class for separate_line without a cast
   * failure.
   */
  @NonNull
  public final View separateLine;

  @NonNull
  public final TextView setHostPort;

  @NonNull
  public final TermsEntryView terms;

  @NonNull
  public final TextView topText;

  private ActivityLoginBinding(@NonNull ScrollView rootView, @NonNull RelativeLayout debugLayout,
      @NonNull TextView errorText, @NonNull TextView forgetPassword, @NonNull Button login,
      @NonNull BaseAlo7EditText loginAccount, @NonNull BaseAlo7EditText loginCode,
      @NonNull TextView loginTip, @NonNull TextView otherLogin,
      @NonNull ChooseServerLayout selectHostForDebug, @NonNull View separateLine,
      @NonNull TextView setHostPort, @NonNull TermsEntryView terms, @NonNull TextView topText) {
    this.rootView = rootView;
    this.debugLayout = debugLayout;
    this.errorText = errorText;
    this.forgetPassword = forgetPassword;
    this.login = login;
    this.loginAccount = loginAccount;
    this.loginCode = loginCode;
    this.loginTip = loginTip;
    this.otherLogin = otherLogin;
    this.selectHostForDebug = selectHostForDebug;
    this.separateLine = separateLine;
    this.setHostPort = setHostPort;
    this.terms = terms;
    this.topText = topText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the ScrollView cast in bind, the same object for every call.
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree; nothing is added to any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets it supply layout params while the call still
    // returns the inflated root itself.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // parent is dereferenced only on this path, so a null parent is accepted when attachToParent
    // is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.debug_layout;
      RelativeLayout debugLayout = ViewBindings.findChildViewById(rootView, id);
      if (debugLayout == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.forgetPassword;
      TextView forgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgetPassword == null) {
        break missingId;
      }

      id = R.id.login;
      Button login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.login_account;
      BaseAlo7EditText loginAccount = ViewBindings.findChildViewById(rootView, id);
      if (loginAccount == null) {
        break missingId;
      }

      id = R.id.login_code;
      BaseAlo7EditText loginCode = ViewBindings.findChildViewById(rootView, id);
      if (loginCode == null) {
        break missingId;
      }

      id = R.id.login_tip;
      TextView loginTip = ViewBindings.findChildViewById(rootView, id);
      if (loginTip == null) {
        break missingId;
      }

      id = R.id.other_login;
      TextView otherLogin = ViewBindings.findChildViewById(rootView, id);
      if (otherLogin == null) {
        break missingId;
      }

      id = R.id.select_host_for_debug;
      ChooseServerLayout selectHostForDebug = ViewBindings.findChildViewById(rootView, id);
      if (selectHostForDebug == null) {
        break missingId;
      }

      id = R.id.separate_line;
      View separateLine = ViewBindings.findChildViewById(rootView, id);
      if (separateLine == null) {
        break missingId;
      }

      id = R.id.set_host_port;
      TextView setHostPort = ViewBindings.findChildViewById(rootView, id);
      if (setHostPort == null) {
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

      // The ScrollView cast fails with ClassCastException if bind is handed a root of another
      // type.
      return new ActivityLoginBinding((ScrollView) rootView, debugLayout, errorText, forgetPassword,
          login, loginAccount, loginCode, loginTip, otherLogin, selectHostForDebug, separateLine,
          setHostPort, terms, topText);
    }
    // Turns the numeric ID into its resource name so the message identifies the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // No partially filled binding is returned; a missing view always surfaces as this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
