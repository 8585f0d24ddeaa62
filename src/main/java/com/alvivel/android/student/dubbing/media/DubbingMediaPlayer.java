/*
 * Plays a video through the inherited player and keeps up to three separate MediaPlayer audio
 * tracks (A, B, C) in step with it. Tracks are loaded by slot order through prepareTracks(), and a
 * public playRange method sets per-track limit and restart flags plus a start and end range before
 * beginPlayback() starts or seeks the video. The base class's state callbacks drive the tracks.
 * onStatePlaying() and onSeekComplete() seek them with seekTracks(), pause, auto-complete and
 * error states pause or reset them, and setProgressAndText() stops them and the video at the range
 * end.
 */
package com.alvivel.android.student.dubbing.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.SeekBar;

import com.alvivel.android.student.media.Alo7MediaPlayer;
import cn.jzvd.JZMediaManager;
import com.alvivel.android.student.media.subtitle.ConversationInfo;

import java.io.File;

public class DubbingMediaPlayer extends Alo7MediaPlayer {

    protected MediaPlayer playerA;
    protected MediaPlayer playerB;
    protected MediaPlayer playerC;

    /**
     * Notified from setProgressAndText() when the video reaches endPosition or comes within
     * endThresholdMs of its end.
     */
    protected ReachEndListener reachEndListener;
    /**
     * When set, track A is started by seekTracks() and paused by setProgressAndText() once it
     * reaches endPosition or its own duration; limitB and limitC do the same for their tracks.
     */
    protected boolean limitA = false;
    protected boolean limitB = false;
    /**
     * When set and limitC is off, seekTracks() sends track C back to 0 instead of to the video
     * position.
     */
    protected boolean restartC = false;
    protected boolean limitC = false;
    protected boolean simpleMode = false;
    protected boolean showReplayAfterComplete = true;
    /**
     * Cleared by beginPlayback() for one seek and set back to true at the end of onSeekComplete(),
     * so later seeks are again handled by position.
     */
    protected boolean seekOnResume = true;
    protected boolean pendingResume = false;
    protected int startPosition = 0;
    /**
     * Integer.MAX_VALUE means no range end, so only the near-end check in setProgressAndText() can
     * stop playback.
     */
    protected int endPosition = Integer.MAX_VALUE;

    /**
     * Remaining time, in ms, at which the video counts as ended; with a 60000 ms video, position
     * 59970 leaves 30 ms, which is at most 40, so playback stops there.
     */
    protected int endThresholdMs = 40;
    /**
     * A position of -1 means nothing is saved; onStatePlaying() falls back to startPosition and then
     * clears this back to -1.
     */
    protected int savedPosition = -1;

    public DubbingMediaPlayer(Context context) {
        this(context, null);
    }

    public DubbingMediaPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onSeekComplete() {
        // The tracks are moved to the video's new position; when the state is not 3 the position
        // is only stored, so onStatePlaying() can seek to it when playback starts.
        super.onSeekComplete();
        int currentPosition = (int) JZMediaManager.getCurrentPosition();
        if (seekOnResume) {
            if (currentState == 3) {
                seekTracks(currentPosition);
            } else {
                savedPosition = currentPosition;
            }
        }
        // Set by beginPlayback() and onStatePrepared() so that playback starts only after this seek
        // completes, not from the old position.
        if (pendingResume) {
            onStatePlaying();
            JZMediaManager.start();
        }
        pendingResume = false;
        seekOnResume = true;
    }

    @Override
    public void changeUiToNormal() {
        // Only screens 0, 1 and 2 get the reduced controls; updateStartImage() runs afterwards so
        // the start and replay views follow showReplayAfterComplete.
        if (simpleMode && (currentScreen == 0 || currentScreen == 1 || currentScreen == 2)) {
            setAllControlsVisiblity(0, 4, GONE, 4, 0, 4, 4);
            updateStartImage();
        } else {
            super.changeUiToNormal();
        }
    }

    @Override
    public void changeUiToPreparing() {
        super.changeUiToPreparing();
    }

