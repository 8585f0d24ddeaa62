/*
 * Wraps a layout whose whole content is a single TextView, exposing that one view both as root and
 * as textView.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TextViewBinding implements ViewBinding {
  private final TextView root;
  public final TextView textView;

  private TextViewBinding(final TextView root, final TextView textView) {
    this.root = root;
    this.textView = textView;
  }

  @Override
  public TextView getRoot() {
    return this.root;
  }

  /**
   * Unlike the other bindings, this performs no child lookups. bind only rejects a null root and
   * then casts it, so a root that is not a TextView throws ClassCastException.
   */
  public static TextViewBinding bind(final View root) {
    if (root == null) {
      throw new NullPointerException("rootView");
    }
    final TextView textView = (TextView) root;
    return new TextViewBinding((TextView) root, textView);
  }

  public static TextViewBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
      final boolean attachToParent) {
    // Inflated detached so the TextView itself, not the parent, is passed to bind.
    final View root = inflater.inflate(2131493233, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
