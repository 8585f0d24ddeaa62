/*
 * Inflates the behavior_tool_bar layout directly into a caller-supplied container and binds seven
 * required views found beneath it. These are a status bar view, a navigation icon, a title layout
 * and title text, a divider line, a right-side container and a right text label. The container
 * itself becomes getRoot(), so the binding has no root of its own. bind either returns every view
 * or throws.
 */
package com.alvivel.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvivel.android.library.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BehaviorToolBarBinding implements ViewBinding {
  private final View rootView;

  public final View alo7StatusBar;

  public final ImageView navigation;

  public final RelativeLayout titleLayout;

  public final View toolBarLine;

  public final FrameLayout toolBarRightContainer;

  public final TextView toolbarTitle;

  public final TextView tvRight;

  private BehaviorToolBarBinding(View rootView, View alo7StatusBar,
      ImageView navigation, RelativeLayout titleLayout,
      View toolBarLine, FrameLayout toolBarRightContainer,
      TextView toolbarTitle, TextView tvRight) {
    this.rootView = rootView;
    this.alo7StatusBar = alo7StatusBar;
    this.navigation = navigation;
    this.titleLayout = titleLayout;
    this.toolBarLine = toolBarLine;
    this.toolBarRightContainer = toolBarRightContainer;
    this.toolbarTitle = toolbarTitle;
    this.tvRight = tvRight;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent: the content has no root of its own to stand alone, so a
   * null parent is rejected before inflating.
   */
  public static BehaviorToolBarBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this inflate call attaches the content to parent and returns parent,
    // so bind then runs on the container.
    inflater.inflate(R.layout.behavior_tool_bar, parent);
    return bind(parent);
  }

  public static BehaviorToolBarBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.alo7_status_bar;
      // Typed as View, so only presence is checked here and, below, for the divider line.
      View alo7StatusBar = ViewBindings.findChildViewById(rootView, id);
      if (alo7StatusBar == null) {
        break missingId;
      }

      id = R.id.navigation;
      ImageView navigation = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tool_bar_line;
      View toolBarLine = ViewBindings.findChildViewById(rootView, id);
      if (toolBarLine == null) {
        break missingId;
      }

      id = R.id.tool_bar_right_container;
      FrameLayout toolBarRightContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolBarRightContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      // rootView is stored uncast, since the container may be any View subtype.
      return new BehaviorToolBarBinding(rootView, alo7StatusBar, navigation, titleLayout, toolBarLine, toolBarRightContainer, toolbarTitle, tvRight);
    }
    // Reachable only through a break. For example, if tv_right alone is missing, id holds tv_right
    // and the message ends in id/tv_right.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
