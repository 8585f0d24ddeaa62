/*
 * Scans QR codes from the live camera or from a picked gallery image and turns the decoded text
 * into a result Intent for the calling screen. Both sources end in handleScanResult, which checks
 * the text in a fixed order and then either answers locally, asks a backend service, or opens a
 * browser. Most branches call setResult(RESULT_OK) and finish, and failures return the
 * "scan_error" extra instead. One Alo7Dialog is shared by the camera and gallery permission
 * prompts and is dismissed in finish. Camera permission is checked on every onStart, and gallery
 * permission on every pick.
 */
package com.alvivel.android.student.mine.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import app.base2.BaseBindingActivity;

import com.alvivel.android.student.databinding.ActivityScanQrcodeBinding;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;

import app.util3.CollectionUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvivel.android.alo7dialog.Alo7Dialog;
import com.alvivel.android.library.helper.ApiException;
import com.alvivel.android.rxpermissions.RxPermissionRequester;
import com.alvivel.android.student.R;
import com.alvivel.android.student.helper.ApiServiceHolder;
import com.alvivel.android.student.helper.ResourceHelper;
import com.alvivel.android.student.model.QrCodeInfo;
import com.alvivel.android.student.model.QrcodePayload;
import com.alvivel.logcollector.LogCollector;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import jsonapi.core.JsonApiDocument;
import util.UriPaths;
import app.base3.BaseNextObserver;

import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.PermissionUtils;
import app.router.Router;
import org.apache.commons.lang3.StringUtils;
import tracking.EventTracker;
import app.ui.Dialogs;
import app.ui.ImageUtils;
import app.util.AppSettingsUtils;
import app.util.ImageUtil;
import app.util.LoadingTransformer;
import app.util.ToastUtils;
import app.util.WindowInsetsUtil;

/**
 * Callers read the outcome from extras on an OK result: entity_type with entity_id, url, vendor_id
 * or entityId, or scan_error when the scan could not be used.
 */
@Route(path = "/global/qr")
public class ScanQrCodeActivity extends BaseBindingActivity<ActivityScanQrcodeBinding> implements QRCodeView.Delegate {


    /**
     * Created in onCreate. Every request made through it is composed with bindUntilEvent(DESTROY),
     * so a grant that arrives after the activity is destroyed is dropped.
     */
    protected RxPermissionRequester rxPermissions;

    /**
     * Only the camera is checked up front. The gallery permission is chosen per SDK level inside
     * pickFromGallery.
     */
    private static final String[] cameraPermissions = new String[]{Manifest.permission.CAMERA};

