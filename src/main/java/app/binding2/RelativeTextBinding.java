/*
 * Wraps a RelativeLayout and its two TextViews. It offers bind only, with no inflate, so it is
 * always built over a view that already exists; SystemDetectionBinding uses it this way for its
 * summary block.
 */
package app.binding2;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class RelativeTextBinding implements ViewBinding {
    private final RelativeLayout rootLayout;

    public final TextView titleText;

    public final TextView subtitleText;

    private RelativeTextBinding(final RelativeLayout rootLayout,
            final TextView titleText, final TextView subtitleText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * The title is looked up first, so if both are missing the message names the title's id; the
     * root cast to RelativeLayout comes only after both are found.
     */
    public static RelativeTextBinding bind(final View view) {
        final int id = 2131298182;
        TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
        if (titleText != null) {
            final int id1 = 2131298183;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, id1);
            if (subtitleText != null) {
                // Throws ClassCastException here if the view passed in is not a RelativeLayout.
                return new RelativeTextBinding((RelativeLayout) view, titleText, subtitleText);
            } else {
                String resourceName = view.getResources().getResourceName(id1);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        } else {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    /**
     * Returns the RelativeLayout passed to bind.
     */
    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }
}
