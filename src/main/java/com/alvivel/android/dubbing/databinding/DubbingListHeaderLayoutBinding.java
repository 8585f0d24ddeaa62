/*
 * Collects the title text, background image and video count text from a dubbing_list_header_layout
 * view with a RelativeLayout root. inflate creates the layout detached, adds it to parent only on
 * request, and then calls bind to find the three children by ID. If any child is missing, bind
 * throws a NullPointerException naming that ID instead of returning a partial binding.
 */
package com.alvivel.android.dubbing.databinding;

public final class DubbingListHeaderLayoutBinding implements androidx.viewbinding.ViewBinding {

    private final android.widget.RelativeLayout rootView;

    public final android.widget.TextView listTitle;

    public final android.widget.ImageView titleBkg;

    public final android.widget.TextView videoNumber;

    public static DubbingListHeaderLayoutBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null when attachToParent is false; in that case the inflated root gets no
     * layout parameters from a parent.
     */
    public static DubbingListHeaderLayoutBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        android.view.View root = inflater.inflate(com.alvivel.android.dubbing.R.layout.dubbing_list_header_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return DubbingListHeaderLayoutBinding.bind(root);
    }

    @Override
    public android.widget.RelativeLayout getRoot() {
        return rootView;
    }

    private DubbingListHeaderLayoutBinding(android.widget.RelativeLayout rootView, android.widget.TextView listTitle, android.widget.ImageView titleBkg, android.widget.TextView videoNumber) {
        this.rootView = rootView;
        this.listTitle = listTitle;
        this.titleBkg = titleBkg;
        this.videoNumber = videoNumber;
    }

    public static DubbingListHeaderLayoutBinding bind(android.view.View rootView) {

        int id;
        // Lookups run in the order list_title, title_bkg, video_number, and only the first missing
        // view is reported. For example, if both title_bkg and video_number are absent, the error
        // names title_bkg.
        missingId:
        {
            id = com.alvivel.android.dubbing.R.id.list_title;
            android.widget.TextView listTitle = (android.widget.TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (listTitle != null) {
                id = com.alvivel.android.dubbing.R.id.title_bkg;
                android.widget.ImageView titleBkg = (android.widget.ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (titleBkg != null) {
                    id = com.alvivel.android.dubbing.R.id.video_number;
                    android.widget.TextView videoNumber = (android.widget.TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (videoNumber != null) {
                        // The RelativeLayout cast is applied only here, after all three children
                        // have been found.
                        return new DubbingListHeaderLayoutBinding((android.widget.RelativeLayout) rootView, listTitle, titleBkg, videoNumber);
                    }
                }
            }
        }
        android.content.res.Resources resources = rootView.getResources();
        String name = resources.getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
