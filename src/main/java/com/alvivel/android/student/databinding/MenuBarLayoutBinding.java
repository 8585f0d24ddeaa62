/*
 * Binds a menu bar tab layout: a FrameLayout root with one tab_text TextView inside it. The
 * inflate overloads create the layout and hand the root to bind, which returns a binding exposing
 * the text and the root, or throws when tab_text is absent.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.student.R;

public final class MenuBarLayoutBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView tabText;

    private MenuBarLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView tabText) {
        this.rootView = rootView;
        this.tabText = tabText;
    }

    @NonNull
    public static MenuBarLayoutBinding bind(@NonNull View view) {
        // The search covers views below the root, so a root that is itself tab_text does not
        // satisfy it.
        TextView tabText = (TextView) ViewBindings.findChildViewById(view, R.id.tab_text);
        if (tabText != null) {
            // The cast requires the root to be a FrameLayout, matching the type getRoot returns.
            return new MenuBarLayoutBinding((FrameLayout) view, tabText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tab_text)));
    }

    @NonNull
    public static MenuBarLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static MenuBarLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.menu_bar_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
