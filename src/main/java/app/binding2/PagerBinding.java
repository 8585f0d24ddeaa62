/*
 * Binds the activity_pager layout to a ConstraintLayout root, an included tab toolbar wrapped in
 * TabLayoutBinding, and a ViewPager. inflate inflates the layout and calls bind. bind checks the
 * toolbar before the pager and throws an exception naming the first one missing.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import app.tabs.TabLayoutBinding;

import com.alvivel.android.student.R;

public final class PagerBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * This is a nested binding built from the view with id tabToolbar.
   */
  public final TabLayoutBinding toolbar;

  public final ViewPager viewPager;

  private PagerBinding(ConstraintLayout rootView, TabLayoutBinding toolbar, ViewPager viewPager) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PagerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only when attachToParent is false, because attaching calls
   * parent.addView directly.
   */
  public static PagerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PagerBinding bind(View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.tabToolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // This call runs before the ViewPager lookup, so its outcome comes first even when viewPager
      // is also missing.
      TabLayoutBinding binding_toolbar = TabLayoutBinding.bind(toolbar);

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new PagerBinding((ConstraintLayout) rootView, binding_toolbar, viewPager);
    }
    // With only the pager missing, id still holds R.id.viewPager here, so the message ends with
    // that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
