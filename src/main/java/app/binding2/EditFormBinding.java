/*
 * Gives typed access to a small form layout with a title, a hint line, an input field and a submit
 * button. inflate creates the layout detached and optionally adds it to the parent, then calls
 * bind. bind looks up the four children in order and returns a binding only when all of them
 * exist. Otherwise it throws with the resource name of the first view it could not find.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvivel.android.student.R;
import com.alvivel.android.student.view.BaseAlo7EditText;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Form with two text views, an input field and a submit button.
 */
public final class EditFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final BaseAlo7EditText inputField;

  @NonNull
  public final Button submitButton;

  private EditFormBinding(@NonNull final LinearLayout root, @NonNull final TextView titleText,
      @NonNull final TextView subtitleText, @NonNull final BaseAlo7EditText inputField,
      @NonNull final Button submitButton) {
    this.root = root;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.inputField = inputField;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * The lookups are nested, so a missing view stops the chain there. For example, if edit_academic
   * is absent, id stays R.id.edit_academic and the submit lookup never runs.
   */
  @NonNull
  public static EditFormBinding bind(@NonNull final View rootView) {
    int id = R.id.academic_title;
    final TextView titleText = ViewBindings.findChildViewById(rootView, id);
    if (titleText != null) {
      id = R.id.academic_tips;
      final TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText != null) {
        id = R.id.edit_academic;
        final BaseAlo7EditText inputField = ViewBindings.findChildViewById(rootView, id);
        if (inputField != null) {
          id = R.id.submit;
          final Button submitButton = ViewBindings.findChildViewById(rootView, id);
          if (submitButton != null) {
            // The root is cast only after all four lookups succeed. A root that is not a
            // LinearLayout then throws ClassCastException instead of the missing-view error.
            return new EditFormBinding((LinearLayout) rootView, titleText, subtitleText,
                inputField, submitButton);
          }
        }
      }
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * There is no single-argument overload here, so callers always pass a parent and a flag. A
   * parent is required whenever attachToParent is true.
   */
  @NonNull
  public static EditFormBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.school_name_edit_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
