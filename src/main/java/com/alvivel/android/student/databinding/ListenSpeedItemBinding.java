/*
 * Binds a listen-speed row whose ConstraintLayout root holds a pick mark image and a speed
 * description text. bind locates pick_mark, then speed_desc, beneath the root and builds the
 * binding only when both exist. The inflate overloads create the row, optionally add it to a
 * parent, and then bind it.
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

public final class ListenSpeedItemBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView pickMark;

    @NonNull
    public final TextView speedDesc;

    private ListenSpeedItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView pickMark, @NonNull TextView speedDesc) {
        this.rootView = rootView;
        this.pickMark = pickMark;
        this.speedDesc = speedDesc;
    }

    @NonNull
    public static ListenSpeedItemBinding bind(@NonNull View view) {
        // Holding the current ID in id lets the single throw at the end report whichever view was
        // missing. With pick_mark absent, the message names pick_mark and speed_desc is not
        // searched.
        int id = R.id.pick_mark;
        ImageView pickMark = (ImageView) ViewBindings.findChildViewById(view, R.id.pick_mark);
        if (pickMark != null) {
            id = R.id.speed_desc;
            TextView speedDesc = (TextView) ViewBindings.findChildViewById(view, R.id.speed_desc);
            if (speedDesc != null) {
                return new ListenSpeedItemBinding((ConstraintLayout) view, pickMark, speedDesc);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ListenSpeedItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ListenSpeedItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is given only for layout parameters; attaching is done separately below.
        View root = layoutInflater.inflate(R.layout.listen_speed_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
