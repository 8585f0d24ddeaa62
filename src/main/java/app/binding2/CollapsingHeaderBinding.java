/*
 * Binds the view_header_collapsing layout: a CoordinatorLayout root holding an app bar with a
 * collapsing toolbar, header images and texts, an action row, an included tab toolbar and a
 * ViewPager. inflate creates the view tree and hands it to bind, and bind can also take a tree
 * inflated elsewhere. bind resolves each child by id in declaration order and stops at the first
 * one that is absent. It wraps the included toolbar in its own TabLayoutBinding, so callers reach
 * that toolbar's children through toolbarInclude.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ButtonBarLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.alvivel.android.student.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import app.tabs.TabLayoutBinding;

public final class CollapsingHeaderBinding implements ViewBinding {
  /**
   * This root is returned by getRoot and is not exposed as a public field.
   */
  private final CoordinatorLayout coordinatorRoot;

  public final AppBarLayout appBar;

  public final ImageView backdropImage;

  public final ImageView avatarImage;

  public final LinearLayout actionLayout;

  public final ButtonBarLayout buttonBar;

  /**
   * This is a nested binding, not a plain view, so its children are reached through
   * TabLayoutBinding and not through this class.
   */
  public final TabLayoutBinding toolbarInclude;

  public final CollapsingToolbarLayout collapsingToolbar;

  public final Toolbar toolbar;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView captionText;

  public final ViewPager viewPager;

  private CollapsingHeaderBinding(CoordinatorLayout coordinatorRoot, AppBarLayout appBar,
      ImageView backdropImage, ImageView avatarImage, LinearLayout actionLayout,
      ButtonBarLayout buttonBar, TabLayoutBinding toolbarInclude,
      CollapsingToolbarLayout collapsingToolbar, Toolbar toolbar, TextView titleText,
      TextView subtitleText, TextView captionText, ViewPager viewPager) {
    this.coordinatorRoot = coordinatorRoot;
    this.appBar = appBar;
    this.backdropImage = backdropImage;
    this.avatarImage = avatarImage;
    this.actionLayout = actionLayout;
    this.buttonBar = buttonBar;
    this.toolbarInclude = toolbarInclude;
    this.collapsingToolbar = collapsingToolbar;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
    this.viewPager = viewPager;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return coordinatorRoot;
  }

  public static CollapsingHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because the root is added with
   * parent.addView after inflating with attachment turned off.
   */
  public static CollapsingHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_header_collapsing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CollapsingHeaderBinding bind(View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each step stores the id before looking it up, so a break leaves id on the view that was not
    // found. For example, with only tvSubTitle absent, the nine earlier lookups succeed,
    // TabLayoutBinding.bind has already run, and the message names tvSubTitle.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // Field names differ from the layout ids here and below: bgImage fills backdropImage,
      // ivAvatar fills avatarImage, layoutActions fills actionLayout and action_buttons fills
      // buttonBar.
      id = R.id.bgImage;
      ImageView backdropImage = ViewBindings.findChildViewById(rootView, id);
      if (backdropImage == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.layoutActions;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.action_buttons;
      ButtonBarLayout buttonBar = ViewBindings.findChildViewById(rootView, id);
      if (buttonBar == null) {
        break missingId;
      }

      id = R.id.includeToolbar;
      // This is looked up as a plain View because it is the root of an included layout, and only
      // its presence is checked at this point.
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so anything it raises surfaces ahead of
      // a missing toolbarLayout or any later view.
      TabLayoutBinding binding_includeToolbar = TabLayoutBinding.bind(toolbarInclude);

      id = R.id.toolbarLayout;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvHeaderTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.tvCaption;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // This cast to CoordinatorLayout is the only check on the root's type. Any other root type
      // fails with a ClassCastException, and only after every child lookup has passed.
      return new CollapsingHeaderBinding((CoordinatorLayout) rootView, appBar, backdropImage,
          avatarImage, actionLayout, buttonBar, binding_includeToolbar, collapsingToolbar, toolbar,
          titleText, subtitleText, captionText, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
