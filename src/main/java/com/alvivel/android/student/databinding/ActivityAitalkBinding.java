/*
 * Binds the activity_aitalk layout: a FrameLayout root holding a BridgeWebView, two
 * LottieAnimationView instances, an ImageButton named recordBtn with three TextView tips, two
 * ImageViews and a ConstraintLayout named clRecord. bind resolves ten children by ID in a fixed
 * order and builds the binding, or throws a NullPointerException naming the first absent view. The
 * root is exposed twice, through getRoot and through the main field, and both refer to the same
 * FrameLayout.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.alvivel.android.frameworkbase.jsbridge.BridgeWebView;
import com.alvivel.android.student.R;

public final class ActivityAitalkBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ConstraintLayout clRecord;

    @NonNull
    public final ImageView ivCloseRecord;

    @NonNull
    public final ImageView ivLoading;

    @NonNull
    public final LottieAnimationView lottieAiTalkRecord;

    @NonNull
    public final LottieAnimationView lottieLoading;

    /**
     * This is the same object as rootView. bind sets it by casting the root, not by an ID lookup.
     */
    @NonNull
    public final FrameLayout main;

    @NonNull
    public final ImageButton recordBtn;

    @NonNull
    public final TextView tipCancelRecord;

    @NonNull
    public final TextView tipSendRecord;

    @NonNull
    public final TextView tipUnderRecordBtn;

    @NonNull
    public final BridgeWebView webView;

    /**
     * Takes main separately from rootView, although bind passes the same view for both.
     */
    private ActivityAitalkBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout clRecord,
        @NonNull ImageView ivCloseRecord, @NonNull ImageView ivLoading,
        @NonNull LottieAnimationView lottieAiTalkRecord,
        @NonNull LottieAnimationView lottieLoading, @NonNull FrameLayout main,
        @NonNull ImageButton recordBtn, @NonNull TextView tipCancelRecord,
        @NonNull TextView tipSendRecord, @NonNull TextView tipUnderRecordBtn,
        @NonNull BridgeWebView webView) {
        this.rootView = rootView;
        this.clRecord = clRecord;
        this.ivCloseRecord = ivCloseRecord;
        this.ivLoading = ivLoading;
        this.lottieAiTalkRecord = lottieAiTalkRecord;
        this.lottieLoading = lottieLoading;
        this.main = main;
        this.recordBtn = recordBtn;
        this.tipCancelRecord = tipCancelRecord;
        this.tipSendRecord = tipSendRecord;
        this.tipUnderRecordBtn = tipUnderRecordBtn;
        this.webView = webView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAitalkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAitalkBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater returns the layout root because attachToRoot is false, and bind needs that
        // root. With attachToParent true, the parent must be non-null or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_aitalk, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAitalkBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Ten children are checked. Each ID is stored in id before its lookup, so a break reports
        // the right one.
        missingId: {
            id = R.id.cl_record;
            ConstraintLayout clRecord = ViewBindings.findChildViewById(rootView, id);
            if (clRecord == null) {
                break missingId;
            }

            id = R.id.iv_close_record;
            ImageView ivCloseRecord = ViewBindings.findChildViewById(rootView, id);
            if (ivCloseRecord == null) {
                break missingId;
            }

            id = R.id.iv_loading;
            ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
            if (ivLoading == null) {
                break missingId;
            }

            id = R.id.lottie_ai_talk_record;
            LottieAnimationView lottieAiTalkRecord = ViewBindings.findChildViewById(rootView, id);
            if (lottieAiTalkRecord == null) {
                break missingId;
            }

            id = R.id.lottie_loading;
            LottieAnimationView lottieLoading = ViewBindings.findChildViewById(rootView, id);
            if (lottieLoading == null) {
                break missingId;
            }

            // findChildViewById looks only among the root's children, so the root itself is taken
            // by cast. If the root is not a FrameLayout, this cast throws ClassCastException
            // before the remaining lookups run.
            FrameLayout main = (FrameLayout) rootView;

            id = R.id.record_btn;
            ImageButton recordBtn = ViewBindings.findChildViewById(rootView, id);
            if (recordBtn == null) {
                break missingId;
            }

            id = R.id.tip_cancel_record;
            TextView tipCancelRecord = ViewBindings.findChildViewById(rootView, id);
            if (tipCancelRecord == null) {
                break missingId;
            }

            id = R.id.tip_send_record;
            TextView tipSendRecord = ViewBindings.findChildViewById(rootView, id);
            if (tipSendRecord == null) {
                break missingId;
            }

            id = R.id.tip_under_record_btn;
            TextView tipUnderRecordBtn = ViewBindings.findChildViewById(rootView, id);
            if (tipUnderRecordBtn == null) {
                break missingId;
            }

            // The web_view ID also appears in the evaluation result binding. Each binding searches
            // only its own tree, so the shared name does not clash.
            id = R.id.web_view;
            BridgeWebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // rootView is cast again here, although main already holds the same cast value. Both
            // constructor arguments end up as the identical object.
            return new ActivityAitalkBinding((FrameLayout) rootView, clRecord, ivCloseRecord,
                ivLoading, lottieAiTalkRecord, lottieLoading, main, recordBtn, tipCancelRecord,
                tipSendRecord, tipUnderRecordBtn, webView);
        }
        // Example: if every view is present except tip_send_record, the lookups succeed through
        // tip_cancel_record. Then id is left at R.id.tip_send_record and the message ends in
        // :id/tip_send_record.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
