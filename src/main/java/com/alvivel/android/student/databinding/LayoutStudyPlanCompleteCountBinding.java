/*
 * Binds the plan-count and task-count text views of a layout whose root is a LinearLayout. Either
 * inflate overload creates the layout and hands its root to bind, which finds both children, casts
 * the root and throws if either child is missing. getRoot then returns that same LinearLayout.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.student.R;

public final class LayoutStudyPlanCompleteCountBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvPlanCount;

    @NonNull
    public final TextView tvTaskCount;

    private LayoutStudyPlanCompleteCountBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPlanCount, @NonNull TextView tvTaskCount) {
        this.rootView = rootView;
        this.tvPlanCount = tvPlanCount;
        this.tvTaskCount = tvTaskCount;
    }

    @NonNull
    public static LayoutStudyPlanCompleteCountBinding bind(@NonNull View view) {
        // Lookups run plan count first, then task count, with id updated before each so the
        // exception reports the first ID not found.
        int id = R.id.tv_plan_count;
        TextView tvPlanCount = (TextView) ViewBindings.findChildViewById(view, R.id.tv_plan_count);
        if (tvPlanCount != null) {
            id = R.id.tv_task_count;
            TextView tvTaskCount = (TextView) ViewBindings.findChildViewById(view, R.id.tv_task_count);
            if (tvTaskCount != null) {
                return new LayoutStudyPlanCompleteCountBinding((LinearLayout) view, tvPlanCount, tvTaskCount);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static LayoutStudyPlanCompleteCountBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Uses no parent and no attaching, so the returned root is detached until the caller adds
        // it somewhere.
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutStudyPlanCompleteCountBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing false lets the parent supply layout parameters without attaching. Attaching
        // happens only on request, through addView, and bind runs either way.
        View root = layoutInflater.inflate(R.layout.layout_study_plan_complete_count, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
