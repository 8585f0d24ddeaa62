/*
 * Binds the dubbing panel layout: a ConstraintLayout holding a FlexboxLayout of content, a find
 * button, a more text, a ViewSwitcher and a title. bind finds the five children in order and
 * throws on the first absent one. The panel itself is the root, so the binding exposes the same
 * ConstraintLayout twice, as rootView and as mineFragmentDubbingPanel. The inflate overloads
 * create the panel and pass it through bind.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.student.R;
import com.google.android.flexbox.FlexboxLayout;

public final class MineFragmentDubbingPanelBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FlexboxLayout dubbingPanelContent;

    @NonNull
    public final Button dubbingPanelFind;

    @NonNull
    public final TextView dubbingPanelMore;

    @NonNull
    public final ViewSwitcher dubbingPanelSwitcher;

    @NonNull
    public final TextView dubbingPanelTitle;

    /**
     * Refers to the same object as rootView, so changes made through one are seen through the
     * other.
     */
    @NonNull
    public final ConstraintLayout mineFragmentDubbingPanel;

    private MineFragmentDubbingPanelBinding(@NonNull ConstraintLayout rootView, @NonNull FlexboxLayout dubbingPanelContent, @NonNull Button dubbingPanelFind, @NonNull TextView dubbingPanelMore, @NonNull ViewSwitcher dubbingPanelSwitcher, @NonNull TextView dubbingPanelTitle, @NonNull ConstraintLayout mineFragmentDubbingPanel) {
        this.rootView = rootView;
        this.dubbingPanelContent = dubbingPanelContent;
        this.dubbingPanelFind = dubbingPanelFind;
        this.dubbingPanelMore = dubbingPanelMore;
        this.dubbingPanelSwitcher = dubbingPanelSwitcher;
        this.dubbingPanelTitle = dubbingPanelTitle;
        this.mineFragmentDubbingPanel = mineFragmentDubbingPanel;
    }

    @NonNull
    public static MineFragmentDubbingPanelBinding bind(@NonNull View view) {
        // As in the other lookups, id is set before each search. A panel lacking
        // dubbing_panel_switcher but having the three views before it fails with a message naming
        // dubbing_panel_switcher.
        int id = R.id.dubbing_panel_content;
        FlexboxLayout dubbingPanelContent = (FlexboxLayout) ViewBindings.findChildViewById(view, R.id.dubbing_panel_content);
        if (dubbingPanelContent != null) {
            id = R.id.dubbing_panel_find;
            Button dubbingPanelFind = (Button) ViewBindings.findChildViewById(view, R.id.dubbing_panel_find);
            if (dubbingPanelFind != null) {
                id = R.id.dubbing_panel_more;
                TextView dubbingPanelMore = (TextView) ViewBindings.findChildViewById(view, R.id.dubbing_panel_more);
                if (dubbingPanelMore != null) {
                    id = R.id.dubbing_panel_switcher;
                    // A view with this ID that is not a ViewSwitcher triggers ClassCastException
                    // rather than the missing-view exception.
                    ViewSwitcher dubbingPanelSwitcher = (ViewSwitcher) ViewBindings.findChildViewById(view, R.id.dubbing_panel_switcher);
                    if (dubbingPanelSwitcher != null) {
                        id = R.id.dubbing_panel_title;
                        TextView dubbingPanelTitle = (TextView) ViewBindings.findChildViewById(view, R.id.dubbing_panel_title);
                        if (dubbingPanelTitle != null) {
                            // The root view is also the panel view itself
                            ConstraintLayout mineFragmentDubbingPanel = (ConstraintLayout) view;
                            // ViewBindings.findChildViewById searches only below the given view,
                            // so the panel's own ID could not be found that way and the root is
                            // reused directly. The cast above throws ClassCastException if that
                            // root is not a ConstraintLayout.
                            return new MineFragmentDubbingPanelBinding(mineFragmentDubbingPanel, dubbingPanelContent, dubbingPanelFind, dubbingPanelMore, dubbingPanelSwitcher, dubbingPanelTitle, mineFragmentDubbingPanel);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static MineFragmentDubbingPanelBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static MineFragmentDubbingPanelBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent only provides layout parameters here; the panel is added to it afterwards
        // only if attachToParent is true.
        View root = layoutInflater.inflate(R.layout.mine_fragment_dubbing_panel, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
