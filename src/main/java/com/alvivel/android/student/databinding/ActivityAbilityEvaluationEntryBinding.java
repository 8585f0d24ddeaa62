/*
 * Gives typed access to the views of the activity_ability_evaluation_entry layout, whose root is a
 * ScrollView. Callers either inflate the layout through one of the inflate overloads or pass an
 * already inflated tree to bind. Both routes end in bind, which looks up every required child by
 * ID and either builds the binding or throws a NullPointerException naming the first child it
 * cannot find. The resulting object only holds references and does no work of its own.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.student.R;

/**
 * The constructor is private and only bind calls it, after every lookup has succeeded, so each
 * public field of an instance points to a view that exists in the tree.
 */
public final class ActivityAbilityEvaluationEntryBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final Button btnStartEvaluation;

    @NonNull
    public final Button btnViewEvaluationHistory;

    @NonNull
    public final TextView evaluationHint;

    @NonNull
    public final FrameLayout layoutStartEvaluation;

    @NonNull
    public final FrameLayout layoutViewEvaluationHistory;

    @NonNull
    public final ImageView vipIcon;

    private ActivityAbilityEvaluationEntryBinding(@NonNull ScrollView rootView,
        @NonNull Button btnStartEvaluation, @NonNull Button btnViewEvaluationHistory,
        @NonNull TextView evaluationHint, @NonNull FrameLayout layoutStartEvaluation,
        @NonNull FrameLayout layoutViewEvaluationHistory, @NonNull ImageView vipIcon) {
        this.rootView = rootView;
        this.btnStartEvaluation = btnStartEvaluation;
        this.btnViewEvaluationHistory = btnViewEvaluationHistory;
        this.evaluationHint = evaluationHint;
        this.layoutStartEvaluation = layoutStartEvaluation;
        this.layoutViewEvaluationHistory = layoutViewEvaluationHistory;
        this.vipIcon = vipIcon;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAbilityEvaluationEntryBinding inflate(
        @NonNull LayoutInflater inflater) {
        // Inflates with no parent. The inflater then ignores the root's layout_ attributes, and
        // the view is left unattached for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAbilityEvaluationEntryBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given to the inflater only so that it can build layout params. With
        // attachToRoot false the call returns the layout's own root, which is what bind needs.
        // Passing attachToParent true with a null parent reaches addView on null and throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_ability_evaluation_entry, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAbilityEvaluationEntryBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup stores its ID in id before searching. When a break leaves the block, id
        // therefore names the absent view, and the code after the block can report it. Lookups run
        // in a fixed order, so only the first absent view is reported.
        missingId: {
            id = R.id.btn_start_evaluation;
            Button btnStartEvaluation = ViewBindings.findChildViewById(rootView, id);
            if (btnStartEvaluation == null) {
                break missingId;
            }

            id = R.id.btn_view_evaluation_history;
            Button btnViewEvaluationHistory = ViewBindings.findChildViewById(rootView, id);
            if (btnViewEvaluationHistory == null) {
                break missingId;
            }

            id = R.id.evaluation_hint;
            TextView evaluationHint = ViewBindings.findChildViewById(rootView, id);
            if (evaluationHint == null) {
                break missingId;
            }

            id = R.id.layout_start_evaluation;
            FrameLayout layoutStartEvaluation = ViewBindings.findChildViewById(rootView, id);
            if (layoutStartEvaluation == null) {
                break missingId;
            }

            id = R.id.layout_view_evaluation_history;
            FrameLayout layoutViewEvaluationHistory = ViewBindings.findChildViewById(rootView, id);
            if (layoutViewEvaluationHistory == null) {
                break missingId;
            }

            id = R.id.vip_icon;
            ImageView vipIcon = ViewBindings.findChildViewById(rootView, id);
            if (vipIcon == null) {
                break missingId;
            }

            // Reached only when all six lookups return non-null. The cast throws
            // ClassCastException if the view passed in is not a ScrollView.
            return new ActivityAbilityEvaluationEntryBinding((ScrollView) rootView,
                btnStartEvaluation, btnViewEvaluationHistory, evaluationHint,
                layoutStartEvaluation, layoutViewEvaluationHistory, vipIcon);
        }
        // Example: if btn_start_evaluation is found but btn_view_evaluation_history is not, id
        // still holds R.id.btn_view_evaluation_history. The message then ends with that resource's
        // name in package:id/btn_view_evaluation_history form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
