/*
 * Holds the progress bar and three text views of the dubbing_sign_progress_bar layout under a
 * LinearLayout root. inflate creates the layout detached, adds it to parent only when asked, and
 * passes it to bind. bind looks up the progress bar, then tv_end, tv_start and tv_status, and
 * throws a NullPointerException naming the first ID it cannot find.
 */
package com.alvivel.android.dubbing.databinding;

public final class DubbingSignProgressBarBinding implements androidx.viewbinding.ViewBinding {

    private final android.widget.LinearLayout rootView;

    public final android.widget.ProgressBar progressBarSign;

    public final android.widget.TextView tvEnd;

    public final android.widget.TextView tvStart;

    public final android.widget.TextView tvStatus;

    public static DubbingSignProgressBarBinding inflate(android.view.LayoutInflater inflater) {
        // Inflates with a null parent, so the root is not attached and gets no layout parameters
        // from a parent.
        return inflate(inflater, null, false);
    }

    public static DubbingSignProgressBarBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        android.view.View root = inflater.inflate(com.alvivel.android.dubbing.R.layout.dubbing_sign_progress_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return DubbingSignProgressBarBinding.bind(root);
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    private DubbingSignProgressBarBinding(android.widget.LinearLayout rootView, android.widget.ProgressBar progressBarSign, android.widget.TextView tvEnd, android.widget.TextView tvStart, android.widget.TextView tvStatus) {
        this.rootView = rootView;
        this.progressBarSign = progressBarSign;
        this.tvEnd = tvEnd;
        this.tvStart = tvStart;
        this.tvStatus = tvStatus;
    }

    public static DubbingSignProgressBarBinding bind(android.view.View rootView) {

        // Carries the ID currently being looked up. After a null result it still holds that ID,
        // and the exception message is built from it.
        int id;
        missingId:
        {
            id = com.alvivel.android.dubbing.R.id.progress_bar_sign;
            android.widget.ProgressBar progressBarSign = (android.widget.ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (progressBarSign != null) {
                id = com.alvivel.android.dubbing.R.id.tv_end;
                android.widget.TextView tvEnd = (android.widget.TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (tvEnd != null) {
                    id = com.alvivel.android.dubbing.R.id.tv_start;
                    android.widget.TextView tvStart = (android.widget.TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                    if (tvStart != null) {
                        id = com.alvivel.android.dubbing.R.id.tv_status;
                        android.widget.TextView tvStatus = (android.widget.TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                        if (tvStatus != null) {
                            // Runs only after all four children are found. The root's cast to
                            // LinearLayout happens here, so a root of another type fails with
                            // ClassCastException.
                            return new DubbingSignProgressBarBinding((android.widget.LinearLayout) rootView, progressBarSign, tvEnd, tvStart, tvStatus);
                        }
                    }
                }
            }
        }
        // getResourceName turns id into the resource name used in the message.
        android.content.res.Resources resources = rootView.getResources();
        String name = resources.getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
