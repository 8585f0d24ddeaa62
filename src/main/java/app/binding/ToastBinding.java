/*
 * Binds the aoc_toast layout, whose root is a FrameLayout, to its four TextViews and to the root
 * itself. inflate creates the view tree and then goes through bind, so both entry points check the
 * same required ids. bind looks the text views up by id and throws NullPointerException, naming
 * the first missing id, before any binding object is built.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alvivel.android.aoc.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ToastBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView okButton;

  @NonNull
  public final TextView toastButton;

  @NonNull
  public final TextView toastLabel;

  @NonNull
  public final FrameLayout frameLayout;

  private ToastBinding(@NonNull FrameLayout rootView, @NonNull TextView cancelButton,
      @NonNull TextView okButton, @NonNull TextView toastButton, @NonNull TextView toastLabel,
      @NonNull FrameLayout frameLayout) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.okButton = okButton;
    this.toastButton = toastButton;
    this.toastLabel = toastLabel;
    this.frameLayout = frameLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which is the view bind must receive; attaching happens separately below.
    View root = inflater.inflate(R.layout.aoc_toast, parent, false);
    if (attachToParent) {
      // The view is added to the parent only after inflation, and only when the caller asks for
      // it, so bind still sees the same root in both cases.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error can name the missing one.
    int id;
    missingId: {
      // The four text views are checked in the order cancelButton, okButton, toastButton,
      // toastLabel, and the first missing one ends the lookup.
      id = R.id.cancelButton;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.okButton;
      TextView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.toastButton;
      TextView toastButton = ViewBindings.findChildViewById(rootView, id);
      if (toastButton == null) {
        break missingId;
      }

      id = R.id.toastLabel;
      TextView toastLabel = ViewBindings.findChildViewById(rootView, id);
      if (toastLabel == null) {
        break missingId;
      }

      // frameLayout is not looked up by id; it is the root cast to FrameLayout, so frameLayout and
      // getRoot() refer to the same object. A root that is not a FrameLayout throws
      // ClassCastException here.
      FrameLayout frameLayout = (FrameLayout) rootView;

      return new ToastBinding((FrameLayout) rootView, cancelButton, okButton, toastButton,
          toastLabel, frameLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
