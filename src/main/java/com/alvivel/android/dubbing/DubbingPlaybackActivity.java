/*
 * Base class for dubbing screens that play media. It keeps the screen on, releases the player when
 * destroyed, and reports player setup failures with a dialog that closes the screen. When media
 * control is enabled, onPause saves the player state and position, and onResume leaves fullscreen
 * if the saved state was 1 and schedules a seek to the saved position after the next prepare. The
 * player must be assigned before media control is enabled, because both callbacks use it directly
 * then.
 */
package com.alvivel.android.dubbing;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.WindowManager;

import app.ui.Dialogs;
import screen.ScreenUtil;

import com.alvivel.android.dubbing.media.DubbingMediaPlayer;
import com.alvivel.android.dubbing.media.MediaPlayerInitializeException;
import com.alvivel.android.media.AbsMediaPlayer;
import com.tencent.bugly.crashreport.CrashReport;
import androidx.viewbinding.ViewBinding;

public abstract class DubbingPlaybackActivity<VB extends ViewBinding> extends BaseDubbingActivity<VB> implements AbsMediaPlayer.MediaPreparedListener {
    /**
     * Holds player.state as copied in the last onPause.
     */
    protected int playbackState = 0;
    /**
     * Position saved in onPause. onResume resets it to 0, so a resume without a new pause does not
     * seek again.
     */
    protected long savedPosition = 0;
    protected DubbingMediaPlayer player;
    protected boolean mediaControlEnabled = false;

    protected void showInitError(MediaPlayerInitializeException ex) {
        // The exception is posted to the crash reporter. The dialog's button then finishes the
        // activity.
        CrashReport.postCatchedException(ex);
        Dialogs.showMessageWithListener(
                this,
                getString(R.string.error),
                getString(R.string.dubbing_media_player_init_failed),
                getString(R.string.return_back),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        finish();
                    }
                });
    }

    public void setMediaControlEnabled(boolean use) {
        this.mediaControlEnabled = use;
    }

    public boolean isMediaControlEnabled() {
        return mediaControlEnabled;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupWindow();
    }

    @Override
    protected void onDestroy() {
        if(player != null) {
            player.releaseAll();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (!isMediaControlEnabled()) {
            return;
        }

        // If reading the position throws, the error is printed and savedPosition keeps its earlier
        // value, which is 0 after any earlier onResume.
        playbackState = player.state;
        try {
            savedPosition = player.getCurrentPositionWhenPlaying();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (playbackState == 1) {
            player.exitFullscreenOnBack();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (!isMediaControlEnabled()) {
            return;
        }

        // A saved state of 1 triggers tryExitFullscreen here, after onPause has already called
        // exitFullscreenOnBack for the same state.
        if (playbackState == 1) {
            player.tryExitFullscreen();
        }

        // The seek is queued to run after the player is next prepared.
        if (savedPosition > 0) {
            player.setPositionToSeekToAfterPrepared(savedPosition);
        }

        savedPosition = 0;
    }

    /**
     * Keeps the screen on while a playback screen is open.
     */
    protected void setupWindow() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    // 16:9 player height based on screen width
    protected void adjustPlayerHeight() {
        // The height is the screen width divided by 16/9, truncated to an int. For example, a
        // width of 1080 gives 607.5, stored as 607.
        player.getLayoutParams().height = (int) (ScreenUtil.getScreenWidth() / 1.7777778F);
    }

    @Override
    public void onPrepared(AbsMediaPlayer playerHolder) {

    }
}
