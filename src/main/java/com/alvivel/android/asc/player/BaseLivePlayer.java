/*
 * Base for live playback backends: it holds the owning ASCLiveMediaPlayer, the player thread and
 * handlers a subclass sets up, and receives TextureView surface callbacks. savedSurface is static,
 * so every instance shares one saved texture.
 */
package com.alvivel.android.asc.player;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.TextureView;

public abstract class BaseLivePlayer implements TextureView.SurfaceTextureListener {
    // 用于标记第一次的surface
    public static SurfaceTexture savedSurface = null;

    public ASCLiveMediaPlayer livePlayer;

    // player相关
    public HandlerThread playerThread;
    public Handler playerHandler;
    public Handler mainHandler;

    public BaseLivePlayer(ASCLiveMediaPlayer livePlayer) {
        this.livePlayer = livePlayer;
    }

    public abstract long getCurrentPosition();

    public abstract long getDuration();

    public abstract void pause();

    public abstract void release();

    public abstract void seekTo(long msc);

    public abstract void setVolume(float leftVolume, float rightVolume);

    public abstract void start();
}
