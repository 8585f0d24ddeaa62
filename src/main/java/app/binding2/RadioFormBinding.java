/*
 * Binds the view_student_info_form layout: three BaseAlo7EditText inputs, a confirm button, label,
 * helper and notice texts, an icon and two radio buttons under a ConstraintLayout root. inflate
 * inflates the layout and passes the root to bind. bind looks up the ten children in a fixed order
 * and throws an exception naming the first absent id, so an instance exists only when every view
 * is present.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvivel.android.student.R;
import com.alvivel.android.student.view.BaseAlo7EditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RadioFormBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final BaseAlo7EditText inputName;

  public final TextView labelText;

  public final BaseAlo7EditText inputEmail;

  /**
   * Filled from btRegister. helperText comes from describeText, and iconImage comes from labelImg.
   */
  public final Button confirmButton;

  public final BaseAlo7EditText inputPhone;

  public final TextView helperText;

  public final ImageView iconImage;

  /**
   * This comes from the view with id btChoose and is typed as TextView, so a Button there also
   * fits, since Button extends TextView.
   */
  public final TextView noticeText;

  /**
   * This comes from rbMBoy, and radioFemale comes from rdbGirl.
   */
  public final RadioButton radioMale;

  public final RadioButton radioFemale;

  private RadioFormBinding(ConstraintLayout rootView, BaseAlo7EditText inputName,
      TextView labelText, BaseAlo7EditText inputEmail, Button confirmButton,
      BaseAlo7EditText inputPhone, TextView helperText, ImageView iconImage, TextView noticeText,
      RadioButton radioMale, RadioButton radioFemale) {
    this.rootView = rootView;
    this.inputName = inputName;
    this.labelText = labelText;
    this.inputEmail = inputEmail;
    this.confirmButton = confirmButton;
    this.inputPhone = inputPhone;
    this.helperText = helperText;
    this.iconImage = iconImage;
    this.noticeText = noticeText;
    this.radioMale = radioMale;
    this.radioFemale = radioFemale;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so layout attributes on the root that depend on a parent are not applied.
   */
  public static RadioFormBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because the root is added with
   * parent.addView after an inflate that never attaches.
   */
  public static RadioFormBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_student_info_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RadioFormBinding bind(View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id follows the lookup order inputName, tvLabel, inputEmail, btRegister, inputPhone,
    // describeText, labelImg, btChoose, rbMBoy, rdbGirl. For example, if btRegister is missing,
    // the first three views are found and the exception names btRegister.
    missingId: {
      id = R.id.inputName;
      BaseAlo7EditText inputName = ViewBindings.findChildViewById(rootView, id);
      if (inputName == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.inputEmail;
      BaseAlo7EditText inputEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputEmail == null) {
        break missingId;
      }

      id = R.id.btRegister;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.inputPhone;
      BaseAlo7EditText inputPhone = ViewBindings.findChildViewById(rootView, id);
      if (inputPhone == null) {
        break missingId;
      }

      id = R.id.describeText;
      TextView helperText = ViewBindings.findChildViewById(rootView, id);
      if (helperText == null) {
        break missingId;
      }

      id = R.id.labelImg;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.btChoose;
      TextView noticeText = ViewBindings.findChildViewById(rootView, id);
      if (noticeText == null) {
        break missingId;
      }

      id = R.id.rbMBoy;
      RadioButton radioMale = ViewBindings.findChildViewById(rootView, id);
      if (radioMale == null) {
        break missingId;
      }

      id = R.id.rdbGirl;
      RadioButton radioFemale = ViewBindings.findChildViewById(rootView, id);
      if (radioFemale == null) {
        break missingId;
      }

      // The ConstraintLayout cast is checked last, so a different root type throws a
      // ClassCastException only after every child is present.
      return new RadioFormBinding((ConstraintLayout) rootView, inputName, labelText, inputEmail,
          confirmButton, inputPhone, helperText, iconImage, noticeText, radioMale, radioFemale);
    }
    // This line is reached only through a break, with id holding the absent view's id, and
    // getResourceName gives that id's full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
