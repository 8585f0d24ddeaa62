/*
 * Gives typed access to nine descendants of a layout rooted in a CoordinatorLayout: an
 * AppBarLayout, a DefaultPage, a cover ImageView, a PtrClassicLayout, two recycler lists, a
 * CollapsingToolbarLayout, a Toolbar and a TextView. The inflate overloads build the tree from a
 * layout resource and pass its root to bind. bind resolves each id in turn and throws a
 * NullPointerException naming the first id it cannot find. The private constructor runs only after
 * all nine lookups succeed, so each public field is non-null and final afterwards.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.alvivel.android.library.view.DefaultPage;
import com.alvivel.android.library.view.PtrClassicLayout;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class CollapsingPageBinding implements ViewBinding {
    /**
     * The view given to bind, cast to CoordinatorLayout; getRoot returns it unchanged.
     */
    private final CoordinatorLayout rootLayout;

    /**
     * First id resolved; its absence stops bind before the other eight lookups.
     */
    public final AppBarLayout appBarLayout;

    /**
     * bind casts the view found under this id to DefaultPage, so the id must name a view of that
     * class or a subclass.
     */
    public final DefaultPage pageView;

    public final ImageView coverImage;

    /**
     * The fourth lookup; a view under this id that is not a PtrClassicLayout fails the cast with
     * ClassCastException.
     */
    public final PtrClassicLayout pullRefreshLayout;

    /**
     * Cast to Alo7RecyclerView, while secondaryList is cast only to RecyclerView, so the two ids
     * carry different type requirements.
     */
    public final Alo7RecyclerView contentList;

    /**
     * Any RecyclerView or subclass passes this cast.
     */
    public final RecyclerView secondaryList;

    /**
     * The seventh lookup; only views that are CollapsingToolbarLayout instances satisfy the cast.
     */
    public final CollapsingToolbarLayout collapsingToolbar;

    /**
     * This is the androidx.appcompat Toolbar, not android.widget.Toolbar; a framework Toolbar
     * under this id would fail the cast.
     */
    public final Toolbar toolbar;

    /**
     * The last id bind checks, so it is reported only when all eight lookups before it succeed.
     */
    public final TextView titleText;

    /**
     * Private; bind is the only caller, and it passes the nine children in the same order as the
     * fields.
     */
    private CollapsingPageBinding(final CoordinatorLayout rootLayout,
            final AppBarLayout appBarLayout, final DefaultPage pageView,
            final ImageView coverImage,
            final PtrClassicLayout pullRefreshLayout,
            final Alo7RecyclerView contentList,
            final RecyclerView secondaryList,
            final CollapsingToolbarLayout collapsingToolbar,
            final Toolbar toolbar,
            final TextView titleText) {
        this.rootLayout = rootLayout;
        this.appBarLayout = appBarLayout;
        this.pageView = pageView;
        this.coverImage = coverImage;
        this.pullRefreshLayout = pullRefreshLayout;
        this.contentList = contentList;
        this.secondaryList = secondaryList;
        this.collapsingToolbar = collapsingToolbar;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

    /**
     * Lookup order is appBarLayout, pageView, coverImage, pullRefreshLayout, contentList,
     * secondaryList, collapsingToolbar, toolbar, titleText. The root is cast to CoordinatorLayout
     * only after all of these are found.
     */
    public static CollapsingPageBinding bind(final View view) {
        final int id = 2131296386;
        // findChildViewById calls findViewById on each child of view, so ids nested deep inside
        // the app bar or the collapsing layout are still found.
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, id);
        if (appBarLayout != null) {
            final int id1 = 2131296830;
            DefaultPage pageView = (DefaultPage) ViewBindings.findChildViewById(view, id1);
            if (pageView != null) {
                final int id2 = 2131297145;
                ImageView coverImage = (ImageView) ViewBindings.findChildViewById(view, id2);
                if (coverImage != null) {
                    final int id3 = 2131297687;
                    PtrClassicLayout pullRefreshLayout = (PtrClassicLayout) ViewBindings.findChildViewById(view, id3);
                    if (pullRefreshLayout != null) {
                        final int id4 = 2131297752;
                        Alo7RecyclerView contentList = (Alo7RecyclerView) ViewBindings.findChildViewById(view, id4);
                        if (contentList != null) {
                            final int id5 = 2131297754;
                            RecyclerView secondaryList = (RecyclerView) ViewBindings.findChildViewById(view, id5);
                            if (secondaryList != null) {
                                final int id6 = 2131298179;
                                CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(view, id6);
                                if (collapsingToolbar != null) {
                                    final int id7 = 2131298180;
                                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id7);
                                    if (toolbar != null) {
                                        final int id8 = 2131298241;
                                        TextView titleText = (TextView) ViewBindings.findChildViewById(view, id8);
                                        if (titleText != null) {
                                            // The cast of view to CoordinatorLayout sits here, so
                                            // a wrong root type is only noticed after every child
                                            // exists.
                                            return new CollapsingPageBinding((CoordinatorLayout) view, appBarLayout, pageView, coverImage, pullRefreshLayout, contentList, secondaryList, collapsingToolbar, toolbar, titleText);
                                        } else {
                                            // The message carries the resolved resource name of
                                            // the missing id, not its number; the remaining else
                                            // branches follow the same pattern for their own ids.
                                            String resourceName = view.getResources().getResourceName(id8);
                                            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                        }
                                    } else {
                                        String resourceName = view.getResources().getResourceName(id7);
                                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                    }
                                } else {
                                    String resourceName = view.getResources().getResourceName(id6);
                                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                }
                            } else {
                                String resourceName = view.getResources().getResourceName(id5);
                                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                            }
                        } else {
                            String resourceName = view.getResources().getResourceName(id4);
                            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                        }
                    } else {
                        String resourceName = view.getResources().getResourceName(id3);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                    }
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
     * Inflates with no parent; the root gets no layout params from a container and stays detached.
     */
    public static CollapsingPageBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * With attachToParent true, parentView must not be null because addView is called on it.
     */
    public static CollapsingPageBinding inflate(final LayoutInflater layoutInflater, final ViewGroup parentView,
            final boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the layout root for bind to search, not
        // parentView.
        final View view = layoutInflater.inflate(2131492997, parentView, false);
        if (attachToParent) {
            // Added by hand before bind, so bind works on the same subtree whether or not it is
            // attached; a later exception from bind leaves it attached.
            parentView.addView(view);
        }

        // Throws if any of the nine ids is missing from the inflated tree.
        return CollapsingPageBinding.bind(view);
    }

    /**
     * Narrows the return type so callers get the CoordinatorLayout directly.
     */
    @Override
    public CoordinatorLayout getRoot() {
        return rootLayout;
    }
}
