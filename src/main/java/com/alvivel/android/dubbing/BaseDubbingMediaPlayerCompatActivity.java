/*
 * Base activity for screens that host a DubbingMediaPlayer. When a subclass enables it with
 * setSaveMediaPlayerState, onPause records the player state and position and pauses. onResume then
 * resumes play and queues the saved position for a seek after preparation. Subclasses must assign
 * mediaPlayer before these callbacks run with saving enabled, and before adjustPlayerHeight is
 * called. The player is released on destroy, and init failures are reported and end the screen
 * through a dialog.
 */
package com.alvivel.android.dubbing;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ViewGroup;

import cn.jzvd.Jzvd;

import com.alvivel.android.dubbing.media.DubbingMediaPlayer;
import com.alvivel.android.dubbing.media.MediaPlayerInitializeException;
import com.alvivel.android.media.AbsMediaPlayer;
import com.alvivel.android.utils.device.ScreenMetrics;
import com.alvivel.android.utils.dialog.DialogUtil;
import com.tencent.bugly.crashreport.CrashReport;

public abstract class BaseDubbingMediaPlayerCompatActivity extends BaseDubbingTitleCompatActivity
        implements AbsMediaPlayer.OnMediaPreparedListener {
    /**
     * Width over height. For example, a 1080 px wide screen gives 1080 / 1.7777778, which
     * truncates to 607 px.
     */
    public static final float MEDIA_PLAYER_WIDTH_HEIGHT_RATIO = 1.77777777f; // 16:9

    protected DubbingMediaPlayer mediaPlayer;

    /**
     * Copied from the player's Jzvd state in onPause; state 1 is the value this class pauses on
     * leaving and plays on return.
     */
    protected int playState = 0;
    protected long savedPosition = 0;
    protected boolean shouldSaveState = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideTitleDivider();
    }

    @Override
    protected void onDestroy() {
        // The player may never have been created, so release is guarded.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (shouldSaveMediaPlayerState()) {
            // The assignment shows DubbingMediaPlayer is a Jzvd, whose public state field is read
            // next.
            Jzvd player = mediaPlayer;
            playState = player.state;
            // If reading the position throws, savedPosition keeps its previous value, which is 0
            // after the last onResume.
            try {
                savedPosition = player.getCurrentPositionWhenPlaying();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (playState == 1) {
                mediaPlayer.pause();
            }
        }
    }

    /**
     * Reports the exception to Bugly, then shows a dialog whose button closes this activity.
     */
    protected void showInitError(MediaPlayerInitializeException e) {
        CrashReport.postCatchedException(e);
        DialogUtil.showMessageDialog(this, getString(R.string.error),
                getString(R.string.dubbing_media_player_init_failed), getString(R.string.return_back),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!shouldSaveMediaPlayerState()) {
            return;
        }
        // Playback is resumed before the saved position is queued; the seek happens only once the
        // player is prepared.
        if (playState == 1) {
            mediaPlayer.play();
        }
        if (savedPosition > 0) {
            // the player seeks to this position once it is prepared
            mediaPlayer.setPositionToSeekToAfterPrepared(savedPosition);
        }
        // Cleared so that a later resume without a new pause does not seek again.
        savedPosition = 0;
    }

    @Override
    public void onMediaPrepared(AbsMediaPlayer mp) {
    }

    protected void adjustPlayerHeight() {
        ViewGroup.LayoutParams lp = mediaPlayer.getLayoutParams();
        // The height is derived from screen width to keep 16:9, and the params object is changed
        // in place.
        lp.height = (int) (ScreenMetrics.getScreenWidth() / MEDIA_PLAYER_WIDTH_HEIGHT_RATIO);
    }

    public void setSaveMediaPlayerState(boolean saveMediaPlayerState) {
        shouldSaveState = saveMediaPlayerState;
    }

    public boolean shouldSaveMediaPlayerState() {
        return shouldSaveState;
    }
}
