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
import cn.jzvd.f;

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

/**
 * Video player built on JZVideoPlayerStandard that adds subtitles, a loading layout, position,
 * prepare and progress listeners, and keeps its original parent, index and size so it can be put
 * back after leaving fullscreen or the small floating window.
 */
public class Alo7MediaPlayer extends JZVideoPlayerStandard {
    protected final String tag = this.getClass().getSimpleName();
    protected String url;
    protected String title;
    protected ConversationInfo subtitle;
    public LinearLayout loadingLayout;
    protected boolean subtitleEnabled = true;
    protected long positionChangeInterval = 20;
    protected ViewGroup parentContainer = null;
    protected int parentIndex = 0;
    protected int originalWidth = ViewGroup.LayoutParams.MATCH_PARENT;
    protected int originalHeight = DisplayUtils.dpToPx(210.0F);
    protected long pendingSeekPosition = -1;
    protected MediaPositionListener positionListener;
    protected MediaPreparedListener preparedListener;
    protected MediaProgressListener progressListener;
    /**
     * This lookup runs during field initialisation, which happens after the super constructor
     * returns.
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

    public Alo7MediaPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        a = false;
        b_3 = false;
        e_3 = false;
        c = 0;

        // Only the two ARM ABI names get ArmMediaInterface. Every other ABI string, including
        // unknown ones, falls back to DefaultMediaInterface.
        if ("armeabi-v7a".equals(Build.CPU_ABI) || "arm64-v8a".equals(Build.CPU_ABI)) {
            setMediaInterface(new ArmMediaInterface());
        } else {
            setMediaInterface(new DefaultMediaInterface());
        }

        // 4 is View.INVISIBLE and 0 is View.VISIBLE. Only the loading layout and the thumbnail
        // start out visible.
        a(4, 4, 4, 0, 0, 4, 4);

        // A LinkedHashMap keeps insertion order, so "URL_KEY_DEFAULT" stays the first entry until
        // play() replaces the data source.
        LinkedHashMap<String, String> urls = new LinkedHashMap<>();
        urls.put("URL_KEY_DEFAULT", "");
        A = new Object[]{urls};
    }

    /**
     * Returns null on any failure, such as a missing file or a parse error, so callers must allow
     * for a null subtitle.
     */
    public static ConversationInfo parseSubtitle(File file) {
        try {
            return MediaFileParser.parse(new FileInputStream(file));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static ConversationInfo parseSubtitle(String path) {
        return parseSubtitle(new File(path));
    }

    /**
     * Presses that come less than 300 ms after the last handled one are ignored. Without this, a
     * double tap would leave fullscreen and then also close the activity.
     */
    public static boolean handleBackPress() {
        if (System.currentTimeMillis() - h < 300) {
            return false;
        }
        if (f.b() != null) {
            h = System.currentTimeMillis();
            JZVideoPlayer jzVideoPlayer = f.a();
            // This branch takes the data source comparison path. The else branch simply exits
            // fullscreen.
            if (jzVideoPlayer.A != null && cn.jzvd.e.a(jzVideoPlayer.A,
                    cn.jzvd.b.b())) {
                JZVideoPlayer currentJzvd = f.b();
                currentJzvd.a(currentJzvd.n == 2 ? 8 : 10);
                f.a().B();
            } else {
                exitFullscreen();
            }
            return true;
        } else if (f.a() != null && (f.a().n == 2 || f.a().n == 3)) {
            h = System.currentTimeMillis();
            exitFullscreen();
            return true;
        }
        return false;
    }

    public static void exitFullscreen() {
        f.a().s();
    }

    /**
     * Overridden to run this class's own s() restore logic.
     */
    @Override
    public void B() {
        s();
    }

    @Override
    public void M() {
        // In the n == -1 case the top container stays visible (0) and the rest is hidden. All
        // other values use the base behaviour.
        if (n == -1) {
            a(0, 4, 4, 0, 0, 4, 4);
            T();
        } else {
            super.M();
        }
    }

    @Override
    public void R() {
        super.R();
    }

    @Override
    public void S() {
        // For n from -1 to 3, only the top container and the clarity view are shown. Larger values
        // fall through to the base class.
        switch (n) {
            case -1:
            case 0:
            case 1:
            case 2:
            case 3:
                a(0, 4, 4, 4, 4, 4, 0);
                T();
                break;
            default:
                super.S();
                break;
        }
    }

    @Override
    public void a(int topContainerVisibility, int bottomContainerVisibility, int startButtonVisibility, int loadingProgressBarVisibility,
                  int thumbImageViewVisibility, int bottomProgressBarVisibility,
                  int clarityPopupWindowVisibility) {
        w.setVisibility(topContainerVisibility);
        x.setVisibility(bottomContainerVisibility);
        q.setVisibility(startButtonVisibility);
        // Always forced visible, whatever values are passed in.
        W.setVisibility(View.VISIBLE);
        // The custom loading layout stands in for the loading progress bar argument.
        loadingLayout.setVisibility(loadingProgressBarVisibility);
        ab.setVisibility(thumbImageViewVisibility);
        V.setVisibility(bottomProgressBarVisibility);
        ak.setVisibility(clarityPopupWindowVisibility);
    }

    @Override
    public void a(int type, long speed) {
        super.a(type, speed);
        // Keeps the loading views visible after the base class updates them.
        W.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void a(int progress, long currentTime, long totalTime) {
        super.a(progress, currentTime, totalTime);
        if (null != positionListener) {
            positionListener.onMediaPosition(progress, currentTime, totalTime);
        }
    }

    public void play(String url, String title) {
        play(url, title, null);
    }

    public void play(String url, String title, ConversationInfo subtitle) {
        this.url = url;
        // A null title becomes an empty string, so the title array never holds null.
        this.title = null == title ? "" : title;

        // The subtitle is set after the data source, so the subtitle argument replaces any
        // subtitle set earlier.
        a(url, 0, new Object[]{this.title});
        setSubtitle(subtitle);
    }

    public void releasePlayer() {
        try {
            // Returns early when m is 0, 6 or 7. Exceptions are swallowed so that release never
            // throws to callers.
            if (m == 0 || m == 6) {
                return;
            }
            if (m == 7) {
                return;
            }
            j();
            cn.jzvd.b.e();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void releaseAllVideos() {
        try {
            JZVideoPlayer.a();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // hide fullscreen button
    public void hideFullscreenButton() {
        s.setVisibility(View.GONE);
    }

    public void showBottomBar() {
        U.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing when subtitles are disabled or none are loaded. An empty cue list clears the
     * view, and several cues are joined line by line.
     */
    protected void updateSubtitle() {
        if (subtitleEnabled) {
            if (null != subtitle) {
                // The playing position is multiplied by 1000 before the lookup. For example, 1500
                // becomes 1,500,000 in getCuesAt's units.
                List<SubtitleCue> cues = subtitle.getCuesAt(getCurrentPositionWhenPlaying() * 1000L);
                if (cues.size() == 0) {
                    subtitleView.setText("");
                    return;
                }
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
        // Already fullscreen (n == 2), so entering again is a no-op.
        if (this.n == 2) {
            return;
        }

        a(7);
        x();
    }

    public void backFromFullscreen() {
        // Only acts while fullscreen. Otherwise a back press could close the player's small window
        // or do nothing useful.
        if (this.n != 2) {
            return;
        }

        handleBackPress();
    }

    @Override
    public void b(int what, int extra) {
        Log.e(tag, "MediaPlayer onError what: " + what + " extra: " + extra);
        // These what/extra codes skip the base error handling. The player calls g() on the shared
        // media object instead of reporting an error.
        if (what == 38 || extra == -38 || what == -38 || extra == 38 || extra == -19) {
            cn.jzvd.b.a().g();
            return;
        }
        super.b(what, extra);

    }

    @Override
    public void c(int heightDimension) {
        // Sizes the start button as a square of the given edge length.
        ViewGroup.LayoutParams lpPause = q.getLayoutParams();
        lpPause.height = heightDimension;
        lpPause.width = heightDimension;
    }

    @Override
    public void c(Context context) {
        super.c(context);

        // Must run after super.c(), which inflates the layout that holds R.id.loading_layout.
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
    public void h() {
        // Only positive positions are applied as the start point. The value is reset to -1 either
        // way, so it applies to a single prepare only.
        if (pendingSeekPosition > 0) {
            p_2 = pendingSeekPosition;
        }
        pendingSeekPosition = -1;

        super.h();

        // The listener is called after super.h(), so the player is already prepared when it runs.
        if (null != preparedListener) {
            preparedListener.onPrepared(this);
        }
    }

    @Override
    public void m() {
        Runtime.getRuntime().gc();
        Log.i("JiaoZiVideoPlayer", "onAutoCompletion  [" + this.hashCode() + "] ");
        a(6);
        F();
        E();
        G();
        l();
        // On completion, fullscreen or the small window is left first, and then playback state is
        // cleared.
        if (n == 2 || n == 3) {
            handleBackPress();
        }
        cn.jzvd.b.a().g();
        // Stores 0 as the saved position for this URL, so the next play starts from the beginning.
        cn.jzvd.e.a(getContext(), cn.jzvd.e.a(A, B), 0L);
        V();
    }

    @Override
    public void n() {
        Log.i("JiaoZiVideoPlayer", "onCompletion  [" + this.hashCode() + "] ");
        // The current position is saved only when m is 3 or 5, before teardown resets it.
        if (m == 3 || m == 5) {
            long position = getCurrentPositionWhenPlaying();
            cn.jzvd.e.a(getContext(), cn.jzvd.e.a(A, B), position);
        }
        v();
        f();
        v.removeView(cn.jzvd.b.a);
        cn.jzvd.b.a().g = 0;
        cn.jzvd.b.a().h = 0;
        AudioManager mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        mAudioManager.abandonAudioFocus(j_2);
        cn.jzvd.e.b(getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Orientation is not restored while in fullscreen (n == 2).
        if (n != 2) {
            r();
            cn.jzvd.e.a(getContext(), d);
        }
        if (cn.jzvd.b.c != null) {
            cn.jzvd.b.c.release();
        }
        if (cn.jzvd.b.b_3 != null) {
            cn.jzvd.b.b_3.release();
        }
        // Both static references are cleared after release, so later code sees no stale surface.
        cn.jzvd.b.a = null;
        cn.jzvd.b.b_3 = null;
    }

    @Instrumented
    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        int i = v.getId();
        if (i == R.id.back) {
            if (handleBackPress())
                return;
            // If the player is not in fullscreen or the small window, the back button falls
            // through to the activity's own back handling.
            if( getContext() instanceof Activity)
                ((Activity) getContext()).onBackPressed();
        } else if(i == R.id.fullscreen) {
            // Fullscreen is refused in these states, or when no data source is set.
            if (m == -1 ||
                    m == 1 ||
                    m == 7 ||
                    m == 6 ||
                    A == null) {
                return;
            }

            if (cn.jzvd.e.a(A, B) == null) return;

            if (n == 2) {
                handleBackPress();
            } else {
                a(7);
                x();
            }
        } else if(i == R.id.back_tiny) {
            // With n == 1 the tiny back button only leaves fullscreen and does not also handle
            // back.
            if (f.a().n == 1) {
                exitFullscreen();
                return;
            }
            handleBackPress();
        } else if(i == R.id.start) {
            // Start errors are caught so that a failure to initialise does not crash the app.
            // Inside an activity, a dialog closes the activity. Otherwise a toast is shown.
            try {
                super.onClick(v);
            } catch (Exception e) {
                Crashlytics.logException(new VideoUnableToPlayException(e));

                e.printStackTrace();
                if (getContext() instanceof Activity) {
                    final Activity activity = (Activity) getContext();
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
        super.onProgressChanged(seekBar, progress, fromUser);
        // Subtitles are refreshed on every progress tick, and the external listener is called
        // after that.
        updateSubtitle();
        if (null != progressListener) {
            progressListener.onMediaProgress(seekBar, progress, fromUser);
        }
    }

    @Override
    public void s() {
        c((int) getResources()
                .getDimension(R.dimen.jz_start_button_w_h_normal));
        cn.jzvd.e.a(getContext(), d);

        s.setImageResource(R.drawable.ic_fullscreen);
        // The old n is kept before the reset, because the restore path depends on whether the
        // player was in the small window (3).
        int delSc = n;
        n = 0;
        a(getContext());
        f.b(null);
        if (delSc == 3) {
            WindowManager wm = (WindowManager) getContext()
                    .getSystemService(Context.WINDOW_SERVICE);
            if (wm == null) return;
            try {
                wm.removeViewImmediate(this);
            } catch (Exception e) {
                e.printStackTrace();
            }

            ViewGroup.LayoutParams lpParent = getLayoutParams();
            // Without a recorded parent there is nowhere to put the view back, so it stays
            // detached.
            if (null == parentContainer) {
                return;
            }
            ViewGroup parent = (ViewGroup) getParent();
            if (null != parent) {
                parent.removeView(this);
            }
            lpParent.height = originalHeight;
            lpParent.width = originalWidth;
            // The view is put back at its old index with its size from before fullscreen, so
            // sibling order is kept.
            parentContainer.addView(this, parentIndex, lpParent);
            ac.setVisibility(View.INVISIBLE);
            ad.setVisibility(View.GONE);
            ah.setVisibility(View.GONE);
            // Any m other than 6 uses N(). State 6 uses R().
            if (m != 6) {
                N();
            } else {
                R();
            }
        } else {
            // Coming back from fullscreen only restores the size and shows the system UI again,
            // because the view never left its parent.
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

    public void setSeekable(boolean seekable) {
        r.setEnabled(seekable);
    }

    public void setSubtitle(ConversationInfo subtitle) {
        this.subtitle = subtitle;
    }

    public void setSubtitle(File subtitleFile) {
        subtitle = parseSubtitle(subtitleFile);
    }

    public void setSubtitle(String pathName) {
        setSubtitle(new File(pathName));
    }

    public void setThumbImageBitmap(Bitmap bitmap) {
        ab.setImageBitmap(bitmap);
    }

    public void setThumbImageDrawable(Drawable drawable) {
        ab.setImageDrawable(drawable);
    }

    public void setThumbImageResource(int id) {
        ab.setImageResource(id);
    }

    public void setThumbImageUrl(String url) {
        // Null or empty URLs leave the current thumbnail unchanged. Glide errors are ignored.
        if (null == url || url.length() == 0) {
            return;
        }

        try {
            Glide.with(getContext()).load(url).into(ab);
        } catch (Exception e) {

        }
    }

    @Override
    public void u() {
        // Any earlier timer is handled first, so that only one progress task ever runs.
        v();
        l = new Timer();
        H = new JZVideoPlayer.a_2();
        // Runs at once, then every positionChangeInterval ms (20 by default).
        l.schedule(H, 0, positionChangeInterval);
    }

    @Override
    public void x() {
        if (m == 7) {
            return;
        }
        ViewGroup.LayoutParams lpParent;
        try {
            // The parent, index and size are recorded before they are changed, so that s() can
            // restore them.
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
        b(getContext());

        lpParent = getLayoutParams();
        lpParent.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lpParent.width = ViewGroup.LayoutParams.MATCH_PARENT;

        cn.jzvd.e.a(getContext(), c);
        s.setImageResource(R.drawable.jz_shrink);
        c((int) getResources().getDimension(
                R.dimen.jz_start_button_w_h_fullscreen));
        n = 2;

        // immersive sticky fullscreen flags
        setSystemUiVisibility(5894);

        f.b(this);
    }

    @Override
    public void y() {
        a(9);
        // The small window is not entered when m is 0, 6 or 7.
        if (m == 0 || m == 7) {
            return;
        } else if (m == 6) {
            return;
        }
        ViewGroup vp = (ViewGroup) (cn.jzvd.e.b(getContext())).findViewById(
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
            parentIndex = parentContainer.indexOfChild(this);
            parentContainer.removeView(this);
        }
        // A fixed 400x400 px window is anchored to the bottom end corner of the activity content.
        FrameLayout.LayoutParams fll = new FrameLayout.LayoutParams(400, 400);
        fll.gravity = Gravity.END | Gravity.BOTTOM;
        ViewGroup tinyContainer = vp;
        try {
            tinyContainer.addView(this, fll);
            // n becomes 3 only if adding the view succeeded.
            n = 3;
        } catch (Exception e) {
            e.printStackTrace();
        }

        ac.setVisibility(View.VISIBLE);

        a(4, 4, 4, 4, 4, 4, 4);

        ad.setVisibility(View.GONE);
        ah.setVisibility(View.GONE);
        f.b(this);
    }
}
