/*
 * Base detail screen that holds a dubbing media player above a scrollable content area and two
 * bottom buttons. It inflates the layout, sets up the player, and loads data in that order. The
 * player is released whenever the screen pauses, and the player gets the first chance to consume
 * the back key.
 */
package com.alvivel.android.student.dubbing.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvivel.android.frameworkbase.util.ClickUtils;
import com.alvivel.android.student.R;
import com.alvivel.android.student.dubbing.media.DubbingMediaPlayer;
import com.alvivel.android.student.media.Alo7MediaPlayer;

public class BaseWorkDetailActivity extends BaseDubbingDetailActivity {
    @BindView(R.id.content)
    protected ScrollView content;

    @BindView(R.id.frame_content)
    protected FrameLayout frameContent;

    @BindView(R.id.btn_left)
    protected Button btnLeft;

    @BindView(R.id.btn_right)
    protected Button btnRight;

    @BindView(R.id.button_container)
    ViewGroup buttonContainer;

    @Override
    public void onBackPressed() {
        // When the media player reports it handled the back press, the activity stays open.
        if (Alo7MediaPlayer.handleBackPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_work_detail);
        // initViews runs before the player is looked up, and mediaPlayer must be assigned before
        // initMediaPlayer(true) and loadData use it.
        initViews();
        mediaPlayer = (DubbingMediaPlayer) findViewById(R.id.media_player);
        initMediaPlayer(true);
        loadData();
    }

    @OnClick(R.id.btn_left)
    protected void onLeftButtonClick(Button button) {
        // Both buttons only block repeat taps for 1000 ms here; any action comes from overrides.
        ClickUtils.disableClickFor(button, 1000);
    }

    @OnClick(R.id.btn_right)
    protected void onRightButtonClick(Button button) {
        ClickUtils.disableClickFor(button, 1000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any exception from releasing the player is printed and ignored, so onPause still
        // completes.
        try {
            mediaPlayer.releasePlayer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
