package com.alvivel.android.media;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.alvivel.android.student.media.view.SubtitleView;
import com.bumptech.glide.Glide;

import cn.jzvd.JZDataSource;
import cn.jzvd.JZUtils;

import subtitle.MediaSource;
import subtitle.SrtSubtitle;
import subtitle.SubtitleLine;
import subtitle.SubtitleParser;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.InvocationTargetException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Timer;

/**
 * <pre>
 *     desc   : 播放器基类
 *              使用时请先 setSource 并设置 subtitle
 *              离开界面时调用 releaseAll
 * </pre>
 */
public abstract class AbsMediaPlayer extends JzvdStd {

    /**
     * 播放 URL
     */
    protected String url;

    /**
     * 影片标题
     */
    protected String title;

    protected boolean subtitleEnabled = true;

    /**
     * 控制条是否一直显示
     */
    protected boolean controlsPinned = false;

    /**
     * 全屏状态时可动控制进度
     */
    protected boolean enableFullscreenTouch = false;

    /**
     * 字幕数据
     */
    protected MediaSource subtitle;

    /**
     * 播放进度改变的间隔
     */
    protected long positionChangeInterval = 20L;

    /**
     * 播放界面原来的大小
     */
    protected ViewGroup.LayoutParams originalLayoutParams = null;

    /**
     * 播放界面在原来父View中的index
     */
    protected int originalIndex = 0;

    /**
     * 准备好后跳转到视频的指定位置，单位毫秒
     */
    protected long seekAfterPrepared = -1L;

    protected final String tag = getClass().getSimpleName();

    /**
     * 准备器
     */
    protected MediaPreparedListener preparedListener;

    /**
     * 完成接口
     */
    protected MediaCompletedListener completedListener;

    /**
     * 横屏切换接口
     */
    protected MediaScreenListener screenListener;

    /**
     * loadingLayout
     */
    public LinearLayout loadingLayout;

    /**
     * 字幕
     */
    public SubtitleView subtitleView = findViewById(ResourceIds.id.subtitle);

    /**
     * 设置播放界面右上角图标
     */
    public ImageView topRightIcon = findViewById(ResourceIds.id.top_right_icon);

    /*---------------------------------------static-------------------------------------------*/

