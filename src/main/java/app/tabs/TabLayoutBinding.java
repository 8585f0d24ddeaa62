package app.tabs;

import android.view.View;

/**
 * Binding whose layout has only a TabLayout as its root and no child views.
 */
public final class TabLayoutBinding implements androidx.viewbinding.ViewBinding {

    private final com.google.android.material.tabs.TabLayout rootView;

    private TabLayoutBinding(
            @androidx.annotation.NonNull 
            com.google.android.material.tabs.TabLayout rootView
    ) {
        this.rootView = rootView;
    }

    /**
     * Find the source views and bind it to the binding object.
     * @param rootView of layout view.
     * @return the newly created the Binding object.
     */
    @androidx.annotation.NonNull
    public static TabLayoutBinding bind(
            @androidx.annotation.NonNull 
            View rootView
    ) {
        // Checks at run time despite @NonNull, so a null argument fails here with the message
        // "rootView".
        if (rootView == null) {
            throw new java.lang.NullPointerException("rootView");
        }
        // Throws ClassCastException if the root is not a TabLayout.
        return new TabLayoutBinding((com.google.android.material.tabs.TabLayout) rootView);
    }

    @Override
    public com.google.android.material.tabs.TabLayout getRoot() {
        return rootView;
    }
}
