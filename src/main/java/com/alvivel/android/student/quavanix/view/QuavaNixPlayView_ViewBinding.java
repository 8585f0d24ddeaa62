/*
 * Fills each QuavaNixPlayView widget field from the inflated play layout by id and expected type,
 * and attaches a debounced listener to the like counter that passes the tapped view to the play
 * view's onClick. It runs from the bind call in the play view's constructor, so any failed lookup
 * throws before that constructor returns.
 */
package com.alvivel.android.student.quavanix.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds QuavaNixPlayView fields; every id must exist in each layout returned by the button
 * theme.
 */
public class QuavaNixPlayView_ViewBinding implements Unbinder {
    @UiThread
    public QuavaNixPlayView_ViewBinding(QuavaNixPlayView quavaNixPlayView, View view) {
        quavaNixPlayView.mViewSwitcher = Utils.findRequiredViewAsType(view, R.id.view_switcher, "field 'mViewSwitcher'", ViewSwitcher.class);
        quavaNixPlayView.civAvatar = Utils.findRequiredViewAsType(view, R.id.civ_avatar, "field 'civAvatar'", CircleImageView.class);
        quavaNixPlayView.tvWorksName = Utils.findRequiredViewAsType(view, R.id.tv_works_name, "field 'tvWorksName'", TextView.class);
        // Looked up as a plain View first so the one reference can be cast into tvLikeCount and
        // also take the click listener.
        View likeCount = Utils.findRequiredView(view, R.id.tv_like_count, "field 'tvLikeCount' and method 'onClick'");
        quavaNixPlayView.tvLikeCount = Utils.castView(likeCount, R.id.tv_like_count, "field 'tvLikeCount'", TextView.class);
        likeCount.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                quavaNixPlayView.onClick(v);
            }
        });
        quavaNixPlayView.tvRankingName = Utils.findRequiredViewAsType(view, R.id.tv_ranking_name, "field 'tvRankingName'", TextView.class);
        // The embedded player must be declared as QuavaNixVideoPlayView, whose own constructor
        // binds its inner children when it is inflated.
        quavaNixPlayView.mQuavaNixVideoPlayView = Utils.findRequiredViewAsType(view, R.id.center_show_video_play_view, "field 'mQuavaNixVideoPlayView'", QuavaNixVideoPlayView.class);
        quavaNixPlayView.mImageView = Utils.findRequiredViewAsType(view, R.id.image_grass, "field 'mImageView'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
