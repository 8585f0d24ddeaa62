/*
 * Base activity that keeps a classroom screen awake while it is visible, watches phone-state and
 * locale broadcasts, and turns room notifications into overridable callbacks. onCreate registers
 * the receivers and creates the wake lock and audio manager. onStart subscribes to
 * NotificationCenter ids and acquires the lock, and onStop undoes both. didReceivedNotification
 * moves each event onto the UI thread, unpacks its arguments by position and calls a hook that
 * subclasses override. onDestroy unregisters the receivers and resets the shared room, whiteboard
 * and helper singletons, so those singletons live as long as this screen.
 */
package com.zalnotra.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

import com.classroomsdk.common.JSWhitePadInterface;
import com.classroomsdk.manage.ProLoadingDoc;
import com.classroomsdk.manage.SharePadMgr;
import com.classroomsdk.manage.WBSession;
import com.classroomsdk.manage.WhiteBoradConfig;
import com.classroomsdk.manage.WhiteBoradManager;
import com.classroomsdk.utils.NotificationCenter;
import com.classroomsdk.utils.PPTRemarkUtil;
import com.zalnotra.f.PhoneStateReceiver;
import com.zalnotra.f.LocaleChangeReceiver;
import com.zalnotra.room.AppLifecycleManager;
import com.zalnotra.room.ClassroomPrefs;
import com.zalnotra.g.ClassroomStateManager;
import com.zalnotra.g.ContextHolder;
import com.zalnotra.g.DeviceSettingsManager;
import com.zalnotra.room.RoomConfig;
import com.zalnotra.room.RoomSessionHelper;
import com.zalnotra.g.ServiceHelper;
import com.zalnotra.h.RecordingManager;
import com.zalnotra.h.RoomController;
import com.zalnotra.h.ToolboxManager;
import com.zalnotra.j.TimeUtil;
import com.zalnotra.tools.DeviceCheckUtil;
import com.zalnotra.tools.ImageCacheUtil;
import com.zalnotra.tools.ResourceReleaser;
import com.zalnotra.viewutils.ToolPopupView;
import com.zalnotra.viewutils.ControlPanelView;
import com.zalnotra.viewutils.ChatPanelView;
import com.zalnotra.viewutils.DisplayHelper;
import com.zalnotra.viewutils.DocumentViewHelper;
import com.zalnotra.viewutils.VideoLayoutHelper;
import com.zalnotra.viewutils.ProgressDialogHelper;
import com.velmeren.room.RoomUser;
import com.velmeren.room.TKRoomManager;
import com.velmeren.room.TkVideoStatsReport;

import java.util.ArrayList;
import java.util.Map;

/**
 * 所有界面的基类
 */

public class TKBaseActivity extends FragmentActivity implements NotificationCenter.NotificationCenterDelegate {

    /**
     * Popups that subclasses create; releasePopups dismisses whichever of these are non-null.
     */
    protected PopupWindow topPopup;
    protected PopupWindow bottomPopup;
    protected ToolPopupView toolPanel;
    protected ChatPanelView chatPanel;
    protected ControlPanelView controlPanel;

    /**
     * Nothing in this class assigns this, so progress updates from onPlaybackProgress are dropped
     * until a subclass or package peer sets it.
     */
    VideoLayoutHelper videoLayout;

    /**
     * Created in onCreate, acquired in every onStart and released in every onStop, so the display
     * stays on only while the activity is started.
     */
    private PowerManager.WakeLock wl;
    private PowerManager pm;
    private Context appContext;

    public int currentMode;

    public AudioManager audioManager;

    /**
     * Set to true in onCreate when either of the first two DeviceCheckUtil checks matches; nothing
     * in this class reads it.
     */
    public Boolean isSpecialDevice = false;

    public PhoneStateReceiver phoneStateReceiver;
    public LocaleChangeReceiver localeReceiver;

    /**
     * Default values that subclasses can read or change; this class does not use them in its own
     * layout code.
     */
    public int maxVideoCount = 4;

    public int defaultColumns = 3;

    /**
     * Computed once in onWindowFocusChanged from the screen width, so it stays 0 until the window
     * first gets focus.
     */
    protected int itemSize;

