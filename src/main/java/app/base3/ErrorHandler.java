/*
 * Turns failed API calls into user feedback: an update dialog, a relogin screen, a guest-login
 * dialog, a callback, or a throttled failure toast. handleErrorWithCallback first checks the cases
 * that take over the screen, then hands the rest to dispatchError. The message text comes from
 * resolveErrorText, which uses a server-sent header, ErrorMessageResolver for a known code, or
 * errorMessageOf when no code exists. Every toast path shares one static Throttle, so a burst of
 * failures shows a single message.
 */
package app.base3;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;

import com.alvivel.android.library.R;
import com.alvivel.android.library.exception.HttpRequestException;
import com.alvivel.android.library.helper.ApiException;
import com.alvivel.android.library.helper.ErrorInfo;
import com.alvivel.android.library.update.UpdateHelper;
import com.alvivel.android.utils.Utils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.ui.Dialogs;
import com.alibaba.android.arouter.launcher.ARouter;
import org.apache.commons.lang3.StringUtils;
import app.util.ToastUtils;
import common.StringChecks;

public abstract class ErrorHandler {

    static List errorList;

    // Lets at most one toast through every six seconds.
    private abstract static class Throttle {
        private static long lastShown = 0;

        static boolean isAllowed() {
            return tryAcquire();
        }

        /**
         * The check is strictly greater-than and lastShown starts at 0, so the first call always
         * passes. Example: a toast at time t blocks calls up to t+6000 ms, and the first call at
         * t+6001 passes.
         */
        private static boolean tryAcquire() {
            if (System.currentTimeMillis() - lastShown > 6000) {
                lastShown = System.currentTimeMillis();
                return true;
            }
            return false;
        }

    }

    private static String messageForKey(String errorKey) {
        return ErrorMessageResolver.resolveMessage(errorKey);
    }

    /**
     * Used only for errors without a code, so the text describes the transport failure. The checks
     * run in order and the first match wins: 503, timeouts, unknown host or refused connection, a
     * 302 status, a permission error body, a socket-timeout cause, then a generic failure. The
     * exception must be non-null, since its class is read.
     */
    private static String errorMessageOf(ErrorInfo errorInfo) {
        Resources resources = Utils.getApp().getResources();
        Throwable exception = errorInfo.getException();
        if (errorInfo.isServiceUnavailable()) {
            return resources.getString(R.string.http_503);
        }

        if (exception.getClass().getCanonicalName().contains("TimeoutException")
                || exception.toString().contains("TimeoutException")) {
            return resources.getString(R.string.connection_timeout);
        } else if (exception.getClass().getCanonicalName().contains("UnknownHostException")
                || exception.toString().contains("UnknownHostException")
                || (exception.getCause() != null
                        && exception.getCause().toString().contains("UnknownHostException"))
                || (exception.getCause() != null
                        && exception.getCause().toString().contains("ConnectException"))) {
            return resources.getString(R.string.loading_error_from_net);
        }

        if (errorInfo.getStatusCode() == 302) {
            return resources.getString(R.string.loading_error_from_net);
        }

        if (exception.getClass().getCanonicalName().contains("HttpRequestException")
                && ((HttpRequestException) exception).errorContent.contains("permission error")) {
            return resources.getString(R.string.permission_operate_failed);
        }

        if (exception.getCause() != null
                && StringUtils.contains(
                        exception.getCause().toString(), "SocketTimeoutException")) {
            return resources.getString(R.string.loading_error_from_net);
        } else if (exception.getCause() != null
                && "Canceled".equals(exception.getCause().getLocalizedMessage())) {
            // A canceled call yields null, so dispatchError shows no toast and a callback receives
            // null.
            return null;
        } else {
            return resources.getString(R.string.operate_failed);
        }
    }

    public static List getErrorList() {
        return errorList;
    }

    /**
     * Pulls the value of a "message" field out of the raw error body with a regex rather than a
     * JSON parser. Returns an empty string when the body is empty or nothing matches.
     */
    public static String extractServerMessage(ErrorInfo error) {
        Pattern pattern = Pattern.compile("^.*\"message\":\"((?:[^\"\\\\]|\\\\.)*)\".*$");
        String errorMessage = "";
        if (StringUtils.isNotEmpty(error.getErrorBody())) {
            Matcher matcher = pattern.matcher(error.getErrorBody());
            if (matcher.find()) {
                errorMessage = matcher.group(1);
            }
        }
        return errorMessage;
    }

