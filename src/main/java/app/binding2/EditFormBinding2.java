/*
 * Binds a form layout with a FrameLayout root, locating nine required children and also exposing
 * the root itself as leftFrame. Callers either use inflate, which inflates the layout and then
 * calls bind, or pass an existing root straight to bind. root and leftFrame end up as the same
 * object, so changes made through either field reach the same view.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EditFormBinding2 implements ViewBinding {
  private final FrameLayout root;
  public final EditText inputEdit;
  public final FrameLayout frame;
  public final FrameLayout leftFrame;
  public final LinearLayout formRow;
  public final LinearLayout footerRow;
  public final TextView errorText;
  public final TextView hintText;
  public final TextView labelText;
  public final TextView statusText;
  public final Button submitButton;

  /**
   * Private, so only bind builds instances, and it passes the same FrameLayout for both root and
   * leftFrame.
   */
  private EditFormBinding2(final FrameLayout root, final EditText inputEdit, final FrameLayout frame,
      final FrameLayout leftFrame, final LinearLayout formRow, final LinearLayout footerRow,
      final TextView errorText, final TextView hintText, final TextView labelText,
      final TextView statusText, final Button submitButton) {
    this.root = root;
    this.inputEdit = inputEdit;
    this.frame = frame;
    this.leftFrame = leftFrame;
    this.formRow = formRow;
    this.footerRow = footerRow;
    this.errorText = errorText;
    this.hintText = hintText;
    this.labelText = labelText;
    this.statusText = statusText;
    this.submitButton = submitButton;
  }

  @Override
  public FrameLayout getRoot() {
    return this.root;
  }

  /**
   * frame is checked first. The root cast to FrameLayout runs inside that branch, so a root of
   * another class throws ClassCastException once frame is found, before the input field is
   * searched. Later lookups follow the usual pattern: i is set first, and the first null ends the
   * chain with the exception below.
   */
  public static EditFormBinding2 bind(final View root) {
    int i = 2131296810;
    final FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(root, 2131296810);
    if (frame != null) {
      // the root view itself is also exposed as a field
      final FrameLayout leftFrame = (FrameLayout) root;
      i = 2131296938;
      final EditText inputEdit = (EditText) ViewBindings.findChildViewById(root, 2131296938);
      if (inputEdit != null) {
        i = 2131297225;
        final TextView errorText = (TextView) ViewBindings.findChildViewById(root, 2131297225);
        if (errorText != null) {
          i = 2131297943;
          final LinearLayout formRow = (LinearLayout) ViewBindings.findChildViewById(root, 2131297943);
          if (formRow != null) {
            i = 2131297944;
            final TextView labelText = (TextView) ViewBindings.findChildViewById(root, 2131297944);
            if (labelText != null) {
              i = 2131298025;
              final TextView hintText = (TextView) ViewBindings.findChildViewById(root, 2131298025);
              if (hintText != null) {
                i = 2131298026;
                final LinearLayout footerRow = (LinearLayout) ViewBindings.findChildViewById(root, 2131298026);
                if (footerRow != null) {
                  i = 2131298029;
                  final Button submitButton = (Button) ViewBindings.findChildViewById(root, 2131298029);
                  if (submitButton != null) {
                    i = 2131298413;
                    final TextView statusText = (TextView) ViewBindings.findChildViewById(root, 2131298413);
                    if (statusText != null) {
                      // The first and fourth arguments are the same cast root, which keeps
                      // getRoot() and leftFrame identical.
                      return new EditFormBinding2(leftFrame, inputEdit, frame, leftFrame, formRow, footerRow, errorText, hintText, labelText, statusText, submitButton);
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reports the first missing child by its resource name. If the ID cannot be resolved,
    // Resources.NotFoundException is thrown from getResourceName instead.
    final String missingId = root.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Passing no parent means the root's own layout_* attributes produce no LayoutParams until the
   * view is added to some parent.
   */
  public static EditFormBinding2 inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always uses attachToRoot false because LayoutInflater then returns the inflated root
   * itself; with true it would return the parent, which bind cannot use. Attaching is then done by
   * hand. If attachToParent is true while parent is null, addView throws NullPointerException.
   */
  public static EditFormBinding2 inflate(final LayoutInflater inflater, final ViewGroup parent,
      final boolean attachToParent) {
    final View root = inflater.inflate(2131492950, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
