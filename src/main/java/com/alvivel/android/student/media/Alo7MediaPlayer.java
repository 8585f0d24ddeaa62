/*
 * Extends the JZ standard video player to play one URL with a title, overlaying subtitle cues from
 * a parsed ConversationInfo that is looked up again on every progress-bar change. Fullscreen
 * enlarges the view in place to MATCH_PARENT, while the small window moves the view into the
 * activity's content view. Both record the original parent, index and size in shared fields, and
 * clearFloatScreen() uses those fields to undo either one. Control visibility, error handling,
 * completion teardown and click handling are overridden. Optional listeners receive position,
 * progress and prepared callbacks. A seek set before preparation is applied once, when
 * onStatePrepared() runs.
 */
package com.alvivel.android.student.media;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;
import cn.jzvd.JZMediaManager;
import cn.jzvd.JZUtils;
import cn.jzvd.JZVideoPlayerManager;

import com.alvivel.android.frameworkbase.util.DialogUtils;
import com.alvivel.android.aoc.utils.DisplayUtils;
import com.alvivel.android.student.R;
import com.alvivel.android.student.dubbing.media.VideoUnableToPlayException;
import com.alvivel.android.student.util.ToastUtil;
import com.alvivel.android.student.media.subtitle.ConversationInfo;
import com.alvivel.android.student.media.subtitle.MediaFileParser;
import com.alvivel.android.student.media.subtitle.SubtitleCue;
import com.alvivel.android.student.media.view.SubtitleView;
import com.bumptech.glide.Glide;
import com.crashlytics.android.Crashlytics;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.io.File;
import java.io.FileInputStream;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Timer;

public class Alo7MediaPlayer extends JZVideoPlayerStandard {
    /**
     * Uses the runtime class's simple name, so a subclass logs under its own name.
     */
    protected final String tag = this.getClass().getSimpleName();
    protected String url;
    protected String title;
    protected ConversationInfo subtitle;
    public LinearLayout loadingLayout;
    protected boolean subtitleEnabled = true;
    /**
     * Period in milliseconds passed to Timer.schedule in startProgressTimer(). The default of 20
     * gives about 50 progress ticks per second, and each tick may refresh subtitles. A new value
     * only takes effect the next time the timer is started.
     */
    protected long positionChangeInterval = 20;
    /**
     * The next three fields are filled by startWindowFullscreen() or startWindowTiny() and read
     * back by clearFloatScreen(). They hold the view's former parent, its child index in that
     * parent and its size.
     */
    protected ViewGroup parentContainer = null;
    protected int parentIndex = 0;
    protected int originalWidth = ViewGroup.LayoutParams.MATCH_PARENT;
    /**
     * Restore height used if clearFloatScreen() runs before either enlarge method has recorded the
     * real height.
     */
    protected int originalHeight = DisplayUtils.dpToPx(210.0F);
    /**
     * A value of -1 means no pending seek. Only values above 0 are applied in onStatePrepared(),
     * so 0 is ignored as well.
     */
    protected long pendingSeekPosition = -1;
    protected MediaPositionListener positionListener;
    protected MediaPreparedListener preparedListener;
    protected MediaProgressListener progressListener;
    /**
     * A field initializer runs after the superclass constructor returns, so this lookup sees
     * whatever layout the superclass has inflated by then.
     */
    public SubtitleView subtitleView = (SubtitleView) findViewById(R.id.subtitle);

    public interface MediaPositionListener {
        void onMediaPosition(int percent, long currentPosition, long duration);
    }

    public interface MediaPreparedListener {
        void onPrepared(Alo7MediaPlayer mediaPlayer);
    }

    public interface MediaProgressListener {
        void onMediaProgress(SeekBar seekBar, int progress, boolean fromUser);
    }

    public Alo7MediaPlayer(Context context) {
        this(context, null);
    }

    /**
     * Fixes the superclass's static display flags, picks a media interface by CPU ABI and starts
     * with a control layout for the idle state.
     */
    public Alo7MediaPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        ACTION_BAR_EXIST = false;
        TOOL_BAR_EXIST = false;
        SAVE_PROGRESS = false;
        FULLSCREEN_ORIENTATION = 0;

