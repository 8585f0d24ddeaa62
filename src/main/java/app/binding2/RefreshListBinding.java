/*
 * Holds typed references to a list screen under a FrameLayout root: an empty-state text, a loading
 * layout, a pull-to-refresh layout and a RecyclerView. bind resolves each view by a fixed id and
 * throws on the first missing one, so a returned binding has all four. The inflate overloads
 * inflate a fixed layout, optionally attach it, and then call bind.
 */
package app.binding2;

import android.view.View;

public final class RefreshListBinding implements androidx.viewbinding.ViewBinding {

    /**
     * Exposed only through getRoot, typed as FrameLayout.
     */
    private final android.widget.FrameLayout rootView;
    public final android.widget.TextView emptyText;
    public final android.widget.LinearLayout loadingLayout;
    public final com.alvivel.android.library.view.PtrClassicLayout refreshLayout;
    public final androidx.recyclerview.widget.RecyclerView listView;

    /**
     * Private, so bind is the only way to create an instance.
     */
    private RefreshListBinding(
            @androidx.annotation.NonNull 
            android.widget.FrameLayout rootView, 
            @androidx.annotation.NonNull 
            android.widget.TextView emptyText, 
            @androidx.annotation.NonNull 
            android.widget.LinearLayout loadingLayout, 
            @androidx.annotation.NonNull 
            com.alvivel.android.library.view.PtrClassicLayout refreshLayout, 
            @androidx.annotation.NonNull 
            androidx.recyclerview.widget.RecyclerView listView
    ) {
        this.rootView = rootView;
        this.emptyText = emptyText;
        this.loadingLayout = loadingLayout;
        this.refreshLayout = refreshLayout;
        this.listView = listView;
    }

    /**
     * Find the source views and bind it to the binding object.
     * @param rootView of layout view.
     * @return the newly created the Binding object.
     */
    @androidx.annotation.NonNull
    public static RefreshListBinding bind(
            @androidx.annotation.NonNull 
            View rootView
    ) {
        // id is reassigned before each lookup so that the failure message names the view being
        // looked up.
        int id;
        id = 2131296823;
        // Returns null, and so throws below, if rootView is not a ViewGroup, since only children
        // are searched.
        android.widget.TextView emptyText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (emptyText == null) {
            throw new java.lang.NullPointerException("Missing required view with ID: "
                                                         + rootView.getResources().getResourceName(id));
        }
        id = 2131296826;
        android.widget.LinearLayout loadingLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (loadingLayout == null) {
            throw new java.lang.NullPointerException("Missing required view with ID: "
                                                         + rootView.getResources().getResourceName(id));
        }
        // The refresh layout and the list are separate lookups. Nothing here checks that the list
        // is inside the refresh layout.
        id = 2131297744;
        com.alvivel.android.library.view.PtrClassicLayout refreshLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (refreshLayout == null) {
            throw new java.lang.NullPointerException("Missing required view with ID: "
                                                         + rootView.getResources().getResourceName(id));
        }
        id = 2131297745;
        // A view of another class under this id throws ClassCastException on assignment instead of
        // being reported as missing.
        androidx.recyclerview.widget.RecyclerView listView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (listView == null) {
            throw new java.lang.NullPointerException("Missing required view with ID: "
                                                         + rootView.getResources().getResourceName(id));
        }
        // The FrameLayout cast runs only after all four views were found.
        return new RefreshListBinding((android.widget.FrameLayout) rootView, emptyText, loadingLayout, refreshLayout, listView);
    }

    /**
     * Inflate and bind the layout view by layout inflater.
     * @param inflater of layout inflater.
     * @return the newly created the Binding object.
     */
    @androidx.annotation.NonNull
    public static RefreshListBinding inflate(
            @androidx.annotation.NonNull 
            android.view.LayoutInflater inflater
    ) {
        // Inflates without a parent, so no container layout params are applied and nothing is
        // attached.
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
    public static RefreshListBinding inflate(
            @androidx.annotation.NonNull 
            android.view.LayoutInflater inflater, 
            @androidx.annotation.Nullable 
            android.view.ViewGroup container, 
            boolean attachToRoot
    ) {
        // Always inflates detached. The container, which may be null here, only supplies layout
        // params.
        View rootView = inflater.inflate(2131492959, container,
                                                      false);
        // attachToRoot true with a null container fails on this addView call.
        if (attachToRoot) {
            container.addView(rootView);
        }
        // bind runs after the attach, so a missing view throws with the root already in the
        // container.
        return bind(rootView);
    }

    @Override
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }
}
