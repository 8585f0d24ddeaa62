/*
 * Wraps a dubbing_entry_list_item layout whose root is itself an AlbumItemView, so bind does no
 * child lookups; it only checks for null and casts.
 */
package com.alvivel.android.dubbing.databinding;

public final class DubbingEntryListItemBinding implements androidx.viewbinding.ViewBinding {

    private final com.alvivel.android.dubbing.view.AlbumItemView rootView;

    /**
     * Same object as rootView, exposed under a public name.
     */
    public final com.alvivel.android.dubbing.view.AlbumItemView albumListItem;

    public static DubbingEntryListItemBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated with attach set to false, so parent supplies only layout parameters.
     * The view is added afterwards only on request, so parent must be non-null when attachToParent
     * is true.
     */
    public static DubbingEntryListItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        android.view.View root = inflater.inflate(com.alvivel.android.dubbing.R.layout.dubbing_entry_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return DubbingEntryListItemBinding.bind(root);
    }

    @Override
    public com.alvivel.android.dubbing.view.AlbumItemView getRoot() {
        return rootView;
    }

    private DubbingEntryListItemBinding(com.alvivel.android.dubbing.view.AlbumItemView rootView, com.alvivel.android.dubbing.view.AlbumItemView albumListItem) {
        this.rootView = rootView;
        this.albumListItem = albumListItem;
    }

    public static DubbingEntryListItemBinding bind(android.view.View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root of any other type fails this cast with ClassCastException.
        com.alvivel.android.dubbing.view.AlbumItemView albumListItem = (com.alvivel.android.dubbing.view.AlbumItemView) rootView;
        return new DubbingEntryListItemBinding((com.alvivel.android.dubbing.view.AlbumItemView) rootView, albumListItem);
    }
}
