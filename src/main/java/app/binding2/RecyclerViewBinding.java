/*
 * Wraps a layout whose only view is the recycler view at its root, so bind needs no id lookups and
 * stores the one object as both rootView and recyclerView.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.student.R;

public final class RecyclerViewBinding implements androidx.viewbinding.ViewBinding {
    public final Alo7RecyclerView recyclerView;
    private final Alo7RecyclerView rootView;

    private RecyclerViewBinding(Alo7RecyclerView rootView, Alo7RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    public static RecyclerViewBinding bind(View view) {
        missingRootView: {
            // A null root breaks out to the NullPointerException below; a non-null root of any
            // other class fails at the cast with ClassCastException.
            if (view == null) break missingRootView;

            // The root view is the recycler view itself.
            Alo7RecyclerView recyclerView = (Alo7RecyclerView) view;

            return new RecyclerViewBinding(recyclerView, recyclerView);
        }

        throw new NullPointerException("rootView");
    }

    public static RecyclerViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RecyclerViewBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        // The layout is inflated unattached and added by hand, so that bind gets the recycler view
        // rather than the root group.
        View view = inflater.inflate(R.layout.recycler_view, root, false);
        if (attachToRoot) root.addView(view);
        return bind(view);
    }

    @Override
    public Alo7RecyclerView getRoot() {
        return rootView;
    }
}
