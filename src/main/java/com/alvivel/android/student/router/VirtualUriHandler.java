/*
 * Performs an in-app action described by a virtual uri. The action query parameter selects the
 * branch, and the payload parameter, URL-safe Base64 text holding JSON, supplies the data. Every
 * exit calls AppNavigationUtil.finishIfNeeded with the caller's flag, either directly or after the
 * asynchronous request reports back. The one exception is a direct class join, which passes the
 * flag on to JoinClazzHelper.
 */
package com.alvivel.android.student.router;

import android.net.Uri;
import android.util.Base64;

import com.alvivel.android.student.api.ApiObserver;
import com.alvivel.android.library.helper.ApiError;
import com.alvivel.android.student.activity.OperationWebViewActivity;
import com.alvivel.android.student.helper.ResourceHelper;
import app.evnerex.JoinClazzHelper;
import com.alvivel.android.student.model.QrRouting;
import com.alvivel.android.student.util.AppNavigationUtil;

import org.json.JSONObject;

import app.router.Router;
import rx.RxTransformers;
import org.apache.commons.lang3.StringUtils;
import base.ActivityProvider;

/**
 * 根据虚拟地址中的 action 与 payload 参数执行对应的操作
 */
public abstract class VirtualUriHandler {
    /**
     * A null uri, a missing action or an empty payload stops here after the finish step. A payload
     * that fails to decode or parse is only logged. In that case valuesJson stays null while
     * payload keeps the raw text, so dispatch_routing still runs and join_class just finishes.
     */
    public static void handleUri(Uri uri, ActivityProvider host, boolean finishActivity) {
        if (uri == null) { //没有数据
            AppNavigationUtil.finishIfNeeded(host, finishActivity);
            return;
        }
        final String action = uri.getQueryParameter("action");
        if (action == null) { //没有指令
            AppNavigationUtil.finishIfNeeded(host, finishActivity);
            return;
        }
        JSONObject valuesJson = null;
        String payload = null;
        try {
            payload = uri.getQueryParameter("payload");
            if (StringUtils.isEmpty(payload)) { //没有携带数据
                AppNavigationUtil.finishIfNeeded(host, finishActivity);
                return;
            }
            String payloadJson = new String(Base64.decode(payload, Base64.URL_SAFE));
            valuesJson = new JSONObject(payloadJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        switch (action) {
            case "dispatch_routing":
                if (StringUtils.isEmpty(payload)) { //没有携带数据
                    AppNavigationUtil.finishIfNeeded(host, finishActivity);
                    return;
                }
                // The routing lookup receives the still-encoded payload string, not the decoded
                // JSON.
                ResourceHelper.getInstance()
                        .getQrRoutingInfo(payload)
                        .compose(RxTransformers.withLoading(host, true))
                        .subscribe(new ApiObserver<QrRouting>(host) {
                            @Override
                            public void onSuccess(QrRouting qrRouting) {
                                if (qrRouting == null || StringUtils.isEmpty(qrRouting.getPath())) {
                                    AppNavigationUtil.finishIfNeeded(host, finishActivity);
                                    return;
                                }

                                // A path the route dispatcher accepts opens inside the app.
                                // Otherwise a path starting with http opens in the web view, and
                                // any other path opens nothing. All three cases end with the
                                // finish step, as do an empty result and a failed request.
                                if (Router.isAppUrl(qrRouting.getPath())) {
                                    Router.dispatchUrl(host.getActivity(), qrRouting.getPath());
                                } else if (qrRouting.getPath().startsWith("http")) {
                                    host.getNavigator().setTargetClass(OperationWebViewActivity.class)
                                            .putString("sourceUrl", qrRouting.getPath())
                                            .start();
                                }
                                AppNavigationUtil.finishIfNeeded(host, finishActivity);
                            }

                            @Override
                            public void onFail(ApiError ASError) {
                                AppNavigationUtil.finishIfNeeded(host, finishActivity);
                            }
                        });

                break;

            case "join_class":
                //加入班级
                if (valuesJson == null) {
                    AppNavigationUtil.finishIfNeeded(host, finishActivity);
                    return;
                }
                // classType and classId are read from the decoded JSON. Offline and webinar
                // classes, matched ignoring case, are joined directly, and the finish flag goes to
                // JoinClazzHelper instead of being applied here. Any other class type goes to
                // the general uri router, like an unknown action.
                String classtype = (String) valuesJson.opt("classType");
                String classId = (String) valuesJson.opt("classId");
                if ("offline".equalsIgnoreCase(classtype) || "webinar".equalsIgnoreCase(classtype)) {
                    JoinClazzHelper.joinLesson(classId, classtype, host, finishActivity);
                } else {
                    Router.dispatch(host.getActivity(), uri);
                    AppNavigationUtil.finishIfNeeded(host, finishActivity);
                }
                break;
            default:
                // Unknown actions are passed whole to the route dispatcher, and the finish step
                // runs right after, without waiting for the opened screen.
                Router.dispatch(host.getActivity(), uri);
                AppNavigationUtil.finishIfNeeded(host, finishActivity);
        }
    }
}
