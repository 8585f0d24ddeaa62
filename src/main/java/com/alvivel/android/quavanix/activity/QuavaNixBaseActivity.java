package com.alvivel.android.quavanix.activity;

import android.text.TextUtils;

import androidx.viewbinding.ViewBinding;

import com.alvivel.android.library.downloader.MultiFileDownloader;
import com.alvivel.android.student.quavanix.model.WorkUnit;
import com.alvivel.android.student.quavanix.model.WorkUri;

import java.util.ArrayList;
import java.util.List;

import app.base2.BaseBindingActivity;

/**
 * Base of the QuavaNix screens that play a work: downloads the work and its template video
 * together and hands both local paths to the subclass, and opens the template list to record.
 */
public abstract class QuavaNixBaseActivity extends BaseBindingActivity<ViewBinding> {

    /**
     * Downloads the work (index 0) and its template video (index 1); onWorkUriLoaded gets both
     * local files, onWorkUriInvalid is called when a URL is missing or a download fails.
     */
    protected void requestWorkUri(WorkUnit workUnit) {
        if (workUnit == null || workUnit.getVideo() == null || TextUtils.isEmpty(workUnit.getUrl())
                || TextUtils.isEmpty(workUnit.getVideo().getModuleUrl())) {
            onWorkUriInvalid();
            return;
        }
        List<String> urls = new ArrayList<>();
        urls.add(workUnit.getUrl());
        urls.add(workUnit.getVideo().getModuleUrl());
        MultiFileDownloader.download(urls, (status, paths) -> {
            if (isFinishing()) {
                return;
            }
            if (status == MultiFileDownloader.Status.COMPLETED && paths != null && paths.size() == urls.size()) {
                onWorkUriLoaded(new WorkUri(paths.get(0), paths.get(1)));
            } else {
                onWorkUriInvalid();
            }
        });
    }

    protected void onWorkUriLoaded(WorkUri workUri) {
    }

    protected void onWorkUriInvalid() {
    }

    /** Opens the template list, where the user picks a video to record beside. */
    protected void startRecord() {
        getStatusBarConfig().setTargetClass(QuavaNixVideoListActivity.class).start();
    }
}
