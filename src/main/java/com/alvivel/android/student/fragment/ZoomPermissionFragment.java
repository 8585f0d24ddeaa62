/*
 * Joins a Zoom meeting from a fragment by chaining asynchronous SDK steps. setCredentialsAndStart
 * stores the meeting id and credentials and initializes the SDK if needed, and
 * onZoomSDKInitializeResult then continues with loginWithZoom. Each branch of loginWithZoom ends
 * in enterMeeting, either right away or through onZoomSDKLoginResult, so a failed or skipped login
 * still attempts the join. enterMeeting returns to the same running meeting, or leaves a different
 * one and defers startMeeting to the IDLE status callback through startMeetingPending, or joins
 * directly. The fragment registers itself as an SDK listener, removes itself in onDestroy, and
 * forwards permission results to a generated dispatcher.
 */
package com.alvivel.android.student.fragment;

import android.content.DialogInterface;

import androidx.annotation.NonNull;

import com.alvivel.android.library.fragment.BaseSupportFragment;
import com.alvivel.android.student.App;
import com.alvivel.android.student.R;
import com.alvivel.android.student.report.EventReporter;
import com.alvivel.android.student.util.UserUtils;
import com.alvivel.android.utils.view.MessageUtils;

import org.apache.commons.lang3.StringUtils;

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

