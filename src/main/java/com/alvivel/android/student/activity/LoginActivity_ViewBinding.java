/*
 * Binds LoginActivity's login button, phone and code inputs, labels, error area, debug host
 * controls and terms view by id. It connects other_login, forget_password and the title's right
 * layout to the activity's click methods. Each lookup throws if the id is missing or the view has
 * a different type, so the layout must contain every view listed. RegisterActivity_ViewBinding
 * extends this class, so a RegisterActivity gets the same fields and listeners before the subclass
 * adds its own.
 */
package com.alvivel.android.student.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;
import com.alvivel.android.student.view.BaseAlo7EditText;
import com.alvivel.android.student.view.TermsEntryView;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity activity, View source) {
    this.target = activity;
    activity.accountLogin = Utils.findRequiredViewAsType(source, R.id.login, "field 'accountLogin'", Button.class);
    activity.loginPhone = Utils.findRequiredViewAsType(source, R.id.login_account, "field 'loginPhone'", BaseAlo7EditText.class);
    activity.loginVerifyCode = Utils.findRequiredViewAsType(source, R.id.login_code, "field 'loginVerifyCode'", BaseAlo7EditText.class);
    View view;
    // The same view feeds both the otherLogin field and the otherLogin click handler.
    view = Utils.findRequiredView(source, R.id.other_login, "field 'otherLogin' and method 'otherLogin'");
    activity.otherLogin = Utils.castView(view, R.id.other_login, "field 'otherLogin'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.otherLogin(v);
      }
    });
    // separateLine is stored as a plain View, with no type check.
    activity.separateLine = Utils.findRequiredView(source, R.id.separate_line, "field 'separateLine'");
    view = Utils.findRequiredView(source, R.id.forget_password, "field 'forgetPassword' and method 'forgetPassword'");
    activity.forgetPassword = Utils.castView(view, R.id.forget_password, "field 'forgetPassword'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.forgetPassword(v);
      }
    });
    activity.topText = Utils.findRequiredViewAsType(source, R.id.top_text, "field 'topText'", TextView.class);
    activity.loginTip = Utils.findRequiredViewAsType(source, R.id.login_tip, "field 'loginTip'", TextView.class);
    activity.errorArea = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'errorArea'", TextView.class);
    activity.setHostPort = Utils.findRequiredViewAsType(source, R.id.set_host_port, "field 'setHostPort'", TextView.class);
    activity.debugLayout = Utils.findRequiredViewAsType(source, R.id.debug_layout, "field 'debugLayout'", RelativeLayout.class);
    activity.selectHost = Utils.findRequiredViewAsType(source, R.id.select_host_for_debug, "field 'selectHost'", LinearLayout.class);
    activity.termsEntryView = Utils.findRequiredViewAsType(source, R.id.terms, "field 'termsEntryView'", TermsEntryView.class);
    // The title's right layout is looked up only for its listener. A RegisterActivity binding
    // later sets a new listener on this same view, replacing goToRegister with goToLogin.
    view = Utils.findRequiredView(source, R.id.lib_title_right_layout, "method 'goToRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.goToRegister(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Each call sets the thirteen fields to null again. target is kept, so repeated calls do not
    // throw.
    LoginActivity target = this.target;
    target.accountLogin = null;
    target.loginPhone = null;
    target.loginVerifyCode = null;
    target.otherLogin = null;
    target.separateLine = null;
    target.forgetPassword = null;
    target.topText = null;
    target.loginTip = null;
    target.errorArea = null;
    target.setHostPort = null;
    target.debugLayout = null;
    target.selectHost = null;
    target.termsEntryView = null;
  }

}
