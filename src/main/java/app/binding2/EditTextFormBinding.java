/*
 * Binds the view_dubbing_source_form layout, giving typed access to a title, two BaseAlo7EditText
 * inputs, a submit button, and hint and error texts under a ConstraintLayout root. inflate builds
 * the tree and passes it to bind, which checks the six children in order and throws an exception
 * naming the first missing id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvivel.android.student.R;
import com.alvivel.android.student.view.BaseAlo7EditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EditTextFormBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView titleText;

  public final BaseAlo7EditText inputOne;

  public final Button submitButton;

  public final BaseAlo7EditText inputTwo;

  public final TextView hintText;

  public final TextView errorText;

  private EditTextFormBinding(ConstraintLayout rootView, TextView titleText,
      BaseAlo7EditText inputOne, Button submitButton, BaseAlo7EditText inputTwo, TextView hintText,
      TextView errorText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.inputOne = inputOne;
    this.submitButton = submitButton;
    this.inputTwo = inputTwo;
    this.hintText = hintText;
    this.errorText = errorText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static EditTextFormBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the root is added through parent.addView, so a null parent throws in
   * that case. Otherwise parent only supplies layout parameters for the root.
   */
  public static EditTextFormBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_dubbing_source_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EditTextFormBinding bind(View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id tracks the lookup in progress. For example, if inputTwo is absent, tvNextStep, inputOne
    // and btConfirm have already been found, and the exception names inputTwo.
    missingId: {
      // The view with id tvNextStep is held as titleText, and the view with id btConfirm is held
      // as submitButton.
      id = R.id.tvNextStep;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.inputOne;
      BaseAlo7EditText inputOne = ViewBindings.findChildViewById(rootView, id);
      if (inputOne == null) {
        break missingId;
      }

      id = R.id.btConfirm;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.inputTwo;
      BaseAlo7EditText inputTwo = ViewBindings.findChildViewById(rootView, id);
      if (inputTwo == null) {
        break missingId;
      }

      id = R.id.tvInputHint;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.tvInputError;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails on this cast with a ClassCastException, and
      // only after all six lookups succeed.
      return new EditTextFormBinding((ConstraintLayout) rootView, titleText, inputOne, submitButton,
          inputTwo, hintText, errorText);
    }
    // The message uses the full resource name of the missing id, such as a name ending in
    // id/tvInputError.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
