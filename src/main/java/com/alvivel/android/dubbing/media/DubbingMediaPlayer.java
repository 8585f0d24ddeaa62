/*
 * Plays a video through the superclass while keeping up to three separately prepared audio tracks
 * (voice, background and extra) in step with it. prepareWithPaths or prepareWithSources sets the
 * video and subtitle source first, then prepareTracks builds one MediaPlayer per file in array
 * order. The superclass's state callbacks drive the tracks: preparing and pause pause them,
 * playing and a finished seek move them to the video position, an error resets them, and
 * releaseAll releases them. pendingSeekPosition carries a video position across a pause, a reset
 * or a seek made while not playing, so the next onStatePlaying applies it once.
 */
package com.alvivel.android.dubbing.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.SeekBar;

import com.alvivel.android.library.media.Alo7MediaPlayer;
import com.alvivel.android.media.AbsMediaPlayer;

import java.io.File;
import java.io.IOException;

import debug.DebugFlags;
import dubbing.DubbingPlayerType;
import subtitle.MediaSource;

public class DubbingMediaPlayer extends Alo7MediaPlayer {
    /**
     * Built from index 0 of the files given to prepareTracks; null when no file was given.
     */
    protected MediaPlayer voiceTrackPlayer;
    /**
     * Built from index 1 of the files given to prepareTracks.
     */
    protected MediaPlayer bgTrackPlayer;
    /**
     * Built from index 2 of the files given to prepareTracks.
     */
    protected MediaPlayer extraTrackPlayer;
    /**
     * Only seekAllPlayers starts the voice track, and only while this is true; otherwise it is
     * positioned but stays silent.
     */
    protected boolean voiceStartWhenReady = false;
    /**
     * Same role as voiceStartWhenReady, for the background track.
     */
    protected boolean bgStartWhenReady = false;
    /**
     * When false, seekAllPlayers neither moves nor starts the extra track, whatever the other
     * flags say.
     */
    protected boolean extraEnabled = false;
    /**
     * Position to apply to the tracks at the next onStatePlaying, or -1 for none; seekAllPlayers
     * clears it after use.
     */
    protected int pendingSeekPosition = -1;

    public DubbingMediaPlayer(final Context context) {
        this(context, null);
    }

