/*
 * Binds six descendants of a ConstraintLayout root: a DropDownButton, a Group, a TextView, an
 * ImageView, a RecyclerView and a TabLayout. The inflate overloads create the tree from a layout
 * resource and pass its root to bind. bind resolves the ids one after another and throws a
 * NullPointerException that names the first missing one. The root is cast only once every child is
 * found, and the private constructor then stores all seven values in final fields.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.alvivel.android.library.view.DropDownButton;
import com.google.android.material.tabs.TabLayout;

public final class DropDownTabBinding implements ViewBinding {
    /**
     * The bound root after its cast to ConstraintLayout.
     */
    private final ConstraintLayout rootLayout;

    /**
     * First lookup; a view under this id must be a DropDownButton or the cast fails.
     */
    public final DropDownButton dropDownButton;

    /**
     * The second lookup; bind casts the view under this id to a constraintlayout Group.
     */
    public final Group group;

    /**
     * Resolved before iconImage, so if both are missing the message names this id.
     */
    public final TextView titleText;

    public final ImageView iconImage;

    /**
     * Any RecyclerView subclass passes the cast.
     */
    public final RecyclerView listView;

    /**
     * A material TabLayout; it is the last id checked before the root cast.
     */
    public final TabLayout tabLayout;

    /**
     * Private; bind passes the six children in field order after the root.
     */
    private DropDownTabBinding(final ConstraintLayout rootLayout,
            final DropDownButton dropDownButton, final Group group,
            final TextView titleText,
            final ImageView iconImage,
            final RecyclerView listView,
            final TabLayout tabLayout) {
        this.rootLayout = rootLayout;
        this.dropDownButton = dropDownButton;
        this.group = group;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.listView = listView;
        this.tabLayout = tabLayout;
    }

    /**
     * Order of lookups: dropDownButton, group, titleText, iconImage, listView, tabLayout; the
     * first absent one ends the method with its id in the message.
     */
    public static DropDownTabBinding bind(final View view) {
        final int id = 2131296772;
        // findChildViewById searches below view, not view itself, and returns null when no
        // descendant has the id.
        DropDownButton dropDownButton = (DropDownButton) ViewBindings.findChildViewById(view, id);
        if (dropDownButton != null) {
            final int id1 = 2131296822;
            Group group = (Group) ViewBindings.findChildViewById(view, id1);
            if (group != null) {
                final int id2 = 2131297521;
                TextView titleText = (TextView) ViewBindings.findChildViewById(view, id2);
                if (titleText != null) {
                    final int id3 = 2131297522;
                    ImageView iconImage = (ImageView) ViewBindings.findChildViewById(view, id3);
                    if (iconImage != null) {
                        final int id4 = 2131297710;
                        RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(view, id4);
                        if (listView != null) {
                            final int id5 = 2131298040;
                            TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, id5);
                            if (tabLayout != null) {
                                // view is cast to ConstraintLayout only here, after all six
                                // lookups.
                                return new DropDownTabBinding((ConstraintLayout) view, dropDownButton, group, titleText, iconImage, listView, tabLayout);
                            } else {
                                // Builds the message from the resource name of the missing id; the
                                // other else branches mirror this for the earlier ids.
                                String resourceName = view.getResources().getResourceName(id5);
                                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                            }
                        } else {
                            String resourceName = view.getResources().getResourceName(id4);
                            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                        }
                    } else {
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
     * No parent, so no container layout params and no attachment.
     */
    public static DropDownTabBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * A null parentView together with attachToParent true makes addView throw.
     */
    public static DropDownTabBinding inflate(final LayoutInflater layoutInflater, final ViewGroup parentView,
            final boolean attachToParent) {
        // attachToRoot stays false so the inflated root, not parentView, comes back for bind.
        final View view = layoutInflater.inflate(2131493007, parentView, false);
        if (attachToParent) {
            // Added before bind runs; an exception from bind leaves it added.
            parentView.addView(view);
        }

        // Returns a binding only when all six ids resolve.
        return DropDownTabBinding.bind(view);
    }

    /**
     * Narrows the return type to ConstraintLayout.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
