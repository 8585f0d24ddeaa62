/*
 * Binds the view_tiny_random_change layout, whose LinearLayout root holds an image and a text
 * child. inflate produces the root and passes it to bind; bind exposes the root twice, once
 * through getRoot and once as the public changeColumn field, and looks up the two children by id.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.student.R;

public final class ViewTinyRandomChangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout changeColumn;

  @NonNull
  public final ImageView changeImg;

  @NonNull
  public final TextView changeText;

  private ViewTinyRandomChangeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout changeColumn, @NonNull ImageView changeImg,
      @NonNull TextView changeText) {
    this.rootView = rootView;
    this.changeColumn = changeColumn;
    this.changeImg = changeImg;
    this.changeText = changeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTinyRandomChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTinyRandomChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_tiny_random_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTinyRandomChangeBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so the error can name the missing one.
    int id;
    missingId: {
      // changeColumn is the root itself rather than a looked-up child, since findChildViewById
      // searches only below rootView; the cast runs first, so a non-LinearLayout root throws
      // ClassCastException before either child is searched.
      LinearLayout changeColumn = (LinearLayout) rootView;

      id = R.id.change_img;
      ImageView changeImg = ViewBindings.findChildViewById(rootView, id);
      if (changeImg == null) {
        break missingId;
      }

      id = R.id.change_text;
      TextView changeText = ViewBindings.findChildViewById(rootView, id);
      if (changeText == null) {
        break missingId;
      }

      // rootView and changeColumn receive the same object, so changes made through changeColumn
      // are changes to getRoot's view.
      return new ViewTinyRandomChangeBinding((LinearLayout) rootView, changeColumn, changeImg,
          changeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
