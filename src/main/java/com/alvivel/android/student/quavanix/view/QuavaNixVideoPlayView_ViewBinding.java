/*
 * Fills the QuavaNixVideoPlayView fields from the inflated video layout by id and expected type,
 * and routes debounced clicks on the play control to onViewClick. Both players are checked only as
 * Alo7VideoPlayer, so the layout may declare them with a subclass such as QuavaNixVideoView, while
 * the cover must be a CornerImageView.
 */
package com.alvivel.android.student.quavanix.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

/**
 * Binds QuavaNixVideoPlayView fields; a missing id or wrong widget type throws at bind time.
 */
public class QuavaNixVideoPlayView_ViewBinding implements Unbinder {
    @UiThread
    public QuavaNixVideoPlayView_ViewBinding(QuavaNixVideoPlayView quavaNixVideoPlayView, View view) {
        // center_show_video_view becomes the background player and vv_center the centre player;
        // setVideoUrl and the play methods depend on this pairing.
        quavaNixVideoPlayView.mBackgroundVideo = Utils.findRequiredViewAsType(view, R.id.center_show_video_view, "field 'mBackgroundVideo'", Alo7VideoPlayer.class);
        quavaNixVideoPlayView.mCenterVideo = Utils.findRequiredViewAsType(view, R.id.vv_center, "field 'mCenterVideo'", Alo7VideoPlayer.class);
        quavaNixVideoPlayView.mQuavaNixImageView = Utils.findRequiredViewAsType(view, R.id.iv_video_cover, "field 'mQuavaNixImageView'", CornerImageView.class);
        quavaNixVideoPlayView.mFrameLayoutCover = Utils.findRequiredViewAsType(view, R.id.ll_center_show_video_cover, "field 'mFrameLayoutCover'", FrameLayout.class);
        // The play control is looked up as a plain View so the same reference is both stored in
        // mImageView and used as the click source.
        View videoPlay = Utils.findRequiredView(view, R.id.iv_center_show_video_play, "field 'mImageView' and method 'onViewClick'");
        quavaNixVideoPlayView.mImageView = Utils.castView(videoPlay, R.id.iv_center_show_video_play, "field 'mImageView'", ImageView.class);
        videoPlay.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                quavaNixVideoPlayView.onViewClick(v);
            }
        });
        quavaNixVideoPlayView.mTextView = Utils.findRequiredViewAsType(view, R.id.tv_invalid_video, "field 'mTextView'", TextView.class);
        quavaNixVideoPlayView.mLoadingLayout = Utils.findRequiredViewAsType(view, R.id.loading_layout, "field 'mLoadingLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
    }
}
