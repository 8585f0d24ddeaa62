/*
 * Plays one video source through an AndroidMediaPlayer drawn onto a TextureView inside a black
 * container. An int state field governs play, pause, start and isPlaying. From IDLE, play() only
 * builds the player and attaches the texture view; preparation starts when
 * onSurfaceTextureAvailable delivers a texture. onPrepared starts playback, the info listener
 * marks PLAYING on the first rendered frame, and the completion and error listeners move the state
 * on. setUp or setSource must come before play(), and release() frees player, surface and texture
 * and returns to IDLE so a later play() rebuilds them.
 */
package com.alvivel.android.quavanix.view;

import logging.ErrorLogger;

import android.content.Context;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import java.io.IOException;
import java.util.Map;

import tv.danmaku.ijk.media.player.AndroidMediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;

public class Alo7VideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener {

    /**
     * The states are only compared for equality, so their values just need to be distinct; 5 and 6
     * are not used.
     */
    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_COMPLETED = 7;

    private Context context;
    private FrameLayout container;
    private TextureView textureView;
    private AndroidMediaPlayer mediaPlayer;
    private Surface surface;
    private SurfaceTexture surfaceTexture;
    private Uri videoUri;
    private long seekPosition;
    private int state = STATE_IDLE;
    private boolean keepScreenOn = true;

    private boolean looping;
    /**
     * Raw map of request headers given to setDataSource at each prepare; both setUp overloads
     * leave it null.
     */
    private Map headers;

    private final IMediaPlayer.OnErrorListener errorListener = (mp, what, extra) -> onError(mp, what, extra);

    private final IMediaPlayer.OnPreparedListener preparedListener = this::onPrepared;