public abstract class ZoomPermissionFragment extends BaseSupportFragment
        implements ZoomSDKInitializeListener, MeetingServiceListener, ZoomSDKAuthenticationListener {
    /**
     * zoomId is compared as text against the running meeting number in enterMeeting and is passed
     * as meetingNo in startMeeting.
     */
    protected String zoomId;
    protected String zoomAccount;
    protected String zoomPassword;
    /**
     * Set only when enterMeeting leaves a different meeting. The next IDLE status clears it and
     * starts the join, so one leave leads to one join.
     */
    private boolean startMeetingPending = false;

    @Override
    public void onZoomSDKInitializeResult(int errorCode, int internalErrorCode) {
        // Any nonzero errorCode counts as failure. The loading dialog is closed here because the
        // flow stops at this point.
        if(errorCode != 0) {
            MessageUtils.showMessage(App.getContext().getString(R.string.zoom_initialize_fail));
            EventReporter.reportError("auth_error", String.format("when start meeting find the id is %1$s and the zoomSdk initial state is %2$s", zoomId, ZoomSDK.getInstance().isInitialized()), null);
            hideLoadingDialog();
        }  else {
            loginWithZoom();
        }
    }

    @Override
    public void onMeetingStatusChanged(MeetingStatus meetingStatus, int errorCode, int internalErrorCode) {
        // FAILED and INMEETING only close the loading dialog. Statuses not listed match no case
        // and do nothing.
        switch(meetingStatus) {
            case MEETING_STATUS_FAILED:
                hideLoadingDialog();
                break;
            case MEETING_STATUS_IDLE:
                hideLoadingDialog();
                // The flag is cleared before startMeeting, so a later IDLE status, for example
                // after this joined meeting ends, does not start the meeting again.
                if(startMeetingPending) {
                    startMeetingPending = false;
                    startMeeting();
                }
                break;
            case MEETING_STATUS_INMEETING:
                hideLoadingDialog();
                break;
        }
    }

    @Override
    public void onZoomSDKLoginResult(long result) {
        // A non-success result is only reported. enterMeeting runs either way, so the join goes
        // ahead without a logged-in account.
        if(result != 0L) {
            EventReporter.reportFailure("login_fail", String.format("zoom login result for zoomId %1$s return non-success code %2$s", zoomId, result), null);
        }

        enterMeeting();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the grant results lets the generated dispatcher resume or cancel the request
        // started in requestMeetingPermissions.
        ZoomPermissionFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    private void loginWithZoom() {
        ZoomSDK zoomSDK = ZoomSDK.getInstance();

        // When the SDK is logged in the login is skipped and the meeting is entered directly.
        if (!zoomSDK.isLoggedIn()) {
            if (!StringUtils.isEmpty(zoomAccount) && !StringUtils.isEmpty(zoomPassword)) {
                // Removing first avoids registering this fragment twice when login is attempted
                // again, which would deliver onZoomSDKLoginResult more than once.
                zoomSDK.removeAuthenticationListener(this);
                zoomSDK.addAuthenticationListener(this);

                // On a nonzero return the join is attempted right away instead of waiting for
                // onZoomSDKLoginResult.
                int loginRet = zoomSDK.loginWithZoom(zoomAccount, zoomPassword);
                if (loginRet != 0) {
                    EventReporter.reportFailure("login_fail", String.format("loginWithZoom for zoomId %1$s return non-success code %2$s", zoomId, loginRet), null);
                    enterMeeting();
                }
            } else {
                // Only whether a password exists is logged: a present password appears as ***, an
                // empty one as nothing.
                EventReporter.reportFailure("login_fail", "Invalid ZoomCredential acct: " + zoomAccount + " pwd: " + (StringUtils.isEmpty(zoomPassword) ? "" : "***"), null);
                enterMeeting();
            }
        } else {
            enterMeeting();
        }
    }

    private void enterMeeting() {
        MeetingService ms = ZoomSDK.getInstance().getMeetingService();
        // A missing meeting service or an empty id ends the flow with a message, a report and the
        // dialog closed.
        if (ms != null && !StringUtils.isEmpty(zoomId)) {
            // When the status is not idle, a meeting is already active. The ids are compared as
            // strings because the meeting number is converted with String.valueOf.
            if (ms.getMeetingStatus() != MeetingStatus.MEETING_STATUS_IDLE) {
                if (zoomId.equals(String.valueOf(ms.getCurrentRtcMeetingNumber()))) {
                    ms.returnToMeeting(App.getContext());
                    hideLoadingDialog();
                } else {
                    // another meeting is running: leave it and start once the status is idle
                    startMeetingPending = true;
                    ms.removeListener(this);
                    ms.addListener(this);
                    ms.leaveCurrentMeeting(false);
                }
                return;
            }

            // Listeners are registered here and before leaving another meeting, because the IDLE
            // callback only reaches onMeetingStatusChanged if this fragment is registered.
            ms.removeListener(this);
            ms.addListener(this);

            startMeeting();
        } else {
            hideLoadingDialog();
            MessageUtils.showMessage(App.getContext().getString(R.string.zoom_initialize_fail));
            EventReporter.reportEvent("auth_error");
        }
    }

    /**
     * Both the denied and the never-ask-again outcome show the same toast.
     */
    protected void onPermissionDenied() {
        app.util.ToastUtils.showToast(getString(R.string.permission_denied));
    }

    protected void onNeverAskAgain() {
        app.util.ToastUtils.showToast(getString(R.string.permission_denied));
    }

    /**
     * With no activity, or one that is finishing, no dialog can be shown, so the request proceeds
     * without the explanation. Otherwise proceed waits for the dialog button.
     */
    protected void showRationale(permissions.dispatcher.PermissionRequest request) {
        if(getActivity() != null && !getActivity().isFinishing()) {
            MessageUtils.showDialog(getActivity(), getString(R.string.permission_dialog_title), getString(R.string.video_lesson_permission_dialog_msg), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    request.proceed();
                }
            });
        } else {
            request.proceed();
        }
    }

    /**
     * The initialization and the id are checked again here because this method also runs from the
     * IDLE status callback, not only from enterMeeting.
     */
    public void startMeeting() {
        ZoomSDK zoomSDK = ZoomSDK.getInstance();

        if (zoomSDK.isInitialized() && !StringUtils.isEmpty(zoomId)) {
            // The user joins with VoIP audio connected but the microphone muted and the video off.
            // The options below keep video and audio available and hide driving mode and invite.
            ZoomSDK.getInstance().getMeetingSettingsHelper().setAutoConnectVoIPWhenJoinMeeting(true);
            ZoomSDK.getInstance().getMeetingSettingsHelper().setMuteMyMicrophoneWhenJoinMeeting(true);
            ZoomSDK.getInstance().getMeetingSettingsHelper().setTurnOffMyVideoWhenJoinMeeting(true);

            JoinMeetingOptions options = new JoinMeetingOptions();
            options.no_video = false;
            options.no_audio = false;
            options.no_driving_mode = true;
            options.no_bottom_toolbar = false;
            options.no_invite = true;
            options.meeting_views_options = 127;
            JoinMeetingParams params = new JoinMeetingParams();
            // The display name comes from the current user, and the meeting number is the stored
            // zoomId text.
            params.displayName = UserUtils.getDisplayName();
            params.meetingNo = zoomId;

            // The outcome of the join arrives through onMeetingStatusChanged, which closes the
            // loading dialog. enterMeeting registers that listener before calling here.
            zoomSDK.getMeetingService().joinMeetingWithParams(App.getContext(), params, options);
        } else {
            hideLoadingDialog();
            MessageUtils.showMessage(App.getContext().getString(R.string.zoom_not_initialized));
            EventReporter.reportError("auth_error", String.format("when start meeting find the id is %1$s and the zoomSdk initial state is %2$s", zoomId, zoomSDK.isInitialized()), null);
        }
    }

    protected void requestMeetingPermissions(String uriString, String title, String source) {
        // The arguments go unchanged to the generated dispatcher, which checks the permissions
        // before running the guarded action.
        ZoomPermissionFragmentPermissionsDispatcher.startWithPermissionCheck(this, uriString, title, source);
    }

    /**
     * Entry point. The credentials are stored before anything runs, because the async callbacks
     * read these fields later. The loading dialog stays open until a meeting status callback, a
     * return to the running meeting or an error path closes it.
     */
    protected void setCredentialsAndStart(String zoomId, String zoomAccount, String zoomPassword) {
        this.zoomId = zoomId;
        this.zoomAccount = zoomAccount;
        this.zoomPassword = zoomPassword;
        showLoadingDialog("");
        ZoomSDK zoomSDK = ZoomSDK.getInstance();

        // Initialization reports back through onZoomSDKInitializeResult, which goes on to login.
        // An already initialized SDK goes straight to login.
        if (!zoomSDK.isInitialized()) {
            ZoomSDKInitParams zoomInitParams = new ZoomSDKInitParams();
            zoomInitParams.appKey = getString(R.string.zoom_key);
            zoomInitParams.appSecret = getString(R.string.zoom_secret);
            zoomInitParams.domain = getString(R.string.zoom_web_domain);
            zoomInitParams.zoomAppLocal = ZoomAppLocal.ZoomLocale_CN;
            zoomSDK.initialize(App.getContext(), this, zoomInitParams);
        } else {
            loginWithZoom();
        }
    }

    /**
     * The logout and identity-expiry callbacks are required by the listener interface and do
     * nothing here.
     */
    @Override
    public void onZoomSDKLogoutResult(long result) {

    }

    @Override
    public void onZoomIdentityExpired() {

    }

    @Override
    public void onDestroy() {
        // Both registrations are removed so the SDK no longer calls back into a destroyed
        // fragment.
        MeetingService ms = ZoomSDK.getInstance().getMeetingService();
        if (ms != null) {
            ms.removeListener(this);
        }
        ZoomSDK.getInstance().removeAuthenticationListener(this);
        super.onDestroy();
    }
}
