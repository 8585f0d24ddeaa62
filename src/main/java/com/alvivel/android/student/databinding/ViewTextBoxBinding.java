/*
 * Gives typed access to the EditText and three TextViews of the view_text_box layout under its
 * LinearLayout root. inflate builds the tree and hands its root to bind, which resolves the
 * children by id in a fixed order and constructs the holder. The fields are final, so a binding
 * always points at the tree it was made from.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.student.R;

public final class ViewTextBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView maxTextSizeDisplay;

  @NonNull
  public final EditText textBox;

  @NonNull
  public final TextView textSizeDisplay;

  @NonNull
  public final TextView tvDescribe;

  private ViewTextBoxBinding(@NonNull LinearLayout rootView,
      @NonNull TextView maxTextSizeDisplay, @NonNull EditText textBox,
      @NonNull TextView textSizeDisplay, @NonNull TextView tvDescribe) {
    this.rootView = rootView;
    this.maxTextSizeDisplay = maxTextSizeDisplay;
    this.textBox = textBox;
    this.textSizeDisplay = textSizeDisplay;
    this.tvDescribe = tvDescribe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTextBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the caller gets a detached tree to add wherever it
    // likes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTextBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the returned root is the layout's own LinearLayout; a
    // null parent with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_text_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTextBoxBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so the error can name the missing one.
    int id;
    // Lookups run in the order max_text_size_display, textBox, text_size_display, tv_describe; if
    // both textBox and tv_describe are absent, id is left at R.id.textBox and only that one is
    // reported, because the block exits at the first miss.
    missingId: {
      id = R.id.max_text_size_display;
      TextView maxTextSizeDisplay = ViewBindings.findChildViewById(rootView, id);
      if (maxTextSizeDisplay == null) {
        break missingId;
      }

      id = R.id.textBox;
      EditText textBox = ViewBindings.findChildViewById(rootView, id);
      if (textBox == null) {
        break missingId;
      }

      id = R.id.text_size_display;
      TextView textSizeDisplay = ViewBindings.findChildViewById(rootView, id);
      if (textSizeDisplay == null) {
        break missingId;
      }

      id = R.id.tv_describe;
      TextView tvDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvDescribe == null) {
        break missingId;
      }

      // The cast to LinearLayout comes after all four lookups, so a root of another type fails
      // with ClassCastException rather than a missing-id error.
      return new ViewTextBoxBinding((LinearLayout) rootView, maxTextSizeDisplay, textBox,
          textSizeDisplay, tvDescribe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
