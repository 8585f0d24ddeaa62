/*
 * Binds the refresh list layout: a LinearLayout root containing a refresh frame and a recycler
 * view, found by id in that order. A missing view aborts bind with a NullPointerException naming
 * its resource, and a view of an unexpected class fails its cast, so a constructed binding holds
 * two non-null children.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.student.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public final class RefreshListBinding2 implements androidx.viewbinding.ViewBinding {
    public final PtrClassicFrameLayout refreshLayout;
    public final Alo7RecyclerView recyclerView;
    private final LinearLayout rootView;

    private RefreshListBinding2(LinearLayout rootView, PtrClassicFrameLayout refreshLayout,
            Alo7RecyclerView recyclerView) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    public static RefreshListBinding2 bind(View view) {
        int viewId;

        // If refresh_frame is found but rv_content is not, viewId already holds R.id.rv_content
        // when the break happens, and that is the name reported.
        missingId: {
            viewId = R.id.refresh_frame;
            PtrClassicFrameLayout refreshLayout = (PtrClassicFrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.refresh_frame);
            if (refreshLayout == null) break missingId;

            viewId = R.id.rv_content;
            Alo7RecyclerView recyclerView = (Alo7RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.rv_content);
            if (recyclerView == null) break missingId;

            return new RefreshListBinding2((LinearLayout) view, refreshLayout, recyclerView);
        }

        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(viewId));
    }

    public static RefreshListBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RefreshListBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated against the parent for layout params but never attached by the inflater, which
        // keeps the returned view the layout root.
        View view = inflater.inflate(R.layout.refresh_list_2, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
