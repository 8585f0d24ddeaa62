/*
 * Binds a LinearLayout holding a tab bar and a ViewPager. The tab bar is itself bound through
 * TabLayoutBinding, so its own children are reached via the nested binding in tabBar rather than
 * as fields here.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import app.tabs.TabLayoutBinding;

public final class ViewPagerBinding implements ViewBinding {
  private final LinearLayout root;
  public final TabLayoutBinding tabBar;
  public final ViewPager viewPager;

  private ViewPagerBinding(final LinearLayout root, final TabLayoutBinding tabBar,
      final ViewPager viewPager) {
    this.root = root;
    this.tabBar = tabBar;
    this.viewPager = viewPager;
  }

  @Override
  public LinearLayout getRoot() {
    return this.root;
  }

  /**
   * The tab bar is found as an untyped View and handed to TabLayoutBinding.bind before the
   * ViewPager is searched. Any exception from that nested bind therefore propagates first, and i
   * moves on only after it returns. A missing ViewPager then produces the missing-view message
   * with its resource name.
   */
  public static ViewPagerBinding bind(final View root) {
    int i = 2131298040;
    final View tabBar = ViewBindings.findChildViewById(root, 2131298040);
    if (tabBar != null) {
      final TabLayoutBinding tabBar2 = TabLayoutBinding.bind(tabBar);
      i = 2131298472;
      final ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(root, 2131298472);
      if (viewPager != null) {
        return new ViewPagerBinding((LinearLayout) root, tabBar2, viewPager);
      }
    }
    final String missingId = root.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates without a parent and without attaching, leaving placement to the caller.
   */
  public static ViewPagerBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewPagerBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
      final boolean attachToParent) {
    // Detached inflation keeps the returned view as this layout's root, so the LinearLayout cast
    // in bind applies to it.
    final View root = inflater.inflate(2131492949, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
