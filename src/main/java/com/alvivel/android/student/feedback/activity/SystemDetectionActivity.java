/*
 * Runs a device self-check screen that shows app and device facts, marks whether camera and
 * microphone are granted, and probes each configured service address, giving each probe one row
 * marked pass or error. Probe results arrive asynchronously and each adds to a shared percentage.
 * When it reaches 100, the collected results are posted as an issue report, and a separate request
 * fetches a hint that fills the summary block. Tapping the camera or microphone row requests that
 * permission and reruns the whole check, and coming back from the system settings screen reruns it
 * too.
 */
package com.alvivel.android.student.feedback.activity;

import app.base2.BaseBindingActivity;

import app.binding2.SystemDetectionBinding;

import app.util.LoadingTransformer;

import app.util.AppSettingsUtils;

import app.ui.Dialogs;

import app.base3.BaseNextObserver;

import app.network.ApiClientBuilder;

import app.permission.Permission;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvivel.android.library.helper.ApiException;
import com.alvivel.android.library.web.activity.UniversalWebViewActivity;
import com.alvivel.android.rxpermissions.RxPermissionRequester;
import com.alvivel.android.student.R;
import com.alvivel.android.student.feedback.aoc.AocDetectRequestBody;
import com.alvivel.android.student.feedback.aoc.AocDetectResponse;
import com.alvivel.android.student.feedback.aoc.AocFeedbackGenerator;
import com.alvivel.android.student.feedback.model.bean.ApiToDetect;
import com.alvivel.android.student.feedback.model.bean.ServiceDetectItem;
import com.alvivel.android.student.feedback.model.response.SystemDetectedResponse;
import com.alvivel.android.student.feedback.view.SystemDetectionItem;
import com.alvivel.android.student.helper.ApiServiceHolder;
import com.alvivel.android.student.util.CurrentUserUtil;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.Response;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

@Route(path = "/help/sysdetect")
public class SystemDetectionActivity extends BaseBindingActivity<SystemDetectionBinding> implements View.OnClickListener {

    /**
     * Service paths read from a string array resource. Index i here pairs with detectionItems[i]
     * and with slot i in apiToDetect.
     */
    private String[] detectNames;
    private ApiToDetect apiToDetect;
    private RxPermissionRequester rxPermissions;
    /**
     * Set by checkPermissions on each run and read later when the hint request body is built.
     */
    private boolean microphoneGranted;
    private boolean cameraGranted;
    private ServiceDetectItem serviceDetectItem;

    /**
     * Percentage of probes finished. It is reset on every run and also drives the "%" text.
     */
    private volatile float progress;
    SystemDetectionItem[] detectionItems;

    @Override
    protected SystemDetectionBinding createViewBinding() {
        return SystemDetectionBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the request code passed when the app settings screen is opened, so coming back
        // from settings rechecks permissions and reprobes.
        if (requestCode == 101) {
            startDetection();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == binding.detectionItem10) {
            logEvent(".microphone_setting_click");
            requestPermission(Manifest.permission.RECORD_AUDIO);
        } else if (v == binding.detectionItem6) {
            logEvent(".camera_setting_click");
            requestPermission(Manifest.permission.CAMERA);
        }
    }

    /**
     * Wired to the back button in onCreate, so pressing back reruns the check instead of leaving
     * the screen.
     */
    private void onRetryClick(View v) {
        startDetection();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rxPermissions = new RxPermissionRequester(this);
        setTitleText(getString(R.string.system_detection_title_text));
        showStatusMessageColor(R.string.system_detection_status_message, R.color.c21_on_off_state);
        setBackClickListener(this::onRetryClick);
        // These calls run in this order because startDetection reads detectionItems, detectNames
        // and apiToDetect, and a finished run reads serviceDetectItem. All of them must be set
        // first.
        bindDetectionItems();
        applyWhiteStatusBar();
        setupClickListeners();
        bindDeviceInfo();
        startDetection();
    }

