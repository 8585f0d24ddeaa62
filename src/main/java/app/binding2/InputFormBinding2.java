/*
 * Binds a small form with a LinearLayout root containing a title text, a confirm button and a
 * custom edit field. inflate creates the view tree and passes it to bind, which gathers the three
 * children or throws, naming the first one missing.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.student.view.BaseAlo7EditText;

public final class InputFormBinding2 implements ViewBinding {
  private final LinearLayout root;
  public final Button confirmButton;
  public final BaseAlo7EditText inputField;
  public final TextView titleView;

  private InputFormBinding2(final LinearLayout root, final Button confirmButton,
      final BaseAlo7EditText inputField, final TextView titleView) {
    this.root = root;
    this.confirmButton = confirmButton;
    this.inputField = inputField;
    this.titleView = titleView;
  }

  @Override
  public LinearLayout getRoot() {
    return this.root;
  }

  /**
   * Lookups run in the order title, button, field. A view of the wrong class under any of these
   * IDs fails with ClassCastException rather than the missing-view message. So does a root that is
   * not a LinearLayout, at the final cast.
   */
  public static InputFormBinding2 bind(final View root) {
    int i = 2131296846;
    final TextView titleView = (TextView) ViewBindings.findChildViewById(root, 2131296846);
    if (titleView != null) {
      i = 2131297828;
      final Button confirmButton = (Button) ViewBindings.findChildViewById(root, 2131297828);
      if (confirmButton != null) {
        i = 2131298117;
        final BaseAlo7EditText inputField = (BaseAlo7EditText) ViewBindings.findChildViewById(root, 2131298117);
        if (inputField != null) {
          return new InputFormBinding2((LinearLayout) root, confirmButton, inputField, titleView);
        }
      }
    }
    final String missingId = root.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static InputFormBinding2 inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation. Attaching happens separately so that the
   * inflated root, not the parent, reaches bind.
   */
  public static InputFormBinding2 inflate(final LayoutInflater inflater, final ViewGroup parent,
      final boolean attachToParent) {
    final View root = inflater.inflate(2131492946, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
