/*
 * Binds the activity_ability_evaluation_result layout, a RelativeLayout root holding a
 * BridgeWebView, a share Button and a LinearLayout named shareButtonContainer. Both inflate
 * overloads pass the inflated root to bind. bind resolves the three children by ID and returns an
 * object whose references are all non-null, or throws naming the first missing view.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.frameworkbase.jsbridge.BridgeWebView;
import com.alvivel.android.student.R;

public final class ActivityAbilityEvaluationResultBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnShareEvaluationReport;

    @NonNull
    public final LinearLayout shareButtonContainer;

    @NonNull
    public final BridgeWebView webView;

    private ActivityAbilityEvaluationResultBinding(@NonNull RelativeLayout rootView,
        @NonNull Button btnShareEvaluationReport, @NonNull LinearLayout shareButtonContainer,
        @NonNull BridgeWebView webView) {
        this.rootView = rootView;
        this.btnShareEvaluationReport = btnShareEvaluationReport;
        this.shareButtonContainer = shareButtonContainer;
        this.webView = webView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAbilityEvaluationResultBinding inflate(
        @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAbilityEvaluationResultBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the call returns the layout's own root, which bind expects. When
        // attachToParent is true the root is added afterwards, and a null parent then throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_ability_evaluation_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAbilityEvaluationResultBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // A view counts as missing when findChildViewById returns null for its ID. The break then
        // skips the constructor call and carries the current value of id to the error path.
        missingId: {
            id = R.id.btn_share_evaluation_report;
            Button btnShareEvaluationReport = ViewBindings.findChildViewById(rootView, id);
            if (btnShareEvaluationReport == null) {
                break missingId;
            }

            id = R.id.share_button_container;
            LinearLayout shareButtonContainer = ViewBindings.findChildViewById(rootView, id);
            if (shareButtonContainer == null) {
                break missingId;
            }

            id = R.id.web_view;
            BridgeWebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // The cast ties this binding to a tree whose root is a RelativeLayout. Any other root
            // type throws ClassCastException here.
            return new ActivityAbilityEvaluationResultBinding((RelativeLayout) rootView,
                btnShareEvaluationReport, shareButtonContainer, webView);
        }
        // getResourceName turns the int ID into a readable package:id/name string. For example, a
        // missing web_view yields a message ending in :id/web_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
