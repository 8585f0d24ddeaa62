/*
 * Wraps the dubbing_guide_1 layout, whose FrameLayout root is the only view exposed. bind rejects
 * null, casts the root and stores it in both fields. inflate creates the view detached, optionally
 * adds it to parent, and then binds it.
 */
package com.alvivel.android.dubbing.databinding;

public final class DubbingGuide1Binding implements androidx.viewbinding.ViewBinding {

    private final android.widget.FrameLayout rootView;

    /**
     * The root FrameLayout under another name; no child lookup is made.
     */
    public final android.widget.FrameLayout maskImage;

    public static DubbingGuide1Binding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null because addView is called on it.
     */
    public static DubbingGuide1Binding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        android.view.View root = inflater.inflate(com.alvivel.android.dubbing.R.layout.dubbing_guide_1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return DubbingGuide1Binding.bind(root);
    }

    @Override
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    private DubbingGuide1Binding(android.widget.FrameLayout rootView, android.widget.FrameLayout maskImage) {
        this.rootView = rootView;
        this.maskImage = maskImage;
    }

    public static DubbingGuide1Binding bind(android.view.View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        android.widget.FrameLayout maskImage = (android.widget.FrameLayout) rootView;
        return new DubbingGuide1Binding((android.widget.FrameLayout) rootView, maskImage);
    }
}
