/*
 * Base for pages that own one shared player and act as its prepared and completed listener, with
 * empty default callbacks. onCreate hides the toolbar, and onDestroy releases the player if there
 * is one. showErrorAndExit reports a caught exception to the crash reporter and offers a dialog
 * whose exit button finishes the page. The position saved in onPause is cleared after each
 * onResume, so it is used for one seek at most.
 */
package com.alvivel.android.student.activity;

import android.content.DialogInterface;
import android.os.Bundle;

import app.base2.BasePageActivity;
import app.ui.Dialogs;

import com.alvivel.android.library.media.Alo7MediaPlayer;
import com.alvivel.android.media.AbsMediaPlayer;
import com.alvivel.android.student.R;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * Base for pages with one shared player; its screen mode and position are saved in onPause and
 * restored in onResume only while playbackEnabled is true.
 */
public abstract class BaseMediaActivity extends BasePageActivity implements AbsMediaPlayer.MediaPreparedListener, AbsMediaPlayer.MediaCompletedListener {

    protected Alo7MediaPlayer player;

    /**
     * Player screen value captured in onPause; onResume compares it with 1.
     */
    protected int playState = 0;

    /**
     * 0 means there is nothing to restore; any positive value becomes a seek after the next
     * prepare.
     */
    protected long resumePosition = 0;

    /**
     * Stays false until a subclass enables it, and while false onPause and onResume leave the
     * player alone.
     */
    protected boolean playbackEnabled = false;

    /**
     * The exception is reported before the dialog is shown; the page closes only when the exit
     * button is tapped.
     */
    protected void showErrorAndExit(Exception e) {
        CrashReport.postCatchedException(e);
        Dialogs.showMessageWithListener(this, getString(R.string.error), getString(R.string.error_retry), getString(R.string.exit),
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }
        );
    }

    public void setPlaybackEnabled(boolean playbackEnabled) {
        this.playbackEnabled = playbackEnabled;
    }

    public boolean isPlaybackEnabled() {
        return playbackEnabled;
    }

    /**
     * Empty default so that subclasses override only the callbacks they need.
     */
    @Override
    public void onCompleted(AbsMediaPlayer mediaPlayer) {
    }

    @Override
    public void onPrepared(AbsMediaPlayer mediaPlayer) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideToolbar();
    }

    @Override
    protected void onDestroy() {
        if (player != null) {
            player.releaseAll();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!isPlaybackEnabled()) {
            return;
        }
        // While playback is enabled, player must be set, because it is read here without a null
        // check.
        playState = player.screen;
        // If reading the position fails, resumePosition keeps its previous value, which is 0 after
        // any earlier resume.
        try {
            resumePosition = player.getCurrentPositionWhenPlaying();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Screen 1 is fullscreen, whose view is left before the page goes to the background and
        // entered again in onResume.
        if (playState == 1) {
            player.exitFullscreenOnBack();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isPlaybackEnabled()) {
            return;
        }
        if (playState == 1) {
            player.tryExitFullscreen();
        }
        // The seek is deferred until the player is prepared, not applied at once.
        if (resumePosition > 0) {
            player.setPositionToSeekToAfterPrepared(resumePosition);
        }
        // Cleared so that a later resume with no new pause does not seek again.
        resumePosition = 0;
    }


}
