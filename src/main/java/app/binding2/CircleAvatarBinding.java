/*
 * Holds typed references to twelve descendant views of one layout whose root is a
 * ConstraintLayout: five CircleImageViews, a ViewSwitcher and six TextViews. Either inflate
 * overload builds the view tree from a layout resource and hands it to bind, and bind also works
 * on a tree that already exists. bind looks up each id in a fixed order and stops at the first one
 * it cannot find, throwing a NullPointerException that names that id. A binding that is returned
 * therefore has no null fields. Every field is final and is set once in the private constructor.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CircleAvatarBinding implements ViewBinding {
    /**
     * The very object bind received, cast to ConstraintLayout; getRoot hands back this instance.
     */
    private final ConstraintLayout rootLayout;

    /**
     * Looked up first in bind, so if it is absent the binding fails before any other id is tried.
     */
    public final CircleImageView avatarPrimary;

    /**
     * bind casts the found view to ViewSwitcher, so a view of another class under this id raises
     * ClassCastException rather than the missing-view error.
     */
    public final ViewSwitcher avatarSwitcher;

    /**
     * Third lookup; like every field here it is non-null once bind returns.
     */
    public final CircleImageView avatarSecondary;

    public final TextView labelOne;

    public final TextView labelTwo;

    public final TextView labelThree;

    /**
     * A CircleImageView like avatarPrimary and avatarSecondary; bind casts it the same way, so the
     * id must name a CircleImageView.
     */
    public final CircleImageView avatarFour;

    public final CircleImageView avatarFive;

    public final TextView labelFour;

    public final TextView labelFive;

    public final TextView labelSix;

    /**
     * The last child bind resolves; it is only reached after the eleven lookups before it have
     * succeeded.
     */
    public final TextView labelSeven;

    /**
     * Private, so instances come only from bind or inflate; each argument is stored in the field
     * with the same name, in the same order as bind passes them.
     */
    private CircleAvatarBinding(final ConstraintLayout rootLayout,
            final CircleImageView avatarPrimary,
            final ViewSwitcher avatarSwitcher,
            final CircleImageView avatarSecondary, final TextView labelOne,
            final TextView labelTwo,
            final TextView labelThree,
            final CircleImageView avatarFour,
            final CircleImageView avatarFive,
            final TextView labelFour,
            final TextView labelFive,
            final TextView labelSix,
            final TextView labelSeven) {
        this.rootLayout = rootLayout;
        this.avatarPrimary = avatarPrimary;
        this.avatarSwitcher = avatarSwitcher;
        this.avatarSecondary = avatarSecondary;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.avatarFour = avatarFour;
        this.avatarFive = avatarFive;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.labelSeven = labelSeven;
    }

    /**
     * Needs a view whose descendants carry all twelve ids. The root cast to ConstraintLayout
     * happens only in the final constructor call, so a missing child is reported before a wrong
     * root type would be.
     */
    public static CircleAvatarBinding bind(final View view) {
        final int id = 2131296306;
        // ViewBindings.findChildViewById searches inside the children of view at any depth but
        // does not match view itself, and it returns null when no descendant has the id; the null
        // check below turns that into the error.
        CircleImageView avatarPrimary = (CircleImageView) ViewBindings.findChildViewById(view, id);
        if (avatarPrimary != null) {
            final int id1 = 2131296307;
            ViewSwitcher avatarSwitcher = (ViewSwitcher) ViewBindings.findChildViewById(view, id1);
            if (avatarSwitcher != null) {
                final int id2 = 2131296308;
                CircleImageView avatarSecondary = (CircleImageView) ViewBindings.findChildViewById(view, id2);
                if (avatarSecondary != null) {
                    final int id3 = 2131296309;
                    TextView labelOne = (TextView) ViewBindings.findChildViewById(view, id3);
                    if (labelOne != null) {
                        final int id4 = 2131296310;
                        TextView labelTwo = (TextView) ViewBindings.findChildViewById(view, id4);
                        if (labelTwo != null) {
                            final int id5 = 2131296311;
                            TextView labelThree = (TextView) ViewBindings.findChildViewById(view, id5);
                            if (labelThree != null) {
                                final int id6 = 2131296312;
                                CircleImageView avatarFour = (CircleImageView) ViewBindings.findChildViewById(view, id6);
                                if (avatarFour != null) {
                                    final int id7 = 2131296313;
                                    CircleImageView avatarFive = (CircleImageView) ViewBindings.findChildViewById(view, id7);
                                    if (avatarFive != null) {
                                        final int id8 = 2131296314;
                                        TextView labelFour = (TextView) ViewBindings.findChildViewById(view, id8);
                                        if (labelFour != null) {
                                            final int id9 = 2131296315;
                                            TextView labelFive = (TextView) ViewBindings.findChildViewById(view, id9);
                                            if (labelFive != null) {
                                                final int id10 = 2131296316;
                                                TextView labelSix = (TextView) ViewBindings.findChildViewById(view, id10);
                                                if (labelSix != null) {
                                                    // The order of these nested checks decides which id
                                                    // is named when several are absent. If both labelTwo
                                                    // and labelSeven are missing, the message names
                                                    // labelTwo's id because its check comes first and
                                                    // throws.
                                                    final int id11 = 2131298193;
                                                    TextView labelSeven = (TextView) ViewBindings.findChildViewById(view, id11);
                                                    if (labelSeven != null) {
                                                        // Reached only when all twelve lookups are non-null;
                                                        // view is cast here, so a root that is not a
                                                        // ConstraintLayout fails with ClassCastException at
                                                        // this point.
                                                        return new CircleAvatarBinding((ConstraintLayout) view, avatarPrimary, avatarSwitcher, avatarSecondary, labelOne, labelTwo, labelThree, avatarFour, avatarFive, labelFour, labelFive, labelSix, labelSeven);
                                                    } else {
                                                        // getResourceName turns the numeric id back into its
                                                        // package:type/entry name so the message shows a
                                                        // readable id; each else branch below does the same
                                                        // for its own id.
                                                        String resourceName = view.getResources().getResourceName(id11);
                                                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                                    }
                                                } else {
                                                    String resourceName = view.getResources().getResourceName(id10);
                                                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                                }
                                            } else {
                                                String resourceName = view.getResources().getResourceName(id9);
                                                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                            }
                                        } else {
                                            String resourceName = view.getResources().getResourceName(id8);
                                            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                        }
                                    } else {
                                        String resourceName = view.getResources().getResourceName(id7);
                                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                    }
                                } else {
                                    String resourceName = view.getResources().getResourceName(id6);
                                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                }
                            } else {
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
     * Inflates with no parent, so the root receives no layout params from a container and is not
     * attached anywhere.
     */
    public static CircleAvatarBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * parentView may be null only when attachToParent is false; when it is true, addView is called
     * on parentView.
     */
    public static CircleAvatarBinding inflate(final LayoutInflater layoutInflater, final ViewGroup parentView,
            final boolean attachToParent) {
        // false is passed even when attaching, so the inflater returns the layout root itself
        // while still using parentView to build its layout params. Passing true would make inflate
        // return parentView, and bind would then search the wrong tree.
        final View view = layoutInflater.inflate(2131492894, parentView, false);
        if (attachToParent) {
            // Attaching is done by hand before bind runs, so bind sees the same subtree either
            // way. If bind then throws, the view stays added to parentView.
            parentView.addView(view);
        }

        // Any missing child makes this call throw, and the caller gets no binding.
        return CircleAvatarBinding.bind(view);
    }

    /**
     * Narrows the ViewBinding return type to ConstraintLayout, so callers can use it as one
     * without a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
