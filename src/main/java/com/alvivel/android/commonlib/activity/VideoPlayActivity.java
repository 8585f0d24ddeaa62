/*
 * Plays the video whose URL is in the intent's "sourceUrl" extra, with an optional save button
 * that downloads it into the public Movies folder. onCreate injects the router extras, reads the
 * extras, looks up the views and then starts the player. A blank URL shows an error and finishes
 * the activity before the player is set up. Saving goes from saveWithPermission to
 * enqueueDownload, which registers a completion receiver once; onDestroy unregisters it and
 * releases the player.
 */
package com.alvivel.android.commonlib.activity;

import android.Manifest;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.base2.BasePageActivity;
import com.alibaba.android.arouter.launcher.ARouter;
import org.apache.commons.lang3.StringUtils;
import app.util.MediaStoreUtil;
import app.util.ToastUtils;
import app.util.VideoUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvivel.android.library.R;
import com.alvivel.android.library.media.Alo7MediaPlayer;
import com.alvivel.android.media.AbsMediaPlayer;
import com.alvivel.android.rxpermissions.RxPermissionRequester;

import java.util.HashSet;
import java.util.Set;

@Route(path = "/singdance/video")
public class VideoPlayActivity extends BasePageActivity
    implements AbsMediaPlayer.MediaPreparedListener, AbsMediaPlayer.MediaCompletedListener {
    private Alo7MediaPlayer mediaPlayer;
    private String videoUrl;

    private boolean supportDownload;
    private RelativeLayout saveGroup;
    private TextView saveButton;
    private BroadcastReceiver downloadReceiver;
    private final Set<Long> pendingDownloadIds = new HashSet<>();
    String sourceUrl;

    /**
     * Left empty; the activity registers itself only because setMediaPreparedListener needs a
     * listener.
     */
    @Override
    public void onPrepared(AbsMediaPlayer mediaPlayer) {
    }

    @Override
    public void onCompleted(AbsMediaPlayer mediaPlayer) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ARouter.getInstance().inject(VideoPlayActivity.this);

        super.onCreate(savedInstanceState);

        clearWindowBackground();
        hideActionBar();
        hideToolbar();
        setContentView(com.alvivel.android.commonlib.R.layout.activity_video_play);
        readIntentExtras();

        initViews();

        // The views are already looked up when this runs, but nothing is played; finish() plus
        // return stops the rest of onCreate.
        if (StringUtils.isBlank(videoUrl)) {
            ToastUtils.showError(getString(R.string.video_url_error));
            finish();
            return;
        }

        VideoUtil.loadVideoThumbnail(videoUrl, mediaPlayer.posterImageView);
        mediaPlayer.setMediaPreparedListener(this);
        mediaPlayer.setMediaCompletedListener(this);
        mediaPlayer.hideRetryLayout();
        mediaPlayer.setSource(this.videoUrl, "");
        mediaPlayer.setSeekable(true);
        mediaPlayer.pinControls();
        mediaPlayer.startPlay();

    }

    @Override
    protected void onDestroy() {
        // The player can be null if the activity is destroyed before initViews runs.
        if (mediaPlayer != null) {
            mediaPlayer.releaseAll();
        }
        // The receiver exists only after a download has started, and unregistering one that was
        // never registered throws IllegalArgumentException.
        if (downloadReceiver != null) {
            unregisterReceiver(downloadReceiver);
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any exception is printed instead of being raised, so a player error cannot crash the
        // pause.
        try {
            mediaPlayer.pauseAll();
        } catch (Exception p) {
            p.printStackTrace();
        }
    }

    @Override
    protected void onRestart() {
        // Playback starts again whenever the activity comes back from being stopped.
        mediaPlayer.startPlay();
        super.onRestart();
    }

    private void enqueueDownload(String url) {
        ToastUtils.showPlainToast(getString(R.string.downloading));
        // The receiver is registered before the request is queued, so a fast completion still
        // reaches it.
        registerDownloadReceiver();

        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The file name comes from the last part of the URL, so two URLs ending in the same name
        // target the same file.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_MOVIES, MediaStoreUtil.getFileNameFromPath(url));
        DownloadManager systemService = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        // With no DownloadManager service, nothing is queued, but the "downloading" toast has
        // already been shown.
        if (systemService != null) {
            pendingDownloadIds.add(systemService.enqueue(request));
        }
    }

    private void saveWithPermission(final String url) {
        // From Android Q on, no storage permission is requested before downloading to the public
        // Movies folder. On older versions WRITE_EXTERNAL_STORAGE must be granted first, and a
        // denial only shows an error.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            enqueueDownload(url);
        } else {
            new RxPermissionRequester(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(b -> {
                    if (b) {
                        enqueueDownload(url);
                    } else {
                        ToastUtils.showError(getString(R.string.no_storage_permission));
                    }
                }, throwable -> {});
        }
    }

    private void initViews() {
        mediaPlayer = findViewById(com.alvivel.android.commonlib.R.id.video_play_media);
        saveGroup = findViewById(com.alvivel.android.commonlib.R.id.video_save_group);
        saveButton = findViewById(com.alvivel.android.commonlib.R.id.video_save);
        if (supportDownload && isHttpUrl(videoUrl)) {
            saveGroup.setVisibility(View.VISIBLE);
        } else {
            saveGroup.setVisibility(View.GONE);
        }
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveWithPermission(videoUrl);
            }
        });
    }

    /**
     * Checks the prefix after lowercasing, so "http" and "https" in any case both match. Null or
     * empty returns false.
     */
    private boolean isHttpUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return url.toLowerCase().startsWith("http");
    }

    private boolean isDownloadSuccessful(long id) {
        DownloadManager manager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        if (manager == null) {
            return false;
        }
        Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(id));
        if (cursor == null) {
            return false;
        }
        try {
            return cursor.moveToFirst()
                && cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL;
        } finally {
            cursor.close();
        }
    }

    /**
     * support_download defaults to false, so the save row stays hidden unless the caller opts in.
     */
    private void readIntentExtras() {
        videoUrl = getIntent().getStringExtra("sourceUrl");
        supportDownload = getIntent().getBooleanExtra("support_download", false);
    }

    private void registerDownloadReceiver() {
        // Returns early if a receiver is already registered, so repeated saves share one receiver.
        if (downloadReceiver != null) {
            return;
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, final Intent intent) {
                String action = intent.getAction();
                if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equalsIgnoreCase(action)) {
                    long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L);
                    if (!pendingDownloadIds.remove(id) || !isDownloadSuccessful(id)) {
                        return;
                    }
                    // Only a successful download queued by this screen shows the success toast.
                    ToastUtils.showSuccessToast(getString(R.string.saved_picture_success));
                }
            }
        };
        // Exported registration as ContextCompat.registerReceiver does it; androidx.core 1.6 lacks it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(downloadReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(downloadReceiver, intentFilter);
        }
    }
}
