/*
 * The screen of the /zoom/join link: it asks the backend for the user's Zoom credentials (the
 * meeting id, account and password, in the answer's meta) and joins through the flow of
 * ZoomPermissionCompatActivity. A failed request shows the init failure message and closes the screen.
 */
package com.alvivel.android.student.activity;

import android.os.Bundle;

import com.alvivel.android.library.model.BaseJsonResponse;
import com.alvivel.android.student.R;
import com.alvivel.android.student.helper.ApiServiceHolder;

import app.util.LoadingTransformer;
import app.util.ToastUtils;

public class ZoomJoinActivity extends ZoomPermissionCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApiServiceHolder.getApiService().getZoomCredential()
                .compose(LoadingTransformer.<BaseJsonResponse>ioToMain())
                .subscribe(response -> joinZoomMeeting(
                        BaseJsonResponse.<String>retrieveValueFromMeta(response, "zoomId"),
                        BaseJsonResponse.<String>retrieveValueFromMeta(response, "zoomAccount"),
                        BaseJsonResponse.<String>retrieveValueFromMeta(response, "zoomPassword")),
                        error -> {
                            ToastUtils.showMessage(getString(R.string.zoom_initialize_fail));
                            finish();
                        });
    }
}
