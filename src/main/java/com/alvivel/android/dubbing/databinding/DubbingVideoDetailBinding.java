/*
 * Binds the dubbing_video_detail layout: a LinearLayout root with an expand CheckBox, description,
 * keywords and title texts, a FrameLayout around the check box, and a LinearLayout for tags.
 * inflate inflates the layout without attaching it, adds it to parent if requested, and calls
 * bind. bind resolves the six children by ID in a fixed order, with each found view letting the
 * next lookup run. The first null stops the chain and leads to a NullPointerException that names
 * the missing ID, so a returned binding always has all six fields non-null.
 */
package com.alvivel.android.dubbing.databinding;

public final class DubbingVideoDetailBinding implements androidx.viewbinding.ViewBinding {

    private final android.widget.LinearLayout rootView;

    public final android.widget.CheckBox expandCheckBox;

    public final android.widget.TextView videoDesc;

    /**
     * Found by its own ID rather than taken from the root, so it is a separate view from rootView.
     */
    public final android.widget.FrameLayout videoDetailCheckBoxWrapper;

    public final android.widget.TextView videoKeywords;

    public final android.widget.LinearLayout videoTagLayout;

    public final android.widget.TextView videoTitle;

    public static DubbingVideoDetailBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only while attachToParent is false, because attaching calls
     * parent.addView.
     */
    public static DubbingVideoDetailBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        android.view.View root = inflater.inflate(com.alvivel.android.dubbing.R.layout.dubbing_video_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return DubbingVideoDetailBinding.bind(root);
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    private DubbingVideoDetailBinding(android.widget.LinearLayout rootView, android.widget.CheckBox expandCheckBox, android.widget.TextView videoDesc, android.widget.FrameLayout videoDetailCheckBoxWrapper, android.widget.TextView videoKeywords, android.widget.LinearLayout videoTagLayout, android.widget.TextView videoTitle) {
        this.rootView = rootView;
        this.expandCheckBox = expandCheckBox;
        this.videoDesc = videoDesc;
        this.videoDetailCheckBoxWrapper = videoDetailCheckBoxWrapper;
        this.videoKeywords = videoKeywords;
        this.videoTagLayout = videoTagLayout;
        this.videoTitle = videoTitle;
    }

    public static DubbingVideoDetailBinding bind(android.view.View rootView) {

        int id;
        // Leaving this block without returning is the only way to reach the throw below; id then
        // names the lookup that failed.
        missingId:
        {
            id = com.alvivel.android.dubbing.R.id.expand_check_box;
            android.widget.CheckBox expandCheckBox = (android.widget.CheckBox) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (expandCheckBox != null) {
                id = com.alvivel.android.dubbing.R.id.video_desc;
                android.widget.TextView videoDesc = (android.widget.TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (videoDesc != null) {
                    id = com.alvivel.android.dubbing.R.id.video_detail_check_box_wrapper;
                    // Each lookup result is cast to the type declared for its field, so a view of
                    // another class under this ID throws ClassCastException rather than the
                    // missing-view error.
                    android.widget.FrameLayout videoDetailCheckBoxWrapper = (android.widget.FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (videoDetailCheckBoxWrapper != null) {
                        id = com.alvivel.android.dubbing.R.id.video_keywords;
                        android.widget.TextView videoKeywords = (android.widget.TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                        if (videoKeywords != null) {
                            id = com.alvivel.android.dubbing.R.id.video_tag_layout;
                            android.widget.LinearLayout videoTagLayout = (android.widget.LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                            if (videoTagLayout != null) {
                                id = com.alvivel.android.dubbing.R.id.video_title;
                                android.widget.TextView videoTitle = (android.widget.TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                if (videoTitle != null) {
                                    return new DubbingVideoDetailBinding((android.widget.LinearLayout) rootView, expandCheckBox, videoDesc, videoDetailCheckBoxWrapper, videoKeywords, videoTagLayout, videoTitle);
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, with expand_check_box and video_desc present but
        // video_detail_check_box_wrapper absent, id equals video_detail_check_box_wrapper here and
        // the message ends with its resource name.
        android.content.res.Resources resources = rootView.getResources();
        String name = resources.getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
