package app.binding2;

import android.view.View;

/**
 * Binds a LinearLayout root that holds one required Button.
 */
public final class ButtonBarBinding implements androidx.viewbinding.ViewBinding {

    private final android.widget.LinearLayout rootView;
    public final android.widget.Button actionButton;

    private ButtonBarBinding(
            @androidx.annotation.NonNull 
            android.widget.LinearLayout rootView, 
            @androidx.annotation.NonNull 
            android.widget.Button actionButton
    ) {
        this.rootView = rootView;
        this.actionButton = actionButton;
    }

    /**
     * Find the source views and bind it to the binding object.
     * @param rootView of layout view.
     * @return the newly created the Binding object.
     */
    @androidx.annotation.NonNull
    public static ButtonBarBinding bind(
            @androidx.annotation.NonNull 
            View rootView
    ) {
        int id;
        id = 2131297333;
        android.widget.Button actionButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (actionButton == null) {
            throw new java.lang.NullPointerException("Missing required view with ID: "
                                                         + rootView.getResources().getResourceName(id));
        }
        // Throws ClassCastException if the root is not a LinearLayout.
        return new ButtonBarBinding((android.widget.LinearLayout) rootView, actionButton);
    }

    /**
     * Inflate and bind the layout view by layout inflater.
     * @param inflater of layout inflater.
     * @return the newly created the Binding object.
     */
    @androidx.annotation.NonNull
    public static ButtonBarBinding inflate(
            @androidx.annotation.NonNull 
            android.view.LayoutInflater inflater
    ) {
        // With no parent, layout params from the root are not resolved against a container.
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
    public static ButtonBarBinding inflate(
            @androidx.annotation.NonNull 
            android.view.LayoutInflater inflater, 
            @androidx.annotation.Nullable 
            android.view.ViewGroup container, 
            boolean attachToRoot
    ) {
        // Always inflates with attachToRoot false, so that the root, not the container, is
        // returned for binding.
        View rootView = inflater.inflate(2131492954, container,
                                                      false);
        if (attachToRoot) {
            // When attachToRoot is true, container must not be null or this throws
            // NullPointerException.
            container.addView(rootView);
        }
        // The view is already attached when bind runs, so a bind failure leaves it in the
        // container.
        return bind(rootView);
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }
}
