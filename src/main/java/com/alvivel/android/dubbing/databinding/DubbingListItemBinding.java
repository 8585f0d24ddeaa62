/*
 * Binds the dubbing_list_item layout: a RelativeLayout root holding a divider, a like count, a
 * publish button, a circular user icon, a user name, and a video's cover, name and time. bind
 * resolves all eight children by ID in a fixed order and returns a binding only when every one is
 * found. Otherwise it throws a NullPointerException carrying the resource name of the missing ID.
 * inflate supplies the newly inflated root, optionally added to parent, and callers then work on
 * the public final view fields directly.
 */
package com.alvivel.android.dubbing.databinding;

public final class DubbingListItemBinding implements androidx.viewbinding.ViewBinding {

    private final android.widget.RelativeLayout rootView;

    public final android.view.View bottomDivider;

    public final android.widget.TextView dubbingWorkLikeCount;

    public final android.widget.Button publishVideo;

    /**
     * Typed as CircleImageView from the de.hdodenhof library, so the lookup result is cast to that
     * class.
     */
    public final de.hdodenhof.circleimageview.CircleImageView userIcon;

    public final android.widget.TextView userName;

    public final android.widget.ImageView videoCover;

    public final android.widget.TextView videoName;

    public final android.widget.TextView videoTime;

    public static DubbingListItemBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated against parent with attach set to false, so it gets parent's layout
     * parameters without being added. When attachToParent is true it is then added with addView,
     * which needs a non-null parent.
     */
    public static DubbingListItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        android.view.View root = inflater.inflate(com.alvivel.android.dubbing.R.layout.dubbing_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return DubbingListItemBinding.bind(root);
    }

    @Override
    public android.widget.RelativeLayout getRoot() {
        return rootView;
    }

    private DubbingListItemBinding(android.widget.RelativeLayout rootView, android.view.View bottomDivider, android.widget.TextView dubbingWorkLikeCount, android.widget.Button publishVideo, de.hdodenhof.circleimageview.CircleImageView userIcon, android.widget.TextView userName, android.widget.ImageView videoCover, android.widget.TextView videoName, android.widget.TextView videoTime) {
        this.rootView = rootView;
        this.bottomDivider = bottomDivider;
        this.dubbingWorkLikeCount = dubbingWorkLikeCount;
        this.publishVideo = publishVideo;
        this.userIcon = userIcon;
        this.userName = userName;
        this.videoCover = videoCover;
        this.videoName = videoName;
        this.videoTime = videoTime;
    }

    public static DubbingListItemBinding bind(android.view.View rootView) {

        // Updated before each of the eight lookups, so the error path reports the view that could
        // not be found.
        int id;
        missingId:
        {
            id = com.alvivel.android.dubbing.R.id.bottom_divider;
            // A plain View lookup with no cast; only its presence is checked.
            android.view.View bottomDivider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider != null) {
                id = com.alvivel.android.dubbing.R.id.dubbing_work_like_count;
                android.widget.TextView dubbingWorkLikeCount = (android.widget.TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                // Unlike the other checks, this one breaks out explicitly, but the effect is the
                // same: the constructor is skipped and the error path runs with id equal to
                // dubbing_work_like_count.
                if (dubbingWorkLikeCount == null) {
                    break missingId;
                }

                id = com.alvivel.android.dubbing.R.id.publish_video;
                android.widget.Button publishVideo = (android.widget.Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (publishVideo != null) {
                    id = com.alvivel.android.dubbing.R.id.user_icon;
                    de.hdodenhof.circleimageview.CircleImageView userIcon = (de.hdodenhof.circleimageview.CircleImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (userIcon != null) {
                        id = com.alvivel.android.dubbing.R.id.user_name;
                        android.widget.TextView userName = (android.widget.TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                        if (userName != null) {
                            id = com.alvivel.android.dubbing.R.id.video_cover;
                            android.widget.ImageView videoCover = (android.widget.ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                            if (videoCover != null) {
                                id = com.alvivel.android.dubbing.R.id.video_name;
                                android.widget.TextView videoName = (android.widget.TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                if (videoName != null) {
                                    id = com.alvivel.android.dubbing.R.id.video_time;
                                    android.widget.TextView videoTime = (android.widget.TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                                    if (videoTime != null) {
                                        // Reached only when all eight lookups are non-null. The
                                        // root is cast to RelativeLayout here, so a root of
                                        // another type throws ClassCastException.
                                        return new DubbingListItemBinding((android.widget.RelativeLayout) rootView, bottomDivider, dubbingWorkLikeCount, publishVideo, userIcon, userName, videoCover, videoName, videoTime);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        android.content.res.Resources resources = rootView.getResources();
        String name = resources.getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
