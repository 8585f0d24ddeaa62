package app.binding2;

import android.view.View;

/**
 * Binds a list screen with a required bottom view and a recycler view.
 */
public final class FeedbackListBinding implements androidx.viewbinding.ViewBinding {

    private final android.widget.LinearLayout rootView;
    public final com.alvivel.android.student.feedback.view.FeedbackBottomView feedbackBottom;
    public final com.alvivel.android.library.view.recyclerview.Alo7RecyclerView recyclerView;

    private FeedbackListBinding(
            @androidx.annotation.NonNull 
            android.widget.LinearLayout rootView, 
            @androidx.annotation.NonNull 
            com.alvivel.android.student.feedback.view.FeedbackBottomView feedbackBottom, 
            @androidx.annotation.NonNull 
            com.alvivel.android.library.view.recyclerview.Alo7RecyclerView recyclerView
    ) {
        this.rootView = rootView;
        this.feedbackBottom = feedbackBottom;
        this.recyclerView = recyclerView;
    }

    /**
     * Find the source views and bind it to the binding object.
     * @param rootView of layout view.
     * @return the newly created the Binding object.
     */
    @androidx.annotation.NonNull
    public static FeedbackListBinding bind(
            @androidx.annotation.NonNull 
            View rootView
    ) {
        int id;
        // The two ids are adjacent, but each is still looked up and checked separately.
        id = 2131296971;
        com.alvivel.android.student.feedback.view.FeedbackBottomView feedbackBottom = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (feedbackBottom == null) {
            throw new java.lang.NullPointerException("Missing required view with ID: "
                                                         + rootView.getResources().getResourceName(id));
        }
        id = 2131296972;
        com.alvivel.android.library.view.recyclerview.Alo7RecyclerView recyclerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            throw new java.lang.NullPointerException("Missing required view with ID: "
                                                         + rootView.getResources().getResourceName(id));
        }
        // Fails with ClassCastException if the root is not a LinearLayout.
        return new FeedbackListBinding((android.widget.LinearLayout) rootView, feedbackBottom, recyclerView);
    }

    /**
     * Inflate and bind the layout view by layout inflater.
     * @param inflater of layout inflater.
     * @return the newly created the Binding object.
     */
    @androidx.annotation.NonNull
    public static FeedbackListBinding inflate(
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
    public static FeedbackListBinding inflate(
            @androidx.annotation.NonNull 
            android.view.LayoutInflater inflater, 
            @androidx.annotation.Nullable 
            android.view.ViewGroup container, 
            boolean attachToRoot
    ) {
        // Passing the container gives the root layout params, while false defers attaching to the
        // step below.
        View rootView = inflater.inflate(2131492955, container,
                                                      false);
        if (attachToRoot) {
            // container is @Nullable, yet it is dereferenced when attachToRoot is true.
            container.addView(rootView);
        }
        return bind(rootView);
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }
}