        // Either of the two named ARM ABIs selects ArmMediaInterface. Every other ABI, x86 for
        // example, gets DefaultMediaInterface.
        if ("armeabi-v7a".equals(Build.CPU_ABI) || "arm64-v8a".equals(Build.CPU_ABI)) {
            setMediaInterface(new ArmMediaInterface());
        } else {
            setMediaInterface(new DefaultMediaInterface());
        }

        // Through this class's override, only the loading layout (fourth argument) and the
        // thumbnail (fifth) are visible (0). Everything else is INVISIBLE (4).
        setAllControlsVisiblity(4, 4, 4, 0, 0, 4, 4);

        LinkedHashMap<String, String> urls = new LinkedHashMap<>();
        urls.put("URL_KEY_DEFAULT", "");
        // Gives dataSourceObjects a one-entry map, so it is non-null before any play() call. The
        // fullscreen click branch returns early on null.
        dataSourceObjects = new Object[]{urls};
    }

    /**
     * The stream is closed by try-with-resources. Any failure, such as a missing file or a parse
     * error, is printed and yields null, so setSubtitle(File) then clears the current subtitle.
     */
    public static ConversationInfo parseSubtitle(File file) {
        try (FileInputStream in = new FileInputStream(file)) {
            return MediaFileParser.parse(in);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static ConversationInfo parseSubtitle(String path) {
        return parseSubtitle(new File(path));
    }

    /**
     * Returns true when it handled the back press itself. A call within 300 ms of the last quit
     * returns false, so a quick second tap on the back button reaches the Activity through
     * onClick().
     */
    public static boolean handleBackPress() {
        if (System.currentTimeMillis() - CLICK_QUIT_FULLSCREEN_TIME < 300) {
            return false;
        }
        // A second floor is present while this or another player is fullscreen or in the small
        // window.
        if (JZVideoPlayerManager.getSecondFloor() != null) {
            CLICK_QUIT_FULLSCREEN_TIME = System.currentTimeMillis();
            JZVideoPlayer jzVideoPlayer = JZVideoPlayerManager.getFirstFloor();
            // If the first-floor player owns the URL now playing, the second floor gets a quit
            // event and playback is handed back to the first floor. For a first floor of this
            // class, that hand-back runs clearFloatScreen().
            if (jzVideoPlayer.dataSourceObjects != null && JZUtils.dataSourceObjectsContainsUri(jzVideoPlayer.dataSourceObjects,
                    JZMediaManager.getCurrentDataSource())) {
                JZVideoPlayer currentJzvd = JZVideoPlayerManager.getSecondFloor();
                // Sends event 8 when the second floor is at screen 2 and event 10 for any other
                // screen value.
                currentJzvd.onEvent(currentJzvd.currentScreen == 2 ? 8 : 10);
                JZVideoPlayerManager.getFirstFloor().playOnThisJzvd();
            } else {
                exitFullscreen();
            }
            return true;
        } else if (JZVideoPlayerManager.getFirstFloor() != null && (JZVideoPlayerManager.getFirstFloor().currentScreen == 2 || JZVideoPlayerManager.getFirstFloor().currentScreen == 3)) {
            CLICK_QUIT_FULLSCREEN_TIME = System.currentTimeMillis();
            exitFullscreen();
            return true;
        }
        return false;
    }

    /**
     * Delegates to the first floor's clearFloatScreen(). For this class that restores the size, or
     * the parent, that was saved before enlarging.
     */
    public static void exitFullscreen() {
        JZVideoPlayerManager.getFirstFloor().clearFloatScreen();
    }

    /**
     * Overridden to run this class's own clearFloatScreen() restore logic.
     */
    @Override
    public void playOnThisJzvd() {
        clearFloatScreen();
    }

    @Override
    public void changeUiToPreparing() {
        // In the currentScreen == -1 case the top container stays visible (0) and the rest is hidden. All
        // other values use the base behaviour.
        if (currentScreen == -1) {
            // Same as the idle layout in the constructor, except that the top container is also
            // shown.
            setAllControlsVisiblity(0, 4, 4, 0, 0, 4, 4);
            updateStartImage();
        } else {
            super.changeUiToPreparing();
        }
    }

    @Override
    public void changeUiToComplete() {
        super.changeUiToComplete();
    }

    @Override
    public void changeUiToError() {
        // For currentScreen from -1 to 3, only the top container and the clarity view are shown. Larger values
        // fall through to the base class.
        switch (currentScreen) {
            case -1:
            case 0:
            case 1:
            case 2:
            case 3:
                // Shows only the top container (first argument) and the retry layout (last
                // argument).
                setAllControlsVisiblity(0, 4, 4, 4, 4, 4, 0);
                updateStartImage();
                break;
            default:
                super.changeUiToError();
                break;
        }
    }

    /**
     * The argument names follow the superclass signature but the mapping differs. The fourth
     * argument drives loadingLayout while loadingProgressBar is always VISIBLE, and the last
     * argument drives mRetryLayout instead of a clarity popup.
     */
    @Override
    public void setAllControlsVisiblity(int topContainerVisibility, int bottomContainerVisibility, int startButtonVisibility, int loadingProgressBarVisibility,
                  int thumbImageViewVisibility, int bottomProgressBarVisibility,
                  int clarityPopupWindowVisibility) {
        topContainer.setVisibility(topContainerVisibility);
        bottomContainer.setVisibility(bottomContainerVisibility);
        startButton.setVisibility(startButtonVisibility);
        loadingProgressBar.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(loadingProgressBarVisibility);
        thumbImageView.setVisibility(thumbImageViewVisibility);
        bottomProgressBar.setVisibility(bottomProgressBarVisibility);
        mRetryLayout.setVisibility(clarityPopupWindowVisibility);
    }

    @Override
    public void onStatePreparingChangingUrl(int type, long speed) {
        super.onStatePreparingChangingUrl(type, speed);
        // Forces the spinner and its layout visible during a URL change, whatever the superclass
        // set.
        loadingProgressBar.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void setProgressAndText(int progress, long currentTime, long totalTime) {
        super.setProgressAndText(progress, currentTime, totalTime);
        if (null != positionListener) {
            // Listeners receive every progress update with the percent and the current and total
            // times the superclass was given, so they run as often as the progress timer fires.
            positionListener.onMediaPosition(progress, currentTime, totalTime);
        }
    }

    public void play(String url, String title) {
        play(url, title, null);
    }

    /**
     * A null title is stored as an empty string before setUp(). The subtitle is replaced even when
     * null, which turns overlay text off until a new subtitle is set.
     */
    public void play(String url, String title, ConversationInfo subtitle) {
        this.url = url;
        this.title = null == title ? "" : title;

        setUp(url, 0, new Object[]{this.title});
        setSubtitle(subtitle);
    }

    public void releasePlayer() {
        try {
            // Returns early when currentState is 0, 6 or 7. Exceptions are swallowed so that release never
            // throws to callers.
            if (currentState == 0 || currentState == 6) {
                return;
            }
            if (currentState == 7) {
                return;
            }
            // Only pauses. The media player itself is not released here, so playback can resume
            // later.
            onStatePause();
            JZMediaManager.pause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps the superclass's static release so that exceptions are printed instead of propagated.
     */
    public static void releaseAllVideos() {
        try {
            JZVideoPlayer.releaseAllVideos();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // hide fullscreen button
    public void hideFullscreenButton() {
        fullscreenButton.setVisibility(View.GONE);
    }

    public void showBottomBar() {
        backButton.setVisibility(View.VISIBLE);
    }

    /**
     * Runs on every onProgressChanged(). When subtitles are disabled or none are set, the view's
     * text is left as it was.
     */
    protected void updateSubtitle() {
        if (subtitleEnabled) {
            if (null != subtitle) {
                // The play position is multiplied by 1000 before the lookup, so 1500 becomes
                // 1,500,000.
                List<SubtitleCue> cues = subtitle.getCuesAt(getCurrentPositionWhenPlaying() * 1000L);
                // No cue at this time clears the overlay text.
                if (cues.size() == 0) {
                    subtitleView.setText("");
                    return;
                }
                // Several overlapping cues are stacked: the first replaces the text and each later
                // one is appended on a new line.
                for (int i = 0; i < cues.size(); i++) {
                    if (i == 0) {
                        subtitleView.setText(cues.get(i).text);
                    } else {
                        subtitleView.append(System.lineSeparator() + cues.get(i).text);
                    }
                }
            }
        }
    }

    public void enterFullscreenMode() {
        // Already fullscreen (currentScreen == 2), so entering again is a no-op.
        if (this.currentScreen == 2) {
            return;
        }

        // Runs the same steps as the fullscreen button, but without the button's checks on state
        // and data source.
        onEvent(7);
        startWindowFullscreen();
    }

    /**
     * Acts only when this player is at screen 2, then defers to the static back handling.
     */
    public void backFromFullscreen() {
        if (this.currentScreen != 2) {
            return;
        }

        handleBackPress();
    }

    @Override
    public void onError(int what, int extra) {
        Log.e(tag, "MediaPlayer onError what: " + what + " extra: " + extra);
        // These what/extra codes skip the base error handling. The player calls releaseMediaPlayer()
        // on the shared media object instead of reporting an error.
        if (what == 38 || extra == -38 || what == -38 || extra == 38 || extra == -19) {
            JZMediaManager.instance().releaseMediaPlayer();
            return;
        }
        super.onError(what, extra);

    }

    @Override
    public void changeStartButtonSize(int heightDimension) {
        // Sets height and width to the same value, so the start button stays square.
        ViewGroup.LayoutParams lpPause = startButton.getLayoutParams();
        lpPause.height = heightDimension;
        lpPause.width = heightDimension;
    }

    @Override
    public void init(Context context) {
        super.init(context);

        // Must run after super.init(), which inflates the layout that holds R.id.loading_layout.
        loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
    }

    public void setSubtitleEnabled(boolean subtitleEnabled) {
        this.subtitleEnabled = subtitleEnabled;
    }

    @Override
    public int getLayoutId() {
        return R.layout.alo7_media_player;
    }

    public MediaPositionListener getMediaPositionListener() {
        return positionListener;
    }

    public MediaPreparedListener getMediaPreparedListener() {
        return preparedListener;
    }

    public MediaProgressListener getMediaProgressListener() {
        return progressListener;
    }

    public long getPositionChangeCallBackInterval() {
        return positionChangeInterval;
    }

    public long getPositionToSeekToAfterPrepared() {
        return pendingSeekPosition;
    }

    public ConversationInfo getSubtitle() {
        return subtitle;
    }

    @Override
    public void onStatePrepared() {
        // Copies the pending seek into the superclass's seekToInAdvance before
        // super.onStatePrepared() runs. For example, a pending 5000 becomes seekToInAdvance 5000
        // and is then reset to -1, so the seek applies to one preparation only.
        if (pendingSeekPosition > 0) {
            seekToInAdvance = pendingSeekPosition;
        }
        pendingSeekPosition = -1;

        super.onStatePrepared();

        // The listener is called after super.onStatePrepared(), so the player is already prepared when it runs.
        if (null != preparedListener) {
            preparedListener.onPrepared(this);
        }
    }

    /**
     * Completion at the end of the media. It dismisses dialogs, leaves fullscreen or the small
     * window, releases the shared player and stores position 0 for the current URL.
     */
    @Override
    public void onAutoCompletion() {
        Runtime.getRuntime().gc();
        Log.i("JiaoZiVideoPlayer", "onAutoCompletion  [" + this.hashCode() + "] ");
        onEvent(6);
        dismissVolumeDialog();
        dismissProgressDialog();
        dismissBrightnessDialog();
        onStateAutoComplete();
        // Leaving screen 2 or 3 goes through handleBackPress(), so parent or size restore happens
        // before the player is released.
        if (currentScreen == 2 || currentScreen == 3) {
            handleBackPress();
        }
        JZMediaManager.instance().releaseMediaPlayer();
        JZUtils.saveProgress(getContext(), JZUtils.getCurrentFromDataSource(dataSourceObjects, currentUrlMapIndex), 0L);
        cancelDismissControlViewTimer();
    }

    @Override
    public void onCompletion() {
        Log.i("JiaoZiVideoPlayer", "onCompletion  [" + this.hashCode() + "] ");
        // The current position is saved only when currentState is 3 or 5, before teardown resets it.
        if (currentState == 3 || currentState == 5) {
            long position = getCurrentPositionWhenPlaying();
            JZUtils.saveProgress(getContext(), JZUtils.getCurrentFromDataSource(dataSourceObjects, currentUrlMapIndex), position);
        }
        cancelProgressTimer();
        onStateNormal();
        // The texture view is detached from this container before the static reference is cleared
        // at the end.
        textureViewContainer.removeView(JZMediaManager.textureView);
        // Video dimensions are reset so the next video does not start with this one's size.
        JZMediaManager.instance().currentVideoWidth = 0;
        JZMediaManager.instance().currentVideoHeight = 0;
        AudioManager mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);
        JZUtils.scanForActivity(getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Orientation is not restored while in fullscreen (currentScreen == 2).
        if (currentScreen != 2) {
            clearFullscreenLayout();
            JZUtils.setRequestedOrientation(getContext(), NORMAL_ORIENTATION);
        }
        // The surface and saved texture are released before their static references are nulled, so
        // they are not dropped while still held.
        if (JZMediaManager.surface != null) {
            JZMediaManager.surface.release();
        }
        if (JZMediaManager.savedSurfaceTexture != null) {
            JZMediaManager.savedSurfaceTexture.release();
        }
        JZMediaManager.textureView = null;
        JZMediaManager.savedSurfaceTexture = null;
    }

    @Instrumented
    @Override
    public void onClick(View v) {
        // Reports the click to the VdsAgent hook before the click is handled.
        VdsAgent.onClick(this, v);
        int i = v.getId();
        if (i == R.id.back) {
            if (handleBackPress())
                return;
            if( getContext() instanceof Activity)
                ((Activity) getContext()).onBackPressed();
        } else if(i == R.id.fullscreen) {
            // The fullscreen toggle is ignored in states -1, 1, 6 and 7, and when no data source
            // is set.
            if (currentState == -1 ||
                    currentState == 1 ||
                    currentState == 7 ||
                    currentState == 6 ||
                    dataSourceObjects == null) {
                return;
            }

            // The toggle is also skipped when the map has no entry at currentUrlMapIndex.
            if (JZUtils.getCurrentFromDataSource(dataSourceObjects, currentUrlMapIndex) == null) return;

            if (currentScreen == 2) {
                handleBackPress();
            } else {
                onEvent(7);
                startWindowFullscreen();
            }
        } else if(i == R.id.back_tiny) {
            // With currentScreen == 1 the tiny back button only leaves fullscreen and does not also
            // handle back.
            if (JZVideoPlayerManager.getFirstFloor().currentScreen == 1) {
                exitFullscreen();
                return;
            }
            handleBackPress();
        } else if(i == R.id.start) {
            // Failures while starting playback are caught here instead of crashing the host.
            try {
                super.onClick(v);
            } catch (Exception e) {
                // Records the failure wrapped in VideoUnableToPlayException, then shows the user
                // an error.
                Crashlytics.logException(new VideoUnableToPlayException(e));

                e.printStackTrace();
                if (getContext() instanceof Activity) {
                    final Activity activity = (Activity) getContext();
                    // Inside an Activity, an error dialog is shown whose button finishes that
                    // Activity. Other contexts get only a toast.
                    DialogUtils.showDialog(activity, activity.getString(R.string.error),
                            activity.getString(R.string.dubbing_media_player_init_failed),
                            activity.getString(R.string.return_back), new DialogInterface.OnClickListener() {
                                @Override
                                @Instrumented
                                public void onClick(DialogInterface dialog, int which) {
                                    VdsAgent.onClick(this, dialog, which);
                                    activity.finish();
                                }
                            });
                } else {
                    ToastUtil.showToast(getContext().getString(R.string.media_player_playing_failed));
                }
            }
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // After the superclass handles the change, the subtitle overlay follows the new progress
        // and then the listener is told.
        super.onProgressChanged(seekBar, progress, fromUser);
        updateSubtitle();
        if (null != progressListener) {
            progressListener.onMediaProgress(seekBar, progress, fromUser);
        }
    }

    /**
     * Undoes startWindowFullscreen() or startWindowTiny(). It always resets the button size, icon
     * and orientation, sets screen 0, shows the action bar and clears the second floor.
     */
    @Override
    public void clearFloatScreen() {
        changeStartButtonSize((int) getResources()
                .getDimension(R.dimen.jz_start_button_w_h_normal));
        JZUtils.setRequestedOrientation(getContext(), NORMAL_ORIENTATION);

        fullscreenButton.setImageResource(R.drawable.ic_fullscreen);
        // The old currentScreen is kept before the reset, because the restore path depends on
        // whether the player was in the small window (3).
        int delSc = currentScreen;
        currentScreen = 0;
        showSupportActionBar(getContext());
        JZVideoPlayerManager.setSecondFloor(null);
        // Only the small window moved the view to another parent, so only that case re-parents it.
        if (delSc == 3) {
            WindowManager wm = (WindowManager) getContext()
                    .getSystemService(Context.WINDOW_SERVICE);
            // With no WindowManager the method stops here, leaving the view in the content
            // container.
            if (wm == null) return;
            try {
                // Failures are caught, for example when the view was never attached through the
                // window manager.
                wm.removeViewImmediate(this);
            } catch (Exception e) {
                e.printStackTrace();
            }

            ViewGroup.LayoutParams lpParent = getLayoutParams();
            // Without a recorded parent there is nowhere to return to, so the view keeps its
            // current place.
            if (null == parentContainer) {
                return;
            }
            // The view is detached from the activity content view that startWindowTiny() added it
            // to.
            ViewGroup parent = (ViewGroup) getParent();
            if (null != parent) {
                parent.removeView(this);
            }
            lpParent.height = originalHeight;
            lpParent.width = originalWidth;
            // Reinserts the view at its old index with the saved size, so sibling order in the
            // original container is kept.
            parentContainer.addView(this, parentIndex, lpParent);
            tinyBackImageView.setVisibility(View.INVISIBLE);
            batteryTimeLayout.setVisibility(View.GONE);
            clarity.setVisibility(View.GONE);
            // Any currentState other than 6 uses changeUiToPlayingShow(). State 6 uses
            // changeUiToComplete().
            if (currentState != 6) {
                changeUiToPlayingShow();
            } else {
                changeUiToComplete();
            }
        } else {
            // Fullscreen only resized the view in place, so restoring the size and clearing system
            // UI flags is enough.
            ViewGroup.LayoutParams lpParent = getLayoutParams();
            lpParent.height = originalHeight;
            lpParent.width = originalWidth;
            setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    public void setMediaPositionListener(MediaPositionListener positionListener) {
        this.positionListener = positionListener;
    }

    public void setMediaPreparedListener(MediaPreparedListener listener) {
        this.preparedListener = listener;
    }

    public void setMediaProgressListener(MediaProgressListener listener) {
        this.progressListener = listener;
    }

    public void setPositionChangeCallBackInterval(long positionChangeCallBackInterval) {
        this.positionChangeInterval = positionChangeCallBackInterval;
    }

    public void setPositionToSeekToAfterPrepared(long position) {
        this.pendingSeekPosition = position;
    }

    /**
     * Enables or disables the progress bar, which turns user dragging of it on or off.
     */
    public void setSeekable(boolean seekable) {
        progressBar.setEnabled(seekable);
    }

    public void setSubtitle(ConversationInfo subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * A file that fails to parse sets the subtitle to null, which stops overlay updates.
     */
    public void setSubtitle(File subtitleFile) {
        subtitle = parseSubtitle(subtitleFile);
    }

    public void setSubtitle(String pathName) {
        setSubtitle(new File(pathName));
    }

    public void setThumbImageBitmap(Bitmap bitmap) {
        thumbImageView.setImageBitmap(bitmap);
    }

    public void setThumbImageDrawable(Drawable drawable) {
        thumbImageView.setImageDrawable(drawable);
    }

    public void setThumbImageResource(int id) {
        thumbImageView.setImageResource(id);
    }

    /**
     * A null or empty URL is ignored and keeps the current thumbnail. Glide errors are swallowed,
     * which also leaves the thumbnail unchanged.
     */
    public void setThumbImageUrl(String url) {
        if (null == url || url.length() == 0) {
            return;
        }

        try {
            Glide.with(getContext()).load(url).into(thumbImageView);
        } catch (Exception e) {

        }
    }

    @Override
    public void startProgressTimer() {
        // The old timer is cancelled first, so repeated starts never leave two timers ticking.
        cancelProgressTimer();
        UPDATE_PROGRESS_TIMER = new Timer();
        mProgressTimerTask = new ProgressTimerTask();
        // Starts ticking at once and repeats every positionChangeInterval milliseconds.
        UPDATE_PROGRESS_TIMER.schedule(mProgressTimerTask, 0, positionChangeInterval);
    }

    @Override
    public void startWindowFullscreen() {
        if (currentState == 7) {
            return;
        }
        ViewGroup.LayoutParams lpParent;
        try {
            // The parent, index and size are recorded before they are changed, so that
            // clearFloatScreen() can restore them.
            parentContainer = (ViewGroup) getParent();
            lpParent = getLayoutParams();
            parentIndex = parentContainer.indexOfChild(this);
            originalHeight = lpParent.height;
            originalWidth = lpParent.width;
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (parentContainer == null) {
            return;
        }
        hideSupportActionBar(getContext());

        // The view stays in its parent and only its layout params become MATCH_PARENT in both
        // directions.
        lpParent = getLayoutParams();
        lpParent.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lpParent.width = ViewGroup.LayoutParams.MATCH_PARENT;

        JZUtils.setRequestedOrientation(getContext(), FULLSCREEN_ORIENTATION);
        fullscreenButton.setImageResource(R.drawable.jz_shrink);
        changeStartButtonSize((int) getResources().getDimension(
                R.dimen.jz_start_button_w_h_fullscreen));
        currentScreen = 2;

        // immersive sticky fullscreen flags
        setSystemUiVisibility(5894);

        // Registering as second floor lets handleBackPress() and the back buttons find this
        // player.
        JZVideoPlayerManager.setSecondFloor(this);
    }

    @Override
    public void startWindowTiny() {
        // The event is sent before the state check, so it fires even when the small window is then
        // refused.
        onEvent(9);
        // The small window is not entered when currentState is 0, 6 or 7.
        if (currentState == 0 || currentState == 7) {
            return;
        } else if (currentState == 6) {
            return;
        }
        // The small window is hosted by the activity's root content view.
        ViewGroup vp = (ViewGroup) (JZUtils.scanForActivity(getContext())).findViewById(
                android.R.id.content);

        ViewGroup.LayoutParams lpParent;
        try {
            parentContainer = (ViewGroup) getParent();
            lpParent = getLayoutParams();
            originalHeight = lpParent.height;
            originalWidth = lpParent.width;
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (parentContainer != null) {
            // The index is taken before removal, so clearFloatScreen() can put the view back in
            // the same slot.
            parentIndex = parentContainer.indexOfChild(this);
            parentContainer.removeView(this);
        }
        // The size is 400 by 400 pixels, anchored to the bottom end corner of the content view.
        FrameLayout.LayoutParams fll = new FrameLayout.LayoutParams(400, 400);
        fll.gravity = Gravity.END | Gravity.BOTTOM;
        ViewGroup tinyContainer = vp;
        try {
            tinyContainer.addView(this, fll);
            // currentScreen becomes 3 only if adding the view succeeded.
            currentScreen = 3;
        } catch (Exception e) {
            e.printStackTrace();
        }

        tinyBackImageView.setVisibility(View.VISIBLE);

        // Hides every control group. Through this class's override, loadingProgressBar still stays
        // VISIBLE.
        setAllControlsVisiblity(4, 4, 4, 4, 4, 4, 4);

        batteryTimeLayout.setVisibility(View.GONE);
        clarity.setVisibility(View.GONE);
        // The view is registered as second floor even when adding it failed, so back handling
        // still reaches it.
        JZVideoPlayerManager.setSecondFloor(this);
    }
}
