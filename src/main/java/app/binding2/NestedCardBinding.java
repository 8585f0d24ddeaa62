/*
 * Holds typed references to a card laid out in a ConstraintLayout. It has a top icon and
 * separator, a center text, an inner content ConstraintLayout, and three parallel groups (left,
 * right and bottom), each made of an icon, a text, an avatar and a container. bind resolves each
 * view by a fixed id and throws on the first missing one, and it is the only way to create an
 * instance. ScrollDetailBinding.bind calls this bind on one of its own child views, so the card is
 * also validated as an embedded part of that screen.
 */
package app.binding2;

import android.view.View;

public final class NestedCardBinding implements androidx.viewbinding.ViewBinding {

    /**
     * An inner ConstraintLayout, distinct from the private rootView. It is found by its own id,
     * while rootView is simply the view passed to bind.
     */
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

    /**
     * Looked up between the left and right groups and belongs to neither.
     */
    @androidx.annotation.NonNull
    public final android.widget.TextView centerText;

    /**
     * The field order here differs from the constructor order. The constructor body assigns by
     * name, so reordering either list changes no behavior.
     */
    @androidx.annotation.NonNull
    public final com.alvivel.android.library.view.AvatarView bottomAvatar;

    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout bottomContainer;

    @androidx.annotation.NonNull
    public final android.widget.ImageView bottomIcon;

    @androidx.annotation.NonNull
    public final android.widget.TextView footerText;

    @androidx.annotation.NonNull
    public final android.widget.ImageView leftIcon;

    @androidx.annotation.NonNull
    public final com.alvivel.android.library.view.AvatarView leftAvatar;

    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout leftContainer;

    @androidx.annotation.NonNull
    public final android.widget.TextView labelText;

    @androidx.annotation.NonNull
    public final android.widget.ImageView rightIcon;

    @androidx.annotation.NonNull
    public final com.alvivel.android.library.view.AvatarView rightAvatar;

    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout rightContainer;

    @androidx.annotation.NonNull
    public final android.widget.TextView valueText;

    /**
     * Typed as a plain View, so any view class under its id satisfies bind.
     */
    @androidx.annotation.NonNull
    public final android.view.View separator;

    @androidx.annotation.NonNull
    public final android.widget.ImageView topIcon;

    /**
     * Declared last but assigned first; it is reachable only through getRoot.
     */
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    /**
     * bind passes its arguments in this parameter order. Many parameters share a type (four
     * ImageViews, four TextViews, three AvatarViews, three RelativeLayouts), so swapping two of
     * the same type would still compile and would silently mislabel views.
     */
    private NestedCardBinding(
            @androidx.annotation.NonNull 
            androidx.constraintlayout.widget.ConstraintLayout rootView, 
            @androidx.annotation.NonNull 
            android.widget.ImageView topIcon, 
            @androidx.annotation.NonNull 
            android.view.View separator, 
            @androidx.annotation.NonNull 
            android.widget.ImageView leftIcon, 
            @androidx.annotation.NonNull 
            android.widget.TextView labelText, 
            @androidx.annotation.NonNull 
            com.alvivel.android.library.view.AvatarView leftAvatar, 
            @androidx.annotation.NonNull 
            android.widget.RelativeLayout leftContainer, 
            @androidx.annotation.NonNull 
            android.widget.TextView centerText, 
            @androidx.annotation.NonNull 
            android.widget.ImageView rightIcon, 
            @androidx.annotation.NonNull 
            android.widget.TextView valueText, 
            @androidx.annotation.NonNull 
            com.alvivel.android.library.view.AvatarView rightAvatar, 
            @androidx.annotation.NonNull 
            android.widget.RelativeLayout rightContainer, 
            @androidx.annotation.NonNull 
            android.widget.ImageView bottomIcon, 
            @androidx.annotation.NonNull 
            android.widget.TextView footerText, 
            @androidx.annotation.NonNull 
            com.alvivel.android.library.view.AvatarView bottomAvatar, 
            @androidx.annotation.NonNull 
            android.widget.RelativeLayout bottomContainer, 
            @androidx.annotation.NonNull 
            androidx.constraintlayout.widget.ConstraintLayout contentLayout
    ) {
        this.rootView = rootView;
        this.topIcon = topIcon;
        this.separator = separator;
        this.leftIcon = leftIcon;
        this.labelText = labelText;
        this.leftAvatar = leftAvatar;
        this.leftContainer = leftContainer;
        this.centerText = centerText;
        this.rightIcon = rightIcon;
        this.valueText = valueText;
        this.rightAvatar = rightAvatar;
        this.rightContainer = rightContainer;
        this.bottomIcon = bottomIcon;
        this.footerText = footerText;
        this.bottomAvatar = bottomAvatar;
        this.bottomContainer = bottomContainer;
        this.contentLayout = contentLayout;
    }

