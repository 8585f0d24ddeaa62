/*
 * Handles callbacks from the push SDK's GTIntentService. A new client id is saved in preferences
 * and sent to the server only when a user is logged in with a non-empty id. A transmitted payload
 * is parsed from JSON into a PushMessagePayload and dispatched on its type. Two homework types
 * raise a system notification that opens a detail screen with the entity id. Four other types post
 * EventBus events, unknown types are ignored, and the remaining callbacks do nothing.
 */
package com.alvivel.android.student.service;

import android.app.ActivityOptions;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;

import event.AwjLessonUpdateEvent;
import event.HomeworkRefreshEvent;

import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.homework.HomeworkDetailActivity;
import com.alvivel.android.student.activity.videolesson.AwjLessonDetailActivity;
import com.alvivel.android.student.helper.UserInfoHelper;
import com.alvivel.android.student.model.PushMessagePayload;
import com.alvivel.android.student.model.User;
import com.alvivel.android.student.util.CurrentUserUtil;
import com.alvivel.android.student.util.ImageLoaderUtil;
import com.google.gson.Gson;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import app.base3.BaseCompletableObserver;

import appbase.PrefsHelper;

import logging.ErrorLogger;

import org.apache.commons.lang3.StringUtils;

import org.greenrobot.eventbus.EventBus;

public class ASIntentService extends GTIntentService {

    @Override
    public void onReceiveServicePid(Context context, int i) {

    }

    @Override
    public void onReceiveClientId(Context context, String s) {
        Log.e("intentSer", "onReceiveClientId -> clientid = " + s);
        // The stored id defaults to empty, so the first non-empty id received counts as new;
        // StringUtils.equals also treats two nulls as equal.
        String localClientId = PrefsHelper.getString("client_id", "");
        if (StringUtils.equals(localClientId, s)) {
            ErrorLogger.logWithValue("Get client id: ", s);
        } else {
            PrefsHelper.putString("client_id", s);
            // Whenever the id changes, send_client_id_succ is reset to the text false alongside
            // it.
            PrefsHelper.putString("send_client_id_succ", Boolean.FALSE.toString());
            ErrorLogger.logWithValue("Get new client id: ", s);
            User currentUser = CurrentUserUtil.getUser();
            // Without a logged-in user whose id is non-empty, the new id is only kept locally.
            if (null != currentUser && CurrentUserUtil.getSession().isLoggedIn() && StringUtils.isNotEmpty(currentUser.getId())) {
                uploadClientId(s);
            }
        }
    }

    /**
     * Sends the id through UserInfoHelper's push token update; the success callback is empty, so
     * this method does nothing with the outcome.
     */
    private void uploadClientId(String s) {
        UserInfoHelper.getInstance()
            .updatePushToken(s)
            .subscribe(new BaseCompletableObserver() {
                @Override
                public void onSucceeded() {
                }
            });
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {
        String appid = gtTransmitMessage.getAppid();
        String taskid = gtTransmitMessage.getTaskId();
        String messageid = gtTransmitMessage.getMessageId();
        byte[] payload = gtTransmitMessage.getPayload();
        String pkgname = gtTransmitMessage.getPkgName();
        String clientid = gtTransmitMessage.getClientId();

        // A null payload is only logged; nothing is shown or posted.
        if (payload == null) {
            ErrorLogger.logMessage("onReceiveMessageData: empty msg");
        } else {
            // Decodes the bytes with the platform default charset, which is UTF-8 on Android, then
            // maps the JSON onto PushMessagePayload. The raw text is logged only after handling
            // returns.
            String data = new String(payload);
            PushMessagePayload pushMessagePayload = new Gson().fromJson(data, PushMessagePayload.class);
            handlePushMessage(pushMessagePayload, context);
            ErrorLogger.logWithValue("onReceiveMessageData: ", data);
        }
    }

    private void handlePushMessage(PushMessagePayload pushMessagePayload, Context context) {
        Notification.Builder builder = new Notification.Builder(this);
        builder.setContentText(pushMessagePayload.getAlert());

        String type = pushMessagePayload.getType();
        // Types that notify read the entity id from the entity change map under entity_id and cast
        // it to String; the extra key differs per target screen.
        switch (type) {
            case "new_video_homework": {
                showNotification(
                        pushMessagePayload.getAlert(),
                        AwjLessonDetailActivity.class,
                        "key_awj_lesson_id",
                        (String) pushMessagePayload.getEntityChange().get("entity_id"));
            }
            break;
            case "new_homework": {
                showNotification(
                        pushMessagePayload.getAlert(),
                        HomeworkDetailActivity.class,
                        "entityId",
                        (String) pushMessagePayload.getEntityChange().get("entity_id"));
            }
            break;
            // These three types fall through to one shared case and post the same homework refresh
            // event.
            case "subjective_homework_comment":
            case "subjective_homework_marked":
            case "remind_homework": {
                EventBus.getDefault().post(new HomeworkRefreshEvent());
            }
            break;
            // Posts a lesson update event without any notification.
            case "awjcls_lesson_update":
                EventBus.getDefault().post(new AwjLessonUpdateEvent());
                break;
            // Any other type is ignored.
            default:
                break;
        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean b) {
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {
    }

    @Override
    public void onNotificationMessageArrived(
            Context context, GTNotificationMessage gtNotificationMessage) {
    }

    @Override
    public void onNotificationMessageClicked(
            Context context, GTNotificationMessage gtNotificationMessage) {
    }

    /**
     * Builds and posts a notification whose tap opens target with the extras source=message and
     * targetKey=targetId. The notification id is targetKey.hashCode(), so a second push of the
     * same type replaces the earlier notification, while a video lesson push and a homework push
     * use different keys and stay side by side.
     */
    private void showNotification(
            String content, Class<?> target, String targetKey, String targetId) {
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        android.graphics.Bitmap logo =
                ImageLoaderUtil.drawableToBitmap(getResources().getDrawable(R.drawable.status));
        int buildVersionSdkInt = Build.VERSION.SDK_INT;
        // The channel id is the package name, so every call registers the same high-importance
        // channel again.
        String channelId = getPackageName();
        NotificationChannel notificationChannel =
                new NotificationChannel(channelId, getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
        notificationChannel.enableLights(true);
        notificationChannel.setShowBadge(true);
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        notificationChannel.setBypassDnd(true);
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(notificationChannel);
        }
        Notification.Builder builder = new Notification.Builder(this, channelId);

        Intent intent = new Intent(this, target);
        intent.putExtra("source", "message");
        intent.putExtra(targetKey, targetId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (buildVersionSdkInt >= 34) {
            ActivityOptions options = ActivityOptions.makeBasic();
            options.setPendingIntentBackgroundActivityStartMode(
                    ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED);
        }
        // Request code 0 is shared, but the two targets differ by component, so they get separate
        // PendingIntents; for the same target FLAG_UPDATE_CURRENT swaps in the newest extras. The
        // mutability flag is picked by SDK level.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                this,
                0,
                intent,
                buildVersionSdkInt >= 31 ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setLargeIcon(logo)
                .setSmallIcon(R.drawable.notification_small)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(content)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        if (notificationManager != null) {
            notificationManager.notify(targetKey.hashCode(), builder.build());
        }
    }
}