    @Override
    public void changeUiToPlayingShow() {
        // Only screen 0 gets the reduced controls in simple mode; other screens use the base
        // layout.
        if (currentScreen == 0 && simpleMode) {
            setAllControlsVisiblity(0, 0, GONE, GONE, GONE, GONE, GONE);
        } else {
            super.changeUiToPlayingShow();
        }
    }

    @Override
    public void changeUiToPlayingClear() {
        super.changeUiToPlayingClear();
    }

    @Override
    public void changeUiToPauseShow() {
        if (currentScreen == 0 && simpleMode) {
            setAllControlsVisiblity(0, 0, GONE, GONE, GONE, GONE, GONE);
        } else {
            super.changeUiToPauseShow();
        }
    }

    @Override
    public void changeUiToPauseClear() {
        super.changeUiToPauseClear();
    }

    @Override
    public void changeUiToComplete() {
        super.changeUiToComplete();
    }

    @Override
    public void changeUiToError() {
        super.changeUiToError();
    }

    @Override
    public void updateStartImage() {
        // With replay disabled, state 6 hides both the start button and the replay text and skips
        // the base logic that would show them.
        if (currentState == 6 && !showReplayAfterComplete) {
            startButton.setVisibility(GONE);
            replayTextView.setVisibility(GONE);
            return;
        }
        super.updateStartImage();
    }