    /**
     * Find the source views and bind it to the binding object.
     * @param rootView of layout view.
     * @return the newly created the Binding object.
     */
    @androidx.annotation.NonNull
    public static NestedCardBinding bind(
            @androidx.annotation.NonNull 
            View rootView
    ) {
        // Ids are checked in a fixed order and the first missing one throws with its resource
        // name. Views after it are never looked up, so a card missing several views reports only
        // one.
        int id;
        id = 2131297702;
        android.widget.ImageView topIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (topIcon == null) {
            throw new java.lang.NullPointerException("Missing required view with ID: "
                                                         + rootView.getResources().getResourceName(id));
        }
        id = 2131297703;
        // The View target type accepts any view, so absence is the only way this lookup can fail.
        android.view.View separator = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (separator == null) {
            throw new java.lang.NullPointerException("Missing required view with ID: "
                                                         + rootView.getResources().getResourceName(id));
        }
        id = 2131297704;
        android.widget.ImageView leftIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (leftIcon == null) {
            throw new java.lang.NullPointerException("Missing required view with ID: "
                                                         + rootView.getResources().getResourceName(id));
        }
        id = 2131297705;
        android.widget.TextView labelText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (labelText == null) {
            throw new java.lang.NullPointerException("Missing required view with ID: "
                                                         + rootView.getResources().getResourceName(id));
        }
        id = 2131297706;
        // The generic result is cast when it is assigned, so an id that resolves to something
        // other than an AvatarView throws ClassCastException rather than returning null.
        com.alvivel.android.library.view.AvatarView leftAvatar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (leftAvatar == null) {
            throw new java.lang.NullPointerException("Missing required view with ID: "
                                                         + rootView.getResources().getResourceName(id));
        }
        id = 2131297707;
        // Each group's container is checked separately from its icon, text and avatar. bind does
        // not verify that they are nested inside it.
        android.widget.RelativeLayout leftContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (leftContainer == null) {
            throw new java.lang.NullPointerException("Missing required view with ID: "
                                                         + rootView.getResources().getResourceName(id));
        }
        id = 2131297709;
        android.widget.TextView centerText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (centerText == null) {
            throw new java.lang.NullPointerException("Missing required view with ID: "
                                                         + rootView.getResources().getResourceName(id));
        }
        id = 2131297711;
        android.widget.ImageView rightIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (rightIcon == null) {
            throw new java.lang.NullPointerException("Missing required view with ID: "
                                                         + rootView.getResources().getResourceName(id));
        }
        id = 2131297712;
        android.widget.TextView valueText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (valueText == null) {
            throw new java.lang.NullPointerException("Missing required view with ID: "
                                                         + rootView.getResources().getResourceName(id));
        }
        id = 2131297713;
        com.alvivel.android.library.view.AvatarView rightAvatar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (rightAvatar == null) {
            throw new java.lang.NullPointerException("Missing required view with ID: "
                                                         + rootView.getResources().getResourceName(id));
        }
        id = 2131297714;
        android.widget.RelativeLayout rightContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (rightContainer == null) {
            throw new java.lang.NullPointerException("Missing required view with ID: "
                                                         + rootView.getResources().getResourceName(id));
        }
        id = 2131297716;
        // The bottom group is looked up last among the three groups, after the right group has
        // fully succeeded.
        android.widget.ImageView bottomIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (bottomIcon == null) {
            throw new java.lang.NullPointerException("Missing required view with ID: "
                                                         + rootView.getResources().getResourceName(id));
        }
        id = 2131297717;
        android.widget.TextView footerText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (footerText == null) {
            throw new java.lang.NullPointerException("Missing required view with ID: "
                                                         + rootView.getResources().getResourceName(id));
        }
        id = 2131297718;
        com.alvivel.android.library.view.AvatarView bottomAvatar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (bottomAvatar == null) {
            throw new java.lang.NullPointerException("Missing required view with ID: "
                                                         + rootView.getResources().getResourceName(id));
        }
        id = 2131297719;
        android.widget.RelativeLayout bottomContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (bottomContainer == null) {
            throw new java.lang.NullPointerException("Missing required view with ID: "
                                                         + rootView.getResources().getResourceName(id));
        }
        id = 2131297721;
        // findChildViewById never matches rootView itself, so this id must sit on a descendant,
        // not on the card's root.
        androidx.constraintlayout.widget.ConstraintLayout contentLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (contentLayout == null) {
            throw new java.lang.NullPointerException("Missing required view with ID: "
                                                         + rootView.getResources().getResourceName(id));
        }
        // The argument order must match the private constructor. The root is cast to
        // ConstraintLayout last and throws ClassCastException for any other root type.
        return new NestedCardBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, topIcon, separator, leftIcon, labelText, leftAvatar, leftContainer, centerText, rightIcon, valueText, rightAvatar, rightContainer, bottomIcon, footerText, bottomAvatar, bottomContainer, contentLayout);
    }

    /**
     * The return type is narrowed to ConstraintLayout, so callers need no cast.
     */
    @androidx.annotation.NonNull
    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }
}
