/*
 * Holds typed references to the views of the clazz_default_page layout, whose root is a
 * LinearLayout. Both inflate overloads end in bind, and callers holding an already inflated root
 * can call bind directly. bind looks up each required child by id and builds the instance only
 * when every lookup succeeds. If any child is missing, it raises a NullPointerException naming
 * that id's resource.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvivel.android.student.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ClazzDefaultPageBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button emptyBtn;

  public final ImageView emptyImg;

  public final LinearLayout emptyLayout;

  public final TextView emptyText;

  /**
   * Private, so every instance comes from bind, which has already rejected null children.
   */
  private ClazzDefaultPageBinding(LinearLayout rootView, Button emptyBtn, ImageView emptyImg,
      LinearLayout emptyLayout, TextView emptyText) {
    this.rootView = rootView;
    this.emptyBtn = emptyBtn;
    this.emptyImg = emptyImg;
    this.emptyLayout = emptyLayout;
    this.emptyText = emptyText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ClazzDefaultPageBinding inflate(LayoutInflater inflater) {
    // With a null parent the inflater has no container to take layout params from, so the returned
    // root is detached and carries no parent-derived params.
    return inflate(inflater, null, false);
  }

  public static ClazzDefaultPageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view by hand means inflate returns the
    // layout root rather than parent, which is what bind needs. When attachToParent is true,
    // parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.clazz_default_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ClazzDefaultPageBinding bind(View rootView) {
    int id;
    // Each step stores id before its lookup, so on break the variable names the first missing
    // view. The block is left normally only by the return.
    missingId: {
      id = R.id.empty_btn;
      Button emptyBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (emptyBtn == null) {
        break missingId;
      }

      id = R.id.empty_img;
      ImageView emptyImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (emptyImg == null) {
        break missingId;
      }

      // No lookup here: the root itself serves as emptyLayout, so emptyLayout and getRoot() are
      // the same object. The cast throws ClassCastException if rootView is not a LinearLayout.
      LinearLayout emptyLayout = (LinearLayout) rootView;

      id = R.id.empty_text;
      TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      return new ClazzDefaultPageBinding((LinearLayout) rootView, emptyBtn, emptyImg, emptyLayout,
          emptyText);
    }
    // getResourceName turns the numeric id into its package:type/entry name, giving the exception
    // a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
