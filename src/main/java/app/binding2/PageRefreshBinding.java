/*
 * Binds the page-with-refresh layout, whose root is itself the refresh layout, to typed fields.
 * bind finds the page, content container and recycler by id, takes the refresh layout from the
 * root view without a lookup, and throws naming the first missing id. rootView and refreshLayout
 * therefore always reference the same object.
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

public final class PageRefreshBinding implements androidx.viewbinding.ViewBinding {
    public final DefaultPage page;
    public final FrameLayout contentContainer;
    public final PtrClassicLayout refreshLayout;
    public final Alo7RecyclerView recyclerView;
    private final PtrClassicLayout rootView;

    private PageRefreshBinding(PtrClassicLayout rootView, DefaultPage page,
            FrameLayout contentContainer, PtrClassicLayout refreshLayout,
            Alo7RecyclerView recyclerView) {
        this.rootView = rootView;
        this.page = page;
        this.contentContainer = contentContainer;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    public static PageRefreshBinding bind(View view) {
        int viewId;

        missingId: {
            viewId = R.id.page;
            DefaultPage page = (DefaultPage) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.page);
            if (page == null) break missingId;

            viewId = R.id.content_container;
            FrameLayout contentContainer = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.content_container);
            if (contentContainer == null) break missingId;

            // The root view is itself the refresh layout.
            PtrClassicLayout refreshLayout = (PtrClassicLayout) view;

            // viewId still holds content_container until this line; no id is recorded for the root
            // cast, so a root of the wrong class surfaces as ClassCastException, not as the
            // missing-view message.
            viewId = R.id.recycler_list;
            Alo7RecyclerView recyclerView = (Alo7RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.recycler_list);
            if (recyclerView == null) break missingId;

            // The same reference is passed twice, once as the root returned by getRoot and once as
            // the public refreshLayout field.
            return new PageRefreshBinding(refreshLayout, page, contentContainer, refreshLayout, recyclerView);
        }

        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
    }

    public static PageRefreshBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PageRefreshBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Attachment is done by addView rather than by the inflater, so that bind receives the
        // inflated root and not the parent.
        View view = inflater.inflate(R.layout.page_refresh, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @Override
    public PtrClassicLayout getRoot() {
        return rootView;
    }
}
