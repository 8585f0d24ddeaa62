/*
 * Plays one video from a URL passed as the sourceUrl intent extra. onCreate checks the URL,
 * registers this activity as the player's prepared and completed listener, then resets, loads,
 * prepares and starts the player. onPause pauses it, onRestart starts it again and onDestroy
 * releases it. mMediaPlayer is the video_view player that VideoPlayActivity_ViewBinding assigns.
 */
package com.alvivel.android.student.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alvivel.android.library.activity.BaseCompatActivity;
import com.alvivel.android.library.media.Alo7MediaPlayer;
import app.util.ToastUtils;
import com.alvivel.android.media.AbsMediaPlayer;
import com.alvivel.android.student.R;

import org.apache.commons.lang3.StringUtils;

@Route(path = "/singdance/video")
public class VideoPlayActivity extends BaseCompatActivity
        implements AbsMediaPlayer.MediaPreparedListener, AbsMediaPlayer.MediaCompletedListener {

    @Autowired
    String sourceUrl; // 播放视频URL
    Alo7MediaPlayer mMediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        //注入路由参数
        ARouter.getInstance().inject(this);

        super.onCreate(savedInstanceState);
        clearDecorBackground();
        hideToolbar();
        hideTitleDivider();

        // The URL actually played is read straight from the intent here. Null or an empty string
        // shows an error toast and finishes before the player is touched, and the return keeps the
        // rest of onCreate from running.
        String sourceUrl = getIntent().getStringExtra("sourceUrl");
        setContentView(R.layout.activity_video_play);
        if (StringUtils.isEmpty(sourceUrl)) {
            ToastUtils.show(getString(R.string.video_url_error));
            finish();
            return;
        }
        mMediaPlayer.setMediaPreparedListener(this);
        mMediaPlayer.setMediaCompletedListener(this);
        mMediaPlayer.reset();
        mMediaPlayer.setDataSource(sourceUrl, "");
        mMediaPlayer.setSeekable(true);
        mMediaPlayer.prepare();
        mMediaPlayer.start();
    }

    @Override
    protected void onDestroy() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
        super.onDestroy();
    }

    @Override
    public void onMediaPrepared(AbsMediaPlayer mediaPlayer) {

    }

    @Override
    public void onMediaCompleted(AbsMediaPlayer mediaPlayer) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            mMediaPlayer.pause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * onRestart runs only after the activity was stopped, so this resumes the playback that
     * onPause paused.
     */
    @Override
    protected void onRestart() {
        mMediaPlayer.start();
        super.onRestart();
    }

}
