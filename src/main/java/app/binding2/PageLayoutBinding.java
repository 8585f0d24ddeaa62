/*
 * Gives typed access to a page layout holding a default page view, an included tab section and a
 * ViewPager. inflate builds the layout detached and passes it to bind. bind looks up the page,
 * finds the included root by R.id.content and wraps it with TabLayoutBinding.bind, and then looks
 * up the pager. Any missing view found by this class is reported by resource name.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.alvivel.android.library.view.DefaultPage;
import com.alvivel.android.student.R;

import app.tabs.TabLayoutBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Page layout with a {@link DefaultPage}, an included {@link TabLayoutBinding} and a {@link ViewPager}.
 */
public final class PageLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final DefaultPage page;

  /**
   * This field holds a nested binding for the included layout, not a view; its own views are
   * reached through it.
   */
  @NonNull
  public final TabLayoutBinding content;

  @NonNull
  public final ViewPager pager;

  private PageLayoutBinding(@NonNull final RelativeLayout root, @NonNull final DefaultPage page,
      @NonNull final TabLayoutBinding content, @NonNull final ViewPager pager) {
    this.root = root;
    this.page = page;
    this.content = content;
    this.pager = pager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static PageLayoutBinding bind(@NonNull final View rootView) {
    int id = R.id.page;
    final DefaultPage page = ViewBindings.findChildViewById(rootView, id);
    if (page != null) {
      id = R.id.content;
      // Only the included root is checked here; finding and checking the views inside it is left
      // to TabLayoutBinding.bind. Any exception from that call passes through instead of this
      // method's missing-view message.
      final View binding = ViewBindings.findChildViewById(rootView, id);
      if (binding != null) {
        final TabLayoutBinding content = TabLayoutBinding.bind(binding);
        id = R.id.pager;
        final ViewPager pager = ViewBindings.findChildViewById(rootView, id);
        if (pager != null) {
          // The root is cast only after every lookup succeeds. A root that is not a RelativeLayout
          // throws ClassCastException.
          return new PageLayoutBinding((RelativeLayout) rootView, page, content, pager);
        }
      }
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with no parent and does not attach, so the caller supplies layout params when adding
   * the view.
   */
  @NonNull
  public static PageLayoutBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageLayoutBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.default_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
