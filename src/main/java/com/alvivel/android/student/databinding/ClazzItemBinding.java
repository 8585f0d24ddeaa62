/*
 * Holds typed references to the seven child views of the clazz_item layout, whose root is a
 * FrameLayout. The inflate overloads create the layout, optionally attach it, and hand the root to
 * bind. bind checks the children one by one in a fixed order and builds the instance only when all
 * of them are found. The first child found missing ends the checks and is reported by name in a
 * NullPointerException.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvivel.android.student.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ClazzItemBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView clazzCode;

  public final CircleImageView clazzIcon;

  public final TextView clazzName;

  public final ImageView clazzType;

  /**
   * Typed as plain View, so bind applies no cast to it and any view class with that id is
   * accepted.
   */
  public final View finishedMask;

  public final ImageView quitClazz;

  public final TextView schoolName;

  /**
   * Private; instances are built only by bind after every argument has been checked to be
   * non-null.
   */
  private ClazzItemBinding(FrameLayout rootView, TextView clazzCode, CircleImageView clazzIcon,
      TextView clazzName, ImageView clazzType, View finishedMask, ImageView quitClazz,
      TextView schoolName) {
    this.rootView = rootView;
    this.clazzCode = clazzCode;
    this.clazzIcon = clazzIcon;
    this.clazzName = clazzName;
    this.clazzType = clazzType;
    this.finishedMask = finishedMask;
    this.quitClazz = quitClazz;
    this.schoolName = schoolName;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ClazzItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ClazzItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is passed as false so the returned view is the item root itself. attachToParent
    // then adds it explicitly, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.clazz_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ClazzItemBinding bind(View rootView) {
    int id;
    // Example: if clazz_code through clazz_type are found but finished_mask is not, id still holds
    // R.id.finished_mask when the break jumps to the throw below, so the message names
    // finished_mask.
    missingId: {
      id = R.id.clazz_code;
      TextView clazzCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (clazzCode == null) {
        break missingId;
      }

      id = R.id.clazz_icon;
      CircleImageView clazzIcon = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (clazzIcon == null) {
        break missingId;
      }

      id = R.id.clazz_name;
      TextView clazzName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (clazzName == null) {
        break missingId;
      }

      id = R.id.clazz_type;
      ImageView clazzType = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (clazzType == null) {
        break missingId;
      }

      id = R.id.finished_mask;
      View finishedMask = ViewBindings.findChildViewById(rootView, id);
      if (finishedMask == null) {
        break missingId;
      }

      id = R.id.quit_clazz;
      ImageView quitClazz = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (quitClazz == null) {
        break missingId;
      }

      id = R.id.school_name;
      TextView schoolName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (schoolName == null) {
        break missingId;
      }

      // The root is cast only after every child lookup succeeds. A non-FrameLayout root therefore
      // fails with ClassCastException, not with the missing-view exception.
      return new ClazzItemBinding((FrameLayout) rootView, clazzCode, clazzIcon, clazzName,
          clazzType, finishedMask, quitClazz, schoolName);
    }
    // Reached only through a break, with id naming the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
