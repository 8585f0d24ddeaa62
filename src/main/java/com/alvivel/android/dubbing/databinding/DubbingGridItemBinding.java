/*
 * Gives typed access to the four views of the dubbing_grid_item layout under a ConstraintLayout
 * root. Either inflate overload produces the root view and passes it to bind. bind resolves the
 * cover image, name text, mask view and read count in that order and stops at the first one that
 * is missing. The result exposes these views as public final fields, and getRoot returns the root.
 */
package com.alvivel.android.dubbing.databinding;

public final class DubbingGridItemBinding implements androidx.viewbinding.ViewBinding {

    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public final android.widget.ImageView gridVideoCover;

    public final android.widget.TextView gridVideoName;

    /**
     * Kept as a plain View, so no cast is applied to the result of its lookup.
     */
    public final android.view.View maskView;

    public final android.widget.TextView readCount;

    public static DubbingGridItemBinding inflate(android.view.LayoutInflater inflater) {
        // Shorthand that inflates without a parent and without attaching.
        return inflate(inflater, null, false);
    }

    public static DubbingGridItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        android.view.View root = inflater.inflate(com.alvivel.android.dubbing.R.layout.dubbing_grid_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return DubbingGridItemBinding.bind(root);
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    private DubbingGridItemBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, android.widget.ImageView gridVideoCover, android.widget.TextView gridVideoName, android.view.View maskView, android.widget.TextView readCount) {
        this.rootView = rootView;
        this.gridVideoCover = gridVideoCover;
        this.gridVideoName = gridVideoName;
        this.maskView = maskView;
        this.readCount = readCount;
    }

    public static DubbingGridItemBinding bind(android.view.View rootView) {

        // Set before each lookup, so the throw below reports the ID whose lookup came back null.
        int id;
        missingId:
        {
            id = com.alvivel.android.dubbing.R.id.grid_video_cover;
            android.widget.ImageView gridVideoCover = (android.widget.ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (gridVideoCover != null) {
                id = com.alvivel.android.dubbing.R.id.grid_video_name;
                android.widget.TextView gridVideoName = (android.widget.TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (gridVideoName != null) {
                    id = com.alvivel.android.dubbing.R.id.mask_view;
                    android.view.View maskView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (maskView != null) {
                        id = com.alvivel.android.dubbing.R.id.read_count;
                        android.widget.TextView readCount = (android.widget.TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                        if (readCount != null) {
                            // The root is cast only after all four lookups succeed, so a root of
                            // the wrong type throws ClassCastException rather than the
                            // missing-view error.
                            return new DubbingGridItemBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, gridVideoCover, gridVideoName, maskView, readCount);
                        }
                    }
                }
            }
        }
        // A missing view becomes a NullPointerException whose message is the fixed prefix followed
        // by the resource name of id.
        android.content.res.Resources resources = rootView.getResources();
        String name = resources.getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