    @Override
    public void onEvent(int screen) {
        // Stores the position on event 3 (the user pauses), so the tracks can return to it
        // through onStatePlaying().
        if (isCurrentPlay() && dataSourceObjects != null && screen == 3) {
            // A failure reading the position is only logged, so the event is still passed to the
            // base class.
            try {
                savedPosition = (int) JZMediaManager.getCurrentPosition();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onEvent(screen);
    }

    @Override
    public void onInfo(int what, int extra) {
        super.onInfo(what, extra);
    }

    @Override
    public void setProgressAndText(int progress, long seekTime, long totalTime) {
        super.setProgressAndText(progress, seekTime, totalTime);

        // Track and range checks run only in state 3; in other states only the base progress
        // update happens.
        if (currentState != 3) {
            return;
        }
        try {
            // Each track is checked in its own try block so a failing player does not keep the
            // others or the video range check from running.
            if (limitA && playerA != null && playerA.isPlaying()) {
                int duration = playerA.getDuration();
                // For example, with endPosition 8000 and a 5000 ms track, A pauses at 5000 because
                // its duration is reached first.
                if (playerA.getCurrentPosition() >= endPosition || playerA.getCurrentPosition() >= duration) {
                    playerA.pause();
                }            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            if (limitB && playerB != null && playerB.isPlaying()) {
                int duration = playerB.getDuration();
                if (playerB.getCurrentPosition() >= endPosition || playerB.getCurrentPosition() >= duration) {
                    playerB.pause();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (playerC != null && playerC.isPlaying()) {
                int duration = playerC.getDuration();
                // Track C is only paused when limitC is set; with restartC it keeps playing past
                // the range.
                if (limitC && (playerC.getCurrentPosition() >= endPosition || playerC.getCurrentPosition() >= duration)) {
                    playerC.pause();
                }
                if (restartC) {
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The range end takes precedence over the near-end check; both paths pause the tracks
        // through onStatePause() or onStateAutoComplete().
        if (getCurrentPositionWhenPlaying() >= endPosition) {
            JZMediaManager.pause();
            onStatePause(); // pause player
            if (null != reachEndListener) {
                reachEndListener.onReachEnd();
            }
        } else if (getDuration() - getCurrentPositionWhenPlaying() <= endThresholdMs) {
            JZMediaManager.pause();
            // Auto-complete is used only when the replay control should show; otherwise the video
            // is left paused.
            if (showReplayAfterComplete) {
                onStateAutoComplete();
            } else {
                onStatePause();
            }
            if (null != reachEndListener) {
                reachEndListener.onReachEnd();
            }
        }
    }

    @Override
    public void onError(int what, int extra) {
        // Logged before delegating so the codes are kept even if the base class changes state.
        Log.e(tag, "MediaPlayer onError what: " + what + " extra: " + extra);
        super.onError(what, extra);
    }

    @Override
    public void startVideo() {
        super.startVideo();
    }

    @Override
    public void onPrepared() {
        // Routed to onStatePrepared() so that every start applies the same range and resume
        // handling.
        onStatePrepared();
    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
    }

    @Override
    public void onStatePrepared() {
        MediaPlayer pA = playerA;
        MediaPlayer pB = playerB;
        MediaPlayer pC = playerC;
        // setRange() keeps a negative start when it is below the end, e.g. setRange(-500, 2000),
        // so it is raised to 0 here before use.
        if (startPosition < 0) {
            startPosition = 0;
        }
        // A positive pendingSeekPosition means the base class resumes from a seek. onStatePlaying()
        // is then delayed until that seek completes in onSeekComplete(), so the tracks line up with
        // the final position.
        if (pendingSeekPosition > 0L) {
            pendingResume = true;
        }
        super.onStatePrepared();
        if (!pendingResume) {
            onStatePlaying();
        }
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        // For example, savedPosition 12000 and startPosition 5000 seek the tracks to 12000;
        // resetting to -1 makes the next start use 5000.
        int seekPosition = savedPosition >= 0 ? savedPosition : startPosition;
        seekTracks(seekPosition);
        savedPosition = -1;
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        // Tracks are paused with the video so they do not keep sounding alone.
        pausePlayers();
    }

    @Override
    public void onStateError() {
        Log.d(tag, "onStateError");
        super.onStateError();
        // reset() puts each track back into the idle state, so the tracks cannot play again until
        // prepareTracks() loads new players.
        resetPlayers();
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        pausePlayers();
    }

    @Override
    public void onCompletion() {
        super.onCompletion();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        super.onProgressChanged(seekBar, progress, fromUser);
    }

    /**
     * Each player is reset in its own try block so one failure does not skip the rest.
     */
    protected void resetPlayers() {
        try {
            if (playerA != null) {
                playerA.reset();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (playerB != null) {
                playerB.reset();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (playerC != null) {
                playerC.reset();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only tracks that are playing are paused; each has its own try block so one failing player
     * does not stop the others.
     */
    protected void pausePlayers() {
        try {
            if (playerA != null && playerA.isPlaying()) {
                playerA.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (playerB != null && playerB.isPlaying()) {
                playerB.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (playerC != null && playerC.isPlaying()) {
                playerC.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void beginPlayback() {
        // When state 3 or 5 already has a prepared video, only a seek is needed. onSeekComplete()
        // then restarts the tracks at startPosition, skipping its own position-based seek.
        if (currentState == 3) {
            seekOnResume = false;
            pendingResume = true;
            JZMediaManager.seekTo(startPosition);
        } else if (currentState == 5) {
            onEvent(4);
            savedPosition = -1;
            seekOnResume = false;
            pendingResume = true;
            JZMediaManager.seekTo(startPosition);
        } else if (currentState == 6) {
            // From the completed state, and from any other state, the video is started again;
            // pendingSeekPosition makes onStatePrepared() wait for the seek. With startPosition 0
            // nothing is pending, so the tracks start at once.
            onEvent(2);
            pendingSeekPosition = startPosition;
            startVideo();
        } else {
            pendingSeekPosition = startPosition;
            startVideo();
        }
    }

    /**
     * Returns the given player unchanged when the file is null or missing, so a slot keeps its
     * current track. Otherwise the old player is stopped, with failures ignored, and always
     * released in finally before a new one is created; MediaPlayer.create() returns null on
     * failure, which becomes MediaPlayerInitializeException.
     */
    protected MediaPlayer createPlayer(MediaPlayer player, final File file) throws MediaPlayerInitializeException {
        if (file == null) {
            return player;
        }
        if (!file.exists()) {
            return player;
        }
        if (null != player) {
            try {
                player.stop();
            } catch (Exception e) {
            } finally {
                player.release();
            }
        }

        player = MediaPlayer.create(getContext(), Uri.fromFile(file));
        if (player == null) {
            throw new MediaPlayerInitializeException("Initialize media player failed.");
        }
        // On an error the player is reset and prepared again synchronously from the same file;
        // returning true marks the error as handled so the completion listener is not called.
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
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
        return player;
    }

    /**
     * Files fill slots A, B, C in order. Slots beyond the given count are released, and a null or
     * empty array releases all three.
     */
    protected void prepareTracks(File... orderedFiles) throws MediaPlayerInitializeException {
        if (orderedFiles != null && orderedFiles.length > 0) {
            playerA = createPlayer(playerA, orderedFiles[0]);

            if (orderedFiles.length > 1) {
                playerB = createPlayer(playerB, orderedFiles[1]);

                if (orderedFiles.length > 2) {
                    playerC = createPlayer(playerC, orderedFiles[2]);
                } else {
                    releasePlayerC();
                }
            } else {
                releasePlayerB();
                releasePlayerC();
            }
        } else {
            releasePlayerA();
            releasePlayerB();
            releasePlayerC();
        }
    }

    /**
     * Returns null for a null or empty array, which prepareTracks() treats as no tracks. Blank
     * entries stay null, so createPlayer() keeps that slot's current player.
     */
    protected File[] toFiles(String[] wavs) {
        File[] files = null;
        if (wavs != null && wavs.length > 0) {
            files = new File[wavs.length];
            for (int i = 0; i < wavs.length; i++) {
                if (wavs[i] == null || wavs[i].length() == 0)
                    continue;
                files[i] = new File(wavs[i]);
            }
        }

        return files;
    }

    /**
     * Every track is positioned, but one is started only in state 3 and when its limit flag is on.
     * A position past a track's end seeks to duration - 1 and pauses, e.g. position 3500 on a 3000
     * ms track seeks to 2999. Track C follows the position only with limitC; otherwise, with
     * restartC, it goes back to 0, and with neither it is left alone.
     */
    protected void seekTracks(int position) {
        if (playerA != null) {
            try {
                int duration = playerA.getDuration();
                if (position >= duration) {
                    playerA.seekTo(duration - 1);
                    playerA.pause();
                } else {
                    playerA.seekTo(position);
                    if (currentState == 3 && limitA && !playerA.isPlaying()) {
                        playerA.start();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (playerB != null) {
            try {
                int duration = playerB.getDuration();
                if (position >= duration) {
                    playerB.seekTo(duration - 1);
                    playerB.pause();
                } else {
                    playerB.seekTo(position);
                    if (currentState == 3 && limitB && !playerB.isPlaying()) {
                        playerB.start();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (playerC != null) {
            try {
                int duration = playerC.getDuration();
                if (limitC) {
                    if (position >= duration) {
                        playerC.seekTo(duration - 1);
                        playerC.pause();
                    } else {
                        playerC.seekTo(position);
                        if (currentState == 3 && !playerC.isPlaying()) {
                            playerC.start();
                        }
                    }
                } else if (restartC) {
                    playerC.seekTo(0);
                    if (currentState == 3 && !playerC.isPlaying()) {
                        playerC.start();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * An empty or reversed range clears the limits: setRange(5000, 2000) gives start 0 and end
     * Integer.MAX_VALUE, while setRange(1000, 4000) is kept as given.
     */
    protected void setRange(int startPos, int endPos) {
        if (startPos >= endPos) {
            startPosition = 0;
            endPosition = Integer.MAX_VALUE;
        } else {
            startPosition = startPos;
            endPosition = endPos;
        }
    }

    protected void releasePlayerA() {
        if (playerA != null) {
            playerA.release();
        }
    }

    protected void releasePlayerB() {
        if (playerB != null) {
            playerB.release();
        }
    }

    protected void releasePlayerC() {
        if (playerC != null) {
            playerC.release();
        }
    }

    @Override
    public void hideFullscreenButton() {
        super.hideFullscreenButton();
    }

    @Override
    public void releaseAllVideos() {
        // The tracks are released together with the video so their players are not left holding
        // resources.
        super.releaseAllVideos();
        releasePlayerA();
        releasePlayerB();
        releasePlayerC();
    }

    public void enableSimpleMode() {
        simpleMode = true;
    }

    /**
     * A null file returns before any flag changes. The file goes into slot C, which restarts from
     * 0 on each seek, while the null entries leave tracks A and B as loaded; only B is stopped at
     * the range end.
     */
    public void playRange(File global, int startPosition, int endPosition) throws MediaPlayerInitializeException {
        if (global == null) {
            return;
        }
        restartC = true;
        limitC = false;

        limitA = false;
        limitB = true;

        setRange(startPosition, endPosition);

        prepareTracks(null, null, global);

        beginPlayback();
    }

    public void playRange(String globalPath, int startPosition, int endPosition) throws MediaPlayerInitializeException {
        // A null or empty path becomes a null file, which makes playRange() return without doing
        // anything.
        playRange(globalPath == null || globalPath.length() == 0 ? null : new File(globalPath), startPosition, endPosition);
    }

    /**
     * All flags are off, so seekTracks() moves tracks A and B but starts none, leaves C alone, and
     * only the video plays the range.
     */
    public void playRangeOnce(int sp, int ep) {
        limitA = false;
        limitB = false;
        restartC = false;
        limitC = false;
        setRange(sp, ep);
        beginPlayback();
    }

    /**
     * Only track A is started and limited to the range; the other tracks are positioned but not
     * started.
     */
    public void playRangeTrackA(int sp, int ep) {
        limitA = true;
        limitB = false;
        restartC = false;
        limitC = false;
        setRange(sp, ep);
        beginPlayback();
    }

    public void setLimitA(boolean limitA) {
        this.limitA = limitA;
    }

    public void setLimitB(boolean limitB) {
        this.limitB = limitB;
    }

    public void setLimitC(boolean limitC) {
        this.limitC = limitC;
    }

    /**
     * The recording replaces slot C; the null entries keep tracks A and B as they are, and a
     * missing file keeps the current C.
     */
    public void setRecordedAudio(File file) throws MediaPlayerInitializeException {
        prepareTracks(null, null, file);
    }

    public void setRecordedAudio(String audioPath) throws MediaPlayerInitializeException {
        if (audioPath == null || audioPath.length() == 0)
            return;
        setRecordedAudio(new File(audioPath));
    }

    public void setRestartC(boolean restartC) {
        this.restartC = restartC;
    }

    public void setShowReplayAfterAutoComplete(boolean showReplayAfterAutoComplete) {
        this.showReplayAfterComplete = showReplayAfterAutoComplete;
    }

    public void setSoundTrack(File... orderedTracks) throws MediaPlayerInitializeException {
        prepareTracks(orderedTracks);
    }

    public void setSoundTrack(String... orderedTracksPaths) throws MediaPlayerInitializeException {
        setSoundTrack(toFiles(orderedTracksPaths));
    }

    public void setSoundTracks(String videoPath, String videoTitle, ConversationInfo conversationInfo, File... orderedFiles) throws MediaPlayerInitializeException {
        // The video is handed to play() before the tracks are loaded.
        play(videoPath, videoTitle, conversationInfo);
        prepareTracks(orderedFiles);
    }

    public void setSoundTracks(String videoPath, String videoTitle, String caption,  String... orderedFiles) throws MediaPlayerInitializeException {
        setSoundTracks(videoPath, videoTitle, parseSubtitle(caption), toFiles(orderedFiles));
    }

    public ReachEndListener getReachEndPositionListener() {
        return reachEndListener;
    }

    public void setReachEndPositionListener(ReachEndListener listener) {
        reachEndListener = listener;
    }

    public interface ReachEndListener {
        void onReachEnd();
    }
}
