/*
 * Binds VideoPlayActivity's player: the view with id video_view is looked up under source, checked
 * to be an Alo7MediaPlayer and stored in target.mMediaPlayer, failing in the constructor if it is
 * absent or of another type.
 */
package com.alvivel.android.student.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.library.media.Alo7MediaPlayer;
import com.alvivel.android.student.R;

public class VideoPlayActivity_ViewBinding implements Unbinder {
    @UiThread
    public VideoPlayActivity_ViewBinding(VideoPlayActivity target, View source) {
        target.mMediaPlayer = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mMediaPlayer'", Alo7MediaPlayer.class);
    }

    public void unbind() {
    }
}
