/*
 * Binds the dubbing_sign_default_page layout, whose LinearLayout root doubles as emptyLayout and
 * holds a default image and a default text. bind casts the root first, then looks up the image and
 * the text by ID. If either is missing, bind throws a NullPointerException that names its
 * resource. inflate produces the root, optionally attaches it to parent, and hands it to bind.
 */
package com.alvivel.android.dubbing.databinding;

public final class DubbingSignDefaultPageBinding implements androidx.viewbinding.ViewBinding {

    private final android.widget.LinearLayout rootView;

    /**
     * Same object as rootView; the layout's root is exposed under this name.
     */
    public final android.widget.LinearLayout emptyLayout;

    public final android.widget.ImageView ivDefault;

    public final android.widget.TextView tvDefault;

    public static DubbingSignDefaultPageBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DubbingSignDefaultPageBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        android.view.View root = inflater.inflate(com.alvivel.android.dubbing.R.layout.dubbing_sign_default_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return DubbingSignDefaultPageBinding.bind(root);
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    private DubbingSignDefaultPageBinding(android.widget.LinearLayout rootView, android.widget.LinearLayout emptyLayout, android.widget.ImageView ivDefault, android.widget.TextView tvDefault) {
        this.rootView = rootView;
        this.emptyLayout = emptyLayout;
        this.ivDefault = ivDefault;
        this.tvDefault = tvDefault;
    }

    public static DubbingSignDefaultPageBinding bind(android.view.View rootView) {

        int id;
        missingId:
        {
            // This cast runs before any lookup, so a root that is not a LinearLayout throws
            // ClassCastException before id is set. The error path below is reached only after id
            // has been assigned.
            android.widget.LinearLayout emptyLayout = (android.widget.LinearLayout) rootView;

            id = com.alvivel.android.dubbing.R.id.iv_default;
            android.widget.ImageView ivDefault = (android.widget.ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (ivDefault != null) {
                id = com.alvivel.android.dubbing.R.id.tv_default;
                // If tv_default is missing, id equals tv_default and the error message names it.
                android.widget.TextView tvDefault = (android.widget.TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (tvDefault != null) {
                    return new DubbingSignDefaultPageBinding((android.widget.LinearLayout) rootView, emptyLayout, ivDefault, tvDefault);
                }
            }
        }
        android.content.res.Resources resources = rootView.getResources();
        String name = resources.getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
