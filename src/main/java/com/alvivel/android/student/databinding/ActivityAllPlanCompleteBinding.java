/*
 * Binds the activity_all_plan_complete layout, a FrameLayout root wrapping a single
 * PlanCompleteView. Either inflate overload or a direct bind call yields a binding whose
 * planCompleteView is never null. If that view is absent, bind throws a NullPointerException
 * naming plan_complete_view.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.student.R;
import com.alvivel.android.student.studyplan.view.PlanCompleteView;

public final class ActivityAllPlanCompleteBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final PlanCompleteView planCompleteView;

    private ActivityAllPlanCompleteBinding(@NonNull FrameLayout rootView,
        @NonNull PlanCompleteView planCompleteView) {
        this.rootView = rootView;
        this.planCompleteView = planCompleteView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAllPlanCompleteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAllPlanCompleteBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // With a null parent, as in the one-argument inflate, the inflater ignores the root's
        // layout_ attributes. attachToParent true needs a non-null parent, or addView throws.
        View root = inflater.inflate(R.layout.activity_all_plan_complete, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAllPlanCompleteBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // There is only one lookup, but it keeps the same break-to-error shape. On failure id
        // still equals R.id.plan_complete_view, which the message uses.
        missingId: {
            id = R.id.plan_complete_view;
            PlanCompleteView planCompleteView = ViewBindings.findChildViewById(rootView, id);
            if (planCompleteView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root passed to bind is not a FrameLayout.
            return new ActivityAllPlanCompleteBinding((FrameLayout) rootView, planCompleteView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