    /**
     * After completion, start() resets the player and prepares the same source again rather than
     * resuming.
     */
    private final IMediaPlayer.OnCompletionListener completionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(final IMediaPlayer mp) {
            state = STATE_COMPLETED;
            ErrorLogger.info("onCompletion ——> STATE_COMPLETED");
            container.setKeepScreenOn(false);
        }
    };

    /**
     * PLAYING is set here on the first rendered frame, not in onPrepared, so isPlaying() and
     * pause() treat the gap before that frame as not playing. A rotation hint is applied to the
     * texture view in degrees. Every info code returns true.
     */
    private final IMediaPlayer.OnInfoListener infoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(final IMediaPlayer mp, final int what, final int extra) {
            if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                state = STATE_PLAYING;
                ErrorLogger.info("onInfo ——> MEDIA_INFO_VIDEO_RENDERING_START：STATE_PLAYING");
            } else if (what == IMediaPlayer.MEDIA_INFO_VIDEO_ROTATION_CHANGED) {
                if (textureView != null) {
                    textureView.setRotation(extra);
                    ErrorLogger.info("视频旋转角度：" + extra);
                }
            } else if (what == 801) {
                ErrorLogger.info("视频不能seekTo，为直播视频");
            } else {
                ErrorLogger.info("onInfo ——> what：" + what);
            }
            return true;
        }
    };

    public Alo7VideoPlayer(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Alo7VideoPlayer(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initContainer();
    }

    /**
     * Removing first lets this run again without adding the same view twice. Index 0 keeps the
     * texture beneath any later children of the container.
     */
    private void attachTextureView() {
        container.removeView(textureView);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
        container.addView(textureView, 0, params);
    }

    private void initContainer() {
        container = new FrameLayout(context);
        container.setBackgroundColor(Color.BLACK);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        this.addView(container, params);
    }

    /**
     * Created once and reused. release() sets it to null so the next play() from IDLE creates a
     * new one.
     */
    private void initMediaPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new AndroidMediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }
    }

    private void initTextureView() {
        if (textureView == null) {
            textureView = new TextureView(context);
            textureView.setSurfaceTextureListener(this);
        }
    }

    /**
     * An error whose what or extra equals -38 or Integer.MIN_VALUE leaves the state unchanged. Any
     * other code moves to ERROR, from which play() or start() prepares again. The method returns
     * true in every case.
     */
    private boolean onError(final IMediaPlayer mp, final int what, final int extra) {
        if (what != -38 && what != Integer.MIN_VALUE && extra != -38 && extra != Integer.MIN_VALUE) {
            state = STATE_ERROR;
            ErrorLogger.info("onError ——> STATE_ERROR ———— what：" + what + ", extra: " + extra);
        }
        return true;
    }

    /**
     * Playback starts as soon as preparation ends, and a nonzero seekPosition is applied after
     * start.
     */
    private void onPrepared(final IMediaPlayer mp) {
        state = STATE_PREPARED;
        ErrorLogger.info("onPrepared ——> STATE_PREPARED");
        mp.start();
        if (seekPosition != 0) {
            mp.seekTo(seekPosition);
        }
    }

    /**
     * Listeners are set before prepareAsync so no callback is missed. The Surface is created once
     * and reused after reset(). On IOException the state becomes STATE_ERROR.
     */
    private void prepareMediaPlayer() {
        container.setKeepScreenOn(keepScreenOn);
        mediaPlayer.setOnPreparedListener(preparedListener);
        mediaPlayer.setOnCompletionListener(completionListener);
        mediaPlayer.setOnErrorListener(errorListener);
        mediaPlayer.setOnInfoListener(infoListener);
        mediaPlayer.setLooping(looping);
        try {
            // The application context keeps the player from referencing the hosting activity.
            mediaPlayer.setDataSource(context.getApplicationContext(), videoUri, headers);
            if (surface == null) {
                surface = new Surface(surfaceTexture);
            }
            mediaPlayer.setSurface(surface);
            mediaPlayer.prepareAsync();
            // PREPARING is set only after prepareAsync returns without throwing; an IOException
            // from setDataSource leaves ERROR instead.
            state = STATE_PREPARING;
            ErrorLogger.info("STATE_PREPARING");
        } catch (IOException e) {
            state = STATE_ERROR;
            e.printStackTrace();
            ErrorLogger.error("打开播放器发生错误", e);
        }
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    /**
     * Only PLAYING pauses. A call while PREPARING or PREPARED, before the first frame, does
     * nothing.
     */
    public void pause() {
        if (state == STATE_PLAYING) {
            mediaPlayer.pause();
            state = STATE_PAUSED;
            ErrorLogger.info("STATE_PAUSED");
            container.setKeepScreenOn(false);
        }
    }

    /**
     * From IDLE this only builds and attaches the views; preparation starts in
     * onSurfaceTextureAvailable. From PAUSED it resumes; from ERROR it prepares the source again.
     * In every state it reapplies keep-screen-on.
     */
    public void play() {
        if (state == STATE_IDLE) {
            initMediaPlayer();
            initTextureView();
            attachTextureView();
        } else if (state == STATE_PAUSED || state == STATE_ERROR) {
            start();
        }
        // The flag is applied to the inner container because the overridden setKeepScreenOn on
        // this view only stores it.
        container.setKeepScreenOn(keepScreenOn);
    }

    /**
     * The player is released before the surface it draws into, and the texture last. The texture
     * view is kept so the next play() can re-attach it, and with surfaceTexture null the next
     * available texture starts a new preparation.
     */
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        container.removeAllViews();
        if (surface != null) {
            surface.release();
            surface = null;
        }
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
        state = STATE_IDLE;
    }

    @Override
    public void setKeepScreenOn(final boolean isKeepScreenOn) {
        keepScreenOn = isKeepScreenOn;
    }

    public void setLooping(final boolean isLooping) {
        looping = isLooping;
    }

    /**
     * Takes effect at the next prepare. A prepared player keeps its old source until start()
     * re-prepares after completion or error, or until release() and play().
     */
    public void setSource(final Uri uri, final Map headers) {
        videoUri = uri;
        this.headers = headers;
    }

    public void setUp(final String url) {
        setSource(Uri.parse(url), null);
    }

    public void setUp(final Uri uri) {
        setSource(uri, null);
    }

    /**
     * The first texture is stored and triggers preparation. When a texture arrives while one is
     * already stored, as on re-attaching the texture view, the stored texture is put back so the
     * existing surface keeps drawing into it.
     */
    @Override
    public void onSurfaceTextureAvailable(final SurfaceTexture surface, final int width, final int height) {
        if (surfaceTexture == null) {
            surfaceTexture = surface;
            prepareMediaPlayer();
        } else {
            textureView.setSurfaceTexture(surfaceTexture);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(final SurfaceTexture surface) {
        // Returning false while a texture is stored tells TextureView not to release it, keeping
        // it for re-attachment. Once release() has set it to null, true lets TextureView release
        // its own texture.
        return surfaceTexture == null;
    }

    @Override
    public void onSurfaceTextureSizeChanged(final SurfaceTexture surface, final int width, final int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(final SurfaceTexture surface) {
    }

    /**
     * Resumes from PAUSED. From COMPLETED or ERROR it resets the player and prepares the current
     * source again, reusing the existing surface. In any other state it does nothing.
     */
    public void start() {
        if (state == STATE_PAUSED) {
            mediaPlayer.start();
            state = STATE_PLAYING;
        } else if (state == STATE_COMPLETED || state == STATE_ERROR) {
            mediaPlayer.reset();
            prepareMediaPlayer();
        }
    }
}