    /**
     * A non-null raw body counts as a server error, otherwise as a client error. A callback
     * replaces the toast entirely. Throttle.isAllowed is tested last, so a throttle slot is used
     * only when a toast would really show.
     */
    private static void dispatchError(ApiException error, final ErrorCallback callback) {
        final String errorCode = error.getRawBody();
        String errorMessage;
        errorMessage = resolveErrorText(error);

        if (errorCode != null) {
            if (callback != null) {
                callback.onServerError(errorMessage);
            }
        } else {
            if (callback != null) {
                callback.onClientError(errorMessage);
            }
        }
        if (StringUtils.isNotEmpty(errorMessage) && callback == null && Throttle.isAllowed()) {
            ToastUtils.showFailToast(errorMessage);
        }
    }

    public static void handleError(final Activity activity, ErrorInfo error) {
        handleErrorWithCallback(activity, error, null);
    }

    /**
     * Order matters: an update requirement wins over everything, then session errors open relogin
     * and guest-permission errors open the login dialog. In those cases the callback is never
     * called; only the remaining ApiExceptions reach dispatchError.
     */
    public static void handleErrorWithCallback(
            final Activity activity, ErrorInfo error, final ErrorCallback callback) {
        if (error instanceof ApiException) {
            ApiException apiException = (ApiException) error;
            String errorCode = apiException.getRawBody();
            if (error.needsUpdate() || "version.current_version_is_gone".equalsIgnoreCase(errorCode)) {
                UpdateHelper.showUpdateDialog(activity, null);
                return;
            }

            String errorMessage;

            if (ErrorMessageResolver.isSessionError(errorCode)) {
                errorMessage = resolveErrorText(apiException);
                navigateToRelogin(activity, errorMessage);
                return;
            } else if ("session.guest_permission_denied".equalsIgnoreCase(errorCode)) {
                errorMessage = resolveErrorText(apiException);
                ErrorHandler.showGuestLoginDialog(activity, errorMessage);
                return;
            }

            dispatchError(apiException, callback);
        } else {
            // Errors that are not ApiExceptions ignore the callback and only toast a message found
            // in the body.
            String errorMessage = ErrorHandler.extractServerMessage(error);

            if (StringUtils.isNotBlank(errorMessage) && Throttle.isAllowed()) {
                ToastUtils.showFailToast(errorMessage);
            }
        }
    }

    private static boolean hasServerMessage(ApiException error) {
        // True only when the headers map exists and has a "message" entry.
        return error.getHeaders() != null && error.getHeaders().get("message") != null;
    }

    public static boolean isServerMessage(String errorCode) {
        return StringChecks.isEqual(errorCode, "global.server_message");
    }

    private static void onGuestLoginClicked(Activity activity, DialogInterface dialog, int which) {
        // Together these flags clear the current task and start the guest login screen as the root
        // of a new one.
        int flags =
                Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        ARouter.getInstance()
                .build("/mine/guest_login")
                .withFlags(flags)
                .withBoolean("disable_back", true)
                .navigation(activity);
    }

    /**
     * For the generic server-message code with a message header, the header text is shown as sent.
     * Any other code goes to ErrorMessageResolver, and with no code the exception itself decides
     * the text.
     */
    private static String resolveErrorText(ApiException error) {
        String errorCode = error.getRawBody();
        if (errorCode != null) {
            if (ErrorHandler.isServerMessage(errorCode) && ErrorHandler.hasServerMessage(error)) {
                return error.getHeaders().get("message").toString();
            } else {
                return ErrorHandler.messageForKey(errorCode);
            }
        } else {
            return ErrorHandler.errorMessageOf(error);
        }
    }

    private static void showGuestLoginDialog(Activity activity, String msg) {
        if (activity == null) {
            return;
        }
        Dialogs.showConfirm(
                activity,
                activity.getString(R.string.network_dialog_tip_title),
                msg,
                (dialog, which) -> onGuestLoginClicked(activity, dialog, which));
    }

    private static void navigateToRelogin(final Activity activity, String message) {
        // With no activity, or one that is finishing, relogin is skipped and the error is dropped
        // without feedback.
        if (activity != null && !activity.isFinishing()) {
            ARouter.getInstance()
                    .build("/lib/global/relogin")
                    .withString("message", message)
                    .navigation(activity);
        }
    }

    /**
     * Receives the resolved text instead of a toast being shown; onClientError can receive null
     * for a canceled call.
     */
    public interface ErrorCallback {
        void onServerError(String message);

        void onClientError(String message);
    }
}
