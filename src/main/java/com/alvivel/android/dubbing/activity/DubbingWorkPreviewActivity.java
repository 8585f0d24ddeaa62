/*
 * Plays back a finished dubbing, made of downloaded video, subtitles and background track plus the
 * recorded combined audio, and lets the user save it as unreleased or publish it. Both buttons run
 * the same pipeline: fetch an upload URL, upload the combined audio file, then submit the work
 * with the upload key and the chosen release status. A successful upload is remembered, so a retry
 * after a failed submit goes straight to submitWork. After a successful submit the screen posts an
 * event, optionally opens the share screen, and finishes with RESULT_OK.
 */
package com.alvivel.android.dubbing.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import cn.jzvd.Jzvd;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.media.DubbingMediaPlayer;
import com.alvivel.android.dubbing.media.MediaPlayerInitializeException;
import com.alvivel.android.dubbing.model.Video;
import com.alvivel.android.dubbing.model.Work;
import com.alvivel.android.dubbing.util.VideoDownloadResult;
import com.alvivel.android.library.helper.ApiException;
import com.alvivel.android.library.model.BaseJsonResponse;
import com.alvivel.android.library.model.UploadUrlModel;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;

import app.api2.WorkRepository;
import event.DubbingChangeEvent;
import dubbing.binding.DubbingWorkPreviewBinding;
import app.base3.BaseCompletableObserver;
import app.base3.BaseNextObserver;
import app.upload.FileUploader;
import app.util.LoadingTransformer;
import app.util.ToastUtils;
import app.util.VideoUtil;
import app.ui.ViewUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.util.UUID;
import org.apache.commons.lang3.StringUtils;

