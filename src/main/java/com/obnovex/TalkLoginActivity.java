/*
 * Joins a video meeting room and returns the outcome to the caller as the activity result.
 * onCreate builds a table of error texts and reads the meeting id, password, nickname and user id,
 * either from the query of a link opened with the custom open-talk action or from intent extras.
 * It then registers this activity as the RoomManager join and meeting listener and asks for
 * permissions. Only when camera and microphone are granted does joinRoom run: it stops on an empty
 * meeting id, logs a "talk" event through KibanaLog and hands the filled parameter map to
 * RoomManager. Join results, kick-outs, class begin and class dismissal arrive through the
 * callback methods, which log an event; join results and kick-outs also set the result code and
 * finish.
 */
package com.obnovex;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alvivel.android.kibana.model.KibanaEvent;
import com.alvivel.android.kibana.model.KibanaLog;
import com.alvivel.android.rxpermissions.Permission;
import com.alvivel.android.rxpermissions.RxPermissions;
import com.alvivel.android.utils.Utils;
import com.zalnotra.callback.JoinMeetingCallback;
import com.zalnotra.callback.MeetingNotify;
import com.zalnotra.room.RoomConfig;
import com.zalnotra.room.RoomManager;
import com.zalnotra.tools.ToastUtils;
import com.velmeren.plus.R;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

public class TalkLoginActivity extends AppCompatActivity implements JoinMeetingCallback, MeetingNotify {
    /**
     * Filled by fillJoinParams just before the join; the keys are the names handed to
     * RoomManager.joinRoom.
     */
    private Map<String, Object> joinParams  = new HashMap<>();
    /**
     * Sent as "serial"; it can become null when the extra or query parameter is missing, which
     * TextUtils.isEmpty treats as empty.
     */
    private String              meetingId   = "";
    private String              nickName    = "";
    private String              meetingPwd  = "";
    private String              userId      = "";
    /**
     * Maps join status codes to the text shown by onJoinRoomComplete; filled once at the start of
     * onCreate.
     */
    private Map<Integer, String> errorMessages = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initErrorMessages();
        Intent intent = getIntent();
        // Without an intent there are no meeting details, so the activity closes at once with
        // result -1.
        if (intent == null) {
            finish();
            setResult(-1);
            return;
        }
        // A link opened with this action carries the details as URI query parameters; any other
        // launch carries them as string extras.
        if ("com.alvivel.action.ACTION_OPEN_TALK_LINK".equals(intent.getAction())) {
            Uri uri = intent.getData();
            if (uri != null) {
                readUriParams(uri);
            }
        } else {
            readIntentExtras(intent);
        }

