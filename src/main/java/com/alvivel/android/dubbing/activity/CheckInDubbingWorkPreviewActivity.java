/*
 * Sends a merged check-in recording to the check-in save endpoint, passing the day's uuid from the
 * intent extra "key_check_in_day_uuid" with the parent's video id, release status, upload key and
 * source fields. A successful save hides the loading and posts a DubbingChangeEvent for the source
 * type. It then hands the response to onWorkSubmitted. A failure shows a toast that depends on the
 * release status and enables the buttons again.
 */
package com.alvivel.android.dubbing.activity;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.model.Work;
import com.alvivel.android.library.helper.ApiException;
import com.alvivel.android.library.model.BaseJsonResponse;

import app.api2.WorkRepository;
import app.base3.BaseNextObserver;
import app.util.LoadingTransformer;
import app.util.ToastUtils;
import event.DubbingChangeEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The preview that CheckInDubbingActivity opens with the merged recording; it previews and uploads
 * as DubbingWorkPreviewActivity does, and submits the work as the check-in of its day
 * (saveDubbingFromCheckIn with the source type and the day's uuid it was opened with).
 */
public class CheckInDubbingWorkPreviewActivity extends DubbingWorkPreviewActivity {

    @Override
    protected void submitWork() {
        // Reads state inherited from the parent preview, so downloadResult and uploadKey must
        // already be set when this runs; "voice" is passed as the fourth argument as it stands.
        WorkRepository.getInstance()
            .saveDubbingFromCheckIn(
                downloadResult.getVideo().getId(),
                releaseStatus,
                uploadKey,
                "voice",
                sourceType,
                sourceId,
                getSubmitType(),
                getIntent().getStringExtra("key_check_in_day_uuid"))
            .compose(LoadingTransformer.bindActivityObservable(this, false))
            .subscribe(
                new BaseNextObserver<BaseJsonResponse<Work>>(this) {
                    @Override
                    public void onNextValue(BaseJsonResponse<Work> response) {
                        hideLoading();
                        EventBus.getDefault().post(new DubbingChangeEvent(sourceType));
                        onWorkSubmitted(response);
                    }

                    @Override
                    public void onFailure(ApiException error) {
                        hideLoading();
                        // Only the exact value "unreleased" picks the save-failed text; any other
                        // status, null included, gets the publish-failed text.
                        int messageResId = "unreleased".equals(releaseStatus) ? R.string.dubbing_work_save_failed : R.string.dubbing_work_publish_failed;
                        ToastUtils.showFailToast(getString(messageResId));
                        // The buttons are enabled again only on failure, so another attempt can be
                        // made; on success onWorkSubmitted takes over.
                        setButtonsEnabled(true);
                    }
                });
    }
}