public class DubbingWorkPreviewActivity
    extends com.alvivel.android.dubbing.DubbingPlaybackActivity<DubbingWorkPreviewBinding>
{
    /**
     * Local file path of the combined audio. It is both played back and uploaded.
     */
    protected String combinedAudioPath;
    /**
     * Paths and the Video model from the download step; onCreate requires it to be present with a
     * video.
     */
    protected VideoDownloadResult downloadResult;
    /**
     * Server key of the uploaded audio, set only after a successful upload and sent with
     * submitWork.
     */
    protected String uploadKey;
    private String clickId;
    protected String sourceId;
    protected String sourceType;

    /**
     * Either "unreleased" (save) or "released" (publish). It is set by the button handlers before
     * the upload starts and is read when the submit result arrives.
     */
    protected String releaseStatus = "unreleased";
    /**
     * Once the upload has succeeded, later attempts skip it and reuse uploadKey.
     */
    protected volatile boolean uploadDone = false;

    public Integer getSubmitType()
    {
        // Passed as the last argument of saveDubbing; subclasses can override it to send a submit
        // type.
        return null;
    }

    protected Class getShareActivityClass()
    {
        return DubbingWorkShareActivity.class;
    }

    public void onWorkSubmitted(BaseJsonResponse response)
    {
        // Saving only shows a toast. Publishing opens the share screen and asks it to show the
        // published toast itself.
        if ("unreleased".equals(releaseStatus))
        {
            ToastUtils.showSuccessToast(getString(R.string.dubbing_work_save_success));
        }
        else
        {
            router().setTargetClass(getShareActivityClass())
                .putSerializable("key_work", (Serializable) response.getData())
                .putBoolean("key_should_show_work_published_toast", true)
                .start();
        }
        // Both paths finish with RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed()
    {
        // When the player library handles the back press, for example by leaving fullscreen, the
        // activity stays open.
        if (Jzvd.backPress())
        {
            return;
        }
        super.onBackPressed();
    }

    protected void startPlayback()
    {
        try
        {
            // Nothing is passed for the fourth argument; the recorded audio goes in through
            // combinedAudioPath.
            player.prepareWithPaths(
                downloadResult.getVideoPath(),
                downloadResult.getVideo().getTitle(),
                downloadResult.getSubtitlePath(),
                null,
                downloadResult.getBackgroundTrackPath(),
                combinedAudioPath);
            VideoUtil.loadVideoThumbnail(downloadResult.getVideoPath(), player.posterImageView);
            player.pinControls();
            player.setSubtitleEnabled(
                downloadResult.getVideo()
                    .isDisplay());
            player.setExtraEnabled(true);
            player.setBgStartWhenReady(true);
        }
        catch (MediaPlayerInitializeException e)
        {
            // Initialization failures are shown to the user instead of crashing.
            showInitError(e);
        }
    }

    @Override
    protected DubbingWorkPreviewBinding createViewBinding()
    {
        return DubbingWorkPreviewBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        sourceId = getIntent().getStringExtra("sourceId");
        sourceType = getIntent().getStringExtra("sourceType");
        hideActionBar();
        binding.previewPublish.setOnClickListener(this::onPublishButtonClicked);
        binding.previewSave.setOnClickListener(this::onSaveButtonClicked);
        player = (DubbingMediaPlayer) findViewById(R.id.media_player);
        setMediaControlEnabled(true);
        // The player view must be assigned before its height is adjusted.
        adjustPlayerHeight();
        combinedAudioPath = getIntent().getStringExtra("key_combined_audio_path");
        downloadResult =
            (VideoDownloadResult) getIntent().getSerializableExtra("key_video_download_result");
        // On invalid extras the screen finishes right here. Because finish() inside onCreate skips
        // onStart, startPlayback never runs with a missing downloadResult.
        if (StringUtils.isEmpty(combinedAudioPath)
            || (downloadResult == null || downloadResult.getVideo() == null))
        {
            ToastUtils.showFailToast(getString(R.string.invalid_work));
            finish();
            return;
        }
        showVideoNotice(binding.mediaContent, downloadResult.getVideo());
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // Playback is prepared again every time the activity becomes visible, for example after
        // returning from another app.
        startPlayback();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        try
        {
            // Exceptions are only printed, so pausing never crashes the activity.
            Jzvd.goOnPlayOnPause();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        try
        {
            Jzvd.goOnPlayOnResume();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public LogDataMap getBeginLogData()
    {
        LogDataMap map = new LogDataMap();
        map.put("activity_id", getIntent().getStringExtra("sourceId"));
        return map;
    }

    public void showVideoNotice(LinearLayout mediaContent, Video video)
    {
        binding.content.setIconAndText(R.drawable.pic_workout, getString(R.string.work_out_notice));
        // The save button is shown only when no sourceId was passed, so it is hidden when dubbing
        // for a source.
        binding.previewSave.setVisibility(TextUtils.isEmpty(getIntent().getStringExtra("sourceId")) ? View.VISIBLE : View.INVISIBLE);
    }

    private void onPublishButtonClicked(View view)
    {
        onPublishClick(view);
    }

    private void onSaveButtonClicked(View view)
    {
        onSaveClick(view);
    }

    private void onPublishClick(View view)
    {
        // Blocks repeated taps on the same button for 1000 ms; setButtonsEnabled then keeps both
        // buttons off until a failure turns them back on.
        ViewUtils.disableClickFor(view, 1_000);

        setButtonsEnabled(false);
        // Must be set before prepareUpload, because submitWork and its callbacks read
        // releaseStatus.
        releaseStatus = "released";
        prepareUpload();
        clickId = generateClickId();
        logClick(".publish_voice");
    }

    private void onSaveClick(View view)
    {
        ViewUtils.disableClickFor(view, 1_000);

        setButtonsEnabled(false);
        releaseStatus = "unreleased";
        prepareUpload();
        clickId = generateClickId();
        logClick(".save_voice");
    }

    protected void logClick(String postfix)
    {
        LogDataMap map = new LogDataMap();
        map.put("click_id", clickId);
        if (".publish_voice".equals(postfix))
        {
            map.put("activity_id", getIntent().getStringExtra("sourceId"));
        }
        LogCollector.event("click", getPageName() + postfix, map);
    }

    protected void setButtonsEnabled(boolean enabled)
    {
        binding.previewPublish.setEnabled(enabled);
        binding.previewSave.setEnabled(enabled);
    }

    protected void prepareUpload()
    {
        // The loading indicator stays up across the URL fetch, the upload and the submit, and is
        // hidden only by a failure or by the submit result.
        showLoading(getString(R.string.video_is_composing));
        if (!uploadDone)
        {
            WorkRepository.getInstance()
                .getUploadUrl()
                .compose(LoadingTransformer.bindActivityObservable(this, false))
                .subscribe(
                    new BaseNextObserver<UploadUrlModel>(this)
                    {
                        @Override
                        public void onFailure(ApiException error)
                        {
                            hideLoading();
                            ToastUtils.showFailToast(getString(R.string.dubbing_work_upload_failed));
                            setButtonsEnabled(true);
                        }

                        @Override
                        public void onNextValue(UploadUrlModel uploadUrl)
                        {
                            // A null URL model ends the pipeline here, with the loading indicator
                            // and buttons left as they are.
                            if (uploadUrl == null)
                            {
                                return;
                            }

                            uploadVideo(uploadUrl);
                        }
                    });
        }
        else
        {
            submitWork();
        }
    }

    private void uploadVideo(final UploadUrlModel uploadUrl)
    {
        // The combined audio file is sent to the returned URL with the content type the server
        // gave.
        FileUploader
            .uploadFile(uploadUrl.getUploadUrl(), combinedAudioPath, uploadUrl.getContentType())
            .compose(LoadingTransformer.bindActivityCompletable(this, false))
            .subscribe(
                new BaseCompletableObserver(this)
                {
                    @Override
                    public void onFailure(ApiException error)
                    {
                        // Clearing both values makes the next attempt fetch a new upload URL.
                        hideLoading();
                        uploadDone = false;
                        uploadKey = null;
                        ToastUtils.showFailToast(getString(R.string.dubbing_work_upload_failed));
                        setButtonsEnabled(true);
                    }

                    @Override
                    public void onSucceeded()
                    {
                        uploadDone = true;
                        // The key comes from the same UploadUrlModel the upload used, so it
                        // identifies the file just sent.
                        uploadKey = uploadUrl.getKey();
                        submitWork();
                    }
                });
    }

    protected void submitWork()
    {
        // The source type and id are sent only in operation mode; otherwise both are null.
        WorkRepository.getInstance()
            .saveDubbing(
                downloadResult.getVideo()
                    .getId(),
                releaseStatus,
                uploadKey,
                "voice",
                isOperationMode() ? sourceType : null,
                isOperationMode() ? sourceId : null,
                getSubmitType())
            .compose(LoadingTransformer.bindActivityObservable(this, false))
            .subscribe(
                new BaseNextObserver<BaseJsonResponse<Work>>(this)
                {
                    @Override
                    public void onNextValue(BaseJsonResponse<Work> response)
                    {
                        hideLoading();
                        Work submittedWork = response.getData();
                        logPublishSuccess(submittedWork);
                        // Other screens are told which kind of source received a new work; the event is
                        // posted before this screen finishes.
                        EventBus.getDefault().post(new DubbingChangeEvent(sourceType));
                        onWorkSubmitted(response);
                    }

                    @Override
                    public void onFailure(ApiException error)
                    {
                        hideLoading();
                        // The failure message follows the button that started the attempt.
                        int messageResId = "unreleased".equals(releaseStatus) ? R.string.dubbing_work_save_failed : R.string.dubbing_work_publish_failed;
                        ToastUtils.showFailToast(getString(messageResId));
                        setButtonsEnabled(true);
                    }
                });
    }

    private void logPublishSuccess(Work createdWork)
    {
        LogDataMap map = new LogDataMap();
        map.put("click_id", clickId);
        if (createdWork != null)
        {
            map.put("content_id", createdWork.getId());
        }

        // The success event name mirrors the click event name, with ".success" added.
        String postfix = "unreleased".equals(releaseStatus) ? ".save_voice" : ".publish_voice";
        LogCollector.event("click", getPageName() + postfix + ".success", map);
    }

    public static String generateClickId()
    {
        // A random UUID without dashes is 32 hex characters; the last 16 are kept, so an id like
        // 0123456789abcdef0123456789abcdef becomes 0123456789abcdef (characters 16 to 31).
        String fullId = UUID.randomUUID()
            .toString()
            .replace("-", "");
        return fullId.substring(fullId.length() - 16, fullId.length());
    }
}