    /**
     * 从文件解析字幕
     *
     * @param subtitleFile 字幕文件 支持SRT格式文件
     */
    public static MediaSource loadSubtitle(File subtitleFile) {
        SrtSubtitle srtSubtitle = null;

        // Any read or parse failure is only printed and the result is null, which disables
        // subtitles. The input stream is closed once parsing ends.
        try (FileInputStream in = new FileInputStream(subtitleFile)) {
            srtSubtitle = SubtitleParser.parse(in);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return srtSubtitle;
    }

    public static MediaSource loadSubtitleFromPath(String subtitlePath) {
        // A null or empty path yields no subtitle instead of a File lookup.
        if (subtitlePath == null || subtitlePath.length() == 0) {
            return null;
        } else {
            return loadSubtitle(new File(subtitlePath));
        }
    }

    public AbsMediaPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        Jzvd.TOOL_BAR_EXIST = false;
        Jzvd.SAVE_PROGRESS = false;
        // These static Jzvd flags are shared by every player instance, so building any
        // AbsMediaPlayer resets them for all.
        Jzvd.FULLSCREEN_ORIENTATION = 0;
        // 默认只显示 loading 布局和缩略图
        setAllControlsVisiblity(INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
        // The data source starts with one empty default URL, so c is never null before setSource
        // is called.
        LinkedHashMap<String, String> linkedHashMapData = new LinkedHashMap();
        // url
        linkedHashMapData.put("URL_KEY_DEFAULT", "");
        jzDataSource = new JZDataSource(linkedHashMapData);
    }

    /**
     * 统一初始化 view 控件可见性
     *
     * @param top                     顶部可见
     * @param center                  中间可见
     * @param loading                 loading可见
     * @param loadingLayoutVisibility loading布局可见
     * @param thumb                   缩略图可见
     * @param bottomProgress          底部进度条可见
     * @param batteryTime             电池可见
     */
    @Override
    public void setAllControlsVisiblity(int top, int center, int loading, int loadingLayoutVisibility, int thumb, int bottomProgress, int batteryTime) {
        topContainer.setVisibility(top);
        bottomContainer.setVisibility(center);
        startButton.setVisibility(loading);
        //底部控件为了片段回放 只用SeekBar
        loadingProgressBar.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(loadingLayoutVisibility);
        posterImageView.setVisibility(thumb);
        bottomProgressBar.setVisibility(bottomProgress);
        mRetryLayout.setVisibility(batteryTime);
    }

    /**
     * 显示时间和电量
     */
    @Override
    public void setSystemTimeAndBattery() {
        SimpleDateFormat dateFormater = new SimpleDateFormat("HH:mm");
        Date date = new Date();
        videoCurrentTime.setText(dateFormater.format(date));
        // LAST_GET_BATTERYLEVEL_TIME is moved forward only after more than 30 seconds have passed. Calls inside that
        // window run D0 instead.
        if (System.currentTimeMillis() - LAST_GET_BATTERYLEVEL_TIME > 30000) {
            LAST_GET_BATTERYLEVEL_TIME = System.currentTimeMillis();
        } else {
            setBatteryLevel();
        }
    }

    @Override
    public void setScreenNormal() {
        super.setScreenNormal();
        if (controlsPinned) {
            backButton.setVisibility(VISIBLE);
        }
    }

    /**
     * 开始播放：已暂停时接着播，否则从头准备播放
     */
    public void startPlay() {
        doStartPlay();
    }

    protected void doStartPlay() {
        if (state == STATE_PAUSE && mediaInterface != null) {
            mediaInterface.start();
            onStatePlaying();
        } else {
            startVideo();
        }
    }

    /**
     * 用户取消播放（如流量提示中选择不播放）后调用，子类可处理
     */
    protected void onPlayCanceled() {
    }

    /**
     * 暂停正在播放的播放器，离开界面时调用
     */
    public void pauseAll() {
        Jzvd.goOnPlayOnPause();
    }

    /**
     * 释放播放器，该方法可以在任何地方调用
     */
    public void releaseAll() {
        // Each step is guarded separately, so a failure in releaseAllVideos() still lets Jzvd.CONTAINER_LIST be cleared.
        try {
            Jzvd.releaseAllVideos();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Jzvd.CONTAINER_LIST.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setUp(JZDataSource jzDataSource, int screen) {
        super.setUp(jzDataSource, screen, getPlayerClass());
    }

    public void hideRetryLayout() {
        fullscreenButton.setVisibility(GONE);
    }

    @Override
    public void setUp(JZDataSource jzDataSource, int screen, Class playerClass) {
        super.setUp(jzDataSource, screen, playerClass);
    }

    /**
     * 刷新字幕
     */
    protected void updateSubtitleText() {
        if (subtitleEnabled && subtitle != null) {
            // The position in milliseconds is multiplied by 1000 before the lookup. For example
            // 2500 ms becomes 2500000, so the subtitle source is queried in units 1000 times finer
            // than milliseconds.
            List<SubtitleLine> subtitleLines = subtitle.getLinesAt(getCurrentPositionWhenPlaying() * 1000L);
            // With no line at the current position the text is cleared, so a finished line does
            // not stay on screen.
            if (subtitleLines.size() == 0) {
                subtitleView.setText("");
            } else {
                // Several lines active at the same time are joined with the platform line
                // separator. Only the first one replaces the text; the rest are appended.
                for (int i = 0; i < subtitleLines.size(); i++) {
                    if (i == 0) {
                        subtitleView.setText(subtitleLines.get(i).text);
                    } else {
                        subtitleView.append(System.lineSeparator() + subtitleLines.get(i).text);
                    }
                }
            }
        }
    }

    @Override
    public void setUp(String jzDataSource, String title, int screen, Class playerClass) {
        super.setUp(jzDataSource, title, screen, playerClass);
    }

    /**
     * 如果当前不是全屏则切换到全屏
     */
    public void tryExitFullscreen() {
        // Returns early when screen is SCREEN_FULLSCREEN; gotoFullscreen() is called for any other screen value.
        if (screen == SCREEN_FULLSCREEN) {
            return;
        }
        gotoFullscreen();
    }

    /**
     * 取消控制条始终显示
     */
    public void unpinControls() {
        this.controlsPinned = false;
        this.backButton.setVisibility(INVISIBLE);
    }

    /**
     * 播放中出错
     *
     * @param ex exception
     */
    protected abstract void onPlayError(Exception ex);

    /**
     * 出错后重新播放
     */
    public void resumeAfterError() {
        if (mediaInterface == null) {
            return;
        }
        try {
            // Retry happens only when the state is STATE_PLAYING, STATE_PAUSE or STATE_ERROR, and only once mediaInterface exists. Any other state
            // makes this a no-op.
            if (state == STATE_PLAYING || state == STATE_PAUSE || state == STATE_ERROR) {
                onStatePause();
                mediaInterface.prepare();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * PlayerClass - used for fullscreen
     *
     * @return player class
     */
    protected abstract Class getPlayerClass();

    @Override
    public void startProgressTimer() {
        // The running timer is cancelled through cancelProgressTimer() before a new one is made, so two progress
        // tasks never run together.
        cancelProgressTimer();
        UPDATE_PROGRESS_TIMER = new Timer();
        mProgressTimerTask = new ProgressTimerTask();
        // The task starts at once and then repeats every positionChangeInterval milliseconds (20
        // by default). A value set later takes effect on the next call.
        UPDATE_PROGRESS_TIMER.schedule(mProgressTimerTask, 0, positionChangeInterval);
    }

    /**
     * 如果是全屏模式，就切换到小屏，消费事件
     */
    public void exitFullscreenOnBack() {
        // Acts only when screen is SCREEN_FULLSCREEN; every other screen state returns without handling.
        if (screen != SCREEN_FULLSCREEN) {
            return;
        }
        Jzvd.backPress();
    }

    @Override
    public void startVideo() {
        if (mediaInterface != null) {
            mediaInterface.release();
        }
        super.startVideo();
    }

    public void setSource(String url, String title) {
        setSourceWithSubtitle(url, title, null);
    }

    public void setSourceWithSubtitle(String url, String title, MediaSource subtitle) {
        this.url = url;
        // A null title is stored as an empty string before it is passed on.
        if (title == null) {
            title = "";
        }
        this.title = title;
        setUp(url, title, 0, getPlayerClass());
        setSubtitle(subtitle);
    }

    /**
     * 控制条一直显示
     */
    public void pinControls() {
        this.controlsPinned = true;
        this.backButton.setVisibility(VISIBLE);
    }

    public void setSubtitleEnabled(boolean subtitleEnabled) {
        this.subtitleEnabled = subtitleEnabled;
    }

    public void setSubtitle(MediaSource subtitle) {
        this.subtitle = subtitle;
    }

    public void setSubtitle(String subtitleFile) {
        setSubtitle(new File(subtitleFile));
    }

    public void setSubtitle(File subtitleFile) {
        subtitle = loadSubtitle(subtitleFile);
    }

    @Override
    public void changeStartButtonSize(int size) {
        ViewGroup.LayoutParams params = startButton.getLayoutParams();
        // The loading indicator's params are changed in place as a square of the given size. No
        // requestLayout is called here.
        params.width = params.height = size;
    }

    @Override
    public void changeUrl(JZDataSource jzDataSource, long seekToInAdvance) {
        super.changeUrl(jzDataSource, seekToInAdvance);
        loadingProgressBar.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(VISIBLE);
    }

    @Override
    public void clearFloatScreen() {
        super.clearFloatScreen();
        if (screenListener != null) {
            screenListener.onScreenChanged(screen);
        }
    }

    @Override
    public void changeUiToComplete() {
        super.changeUiToComplete();
    }

    @Override
    public void changeUiToError() {
        // For screen values -1 to SCREEN_TINY, the top bar and battery/time row are shown and the rest
        // hidden, instead of using the base layout.
        if (screen == -1 || screen == SCREEN_NORMAL || screen == SCREEN_FULLSCREEN || screen == SCREEN_TINY) {
            setAllControlsVisiblity(VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE);
            updateStartImage();
        } else {
            super.changeUiToError();
        }
    }

    /**
     * wrap method incase that player was not ready
     *
     * @return current position
     */
    @Override
    public long getCurrentPositionWhenPlaying() {
        if (mediaInterface == null) {
            return 0;
        }
        return super.getCurrentPositionWhenPlaying();
    }

    @Override
    public long getDuration() {
        if (mediaInterface == null) {
            return 0;
        }
        return super.getDuration();
    }

    @Override
    public int getLayoutId() {
        return ResourceIds.layout.default_media_player;
    }

    /**
     * get the interval of the position callback
     *
     * @return the interval in millisecond of the position callback
     */
    public long getPositionChangeCallBackInterval() {
        return positionChangeInterval;
    }

    /**
     * 准备之后跳转
     *
     * @return 毫秒
     */
    public long getPositionToSeekToAfterPrepared() {
        return seekAfterPrepared;
    }

    public MediaSource getSubtitle() {
        return subtitle;
    }

    @Override
    public void cloneAJzvd(ViewGroup frameLayout) {
        try {
            // The placeholder is built through a public (Context) constructor of the concrete
            // subclass. A subclass without one ends in NoSuchMethodException, and nothing is added
            // to the container.
            Jzvd jzvd = getClass().getConstructor(Context.class).newInstance(getContext());
            // The placeholder gets this player's id, so gotoNormalScreen() can find it again by id when
            // originalIndex no longer fits.
            jzvd.setId(getId());
            frameLayout.addView(jzvd, originalIndex);
            jzvd.setUp(jzDataSource.cloneMe(), 0, mediaInterfaceClass);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void gotoFullscreen() {
        // A player with no parent has no slot to return to, so the call is ignored instead of
        // failing on the cast below.
        if (getParent() == null) {
            return;
        }

        // The layout params and child index must be saved before super.gotoFullscreen() detaches the view. gotoNormalScreen()
        // later puts the player back at this index with these params.
        originalLayoutParams = getLayoutParams();
        originalIndex = ((ViewGroup) getParent()).indexOfChild(AbsMediaPlayer.this);
        super.gotoFullscreen();
        if (screenListener != null) {
            screenListener.onScreenChanged(screen);
        }
    }

    @Override
    public void changeUiToPreparing() {
        if (screen == -1) {
            setAllControlsVisiblity(VISIBLE, INVISIBLE, INVISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
            updateStartImage();
        } else {
            super.changeUiToPreparing();
        }
    }

    @Override
    public void gotoNormalScreen() {
        gobakFullscreenTime = System.currentTimeMillis();
        ViewGroup vp = (ViewGroup) (JZUtils.scanForActivity(getContext()))
            .getWindow().getDecorView();
        vp.removeView(AbsMediaPlayer.this);
        ViewGroup last = Jzvd.CONTAINER_LIST.getLast();
        // The saved index is reused only while it is still in range for the container on top of
        // Jzvd.CONTAINER_LIST and a child sits there. Otherwise the placeholder is found by this player's id,
        // which cloneAJzvd() copied onto it. Jzvd.CONTAINER_LIST is popped only when one of the two swaps actually
        // happens.
        if (originalIndex >= 0 && originalIndex <= last.getChildCount() && last.getChildAt(originalIndex) != null) {
            last.removeViewAt(originalIndex);
            last.addView(AbsMediaPlayer.this, originalIndex, originalLayoutParams);
            Jzvd.CONTAINER_LIST.pop();
        } else {
            View placeholder = last.findViewById(getId());
            if (placeholder != null) {
                int position = last.indexOfChild(placeholder);
                last.removeView(placeholder);
                last.addView(AbsMediaPlayer.this, position);
                Jzvd.CONTAINER_LIST.pop();
            }
        }
        setScreenNormal();
        JZUtils.showStatusBar(getContext());
        JZUtils.setRequestedOrientation(getContext(), Jzvd.NORMAL_ORIENTATION);
        JZUtils.showSystemUI(getContext());
        if (screenListener != null) {
            screenListener.onScreenChanged(screen);
        }
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == ResourceIds.id.fullscreen) {
            // The fullscreen button does nothing in the states tested below, or when there is no
            // current URL.
            if (state == STATE_AUTO_COMPLETE || state == STATE_ERROR
                || state == STATE_IDLE || state == STATE_PREPARING) {

                return;
            }

            if (jzDataSource == null || jzDataSource.getCurrentUrl() == null) {
                return;
            }

            if (screen == SCREEN_FULLSCREEN) {
                // 这里只能退出全屏
                Jzvd.backPress();
            } else {
                gotoFullscreen();
            }
        } else if (id == ResourceIds.id.back) {
            // Back first leaves fullscreen when possible. Only if Jzvd.backPress() reports nothing to exit
            // does it go on to the Activity.
            if (Jzvd.backPress()) {
                return;
            }

            if (getContext() instanceof Activity) {
                ((Activity) getContext()).onBackPressed();
            }
        } else if (id == ResourceIds.id.back_tiny) {
            clearFloatScreen();
        } else if (id == ResourceIds.id.start) {
            try {
                super.onClick(v);
            } catch (Exception e) {
                e.printStackTrace();
                // An exception from starting playback is reported to the subclass instead of
                // crashing the click handler.
                onPlayError(e);
            }
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        super.onProgressChanged(seekBar, progress, fromUser);
        updateSubtitleText();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int id = v.getId();
        if (id == ResourceIds.id.surface_container) {
            if (event.getAction() == MotionEvent.ACTION_UP) {

                startDismissControlViewTimer();

                // for fullscreen seek
                if (enableFullscreenTouch) {
                    if (mChangePosition) {
                        long duration = getDuration();
                        // The seek position is turned into a percentage of the duration. For
                        // example mSeekTimePosition=30000 and duration=120000 give 25. A zero duration, which is
                        // what getDuration returns before the player exists, is treated as 1 so
                        // the division cannot throw.
                        long progress = mSeekTimePosition * 100 / (duration == 0 ? 1 : duration);
                        bottomProgressBar.setProgress((int) progress);
                    }
                    if (!mChangePosition && !mChangeVolume) {
                        onClickUiToggle();
                    }
                } else {
                    onClickUiToggle();
                }
            }
        } else if (id == cn.jzvd.R.id.bottom_seek_progress) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    cancelDismissControlViewTimer();
                    break;
                case MotionEvent.ACTION_UP:
                    startDismissControlViewTimer();
                    break;
            }
        }

        // Touches are reported as consumed only when fullscreen touch is enabled. Otherwise the
        // base gesture handling result is dropped, but super.onTouch still runs.
        return enableFullscreenTouch && super.onTouch(v, event);
    }

    /**
     * 初始化时获取 loading 布局
     */
    @Override
    public void init(Context context) {
        super.init(context);
        loadingLayout = findViewById(ResourceIds.id.loading_layout);
    }

    @Override
    public void onError(int what, int extra) {
        Log.e(tag, "MediaPlayer onError what: " + what + " extra: " + extra);
        // Error codes 38, -38 and -19 in either argument do not reach the base error handling: the
        // player is driven through onStateError() and mediaInterface.release() and the method returns. Any other pair is handed
        // to super.onError, so adding a code here changes which errors the user sees.
        if (what == 38 || extra == -38 || what == -38 || extra == 38 || extra == -19) {
            onStateError();
            mediaInterface.release();
            return;
        }

        super.onError(what, extra);
    }

    public void setEnableFullscreenTouchAction(boolean enableTouchAction) {
        this.enableFullscreenTouch = enableTouchAction;
    }

    /**
     * @param isLooping true : 开始循环
     */
    public void setLooping(boolean isLooping) {
        if (jzDataSource != null) {
            jzDataSource.looping = isLooping;
        }
    }

    /**
     * 播放完成回调接口
     */
    public void setMediaCompletedListener(MediaCompletedListener completedListener) {
        this.completedListener = completedListener;
    }

    /**
     * 设置播放错误监听（不做处理）
     */
    public void setMediaErrorListener(MediaErrorListener errorListener) {
    }

    /**
     * 设置播放位置改变接口（不做处理）
     */
    public void setMediaPositionListener(MediaPositionListener positionListener) {
    }

    /**
     * 设置播放准备接口
     */
    public void setMediaPreparedListener(MediaPreparedListener prepareListener) {
        this.preparedListener = prepareListener;
    }

    /**
     * 设置播放进度接口（不做处理）
     */
    public void setMediaProgressListener(MediaProgressListener progressListener) {
    }

    /**
     * 设置横屏切换接口
     */
    public void setMediaScreenListener(MediaScreenListener screenListener) {
        this.screenListener = screenListener;
    }

    /**
     * 设置跳转完成接口（不做处理）
     *
     * @param loadListener l
     */
    public void setMediaSeekCompleteListener(MediaSeekCompleteListener loadListener) {
    }

    /**
     * set the interval of the position callback
     *
     * @param milliSecondsInterval the time in milliseconds
     */
    public void setPositionChangeCallBackInterval(long milliSecondsInterval) {
        this.positionChangeInterval = milliSecondsInterval;
    }

    /**
     * 准备好后跳转到视频的指定位置，单位毫秒
     */
    public void setPositionToSeekToAfterPrepared(long toPosition) {
        this.seekAfterPrepared = toPosition;
    }

    public void setSeekable(boolean flag) {
        progressBar.setEnabled(flag);
    }

    /**
     * 设置播放界面背景 Bitmap
     */
    public void setThumbImageBitmap(Bitmap thumbnail) {
        posterImageView.setImageBitmap(thumbnail);
    }

    /**
     * 设置播放界面背景 Drawable
     */
    public void setThumbImageDrawable(Drawable iconDrawable) {
        posterImageView.setImageDrawable(iconDrawable);
    }

    /**
     * 设置播放界面背景 resId
     */
    public void setThumbImageResource(int thumbResourceId) {
        posterImageView.setImageResource(thumbResourceId);
    }

    /**
     * 设置播放界面背景 Url
     *
     * @param url imageUrl
     */
    public void setThumbImageUrl(String url) {
        if (url != null && url.length() != 0) {
            try {
                Glide.with(getContext()).load(url).into(posterImageView);
            } catch (Exception e) {
                // 加载失败时忽略
            }
        }
    }

    /**
     * 设置一个右上角的图标
     *
     * @param resId 图标资源
     */
    public void setTopRightIcon(int resId) {
        topRightIcon.setVisibility(VISIBLE);
        topRightIcon.setBackgroundResource(resId);
    }

    /**
     * icon对应的点击事件
     *
     * @param clickListener 点击回调函数
     */
    public void setTopRightIconClickListener(OnClickListener clickListener) {
        topRightIcon.setOnClickListener(clickListener);
    }

    /**
     * every time the duration of mediaPlayer is init,this method will
     * be executed. it means start play
     */
    @Override
    public void onPrepared() {
        // Only a positive pending seek is copied into seekToInAdvance. The value is reset to -1 every time, so
        // it applies to a single prepare only.
        if (seekAfterPrepared > 0) {
            seekToInAdvance = seekAfterPrepared;
        }
        this.seekAfterPrepared = -1L;
        if (preparedListener != null) {
            preparedListener.onPrepared(this);
        }
        super.onPrepared();
    }

    @Override
    public void onProgress(int state, long duration, long position) {
        super.onProgress(state, duration, position);

    }

    @Override
    public void onSeekComplete() {
        super.onSeekComplete();
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        if (completedListener != null) {
            completedListener.onCompleted(this);
        }
    }

    /**
     * 播放准备接口
     */
    public interface MediaPreparedListener {
        void onPrepared(AbsMediaPlayer mediaPlayer);
    }

    /**
     * 播放完成回调接口
     */
    public interface MediaCompletedListener {
        void onCompleted(AbsMediaPlayer mediaPlayer);
    }

    /**
     * 播放进度接口
     */
    public interface MediaProgressListener {
    }

    /**
     * 设置横屏切换接口
     */
    public interface MediaScreenListener {
        void onScreenChanged(int newState);
    }

    /**
     * 设置播放错误监听
     */
    public interface MediaErrorListener {
    }

    /**
     * 设置播放位置改变接口
     */
    public interface MediaPositionListener {
    }

    /**
     * 跳转完成接口
     */
    public interface MediaSeekCompleteListener {
    }
}
