/*
 * Wraps the menu panel layout, a ConstraintLayout root holding six TextView entries, so callers
 * reach each entry through a typed final field instead of repeated lookups. Both inflate overloads
 * build the view tree and pass its root to bind. bind is the only place that resolves child ids
 * and creates an instance, and it can also be called on a tree inflated elsewhere. After that the
 * object only holds references and never queries the tree again.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.student.R;

public final class MineFragmentMenuPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView menuActivity;

  @NonNull
  public final TextView menuClass;

  @NonNull
  public final TextView menuFeedback;

  @NonNull
  public final TextView menuMistakeBook;

  @NonNull
  public final TextView menuTest;

  @NonNull
  public final TextView menuVisa;

  /**
   * Refers to the same object as rootView, since the panel's own id belongs to the root; it comes
   * from a cast, not a lookup, so it cannot be reported missing.
   */
  @NonNull
  public final ConstraintLayout mineFragmentMenuPanel;

  private MineFragmentMenuPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView menuActivity, @NonNull TextView menuClass, @NonNull TextView menuFeedback,
      @NonNull TextView menuMistakeBook, @NonNull TextView menuTest, @NonNull TextView menuVisa,
      @NonNull ConstraintLayout mineFragmentMenuPanel) {
    this.rootView = rootView;
    this.menuActivity = menuActivity;
    this.menuClass = menuClass;
    this.menuFeedback = menuFeedback;
    this.menuMistakeBook = menuMistakeBook;
    this.menuTest = menuTest;
    this.menuVisa = menuVisa;
    this.mineFragmentMenuPanel = mineFragmentMenuPanel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFragmentMenuPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentMenuPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with false and attaches by hand, so the returned view is the layout's root
    // rather than parent; parent still supplies layout params, and must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.mine_fragment_menu_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFragmentMenuPanelBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Every lookup stores its id before searching, so a break leaves id naming the view that
    // failed; checks run top to bottom, so if menu_class and menu_test are both absent the error
    // names menu_class.
    missingId: {
      id = R.id.menu_activity;
      TextView menuActivity = ViewBindings.findChildViewById(rootView, id);
      if (menuActivity == null) {
        break missingId;
      }

      id = R.id.menu_class;
      TextView menuClass = ViewBindings.findChildViewById(rootView, id);
      if (menuClass == null) {
        break missingId;
      }

      id = R.id.menu_feedback;
      TextView menuFeedback = ViewBindings.findChildViewById(rootView, id);
      if (menuFeedback == null) {
        break missingId;
      }

      id = R.id.menu_mistake_book;
      TextView menuMistakeBook = ViewBindings.findChildViewById(rootView, id);
      if (menuMistakeBook == null) {
        break missingId;
      }

      id = R.id.menu_test;
      TextView menuTest = ViewBindings.findChildViewById(rootView, id);
      if (menuTest == null) {
        break missingId;
      }

      id = R.id.menu_visa;
      TextView menuVisa = ViewBindings.findChildViewById(rootView, id);
      if (menuVisa == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout, but only after all six
      // children were found.
      ConstraintLayout mineFragmentMenuPanel = (ConstraintLayout) rootView;

      return new MineFragmentMenuPanelBinding((ConstraintLayout) rootView, menuActivity, menuClass,
          menuFeedback, menuMistakeBook, menuTest, menuVisa, mineFragmentMenuPanel);
    }
    // Reached only through a break; getResourceName turns the int into a readable name, for
    // example one ending in id/menu_visa, which the exception message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
