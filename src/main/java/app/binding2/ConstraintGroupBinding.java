/*
 * Binds a ConstraintLayout root and four of its descendants: a Group, two ImageViews and a
 * TextView. Unlike the other bindings here, the root is cast before any lookup and is stored
 * twice, as rootLayout and as container. Missing children are reported one at a time, in lookup
 * order, as a NullPointerException naming the id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ConstraintGroupBinding implements ViewBinding {
    /**
     * The cast view from bind; getRoot returns it.
     */
    private final ConstraintLayout rootLayout;

    /**
     * The same object as rootLayout, not a separate lookup; bind passes the one cast root into
     * both parameters.
     */
    public final ConstraintLayout container;

    /**
     * A constraintlayout Group; the cast needs the view under this id to be a Group.
     */
    public final Group group;

    public final ImageView firstIcon;

    public final ImageView secondIcon;

    public final TextView label;

    private ConstraintGroupBinding(final ConstraintLayout rootLayout,
            final ConstraintLayout container, final Group group,
            final ImageView firstIcon, final ImageView secondIcon,
            final TextView label) {
        this.rootLayout = rootLayout;
        this.container = container;
        this.group = group;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.label = label;
    }

    public static ConstraintGroupBinding bind(final View view) {
        // The cast comes first, so a root of another class fails with ClassCastException even when
        // all four children exist.
        final ConstraintLayout rootLayout = (ConstraintLayout) view;
        final int id = 2131297573;
        Group group = (Group) ViewBindings.findChildViewById(view, id);
        if (group != null) {
            final int id1 = 2131297574;
            ImageView firstIcon = (ImageView) ViewBindings.findChildViewById(view, id1);
            if (firstIcon != null) {
                final int id2 = 2131297575;
                ImageView secondIcon = (ImageView) ViewBindings.findChildViewById(view, id2);
                if (secondIcon != null) {
                    final int id3 = 2131298148;
                    TextView label = (TextView) ViewBindings.findChildViewById(view, id3);
                    if (label != null) {
                        // rootLayout appears twice: once as the root and once as container.
                        return new ConstraintGroupBinding(rootLayout, rootLayout, group, firstIcon, secondIcon, label);
                    } else {
                        // The missing id's resource name goes into the message; the outer else
                        // branches do the same for the earlier ids.
                        String resourceName = view.getResources().getResourceName(id3);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                    }
                } else {
                    String resourceName = view.getResources().getResourceName(id2);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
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
     * Inflates with no parent and no attachment.
     */
    public static ConstraintGroupBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * parentView may be null only when attachToParent is false.
     */
    public static ConstraintGroupBinding inflate(final LayoutInflater layoutInflater,
            final ViewGroup parentView, final boolean attachToParent) {
        // attachToRoot false keeps the returned view the layout root, which is what bind casts and
        // searches.
        final View view = layoutInflater.inflate(2131493001, parentView, false);
        if (attachToParent) {
            // Manual attach before bind; bind sees the same subtree either way.
            parentView.addView(view);
        }

        // Throws ClassCastException if the inflated root is not a ConstraintLayout, or
        // NullPointerException for the first missing child.
        return ConstraintGroupBinding.bind(view);
    }

    /**
     * Returns the same instance that container holds.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
