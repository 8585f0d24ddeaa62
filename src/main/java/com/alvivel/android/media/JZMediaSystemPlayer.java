/*
 * Keeps calls to the JZ system player from reaching the base class while its underlying
 * mediaPlayer is null: queries then answer 0 or false, and commands do nothing. Most overrides
 * check mediaPlayer and then delegate to super, while setSpeed sets PlaybackParams itself. Surface
 * handling shares the static JZMediaInterface.SAVED_SURFACE across all player instances, and
 * storing a surface there is what starts prepare().
 */
package com.alvivel.android.media;

import android.graphics.SurfaceTexture;
import android.media.PlaybackParams;
import android.os.Build;
import android.view.Surface;

import cn.jzvd.JZMediaSystem;
import cn.jzvd.Jzvd;
import cn.jzvd.JZMediaInterface;

/**
 * 使用一个子类对 mediaPlayer 的方法进行 null 处理。
 */
public class JZMediaSystemPlayer extends JZMediaSystem {

    public JZMediaSystemPlayer(Jzvd jzvd) {
        super(jzvd);
    }

    @Override
    public long getCurrentPosition() {
        // With no player, position and duration both report 0, so a progress calculation sees an
        // empty timeline rather than failing.
        if (mediaPlayer == null) return 0;
        return super.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        if (mediaPlayer == null) return 0;
        return super.getDuration();
    }

    @Override
    public boolean isPlaying() {
        if (mediaPlayer == null) return false;
        return super.isPlaying();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Only the first surface is stored and prepared. Later surfaces are not used; the stored
        // one is put back on jzvd.textureView so playback keeps drawing into one texture.
        if (JZMediaInterface.SAVED_SURFACE == null) {
            if (jzvd != null) {
                // When jzvd.state is STATE_PAUSE, nothing is stored and prepare is skipped.
                if (jzvd.state == Jzvd.STATE_PAUSE) {
                    return;
                }
            }
            JZMediaInterface.SAVED_SURFACE = surface;
            prepare();
        } else {
            // Handing the saved texture back to the view keeps an already prepared player drawing
            // into the surface it was given.
            jzvd.textureView.setSurfaceTexture(JZMediaInterface.SAVED_SURFACE);
        }
    }

    @Override
    public void pause() {
        if (mediaPlayer == null) return;
        super.pause();
    }

    @Override
    public void release() {
        if (mediaPlayer == null) return;
        super.release();
    }

    @Override
    public void seekTo(long time) {
        if (mediaPlayer == null) return;
        // The long time is narrowed to int before delegating, so values above Integer.MAX_VALUE
        // milliseconds wrap around.
        super.seekTo((int) time);
    }

    @Override
    public void setSpeed(float speed) {
        if (mediaPlayer == null) return;
        // PlaybackParams exist only from API 23 (M); on older versions a speed change is silently
        // ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PlaybackParams playbackParams = mediaPlayer.getPlaybackParams();
            playbackParams.setSpeed(speed);
            mediaPlayer.setPlaybackParams(playbackParams);
        }

    }

    @Override
    public void setSurface(Surface surface) {
        if (mediaPlayer == null) return;
        super.setSurface(surface);
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        if (mediaPlayer == null) return;
        super.setVolume(leftVolume, rightVolume);
    }

    @Override
    public void start() {
        if (mediaPlayer == null) return;
        super.start();
    }

}
