/*
 * Wraps an AliPlayer as a live-stream backend for an ASCLiveMediaPlayer. prepare() releases any
 * earlier player, starts a dedicated HandlerThread and posts setupPlayer to it, which registers
 * this object as listener, sets the URL source, prepares and binds the TextureView's surface.
 * Player callbacks are forwarded to the owner by posting to mainHandler, which prepare() creates
 * on the calling thread's looper. Position and buffer info callbacks are cached in fields that the
 * getters return. Surface texture callbacks drive the lifecycle: the first available texture is
 * saved in the shared static savedSurface and triggers prepare(), and later ones reattach that
 * saved texture.
 */
package com.alvivel.android.asc.player;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.Surface;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.alvivel.android.asc.ASCSDK;
import com.cicada.player.utils.Logger;
import app.util2.AppUtils;

public final class AliyunLivePlayer extends BaseLivePlayer implements
        IPlayer.OnPreparedListener,
        IPlayer.OnVideoSizeChangedListener,
        IPlayer.OnCompletionListener,
        IPlayer.OnErrorListener,
        IPlayer.OnInfoListener,
        IPlayer.OnSeekCompleteListener,
        IPlayer.OnRenderingStartListener,
        IPlayer.OnStateChangedListener,
        IPlayer.OnSeiDataListener,
        IPlayer.OnLoadingStatusListener {
    protected final String TAG = AliyunLivePlayer.class.getSimpleName();
    /**
     * Null before prepare() and after release(); the public methods check it and return a default
     * or do nothing when it is null.
     */
    protected AliPlayer player;
    protected SeiListener seiListener;
    /**
     * Last state reported by onStateChanged, or -1 until the first report.
     */
    private int playerState = -1;
    /**
     * Set from CurrentPosition info callbacks; getCurrentPosition returns this cached value
     * instead of asking the player.
     */
    private long currentPosition = 0;
    /**
     * Set from BufferedPosition info callbacks and returned by getBufferedPosition.
     */
    private long bufferedPosition = 0;

    public AliyunLivePlayer(ASCLiveMediaPlayer livePlayer) {
        super(livePlayer);
    }

    private void notifyCompletion() {
        livePlayer.onAutoCompletion();
    }

    private void notifyError(ErrorInfo errorInfo) {
        // The error code value is passed as both arguments of the owner's onError.
        livePlayer.onError(errorInfo.getCode().getValue(), errorInfo.getCode().getValue());
    }

    private void notifyPrepared() {
        livePlayer.onMediaStarted();
    }

    private void notifyRenderingStart() {
        // IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START = 3
        livePlayer.onInfo(3, 0);
    }

    private void notifySeekComplete() {
        livePlayer.onSeekCompleted();
    }

    private void notifyVideoSizeChanged(int width, int height) {
        livePlayer.setVideoSize(width, height);
    }

    /**
     * Runs on playerThread. SEI is enabled in the config before any source is set, so onSeiData
     * can fire for this stream. Any exception from source setup, prepare or surface binding is
     * printed and dropped, leaving the player without a source or surface.
     */
    private void setupPlayer(final AliPlayer player) {
        Logger.getInstance(livePlayer.getApplicationContext()).enableConsoleLog(false);

        PlayerConfig config = player.getConfig();
        if (config != null) {
            config.mEnableSEI = true;
        }
        player.setConfig(config);

        player.setOnPreparedListener(this);
        player.setOnVideoSizeChangedListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        player.setOnInfoListener(this);
        player.setOnSeekCompleteListener(this);
        player.setOnRenderingStartListener(this);
        player.setOnStateChangedListener(this);
        player.setOnSeiDataListener(this);
        try {
            UrlSource urlSource = new UrlSource();
            urlSource.setUri(livePlayer.sourceUrl);
            player.setDataSource(urlSource);
            player.prepare();
            // The surface is built from the TextureView's current texture, so one must exist when
            // this posted task runs; onSurfaceTextureAvailable calls prepare() only once a texture
            // is available.
            player.setSurface(new Surface(livePlayer.textureView.getSurfaceTexture()));

            ASCSDK.getReporter();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs as a task on the player's own thread, so it comes after any setupPlayer task still
     * queued there. The surface is detached before release, and quitting the thread stops its
     * looper and drops any messages posted afterwards.
     */
    private static void releasePlayer(AliPlayer player, HandlerThread thread) {
        player.setSurface(null);
        player.release();
        thread.quit();
    }

    public void prepare() {
        if (AppUtils.isDebug()) {
            Log.e(TAG, "prepare");
        }
        // Releasing first means two prepare() calls leave only the newest player; the old thread
        // is quit by the release task posted to it, while this call builds a fresh thread and
        // handlers.
        release();

        this.playerThread = new HandlerThread("LivePlayer");
        this.playerThread.start();
        this.playerHandler = new Handler(this.playerThread.getLooper());
        // A no-argument Handler binds to the calling thread's looper, so prepare() must be called
        // on a thread that has one (the main thread here), and all owner notifications run there.
        this.mainHandler = new Handler();
        this.player = AliPlayerFactory.createAliPlayer(livePlayer.getApplicationContext());
        // setupPlayer is given this player directly, so a later release() or prepare() that
        // changes the field does not affect the posted run.
        final AliPlayer p = this.player;
        playerHandler.post(() -> setupPlayer(p));
    }

    public void setMute(boolean isMute) {
        if (player != null) {
            player.setMute(isMute);
        }
    }

    public void setSeiListener(SeiListener listener) {
        seiListener = listener;
    }

    @Override // BaseLivePlayer
    public long getCurrentPosition() {
        if (player == null) {
            return 0;
        }
        return this.currentPosition;
    }

    @Override // BaseLivePlayer
    public long getDuration() {
        if (player == null) {
            return 0;
        }
        return player.getDuration();
    }

    @Override // BaseLivePlayer
    public void pause() {
        if (AppUtils.isDebug()) {
            Log.e(TAG, "pause");
        }
        if (player == null) {
            return;
        }
        try {
            player.pause();
            ASCSDK.getReporter();


        } catch (Exception e) {

        }
    }

    @Override // BaseLivePlayer
    public void release() {
        if (AppUtils.isDebug()) {
            Log.e(TAG, "release: aliyunVodPlayer == null: " + (player == null) + " handler == null: " +
                    ((playerHandler != null && playerThread != null)));
        }
        // The player and thread are captured into locals because the fields are replaced by a
        // following prepare() while the posted release task may still be waiting.
        final AliPlayer p = player;
        if (p == null) {
            return;
        }

        if (playerHandler != null && playerThread != null) {
            final HandlerThread thread = playerThread;
            if (p != null) {
                if (AppUtils.isDebug()) {
                    Log.e(TAG, "set SAVED_SURFACE = null");
                }
                // Clearing the shared texture makes the next onSurfaceTextureAvailable take the
                // prepare() branch instead of reattaching an old texture.
                savedSurface = null;
                playerHandler.post(() -> releasePlayer(p, thread));
                // Cleared at once, not in the posted task, so calls made right after release()
                // already see no player.
                player = null;
            }
        }
    }

    @Override // BaseLivePlayer
    public void seekTo(long msc) {
        if (AppUtils.isDebug()) {
            Log.e(TAG, "seekTo");
        }
        if (player == null) {
            return;
        }
        try {
            // Completion is reported later through onSeekComplete, which forwards to the owner on
            // mainHandler.
            player.seekTo(msc, IPlayer.SeekMode.Accurate);

        } catch (Exception e) {

        }
    }

    @Override // BaseLivePlayer
    public void setVolume(float leftVolume, float rightVolume) {
        if (player == null) return;
        // The player takes one volume value, so rightVolume is not used.
        player.setVolume(leftVolume);
    }

    @Override // BaseLivePlayer
    public void start() {
        if (AppUtils.isDebug()) {
            Log.e(TAG, "start");
        }
        if (player == null) {
            return;
        }
        try {
            player.start();
            ASCSDK.getReporter();


        } catch (Exception e) {

        }
    }

    @Override
    // IPlayer.OnCompletionListener
    /**
     * 播放器完成播放音视频后，该回调被触发。
     */
    public void onCompletion() {
        if (AppUtils.isDebug()) {
            Log.e(TAG, "onCompletion");
        }
        // Every player event that reaches the owner is posted to mainHandler like this, so the
        // owner's handlers run on the thread that called prepare().
        mainHandler.post(this::notifyCompletion);
        ASCSDK.getReporter();

    }

    @Override
    // IPlayer.OnErrorListener
    public void onError(ErrorInfo errorInfo) {
        if (AppUtils.isDebug()) {
            Log.e(TAG, "onError");
        }
        mainHandler.post(() -> notifyError(errorInfo));

        ASCSDK.getReporter();

    }

    @Override
    // IPlayer.OnInfoListener
    /**
     * 记录缓冲位置和当前播放位置的更新。
     */
    public void onInfo(InfoBean infoBean) {
        // Only the BufferedPosition and CurrentPosition codes change state; their extra value is
        // cached for the getters and any other code is ignored.
        if (infoBean.getCode() == InfoCode.AutoPlayStart) {
            // 自动播放开始了。
        } else if (infoBean.getCode() == InfoCode.BufferedPosition) {
            // 缓冲位置更新了
            bufferedPosition = infoBean.getExtraValue();

            ASCSDK.getReporter();

        } else if (infoBean.getCode() == InfoCode.CurrentPosition) {
            // 当前播放位置更新了
            currentPosition = infoBean.getExtraValue();

            ASCSDK.getReporter();

        }
    }

    @Override
    // IPlayer.OnLoadingStatusListener
    /**
     * 开始缓冲视频数据。
     */
    public void onLoadingBegin() {

        ASCSDK.getReporter();


    }

    @Override
    // IPlayer.OnLoadingStatusListener
    public void onLoadingProgress(int percent, float netSpeed) {

    }

    @Override
    /**
     * 结束缓冲视频数据。
     */
    // IPlayer.OnLoadingStatusListener
    public void onLoadingEnd() {

        ASCSDK.getReporter();

    }

    @Override
    // IPlayer.OnPreparedListener
    /**
     * 播放器已经解析出音视频流信息，并做好播放准备后，该回调被触发。
     */
    public void onPrepared() {
        if (AppUtils.isDebug()) {
            Log.e(TAG, "onPrepared");
        }
        mainHandler.post(this::notifyPrepared);

        ASCSDK.getReporter();

    }

    @Override
    // IPlayer.OnRenderingStartListener
    /**
     *  当播放器将第一帧视频画面渲染之后，该回调被触发。
     */
    public void onRenderingStart() {
        if (AppUtils.isDebug()) {
            Log.e(TAG, "onRenderingStart");
        }
        mainHandler.post(this::notifyRenderingStart);
        ASCSDK.getReporter();

    }

    @Override
    // IPlayer.OnSeekCompleteListener
    /**
     * 播放器 seek 完成后，该回调被触发。
     */
    public void onSeekComplete() {
        if (AppUtils.isDebug()) {
            Log.e(TAG, "onSeekComplete");
        }
        mainHandler.post(this::notifySeekComplete);

    }

    @Override
    // IPlayer.OnSeiDataListener
    public void onSeiData(int stringType, byte[] encodeData) {
        if (seiListener != null) {
            // Bytes are decoded with the platform default charset and every NUL character is
            // removed, so zero padding never reaches the listener. Unlike the other events, this
            // is not posted to mainHandler and runs on the thread the player calls it on.
            String seiText = new String(encodeData).replace("\0", "");
            seiListener.onSeiText(stringType, seiText);
        }
    }

    @Override
    // IPlayer.OnStateChangedListener
    /**
     *  当播放器状态发生改变后，该回调被触发。
     */
    public void onStateChanged(int newState) {
        playerState = newState;
    }

    @Override // TextureView.SurfaceTextureListener
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            if (AppUtils.isDebug()) {
                Log.e(TAG, "onSurfaceTextureAvailable: SAVED_SURFACE == null: " + (savedSurface == null));
            }

            // No saved texture means no player is bound to one yet, so this texture is kept for
            // later restores and a player is prepared on it.
            if (savedSurface == null) {
                    if (livePlayer != null) {
                        // When the owner reports state 6, nothing is saved and no player is
                        // prepared.
                        if (6 == livePlayer.getState()) {
                            return;
                        }
                    }
                // 保存恢复用
                savedSurface = surface;
                prepare();
            } else {
                // A saved texture exists, so the view is switched back to it and the player's
                // surface is rebuilt from it and redrawn, keeping playback on the first texture.
                livePlayer.textureView.setSurfaceTexture(savedSurface);
                if (player != null) {
                    player.setSurface(new Surface(livePlayer.textureView.getSurfaceTexture()));
                    player.redraw();
                }
            }
    }

    @Override // TextureView.SurfaceTextureListener
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // 返回false，SurfaceTexture不随之释放，留作恢复用
        return false;
    }

    @Override // TextureView.SurfaceTextureListener
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        if (player != null) {
            // 尺寸一变化，立刻redraw
            player.redraw();
        }
    }

    @Override // TextureView.SurfaceTextureListener
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    // IPlayer.OnVideoSizeChangedListener
    public void onVideoSizeChanged(int width, int height) {
        // Width and height are captured by the lambda and applied to the owner's video size on the
        // main thread.
        mainHandler.post(() -> notifyVideoSizeChanged(width, height));
    }

    public long getBufferedPosition() {
        if (player == null) {
            return 0;
        }
        return this.bufferedPosition;
    }

    public float getVolume() {
        if (player == null) {
            return 0f;
        }
        return player.getVolume();
    }

    public boolean isMute() {
        if (player == null) {
            return false;
        }
        return player.isMute();
    }
}
