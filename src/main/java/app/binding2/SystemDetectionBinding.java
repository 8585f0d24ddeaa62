/*
 * Gives typed access to the descendants of a layout rooted in a NestedScrollView: nineteen
 * SystemDetectionItem views, a ProgressBar, a nested block exposed through RelativeTextBinding,
 * and two TextViews. bind resolves twenty-three ids one after another in a single chain of nested
 * null checks. The nested block is found as a plain View and handed to RelativeTextBinding.bind,
 * so its own two children must be present as well. The first id that cannot be found throws a
 * NullPointerException naming it. inflate builds the tree from a layout resource and defers to
 * bind.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.alvivel.android.student.feedback.view.SystemDetectionItem;

public final class SystemDetectionBinding implements ViewBinding {
    /**
     * The view given to bind, cast to NestedScrollView; getRoot returns it.
     */
    private final NestedScrollView rootLayout;

    /**
     * Field numbers run one ahead of bind's local names: this field holds the view bind stored in
     * its unsuffixed local detectionItem, the first id looked up.
     */
    public final SystemDetectionItem detectionItem1;

    /**
     * Holds bind's local detectionItem1, the second lookup; each later field detectionItemN
     * likewise holds local detectionItem(N-1).
     */
    public final SystemDetectionItem detectionItem2;

    public final SystemDetectionItem detectionItem3;

    public final SystemDetectionItem detectionItem4;

    public final SystemDetectionItem detectionItem5;

    public final SystemDetectionItem detectionItem6;

    public final SystemDetectionItem detectionItem7;

    public final SystemDetectionItem detectionItem8;

    public final SystemDetectionItem detectionItem9;

    /**
     * Holds local detectionItem9, the tenth item lookup.
     */
    public final SystemDetectionItem detectionItem10;

    public final SystemDetectionItem detectionItem11;

    public final SystemDetectionItem detectionItem12;

    public final SystemDetectionItem detectionItem13;

    public final SystemDetectionItem detectionItem14;

    public final SystemDetectionItem detectionItem15;

    public final SystemDetectionItem detectionItem16;

    public final SystemDetectionItem detectionItem17;

    public final SystemDetectionItem detectionItem18;

    /**
     * Holds local detectionItem18, the nineteenth and last item lookup.
     */
    public final SystemDetectionItem detectionItem19;

    /**
     * Resolved after all nineteen items, so a missing item is reported before a missing progress
     * bar.
     */
    public final ProgressBar progressBar;

    /**
     * A binding, not a View: its root, a RelativeLayout, is reached through
     * summaryBlock.getRoot(), and its two TextViews through its own fields.
     */
    public final RelativeTextBinding summaryBlock;

    /**
     * Resolved only after the nested summary binding has been built.
     */
    public final TextView primaryText;

    /**
     * The last id bind checks.
     */
    public final TextView secondaryText;

    /**
     * Parameters are named detectionItem, detectionItem1 through detectionItem18, and they fill
     * fields detectionItem1 through detectionItem19. The argument list in bind is purely
     * positional, so adding or moving an item must keep this one-step shift in line in the
     * parameters, the assignments and the call.
     */
    private SystemDetectionBinding(final NestedScrollView rootLayout,
            final SystemDetectionItem detectionItem,
            final SystemDetectionItem detectionItem1,
            final SystemDetectionItem detectionItem2,
            final SystemDetectionItem detectionItem3,
            final SystemDetectionItem detectionItem4,
            final SystemDetectionItem detectionItem5,
            final SystemDetectionItem detectionItem6,
            final SystemDetectionItem detectionItem7,
            final SystemDetectionItem detectionItem8,
            final SystemDetectionItem detectionItem9,
            final SystemDetectionItem detectionItem10,
            final SystemDetectionItem detectionItem11,
            final SystemDetectionItem detectionItem12,
            final SystemDetectionItem detectionItem13,
            final SystemDetectionItem detectionItem14,
            final SystemDetectionItem detectionItem15,
            final SystemDetectionItem detectionItem16,
            final SystemDetectionItem detectionItem17,
            final SystemDetectionItem detectionItem18,
            final ProgressBar progressBar,
            final RelativeTextBinding summaryBlock,
            final TextView primaryText,
            final TextView secondaryText) {
        this.rootLayout = rootLayout;
        // The unsuffixed parameter fills the field with suffix 1; the shift by one starts here.
        this.detectionItem1 = detectionItem;
        this.detectionItem2 = detectionItem1;
        this.detectionItem3 = detectionItem2;
        this.detectionItem4 = detectionItem3;
        this.detectionItem5 = detectionItem4;
        this.detectionItem6 = detectionItem5;
        this.detectionItem7 = detectionItem6;
        this.detectionItem8 = detectionItem7;
        this.detectionItem9 = detectionItem8;
        this.detectionItem10 = detectionItem9;
        this.detectionItem11 = detectionItem10;
        this.detectionItem12 = detectionItem11;
        this.detectionItem13 = detectionItem12;
        this.detectionItem14 = detectionItem13;
        this.detectionItem15 = detectionItem14;
        this.detectionItem16 = detectionItem15;
        this.detectionItem17 = detectionItem16;
        this.detectionItem18 = detectionItem17;
        // The final item parameter, detectionItem18, goes into field detectionItem19.
        this.detectionItem19 = detectionItem18;
        this.progressBar = progressBar;
        // Stores the binding object built in bind, not the raw view found under its id.
        this.summaryBlock = summaryBlock;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    /**
     * Order: the nineteen items, then progressBar, then the summary block and its nested bind,
     * then primaryText and secondaryText. The root is cast to NestedScrollView only in the final
     * constructor call.
     */
    public static SystemDetectionBinding bind(final View view) {
        final int id = 2131297066;
        // findChildViewById searches below view, not view itself, and yields null for an absent
        // id; each null check in this chain maps to its own else branch at the same depth.
        SystemDetectionItem detectionItem = (SystemDetectionItem) ViewBindings.findChildViewById(view, id);
        if (detectionItem != null) {
            final int id1 = 2131297068;
            SystemDetectionItem detectionItem1 = (SystemDetectionItem) ViewBindings.findChildViewById(view, id1);
            if (detectionItem1 != null) {
                final int id2 = 2131297069;
                SystemDetectionItem detectionItem2 = (SystemDetectionItem) ViewBindings.findChildViewById(view, id2);
                if (detectionItem2 != null) {
                    final int id3 = 2131297070;
                    SystemDetectionItem detectionItem3 = (SystemDetectionItem) ViewBindings.findChildViewById(view, id3);
                    if (detectionItem3 != null) {
                        final int id4 = 2131297071;
                        SystemDetectionItem detectionItem4 = (SystemDetectionItem) ViewBindings.findChildViewById(view, id4);
                        if (detectionItem4 != null) {
                            final int id5 = 2131297072;
                            SystemDetectionItem detectionItem5 = (SystemDetectionItem) ViewBindings.findChildViewById(view, id5);
                            if (detectionItem5 != null) {
                                final int id6 = 2131297074;
                                SystemDetectionItem detectionItem6 = (SystemDetectionItem) ViewBindings.findChildViewById(view, id6);
                                if (detectionItem6 != null) {
                                    final int id7 = 2131297075;
                                    SystemDetectionItem detectionItem7 = (SystemDetectionItem) ViewBindings.findChildViewById(view, id7);
                                    if (detectionItem7 != null) {
                                        final int id8 = 2131297077;
                                        SystemDetectionItem detectionItem8 = (SystemDetectionItem) ViewBindings.findChildViewById(view, id8);
                                        if (detectionItem8 != null) {
                                            final int id9 = 2131297092;
                                            SystemDetectionItem detectionItem9 = (SystemDetectionItem) ViewBindings.findChildViewById(view, id9);
                                            if (detectionItem9 != null) {
                                                final int id10 = 2131297093;
                                                SystemDetectionItem detectionItem10 = (SystemDetectionItem) ViewBindings.findChildViewById(view, id10);
                                                if (detectionItem10 != null) {
                                                    final int id11 = 2131297094;
                                                    SystemDetectionItem detectionItem11 = (SystemDetectionItem) ViewBindings.findChildViewById(view, id11);
                                                    if (detectionItem11 != null) {
                                                        final int id12 = 2131297095;
                                                        SystemDetectionItem detectionItem12 = (SystemDetectionItem) ViewBindings.findChildViewById(view, id12);
                                                        if (detectionItem12 != null) {
                                                            final int id13 = 2131297096;
                                                            SystemDetectionItem detectionItem13 = (SystemDetectionItem) ViewBindings.findChildViewById(view, id13);
                                                            if (detectionItem13 != null) {
                                                                final int id14 = 2131297097;
                                                                SystemDetectionItem detectionItem14 = (SystemDetectionItem) ViewBindings.findChildViewById(view, id14);
                                                                if (detectionItem14 != null) {
                                                                    final int id15 = 2131297098;
                                                                    SystemDetectionItem detectionItem15 = (SystemDetectionItem) ViewBindings.findChildViewById(view, id15);
                                                                    if (detectionItem15 != null) {
                                                                        final int id16 = 2131297102;
                                                                        SystemDetectionItem detectionItem16 = (SystemDetectionItem) ViewBindings.findChildViewById(view, id16);
                                                                        if (detectionItem16 != null) {
                                                                            final int id17 = 2131297103;
                                                                            SystemDetectionItem detectionItem17 = (SystemDetectionItem) ViewBindings.findChildViewById(view, id17);
                                                                            if (detectionItem17 != null) {
                                                                                final int id18 = 2131297104;
                                                                                SystemDetectionItem detectionItem18 = (SystemDetectionItem) ViewBindings.findChildViewById(view, id18);
                                                                                if (detectionItem18 != null) {
                                                                                    final int id19 = 2131297671;
                                                                                    // A view under this id that is not a ProgressBar
                                                                                    // fails the cast with ClassCastException.
                                                                                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id19);
                                                                                    if (progressBar != null) {
                                                                                        final int id20 = 2131298033;
                                                                                        // Kept as a plain View with no cast, since it is
                                                                                        // only handed to RelativeTextBinding.bind.
                                                                                        View _summaryBlock = ViewBindings.findChildViewById(view, id20);
                                                                                        if (_summaryBlock != null) {
                                                                                            // RelativeTextBinding.bind casts this view to
                                                                                            // RelativeLayout and looks up its two TextViews
                                                                                            // inside it alone. A NullPointerException or
                                                                                            // ClassCastException from that call leaves this
                                                                                            // method unchanged, before primaryText is even
                                                                                            // checked.
                                                                                            RelativeTextBinding summaryBlock = RelativeTextBinding.bind(_summaryBlock);
                                                                                            final int id21 = 2131298268;
                                                                                            // The twenty-second lookup, run only after the
                                                                                            // nested binding has been built.
                                                                                            TextView primaryText = (TextView) ViewBindings.findChildViewById(view, id21);
                                                                                            if (primaryText != null) {
                                                                                                final int id22 = 2131298269;
                                                                                                TextView secondaryText = (TextView) ViewBindings.findChildViewById(view, id22);
                                                                                                if (secondaryText != null) {
                                                                                                    // Arguments go in the constructor's positional
                                                                                                    // order, so local detectionItemK lands in field
                                                                                                    // detectionItem(K+1); view becomes the
                                                                                                    // NestedScrollView root here.
                                                                                                    return new SystemDetectionBinding((NestedScrollView) view, detectionItem, detectionItem1, detectionItem2, detectionItem3, detectionItem4, detectionItem5, detectionItem6, detectionItem7, detectionItem8, detectionItem9, detectionItem10, detectionItem11, detectionItem12, detectionItem13, detectionItem14, detectionItem15, detectionItem16, detectionItem17, detectionItem18, progressBar, summaryBlock, primaryText, secondaryText);
                                                                                                } else {
                                                                                                    // Names the missing id by its resource name; each
                                                                                                    // outer else branch below does the same for the id
                                                                                                    // checked at its depth.
                                                                                                    String resourceName = view.getResources().getResourceName(id22);
                                                                                                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                                                                                }
                                                                                            } else {
                                                                                                String resourceName = view.getResources().getResourceName(id21);
                                                                                                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                                                                            }
                                                                                        } else {
                                                                                            // Covers only the summary block's own id being
                                                                                            // absent; missing children inside the block throw
                                                                                            // from RelativeTextBinding.bind instead, naming that
                                                                                            // class's ids.
                                                                                            String resourceName = view.getResources().getResourceName(id20);
                                                                                            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                                                                        }
                                                                                    } else {
                                                                                        String resourceName = view.getResources().getResourceName(id19);
                                                                                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                                                                    }
                                                                                } else {
                                                                                    String resourceName = view.getResources().getResourceName(id18);
                                                                                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                                                                }
                                                                            } else {
                                                                                String resourceName = view.getResources().getResourceName(id17);
                                                                                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                                                            }
                                                                        } else {
                                                                            String resourceName = view.getResources().getResourceName(id16);
                                                                            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                                                        }
                                                                    } else {
                                                                        String resourceName = view.getResources().getResourceName(id15);
                                                                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                                                    }
                                                                } else {
                                                                    String resourceName = view.getResources().getResourceName(id14);
                                                                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                                                }
                                                            } else {
                                                                String resourceName = view.getResources().getResourceName(id13);
                                                                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                                            }
                                                        } else {
                                                            String resourceName = view.getResources().getResourceName(id12);
                                                            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                                        }
                                                    } else {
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
     * No parent, so no container layout params and no attachment.
     */
    public static SystemDetectionBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When attachToParent is true, parentView must be non-null for addView.
     */
    public static SystemDetectionBinding inflate(final LayoutInflater layoutInflater, final ViewGroup parentView,
            final boolean attachToParent) {
        // attachToRoot false makes inflate return the NestedScrollView root itself for bind to
        // search and cast.
        final View view = layoutInflater.inflate(2131493009, parentView, false);
        if (attachToParent) {
            // Attached before bind; an exception from bind leaves the view in parentView.
            parentView.addView(view);
        }

        // Throws unless all twenty-three ids resolve and the nested summary binding also succeeds.
        return SystemDetectionBinding.bind(view);
    }

    /**
     * Narrows the return type to NestedScrollView.
     */
    @Override
    public NestedScrollView getRoot() {
        return rootLayout;
    }
}
