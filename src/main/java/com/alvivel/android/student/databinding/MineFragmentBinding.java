/*
 * Binds the mine screen layout, a ConstraintLayout root containing a pull-to-refresh
 * PtrClassicLayout, a NestedScrollView and a content container. It also holds a floating title bar
 * with its own background, a status bar view, a background image, message, scan and setting icons,
 * and a message dot. bind looks up all eleven children in a fixed order, stopping at the first one
 * missing and reporting its resource name. The inflate overloads build the layout and route its
 * root through bind, so every binding returned has all eleven references set.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.library.view.PtrClassicLayout;
import com.alvivel.android.student.R;

public final class MineFragmentBinding implements ViewBinding {

    /**
     * The ConstraintLayout passed to bind; getRoot returns it with that type, so callers need no
     * cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView bgBlue2;

    @NonNull
    public final ImageView message;

    @NonNull
    public final TextView messageDot;

    @NonNull
    public final LinearLayout mineContentContainer;

    @NonNull
    public final ConstraintLayout mineFloatTitle;

    /**
     * Typed as plain View, as is mineStatusBar, so bind looks it up without any cast and any view
     * type with this ID is accepted.
     */
    @NonNull
    public final View mineFloatTitleBg;

    @NonNull
    public final PtrClassicLayout mineRefresh;

    @NonNull
    public final NestedScrollView mineScroll;

    @NonNull
    public final View mineStatusBar;

    @NonNull
    public final ImageView scan;

    @NonNull
    public final ImageView setting;

    private MineFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgBlue2, @NonNull ImageView message, @NonNull TextView messageDot, @NonNull LinearLayout mineContentContainer, @NonNull ConstraintLayout mineFloatTitle, @NonNull View mineFloatTitleBg, @NonNull PtrClassicLayout mineRefresh, @NonNull NestedScrollView mineScroll, @NonNull View mineStatusBar, @NonNull ImageView scan, @NonNull ImageView setting) {
        this.rootView = rootView;
        this.bgBlue2 = bgBlue2;
        this.message = message;
        this.messageDot = messageDot;
        this.mineContentContainer = mineContentContainer;
        this.mineFloatTitle = mineFloatTitle;
        this.mineFloatTitleBg = mineFloatTitleBg;
        this.mineRefresh = mineRefresh;
        this.mineScroll = mineScroll;
        this.mineStatusBar = mineStatusBar;
        this.scan = scan;
        this.setting = setting;
    }

    @NonNull
    public static MineFragmentBinding bind(@NonNull View view) {
        // Eleven nested checks run from bg_blue_2 to setting, and before each lookup id is set to
        // the ID about to be searched, so the shared throw at the end names the first absent view.
        // For example, if the first five are present but mine_float_title_bg is not, id holds
        // mine_float_title_bg and the last five lookups never run.
        int id = R.id.bg_blue_2;
        ImageView bgBlue2 = (ImageView) ViewBindings.findChildViewById(view, R.id.bg_blue_2);
        if (bgBlue2 != null) {
            id = R.id.message;
            ImageView message = (ImageView) ViewBindings.findChildViewById(view, R.id.message);
            if (message != null) {
                id = R.id.message_dot;
                TextView messageDot = (TextView) ViewBindings.findChildViewById(view, R.id.message_dot);
                if (messageDot != null) {
                    id = R.id.mine_content_container;
                    LinearLayout mineContentContainer = (LinearLayout) ViewBindings.findChildViewById(view, R.id.mine_content_container);
                    if (mineContentContainer != null) {
                        id = R.id.mine_float_title;
                        ConstraintLayout mineFloatTitle = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.mine_float_title);
                        if (mineFloatTitle != null) {
                            id = R.id.mine_float_title_bg;
                            View mineFloatTitleBg = ViewBindings.findChildViewById(view, R.id.mine_float_title_bg);
                            if (mineFloatTitleBg != null) {
                                id = R.id.mine_refresh;
                                // The cast to PtrClassicLayout throws ClassCastException if the
                                // view with this ID is of another type, before any later lookup
                                // runs.
                                PtrClassicLayout mineRefresh = (PtrClassicLayout) ViewBindings.findChildViewById(view, R.id.mine_refresh);
                                if (mineRefresh != null) {
                                    id = R.id.mine_scroll;
                                    NestedScrollView mineScroll = (NestedScrollView) ViewBindings.findChildViewById(view, R.id.mine_scroll);
                                    if (mineScroll != null) {
                                        id = R.id.mine_status_bar;
                                        View mineStatusBar = ViewBindings.findChildViewById(view, R.id.mine_status_bar);
                                        if (mineStatusBar != null) {
                                            id = R.id.scan;
                                            ImageView scan = (ImageView) ViewBindings.findChildViewById(view, R.id.scan);
                                            if (scan != null) {
                                                id = R.id.setting;
                                                ImageView setting = (ImageView) ViewBindings.findChildViewById(view, R.id.setting);
                                                if (setting != null) {
                                                    // Reached only when all eleven lookups succeed. The
                                                    // root is cast to ConstraintLayout here, so a root
                                                    // of another type fails even with every child
                                                    // present.
                                                    return new MineFragmentBinding((ConstraintLayout) view, bgBlue2, message, messageDot, mineContentContainer, mineFloatTitle, mineFloatTitleBg, mineRefresh, mineScroll, mineStatusBar, scan, setting);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the int ID into its package:type/entry name, giving a readable
        // message instead of a number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static MineFragmentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passes no parent and false, so the layout is inflated without parent layout parameters
        // and returned detached.
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static MineFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attachToRoot false and then calling addView keeps both paths returning
        // the layout's own root rather than the parent.
        View root = layoutInflater.inflate(R.layout.mine_fragment, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
