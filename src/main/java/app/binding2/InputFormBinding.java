/*
 * Binds a layout rooted at a LinearLayout to a submit button, a custom edit-text field and a hint
 * text view. The inflate overloads produce the view tree and pass it to bind, which looks up the
 * three children in order and throws NullPointerException naming the first absent one, so a
 * returned binding has every field set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.student.view.BaseAlo7EditText;

public final class InputFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final BaseAlo7EditText inputField;

  @NonNull
  public final TextView hintText;

  /**
   * Private, so the only way to get an instance is through bind after its three lookups succeed.
   */
  private InputFormBinding(@NonNull LinearLayout root, @NonNull Button submitButton,
      @NonNull BaseAlo7EditText inputField, @NonNull TextView hintText) {
    this.root = root;
    this.submitButton = submitButton;
    this.inputField = inputField;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static InputFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the root is attached afterwards, so bind
    // sees the layout root rather than the parent.
    View root = inflater.inflate(2131493029, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputFormBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    // Each lookup that finds nothing breaks out of this block, carrying its id to the error path
    // below.
    missingId: {
      id = 2131298481;
      Button submitButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = 2131298482;
      // Cast to the custom edit-text class; a different view type under this id throws
      // ClassCastException instead of the missing-view error.
      BaseAlo7EditText inputField = (BaseAlo7EditText) ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = 2131298483;
      TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      return new InputFormBinding((LinearLayout) rootView, submitButton, inputField, hintText);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