    /**
     * One instance serves both the camera and gallery prompts. Its title, message and button are
     * overwritten each time it is shown.
     */
    private Alo7Dialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowInsetsUtil.adjustContentForInsets(this);
        rxPermissions = new RxPermissionRequester(this);
        this.dialog = new Alo7Dialog(this);
        setTitleBarVisibility(View.GONE);
        setupTitleBar();
        // Limits the decoder to QR codes, so only QR content reaches onScanQRCodeSuccess.
        getBinding().qrFinderView.setType(BarcodeType.ONLY_QR_CODE, null);
        // Decode results and camera-open failures come back through the Delegate callbacks this
        // activity implements.
        getBinding().qrFinderView.setDelegate(this);
        getBinding().iconBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Logs the page-begin event under the page name from getPageName.
        LogCollector.event(getPageName() + ".page_begin", null);
    }

    @Override
    protected ActivityScanQrcodeBinding createViewBinding() {
        return ActivityScanQrcodeBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onDestroy() {
        getBinding().qrFinderView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every onStart, so a user who grants the camera in system settings and comes
        // back starts scanning without seeing the prompt again.
        if (!PermissionUtils.hasSelfPermissions(this, cameraPermissions)) {
            // An explanation is shown first. The system permission request is only made when the
            // user taps the middle button.
            dialog.setTitleText(getString(R.string.scanCode))
                    .setMessage(getString(R.string.openCameraFailTip))
                    .setMiddleButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            rxPermissions.request(Manifest.permission.CAMERA)
                                    .compose (bindUntilEvent (ActivityEvent.DESTROY))
                                    .subscribe(new Consumer<Boolean>() {
                                        @Override
                                        public void accept(Boolean granted) {
                                            // The shared dialog is dismissed on grant, on denial
                                            // and on error, so it never stays on screen after the
                                            // request settles.
                                            ScanQrCodeActivity.this.dialog.dismiss();
                                            if (granted) {
                                                getBinding().qrFinderView.startCamera();
                                                getBinding().qrFinderView.startSpotAndShowRect();
                                            } else {
                                                // On denial the user gets a second dialog that
                                                // offers the app settings page. The scanner is not
                                                // started.
                                                showCameraPermissionDialog();
                                            }
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) {
                                            ScanQrCodeActivity.this.dialog.dismiss();
                                        }
                                    });
                        }
                    }).show();
        } else {
            getBinding().qrFinderView.startCamera();
            getBinding().qrFinderView.startSpotAndShowRect();
        }
    }

    @Override
    protected void onStop() {
        getBinding().qrFinderView.stopCamera();
        super.onStop();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // Camera results take the same dispatch path as images decoded from the gallery.
        handleScanResult(result);
    }

    @SuppressLint("CheckResult")
    public void pickFromGallery(View v) {
        LogCollector.event(getPageName() + ".open_pictures_click", null);
        // On API 34 and above the system photo picker is used, and it needs no storage permission.
        // The resolveActivity check covers devices that have no handler for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            Intent intent = new Intent(MediaStore.ACTION_PICK_IMAGES);
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(intent, 100);
            } else {
                ToastUtils.showError(getString(R.string.failWithUnage));
            }
        } else {
            // Only API 33 exactly gets READ_MEDIA_IMAGES. Every level below 33 gets
            // READ_EXTERNAL_STORAGE, and 34+ never reaches this line.
            String permission = Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
            if (!PermissionUtils.hasSelfPermissions(this, permission)) {
                dialog.setTitleText(getString(R.string.scanCode))
                        .setMessage(getString(R.string.openGalleryFailTip))
                        .setMiddleButton(getString(R.string.sure), (dialogInterface, which) -> {
                            // The answer goes to onGalleryPermissionResult, and an error goes to
                            // onPermissionError. Both dismiss the shared dialog.
                            rxPermissions.request(permission)
                                    .compose (bindUntilEvent (ActivityEvent.DESTROY))
                                    .subscribe(granted -> onGalleryPermissionResult((Boolean) granted),
                                            throwable -> onPermissionError((Throwable) throwable));
                        }).show();
            } else {
                // When the permission is already held, the picker is launched straight away with
                // request code 100.
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, 100);
            }
        }
    }

    /**
     * Called after the gallery permission request. The dialog is dismissed before either branch
     * runs.
     */
    private void onGalleryPermissionResult(Boolean granted) {
        dialog.dismiss();
        if (granted) {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(intent, 100);
            } else {
                ToastUtils.showError(getString(R.string.failWithUnage));
            }
        } else {
            // The message follows the same SDK 33 split as the permission chosen in
            // pickFromGallery.
            String message = Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU
                    ? getString(R.string.enableStoragePermission)
                    : getString(R.string.enableStoragePermissionAndroid);
            // Both buttons of this dialog end the activity. See showErrorDialog.
            showErrorDialog(message);
        }
    }

    private void onPermissionError(Throwable throwable) {
        dialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 100 is shared by all three gallery launches. Cancelled picks and other
        // codes are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            if (data == null) {
                return;
            }
            Uri uri = data.getData();
            if (uri == null) {
                return;
            }
            // The content Uri is turned into a file path. Paths that fail isValidImage show a
            // toast, and nothing is decoded.
            String path = UriPaths.getPath(this, uri);
            if (!ImageUtils.isValidImage(path)) {
                ToastUtils.showError(getString(R.string.pic_not_found));
                return;
            }

            // Decoding happens inside map, so an exception from decodeQrCode reaches onError
            // instead of escaping the callback.
            Observable.just(path)
                    .map(new Function<String, String>() {
                        @Override
                        public String apply(String imagePath) {
                            return ImageUtil.decodeQrCode(imagePath);
                        }
                    })
                    .compose (LoadingTransformer.bindActivityObservable(this, true))
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onNext(String qr) {
                            // An image with no readable code gives an empty string. The user sees
                            // an error message and the scanner stays open.
                            if (StringUtils.isEmpty(qr)) {
                                Dialogs.showMessage(ScanQrCodeActivity.this, null, getString(R.string.errorHappened));
                            } else {
                                handleScanResult(qr);
                            }
                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onError(Throwable cause) {
                            cause.printStackTrace();
                            Dialogs.showMessage(ScanQrCodeActivity.this, null, getString(R.string.errorHappened));
                        }

                        @Override
                        public void onSubscribe(Disposable d) {

                        }
                    });


        }
    }

    protected void handleScanResult(String result) {
        if (result.startsWith("alo7://student.com/")) {
            handleConsumeGoldUrl(result);
        } else if (result.contains(getString(R.string.uri_qrcode_head))) {
            // 扫描二维码
            handleQrCodeUrl(result);
        } else if (result.contains(getString(R.string.team_leader_root_url))) {
            // 打开H5
            Uri uri = Uri.parse(result);
            // The browser opens on top, and this activity is not finished, so no result is set.
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } else if (isIzyUrl(result)) {
            // 扫描阅读会员码
            String resourceID = Uri.parse(result).getQueryParameter("uid");
            // isIzyUrl already required a non-empty uid before this branch could be taken.
            if (StringUtils.isEmpty(resourceID)) {
                returnScanError();
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("entity_type", "read_library_book");
            intent.putExtra("entity_id", resourceID);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            // This is the fallback for any text that matched nothing above, plain text included.
            // The raw content is logged and then looked up through ResourceHelper.
            EventTracker.builder().content(result).eventName("legacy_qr_scan_result").send(true);
            ResourceHelper.getInstance()
                    .getResourceInfo(result)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseNextObserver<JsonApiDocument>(this) {
                        @Override
                        public void onNextValue(JsonApiDocument documentData) {
                            Intent intent = new Intent();
                            // The branch is chosen from the meta map's entity_type. Any value
                            // other than clazz, course or web returns scan_error.
                            Map<String, Object> map = documentData.getMeta();
                            // Tip:opt中的第一层是：{url = xxxx} 二维码返回
                            if ("clazz".equals(map.get("entity_type"))) {
                                intent.putExtra("entity_type", String.valueOf(map.get("entity_type")));
                                try {
                                    // If opt is missing, entity_id is put as null. If opt has no
                                    // clazz_code, getString throws, so no entity_id extra is added
                                    // at all, yet the result is still set and the activity
                                    // finishes.
                                    JSONObject jsonObject = null;
                                    if (map.get("opt") != null) {
                                        jsonObject = (JSONObject) map.get("opt");
                                    }
                                    intent.putExtra("entity_id", jsonObject != null ? jsonObject.getString("clazz_code") : null);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                            } else if ("course".equals(map.get("entity_type"))) {
                                intent.putExtra("entity_type", String.valueOf(map.get("entity_type")));
                                // String.valueOf turns a missing entity_id into the text "null",
                                // not a null extra.
                                intent.putExtra("entity_id", String.valueOf(map.get("entity_id")));
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                            } else if ("web".equals(map.get("entity_type"))) {
                                intent.putExtra("entity_type", String.valueOf(map.get("entity_type")));
                                try {
                                    JSONObject jsonObject = null;
                                    if (map.get("opt") != null) {
                                        jsonObject = (JSONObject) map.get("opt");
                                    }
                                    // Works like the clazz branch: a missing opt gives a null url,
                                    // and a missing url key leaves the extra unset.
                                    intent.putExtra("url", jsonObject != null ? jsonObject.getString("url") : null);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                            } else {
                                //data的格式有错误，不能直接显示值
                                returnScanError();
                            }
                        }

                        @Override
                        public void onFailure(ApiException appError) {
                            // Network or server failures also end the activity, with scan_error.
                            returnScanError();
                        }
                    });
        }
    }

    /**
     * Answers only when the last path segment is "scan" and target is "consume_gold". Example:
     * ".../scan?target=consume_gold&vendor_id=7" returns vendor_id "7". Without vendor_id the
     * extra is null. Any other URL under this prefix does nothing, and the scanner stays open.
     */
    private void handleConsumeGoldUrl(String result) {
        Uri uri = Uri.parse(result);
        String lastSegment = uri.getLastPathSegment();
        if (lastSegment != null && lastSegment.length() > 0 && lastSegment.equals("scan")) {
            String entityType = uri.getQueryParameter("target");
            String vendorId = uri.getQueryParameter("vendor_id");
            if ("consume_gold".equals(entityType)) {
                Intent intent = new Intent();
                intent.putExtra("entity_type", entityType);
                intent.putExtra("vendor_id", vendorId);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
    }

    private static boolean isIzyUrl(String path) {
        boolean isIzy = false;
        if (path != null && path.length() > 0) {
            Uri uri = Uri.parse(path);
            String uriPath = uri.getPath();
            if (uriPath != null && uriPath.length() > 0) {
                String uid = uri.getQueryParameter("uid");
                isIzy = (uriPath.endsWith("/app/izy") || uriPath.endsWith("/app/izy/")) &&
                        StringUtils.isNotEmpty(uid);
            }
        }
        return isIzy;
    }

    /**
     * The full scanned URL is sent to the QR code API, and the response is handled by the
     * observer's own handleQrCodeInfo.
     */
    private void handleQrCodeUrl(String url) {
        ApiServiceHolder.getQrcodeApiService()
                .getQrcodeInfoByUrl(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseNextObserver<QrCodeInfo>(this) {
                    @Override
                    public void onNextValue(QrCodeInfo response) {
                        handleQrCodeInfo(response);
                    }

                    public void handleQrCodeInfo(QrCodeInfo qrCodeInfo) {
                        // A null info, payload or action returns without any result, so the user
                        // stays on the scanner.
                        if (qrCodeInfo == null || qrCodeInfo.getPayload() == null) {
                            return;
                        }

                        QrcodePayload payload = qrCodeInfo.getPayload();
                        String action = payload.getAction();

                        if (action == null || action.length() == 0) {
                            return;
                        }

                        Intent intent = new Intent();

                        // Actions other than these two cases are ignored, and the activity stays
                        // open.
                        switch (action) {
                            case "router":
                                Map<String, Object> meta = payload.getMeta();
                                // When pathAll is absent, nothing opens. If openInBrowser throws,
                                // the exception is only printed and finish is skipped.
                                if (meta == null || !meta.containsKey("pathAll")) {
                                    return;
                                }
                                try {
                                    Router.openInBrowser(ScanQrCodeActivity.this, (String) meta.get("pathAll"));
                                    finish();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            case "unit.listeningAudio":
                                // This is logged before the entity check, so it is recorded even
                                // when no result is returned.
                                EventTracker.builder().content(url).eventName("legacy_qr_scan_result").send(true);
                                List<Map<String, String>> entities = payload.getEntities();
                                if (CollectionUtils.isEmpty(entities)) {
                                    return;
                                }
                                // Every entity is visited, so a later entry of the same type
                                // overwrites an earlier one. entity_type (set to the action) and
                                // entity_id come only from a course entry. A unit id goes under
                                // the separate camelCase key "entityId".
                                for (Map<String, String> map : entities) {
                                    if ("course".equals(map.get("type"))) {
                                        intent.putExtra("entity_type", payload.getAction());
                                        intent.putExtra("entity_id", map.get("id"));
                                    } else if ("unit".equals(map.get("type"))) {
                                        intent.putExtra("entityId", map.get("id"));
                                    }
                                }
                                // OK is returned even when no entity type matched, leaving the
                                // Intent without extras.
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                                break;
                        }
                    }
                });
    }


    /**
     * The error is reported with RESULT_OK, so callers must check the scan_error extra, not the
     * result code.
     */
    private void returnScanError() {
        Intent intent = new Intent();
        intent.putExtra("scan_error", true);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {

    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // Only a toast is shown, and the activity stays open.
        ToastUtils.showError(getString(R.string.cameraOpenError));
    }

    @Override
    public void finish() {
        // Dismissing here keeps the shared permission dialog from outliving the activity on every
        // exit path.
        if (dialog != null) {
            dialog.dismiss();
        }
        super.finish();
    }

    private void showCameraPermissionDialog() {
        // The first listener only dismisses, which leaves the scanner without a camera. The second
        // opens app settings for a result.
        if (getActivity() == null) {
            return;
        }
        Dialogs.showTwoButtons(getActivity(), getString(R.string.enable_micro_permission), getString(R.string.record_permission_content_2), getString(R.string.enable),
                getString(R.string.exit), (dialog, which) -> dialog.dismiss(), (dialog, which) -> {
                    dialog.dismiss();
                    AppSettingsUtils.openAppSettingsWithFlags(getActivity(), R.string.set_permission_tip, 0, -1);
                });
    }


    private void showErrorDialog(String message) {
        // Both listeners finish the activity: the first closes it directly, and the second opens
        // app settings first.
        Dialogs.showTwoButtons(this, getString(R.string.prompt),
                message,
                getString(R.string.enable), getString(R.string.exit), (dialog, which) -> cancelAndFinish(dialog, which), (dialog, which) -> openSettingsFailedAndFinish(dialog, which));
    }

    private void openSettingsFailedAndFinish(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Settings is opened before finish, so returning from settings does not come back to this
        // screen.
        AppSettingsUtils.openAppSettings(this, R.string.set_permission_tip);
        finish();
    }

    private void cancelAndFinish(DialogInterface dialog, int which) {
        // Ends the activity with no result set, so the caller receives a cancelled result.
        dialog.dismiss();
        finish();
    }
}
