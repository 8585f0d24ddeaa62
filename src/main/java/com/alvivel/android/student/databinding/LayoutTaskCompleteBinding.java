/*
 * Binds the task completion layout, whose root is a RelativeLayout holding a close image, a
 * completion count text and a see-knowledge text. The inflate overloads build the view and pass it
 * to bind. bind looks up the three children in order and either builds the binding or throws
 * naming the missing ID.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.student.R;

public final class LayoutTaskCompleteBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvCompleteCount;

    @NonNull
    public final TextView tvSeeKnowledge;

    private LayoutTaskCompleteBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose, @NonNull TextView tvCompleteCount, @NonNull TextView tvSeeKnowledge) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvCompleteCount = tvCompleteCount;
        this.tvSeeKnowledge = tvSeeKnowledge;
    }

    @NonNull
    public static LayoutTaskCompleteBinding bind(@NonNull View view) {
        // id tracks the lookup in progress. If iv_close and tv_complete_count are found but
        // tv_see_knowledge is not, id equals tv_see_knowledge when the exception is built.
        int id = R.id.iv_close;
        ImageView ivClose = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_close);
        if (ivClose != null) {
            id = R.id.tv_complete_count;
            TextView tvCompleteCount = (TextView) ViewBindings.findChildViewById(view, R.id.tv_complete_count);
            if (tvCompleteCount != null) {
                id = R.id.tv_see_knowledge;
                TextView tvSeeKnowledge = (TextView) ViewBindings.findChildViewById(view, R.id.tv_see_knowledge);
                if (tvSeeKnowledge != null) {
                    // The root is cast to RelativeLayout, so binding a view of another root type
                    // fails with ClassCastException even when all three children exist.
                    return new LayoutTaskCompleteBinding((RelativeLayout) view, ivClose, tvCompleteCount, tvSeeKnowledge);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static LayoutTaskCompleteBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutTaskCompleteBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.layout_task_complete, viewGroup, false);
        // Attaching is left to addView rather than the inflater, so the root is added only when
        // attachToParent is true.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
