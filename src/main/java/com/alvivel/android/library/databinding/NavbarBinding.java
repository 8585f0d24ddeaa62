/*
 * Binds a title bar rooted in a RelativeLayout, with left, middle and right groups of layout, text
 * and, on the two sides, icon views. The inflate overloads create the bar and pass it to bind.
 * bind casts the root first, then checks eight children in a fixed left-to-right order and throws
 * on the first one missing. A successful bind yields an immutable holder whose fields are all
 * non-null.
 */
package com.alvivel.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvivel.android.library.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NavbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same RelativeLayout as rootView; bind takes it from the root rather than looking it up by id.
   */
  @NonNull
  public final RelativeLayout libTitleLayout;

  @NonNull
  public final ImageView libTitleLeftIcon;

  @NonNull
  public final LinearLayout libTitleLeftLayout;

  @NonNull
  public final TextView libTitleLeftText;

  @NonNull
  public final LinearLayout libTitleMiddleLayout;

  @NonNull
  public final TextView libTitleMiddleText;

  @NonNull
  public final ImageView libTitleRightIcon;

  @NonNull
  public final LinearLayout libTitleRightLayout;

  @NonNull
  public final TextView libTitleRightText;

  /**
   * The argument order must match the call in bind, because several parameters share a type, so a
   * swapped pair would still compile and bind the wrong views.
   */
  private NavbarBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout libTitleLayout, @NonNull ImageView libTitleLeftIcon,
      @NonNull LinearLayout libTitleLeftLayout, @NonNull TextView libTitleLeftText,
      @NonNull LinearLayout libTitleMiddleLayout, @NonNull TextView libTitleMiddleText,
      @NonNull ImageView libTitleRightIcon, @NonNull LinearLayout libTitleRightLayout,
      @NonNull TextView libTitleRightText) {
    this.rootView = rootView;
    this.libTitleLayout = libTitleLayout;
    this.libTitleLeftIcon = libTitleLeftIcon;
    this.libTitleLeftLayout = libTitleLeftLayout;
    this.libTitleLeftText = libTitleLeftText;
    this.libTitleMiddleLayout = libTitleMiddleLayout;
    this.libTitleMiddleText = libTitleMiddleText;
    this.libTitleRightIcon = libTitleRightIcon;
    this.libTitleRightLayout = libTitleRightLayout;
    this.libTitleRightText = libTitleRightText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; adding the bar to any container is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false, so parent contributes only layout params; attachment is the
    // separate addView step.
    View root = inflater.inflate(R.layout.navbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavbarBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to report its id.
    int id;
    missingId: {
      // Runs before any lookup, so a root of the wrong type throws ClassCastException even when
      // every id is present.
      RelativeLayout libTitleLayout = (RelativeLayout) rootView;

      // Each lookup sets id before searching, so a failed lookup leaves id naming exactly that
      // view. For example, if lib_title_left_icon is present and lib_title_left_layout is absent,
      // the message names lib_title_left_layout.
      id = R.id.lib_title_left_icon;
      ImageView libTitleLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (libTitleLeftIcon == null) {
        break missingId;
      }

      id = R.id.lib_title_left_layout;
      LinearLayout libTitleLeftLayout = ViewBindings.findChildViewById(rootView, id);
      if (libTitleLeftLayout == null) {
        break missingId;
      }

      id = R.id.lib_title_left_text;
      TextView libTitleLeftText = ViewBindings.findChildViewById(rootView, id);
      if (libTitleLeftText == null) {
        break missingId;
      }

      id = R.id.lib_title_middle_layout;
      LinearLayout libTitleMiddleLayout = ViewBindings.findChildViewById(rootView, id);
      if (libTitleMiddleLayout == null) {
        break missingId;
      }

      id = R.id.lib_title_middle_text;
      TextView libTitleMiddleText = ViewBindings.findChildViewById(rootView, id);
      if (libTitleMiddleText == null) {
        break missingId;
      }

      id = R.id.lib_title_right_icon;
      ImageView libTitleRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (libTitleRightIcon == null) {
        break missingId;
      }

      id = R.id.lib_title_right_layout;
      LinearLayout libTitleRightLayout = ViewBindings.findChildViewById(rootView, id);
      if (libTitleRightLayout == null) {
        break missingId;
      }

      id = R.id.lib_title_right_text;
      TextView libTitleRightText = ViewBindings.findChildViewById(rootView, id);
      if (libTitleRightText == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null; libTitleLayout and the first
      // argument are one object.
      return new NavbarBinding((RelativeLayout) rootView, libTitleLayout, libTitleLeftIcon,
          libTitleLeftLayout, libTitleLeftText, libTitleMiddleLayout, libTitleMiddleText,
          libTitleRightIcon, libTitleRightLayout, libTitleRightText);
    }
    // getResourceName expands the failed id into its full package:type/name string, which becomes
    // part of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
