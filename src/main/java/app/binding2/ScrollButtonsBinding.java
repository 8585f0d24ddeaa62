/*
 * Binds six views inside a ScrollView root: two Buttons, a TextView, two FrameLayouts and an
 * ImageView. The inflate overloads create the tree from a layout resource and defer to bind. bind
 * resolves the ids in a fixed order and throws a NullPointerException naming the first missing
 * one. It casts the root only after every child is found, so a returned binding has no null
 * fields.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ScrollButtonsBinding implements ViewBinding {
    /**
     * The bound root, cast to ScrollView; getRoot returns it.
     */
    private final ScrollView rootLayout;

    /**
     * First id checked, so its absence is reported before any other.
     */
    public final Button firstButton;

    public final Button secondButton;

    public final TextView messageText;

    /**
     * A FrameLayout found by id; the cast requires that class or a subclass.
     */
    public final FrameLayout leftFrame;

    /**
     * Resolved right after leftFrame; both ids must name FrameLayouts.
     */
    public final FrameLayout rightFrame;

    /**
     * The last lookup before the root cast.
     */
    public final ImageView imageView;

    /**
     * Private; bind supplies the six children in field order.
     */
    private ScrollButtonsBinding(final ScrollView rootLayout,
            final Button firstButton,
            final Button secondButton, final TextView messageText,
            final FrameLayout leftFrame,
            final FrameLayout rightFrame,
            final ImageView imageView) {
        this.rootLayout = rootLayout;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.messageText = messageText;
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
        this.imageView = imageView;
    }

    /**
     * findChildViewById descends through the root's children with findViewById, so views nested
     * below the ScrollView's child are found.
     */
    public static ScrollButtonsBinding bind(final View view) {
        final int id = 2131296516;
        Button firstButton = (Button) ViewBindings.findChildViewById(view, id);
        if (firstButton != null) {
            final int id1 = 2131296526;
            Button secondButton = (Button) ViewBindings.findChildViewById(view, id1);
            if (secondButton != null) {
                final int id2 = 2131296853;
                TextView messageText = (TextView) ViewBindings.findChildViewById(view, id2);
                if (messageText != null) {
                    final int id3 = 2131297218;
                    FrameLayout leftFrame = (FrameLayout) ViewBindings.findChildViewById(view, id3);
                    if (leftFrame != null) {
                        final int id4 = 2131297220;
                        FrameLayout rightFrame = (FrameLayout) ViewBindings.findChildViewById(view, id4);
                        if (rightFrame != null) {
                            final int id5 = 2131298480;
                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id5);
                            if (imageView != null) {
                                // view is cast to ScrollView only here, after all six lookups
                                // succeed.
                                return new ScrollButtonsBinding((ScrollView) view, firstButton, secondButton, messageText, leftFrame, rightFrame, imageView);
                            } else {
                                // The message uses the resource name of the missing id; the outer
                                // else branches do likewise for earlier ids.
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
     * Inflates with a null parent and no attachment.
     */
    public static ScrollButtonsBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parentView.
     */
    public static ScrollButtonsBinding inflate(final LayoutInflater layoutInflater, final ViewGroup parentView,
            final boolean attachToParent) {
        // Passes false so the inflater returns the ScrollView root for bind, while parentView, if
        // given, still shapes its layout params.
        final View view = layoutInflater.inflate(2131492892, parentView, false);
        if (attachToParent) {
            // Added before bind, so a failing bind leaves the view inside parentView.
            parentView.addView(view);
        }

        // Throws if any required id is absent from the inflated tree.
        return ScrollButtonsBinding.bind(view);
    }

    /**
     * Narrows the return type to ScrollView.
     */
    @Override
    public ScrollView getRoot() {
        return rootLayout;
    }
}
