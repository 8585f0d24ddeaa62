/*
 * Connects FeedbackActivity's text box, phone input and submit button from a root view. The submit
 * button's click calls sendFeedback through a debouncing listener. unbind clears the fields and
 * detaches that listener.
 */
package com.alvivel.android.student.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;
import com.alvivel.android.student.view.Alo7TextBox;

public class FeedbackActivity_ViewBinding implements Unbinder {

  private FeedbackActivity target;

  private View submitView;

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    target.textBox = Utils.findRequiredViewAsType(source, R.id.view_text_box, "field 'textBox'", Alo7TextBox.class);
    target.phoneNumberInput =
        Utils.findRequiredViewAsType(source, R.id.phone_number_input, "field 'phoneNumberInput'", EditText.class);
    // The same view serves as the submitBtn field and as the click source for sendFeedback.
    View view = Utils.findRequiredView(source, R.id.submit_feedback_btn, "field 'submitBtn' and method 'sendFeedback'");
    // castView checks that the view found for submit_feedback_btn really is a Button before it is
    // stored.
    target.submitBtn = Utils.castView(view, R.id.submit_feedback_btn, "field 'submitBtn'", Button.class);
    submitView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.sendFeedback();
          }
        });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // Unbinding twice throws, because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textBox = null;
    target.phoneNumberInput = null;
    target.submitBtn = null;

    // Detaching the listener ends its reference to the activity.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
