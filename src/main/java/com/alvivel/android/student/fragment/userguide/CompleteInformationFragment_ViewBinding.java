/*
 * Binds CompleteInformationFragment's view fields by id from the inflated layout and clears them
 * again on unbind. The constructor keeps the target so unbind can null each field. Each lookup
 * throws if its id is missing or the view is not of the expected type.
 */
package com.alvivel.android.student.fragment.userguide;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;
import com.alvivel.android.student.view.BaseAlo7EditText;

public class CompleteInformationFragment_ViewBinding implements Unbinder {
  /**
   * This is non-null from construction until unbind; null marks the bindings as already cleared.
   */
  private CompleteInformationFragment target;

  @UiThread
  public CompleteInformationFragment_ViewBinding(CompleteInformationFragment target, View source) {
    this.target = target;

    target.information_top_tips = Utils.findRequiredViewAsType(source, R.id.information_top_tips, "field 'information_top_tips'", TextView.class);
    target.informationChineseName = Utils.findRequiredViewAsType(source, R.id.information_chinese_name, "field 'informationChineseName'", BaseAlo7EditText.class);
    target.informationEnglishName = Utils.findRequiredViewAsType(source, R.id.information_english_name, "field 'informationEnglishName'", BaseAlo7EditText.class);
    target.informationBirthdayDate = Utils.findRequiredViewAsType(source, R.id.information_birthday_date, "field 'informationBirthdayDate'", BaseAlo7EditText.class);
    target.rbMale = Utils.findRequiredViewAsType(source, R.id.rb_male, "field 'rbMale'", RadioButton.class);
    target.rbFemale = Utils.findRequiredViewAsType(source, R.id.rb_female, "field 'rbFemale'", RadioButton.class);
    target.informationError = Utils.findRequiredViewAsType(source, R.id.information_error, "field 'informationError'", TextView.class);
    target.informationComplete = Utils.findRequiredViewAsType(source, R.id.information_complete, "field 'informationComplete'", Button.class);
  }

  @Override
  public void unbind() {
    CompleteInformationFragment target = this.target;
    // A second unbind fails fast rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field removes the fragment's references to the old view hierarchy.
    target.information_top_tips = null;
    target.informationChineseName = null;
    target.informationEnglishName = null;
    target.informationBirthdayDate = null;
    target.rbMale = null;
    target.rbFemale = null;
    target.informationError = null;
    target.informationComplete = null;
  }
}
