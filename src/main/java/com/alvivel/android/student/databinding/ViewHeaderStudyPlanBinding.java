/*
 * Binds the view_header_study_plan layout (an image, a progress bar and two text views) by
 * inflating it straight into a required parent. The parent then serves as the binding's root. bind
 * looks up all four children under it, throws if any is absent, and otherwise holds them as typed
 * fields.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alvivel.android.student.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewHeaderStudyPlanBinding implements ViewBinding {
    /**
     * Plain View, since it is whatever parent the caller passed to inflate, or the view given to
     * bind.
     */
    private final View rootView;

    public final ImageView ivStudyPlan;

    public final ProgressBar progressBar;

    public final TextView tvPlanName;

    public final TextView tvStudyPlan;

    private ViewHeaderStudyPlanBinding(final View rootView, final ImageView ivStudyPlan,
                                     final ProgressBar progressBar, final TextView tvPlanName,
                                     final TextView tvStudyPlan) {
        this.rootView = rootView;
        this.ivStudyPlan = ivStudyPlan;
        this.progressBar = progressBar;
        this.tvPlanName = tvPlanName;
        this.tvStudyPlan = tvStudyPlan;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * No cast is applied to rootView here, so any View type is accepted as the root. Only the four
     * children must exist, with the right types.
     */
    public static ViewHeaderStudyPlanBinding bind(final View rootView) {
        // Leaves the block with the ID of the first missing view.
        int id;
        missingId: {
            id = R.id.iv_study_plan;
            final ImageView ivStudyPlan = ViewBindings.findChildViewById(rootView, id);
            if (ivStudyPlan == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            final ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tv_plan_name;
            final TextView tvPlanName = ViewBindings.findChildViewById(rootView, id);
            if (tvPlanName == null) {
                break missingId;
            }

            id = R.id.tv_study_plan;
            final TextView tvStudyPlan = ViewBindings.findChildViewById(rootView, id);
            if (tvStudyPlan == null) {
                break missingId;
            }

            return new ViewHeaderStudyPlanBinding(rootView, ivStudyPlan, progressBar, tvPlanName, tvStudyPlan);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ViewHeaderStudyPlanBinding inflate(final LayoutInflater inflater,
                                                     final ViewGroup parent) {
        // Fails fast with a message naming the argument, before any inflation work, because
        // inflating into parent is the only mode offered.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.view_header_study_plan, parent);
        // Binds parent rather than the inflate result. The two-argument inflate with a non-null
        // parent returns that same parent, so both refer to one view.
        return bind(parent);
    }
}
