/*
 * Drives the report flow in two steps. showReasonPicker shows a bottom-sheet picker of localized
 * reasons. The listener it registers passes the chosen index to handleReasonSelected. That method
 * either asks the user to pick or sends the matching English reason to the report endpoint through
 * submitReport, which shows a toast on success.
 */
package com.alvivel.android.commonlib.report;

import app.base2.BasePageActivity;
import app.base3.BaseCompletableObserver;
import app.util.LoadingTransformer;
import app.util.ToastUtils;

import com.alvivel.android.commonlib.R;
import com.alvivel.logcollector.LogCollector;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import base.ActivityProvider;
import report.ReportServiceProvider;
import io.reactivex.CompletableTransformer;

public class ReportHelper {
    /**
     * A selectedPosition of -1 means the confirm footer was tapped with no reason chosen. In that
     * case the dialog stays open and a toast prompts for a choice.
     */
    private void handleReasonSelected(BasePageActivity activity, String resId, String type, String[] reasonArray, BottomSheetDialogFragment dialogFragment, int selectedPosition) {
        if (selectedPosition >= 0) {
            // close the dialog
            dialogFragment.dismiss();

            // The same index is used to look up report_reason_english_array. That array must be
            // ordered like report_reason_array and be at least as long, otherwise the wrong reason
            // is sent or the lookup throws.
            submitReport(activity, resId, activity.getResources().getStringArray(R.array.report_reason_english_array)[selectedPosition], type);
            LogCollector.event(activity.getPageName() + ".show_report_click", reasonArray[selectedPosition]);
        } else {
            ToastUtils.show(activity.getString(com.alvivel.android.library.R.string.select_report_reason));
        }
    }

    /**
     * If the activity implements ActivityProvider, the request runs behind its loading indicator.
     * Otherwise it only uses the io-to-main thread switch. Errors go to BaseCompletableObserver's
     * handling, because only onSucceeded is overridden.
     */
    private void submitReport(BasePageActivity activity, String resId, String reason, String type) {
        final CompletableTransformer[] mLoadingTransformer = new CompletableTransformer[1];

        if (activity instanceof ActivityProvider) {
            mLoadingTransformer[0] = LoadingTransformer.withLoading((ActivityProvider) activity, true);
        }

        if (mLoadingTransformer[0] == null) {
            mLoadingTransformer[0] = LoadingTransformer.ioToMain();
        }

        ReportServiceProvider.getReportApi()
                .reportWorks(resId, type, reason)
                .compose(mLoadingTransformer[0])
                .subscribe(new BaseCompletableObserver() {
                    @Override
                    public void onSucceeded() {
                        ToastUtils.show(activity.getString(com.alvivel.android.library.R.string.report_success));
                    }
                });
    }

    public void showReasonPicker(BasePageActivity activity, String resId, String type) {
        final String[] reasonArray = activity.getResources().getStringArray(R.array.report_reason_array);

        ReportPickerFragment reportPickerFragment = ReportPickerFragment.newInstance(reasonArray);
        reportPickerFragment.show(activity.getSupportFragmentManager(), ReportPickerFragment.class.getName());

        // The listener is attached after show() is called on the new fragment. A picker recreated
        // by the system has no listener, so its taps are ignored.
        reportPickerFragment.setListener((dialogFragment, selectedPosition) -> {
            handleReasonSelected(activity, resId, type, reasonArray, dialogFragment, selectedPosition);
        });
    }
}
