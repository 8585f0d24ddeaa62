/*
 * Binds the recycler page layout: a FrameLayout root holding a page view, a refresh layout and a
 * recycler view. bind resolves the three children in that order, casts each to its declared class,
 * and throws with the first missing id's resource name; the inflate overloads inflate the layout
 * and delegate to bind.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alvivel.android.library.view.DefaultPage;
import com.alvivel.android.library.view.PtrClassicLayout;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.student.R;

public final class RecyclerPageBinding implements androidx.viewbinding.ViewBinding {
    public final DefaultPage page;
    public final PtrClassicLayout refreshLayout;
    public final Alo7RecyclerView recyclerView;
    private final FrameLayout rootView;

    private RecyclerPageBinding(FrameLayout rootView, DefaultPage page,
            PtrClassicLayout refreshLayout, Alo7RecyclerView recyclerView) {
        this.rootView = rootView;
        this.page = page;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    public static RecyclerPageBinding bind(View view) {
        int viewId;

        // viewId is set before each lookup so that a break reports the lookup that failed; with
        // page and refresh_layout found but recycler_view absent, the message names recycler_view.
        missingId: {
            viewId = R.id.page;
            DefaultPage page = (DefaultPage) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.page);
            if (page == null) break missingId;

            viewId = R.id.refresh_layout;
            PtrClassicLayout refreshLayout = (PtrClassicLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.refresh_layout);
            if (refreshLayout == null) break missingId;

            viewId = R.id.recycler_view;
            Alo7RecyclerView recyclerView = (Alo7RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.recycler_view);
            if (recyclerView == null) break missingId;

            return new RecyclerPageBinding((FrameLayout) view, page, refreshLayout, recyclerView);
        }

        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
    }

    public static RecyclerPageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RecyclerPageBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the inflater's return value as the layout root; when attachToParent
        // is true the root is added afterwards, which needs a non-null parent.
        View view = inflater.inflate(R.layout.recycler_page, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
