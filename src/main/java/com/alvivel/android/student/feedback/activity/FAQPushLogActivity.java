/*
 * Packs the app's logs into a zip and uploads it when the user taps the action button. The zip is
 * named from the current user's passport id, or "Android" when there is no user, plus the current
 * time in milliseconds. An upload URL and content type are then requested for a path of today's
 * date plus that name, and the file is sent there. The local zip is deleted whether the upload
 * succeeds or fails, but only success closes the screen.
 */
package com.alvivel.android.student.feedback.activity;

import app.base2.BaseBindingActivity;

import app.binding2.ButtonBarBinding;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alvivel.android.library.model.BaseJsonResponse;
import com.alvivel.android.student.helper.ApiServiceHolder;
import com.alvivel.android.student.util.CurrentUserUtil;
import com.alvivel.logcollector.LogCollector;

import log.LogCompressor;
import app.upload.FileUploader;

import java.io.File;

import app.util.DateUtil;
import app.util.FileUtils;
import app.util.LoadingTransformer;
import app.util.ToastUtils;
import io.reactivex.CompletableSource;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class FAQPushLogActivity extends BaseBindingActivity<ButtonBarBinding> {

    private void onUploadClick(View view) {
        LogCollector.event(getPageName() + ".upload_log_click", null);
        uploadLog();
    }

    private void uploadLog(){
        final String zipName;
        if (CurrentUserUtil.getUser() != null) {
            // Example: passport id 42 at time 1000 gives "42_1000", requested under a path of the
            // form "yyyy-MM-dd/42_1000".
            zipName = CurrentUserUtil.getUser().getPassportId() + "_" + System.currentTimeMillis();
        } else {
            zipName = "Android_" + System.currentTimeMillis();
        }
        final String zipPath = LogCompressor.compressLogs(this, zipName);

        // A null or empty path stops here with a toast, and no network call is made.
        if (TextUtils.isEmpty(zipPath)) {
            ToastUtils.showToast(getString(2131887023));
            return;
        }

        ApiServiceHolder.getApiService().getUploadUrl("zip", "ZOOM_LOG",
                        DateUtil.formatNow("yyyy-MM-dd") + "/" + zipName)
                .flatMapCompletable(new Function<BaseJsonResponse, CompletableSource>() {
                    @Override
                    public CompletableSource apply(BaseJsonResponse baseJsonResponse) {
                        // Both values are read from the response's meta section; the file goes to
                        // whatever URL and content type the server returns.
                        String url = BaseJsonResponse.retrieveValueFromMeta(baseJsonResponse, "uploadUrl");
                        String contentType = BaseJsonResponse.retrieveValueFromMeta(baseJsonResponse, "contentType");
                        return FileUploader.uploadFile(url, zipPath, contentType);
                    }
                })
                .compose(LoadingTransformer.withLoading(this, true, false))
                .subscribe(new Action() {
                               @Override
                               public void run() {
                                   FileUtils.deleteRecursively(new File(zipPath));
                                   ToastUtils.showToast(getString(2131887024));
                                   finish();
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) {
                                   // The zip is removed on failure too, so a retry compresses the
                                   // logs again under a new timestamped name.
                                   FileUtils.deleteRecursively(new File(zipPath));
                                   ToastUtils.showToast(getString(2131887022));
                               }
                           }
                );
    }

    @Override
    protected ButtonBarBinding createViewBinding() {
        return ButtonBarBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        applyWhiteStatusBar();
        setTitleText(getString(2131886779));

        binding.actionButton.setOnClickListener(this::onUploadClick);
    }
}
