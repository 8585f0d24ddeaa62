/*
 * Plays back a recorded lesson video full screen, with a scrolling comment overlay kept in step
 * with the player and an optional web report page. The launch intent gives the video, comment and
 * report URLs and the enhanced flag. onCreate starts a save of the video and then sets up the
 * player. Setting up the player also loads the comment data. The status field records whether the
 * video or the report is showing. Tab styling and the pause and restart hooks all read it, and the
 * two tab click handlers are the only code that switch it.
 */
package com.alvivel.android.student.activity.videolesson;

import tools.RecordSaver;

import app.base2.BaseBindingActivity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.alvivel.android.student.R;
import com.alvivel.android.student.model.Lesson;
import com.alvivel.android.student.util.CurrentUserUtil;
import com.alvivel.android.student.view.AocDanMuMediaPlayer;

import app.binding2.DanMuBinding;

import api.FileApiHolder;

import java.io.IOException;

import okhttp3.ResponseBody;

import app.util.ToastUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AOCLessonReplayActivity extends BaseBindingActivity<DanMuBinding> {

    /**
     * The two screens the activity can show; status holds the current one and starts as VIDEO.
     */
    enum Status {
        VIDEO, REPORT
    }

    private AocDanMuMediaPlayer mediaPlayer;

    private Status status = Status.VIDEO;
    private boolean enhancedLesson = false;
    /**
     * The empty-string defaults on these three URL fields only last until onCreate; getStringExtra
     * returns null for a missing extra and overwrites them.
     */
    private String gameReportUrl = "";
    private String danMuUrl = "";
    private String videoRecordUrl = "";
    /**
     * Stays null until a download succeeds; loadDanMu reuses it instead of downloading again.
     */
    private String danMuData = null;
    /**
     * Kept so onDestroy can dispose a download that is still running, so onDanMuLoaded is not
     * called on a destroyed activity.
     */
    private Disposable danMuDisposable;

    @Override
    protected DanMuBinding createViewBinding() {
        return DanMuBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAppBarVisibility(View.GONE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        mediaPlayer = binding.mediaPlayer;
        enhancedLesson = getIntent().getBooleanExtra("isEnhancedLesson", false);
        gameReportUrl = getIntent().getStringExtra("gameReportUrl");
        danMuUrl = getIntent().getStringExtra("danMuUrl");
        videoRecordUrl = getIntent().getStringExtra("videoRecordUrl");

        // Only enhanced lessons make the report and video tab texts visible; otherwise their
        // layout visibility is left unchanged.
        if (enhancedLesson) {
            binding.titleText.setVisibility(View.VISIBLE);
            binding.descriptionText.setVisibility(View.VISIBLE);
            mediaPlayer.updateSpeedMargin();
        }

        // The save result is shown as a toast and the screen stays open for the replay; a save
        // error is swallowed.
        loadVideoRecord();

        setupPlayer();

        bindClickListeners();
    }

    /**
     * Starts saving the video at videoRecordUrl; the result is shown as a toast.
     */
    private void loadVideoRecord() {
        RecordSaver.saveVideo(videoRecordUrl, this,
                aocAndroidVideo -> showSaveResult(aocAndroidVideo),
                throwable -> ignoreError(throwable));
    }

    public static String buildInterestPreviewReportUrl(Lesson lesson) {
        if (lesson != null && lesson.getInterestPreviewReportUrl() != null) {
            // Appends with "&", so the stored URL is expected to already carry a query string,
            // e.g. "…?id=1" becomes "…?id=1&accessToken=<token>". Returns null if the lesson or
            // its report URL is null.
            return lesson.getInterestPreviewReportUrl() + "&accessToken=" + CurrentUserUtil.getAccessToken();
        }
        return null;
    }

    private void loadDanMu() {
        // A non-empty cached body only resets the overlay. Otherwise the file is downloaded, and
        // its body is read to a string off the main thread. The result is handed back on the main
        // thread, because onDanMuLoaded touches views.
        if (danMuData != null && !TextUtils.isEmpty(danMuData)) {
            refreshDanMu();
        } else {
            danMuDisposable = FileApiHolder.getService()
                    .downloadFileByUrl(danMuUrl)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .observeOn(Schedulers.computation())
                    .map(AOCLessonReplayActivity::readBody)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onDanMuLoaded, AOCLessonReplayActivity::logError);
        }
    }

    private void bindClickListeners() {
        binding.closeButton.setOnClickListener(this::onBackClick);
        binding.titleText.setOnClickListener(this::onReportClick);
        binding.descriptionText.setOnClickListener(this::onExitReportClick);
    }

    private void setupPlayer() {
        mediaPlayer.hideRetryLayout();
        // The player must have its source and position listener before startPlay, so the comment
        // overlay follows from the first tick.
        mediaPlayer.setSource(videoRecordUrl, "");
        mediaPlayer.setSeekable(true);
        mediaPlayer.unpinControls();
        mediaPlayer.setAocMediaPositionListener(this::onPlayerPosition);
        loadDanMu();
        mediaPlayer.startPlay();
    }

    private kotlin.Unit showSaveResult(Boolean aocAndroidVideo) {
        if (aocAndroidVideo) {
            ToastUtils.show(getString(R.string.aoc_save_success));
        } else {
            ToastUtils.show(getString(R.string.aoc_save_failed));
        }
        return null;
    }

    private static kotlin.Unit ignoreError(Throwable throwable) {
        return null;
    }

    private static String readBody(ResponseBody it) throws IOException {
        return it.string();
    }

    private void onDanMuLoaded(String res) {
        danMuData = res;
        refreshDanMu();
    }

    private static void logError(Throwable it) {
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onReportClick(View view) {
        showReport();
    }

    private void onExitReportClick(View view) {
        showVideo();
    }

    /**
     * Integer division drops the remainder, e.g. position 65400 is passed to the overlay as 65.
     */
    private void onPlayerPosition(long position, boolean fromUser) {
        binding.danMuLayout.updateTime(position / 1000L, fromUser);
    }

    private void showReport() {
        // A null report URL leaves the screen and status unchanged, so the tabs keep their video
        // styling.
        if (gameReportUrl != null) {
            binding.frameLayout.setVisibility(View.INVISIBLE);
            binding.webView.setVisibility(View.VISIBLE);
            mediaPlayer.resumeAfterError();
            status = Status.REPORT;
            binding.webView.loadUrl(gameReportUrl);
            updateTabStyles();
        }
    }

    private void showVideo() {
        binding.webView.setVisibility(View.INVISIBLE);
        binding.frameLayout.setVisibility(View.VISIBLE);
        status = Status.VIDEO;
        // Called on every switch back to video, after status is set.
        mediaPlayer.releasePlayer();
        updateTabStyles();
    }

    private void refreshDanMu() {
        // setData comes before reset, so the overlay restarts with the new data.
        binding.danMuLayout.setData(danMuData);
        binding.danMuLayout.reset();
    }

    /**
     * The two tabs are styled as opposites: exactly one is clickable, the one that leads away from
     * the current screen. Each drawable gets explicit bounds from its minimum size, because
     * setCompoundDrawables does not size it and an unbounded drawable draws nothing.
     */
    private void updateTabStyles() {
        if (status == Status.REPORT) {
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_report_gray);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            binding.titleText.setCompoundDrawables(drawable, null, null, null);
            binding.titleText.setTextColor(getResources().getColor(R.color.Specific_StudentStudy_Text_Default));
            binding.titleText.setClickable(false);

            Drawable descriptionDrawable = ContextCompat.getDrawable(this, R.drawable.ic_takezuoye);
            descriptionDrawable.setBounds(0, 0, descriptionDrawable.getMinimumWidth(), descriptionDrawable.getMinimumHeight());
            binding.descriptionText.setCompoundDrawables(descriptionDrawable, null, null, null);
            binding.descriptionText.setTextColor(getResources().getColor(R.color.Specific_StudentStudy_Text_Status_Default));
            binding.descriptionText.setClickable(true);
        } else if (status == Status.VIDEO) {
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_report_black);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            binding.titleText.setCompoundDrawables(drawable, null, null, null);
            binding.titleText.setTextColor(getResources().getColor(R.color.Specific_StudentStudy_Text_Status_Default));
            binding.titleText.setClickable(true);

            Drawable descriptionDrawable = ContextCompat.getDrawable(this, R.drawable.ic_takezuoye_gray);
            descriptionDrawable.setBounds(0, 0, descriptionDrawable.getMinimumWidth(), descriptionDrawable.getMinimumHeight());
            binding.descriptionText.setCompoundDrawables(descriptionDrawable, null, null, null);
            binding.descriptionText.setTextColor(getResources().getColor(R.color.Specific_StudentStudy_Text_Default));
            binding.descriptionText.setClickable(false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Player calls in onPause and onRestart happen only while the video screen is showing; the
        // report screen leaves the player alone.
        if (mediaPlayer != null && status == Status.VIDEO) {
            mediaPlayer.resumeAfterError();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (mediaPlayer != null && status == Status.VIDEO) {
            mediaPlayer.startPlay();
        }
    }

    @Override
    protected void onDestroy() {
        if (danMuDisposable != null) {
            danMuDisposable.dispose();
        }
        if (mediaPlayer != null) {
            mediaPlayer.releaseAll();
        }
        // The web view is destroyed before super.onDestroy, after the download is disposed and the
        // player released.
        binding.webView.destroy();
        super.onDestroy();
    }
}
