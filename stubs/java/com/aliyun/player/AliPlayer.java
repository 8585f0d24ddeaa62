/*
 * Stand-in for the Aliyun player SDK (com.aliyun.player, not served by any registry): a player
 * over android.media.MediaPlayer. It prepares asynchronously, reports its states, loading and
 * first frame, and sends the current and buffered positions as info events while it plays. The
 * platform player gives no SEI data, so OnSeiDataListener is never called.
 */
package com.aliyun.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;

public class AliPlayer implements IPlayer {
    private static final long POSITION_INTERVAL_MS = 500;

    private final MediaPlayer player = new MediaPlayer();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlayerConfig config = new PlayerConfig();
    private int state = idle;
    private float volume = 1f;
    private boolean mute;
    private int bufferedPercent;

    private OnPreparedListener onPreparedListener;
    private OnVideoSizeChangedListener onVideoSizeChangedListener;
    private OnCompletionListener onCompletionListener;
    private OnErrorListener onErrorListener;
    private OnInfoListener onInfoListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    private OnRenderingStartListener onRenderingStartListener;
    private OnStateChangedListener onStateChangedListener;
    private OnLoadingStatusListener onLoadingStatusListener;

    private final Runnable positionTask = new Runnable() {
        @Override
        public void run() {
            if (state != started) {
                return;
            }
            sendInfo(InfoCode.CurrentPosition, player.getCurrentPosition());
            // The buffered position is estimated from MediaPlayer's buffering percentage of the
            // whole duration, so a 60000 ms video at 25 percent gives 15000 ms, where the Aliyun
            // SDK reports the position its own cache has reached.
            sendInfo(InfoCode.BufferedPosition, (long) player.getDuration() * bufferedPercent / 100);
            handler.postDelayed(this, POSITION_INTERVAL_MS);
        }
    };

    AliPlayer(Context context) {
        player.setOnPreparedListener(mp -> {
            setState(prepared);
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared();
            }
        });
        player.setOnVideoSizeChangedListener((mp, width, height) -> {
            if (onVideoSizeChangedListener != null) {
                onVideoSizeChangedListener.onVideoSizeChanged(width, height);
            }
        });
        player.setOnCompletionListener(mp -> {
            setState(completion);
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion();
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            setState(error);
            // Only a timeout maps to a specific code and every other platform error becomes
            // ERROR_UNKNOWN, unlike the Aliyun SDK, which reports many distinct error codes.
            ErrorCode code = extra == MediaPlayer.MEDIA_ERROR_TIMED_OUT
                    ? ErrorCode.ERROR_LOADING_TIMEOUT : ErrorCode.ERROR_UNKNOWN;
            if (onErrorListener != null) {
                onErrorListener.onError(new ErrorInfo(code, "what=" + what + " extra=" + extra));
            }
            return true;
        });
        player.setOnSeekCompleteListener(mp -> {
            if (onSeekCompleteListener != null) {
                onSeekCompleteListener.onSeekComplete();
            }
        });
        player.setOnBufferingUpdateListener((mp, percent) -> {
            bufferedPercent = percent;
            if (onLoadingStatusListener != null) {
                // The network speed is always 0 here, while the Aliyun SDK passes the measured
                // speed.
                onLoadingStatusListener.onLoadingProgress(percent, 0f);
            }
        });
        player.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                if (onRenderingStartListener != null) {
                    onRenderingStartListener.onRenderingStart();
                }
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                if (onLoadingStatusListener != null) {
                    onLoadingStatusListener.onLoadingBegin();
                }
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                if (onLoadingStatusListener != null) {
                    onLoadingStatusListener.onLoadingEnd();
                }
            }
            return false;
        });
    }

    private void setState(int newState) {
        state = newState;
        if (onStateChangedListener != null) {
            onStateChangedListener.onStateChanged(newState);
        }
    }

    private void sendInfo(InfoCode code, long value) {
        if (onInfoListener != null) {
            onInfoListener.onInfo(new InfoBean(code, value));
        }
    }

    private void applyVolume() {
        float v = mute ? 0f : volume;
        player.setVolume(v, v);
    }

    @Override
    public PlayerConfig getConfig() {
        return config;
    }

    @Override
    public void setConfig(PlayerConfig config) {
        // The config is only stored and handed back and is never applied to MediaPlayer, whereas
        // the Aliyun player applies its settings such as buffering and network timeouts.
        this.config = config;
    }

    @Override
    public void setDataSource(UrlSource source) {
        try {
            player.setDataSource(source.getUri());
            setState(initalized);
        } catch (Exception e) {
            setState(error);
            if (onErrorListener != null) {
                onErrorListener.onError(new ErrorInfo(ErrorCode.ERROR_UNKNOWN, String.valueOf(e.getMessage())));
            }
        }
    }

    @Override
    public void setSurface(Surface surface) {
        player.setSurface(surface);
    }

    @Override
    public void prepare() {
        if (state == initalized || state == stopped) {
            player.prepareAsync();
        }
    }

    @Override
    public void start() {
        if (state == prepared || state == paused || state == completion) {
            player.start();
            setState(started);
            handler.removeCallbacks(positionTask);
            handler.post(positionTask);
        }
    }

    @Override
    public void pause() {
        if (state == started) {
            player.pause();
            setState(paused);
        }
    }

    @Override
    public void seekTo(long position, SeekMode mode) {
        if (state == prepared || state == started || state == paused || state == completion) {
            // Inaccurate maps to the previous sync frame, and below API 26 the mode is ignored
            // because MediaPlayer's older seekTo takes no mode, unlike the Aliyun player, which
            // honours the requested SeekMode.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                player.seekTo(position, mode == SeekMode.Accurate
                        ? MediaPlayer.SEEK_CLOSEST : MediaPlayer.SEEK_PREVIOUS_SYNC);
            } else {
                player.seekTo((int) position);
            }
        }
    }

    @Override
    public long getDuration() {
        if (state == idle || state == initalized || state == error) {
            return 0;
        }
        return player.getDuration();
    }

    @Override
    public void setVolume(float volume) {
        this.volume = volume;
        applyVolume();
    }

    @Override
    public float getVolume() {
        return volume;
    }

    @Override
    public void setMute(boolean mute) {
        this.mute = mute;
        applyVolume();
    }

    @Override
    public boolean isMute() {
        return mute;
    }

    /** The platform player draws each frame on the surface itself; nothing is left to redraw. */
    @Override
    public void redraw() {
    }

    @Override
    public void release() {
        handler.removeCallbacks(positionTask);
        player.release();
        setState(idle);
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        onVideoSizeChangedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    @Override
    public void setOnRenderingStartListener(OnRenderingStartListener listener) {
        onRenderingStartListener = listener;
    }

    @Override
    public void setOnStateChangedListener(OnStateChangedListener listener) {
        onStateChangedListener = listener;
    }

    @Override
    public void setOnSeiDataListener(OnSeiDataListener listener) {
        // No SEI data comes from the platform player.
    }

    @Override
    public void setOnLoadingStatusListener(OnLoadingStatusListener listener) {
        onLoadingStatusListener = listener;
    }
}
