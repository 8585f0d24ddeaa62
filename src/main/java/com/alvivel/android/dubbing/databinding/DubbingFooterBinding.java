/*
 * Binds the dubbing_footer layout, a FrameLayout root that holds a preview Button. inflate
 * inflates the layout detached, optionally adds it to parent, and then calls bind. bind finds the
 * button by ID and throws a NullPointerException naming the ID if it is missing.
 */
package com.alvivel.android.dubbing.databinding;

public final class DubbingFooterBinding implements androidx.viewbinding.ViewBinding {

    private final android.widget.FrameLayout rootView;

    public final android.widget.Button btnPreview;

    /**
     * Refers to the root FrameLayout itself, so this field and getRoot return the same object.
     */
    public final android.widget.FrameLayout previewButtonContainerLayout;

    public static DubbingFooterBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DubbingFooterBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        android.view.View root = inflater.inflate(com.alvivel.android.dubbing.R.layout.dubbing_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return DubbingFooterBinding.bind(root);
    }

    @Override
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    private DubbingFooterBinding(android.widget.FrameLayout rootView, android.widget.Button btnPreview, android.widget.FrameLayout previewButtonContainerLayout) {
        this.rootView = rootView;
        this.btnPreview = btnPreview;
        this.previewButtonContainerLayout = previewButtonContainerLayout;
    }

    public static DubbingFooterBinding bind(android.view.View rootView) {

        int id;
        missingId:
        {
            id = com.alvivel.android.dubbing.R.id.btn_preview;
            android.widget.Button btnPreview = (android.widget.Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            // Breaking out of the labelled block skips the constructor call and runs the error
            // path with id still set to btn_preview.
            if (btnPreview == null) {
                break missingId;
            }

            // No lookup happens here: the root is reused, and a root that is not a FrameLayout
            // throws ClassCastException.
            android.widget.FrameLayout previewButtonContainerLayout = (android.widget.FrameLayout) rootView;

            return new DubbingFooterBinding((android.widget.FrameLayout) rootView, btnPreview, previewButtonContainerLayout);
        }
        android.content.res.Resources resources = rootView.getResources();
        String name = resources.getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