    /**
     * All of these are filled in by onWindowFocusChanged; screenWidthCache doubles as the "already
     * measured" flag and offsetHeight is added into sideMargin.
     */
    int sideMargin, screenWidth, screenHeight, screenWidthCache, offsetHeight;
    /**
     * Both receivers are registered with the same filter, so each one gets both the phone-state
     * and the locale-change broadcasts and must ignore the action it does not handle.
     */
    private void registerReceivers() {
        phoneStateReceiver = new PhoneStateReceiver();
        localeReceiver = new LocaleChangeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.PHONE_STATE");
        filter.addAction("android.intent.action.LOCALE_CHANGED");
        // The highest priority puts these receivers ahead of other ordered-broadcast receivers for
        // the same actions.
        filter.setPriority(Integer.MAX_VALUE);
        registerReceiver(phoneStateReceiver, filter);
        registerReceiver(localeReceiver, filter);
    }

    /**
     * The null checks guard against onDestroy running when registerReceivers never created the
     * receivers.
     */
    private void unregisterReceivers() {
        if (localeReceiver!=null) {
            unregisterReceiver(localeReceiver);
        }
        if (phoneStateReceiver!=null) {
            unregisterReceiver(phoneStateReceiver);
        }
    }

    /**
     * Only dismisses, so popups that were never created are skipped and fields keep their
     * references for reuse.
     */
    protected void releasePopups() {
        if (topPopup != null) {
            topPopup.dismiss();
        }
        if (bottomPopup != null) {
            bottomPopup.dismiss();
        }
        if (toolPanel != null) {
            toolPanel.dismiss();
        }
        if (chatPanel != null) {
            chatPanel.dismiss();
        }
        if (controlPanel != null) {
            // The control panel's own child popups are closed before the panel itself so none stay
            // on screen without their parent.
            controlPanel.dismissPopups();
            controlPanel.dismiss();
        }
        // Runs even when every field above is null, so toolbox popups opened elsewhere close too.
        ToolboxManager.getInstance().dismissAll();
    }

    /**
     * Built from the external storage root once per activity instance, with a trailing slash so
     * file names can be appended directly.
     */
    public final String screenshotDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Talk/Screenshots/";

    /**
     * Sets up everything the lifecycle methods later rely on: receivers, wake lock and audio
     * manager must exist before onStart, which calls wl.acquire().
     */
    @Override
    @SuppressLint("InvalidWakeLockTag")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A saved state means the activity was recreated by the system; the room is left and the
        // activity finished, but finish() only schedules the close, so the setup below still runs.
        if (savedInstanceState != null) {
            TKRoomManager.getInstance().leaveRoom();
            finish();
        }

        // Keeps the screen on through the window flag, in addition to the wake lock created below.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        AppLifecycleManager.getInstance().register(this);

        // The activity itself, not the application context; it is passed to DeviceSettingsManager
        // when notification 1 arrives.
        appContext = this;

        registerReceivers();

        // Only the first two checks set isSpecialDevice; the third call's result is not stored.
        boolean isXiaoMi = DeviceCheckUtil.isXiaoMi(this);
        boolean isMeiZu = DeviceCheckUtil.isMeiZu(this);
        DeviceCheckUtil.isHuaWei(this);

         if (isXiaoMi || isMeiZu) {
            isSpecialDevice = true;
         }

        pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // The lock is only created here; acquiring it waits for onStart.
        wl = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "My Tag");

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Sets the voice-call stream to 50 without showing UI (flags 0).
        audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, 50, 0);

    }


    /**
     * Tears down the shared singletons after the activity is gone; a new classroom screen starts
     * from fresh instances of all of them.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceivers();
        // RoomConfig is cleared first and then reset again near the end of the method.
        RoomConfig.getInstance().clear();
        // The recording manager is released before its instance is reset further down, and the
        // room controller is disabled before its reset.
        RecordingManager.getInstance().release();
        RoomController.getInstance().setEnabled(false);
        RoomController.getInstance().resetInstance();
        ToolboxManager.getInstance().resetInstance();
        ProgressDialogHelper.getInstance().resetInstance();

        WhiteBoradManager.getInstance().resetInstance();
        WhiteBoradConfig.getsInstance().resetInstance();
        WBSession.getInstance().resetInstance();
        RecordingManager.getInstance().resetInstance();
        ProLoadingDoc.getInstance().resetInstance();
        SharePadMgr.getInstance().resetInstance();
        PPTRemarkUtil.getInstance().resetInstance();

        ClassroomStateManager.getInstance().resetInstance();
        RoomSessionHelper.getInstance().resetInstance();
        DeviceSettingsManager.getInstance().resetInstance();
        ServiceHelper.getInstance().resetInstance();

        RoomConfig.getInstance().resetInstance();
        ImageCacheUtil.clear();
        ResourceReleaser.getInstance().release();
        DisplayHelper.getInstance().resetInstance();
        DocumentViewHelper.getInstance().resetInstance();

        JSWhitePadInterface.getInstance().resetInstance();
        // NotificationCenter is reset last, after every other singleton has been reset.
        NotificationCenter.getInstance().resetInstance();
    }

    /**
     * Every id subscribed here is matched by removeObserver(this) in onStop, so events are
     * delivered only while the activity is started.
     */
    @Override
    protected void onStart() {
        super.onStart();

        // Each id must also appear as a case in didReceivedNotification, or its events are
        // received and silently ignored.
        NotificationCenter.getInstance().addObserver(this, 1);
        NotificationCenter.getInstance().addObserver(this, 2);
        NotificationCenter.getInstance().addObserver(this, 24);
        NotificationCenter.getInstance().addObserver(this, 3);
        NotificationCenter.getInstance().addObserver(this, 4);
        NotificationCenter.getInstance().addObserver(this, 5);
        NotificationCenter.getInstance().addObserver(this, 6);
        NotificationCenter.getInstance().addObserver(this, 7);
        NotificationCenter.getInstance().addObserver(this, 9);
        NotificationCenter.getInstance().addObserver(this, 10);
        NotificationCenter.getInstance().addObserver(this, 11);
        NotificationCenter.getInstance().addObserver(this, 12);
        NotificationCenter.getInstance().addObserver(this, 13);


        NotificationCenter.getInstance().addObserver(this, 14);
        NotificationCenter.getInstance().addObserver(this, 15);
        NotificationCenter.getInstance().addObserver(this, 16);
        NotificationCenter.getInstance().addObserver(this, 17);

        NotificationCenter.getInstance().addObserver(this, 18);
        NotificationCenter.getInstance().addObserver(this, 19);
        NotificationCenter.getInstance().addObserver(this, 20);
        NotificationCenter.getInstance().addObserver(this, 21);
        NotificationCenter.getInstance().addObserver(this, 25);
        NotificationCenter.getInstance().addObserver(this, 26);
        NotificationCenter.getInstance().addObserver(this, 8);
        NotificationCenter.getInstance().addObserver(this, 22);
        NotificationCenter.getInstance().addObserver(this, 23);
        NotificationCenter.getInstance().addObserver(this, 28);
        NotificationCenter.getInstance().addObserver(this, 29);

        // Re-enables the local microphone on every start for a user whose role is not 4 and whose
        // publishState is 1 or 3.
        if (TKRoomManager.getInstance().getMySelf().role != 4 && (TKRoomManager.getInstance().getMySelf().publishState == 1 || TKRoomManager.getInstance().getMySelf().publishState == 3)) {
            TKRoomManager.getInstance().enableSendMyVoice(true);
        }

        // The UpdateTime message carries the local peerId and is sent only when
        // AppLifecycleManager has flagged that the time needs updating.
        if (AppLifecycleManager.needUpdateTime) {
            TKRoomManager.getInstance().pubMsg("UpdateTime", "UpdateTime", TKRoomManager.getInstance().getMySelf().peerId, null, false, null, null);

        }
        ContextHolder.init(getApplicationContext());

        // Unmutes all streams on each start, whatever state they were left in.
        TKRoomManager.getInstance().setMuteAllStream(false);

        // Other users' audio is turned off only when the stored preference says so; it is not
        // turned back on here when the preference is enabled.
        if (!ClassroomPrefs.isOtherAudioEnabled()) {
            TKRoomManager.getInstance().enableOtherAudio(false);
        }

        AppLifecycleManager.getInstance().onActivityStart();

        // Paired with wl.release() in onStop; the lock is acquired once per start.
        wl.acquire();

    }

    @Override
    protected void onStop() {
        super.onStop();
        // WakeLock.release throws a RuntimeException when the lock is not held, so the exception
        // is logged instead of crashing the stop.
        try{
            wl.release();
        }catch (RuntimeException e){
            e.printStackTrace();
        }

        AppLifecycleManager.getInstance().onActivityStop();

        // Removes this observer from every id registered in onStart in one call.
        NotificationCenter.getInstance().removeObserver(this);
    }

    /**
     * Measures the screen once and derives layout sizes with integer arithmetic.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Measurement runs only the first time focus changes, so later focus changes, such as
        // after rotation, keep the first values.
        if(screenWidthCache == 0) {
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;
            DisplayHelper.getInstance().setScreenSize(screenWidth, dm.heightPixels);
            screenWidthCache = screenWidth;
            // For a width of 1920: 1920 / 70 = 27, times 3 = 81, divided by 8 = 10, then
            // offsetHeight is added.
            sideMargin = screenWidth / 70 * 3 / 8 + offsetHeight;
            // For a width of 1920: 1920 / 7 = 274, times 3 = 822, divided by 4 = 205 (integer),
            // times 0.4 = 82.0, cast to 82.
            itemSize = (int) (screenWidth / 7 * 3 / 4 * 0.4);
        }
    }

    int pageNumber = 1;

    /**
     * Stores the mode on RoomController before calling the hook, so an override of
     * onConfigModeApplied already sees the new mode there.
     */
    public void applyConfigMode(int mode) {
        RoomController.getInstance().setConfigMode(mode);
        onConfigModeApplied(mode);
    }

    /**
     * Called by NotificationCenter for every subscribed id; each case casts args by position, so a
     * sender that changes the order or the types causes a ClassCastException on the UI thread.
     */
    @Override
    public void didReceivedNotification(final int id, final Object... args) {
        // 在这里处理各种通知
        if (args == null) return;
        // Hooks always run on the UI thread, whatever thread posted the notification, so overrides
        // may touch views directly.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (id) {
                    case 1:
                        // Device settings are prepared and applied before onRoomEntered, so the
                        // hook runs with them in place.
                        DeviceSettingsManager.getInstance().prepare(appContext);
                        DeviceSettingsManager.getInstance().apply(appContext);
                        onRoomEntered();
                        // Holds the first user record in the RoomNuberAndNick preferences.
                        SharedPreferences share = getSharedPreferences("RoomNuberAndNick", Context.MODE_PRIVATE);
                        SharedPreferences.Editor edit = share.edit();
                        String userId = share.getString("userId", "");
                        // Written only when no userId is stored yet and the local role is 2, so
                        // the first qualifying entry is kept and later entries do not overwrite
                        // it.
                        if (userId.isEmpty() && TKRoomManager.getInstance().getMySelf().role == 2) {
                            edit.putLong("time", TimeUtil.now());
                            edit.putString("userId", TKRoomManager.getInstance().getMySelf().peerId);
                            edit.putString("roomId", RoomConfig.roomId);
                            edit.putInt("role", RoomConfig.role);
                            // commit() writes synchronously on the UI thread before the case
                            // returns.
                            edit.commit();
                        }
                        break;
                    case 2:
                        onReconnected();
                        break;
                    case 3:
                        int type = (int) args[0];
                        String message = (String) args[1];
                        onChatMessage(type, message);
                        break;
                    case 4:
                        int role = (int) args[0];
                        onRoomRoleChanged(role);
                        break;
                    case 5:
                        RoomUser roomUser = (RoomUser) args[0];
                        boolean audiostate = (boolean) args[1];
                        onUserAudioChanged(roomUser, audiostate);
                        break;
                    case 6:
                        RoomUser roomUserLeft = (RoomUser) args[0];
                        onUserLeft(roomUserLeft);
                        break;
                    case 7:
                        RoomUser roomUserP = (RoomUser) args[0];
                        Map<String, Object> pmap = (Map<String, Object>) args[1];
                        String operator = (String) args[2];
                        onUserPropertyChanged(roomUserP, pmap, operator);
                        break;
                    case 24:
                        onRoomJoined();
                        break;
                    case 10:
                        RoomUser roomUserJp = (RoomUser) args[0];
                        onUserJoined(roomUserJp);
                        break;
                    case 14:
                        onRoomClosed();
                        break;
                    case 15:
                        long offsetTime = (long) args[0];
                        onTimeSync(offsetTime);
                        break;
                    case 16:
                        long progress = (long) args[0];
                        long totoal =(long) args[1];
                        onPlaybackProgress(progress,totoal);
                        break;
                    case 17:
                        onRecordingStateChanged();
                        break;
                    case 13:
                        String userName = (String) args[0];
                        long time = (long) args[1];
                        boolean isUp = (boolean) args[2];
                        Map<String, Object> status = (Map<String, Object>) args[3];
                        onAudioStateChanged(userName, time, isUp, status);
                        break;
                    case 12:
                        // args[0] is not read for this id; the hook gets args[1] to args[4], with
                        // the play time passed last.
                        String roomUserRole = (String) args[1];
                        long txTime = (long) args[2];
                        Object documentData = args[3];
                        boolean documentInList = (boolean) args[4];
                        onDocumentMessage(roomUserRole, documentData, documentInList, txTime);
                        break;

                    // args[3] is read first here but is passed to the hook fourth, in the same
                    // order as the sender's positions 0 to 4.
                    case 11:
                        Object objectD = args[3];
                        String docId = (String) args[0];
                        String st = (String) args[1];
                        long playTime = (long) args[2];
                        boolean inList = (boolean) args[4];
                        onRemoteEvent(docId, st, playTime, objectD, inList);
                        break;
                    case 18:
                        String customName = (String) args[0];
                        int argsType = (int) args[1];
                        Map<String, Object> extend = (Map<String, Object>) args[2];
                        onCustomMessage(customName, argsType, extend);
                        break;
                    case 19:
                        String Id = (String) args[0];
                        int argType = (int) args[1];
                        onPropertyChanged(Id, argType);
                        break;
                    case 20:
                        String messageJson = (String) args[0];
                        int stringEventType = (int) args[1];
                        onStringIntEvent(messageJson, stringEventType);
                        break;
                    case 21:
                        String customJson = (String) args[0];
                        int customType = (int) args[1];
                        onCustomEvent(customJson, customType);
                        break;
                    case 25:
                        String broadcastMessage = (String) args[0];
                        onBroadcastMessage(broadcastMessage);
                        break;
                    case 26:
                        String data = (String) args[0];
                        int dataType = (int) args[1];
                        onDataChanged(data, dataType);
                        break;
                    case 8:
                        String statusPeerId = (String) args[0];
                        int peerStatus = (int) args[1];
                        onRemoteStatusChanged(statusPeerId, peerStatus);
                        break;
                    //----更新userList------
                    case 22:
                        int doSomething = (int) args[0];
                        ArrayList<RoomUser> userListBeans = (ArrayList<RoomUser>) args[1];
                        onUserListUpdated(doSomething, userListBeans);
                        break;
                    case 23:
                        int width = (int) args[0];
                        int height = (int) args[1];
                        onSizeChanged(width, height);
                        break;
                    case 28:
                        String peerId = (String) args[0];
                        TkVideoStatsReport videoStatsReport = (TkVideoStatsReport) args[1];
                        onVideoStats(peerId, videoStatsReport);
                        break;
                    case 29:
                        int mediaId = (int) args[0];
                        String statusMessage = (String) args[1];
                        onStatusMessage(mediaId, statusMessage);
                        break;
                }
            }
        });

    }

    /**
     * The hooks below are empty by default, so a subclass overrides only the events it needs; each
     * gets the arguments that didReceivedNotification unpacked for its id.
     */
    public void onBroadcastMessage(String message) {
    }

    public void onRoomJoined() {

    }

    public void onDataChanged(String id, int changedData) {

    }

    public void onCustomEvent(String message, int messageType) {
    }

    public void onRemoteStatusChanged(String peerId, int status) {
    }

    public void onVideoStats(String peerId, TkVideoStatsReport videoStatsReport) {
    };

    /**
     * The only hook with a default body: it forwards progress (args[0]) and total (args[1]) of
     * notification 16 to videoLayout when that is set.
     */
    public void onPlaybackProgress(long start, long end){
        if(videoLayout!=null)
            videoLayout.updateProgress(start, end);
    }

    /**
     * Receives args[0] as num and the user list from args[1] of notification 22.
     */
    public void onUserListUpdated(int num, ArrayList<RoomUser> userListBeans) {
    }

    public void onSizeChanged(int width, int height) {
    }

    public void onStringIntEvent(String messageJson, int type) {
    }

    public void onPropertyChanged(String id, int propertyDataType) {
    }

    public void onAudioStateChanged(String userName, long time, boolean isUp, Map<String, Object> status) {
    }

    public void onUserAudioChanged(RoomUser userBean, boolean audiostate) {

    }

    public void onCustomMessage(String id, int msgType, Map<String, Object> status) {
    }

    public void onTimeSync(long time) {
    }

    public void onStatusMessage(int mediaId, String statusMessage) {
    }

    public void onDocumentMessage(String id, Object data, boolean inList, long txTime) {

    }

    public void onRemoteEvent(String id, String removeId, long playTime, Object roomUser, boolean inList) {

    }

    public void onRecordingStateChanged() {

    }

    public void onUserLeft(RoomUser roomUser) {

    }

    public void onUserPropertyChanged(RoomUser roomUser, Map<String, Object> stringObjectMap, String argsTpye) {

    }

    public void onUserJoined(RoomUser roomUser) {

    }

    public void onRoomClosed() {

    }

    public void onChatMessage(int type, String message) {
    }

    public void onRoomRoleChanged(int role) {

    }

    /**
     * Called by applyConfigMode after RoomController has already stored the mode.
     */
    public void onConfigModeApplied(int mode) {

    }

    /**
     * Called for notification 1 after device settings are applied and before the first-user record
     * is stored.
     */
    public void onRoomEntered() {
    }

    public void onReconnected() {
    }




}