    public DubbingMediaPlayer(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected Class getPlayerClass() {
        return DubbingPlayerType.class;
    }

    @Override
    public void onPrepared() {
        if (voiceTrackPlayer != null && DebugFlags.isDebug()) {
            try {
                Log.d(tag, "voiceTrackPlayer duration-> " + voiceTrackPlayer.getDuration());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (bgTrackPlayer != null && DebugFlags.isDebug()) {
            try {
                Log.d(tag, "bgTrackPlayer duration-> " + bgTrackPlayer.getDuration());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (extraTrackPlayer != null && DebugFlags.isDebug()) {
            try {
                Log.d(tag, "bgTrackPlayer duration-> " + extraTrackPlayer.getDuration());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onPrepared();
    }

    @Override
    public void dissmissControlView() {
        super.dissmissControlView();
    }

    @Override
    public void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
    }

    @Override
    public void changeUiToPlayingClear() {
        super.changeUiToPlayingClear();
    }

    @Override
    public void changeUiToPreparing() {
        super.changeUiToPreparing();
    }

    @Override
    public void hideRetryLayout() {
        super.hideRetryLayout();
    }

    @Override
    public void changeUiToError() {
        super.changeUiToError();
    }

    @Override
    public void changeUiToPauseClear() {
        super.changeUiToPauseClear();
    }

    @Override
    public void changeUiToNormal() {
        super.changeUiToNormal();
    }

    @Override
    public void releaseAll() {
        super.releaseAll();
        releaseVoiceTrackPlayer();
        releaseBgTrackPlayer();
        releaseExtraTrackPlayer();
    }

    @Override
    public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
        super.onProgressChanged(seekBar, progress, fromUser);
    }

    @Override
    public void onCompletion() {
        super.onCompletion();
    }

    @Override
    public void onStatePreparingPlaying() {
        super.onStatePreparingPlaying();
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        // With nothing pending (-1), the tracks follow the current video position.
        seekAllPlayers(pendingSeekPosition >= 0 ? pendingSeekPosition : (int) getCurrentPositionWhenPlaying());
    }

    @Override
    public void onStatePause() {
        // Taken before the superclass handles the pause, so the tracks resume from where the video
        // stopped.
        pendingSeekPosition = (int) getCurrentPositionWhenPlaying();
        super.onStatePause();
        pauseAllTracks();
    }

    @Override
    public void onSeekComplete() {
        super.onSeekComplete();
        int position = (int) getCurrentPositionWhenPlaying();
        // STATE_PLAYING is the only state in which tracks are started. In any other state the position
        // is stored and applied on the next play.
        if (state == STATE_PLAYING) {
            seekAllPlayers(position);
        } else {
            // not playing: apply the position once playback starts
            pendingSeekPosition = position;
        }

    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();
    }

    @Override
    public void onStateError() {
        Log.d(tag, "onStateError");
        super.onStateError();
        resetAll();
    }

    @Override
    public void onStatePreparing() {
        // Keeps the tracks from running while the video is not yet ready.
        super.onStatePreparing();
        pauseAllTracks();
    }

    @Override
    public void reset() {
        // Only playing and paused states have a position worth keeping; in other states any
        // earlier pending position is left as it is.
        if (state == STATE_PLAYING || state == STATE_PAUSE) {
            pendingSeekPosition = (int) getCurrentPositionWhenPlaying();
        }
        super.reset();
    }

    @Override
    public void startPlay() {
        super.startPlay();
    }

    @Override
    public void onInfo(int what, int extra) {
        super.onInfo(what, extra);
    }

    @Override
    public void onError(int what, int extra) {
        Log.e(tag, "MediaPlayer onError what: " + what + " extra: " + extra);
        super.onError(what, extra);
    }

    @Override
    public void onProgress(int type, long position, long duration) {
        super.onProgress(type, position, duration);
    }

    /**
     * Each track has its own try, so one failing player does not stop the others being moved.
     * Example: at position 90000, a 60000-long voice track parks at 59999 paused, while a
     * 120000-long background track seeks to 90000 and starts if the state is playing and
     * bgStartWhenReady is set.
     */
    protected void seekAllPlayers(int position) {
        if (voiceTrackPlayer != null) {
            try {
                int duration = voiceTrackPlayer.getDuration();
                if (position >= duration) {
                    // past the end of this track: park on its last position
                    voiceTrackPlayer.seekTo(duration - 1);
                    voiceTrackPlayer.pause();
                } else {
                    voiceTrackPlayer.seekTo(position);
                    if (state == STATE_PLAYING && voiceStartWhenReady && !voiceTrackPlayer.isPlaying()) {
                        voiceTrackPlayer.start();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (bgTrackPlayer != null) {
            try {
                int duration = bgTrackPlayer.getDuration();
                if (position >= duration) {
                    bgTrackPlayer.seekTo(duration - 1);
                    bgTrackPlayer.pause();
                } else {
                    bgTrackPlayer.seekTo(position);
                    if (state == STATE_PLAYING && bgStartWhenReady && !bgTrackPlayer.isPlaying()) {
                        bgTrackPlayer.start();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (extraTrackPlayer != null) {
            try {
                int duration = extraTrackPlayer.getDuration();
                // When extraEnabled is false, the extra track is neither seeked nor started,
                // though pauseAllTracks and resetAll still act on it.
                if (extraEnabled) {
                    if (position >= duration) {
                        extraTrackPlayer.seekTo(duration - 1);
                        extraTrackPlayer.pause();
                    } else {
                        extraTrackPlayer.seekTo(position);
                        if (state == STATE_PLAYING && !extraTrackPlayer.isPlaying()) {
                            extraTrackPlayer.start();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Cleared on every call, so a stored position is applied only once.
        pendingSeekPosition = -1;
    }

    /**
     * Each reset is guarded separately, so one failure does not stop the remaining tracks being
     * reset.
     */
    protected void resetAll() {
        try {
            if (voiceTrackPlayer != null) {
                voiceTrackPlayer.reset();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (bgTrackPlayer != null) {
                bgTrackPlayer.reset();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (extraTrackPlayer != null) {
                extraTrackPlayer.reset();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Only tracks that report playing are paused, and an error on one track does not stop the
     * others.
     */
    protected void pauseAllTracks() {
        try {
            if (voiceTrackPlayer != null && voiceTrackPlayer.isPlaying()) {
                voiceTrackPlayer.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (bgTrackPlayer != null && bgTrackPlayer.isPlaying()) {
                bgTrackPlayer.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (extraTrackPlayer != null && extraTrackPlayer.isPlaying()) {
                extraTrackPlayer.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps indexes in line with filePaths so each track keeps its slot: {"a.mp3", "", "c.mp3"}
     * gives {a.mp3, null, c.mp3}, with no voice file but background and extra intact. A null or
     * empty array gives null, which prepareTracks treats as no tracks.
     */
    protected File[] toFiles(String[] filePaths) {
        File[] files = null;
        if (filePaths != null && filePaths.length > 0) {
            files = new File[filePaths.length];
            for (int i = 0; i < filePaths.length; ++i) {
                String filePath = filePaths[i];
                if (filePath != null && filePath.length() != 0) {
                    File file = new File(filePaths[i]);
                    files[i] = file;
                }
            }
        }
        return files;
    }

    protected void releaseVoiceTrackPlayer() {
        if (voiceTrackPlayer != null) {
            voiceTrackPlayer.release();
        }
    }

    protected void releaseBgTrackPlayer() {
        if (bgTrackPlayer != null) {
            bgTrackPlayer.release();
        }
    }

    protected void releaseExtraTrackPlayer() {
        if (extraTrackPlayer != null) {
            extraTrackPlayer.release();
        }
    }

    /**
     * Files map by position to voice, background and extra; tracks past the end of the array are
     * released. A null entry reaches prepareTrackPlayer, which drops that track. If one file
     * fails, the exception stops the call before any later track is touched.
     */
    protected void prepareTracks(File... files) throws MediaPlayerInitializeException {
        if (files != null && files.length > 0) {
            voiceTrackPlayer = prepareTrackPlayer(voiceTrackPlayer, files[0]);
            if (files.length > 1) {
                bgTrackPlayer = prepareTrackPlayer(bgTrackPlayer, files[1]);
                if (files.length > 2) {
                    extraTrackPlayer = prepareTrackPlayer(extraTrackPlayer, files[2]);
                } else {
                    releaseExtraTrackPlayer();
                }
            } else {
                releaseBgTrackPlayer();
                releaseExtraTrackPlayer();
            }
        } else {
            releaseVoiceTrackPlayer();
            releaseBgTrackPlayer();
            releaseExtraTrackPlayer();
        }
    }

    /**
     * Never reuses origin: it is stopped and released, and a new player is created and prepared
     * synchronously, so this call blocks until the file is ready.
     */
    protected MediaPlayer prepareTrackPlayer(MediaPlayer origin, final File file) throws MediaPlayerInitializeException {
        // A missing or nonexistent file releases the existing player and leaves no track, instead
        // of failing.
        if (file == null || !file.exists()) {
            if (origin != null) {
                origin.release();
            }
            return null;
        }

        // Errors from stop are ignored, since release in finally must run in any case.
        try {
            if (origin != null) {
                origin.stop();
            }
        } catch (Exception e) {

        } finally {
            if (origin != null) {
                origin.release();
            }
        }
        // Built up front so each catch below can append the failure kind, its message and the file
        // URI.
        StringBuilder errorMsg = new StringBuilder();
        errorMsg.append(this.getClass().getSimpleName());
        errorMsg.append(" Initialize media player failed");

        Uri uri = Uri.fromFile(file);
        MediaPlayer mediaPlayer = null;
        MediaPlayer newPlayer = new MediaPlayer();
        try {
            newPlayer.setDataSource(getContext(), uri);
            newPlayer.prepare();
            mediaPlayer = newPlayer;
        } catch (IOException e) {
            errorMsg.append(" : io ").append(e.getMessage()).append(" with uri is ").append(uri.toString());
        } catch (IllegalArgumentException e) {
            errorMsg.append(" : illegal argument ").append(e.getMessage()).append(" with uri is ").append(uri.toString());
        } catch (IllegalStateException e) {
            errorMsg.append(" : illegal state ").append(e.getMessage()).append(" with uri is ").append(uri.toString());
        } catch (SecurityException e) {
            errorMsg.append(" : security ").append(e.getMessage()).append(" with uri is ").append(uri.toString());
        } finally {
            // A player that failed setDataSource or prepare is released here, before the exception
            // below is thrown.
            if (mediaPlayer == null) {
                newPlayer.release();
            }
        }

        if (mediaPlayer == null) {
            throw new MediaPlayerInitializeException(errorMsg.toString());
        }
        // On a playback error the same player object is rebuilt from the file path in place, so
        // the field keeps pointing at it; returning true marks the error handled, so the
        // completion listener is not called.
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
     * audioPaths are taken in track order (voice, background, extra) and turned into files by
     * toFiles.
     */
    public void prepareWithPaths(String videoURL, String videoAudioURL, String vttURL, String... audioPaths)
            throws MediaPlayerInitializeException {
        MediaSource mediaSource = AbsMediaPlayer.loadSubtitleFromPath(vttURL);
        prepareWithSources(videoURL, videoAudioURL, mediaSource, toFiles(audioPaths));
    }

    public void prepareWithSources(String videoURL, String videoAudioURL, MediaSource mediaSource, File... mediaFiles)
            throws MediaPlayerInitializeException {
        // The video source is set before the tracks, so it stays set even if a track then fails to
        // prepare.
        setSourceWithSubtitle(videoURL, videoAudioURL, mediaSource);
        prepareTracks(mediaFiles);
    }

    /**
     * Takes effect at the next seekAllPlayers call.
     */
    public void setVoiceStartWhenReady(final boolean voiceStartWhenReady) {
        this.voiceStartWhenReady = voiceStartWhenReady;
    }

    /**
     * Takes effect at the next seekAllPlayers call.
     */
    public void setBgStartWhenReady(final boolean bgStartWhenReady) {
        this.bgStartWhenReady = bgStartWhenReady;
    }

    /**
     * Takes effect at the next seekAllPlayers call.
     */
    public void setExtraEnabled(final boolean extraEnabled) {
        this.extraEnabled = extraEnabled;
    }
}
