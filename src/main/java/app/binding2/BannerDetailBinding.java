/*
 * Holds typed references to the views of a detail screen whose root is a CoordinatorLayout: a
 * banner pager, a toolbar, a scroll view, a recycler view, an action button in its container, and
 * four text views. bind looks up each child by a fixed resource id and throws if any is absent, so
 * a returned binding never holds a null view. Both inflate overloads inflate a fixed layout and
 * then delegate to bind. getRoot returns the view that was passed to bind, narrowed to
 * CoordinatorLayout.
 */
package app.binding2;

import android.view.View;

/**
 * Implementing ViewBinding lets callers handle this class generically through getRoot.
 */
public final class BannerDetailBinding implements androidx.viewbinding.ViewBinding {

    /**
     * Private, and exposed only through getRoot, which returns it with its CoordinatorLayout type.
     */
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootView;
    public final com.zhpan.bannerview.BannerViewPager bannerPager;
    public final android.widget.Button actionButton;
    public final android.widget.LinearLayout buttonContainer;
    public final com.alvivel.android.library.view.recyclerview.Alo7RecyclerView recyclerView;
    public final androidx.core.widget.NestedScrollView scrollView;
    public final com.alvivel.android.library.view.behavior.Alo7Toolbar toolbar;
    public final android.widget.TextView titleText;
    public final android.widget.TextView subtitleText;
    public final android.widget.TextView priceText;
    public final android.widget.TextView descriptionText;

    /**
     * Private, so instances come only from bind, which has already checked that every argument was
     * found.
     */
    private BannerDetailBinding(
            @androidx.annotation.NonNull 
            androidx.coordinatorlayout.widget.CoordinatorLayout rootView, 
            @androidx.annotation.NonNull 
            com.zhpan.bannerview.BannerViewPager bannerPager, 
            @androidx.annotation.NonNull 
            android.widget.Button actionButton, 
            @androidx.annotation.NonNull 
            android.widget.LinearLayout buttonContainer, 
            @androidx.annotation.NonNull 
            com.alvivel.android.library.view.recyclerview.Alo7RecyclerView recyclerView, 
            @androidx.annotation.NonNull 
            androidx.core.widget.NestedScrollView scrollView, 
            @androidx.annotation.NonNull 
            com.alvivel.android.library.view.behavior.Alo7Toolbar toolbar, 
            @androidx.annotation.NonNull 
            android.widget.TextView titleText, 
            @androidx.annotation.NonNull 
            android.widget.TextView subtitleText, 
            @androidx.annotation.NonNull 
            android.widget.TextView priceText, 
            @androidx.annotation.NonNull 
            android.widget.TextView descriptionText
    ) {
        this.rootView = rootView;
        this.bannerPager = bannerPager;
        this.actionButton = actionButton;
        this.buttonContainer = buttonContainer;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.descriptionText = descriptionText;
    }

