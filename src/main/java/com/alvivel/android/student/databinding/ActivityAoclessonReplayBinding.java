/*
 * Binds the activity_aoclesson_replay layout, a ConstraintLayout root that holds an
 * AocDanMuMediaPlayer, a FrameLayout named videoPlayerContainer, a DanMuLayout, a BridgeWebView,
 * an ImageButton and two TextViews. The inflate overloads inflate the layout and pass its root to
 * bind. bind looks up all seven children in order and returns them together, or throws a
 * NullPointerException naming the first missing one. A returned binding therefore never has a null
 * field.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.aoc.widget.danmu.DanMuLayout;
import com.alvivel.android.frameworkbase.jsbridge.BridgeWebView;
import com.alvivel.android.student.R;
import com.alvivel.android.student.view.AocDanMuMediaPlayer;

public final class ActivityAoclessonReplayBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final DanMuLayout danmu;

    @NonNull
    public final TextView gameReport;

    @NonNull
    public final ImageButton imgBack;

    @NonNull
    public final TextView videoPlayback;

    @NonNull
    public final AocDanMuMediaPlayer videoPlayer;

    @NonNull
    public final FrameLayout videoPlayerContainer;

    @NonNull
    public final BridgeWebView webView;

    /**
     * bind passes its arguments in this same order. videoPlayback and gameReport are both
     * TextViews, so swapping them would compile but put each view in the other's field.
     */
    private ActivityAoclessonReplayBinding(@NonNull ConstraintLayout rootView,
        @NonNull DanMuLayout danmu, @NonNull TextView gameReport, @NonNull ImageButton imgBack,
        @NonNull TextView videoPlayback, @NonNull AocDanMuMediaPlayer videoPlayer,
        @NonNull FrameLayout videoPlayerContainer, @NonNull BridgeWebView webView) {
        this.rootView = rootView;
        this.danmu = danmu;
        this.gameReport = gameReport;
        this.imgBack = imgBack;
        this.videoPlayback = videoPlayback;
        this.videoPlayer = videoPlayer;
        this.videoPlayerContainer = videoPlayerContainer;
        this.webView = webView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAoclessonReplayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAoclessonReplayBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater returns the layout root because attachToRoot is false. The later addView
        // needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_aoclesson_replay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAoclessonReplayBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups follow the constructor's parameter order, from danmu first to web_view last.
        // That order decides which view is named when several are absent.
        missingId: {
            id = R.id.danmu;
            DanMuLayout danmu = ViewBindings.findChildViewById(rootView, id);
            if (danmu == null) {
                break missingId;
            }

            id = R.id.game_report;
            TextView gameReport = ViewBindings.findChildViewById(rootView, id);
            if (gameReport == null) {
                break missingId;
            }

            id = R.id.imgBack;
            ImageButton imgBack = ViewBindings.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.video_playback;
            TextView videoPlayback = ViewBindings.findChildViewById(rootView, id);
            if (videoPlayback == null) {
                break missingId;
            }

            // findChildViewById returns its result as whatever type the assignment asks for. A
            // view of another class under video_player therefore fails here with
            // ClassCastException, not with the missing-view error.
            id = R.id.video_player;
            AocDanMuMediaPlayer videoPlayer = ViewBindings.findChildViewById(rootView, id);
            if (videoPlayer == null) {
                break missingId;
            }

            id = R.id.video_player_container;
            FrameLayout videoPlayerContainer = ViewBindings.findChildViewById(rootView, id);
            if (videoPlayerContainer == null) {
                break missingId;
            }

            id = R.id.web_view;
            BridgeWebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeed. Casting to ConstraintLayout throws
            // ClassCastException for any other root type.
            return new ActivityAoclessonReplayBinding((ConstraintLayout) rootView, danmu, gameReport,
                imgBack, videoPlayback, videoPlayer, videoPlayerContainer, webView);
        }
        // Example: if the tree has danmu and game_report but no imgBack, the third check breaks
        // with id equal to R.id.imgBack. The message then ends in :id/imgBack.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
