package app.binding2;

import android.view.View;

/**
 * Binds an item row with a required icon and title.
 */
public final class ImageTextItemBinding implements androidx.viewbinding.ViewBinding {

    private final android.widget.LinearLayout rootView;
    public final android.widget.ImageView iconImage;
    public final android.widget.TextView titleText;

    private ImageTextItemBinding(
            @androidx.annotation.NonNull 
            android.widget.LinearLayout rootView, 
            @androidx.annotation.NonNull 
            android.widget.ImageView iconImage, 
            @androidx.annotation.NonNull 
            android.widget.TextView titleText
    ) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.titleText = titleText;
    }

    /**
     * Find the source views and bind it to the binding object.
     * @param rootView of layout view.
     * @return the newly created the Binding object.
     */
    @androidx.annotation.NonNull
    public static ImageTextItemBinding bind(
            @androidx.annotation.NonNull 
            View rootView
    ) {
        // Each lookup throws with the resource name of the id, so a layout edit that drops a view
        // fails at bind time.
        int id;
        id = 2131296880;
        android.widget.ImageView iconImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (iconImage == null) {
            throw new java.lang.NullPointerException("Missing required view with ID: "
                                                         + rootView.getResources().getResourceName(id));
        }
        id = 2131296881;
        android.widget.TextView titleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            throw new java.lang.NullPointerException("Missing required view with ID: "
                                                         + rootView.getResources().getResourceName(id));
        }
        // The root must be a LinearLayout, or this throws ClassCastException.
        return new ImageTextItemBinding((android.widget.LinearLayout) rootView, iconImage, titleText);
    }

    /**
     * Inflate and bind the layout view by layout inflater.
     * @param inflater of layout inflater.
     * @return the newly created the Binding object.
     */
    @androidx.annotation.NonNull
    public static ImageTextItemBinding inflate(
            @androidx.annotation.NonNull 
            android.view.LayoutInflater inflater
    ) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate and bind the layout view by layout inflater.
     * @param inflater of layout inflater.
     * @param container of view group.
     * @param attachToRoot of inflate to root.
     * @return the newly created the Binding object.
     */
    @androidx.annotation.NonNull
    public static ImageTextItemBinding inflate(
            @androidx.annotation.NonNull 
            android.view.LayoutInflater inflater, 
            @androidx.annotation.Nullable 
            android.view.ViewGroup container, 
            boolean attachToRoot
    ) {
        // Inflates detached, then attaches manually, so the returned root is always the inflated
        // layout itself.
        View rootView = inflater.inflate(2131493433, container,
                                                      false);
        if (attachToRoot) {
            // A null container with attachToRoot true throws NullPointerException here.
            container.addView(rootView);
        }
        return bind(rootView);
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }
}