    /**
     * Find the source views and bind it to the binding object.
     * @param rootView of layout view.
     * @return the newly created the Binding object.
     */
    @androidx.annotation.NonNull
    public static BannerDetailBinding bind(
            @androidx.annotation.NonNull 
            View rootView
    ) {
        // A single id variable is reused for each lookup, so the error message always names the
        // resource whose lookup just failed.
        int id;
        id = 2131296434;
        // findChildViewById returns null when rootView is not a ViewGroup. Otherwise it searches
        // each child's subtree in order, never rootView itself, and returns the first match. The
        // result is cast to the declared type, so a view of another class under this id throws
        // ClassCastException.
        com.zhpan.bannerview.BannerViewPager bannerPager = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (bannerPager == null) {
            // The first missing view throws, and the views after it are never looked up. A layout
            // that lacks several views therefore reports only the earliest one in this order.
            throw new java.lang.NullPointerException("Missing required view with ID: "
                                                         + rootView.getResources().getResourceName(id));
        }
        id = 2131296479;
        android.widget.Button actionButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (actionButton == null) {
            throw new java.lang.NullPointerException("Missing required view with ID: "
                                                         + rootView.getResources().getResourceName(id));
        }
        // The container and the button are looked up separately, and nothing here checks that the
        // button is nested inside the container.
        id = 2131297308;
        android.widget.LinearLayout buttonContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (buttonContainer == null) {
            throw new java.lang.NullPointerException("Missing required view with ID: "
                                                         + rootView.getResources().getResourceName(id));
        }
        id = 2131297752;
        com.alvivel.android.library.view.recyclerview.Alo7RecyclerView recyclerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            throw new java.lang.NullPointerException("Missing required view with ID: "
                                                         + rootView.getResources().getResourceName(id));
        }
        // The scroll view is required like every other view; this method has no optional lookups.
        id = 2131297846;
        androidx.core.widget.NestedScrollView scrollView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (scrollView == null) {
            throw new java.lang.NullPointerException("Missing required view with ID: "
                                                         + rootView.getResources().getResourceName(id));
        }
        id = 2131298163;
        com.alvivel.android.library.view.behavior.Alo7Toolbar toolbar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            throw new java.lang.NullPointerException("Missing required view with ID: "
                                                         + rootView.getResources().getResourceName(id));
        }
        id = 2131298283;
        android.widget.TextView titleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            throw new java.lang.NullPointerException("Missing required view with ID: "
                                                         + rootView.getResources().getResourceName(id));
        }
        id = 2131298284;
        android.widget.TextView subtitleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (subtitleText == null) {
            throw new java.lang.NullPointerException("Missing required view with ID: "
                                                         + rootView.getResources().getResourceName(id));
        }
        id = 2131298285;
        android.widget.TextView priceText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (priceText == null) {
            throw new java.lang.NullPointerException("Missing required view with ID: "
                                                         + rootView.getResources().getResourceName(id));
        }
        id = 2131298287;
        android.widget.TextView descriptionText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (descriptionText == null) {
            throw new java.lang.NullPointerException("Missing required view with ID: "
                                                         + rootView.getResources().getResourceName(id));
        }
        // The root is cast only after all lookups succeed. A root that is not a CoordinatorLayout
        // throws ClassCastException at this point.
        return new BannerDetailBinding((androidx.coordinatorlayout.widget.CoordinatorLayout) rootView, bannerPager, actionButton, buttonContainer, recyclerView, scrollView, toolbar, titleText, subtitleText, priceText, descriptionText);
    }

    /**
     * Inflate and bind the layout view by layout inflater.
     * @param inflater of layout inflater.
     * @return the newly created the Binding object.
     */
    @androidx.annotation.NonNull
    public static BannerDetailBinding inflate(
            @androidx.annotation.NonNull 
            android.view.LayoutInflater inflater
    ) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate and bind the layout view by layout inflater.
     * @param inflater of layout inflater.
     * @param container of view group.
     * @param attachToRoot of inflate to root.
     * @return the newly created the Binding object.
     */
    @androidx.annotation.NonNull
    public static BannerDetailBinding inflate(
            @androidx.annotation.NonNull 
            android.view.LayoutInflater inflater, 
            @androidx.annotation.Nullable 
            android.view.ViewGroup container, 
            boolean attachToRoot
    ) {
        // Passing false keeps the inflater from attaching the view, so the container only supplies
        // layout params. Attaching is done by hand below.
        View rootView = inflater.inflate(2131492960, container,
                                                      false);
        // When attachToRoot is true, container must be non-null, because addView is called on it
        // directly.
        if (attachToRoot) {
            container.addView(rootView);
        }
        // bind runs after any attach, so a missing view throws while the root is already added to
        // the container.
        return bind(rootView);
    }

    @Override
    public androidx.coordinatorlayout.widget.CoordinatorLayout getRoot() {
        return rootView;
    }
}
