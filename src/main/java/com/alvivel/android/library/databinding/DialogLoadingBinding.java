/*
 * Binds the dialog_loading layout, a LinearLayout whose root doubles as progressDialogRoot and
 * must contain a global loading message text view. inflate builds the tree and passes the root to
 * bind.
 */
package com.alvivel.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvivel.android.library.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogLoadingBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView globalLoadingMessage;

  public final LinearLayout progressDialogRoot;

  private DialogLoadingBinding(LinearLayout rootView,
      TextView globalLoadingMessage, LinearLayout progressDialogRoot) {
    this.rootView = rootView;
    this.globalLoadingMessage = globalLoadingMessage;
    this.progressDialogRoot = progressDialogRoot;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogLoadingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogLoadingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogLoadingBinding bind(View rootView) {
    // Holds the id being looked up so the failure path below can name it. The labelled block exits
    // early with break and otherwise returns.
    int id;
    missingId: {
      id = R.id.global_loading_message;
      TextView globalLoadingMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (globalLoadingMessage == null) {
        break missingId;
      }

      // No lookup is needed: the root is this view, so this field and getRoot() return the same
      // object.
      LinearLayout progressDialogRoot = (LinearLayout) rootView;

      return new DialogLoadingBinding((LinearLayout) rootView, globalLoadingMessage, progressDialogRoot);
    }
    // Only one lookup happens, so the message can only name global_loading_message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
