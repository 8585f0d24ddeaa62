/*
 * Plays a main media stream alongside up to two side audio tracks (voiceTrackPlayer,
 * secondTrackPlayer) and an effect track (mReplayPlayer), keeping them on the main player's
 * position. setupSources and setupWithFiles set the main source and then build the side players
 * from files. startNormalPlayback, playVoiceTrack and playEffect choose which side tracks are
 * enabled, set the play range, and call refreshPlayback to seek the main player to the range
 * start. When the main player reaches STATE_PLAYING, the side tracks are moved to the pending
 * position in silent, or to the range start. onProgress then pauses the tracks at the range end or
 * near the media end and notifies reachEndPositionListener.
 */
package com.alvivel.android.dubbing.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.library.media.Alo7MediaPlayer;
import com.alvivel.android.media.AbsMediaPlayer;

import java.io.File;
import java.io.IOException;

import dubbing.DubbingPlayerType;
import app.soundrecord.ReplayPlayer;
import subtitle.MediaSource;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class RawMediaPlayer extends Alo7MediaPlayer {

    //    需要报告结束事件的起始位置
    protected int reachEndThresholdMs = 40;
    /**
     * The last requested speed; playVoiceTrack applies it again before starting.
     */
    private float speed = 1.0f;

    public RawMediaPlayer(Context context) {
        this(context, null);
    }

    public RawMediaPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Voice Track
    protected MediaPlayer voiceTrackPlayer;
    /**
     * The enable flags only control whether seekAllPlayers starts a track and whether onProgress
     * checks its range end; a disabled track's player still exists and is still seeked.
     */
    protected boolean voiceTrackEnabled = false;

    //  Second Voice Track
    protected MediaPlayer secondTrackPlayer;
    protected boolean secondTrackEnabled = false;

    //  Effect Track
    protected ReplayPlayer mReplayPlayer;
    protected boolean effectEnabled = false;

    //    只有封面模式，点击即播播放即可
    protected boolean showPosterOnly = false;

    //    自动完成后是否显示重播按钮
    protected boolean showReplayAfterComplete = true;

    //  播放进度是否需要保持。例如，切换声音后，需要恢复到之前的进度
    protected boolean resumeOnProgress = true;
    /**
     * Set by refreshPlayback and cleared in onInfo once info code 702 arrives, which is when
     * onStatePlaying runs and the main player starts.
     */
    protected boolean errorRecovering = false;

    //  播放范围
    protected int playRangeStart = 0, playRangeEnd = Integer.MAX_VALUE;

    //  待更新的进度值
    protected int silent = -1;

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();

        // A position saved in silent by a pause, seek or error is restored when present;
        // otherwise the side tracks start from the range start.
        int targetSeekPosition = silent >= 0? silent : playRangeStart;
        // seekAllPlayers resets silent to -1, so a saved position is used only once.
        seekAllPlayers(targetSeekPosition);
    }

    @Override
    public void updateStartImage() {
        // In STATE_AUTO_COMPLETE with replay hidden, both the start button and the replay text are hidden
        // instead of showing the completion controls.
        if (state == STATE_AUTO_COMPLETE && !showReplayAfterComplete) {
            startButton.setVisibility(GONE);
            replayTextView.setVisibility(GONE);
        } else {
            super.updateStartImage();
        }
    }

    /**
     * The casts of mediaInterface to DubbingPlayerType elsewhere in this class assume the created
     * player is of this type.
     */
    @Override
    protected Class getPlayerClass(){
        return DubbingPlayerType.class;
    }

    /**
     * The effect player is only stopped, not released, so mReplayPlayer keeps its instance until
     * playEffect replaces it.
     */
    @Override
    public void releaseAll() {
        super.releaseAll();
        releaseVoiceTrack();
        releaseSecondTrack();
        stopEffect();
    }

    /**
     * The position is captured before the base recovery so that onStatePlaying can put the side
     * tracks back there. It is captured only while playing or paused, and nothing happens at all
     * without a main player.
     */
    @Override
    public void resumeAfterError() {
        if(mediaInterface ==null){
            return;
        }
        if(state == STATE_PLAYING||state == STATE_PAUSE){
            silent = (int) mediaInterface.getCurrentPosition();
        }
        super.resumeAfterError();
        changeUiToPauseShow();
    }




    /**
     * Returns null for a null or empty array. A null or empty entry leaves a null slot rather than
     * shifting later entries, so each index keeps its track role: {"a.mp3", ""} gives
     * [File(a.mp3), null], and prepareFiles then leaves the second track player as it was.
     */
    protected File[] toFiles(String[] path) {
        File[] files = null;
        if (path != null && path.length > 0) {
            files = new File[path.length];
            for (int i = 0; i < path.length; i++) {
                String p = path[i];
                if (p == null || p.isEmpty()) {
                    continue;
                }
                files[i] = new File(path[i]);
            }
        }

        return files;
    }

    public void enablePosterMode() {
        this.showPosterOnly = true;
    }

    /**
     * Returns the given player unchanged when the file is null or missing. Otherwise the given
     * player is stopped and released before a new one is created, so the caller must store the
     * returned player in place of the old one. prepare() runs synchronously, and any listed
     * failure ends in MediaPlayerInitializeException.
     */
    protected MediaPlayer prepareMediaPlayer(MediaPlayer player, final File file) throws MediaPlayerInitializeException {
        if (file == null || !file.exists()) {
            return player;
        }
        if (player != null) {
            try {
                player.stop();
            } catch (Exception e) {
                // ignore_exceptions
            } finally {
                player.release();
            }
        }
        // Each catch appends its cause and the file uri to this message, which becomes the
        // exception text.
        String errorMsg = this.getClass().getSimpleName() + " Initialize media player failed";
        Uri uri = Uri.fromFile(file);
        MediaPlayer mediaPlayer = null, newPlayer = null;
        try {
            newPlayer = new MediaPlayer();
            newPlayer.setDataSource(getContext(), uri);
            newPlayer.prepare();
            mediaPlayer = newPlayer;
        } catch (IOException ioe) {
            errorMsg += " : io " + ioe.getMessage() + " with uri is " + uri.toString();
        } catch (IllegalArgumentException ae) {
            errorMsg += " : illegal argument " + ae.getMessage() + " with uri is " + uri.toString();
        } catch (IllegalStateException se) {
            errorMsg += " : illegal state " + se.getMessage() + " with uri is " + uri.toString();
        } catch (SecurityException se) {
            errorMsg += " : security " + se.getMessage() + " with uri is " + uri.toString();
        }

        // A player that was created but failed in setDataSource or prepare is released here before
        // the exception is thrown.
        if (mediaPlayer == null) {
            if (newPlayer != null) {
                newPlayer.release();
            }
            throw new MediaPlayerInitializeException(errorMsg);
        }

        // On a runtime error the player is reset and prepared again from the same file path.
        // Returning true marks the error as handled, so MediaPlayer does not go on to call its
        // completion listener.
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.e(tag, "MediaPlayer onError: what: " + what + " extra: " + extra);
                Log.e(tag, "Trying to reset this MediaPlayer");
                try {
                    mp.reset();
                    mp.setDataSource(file.getAbsolutePath());
                    mp.prepare();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
        return mediaPlayer;
    }

    /**
     * files[0] becomes the voice track and files[1] the second track; entries beyond index 1 are
     * ignored. An empty or null argument releases both tracks and stops the effect, and a single
     * file releases the second track and stops the effect.
     */
    protected void prepareFiles(File... files) throws MediaPlayerInitializeException {
        if (files == null || files.length <= 0) {
            releaseVoiceTrack();
            releaseSecondTrack();
            stopEffect();
            return;
        }
        voiceTrackPlayer = prepareMediaPlayer(voiceTrackPlayer, files[0]);
        if (files.length > 1) {
            secondTrackPlayer = prepareMediaPlayer(secondTrackPlayer, files[1]);
        } else {
            releaseSecondTrack();
            stopEffect();
        }
    }

    /**
     * Each player is paused in its own try block, so a failure in one still lets the others pause.
     * The main player is not touched here.
     */
    protected void pauseAllPlayers() {

        try {
            if (voiceTrackPlayer != null && voiceTrackPlayer.isPlaying()) {
                voiceTrackPlayer.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (secondTrackPlayer != null && secondTrackPlayer.isPlaying()) {
                secondTrackPlayer.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (mReplayPlayer != null && mReplayPlayer.isPlaying()) {
                mReplayPlayer.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ReachEndPositionListener getReachEndPositionListener() {
        return reachEndPositionListener;
    }

    /**
     * Notified from onProgress when playback reaches the range end or comes within
     * reachEndThresholdMs of the media end.
     */
    public static interface ReachEndPositionListener {
        public void onReachEnd();
    }

    /**
     * onPlaybackStopped is called from changeUiToPlayingShow and onPlaybackStalled from
     * changeUiToPauseShow.
     */
    public static interface StateChangeListener {
        public void onPlaybackStopped();
        public void onPlaybackStalled();
    }

    public StateChangeListener getStateChangeListener() {
        return stateChangeListener;
    }

    public void setStateChangeListener(StateChangeListener stateChangeListener) {
        this.stateChangeListener = stateChangeListener;
    }

    protected ReachEndPositionListener reachEndPositionListener;
    private StateChangeListener stateChangeListener;

    /**
     * The released player is dropped, so later calls see no second track.
     */
    protected void releaseSecondTrack() {
        if (secondTrackPlayer == null) {
            return;
        }

        secondTrackPlayer.release();
        secondTrackPlayer = null;
    }

    /**
     * Stops the effect but keeps the instance, so a later seekAllPlayers can still seek and start
     * it while effectEnabled is true.
     */
    protected void stopEffect() {
        if (mReplayPlayer != null) {
            mReplayPlayer.stop();
        }
    }

    /**
     * Nulling the field makes the null checks in the seek, pause and speed methods skip this
     * track.
     */
    protected void releaseVoiceTrack() {
        if (voiceTrackPlayer != null) {
            voiceTrackPlayer.release();
            voiceTrackPlayer = null;
        }
    }

    @Override
    public void changeUiToNormal() {
        // In poster-only mode on the normal or fullscreen screen, a fixed set of control
        // visibilities replaces the base layout, and only the start image is refreshed.
        if (showPosterOnly && (screen == SCREEN_NORMAL || screen == SCREEN_FULLSCREEN)) {
            setAllControlsVisiblity(
                    View.VISIBLE,
                    View.INVISIBLE,
                    View.GONE,
                    View.INVISIBLE,
                    View.VISIBLE,
                    View.INVISIBLE,
                    View.INVISIBLE);
            updateStartImage();
            return;
        }
        super.changeUiToNormal();
    }

    @Override
    public void changeUiToPauseShow() {
        if (screen == SCREEN_NORMAL && showPosterOnly) {
            setAllControlsVisiblity(
                    View.VISIBLE,
                    View.VISIBLE,
                    View.GONE,
                    View.GONE,
                    View.GONE,
                    View.GONE,
                    View.GONE);
        } else {
            super.changeUiToPauseShow();
        }
        // A stall is reported only when the main player is not playing and has moved away from the
        // range start, so the initial paused state at the start is not reported; a player that its
        // media thread is still creating is not stalled.
        if (stateChangeListener != null && mediaInterface != null && ((DubbingPlayerType) mediaInterface).ijkMediaPlayer != null
                && !((DubbingPlayerType) mediaInterface).ijkMediaPlayer.isPlaying()) {
            if (playRangeStart == getCurrentPositionWhenPlaying()) {
                return;
            }
            stateChangeListener.onPlaybackStalled();
        }
    }

    @Override
    public void changeUiToComplete() {
        super.changeUiToComplete();
    }

    @Override
    public void changeUiToError() {
        super.changeUiToError();
    }

    /**
     * Uses the same poster-only layout as the pause view, and onPlaybackStopped is reported on
     * every switch to the playing layout, in either mode.
     */
    @Override
    public void changeUiToPlayingShow() {
        if (screen == SCREEN_NORMAL && showPosterOnly) {
            setAllControlsVisiblity(
                    View.VISIBLE,
                    View.VISIBLE,
                    View.GONE,
                    View.GONE,
                    View.GONE,
                    View.GONE,
                    View.GONE);
        } else {
            super.changeUiToPlayingShow();
        }

        if (stateChangeListener != null) {
            stateChangeListener.onPlaybackStopped();
        }
    }

    @Override
    public void changeUiToPreparing() {
        super.changeUiToPreparing();
    }

    /**
     * MediaPlayer.reset returns a player to the idle state, so a reset side track must be given a
     * source and prepared again before it can play. Until then its calls in seekAllPlayers throw
     * and are only logged.
     */
    protected void resetAllPlayers() {
        try {
            if (voiceTrackPlayer != null) {
                voiceTrackPlayer.reset();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (secondTrackPlayer != null) {
                secondTrackPlayer.reset();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (mReplayPlayer != null) {
                mReplayPlayer.reset();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each track is clamped to its own length: with a 5000 ms voice track, target 6000 seeks to
     * 4999 and pauses, while target 3000 in STATE_PLAYING with the track enabled seeks to 3000 and
     * starts it. The effect track ignores target. Failures are logged per track, so later tracks
     * are still handled.
     */
    protected void seekAllPlayers(int target) {
        if (voiceTrackPlayer != null) {
            try {
                int duration = voiceTrackPlayer.getDuration();
                if (target >= duration) {
                    voiceTrackPlayer.seekTo(duration - 1);
                    voiceTrackPlayer.pause();
                } else {
                    voiceTrackPlayer.seekTo(target);
                    // Side tracks are only started here when the main player is in STATE_PLAYING; in any
                    // other state they are just positioned and wait for the next sync.
                    if (state == STATE_PLAYING) {
                        if (voiceTrackEnabled && !voiceTrackPlayer.isPlaying()) {
                            voiceTrackPlayer.start();
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        if (secondTrackPlayer != null) {
            try {
                int duration = secondTrackPlayer.getDuration();
                if (target >= duration) {
                    secondTrackPlayer.seekTo(duration - 1);
                    secondTrackPlayer.pause();
                } else {
                    secondTrackPlayer.seekTo(target);
                    if (state == STATE_PLAYING) {
                        if (secondTrackEnabled && !secondTrackPlayer.isPlaying()) {
                            secondTrackPlayer.start();
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (mReplayPlayer != null) {
            try {
                // the effect track always restarts from its beginning
                if (effectEnabled) {
                    mReplayPlayer.seekTo(0);
                    if (state == STATE_PLAYING) {
                        if (!mReplayPlayer.isPlaying()) {
                            mReplayPlayer.start(null);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The pending position is cleared even when no side player exists, so a later
        // onStatePlaying falls back to playRangeStart.
        silent = -1;

    }

    /**
     * An empty or inverted range resets to the whole media: (3000, 3000) gives
     * 0..Integer.MAX_VALUE. A negative start is kept here and raised to 0 in onPrepared.
     */
    protected void setPlayRange(int start, int end) {
        if (start >= end) {
            playRangeStart = 0;
            playRangeEnd = Integer.MAX_VALUE;
        } else {
            playRangeStart = start;
            playRangeEnd = end;
        }
    }

    /**
     * Works only in STATE_PLAYING. An enabled side track that is playing is paused once its own
     * position reaches playRangeEnd or its own duration, even if the main player goes on.
     */
    @Override
    public void onProgress(int currentPositionWhere, long videoPosition, long videoDuration){
        super.onProgress(currentPositionWhere, videoPosition, videoDuration);

        if (state != STATE_PLAYING)  { return; }

        try {
            if (voiceTrackEnabled && voiceTrackPlayer != null && voiceTrackPlayer.isPlaying()) {
                int mDuration = voiceTrackPlayer.getDuration();
                if (voiceTrackPlayer.getCurrentPosition() >= playRangeEnd || voiceTrackPlayer.getCurrentPosition() >= mDuration) {
                    voiceTrackPlayer.pause();
                    Log.d("JZVD", "onProgress: voiceTrackPlayer pause");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (secondTrackEnabled && secondTrackPlayer != null && secondTrackPlayer.isPlaying()) {
                int duration = secondTrackPlayer.getDuration();
                if (secondTrackPlayer.getCurrentPosition() >= playRangeEnd || secondTrackPlayer.getCurrentPosition() >= duration) {
                    secondTrackPlayer.pause();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The range end is checked before the near-end threshold, so a range that ends at the
        // media end reports a pause, not an auto-complete. Both branches notify
        // reachEndPositionListener, which can therefore fire on every progress tick until the
        // state leaves STATE_PLAYING.
        if(getCurrentPositionWhenPlaying() >= playRangeEnd){
            // The main player is paused before onStatePause, so the position that onStatePause
            // saves into silent is the one where playback stopped. With range 1000..4000, a tick
            // at 4000 pauses here and notifies the listener.
            stopPlayerQuietly();
            onStatePause();
            if (reachEndPositionListener != null) {
                reachEndPositionListener.onReachEnd();
            }
            return;
        } else if (getDuration() - getCurrentPositionWhenPlaying()<=reachEndThresholdMs) {
            stopPlayerQuietly();

            if (showReplayAfterComplete) {
                onStateAutoComplete();
            } else {
                onStatePause();
            }

            if (reachEndPositionListener != null) {
                reachEndPositionListener.onReachEnd();
            }
        }
    }

    /**
     * Pauses only the main player; side tracks are paused separately through the state callbacks.
     * Exceptions are logged, not thrown.
     */
    protected void stopPlayerQuietly() {
        try {
            this.mediaInterface.pause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 拖动完成后，让其它音轨与主播放器的进度保持一致
     */
    @Override
    public void onSeekComplete() {
        super.onSeekComplete();
        int targetPosition = (int) mediaInterface.getCurrentPosition();
        // When refreshPlayback has cleared resumeOnProgress, the side tracks are not synced here;
        // onInfo later calls onStatePlaying, which seeks them to playRangeStart.
        if (resumeOnProgress) {
            if (state == STATE_PLAYING) {
                seekAllPlayers(targetPosition);
            } else {
                // When not in STATE_PLAYING the target is stored in silent and applied by onStatePlaying
                // once playback resumes.
                silent = targetPosition;
            }
        }
        // Restoring the flag limits the skip set by refreshPlayback to a single seek.
        resumeOnProgress = true;
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        // Side tracks are paused after the base state change, but they keep their positions.
        pauseAllPlayers();
    }

    @Override
    public void onStateError() {
        Log.d(tag, "onStateError");
        super.onStateError();

        // Side players are reset after the base error handling, so they need new sources before
        // they can play again.
        resetAllPlayers();
    }

    @Override
    public void onStatePause() {
        // Read before the base pause so that onStatePlaying can bring the side tracks back to this
        // point.
        silent = (int)mediaInterface.getCurrentPosition();
        super.onStatePause();

        pauseAllPlayers();
    }

    /**
     * The main source and subtitle are set first. If preparing the side files then throws, that
     * source stays in place and the exception reaches the caller.
     */
    public void setupWithFiles(String title, String thumb, MediaSource mediaSource, File... files) throws MediaPlayerInitializeException {
        setSourceWithSubtitle(title, thumb, mediaSource);
        prepareFiles(files);
    }

    public void setupSources(String title, String thumb, String subtitlePath, String... files) throws MediaPlayerInitializeException {
        setupWithFiles(title, thumb, AbsMediaPlayer.loadSubtitleFromPath(subtitlePath), toFiles(files));
    }

    /**
     * Clearing silent makes the next onStatePlaying use playRangeStart. While playing or paused,
     * only the main player is seeked, and the two flags route the resync through onInfo rather
     * than onSeekComplete. In any other state, playback is started fresh with seekToInAdvance set
     * to the range start.
     */
    protected void refreshPlayback() {
        silent = -1;
        if (state == STATE_PLAYING) {
            resumeOnProgress = false;
            errorRecovering = true;
            mediaInterface.seekTo(playRangeStart);
        }else if(state == STATE_PAUSE){
            resumeOnProgress = false;
            errorRecovering = true;
            mediaInterface.seekTo(playRangeStart);
        } else if (state == STATE_AUTO_COMPLETE) {
            seekToInAdvance = playRangeStart;
            startVideo();
        }else{
            seekToInAdvance = playRangeStart;
            startVideo();
        }
    }

    /**
     * Disables every side track, so only the main stream plays within the given range.
     */
    public void startNormalPlayback(int startPosition, int endPosition) {
        voiceTrackEnabled = false;
        secondTrackEnabled = false;
        effectEnabled = false;
        setPlayRange(startPosition, endPosition);
        refreshPlayback();
    }

    /**
     * An empty or null path does nothing. Any previous effect is stopped and replaced. The effect
     * and second track play while the voice track stays off. The main player is set to speed 1
     * after the refresh, but the stored speed field is left unchanged.
     */
    public void playEffect(int leftVolume, int rightVolume, int offsetInMilliseconds, String effectPath, int startPosition, int endPosition) {
        if (effectPath == null || effectPath.isEmpty()) {
            return;
        }

        stopEffect();

        mReplayPlayer = new ReplayPlayer(effectPath, leftVolume, rightVolume, offsetInMilliseconds);
        effectEnabled = true;
        voiceTrackEnabled = false;
        secondTrackEnabled = true;
        setPlayRange(startPosition, endPosition);
        refreshPlayback();
        mediaInterface.setSpeed(1.f);
    }

    @Override
    public void onPrepared() {
        //让开始的播放时间永远不小于0
        if (playRangeStart < 0)
            playRangeStart = 0;
        super.onPrepared();

    }

    /**
     * Only acts while a refreshPlayback is pending. The flag is cleared after the main player
     * starts, so later 702 events do nothing here.
     */
    @Override
    public void onInfo(int what, int extra) {
        super.onInfo(what, extra);
        if (errorRecovering && what == 702) {
            onStatePlaying();
            mediaInterface.start();
            errorRecovering = false;
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // A tap on the poster is ignored while in STATE_NORMAL so the poster-only mode does not start
        // playback from the cover.
        if (i == R.id.poster) {
            if (state != STATE_NORMAL) {
                super.onClick(v);
            }
        } else {
            super.onClick(v);
        }
    }

    /**
     * Logs the codes before the base class handles the error.
     */
    @Override
    public void onError(int what, int extra) {
        Log.e(tag, "MediaPlayer onError what: " + what + " extra: " + extra);
        super.onError(what, extra);
    }

    /**
     * These setters only change flags read by seekAllPlayers and onProgress; they neither start
     * nor pause any player.
     */
    public void setEffectEnabled(boolean effectEnabled) {
        this.effectEnabled = effectEnabled;
    }

    public void setSecondTrackEnabled(boolean secondTrackEnabled) {
        this.secondTrackEnabled = secondTrackEnabled;
    }

    public void setShowReplayAfterAutoComplete(boolean replayAfterComplete) {
        this.showReplayAfterComplete = replayAfterComplete;
    }

    public void setReachEndPositionListener(ReachEndPositionListener reachEndPositionListener) {
        this.reachEndPositionListener = reachEndPositionListener;
    }

    /**
     * Unlike pauseAllPlayers, there is no isPlaying check, no exception handling and no effect
     * handling, so a failing pause reaches the caller and the effect keeps playing.
     */
    public void pauseTracks() {
        if (voiceTrackPlayer != null) {
            voiceTrackPlayer.pause();
        }
        if (secondTrackPlayer != null) {
            secondTrackPlayer.pause();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        super.onProgressChanged(seekBar, progress, fromUser);
    }

    public void playVoiceTrack(int startPosition, int endPosition) {
        // Applying the stored speed first also pauses the main and side players; refreshPlayback
        // then restarts from the range start with only the voice track enabled.
        setPlaybackSpeed(speed);
        voiceTrackEnabled = true;
        secondTrackEnabled = false;
        effectEnabled = false;

        setPlayRange(startPosition, endPosition);
        refreshPlayback();
    }

    /**
     * The speed is stored even when there is no player yet. It is applied only when the main
     * IjkMediaPlayer exists, and then the finally block pauses the main and side players whether
     * or not the change succeeded, so playback must be started again afterward.
     */
    public void setPlaybackSpeed(float speed) {
        this.speed = speed;
        if(mediaInterface != null){
            IjkMediaPlayer ijkPlayer = ((DubbingPlayerType) mediaInterface).ijkMediaPlayer;
            if(ijkPlayer ==null){
                return;
            }
            try{
                ijkPlayer.setSpeed(speed);
                if (voiceTrackPlayer != null) {
                    voiceTrackPlayer.setPlaybackParams(voiceTrackPlayer.getPlaybackParams().setSpeed(speed));
                }
                if(secondTrackPlayer!=null) {
                    secondTrackPlayer.setPlaybackParams(secondTrackPlayer.getPlaybackParams().setSpeed(speed));

                }
            }catch(Exception ex){
                Log.e(tag, "Failed to set playback speed", ex);
            }finally {
                this.mediaInterface.pause();
                pauseAllPlayers();
            }
        }
    }

}
