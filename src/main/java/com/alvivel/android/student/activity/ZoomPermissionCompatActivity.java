/*
 * Base screen that joins a Zoom meeting by id through a chain of SDK callbacks. joinZoomMeeting
 * stores the id and credentials, shows a blocking progress dialog and starts either initialization
 * or login. onZoomSDKInitializeResult and onZoomSDKLoginResult continue to handleMeetingState,
 * which returns to a running meeting with the same number, ends a different meeting first, or
 * calls startMeeting. pendingMeetingStart links leaving an old meeting to the IDLE status that
 * starts the new join.
 */
package com.alvivel.android.student.activity;

import android.content.DialogInterface;

import androidx.annotation.NonNull;

import com.alvivel.android.library.activity.BaseCompatActivity;
import app.ui.Dialogs;
import app.util.ToastUtils;
import com.alvivel.android.student.App;
import com.alvivel.android.student.R;
import com.alvivel.android.student.util.CurrentUserUtil;

import org.apache.commons.lang3.StringUtils;

import permissions.dispatcher.PermissionRequest;
import tracking.EventTracker;
import us.zoom.sdk.MeetingStatus;
import us.zoom.sdk.ZoomAppLocal;
import us.zoom.sdk.ZoomSDKInitializeListener;
import us.zoom.sdk.JoinMeetingOptions;
import us.zoom.sdk.JoinMeetingParams;
import us.zoom.sdk.MeetingService;
import us.zoom.sdk.MeetingServiceListener;
import us.zoom.sdk.ZoomSDK;
import us.zoom.sdk.ZoomSDKAuthenticationListener;
import us.zoom.sdk.ZoomSDKInitParams;

