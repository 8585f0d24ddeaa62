/*
 * Fetches room data and builds the two web URLs that open a tutoring session and a whiteboard for
 * that room. getRoomInfo chains a settings load into a room request on Datas.INSTANCE. Its ARoom
 * result then feeds getTamicUrl and getWhiteUrl, which read the room's signaling access token and
 * lesson id along with user fields held by Datas.INSTANCE.
 */
package com.alvivel.aoc.sdk;

import android.content.Context;
import android.net.Uri;

import com.alvivel.android.aoc.model.Datas;
import com.alvivel.android.aoc.model.obj.ARoom;
import com.alvivel.android.aoc.model.obj.CSetting;

import java.util.UUID;

import io.reactivex.Observable;

public class APITest {

    public static Observable<ARoom> getRoomInfo(Context context, String token) {
        // The room request waits for the settings load, and each emitted setting is cast to
        // CSetting before use.
        return Datas.INSTANCE.loadSetting(context)
                .flatMap(setting -> Datas.INSTANCE.getRoom(token, (CSetting) setting));
    }

    public static String getTamicUrl(ARoom aRoom, String token) {
        String host = "https://tutoring.beta.example/";
        // Uri.Builder.appendQueryParameter percent-encodes each key and value, so tokens and names
        // with special characters survive.
        Uri.Builder builder = Uri.parse(host).buildUpon();
        builder.appendQueryParameter("channel", "aoc-mobile-student");
        builder.appendQueryParameter("business_type", "AOC");
        builder.appendQueryParameter("sync", "true");
        builder.appendQueryParameter("token", token);
        builder.appendQueryParameter("syncToken", aRoom.getSignalingRoomAccessToken());
        builder.appendQueryParameter("mediaPlayerType", "h5");
        builder.appendQueryParameter("unitUuids", Datas.INSTANCE.getUnitUuids());
        // A fresh random platform id here and the current-time d value below make every call
        // return a different URL, even for the same room and token.
        builder.appendQueryParameter("context[platformUuId]", UUID.randomUUID().toString());
        builder.appendQueryParameter("context[userUuid]", Datas.INSTANCE.getUserUuid());
        builder.appendQueryParameter("context[userId]", Datas.INSTANCE.getUserId());
        builder.appendQueryParameter("context[userName]", Datas.INSTANCE.getUserName());
        builder.appendQueryParameter("context[lessonId]", aRoom.getLessonId());
        builder.appendQueryParameter("context[userType]", "student");
        builder.appendQueryParameter("action", "tutoring");
        builder.appendQueryParameter("judgeAvailableMethods", "false");
        builder.appendQueryParameter("lang", "zh_cn");
        builder.appendQueryParameter("d", String.valueOf(System.currentTimeMillis()));
        builder.appendQueryParameter("audioType", "3");
        return builder.build().toString();
    }

    public static String getWhiteUrl(ARoom aRoom, String token) {
        String host = "https://classroom.beta.example/white-board/";
        Uri.Builder builder = Uri.parse(host).buildUpon();
        // The whiteboard authenticates with the room's signaling access token.
        builder.appendQueryParameter("token", aRoom.getSignalingRoomAccessToken());
        builder.appendQueryParameter("isHost", "false");
        builder.appendQueryParameter("active", "false");
        builder.appendQueryParameter("url", "https://fps.beta.example/");
        builder.appendQueryParameter("unitDataHost", "https://api.beta.example/api/v1/lessons/");
        return builder.build().toString();
    }

}
