/*
 * Hosts a QR scanner fragment and acts on what it reads. scanCallback sorts each result three
 * ways: app links are parsed locally, text containing the QR service host goes to
 * QrcodeInfoRequest, and anything else goes to ListenAudioRequest. The matching observer turns the
 * server reply into an entity_type extra and an id extra and finishes with RESULT_OK. A failed
 * scan or a failed audio request finishes with a scan_error extra instead.
 */
package com.alvivel.android.student.activity.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import jsonapi.core.JsonApiDocument;

import butterknife.OnClick;

import com.alvivel.android.frameworkbase.util.ClickUtils;
import app.util3.CollectionUtils;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.BaseActivity2;
import com.alvivel.android.student.api.ApiObserver;
import com.alvivel.android.student.api.ListenAudioRequest;
import com.alvivel.android.student.api.QrcodeInfoRequest;
import com.alvivel.android.student.fragment.mine.QrcodeFragment;
import com.alvivel.android.student.model.QrCodeInfo;
import com.alvivel.android.student.model.QrcodePayload;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ScanQrCodeActivity extends BaseActivity2 {

    @Override
    protected void hideHeader() {
        ClickUtils.setGone(headerView);
    }

    @OnClick
    public void titleClick() {
        onBackPressed();
    }

    /**
     * replace drops any fragment already in scan_container, so calling this again starts over with
     * a fresh scanner.
     */
    public void showScanner() {
        QrcodeFragment fragment = new QrcodeFragment();
        CodeUtils.setFragmentArgs(fragment, R.layout.qrcode_scanner);

        fragment.setAnalyzeCallback(scanCallback);

        getSupportFragmentManager().beginTransaction().replace(R.id.scan_container, fragment).commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_qrcode);

        initViews();

        showScanner();
    }

    CodeUtils.AnalyzeCallback scanCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap bitmap, String result) {
            // The app-link prefix is tested before the host, so a link that also contains the host
            // is still handled locally.
            if (result.startsWith("sampleapp://app.example/")) {
                handleScanUri(result);
            } else if (result.contains(getString(R.string.qrcode_service_host))) {
                QrcodeInfoRequest request = new QrcodeInfoRequest(qrInfoObserver, null, ScanQrCodeActivity.this);
                request.request(result);
            } else {
                ListenAudioRequest request = new ListenAudioRequest(resourceObserver, failureObserver, ScanQrCodeActivity.this);
                request.request(result);
            }
        }

        @Override
        public void onAnalyzeFailed() {
            finishWithScanError();
        }
    };

    ApiObserver qrInfoObserver = new ApiObserver() {
        // Each entity's type picks the extra: course stores its id as entity_id and the payload
        // action as entity_type, unit stores its id as key_unit_id, and other types are skipped. A
        // repeated type overwrites the earlier value. With no entities the screen stays open and
        // sets no result.
        public void onQrInfoLoaded(QrCodeInfo response) {
            Intent data = new Intent();
            QrcodePayload qrcodePayload = response.getAudioPayload();
            List<Map<String, String>> entities = qrcodePayload.getEntities();
            if (CollectionUtils.isNotEmpty(entities)) {
                for (Map<String, String> map : entities) {
                    String extraKey = null;
                    if ("course".equals(map.get("type"))) {
                        data.putExtra("entity_type", qrcodePayload.getAction());
                        extraKey = "entity_id";
                    } else if ("unit".equals(map.get("type"))) {
                        extraKey = "key_unit_id";
                    }
                    if (extraKey != null) {
                        data.putExtra(extraKey, map.get("id"));
                    }
                }
                setResult(RESULT_OK, data);
                finish();
            }
        }

        @Override
        public void onNext(Object o) {
            onQrInfoLoaded((QrCodeInfo) o);
        }
    };

    ApiObserver resourceObserver = new ApiObserver() {
        public void onResourceLoaded(JsonApiDocument jsonApiObject) {
            Intent data = new Intent();
            // The meta map decides the result: clazz takes entity_id from opt's clazz_code (null
            // when opt is absent), course takes entity_id from meta, and any other type returns
            // without finishing.
            Map map = jsonApiObject.getMeta();
            if ("clazz".equals(map.get("entity_type"))) {
                data.putExtra("entity_type", map.get("entity_type").toString());
                try {
                    // opt is cast to an org.json JSONObject; a missing clazz_code throws
                    // JSONException, which is printed and leaves entity_id unset, and the screen
                    // still finishes.
                    String reg = map.get("opt") == null? null : ((JSONObject) map.get("opt")).getString("clazz_code");
                    data.putExtra("entity_id", reg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if ("course".equals(map.get("entity_type"))) {
                data.putExtra("entity_type", map.get("entity_type").toString());
                data.putExtra("entity_id", map.get("entity_id").toString());
            } else {
                return;
            }
            setResult(RESULT_OK, data);
            finish();
        }

        @Override
        public void onNext(Object o) {
            onResourceLoaded((JsonApiDocument) o);
        }
    };

    ApiObserver failureObserver = new ApiObserver() {
        @Override
        public void onNext(Object o) {
            finishWithScanError();
        }
    };

    /**
     * For example, a link ending in /scan?target=consume_gold&vendor_id=7 has last segment scan
     * and goes to handleAction; any other last segment is ignored and the scanner screen stays
     * open.
     */
    private void handleScanUri(String uri) {
        Uri scan = Uri.parse(uri);
        String action = scan.getLastPathSegment();
        // A URI without a path makes action null, which is treated as an unknown action.
        switch (action == null ? "" : action) {
        case "scan":
            handleAction(scan);
            break;
        default:
            return;
        }
    }

    private void handleAction(Uri scan) {
        // Only target consume_gold acts, opening ExchangeGoldActivity with vendor_id passed on,
        // possibly null; this screen is not finished here.
        String target = scan.getQueryParameter("target");
        String vendorId = scan.getQueryParameter("vendor_id");
        if ("consume_gold".equals(target)) {
            navigator().setTargetClass(ExchangeGoldActivity.class).putString("vendor_id", vendorId).start();
        }
    }

    /**
     * Uses RESULT_OK even for errors, so callers must check the scan_error flag rather than the
     * result code.
     */
    private void finishWithScanError() {
        Intent data = new Intent();
        data.putExtra("scan_error", true);
        setResult(RESULT_OK, data);
        finish();
    }
}