public abstract class ZoomPermissionCompatActivity extends BaseCompatActivity
        implements ZoomSDKInitializeListener, MeetingServiceListener, ZoomSDKAuthenticationListener {

    /**
     * Set together by joinZoomMeeting and read by the later SDK callbacks; zoomId is the meeting
     * number to join.
     */
    protected String zoomId;
    protected String zoomAccount;
    protected String zoomPassword;

    // set when another meeting has to end before this one can start
    private boolean pendingMeetingStart = false;

    /**
     * Delegates to the PermissionsDispatcher helper class, which checks the required permissions
     * before the guarded dialog method runs.
     */
    protected void showAlertDialog(String title, String content, String quiteTips) {
        ZoomPermissionCompatActivityPermissionsDispatcher.showAlertDialogWithPermissionCheck(this, title, content, quiteTips);
    }

    /**
     * When the SDK is not logged in, this logs in with the stored credentials; otherwise it goes
     * straight to meeting handling.
     */
    private void loginWithZoom() {

        ZoomSDK zoomSdk = ZoomSDK.getInstance();

        if (!zoomSdk.isLoggedIn()) {
            // Missing credentials are logged with the password masked as empty or six asterisks,
            // and the flow still goes on to handleMeetingState without logging in.
            if (StringUtils.isEmpty(zoomAccount) || StringUtils.isEmpty(zoomPassword)) {
                EventTracker.trackErrorEvent("login_fail", "Invalid ZoomCredential acct: " + zoomAccount + " pwd: "
                        + (StringUtils.isEmpty(zoomPassword) ? "" : "******"), null);

                handleMeetingState();

                return;
            }

            // Removing before adding keeps a single registration when this runs more than once.
            zoomSdk.removeAuthenticationListener(this);
            zoomSdk.addAuthenticationListener(this);


            // A non-zero code is logged and meeting handling runs at once; on zero the flow
            // continues in onZoomSDKLoginResult.
            int loginReturnCodeValue = zoomSdk.loginWithZoom(zoomAccount, zoomPassword);
            if (loginReturnCodeValue != 0) {
                EventTracker.trackErrorEvent("login_fail",
                    String.format("loginWithZoom for zoomId %1$s return non-success code %2$s", zoomId, loginReturnCodeValue),
                    null);
                handleMeetingState();
            }

        } else {
            handleMeetingState();
        }
    }

    /**
     * Acts once login is settled; it needs a meeting service and a non-empty zoomId, otherwise it
     * closes the dialog, shows an init-failure toast and tracks auth_error.
     */
    private void handleMeetingState() {
        MeetingService meetingService = ZoomSDK.getInstance().getMeetingService();
        if (meetingService != null && !StringUtils.isEmpty(zoomId)) {
            // Listening first, so that this screen hears the IDLE status that ends another meeting.
            meetingService.removeListener(this);
            meetingService.addListener(this);
            if (meetingService.getMeetingStatus() != MeetingStatus.MEETING_STATUS_IDLE) {
                // The current meeting number is compared as a string: zoomId "123" against number
                // 123 matches, so the user goes back to that meeting instead of joining again.
                if (zoomId.equals(String.valueOf(meetingService.getCurrentRtcMeetingNumber()))) {
                    meetingService.returnToMeeting(App.getContext());
                    hideProgressDialog();
                } else {
                    // The flag is set before leaving so that the IDLE status reported after the
                    // leave starts the requested meeting in onMeetingStatusChanged.
                    pendingMeetingStart = true;
                    meetingService.leaveCurrentMeeting(false);
                }
            } else {
                startMeeting();
            }
        } else {
            hideProgressDialog();
            ToastUtils.showMessage(App.getContext().getString(R.string.zoom_initialize_fail));
            EventTracker.trackEvent("auth_error");
        }
    }

    /**
     * If the activity is finishing, the request proceeds without a dialog; otherwise the confirm
     * dialog's click proceeds with it.
     */
    protected void showPermissionRationale(final PermissionRequest request) {
        if (isFinishing()) {
            request.proceed();
            return;
        }
        Dialogs.showConfirm(this, getString(R.string.permission_dialog_title),
            getString(R.string.video_lesson_permission_dialog_msg), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    request.proceed();
                }
            });
    }

    /**
     * Entry point for subclasses; the three values are stored first because every later callback
     * reads them.
     */
    protected void joinZoomMeeting(String id, String acct, String psd) {
        zoomId = id;
        zoomAccount = acct;
        zoomPassword = psd;

        // The dialog cannot be cancelled; only the failure paths, a return to the running meeting
        // and the FAILED, IDLE or INMEETING status close it.
        showProgressDialogNotCancelable("");

        ZoomSDK zoomSDK = ZoomSDK.getInstance();
        // If the SDK is not initialized, init runs first and continues in onZoomSDKInitializeResult;
        // otherwise login starts now.
        if (!zoomSDK.isInitialized()) {
            // The key, secret and domain come from string resources, and the locale is set to
            // ZoomLocale_CN.
            ZoomSDKInitParams initParams = new ZoomSDKInitParams();
            initParams.appKey = getString(R.string.zoom_key);
            initParams.appSecret = getString(R.string.zoom_secret);
            initParams.domain = getString(R.string.zoom_web_domain);
            initParams.zoomAppLocal = ZoomAppLocal.ZoomLocale_CN;

            zoomSDK.initialize(App.getContext(), this, initParams);
        } else {
            loginWithZoom();
        }
    }

    @Override
    public void onZoomIdentityExpired() {
    }

    @Override
    public void onZoomSDKLogoutResult(long result) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets the dispatcher act on the user's grant or denial for the
        // requests it made.
        ZoomPermissionCompatActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onMeetingStatusChanged(MeetingStatus status, int errorCode, int internalErrorCode) {
        // Only FAILED, IDLE and INMEETING are handled; any other status leaves the progress dialog
        // open.
        switch (status) {
            case MEETING_STATUS_FAILED:
                hideProgressDialog();
                break;

            case MEETING_STATUS_IDLE:
                hideProgressDialog();
                if (pendingMeetingStart) {
                    // Cleared before startMeeting so that a later IDLE, such as when that meeting
                    // ends, does not join again.
                    pendingMeetingStart = false;
                    startMeeting();
                }
                break;

            case MEETING_STATUS_INMEETING:
                hideProgressDialog();
                break;
        }
    }

    @Override
    public void onZoomSDKInitializeResult(int result, int statusCode) {
        // Zero means success and moves on to login; anything else shows a toast, logs the id and
        // init state, and closes the dialog.
        if (result != 0) {
            ToastUtils.showMessage(App.getContext().getString(R.string.zoom_initialize_fail));
            EventTracker.trackErrorEvent("auth_error",
                String.format("when start meeting find the id is %1$s and the zoomSdk initial state is %2$s", zoomId,
                    ZoomSDK.getInstance().isInitialized()),
                null);
            hideProgressDialog();
        } else {
            loginWithZoom();
        }
    }

    @Override
    public void onZoomSDKLoginResult(long result) {
        // A failed login is only logged; handleMeetingState still runs, so the join is tried
        // without a logged-in account.
        if (result != 0L) {
            EventTracker.trackErrorEvent("login_fail",
                String.format("zoom login result for zoomId %1$s return non-success code %2$s", zoomId, result), null);
        }

        handleMeetingState();
    }

    protected void onZoomPermissionRefused() {
        EventTracker.trackErrorEvent("exception", "zoom refused the audio and camera exception", null);
        ToastUtils.show(getString(R.string.permission_denied));
    }

    protected void showPermissionDeniedToast() {
        ToastUtils.show(getString(R.string.permission_denied));
    }

    public void startMeeting() {
        ZoomSDK zoomSDK = ZoomSDK.getInstance();
        // Needs an initialized SDK and a non-empty zoomId; otherwise it closes the dialog, shows
        // a message and stops.
        if (!zoomSDK.isInitialized() || StringUtils.isEmpty(zoomId)) {
            hideProgressDialog();
            ToastUtils.showMessage(App.getContext().getString(R.string.zoom_not_initialized));
            EventTracker.trackErrorEvent("auth_error",
                String.format("when start meeting find the id is %1$s and the zoomSdk initial state is %2$s", zoomId,
                    zoomSDK.isInitialized()),
                null);
            return;
        }

        // With these settings the user joins with VoIP audio connected, but with the microphone
        // muted and the camera off.
        ZoomSDK.getInstance().getMeetingSettingsHelper().setAutoConnectVoIPWhenJoinMeeting(true);
        ZoomSDK.getInstance().getMeetingSettingsHelper().setMuteMyMicrophoneWhenJoinMeeting(true);
        ZoomSDK.getInstance().getMeetingSettingsHelper().setTurnOffMyVideoWhenJoinMeeting(true);

        // Video and audio stay enabled and the bottom toolbar is shown, while driving mode and the
        // invite button are hidden; meeting_views_options is passed as given.
        JoinMeetingOptions opts = new JoinMeetingOptions();
        opts.no_video = false;
        opts.no_audio = false;
        opts.no_driving_mode = true;
        opts.no_bottom_toolbar = false;
        opts.no_invite = true;
        opts.meeting_views_options = 0x7F;

        JoinMeetingParams params = new JoinMeetingParams();
        params.displayName = CurrentUserUtil.getDisplayName();
        // zoomId is passed as the meeting id, and the name is the user's display name.
        params.meetingNo = zoomId;

        zoomSDK.getMeetingService().joinMeetingWithParams(App.getContext(), params, opts);
    }

    @Override
    protected void onDestroy() {
        // ZoomSDK.getInstance returns one shared instance, so both listeners are removed here to
        // stop callbacks into a destroyed activity.
        MeetingService meetingService = ZoomSDK.getInstance().getMeetingService();
        if (meetingService != null) {
            meetingService.removeListener(this);
        }
        ZoomSDK.getInstance().removeAuthenticationListener(this);
        super.onDestroy();
    }
}
