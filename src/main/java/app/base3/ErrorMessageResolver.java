/*
 * Maps server error codes to localized user-facing text from the app's string resources, and
 * decides which codes mean the login session is no longer valid. ErrorHandler calls resolveMessage
 * for a coded ApiException that has no usable server-supplied message. It calls isSessionError to
 * decide whether to send the user to the relogin screen instead of showing a toast.
 */
package app.base3;

import android.content.res.Resources;

import com.alvivel.android.library.R;
import com.alvivel.android.utils.Utils;

import logging.ErrorLogger;

public abstract class ErrorMessageResolver {

    /**
     * Looks up the string for an exact, case-sensitive code, and several codes share one string:
     * all four session failures give the session-expired text. Any code not listed falls to the
     * unknown-error text, so the result is never null. The code must not be null, since a switch
     * on a null String throws NullPointerException; ErrorHandler only calls this with a non-null
     * code.
     */
    public static String resolveMessage(String errorCode) {
        Resources resources = Utils.getApp().getResources();

        switch (errorCode) {
            case "resources.invalid_album_id":
                return resources.getString(R.string.resource_not_exist);
            case "session.expired":
            case "session.authorization_failed":
            case "error.account_service.tokens.is_blocked":
            case "session.blocked_access_token":
                return resources.getString(R.string.global_err_session_expired);
            case "error.account_service.too_many.messages.reach_max_delivery_times":
            case "sms.login_sms.reach_the_limit_time":
                return resources.getString(R.string.sms_reach_limit_tips);
            case "error.account_service.sms.send_failed":
                return resources.getString(R.string.try_again_later);
            case "version.current_version_is_gone":
                return resources.getString(R.string.global_err_version_is_gone);
            case "session.kicked_out":
                return resources.getString(R.string.global_err_kick_out);
            case "session.guest_permission_denied":
                return resources.getString(R.string.login_required);
            case "store.active_accessory_existed":
                return resources.getString(R.string.goods_existed);
            case "store.lack_of_gold":
                return resources.getString(R.string.lack_of_coin);
            case "error.account_service.forbidden.users.already_exist":
                return resources.getString(R.string.user_already_exist);
            case "protocol.https_needed":
                ErrorLogger.log("ERROR!!!", "Server需要https协议, 目前只有产品环境需要https, 请检查配置");
                // Only this code breaks out of the switch, after logging. It alone reaches the
                // empty-string return below, so it shows no message.
                break;

            // 配音相关的错误使用独立的国际化文案
            case "dubbing.error.system":
                return resources.getString(R.string.dubbing_error_system_error);
            case "dubbing.error.not_found.album":
                return resources.getString(R.string.dubbing_error_album_not_found);
            case "dubbing.error.not_found.column":
                return resources.getString(R.string.dubbing_error_column_not_found);
            case "dubbing.error.not_found.video":
                return resources.getString(R.string.dubbing_error_video_not_found);
            case "dubbing.error.not_found.work":
                return resources.getString(R.string.dubbing_error_work_not_found);
            case "dubbing.error.not_found.user":
                return resources.getString(R.string.dubbing_error_user_not_found);

            case "dubbing.error.not_found.status.merge":
                return resources.getString(R.string.dubbing_error_work_is_merging);
            case "dubbing.error.not_found.status.released":
                return resources.getString(R.string.dubbing_error_work_is_released);

            case "dubbing.error.forbidden":
            case "error.forbidden":
                return resources.getString(R.string.dubbing_error_forbidden);
            default:
                return resources.getString(R.string.global_error_unknown);
        }
        return "";
    }

    /**
     * Matching ignores case, unlike the switch in resolveMessage, and a null code yields false.
     * The kicked-out code counts here even though it has its own message text, so it also leads to
     * relogin.
     */
    public static boolean isSessionError(String errorCode) {
        return "session.expired".equalsIgnoreCase(errorCode) ||
                "session.kicked_out".equalsIgnoreCase(errorCode) ||
                "session.blocked_access_token".equalsIgnoreCase(errorCode) ||
                "session.authorization_failed".equalsIgnoreCase(errorCode) ||
                "error.account_service.tokens.is_blocked".equalsIgnoreCase(errorCode);
    }
}
