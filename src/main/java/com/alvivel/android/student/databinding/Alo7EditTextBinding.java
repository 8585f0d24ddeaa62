/*
 * Wraps the alo7_edit_text layout: a RelativeLayout root holding an EditText, five ImageViews, a
 * LinearLayout and a TextView, all required. The inflate methods create the tree and call bind,
 * which looks up the seven children one by one and throws a NullPointerException naming the first
 * absent id. It builds the object only when every lookup succeeded. The ImageView lookups are
 * ordered by id, and their order must line up with the constructor's parameters.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvivel.android.student.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class Alo7EditTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView iconDateDropDown;

  @NonNull
  public final ImageView iconInputDel;

  @NonNull
  public final ImageView iconLeft;

  @NonNull
  public final ImageView passwordIcon;

  @NonNull
  public final LinearLayout rightIconLayout;

  @NonNull
  public final TextView rightText;

  /**
   * Four ImageView parameters follow the EditText and a fifth comes later. The call in bind must
   * keep the same order, or icons land in the wrong fields without any error.
   */
  private Alo7EditTextBinding(@NonNull RelativeLayout rootView, @NonNull EditText editText,
      @NonNull ImageView iconDateDropDown, @NonNull ImageView iconInputDel,
      @NonNull ImageView iconLeft, @NonNull ImageView passwordIcon,
      @NonNull LinearLayout rightIconLayout, @NonNull TextView rightText) {
    this.rootView = rootView;
    this.editText = editText;
    this.iconDateDropDown = iconDateDropDown;
    this.iconInputDel = iconInputDel;
    this.iconLeft = iconLeft;
    this.passwordIcon = passwordIcon;
    this.rightIconLayout = rightIconLayout;
    this.rightText = rightText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Alo7EditTextBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so no container layout params reach the root, and it is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Alo7EditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is consulted only for layout params. The addView call below performs the attach
    // and requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.alo7_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Alo7EditTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This id is written in camel case, unlike the snake case of the others. The lookup uses
      // R.id.editText verbatim, so renaming the id in the layout means changing this line too.
      id = R.id.editText;
      // The EditText cast rejects a plain TextView under this id with ClassCastException.
      EditText editText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.icon_date_drop_down;
      ImageView iconDateDropDown = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconDateDropDown == null) {
        break missingId;
      }

      id = R.id.icon_input_del;
      ImageView iconInputDel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconInputDel == null) {
        break missingId;
      }

      id = R.id.icon_left;
      ImageView iconLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconLeft == null) {
        break missingId;
      }

      id = R.id.password_icon;
      ImageView passwordIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (passwordIcon == null) {
        break missingId;
      }

      id = R.id.right_icon_layout;
      LinearLayout rightIconLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rightIconLayout == null) {
        break missingId;
      }

      // Last of seven lookups; reaching the constructor below means every child was found with the
      // expected type.
      id = R.id.right_text;
      TextView rightText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      // The root cast is the last check made; a root other than a RelativeLayout throws
      // ClassCastException here.
      return new Alo7EditTextBinding((RelativeLayout) rootView, editText, iconDateDropDown,
          iconInputDel, iconLeft, passwordIcon, rightIconLayout, rightText);
    }
    // id names the first view not found, e.g. a missing icon_left yields a message ending in
    // ":id/icon_left".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