    private void startDetection() {
        // Only the percentage is reset; each probe overwrites its own slot in apiToDetect and its
        // own row.
        progress = 0;
        checkPermissions();
        // The probe count is capped by the smaller of the name list and the ten bound rows, so
        // extra names are never probed and extra rows stay unchanged.
        int minSize = Math.min(detectNames.length, detectionItems.length);
        for (int i = 0; i < minSize; i++) {
            detectService(i, detectNames[i]);
        }
    }

    private void checkPermissions() {
        // Each row shows pass or a colored "not open" text, and the flag records the state for the
        // hint request.
        if (rxPermissions.isGranted(Manifest.permission.CAMERA)) {
            binding.detectionItem6.setRightText(getString(R.string.pass));
            cameraGranted = true;
        } else {
            logEvent(".camera_setting_impression");
            markPermissionDenied(binding.detectionItem6);
            cameraGranted = false;
        }

        if (rxPermissions.isGranted(Manifest.permission.RECORD_AUDIO)) {
            binding.detectionItem10.setRightText(getString(R.string.pass));
            microphoneGranted = true;
        } else {
            logEvent(".microphone_setting_impression");
            markPermissionDenied(binding.detectionItem10);
            microphoneGranted = false;
        }
    }

    private void markPermissionDenied(SystemDetectionItem item) {
        SpannableStringBuilder span = new SpannableStringBuilder(getString(R.string.not_open));
        // The first four characters get one color and the last four get another, so the resource
        // string must be at least four characters long or setSpan throws.
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.c21_on_off_state)), 0, 4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.c_nonpass_foreground)), span.length() - 4, span.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        item.setRightText(span);
    }

    private void detectService(final int index, String apiPath) {
        // Each probe resolves a full URL from the configured path and fails after 5000 ms. Both a
        // timeout and any other error end in onServiceDetectError, so every probe reports exactly
        // once.
        ApiServiceHolder.getApiService().startServiceDetect(ApiClientBuilder.resolveBaseUrl(apiPath))
                .timeout(5000L, TimeUnit.MILLISECONDS)
                .compose(LoadingTransformer.withLoading(this, false))
                .subscribe(response -> onServiceDetectSuccess(index, response),
                        error -> onServiceDetectError(index, error));
    }

    private void onServiceDetectSuccess(int index, Response response) {
        // Any response whose HTTP status is not 2xx counts as a failed probe, even though the
        // request itself completed.
        if (response.isSuccessful()) {
            updateItemResult(index, true);
        } else {
            updateItemResult(index, false);
        }
    }

    private void onServiceDetectError(int index, Throwable e) {
        updateItemResult(index, false);
    }

    /**
     * Synchronized so that concurrent results cannot lose an increment of progress or write the
     * result array while another result is being added.
     */
    private synchronized void updateItemResult(int index, boolean success) {
        apiToDetect.setResult(index, success);
        detectionItems[index].setRightText(getString(success ? R.string.pass : R.string.error));
        // each finished detection adds its share; the results are submitted once 100% is reached
        progress = progress + 100 / detectNames.length;
        // With ten names, each result adds 100 / 10 = 10 by integer division, so the tenth result
        // brings progress to 100 and triggers both the report and the hint request.
        if (progress >= 100) {
            submitDetectResult(apiToDetect);
            requestAocFeedback(apiToDetect.isAOCSuccess());
        }
        // Concatenating a float prints a decimal, so the text reads, for example, "40.0%".
        binding.primaryText.setText(progress + "%");
    }

    private void logEvent(String path) {
        LogCollector.event(getPageName() + path, null);
    }

    private void requestAocFeedback(boolean success) {
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(outInfo);
        // totalMem is total device RAM in bytes, converted here to GiB. For example, 4294967296
        // bytes gives 4.0.
        float availableMemorySize = outInfo.totalMem * 1.0f / 1024 / 1024 / 1024;
        // The network flag comes from a boolean resource rather than from a measurement, and
        // success is the overall result that apiToDetect reports.
        AocDetectRequestBody body = AocDetectRequestBody.create(cameraGranted, microphoneGranted,
                getResources().getBoolean(R.bool.system_detection_network),
                availableMemorySize, success);
        AocFeedbackGenerator.createService()
                .postAocDetect(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseNextObserver<AocDetectResponse>(this, true) {
                    @Override
                    public void onNextValue(AocDetectResponse aocDetectResponse) {
                        // The summary block is shown only when the response has data and a
                        // non-empty hint; otherwise the screen is left unchanged.
                        if (aocDetectResponse.getData() != null) {
                            AocDetectResponse.Data data = aocDetectResponse.getData();
                            if (!TextUtils.isEmpty(data.getHint())) {
                                logEvent(".solution_impression");
                                binding.summaryBlock.getRoot().setVisibility(View.VISIBLE);
                                binding.summaryBlock.titleText.setText(data.getHint());
                                // The pass or fail colors follow the server's verdict, not the
                                // local probe results.
                                if (data.isDetectionPass()) {
                                    binding.summaryBlock.getRoot().setBackgroundColor(ContextCompat.getColor(
                                            SystemDetectionActivity.this, R.color.c_pass));
                                    binding.summaryBlock.titleText.setTextColor(ContextCompat.getColor(
                                            SystemDetectionActivity.this, R.color.c_pass_foreground));
                                } else {
                                    binding.summaryBlock.getRoot().setBackgroundColor(ContextCompat.getColor(
                                            SystemDetectionActivity.this, R.color.c_nonpass));
                                    binding.summaryBlock.titleText.setTextColor(ContextCompat.getColor(
                                            SystemDetectionActivity.this, R.color.c_nonpass_foreground));
                                }

                                // The recommendation button appears only when the server enables
                                // it and gives it a non-empty label; otherwise it is hidden.
                                if (data.isDisplayDeviceRecommendationButton() && !TextUtils.isEmpty(data.getButtonName())) {
                                    binding.summaryBlock.subtitleText.setVisibility(View.VISIBLE);
                                    binding.summaryBlock.subtitleText.setText(data.getButtonName());
                                    binding.summaryBlock.subtitleText.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            logEvent(".solution_click");
                                            // A click with an empty link is still logged but opens
                                            // nothing.
                                            if (!TextUtils.isEmpty(data.getDeviceRecommendationLink())) {
                                                getActivityJumper().setTargetClass(UniversalWebViewActivity.class)
                                                        .putString("sourceUrl", data.getDeviceRecommendationLink())
                                                        .start();
                                            }
                                        }
                                    });
                                } else {
                                    binding.summaryBlock.subtitleText.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                });
    }

    private void bindDeviceInfo() {
        // Holds the device and app facts shown below, and later the network results and the JSON
        // body for the report.
        serviceDetectItem = new ServiceDetectItem();
        binding.detectionItem4.setRightText(serviceDetectItem.getApp().getName());
        binding.detectionItem19.setRightText(serviceDetectItem.getApp().getVersion());
        binding.detectionItem7.setRightText(serviceDetectItem.getDevice().getDevice());
        binding.detectionItem14.setRightText(serviceDetectItem.getDevice().getPlatform());
        binding.detectionItem15.setRightText(serviceDetectItem.getDevice().getVersion());
        binding.detectionItem11.setRightText(serviceDetectItem.getDevice().getResolution());
        binding.detectionItem8.setRightText(serviceDetectItem.getDevice().getModel());
        // Shows the starting "0.0%" before any probe returns.
        binding.primaryText.setText(progress + "%");
    }

    private void submitDetectResult(ApiToDetect apiToDetect) {
        // The progress bar is hidden as soon as submission starts, whatever the outcome.
        binding.progressBar.setVisibility(View.GONE);
        serviceDetectItem.setNetworkConnect(apiToDetect);
        // The whole ServiceDetectItem, now including the network results, is serialized as the
        // report body.
        String gson = new GsonBuilder().create().toJson(serviceDetectItem);

        String title = getString(R.string.problem_category_system_detection) + getString(R.string.phone_number)
                + CurrentUserUtil.getMobilePhone() + apiToDetect.isSuccess();

        // The parameter map carries only the JSON content and the classify value; the title
        // argument is not put into the map.
        ApiServiceHolder.getApiService().postIssue(buildReportParams(title, gson))
                .compose(LoadingTransformer.withLoading(this, true))
                .subscribe(new BaseNextObserver<SystemDetectedResponse>(this) {
                    @Override
                    public void onNextValue(SystemDetectedResponse systemDetectedResponse) {
                        // On success the primary text changes from the percentage to a message
                        // built from the returned id, and the returned iid is logged as the
                        // check's serial.
                        binding.primaryText.setText(String.format(getString(R.string.system_detection_success_primary_text),
                                systemDetectedResponse.getId()));
                        binding.secondaryText.setText(getString(R.string.system_detection_success_secondary_text));
                        LogDataMap dataMap = new LogDataMap();
                        dataMap.put("dvc_check_sn", systemDetectedResponse.getIid());
                        LogCollector.event("check_dvc", "success", dataMap);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        // The base observer's failure handling runs first. After that the screen
                        // shows the failure text and hides the percentage.
                        super.onFailure(e);
                        binding.secondaryText.setText(getString(R.string.system_detection_fail));
                        binding.primaryText.setVisibility(View.GONE);
                        LogCollector.event("check_dvc", "fail");
                    }
                });
    }

    private Map buildReportParams(String title, String gson) {
        Map map = new HashMap(6);
        map.put("content", gson);
        map.put("classify", 5);
        return map;
    }

    private void requestPermission(String permissionName) {
        rxPermissions.requestEach(permissionName).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) {
                switch (permission.name) {
                    case Manifest.permission.RECORD_AUDIO:
                        // A denial with no rationale allowed means the system will not show its
                        // dialog again, so the user is sent toward the settings screen instead.
                        if (!permission.granted && !permission.shouldShowRequestPermissionRationale) {
                            showPermissionSettingsDialog(getString(R.string.permission_microphone_message));
                        }
                        // The check is rerun whatever the outcome so the row and the flag reflect
                        // the new permission state.
                        startDetection();
                        break;
                    case Manifest.permission.CAMERA:
                        if (!permission.granted && !permission.shouldShowRequestPermissionRationale) {
                            showPermissionSettingsDialog(getString(R.string.permission_camera_message));
                        }
                        startDetection();
                        break;
                    default:
                        break;
                }
            }
        }, error -> ignoreError(error));
    }

    private void showPermissionSettingsDialog(String message) {
        // The positive button opens app settings with request code 101, which onActivityResult
        // uses to rerun the check. The negative button only dismisses the dialog.
        Dialogs.showTwoButtons(this, getString(R.string.alo7_open_permission), message,
                getString(R.string.alo7_go_setting), getString(R.string.cancel),
                (dialog, which) -> openPermissionSettings(dialog, which),
                SystemDetectionActivity::dismissDialog);
    }

    private void setupClickListeners() {
        binding.detectionItem10.setOnClickListener(this);
        binding.detectionItem6.setOnClickListener(this);
        // The detection names and the result holder are created here, so setupClickListeners must
        // run before the first startDetection.
        detectNames = getResources().getStringArray(R.array.system_detect_item);
        apiToDetect = new ApiToDetect();
    }

    private void bindDetectionItems() {
        // Ten rows in probe order, so a result for index i always updates detectionItems[i].
        detectionItems = new SystemDetectionItem[10];
        detectionItems[0] = binding.detectionItem1;
        detectionItems[1] = binding.detectionItem13;
        detectionItems[2] = binding.detectionItem18;
        detectionItems[3] = binding.detectionItem9;
        detectionItems[4] = binding.detectionItem3;
        detectionItems[5] = binding.detectionItem5;
        detectionItems[6] = binding.detectionItem12;
        detectionItems[7] = binding.detectionItem17;
        detectionItems[8] = binding.detectionItem2;
        detectionItems[9] = binding.detectionItem16;
    }

    private static void ignoreError(Throwable error) {
        // no-op
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void openPermissionSettings(DialogInterface dialog, int which) {
        dialog.dismiss();
        // 101 must stay equal to the code that onActivityResult checks, or the check will not
        // rerun after coming back from settings.
        AppSettingsUtils.openAppSettingsWithFlags(this, R.string.permission_settings_hint, 0, 101);
    }
}
