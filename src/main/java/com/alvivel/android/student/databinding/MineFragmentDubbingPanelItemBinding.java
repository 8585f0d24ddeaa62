/*
 * Binds one dubbing panel item, a ConstraintLayout with a dubbing_item image and a dubbing_meta
 * text. The inflate overloads create the item, optionally add it to a parent and bind it. bind
 * finds both children or throws naming the missing one.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.student.R;

public final class MineFragmentDubbingPanelItemBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView dubbingItem;

    @NonNull
    public final TextView dubbingMeta;

    private MineFragmentDubbingPanelItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView dubbingItem, @NonNull TextView dubbingMeta) {
        this.rootView = rootView;
        this.dubbingItem = dubbingItem;
        this.dubbingMeta = dubbingMeta;
    }

    @NonNull
    public static MineFragmentDubbingPanelItemBinding bind(@NonNull View view) {
        // The image is checked first and the text second, with id following along. So an item
        // missing both reports dubbing_item, the first one checked.
        int id = R.id.dubbing_item;
        ImageView dubbingItem = (ImageView) ViewBindings.findChildViewById(view, R.id.dubbing_item);
        if (dubbingItem != null) {
            id = R.id.dubbing_meta;
            TextView dubbingMeta = (TextView) ViewBindings.findChildViewById(view, R.id.dubbing_meta);
            if (dubbingMeta != null) {
                // Even with both children present, binding fails with ClassCastException if the
                // root is not a ConstraintLayout.
                return new MineFragmentDubbingPanelItemBinding((ConstraintLayout) view, dubbingItem, dubbingMeta);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static MineFragmentDubbingPanelItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent the root gets no parent layout parameters, and the caller adds it to a
        // container later.
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static MineFragmentDubbingPanelItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.mine_fragment_dubbing_panel_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
