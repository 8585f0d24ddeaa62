/*
 * Holds typed references to the five child views of the dubbing_column_title_view layout, found
 * under a root view. bind looks each one up by resource ID through ViewBindings.findChildViewById and builds the
 * instance only when all five are present. inflate first inflates the layout into a parent and
 * then binds that parent. Callers read the public final fields, and getRoot returns whatever view
 * was passed to bind.
 */
package com.alvivel.android.dubbing.databinding;

public final class DubbingColumnTitleViewBinding implements androidx.viewbinding.ViewBinding {

    /**
     * The view that bind searched; when the binding comes from inflate, this is the parent
     * container rather than a newly inflated view.
     */
    private final android.view.View rootView;

    public final android.widget.TextView columeDesc;

    public final android.widget.FrameLayout columeDescContainer;

    public final android.widget.TextView columnName;

    public final android.widget.ImageView ivArrows;

    public final android.widget.ImageView voiceIcon;

    private DubbingColumnTitleViewBinding(android.view.View rootView, android.widget.TextView columeDesc, android.widget.FrameLayout columeDescContainer, android.widget.TextView columnName, android.widget.ImageView ivArrows, android.widget.ImageView voiceIcon) {
        this.rootView = rootView;
        this.columeDesc = columeDesc;
        this.columeDescContainer = columeDescContainer;
        this.columnName = columnName;
        this.ivArrows = ivArrows;
        this.voiceIcon = voiceIcon;
    }

    public static DubbingColumnTitleViewBinding bind(android.view.View rootView) {

        // id always holds the ID of the latest lookup, so when a lookup returns null it still
        // names that view for the error message below.
        int id;
        // Each nested if leaves this labelled block when its view is null, which skips the return
        // and reaches the throw. For example, if colume_desc is found but colume_desc_container is
        // not, the message names colume_desc_container.
        missingId:
        {
            id = com.alvivel.android.dubbing.R.id.colume_desc;
            android.widget.TextView columeDesc = (android.widget.TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (columeDesc != null) {
                id = com.alvivel.android.dubbing.R.id.colume_desc_container;
                android.widget.FrameLayout columeDescContainer = (android.widget.FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (columeDescContainer != null) {
                    id = com.alvivel.android.dubbing.R.id.column_name;
                    android.widget.TextView columnName = (android.widget.TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (columnName != null) {
                        id = com.alvivel.android.dubbing.R.id.iv_arrows;
                        android.widget.ImageView ivArrows = (android.widget.ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                        if (ivArrows != null) {
                            id = com.alvivel.android.dubbing.R.id.voice_icon;
                            android.widget.ImageView voiceIcon = (android.widget.ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                            if (voiceIcon != null) {
                                return new DubbingColumnTitleViewBinding(rootView, columeDesc, columeDescContainer, columnName, ivArrows, voiceIcon);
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

    /**
     * parent is required, and the two-argument LayoutInflater.inflate adds the layout's views to
     * it. The binding's root is therefore parent itself, and all lookups start from there.
     */
    public static DubbingColumnTitleViewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }

        inflater.inflate(com.alvivel.android.dubbing.R.layout.dubbing_column_title_view, parent);
        return DubbingColumnTitleViewBinding.bind(parent);
    }

    @Override
    public android.view.View getRoot() {
        return rootView;
    }
}
