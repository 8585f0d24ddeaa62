/*
 * Stand-in for the unserved TalkCloud classroom kit (com.zalnotra in this tree), whose rooms are the
 * vendor's video classroom service and are not rebuilt. A join asks the classroom server at host
 * (port given) to check the room serial and password and to enter the student; the server's result
 * code (0 when joined) comes back on the main thread. Once joined, the student (userid, userrole) is
 * the room's own user and the kit's device test opens, which goes on to its classroom screen. No
 * media or other users.
 * The system property alvivel.api.base points the server at this machine, as for the app's API.
 * A join without a serial is not sent. Only the members the project calls are here.
 */
package com.zalnotra.room;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalnotra.callback.JoinMeetingCallback;
import com.zalnotra.callback.MeetingNotify;
import com.zalnotra.ui.activity.DeviceTestingActivity;
import com.velmeren.room.TKRoomManager;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Scanner;

public final class RoomManager {

    /** The classroom service's host, handed back in the join parameters. */
    public static String host = "talkcloud.example";

    private static final RoomManager INSTANCE = new RoomManager();

    private final Handler main = new Handler(Looper.getMainLooper());
    private JoinMeetingCallback joinCallback;
    private MeetingNotify notify;

    private RoomManager() {
    }

    public static RoomManager getInstance() {
        return INSTANCE;
    }

    public void setCallBack(JoinMeetingCallback joinCallback, MeetingNotify notify) {
        this.joinCallback = joinCallback;
        this.notify = notify;
    }

    public void joinRoom(final Activity activity, final Map<String, Object> params) {
        Object serial = params.get("serial");
        if (serial == null || String.valueOf(serial).isEmpty()) {
            return;
        }
        final JoinMeetingCallback callback = joinCallback;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final int status = checkRoom(params);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (status == 0) {
                            TKRoomManager.getInstance().getMySelf().peerId = String.valueOf(params.get("userid"));
                            TKRoomManager.getInstance().getMySelf().role = RoomConfig.role = (Integer) params.get("userrole");
                            RoomConfig.roomId = String.valueOf(params.get("serial"));
                            activity.startActivity(new Intent(activity, DeviceTestingActivity.class));
                        }
                        if (callback != null) {
                            callback.onJoinRoomComplete(status);
                        }
                    }
                });
            }
        }).start();
    }

    /** The server's result for the join, or -1 when it can't be reached. */
    private static int checkRoom(Map<String, Object> params) {
        String server = params.get("host") + ":" + params.get("port");
        String base = System.getProperty("alvivel.api.base");
        String url = base == null || base.isEmpty() ? "http://" + server
                : base.replaceAll("/+$", "") + "/" + server.replace(':', '_');
        StringBuilder form = new StringBuilder();
        try {
            for (Map.Entry<String, Object> param : params.entrySet()) {
                form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(param.getKey(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url + "/room/join").openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = connection.getInputStream(); Scanner body = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
                JsonObject answer = JsonParser.parseString(body.hasNext() ? body.next() : "{}").getAsJsonObject();
                return answer.has("result") ? answer.get("result").getAsInt() : -1;
            }
        } catch (Exception e) {
            return -1;
        }
    }
}
