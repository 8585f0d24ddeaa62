/*
 * Wraps the dubbing_guide_2 layout the same way, with its FrameLayout root serving as both
 * rootView and maskImage. inflate builds the view without attaching it, adds it to parent only
 * when asked, and passes it to bind, which checks for null and casts.
 */
package com.alvivel.android.dubbing.databinding;

public final class DubbingGuide2Binding implements androidx.viewbinding.ViewBinding {

    private final android.widget.FrameLayout rootView;

    /**
     * Holds the same object as rootView.
     */
    public final android.widget.FrameLayout maskImage;

    public static DubbingGuide2Binding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DubbingGuide2Binding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        android.view.View root = inflater.inflate(com.alvivel.android.dubbing.R.layout.dubbing_guide_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return DubbingGuide2Binding.bind(root);
    }

    @Override
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    private DubbingGuide2Binding(android.widget.FrameLayout rootView, android.widget.FrameLayout maskImage) {
        this.rootView = rootView;
        this.maskImage = maskImage;
    }

    public static DubbingGuide2Binding bind(android.view.View rootView) {
        // A null root fails here with the message "rootView"; a root that is not a FrameLayout
        // fails at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        android.widget.FrameLayout maskImage = (android.widget.FrameLayout) rootView;
        return new DubbingGuide2Binding((android.widget.FrameLayout) rootView, maskImage);
    }
}
