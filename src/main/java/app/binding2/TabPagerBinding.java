/*
 * Binds a LinearLayout root and three of its descendants: a divider view, a TabLayout and a
 * ViewPager. The inflate overloads create the tree from a layout resource and defer to bind, which
 * finds the three ids in order. bind throws a NullPointerException naming the first id it cannot
 * find. The root is cast only after all three are found.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding implements ViewBinding {
    private final LinearLayout rootLayout;

    /**
     * Typed as plain View; bind applies no cast, so a view of any class under this id is accepted.
     */
    public final View divider;

    public final TabLayout tabLayout;

    /**
     * The androidx ViewPager; the cast rejects other pager classes.
     */
    public final ViewPager viewPager;

    private TabPagerBinding(final LinearLayout rootLayout, final View divider,
            final TabLayout tabLayout, final ViewPager viewPager) {
        this.rootLayout = rootLayout;
        this.divider = divider;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public static TabPagerBinding bind(final View view) {
        final int id = 2131297375;
        // No cast here, unlike the two lookups below.
        View divider = ViewBindings.findChildViewById(view, id);
        if (divider != null) {
            final int id1 = 2131298039;
            TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, id1);
            if (tabLayout != null) {
                final int id2 = 2131298472;
                ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(view, id2);
                if (viewPager != null) {
                    // Throws ClassCastException if the root is not a LinearLayout, even though all
                    // three children were found.
                    return new TabPagerBinding((LinearLayout) view, divider, tabLayout, viewPager);
                } else {
                    String resourceName = view.getResources().getResourceName(id2);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
            } else {
                String resourceName = view.getResources().getResourceName(id1);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        } else {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    /**
     * Inflates with no parent and no attachment.
     */
    public static TabPagerBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static TabPagerBinding inflate(final LayoutInflater layoutInflater, final ViewGroup parentView,
            final boolean attachToParent) {
        // attachToRoot false returns the LinearLayout root rather than parentView, and parentView
        // must be non-null if attachToParent is true.
        final View view = layoutInflater.inflate(2131493011, parentView, false);
        if (attachToParent) {
            parentView.addView(view);
        }

        return TabPagerBinding.bind(view);
    }

    /**
     * Narrows the return type to LinearLayout.
     */
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