        // Done before checkPermissionsAndJoin, so the listener is already set when joinRoom calls
        // RoomManager.
        RoomManager.getInstance().setCallBack(TalkLoginActivity.this,TalkLoginActivity.this);
        checkPermissionsAndJoin();
    }

    /**
     * Logs a 9002 join failure and finishes with result 9002 when the meeting id is null or empty;
     * it does not stop its caller, which is why joinRoom checks the id again.
     */
    private void checkSerialNotEmpty() {
        if (TextUtils.isEmpty(meetingId)) {
            EventParams event = new EventParams();
            event.put("talk_activity", "joinFail");
            event.put("talk_errorCode", 9002);
            event.put("talk_reason", "serial is empty");
            reportEvent(event.toMap());
            setResult(9002);
            finish();
        }
    }

    /**
     * requestEach emits one Permission per name, and flatMapCompletable merges one Completable per
     * emission. A camera or microphone denial turns its Completable into an error, which fails the
     * merged stream and opens the denial dialog; a storage denial is ignored. joinRoom runs only
     * after every emission has completed.
     */
    @SuppressLint("CheckResult")
    private void checkPermissionsAndJoin() {
        new RxPermissions(this).requestEach(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE).flatMapCompletable(new Function<Permission, CompletableSource>() {
            @Override
            public CompletableSource apply(Permission permission) throws Exception {
                if (Manifest.permission.CAMERA.equals(permission.name) || Manifest.permission.RECORD_AUDIO.equals(permission.name)) {
                    if (!permission.granted) {
                        return Completable.error(new Throwable("permission denied"));
                    }
                }
                return Completable.complete();
            }
        }).subscribe(new Action() {
            @Override
            public void run() throws Exception {
                joinRoom();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                showVideoLessonPermissionDeniedDialog();
            }
        });
    }

    /**
     * Sends one event in the "talk" category, with an empty message and the given map as its data.
     */
    private void reportEvent(Map<String, Object> event) {
        KibanaEvent kibanaEvent = KibanaLog.newEvent();
        kibanaEvent.setCategory("talk");
        kibanaEvent.setData(event);
        kibanaEvent.setMessage("");
        kibanaEvent.send();
    }

    /**
     * getStringExtra returns null for a missing extra, so any of the four fields can end up null.
     */
    private void readIntentExtras(Intent intent) {
        meetingId = intent.getStringExtra("meetingId");
        meetingPwd = intent.getStringExtra("meetingPwd");
        nickName = intent.getStringExtra("nickName");
        userId = intent.getStringExtra("userId");
    }

    /**
     * getQueryParameter returns null for a missing parameter, so fields can be null here as well;
     * the values come back URI-decoded.
     */
    private void readUriParams(Uri uri) {

        meetingId = uri.getQueryParameter("meetingId");
        meetingPwd = uri.getQueryParameter("meetingPwd");
        nickName = uri.getQueryParameter("nickName");
        userId = uri.getQueryParameter("userId");
    }
    /**
     * Keys are the status codes passed to onJoinRoomComplete; -1, 3, 11 and 1502 all show the
     * network-waiting text, which is also the fallback for any code not listed.
     */
    private void initErrorMessages() {
        errorMessages.put(101, getString(R.string.checkmeeting_error_5005));
        errorMessages.put(4008, getString(R.string.checkmeeting_error_4008));
        errorMessages.put(4110, getString(R.string.checkmeeting_error_4110));
        errorMessages.put(4007, getString(R.string.checkmeeting_error_4007));
        errorMessages.put(3001, getString(R.string.checkmeeting_error_3001));
        errorMessages.put(3002, getString(R.string.checkmeeting_error_3002));
        errorMessages.put(3003, getString(R.string.checkmeeting_error_3003));
        errorMessages.put(4109, getString(R.string.checkmeeting_error_4109));
        errorMessages.put(4103, getString(R.string.checkmeeting_error_4008));
        errorMessages.put(4012, getString(R.string.checkmeeting_error_4103 ));
        errorMessages.put(4020, getString(R.string.checkmeeting_error_4020));
        errorMessages.put(4113, getString(R.string.checkmeeting_error_4113));
        errorMessages.put(-1, getString(R.string.WaitingForNetwork));
        errorMessages.put(3, getString(R.string.WaitingForNetwork));
        errorMessages.put(11, getString(R.string.WaitingForNetwork));
        errorMessages.put(1502, getString(R.string.WaitingForNetwork));
    }

    /**
     * Not cancelable, so the user must pick a button: the positive one closes the activity, the
     * negative one opens this app's system settings page and then closes it.
     */
    private void showVideoLessonPermissionDeniedDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setMessage(getString(R.string.request_permission_content));
        builder.setTitle(getString(R.string.request_permission_title));
        builder.setPositiveButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });

        builder.setNegativeButton(getString(R.string.go_setting), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                jumpToAppDetailSetting();
                finish();
            }
        });
        builder.show();
    }

    /**
     * Opens the system details page for this app's package in a new task; an exception from
     * starting it is only printed, so the finish that follows still runs.
     */
    private void jumpToAppDetailSetting() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + Utils.getApp().getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivityForResult(intent, -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The four meeting fields go in unchanged and possibly null; port, version, client type and
     * role are fixed values, and host comes from RoomManager.host.
     */
    private void fillJoinParams() {
        joinParams.put("host", RoomManager.host);
        joinParams.put("port", 80);
        joinParams.put("serial", meetingId);
        joinParams.put("nickname", nickName);
        joinParams.put("tk_version", "1");
        joinParams.put("clientType", "2");
        joinParams.put("userid", userId);
        joinParams.put("userrole", 2);
        joinParams.put("password", meetingPwd);
    }

    private void joinRoom() {
        // Finishes with result 9002 when the id is empty; the check right below then keeps the
        // join from going ahead after finish was called.
        checkSerialNotEmpty();
        if (TextUtils.isEmpty(meetingId)) {
            return;
        }
        fillJoinParams();
        // Logged before the join, so the attempt is recorded even when no result follows.
        EventParams event = new EventParams();
        event.put("talk_activity", "joinRoom");
        event.put("talk_serial", meetingId);
        event.put("talk_userId", userId);
        event.put("talk_nickName", nickName);
        reportEvent(event.toMap());
        RoomManager.getInstance().joinRoom(TalkLoginActivity.this,joinParams);
    }

    /**
     * Status 0 is logged as joinSuccess, any other status as joinFail with its code. Every status
     * becomes the result code and finishes the activity.
     */
    @Override
    public void onJoinRoomComplete(int status) {
        Map<String, Object> event = new HashMap<>();
        if (status != 0) {
            event.put("talk_activity", "joinFail");
            event.put("talk_errorCode", status);
            reportEvent(event);
        } else {
            event.put("talk_activity", "joinSuccess");
            reportEvent(event);
        }

        // Statuses other than 0 and 100 also show a toast: 4008 shows its mapped text, while an
        // unmapped code such as 5 shows the network-waiting text.
        if (status != 0 && status != 100) {
            String message = errorMessages.get(status);
            if (message == null) {
                message = getString(R.string.WaitingForNetwork);
            }
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            setResult(status);
            finish();
        } else {
            setResult(status);
            finish();
        }
    }

    /**
     * Logs the reason code and shows a toast only for the four RoomConfig reasons listed; in every
     * case it finishes with the reason as the result code.
     */
    @Override
    public void onKickOut(int reason) {
        EventParams event = new EventParams();
        event.put("talk_activity", "onKickOut");
        event.put("talk_reasonCode", reason);
        reportEvent(event.toMap());
        if (reason == RoomConfig.KICKED_OUT) {
            ToastUtils.showToast(TalkLoginActivity.this, getString(R.string.kick_out_tip), Toast.LENGTH_LONG);
        } else if (reason == RoomConfig.KICKED_BY_CHAIRMAN) {
            ToastUtils.showToast(TalkLoginActivity.this, getString(R.string.chairman_kick_out), Toast.LENGTH_LONG);
        } else if (reason == RoomConfig.CLASS_FINISHED_BY_CHAIRMAN) {
            ToastUtils.showToast(TalkLoginActivity.this, getString(R.string.chairman_class_finsh), Toast.LENGTH_LONG);
        } else if (reason == RoomConfig.CLASS_CANCELLED_BY_CHAIRMAN) {
            ToastUtils.showToast(TalkLoginActivity.this, getString(R.string.chairman_class_cancel), Toast.LENGTH_LONG);
        }
        setResult(reason);
        finish();
    }

    /**
     * Shows the class-closed toast and logs the event; unlike onKickOut it neither sets a result
     * nor finishes.
     */
    @Override
    public void onClassDismiss() {
        ToastUtils.showToast(TalkLoginActivity.this, getString(R.string.class_closeed), Toast.LENGTH_LONG);
        EventParams event = new EventParams();
        event.put("talk_activity", "onClassDismiss");
        reportEvent(event.toMap());
    }

    /**
     * Only logs that the class has begun.
     */
    @Override
    public void onClassBegin() {
        EventParams event = new EventParams();
        event.put("talk_activity", "onClassBegin");
        reportEvent(event.toMap());
    }
}
