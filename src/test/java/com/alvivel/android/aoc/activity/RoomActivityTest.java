package com.alvivel.android.aoc.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;

import app.aoc.web.RoomTimer;
import com.alvivel.android.aoc.R;
import com.alvivel.android.aoc.model.API;
import com.alvivel.android.aoc.model.ApiClient;
import com.alvivel.android.aoc.widget.AocCoreWebView;
import com.alvivel.android.dubbing.DubbingTestSupport;
import com.alvivel.android.student.App;
import com.alvivel.android.student.activity.videolesson.AwjLessonDetailActivity;
import com.alvivel.android.student.activity.course.LessonTestSupport;
import com.alvivel.android.student.util.CurrentUserUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import backend.BackendServer;
import backend.SignalService;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.reactivex.plugins.RxJavaPlugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.alvivel.android.student.activity.course.LessonTestSupport.settle;

/**
 * Attending class (tiles, the classmates' wall, channel and signalling), shared courseware and speech scoring,
 * raising a hand, mute, stars and rewards, the MVs before, in and after class, and the customer
 * service chat in the room, entered from the live lesson's page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RoomActivityTest.ShadowRecordingWebView.class)
public class RoomActivityTest {

    private static BackendServer backend;
    private ActivityController<RoomActivity> room;

    @Before
    public void startBackend() throws Exception {
        if (backend == null) {
            backend = new BackendServer();
            System.setProperty("alvivel.api.base", "http://127.0.0.1:" + backend.start(0));
        }
        App.onAppInitialized();
    }

    @After
    public void leave() {
        if (room != null) {
            room.pause().stop().destroy();
        }
        CurrentUserUtil.forceLogout();
    }

    @Test
    public void studentSeesTheTeacherAndOwnTilesAndJoinsTheRoomSignalling() throws Exception {
        RoomActivity activity = enterRoom();
        ViewGroup teacher = activity.getBindingView().teacherContainerView;
        assertTrue(text(teacher).contains("Lin Yu"));
        ViewGroup self = activity.getBindingView().userContainerView;
        assertTrue(text(self).contains("Leo"));
        // The tiles are the room's content: the screen, the teacher, the classmates' wall and the own tile with its
        // hand and microphone buttons are on screen, and the own camera's picture shows in the own tile.
        for (View tile : new View[] {activity.getBindingView().screenContainerView, teacher, activity.getBindingView().studentContainer,
                self, self.findViewById(R.id.handButton), self.findViewById(R.id.voiceButton), find(self, SurfaceView.class)}) {
            assertOnScreen(tile);
        }
        // The teacher comes with the camera on: the teacher's picture shows in the teacher's tile.
        IRtcEngineEventHandler channel = ReflectionHelpers.getField(ReflectionHelpers.getStaticField(RtcEngine.class, "instance"), "handler");
        channel.onUserJoined(1001, 0);
        channel.onRemoteVideoStateChanged(1001, 2, 0, 0);
        settle();
        assertOnScreen(find(teacher, SurfaceView.class));
        // In the class's channel with camera and microphone, the student is online in the room.
        String uuid = activity.getRoom().getUser().getUuid();
        for (int i = 0; i < 100 && !"ONLINE".equals(backend.getClassroom().getOnlineStatus("room-1", uuid)); i++) {
            settle();
        }
        assertEquals("ONLINE", backend.getClassroom().getOnlineStatus("room-1", uuid));
    }

    @Test
    public void aClassmateWhoJoinsGetsATileWithTheirVideo() throws Exception {
        RoomActivity activity = enterRoom();
        IRtcEngineEventHandler channel = ReflectionHelpers.getField(ReflectionHelpers.getStaticField(RtcEngine.class, "instance"), "handler");
        // Fiona (s1000002, user 2002) is in the channel early: the students' streams are held until
        // five minutes before class, and it is two seconds before that.
        RoomTimer.Companion.getOrCreate(45, "", "MV").restore(45, "PT-302S");
        channel.onUserJoined(2002, 0);
        settle();
        ViewGroup wall = activity.getBindingView().studentContainer;
        assertFalse(text(wall).contains("Fiona"));
        // The window opens: her tile comes, and her video shows in it.
        for (int i = 0; i < 100 && !text(wall).contains("Fiona"); i++) {
            settle();
        }
        assertTrue("the classmate has a tile on the student wall", text(wall).contains("Fiona"));
        channel.onRemoteVideoStateChanged(2002, 2, 0, 0);
        SurfaceView video = null;
        for (int i = 0; i < 100 && video == null; i++) {
            settle();
            video = find(wall, SurfaceView.class);
        }
        assertNotNull("the classmate's video shows on the student wall", video);
        assertOnScreen(video);
    }

    @Test
    public void raisedHandReachesTheRoomAndTheTeachersMuteAndStarsReachTheStudent() throws Exception {
        RoomActivity activity = enterRoom();
        SignalService signal = backend.getClassroom().getSignal();
        ViewGroup self = activity.getBindingView().userContainerView;
        int seen = signal.getBroadcasts().size();
        LessonTestSupport.tap(self.findViewById(R.id.handButton));
        JsonObject hand = awaitBroadcast(signal, "raiseHand", seen);
        assertEquals("raiseHand", hand.get("commandName").getAsString());
        assertEquals("1", hand.getAsJsonObject("commandPayload").get("value").getAsString());
        assertEquals("p-student-1", hand.getAsJsonObject("commandPayload").getAsJsonArray("targetIds").get(0).getAsString());
        TextView tips = self.findViewById(R.id.tipsView);
        assertEquals(activity.getString(R.string.aoc_handing_msg), tips.getText().toString());

        // The student mutes the own microphone: the room hears it.
        seen = signal.getBroadcasts().size();
        LessonTestSupport.tap(self.findViewById(R.id.voiceButton));
        assertEquals("1", awaitBroadcast(signal, "mute", seen).getAsJsonObject("commandPayload").get("state").getAsString());

        // The teacher mutes the student, then gives two stars.
        signal.broadcastInRoom("room-1", command("mute", "{\"targetType\":\"participant\",\"targetIds\":[\"p-student-1\"],\"state\":\"2\"}"));
        signal.broadcastInRoom("room-1", command("star", "{\"targetIds\":[\"p-student-1\"],\"totalAmount\":[2]}"));
        TextView stars = self.findViewById(R.id.starLabel);
        for (int i = 0; i < 100 && !"2".equals(stars.getText().toString()); i++) {
            settle();
        }
        assertEquals("2", stars.getText().toString());
        // A reward adds a star: the total it carries shows.
        signal.broadcastInRoom("room-1", command("reward", "{\"animation\":\"Trophy\",\"targetIds\":[\"p-student-1\"],\"totalAmountOfStar\":[3],\"amountOfStarIncrease\":[1]}"));
        for (int i = 0; i < 100 && !"3".equals(stars.getText().toString()); i++) {
            settle();
        }
        assertEquals("3", stars.getText().toString());
        ImageView voice = self.findViewById(R.id.voiceButton);
        assertEquals(R.drawable.aoc_voice_ai_off, shadowOf(voice.getDrawable()).getCreatedFromResId());
        // Muted by the teacher, the student cannot unmute: the button only explains why.
        LessonTestSupport.tap(voice);
        assertEquals(activity.getString(R.string.aoc_stu_answer_mute_hint), tips.getText().toString());
        assertEquals(R.drawable.aoc_voice_ai_off, shadowOf(voice.getDrawable()).getCreatedFromResId());
        // Back in the room after a look at another app, the teacher's mute still holds: no sound goes out.
        room.pause().resume();
        settle();
        assertTrue("the microphone stays muted", (Boolean) ReflectionHelpers.getField(
                ReflectionHelpers.getStaticField(RtcEngine.class, "instance"), "localAudioMuted"));
    }

    @Test
    public void inClassWhileTheTeacherIsAwayTheScreenPlaysTheRoomsVideosAndTellsTheRoomWhatPlays() throws Exception {
        RoomActivity activity = enterRoom();
        // The room's clock agrees with its lesson, which has started.
        assertTrue(text(activity.getBindingView().classTimeView).startsWith(activity.getString(R.string.finish_class_countdown)));
        ViewGroup screen = activity.getBindingView().screenContainerView;
        VideoView video = null;
        for (int i = 0; i < 100 && (video == null || shadowOf(video).getVideoPath() == null); i++) {
            settle();
            video = find(screen, VideoView.class);
        }
        assertNotNull("the screen tile shows the player", video);
        assertEquals("https://media.example/rooms/room-1/mv/animal-song.mp4", shadowOf(video).getVideoPath());
        JsonObject status = awaitBroadcast(backend.getClassroom().getSignal(), "recordMvPlayStatuts", 0);
        JsonObject payload = status.getAsJsonObject("commandPayload");
        assertEquals("realPlayer", payload.get("type").getAsString());
        assertEquals("https://media.example/rooms/room-1/mv/animal-song.mp4", payload.get("url").getAsString());
        assertEquals("p-student-1", payload.get("pid").getAsString());

        // The song ends: the next class video follows.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        assertEquals("https://media.example/rooms/room-1/mv/animal-story.mp4", shadowOf(video).getVideoPath());
    }

    @Test
    public void theVideosStopWhenTheTeacherComesIn() throws Exception {
        RoomActivity activity = enterRoom();
        ViewGroup screen = activity.getBindingView().screenContainerView;
        for (int i = 0; i < 100 && find(screen, VideoView.class) == null; i++) {
            settle();
        }
        assertNotNull("the videos play while the teacher is away", find(screen, VideoView.class));
        backend.getClassroom().getSignal().hostJoins("room-1");
        for (int i = 0; i < 100 && find(screen, VideoView.class) != null; i++) {
            settle();
        }
        assertEquals(null, find(screen, VideoView.class));
    }

    @Test
    public void theCustomerServiceChatOpensForTheStudentOfTheRoom() throws Exception {
        RoomActivity activity = enterRoom();
        LessonTestSupport.tap(activity.getBindingView().customerServiceButton);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("customerServiceDialog");
        LessonTestSupport.tap(dialog.requireView().findViewById(R.id.customerServiceImage));
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(CustomerServiceActivity.class.getName(), chat.getComponent().getClassName());

        CustomerServiceActivity service = Robolectric.buildActivity(CustomerServiceActivity.class, chat).setup().get();
        WebView web = service.findViewById(R.id.webView);
        String page = shadowOf(web).getLastLoadedUrl();
        assertEquals("file:///android_asset/Alo7Client.html", page);
        // The app ships the page it loads.
        assertTrue(new String(service.getAssets().open("Alo7Client.html").readAllBytes(), "UTF-8").contains("openChat"));

        // Once the page has loaded, the student is named to the chat (as JS string literals), which then opens.
        shadowOf(web).getWebViewClient().onPageFinished(web, page);
        String uuid = activity.getRoom().getUser().getUuid();
        assertEquals("javascript:var qimoClientId = {userId: \"" + uuid + "\", nickName: \"SC-SH-01\\/" + uuid + "\"}",
                shadowOf(web).getLastLoadedUrl());
        boolean opened = false;
        for (int i = 0; i < 100 && !opened; i++) {
            settle();
            opened = "javascript: qimosdk.openChat()".equals(shadowOf(web).getLastLoadedUrl());
        }
        assertTrue("the chat opens", opened);
        LessonTestSupport.tap(service.findViewById(R.id.closeText));
        assertTrue(service.isFinishing());
    }

    @Test
    public void sharedCoursewareShowsTheWhiteboardPageAndScoresTheStudentsSpeech() throws Exception {
        List<Throwable> undelivered = new CopyOnWriteArrayList<>();
        RxJavaPlugins.setErrorHandler(undelivered::add);
        RoomActivity activity = enterRoom();
        AocCoreWebView web = shareCourseware(activity);
        assertNotNull("the screen tile shows the courseware page", web);
        assertEquals(View.VISIBLE, web.getVisibility());
        String page = shadowOf(web).getLastLoadedUrl();
        String base = System.getProperty("alvivel.api.base");
        assertTrue(page, page.startsWith(base + "/") && page.contains("/wrapper-bridge/index.html?platformUuid="));
        // The stand-in serves the wrapper page there; it loads and tells the app it is ready.
        HttpURLConnection wrapper = (HttpURLConnection) new URL(page).openConnection();
        assertTrue(new String(wrapper.getInputStream().readAllBytes(), "UTF-8").contains("wrapperReady"));
        shadowOf(web).getWebViewClient().onPageFinished(web, page);
        pageCalls(web, "[{\"handlerName\":\"wrapperReady\",\"data\":\"\"}]");
        settle();
        // The page opened the whiteboard and has the room's tokens for its own signalling.
        JsonObject init = lastMessageToPage(web);
        assertEquals("initBaseParameters", init.get("handlerName").getAsString());
        JsonObject params = JsonParser.parseString(init.get("data").getAsString()).getAsJsonObject();
        assertEquals("board", params.get("name").getAsString());
        assertEquals(activity.getRoom().getSignalingRoomAccessToken(), params.getAsJsonObject("params").get("syncToken").getAsString());
        // The whiteboard frame opened with the room's drawing parameters.
        assertEquals("token=" + activity.getRoom().getSignalingRoomAccessToken() + "&isHost=false&active=false&url="
                + API.CDraw.getBaseUrl(ApiClient.INSTANCE.getEnv()), frameCall(web, "openUrl", "board").get("params").getAsString());

        // A quiz reads aloud: the page scores the student's voice through the app's speech engine.
        DubbingTestSupport.speak();
        pageCalls(web, "[{\"handlerName\":\"singsoundInit\",\"data\":\"{}\"}]");
        awaitPageMessage(web, "singsoundInitSucceeded");
        pageCalls(web, "[{\"handlerName\":\"singsoundStartEvaluate\",\"data\":\"{\\\"request\\\":{\\\"refText\\\":\\\"apple\\\"}}\"}]");
        Thread.sleep(500);
        pageCalls(web, "[{\"handlerName\":\"singsoundStopEvaluate\",\"data\":\"\"}]");
        JsonObject result = JsonParser.parseString(awaitPageMessage(web, "singsoundEvaluateResult").get("data").getAsString()).getAsJsonObject();
        assertTrue(result.toString(), result.getAsJsonObject("result").get("overall").getAsInt() > 0);
        // No error of the class's requests went undelivered (on a phone, that ends the app).
        assertEquals("[]", undelivered.toString());
    }

    @Test
    public void withoutAnAnswerFromTheWrapperHostTheRoomLoadsItsOwnCopyAndScreenSharingHidesIt() throws Exception {
        RoomActivity activity = enterRoom();
        SignalService signal = backend.getClassroom().getSignal();
        shareCourseware(activity);
        // The page never tells the app it is ready: after the room's wrapper timeout the app's copy loads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        AocCoreWebView web = find(activity.getBindingView().screenContainerView, AocCoreWebView.class);
        String page = shadowOf(web).getLastLoadedUrl();
        assertTrue(page, page.startsWith("file:///android_asset/wrapper-bridge/index.html?platformUuid="));
        assertTrue(new String(activity.getAssets().open("wrapper-bridge/index.html").readAllBytes(), "UTF-8").contains("wrapperReady"));
        assertEquals(View.VISIBLE, web.getVisibility());

        // The teacher shares the screen instead: the page goes out of sight.
        signal.broadcastInRoom("room-1", command("coursewareShareType", "{\"shareType\":1}"));
        for (int i = 0; i < 100 && web.getVisibility() == View.VISIBLE; i++) {
            settle();
        }
        assertEquals(View.GONE, web.getVisibility());
    }

    @Test
    public void aQuizShowsItsFrameAndHoldsTheMicrophoneWhileTheStudentReads() throws Exception {
        RoomActivity activity = enterRoom();
        AocCoreWebView web = shareCourseware(activity);
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        pageCalls(web, "[{\"handlerName\":\"wrapperReady\",\"data\":\"\"}]");
        settle();
        // The quiz frame waits hidden with the room's join parameters until the teacher starts a quiz.
        String join = frameCall(web, "openUrl", "aige").get("params").getAsString();
        assertTrue(join, join.contains("&signalingRoomAccessToken=" + activity.getRoom().getSignalingRoomAccessToken() + "&"));
        pageCalls(web, "[{\"handlerName\":\"reportShow\",\"data\":\"\"}]");
        settle();
        assertTrue(frameCall(web, "showIFrame", "aige").get("show").getAsBoolean());
        assertEquals(View.VISIBLE, web.getVisibility());

        // The quiz has the student read: the microphone is held and its button says why.
        pageCalls(web, "[{\"handlerName\":\"muteMicrophone\",\"data\":\"{\\\"mute\\\":true}\"}]");
        settle();
        ViewGroup self = activity.getBindingView().userContainerView;
        ImageView voice = self.findViewById(R.id.voiceButton);
        LessonTestSupport.tap(voice);
        assertEquals(activity.getString(R.string.aoc_aige_tips_msg), ((TextView) self.findViewById(R.id.tipsView)).getText().toString());

        // The quiz ends: its frame hides and the microphone is the student's again.
        pageCalls(web, "[{\"handlerName\":\"reportHide\",\"data\":\"\"}]");
        settle();
        assertTrue(!frameCall(web, "showIFrame", "aige").get("show").getAsBoolean());
        assertEquals(R.drawable.aoc_voice_ai_on, shadowOf(voice.getDrawable()).getCreatedFromResId());
    }

    /** Keeps every script the app runs in a web view, so that calls before the last one can be seen. */
    @Implements(WebView.class)
    public static class ShadowRecordingWebView extends ShadowWebView {
        final List<String> scripts = new ArrayList<>();

        @Implementation
        @Override
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            scripts.add(script);
            super.evaluateJavascript(script, callback);
        }
    }

    /** The data of the last call of that handler the app made for the named frame. */
    private static JsonObject frameCall(AocCoreWebView web, String handler, String frame) {
        List<String> scripts = ((ShadowRecordingWebView) Shadow.extract(web)).scripts;
        for (int i = scripts.size() - 1; i >= 0; i--) {
            JsonObject message = message(scripts.get(i));
            if (message.has("handlerName") && handler.equals(message.get("handlerName").getAsString())) {
                JsonObject data = JsonParser.parseString(message.get("data").getAsString()).getAsJsonObject();
                if (frame.equals(data.get("name").getAsString())) {
                    return data;
                }
            }
        }
        throw new AssertionError("no " + handler + " for " + frame);
    }

    /** What the page sends the app: the queue it returns, as BridgeWebView asks for it. */
    private static void pageCalls(AocCoreWebView web, String messages) throws Exception {
        web.handleBridgeUrl("yy://return/_fetchQueue/" + URLEncoder.encode(messages, "UTF-8"));
    }

    private static JsonObject lastMessageToPage(AocCoreWebView web) {
        return message(shadowOf(web).getLastEvaluatedJavascript());
    }

    private static JsonObject message(String js) {
        String quoted = js.substring(js.indexOf('(') + 1, js.lastIndexOf(')'));
        return JsonParser.parseString(JsonParser.parseString(quoted).getAsString()).getAsJsonObject();
    }

    /** Runs the main looper a task at a time, so that no message to the page goes by unseen. */
    private static JsonObject awaitPageMessage(AocCoreWebView web, String name) throws InterruptedException {
        for (int i = 0; i < 5000; i++) {
            JsonObject last = lastMessageToPage(web);
            if (name.equals(last.get("handlerName").getAsString())) {
                return last;
            }
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(2);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        throw new AssertionError("the page got no " + name + ", last: " + lastMessageToPage(web));
    }

    /** The last command of that name the room has heard after the first {@code seen} (the backend lives across the tests). */
    private static JsonObject awaitBroadcast(SignalService signal, String name, int seen) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            List<JsonObject> all = signal.getBroadcasts();
            for (int j = all.size() - 1; j >= seen; j--) {
                if (name.equals(all.get(j).get("commandName").getAsString())) {
                    return all.get(j);
                }
            }
            settle();
        }
        throw new AssertionError("the room heard no " + name);
    }

    /** Shown, on screen and above 0 px, as a user sees it. */
    private static void assertOnScreen(View view) {
        assertNotNull(view);
        assertTrue("on screen with a size: " + view, view.isShown() && view.getGlobalVisibleRect(new Rect()) && view.getWidth() > 0 && view.getHeight() > 0);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The teacher shares the courseware for every client to sync; returns the page once the screen tile shows it. */
    private static AocCoreWebView shareCourseware(RoomActivity activity) throws InterruptedException {
        backend.getClassroom().getSignal().broadcastInRoom("room-1", command("coursewareShareType", "{\"shareType\":2}"));
        AocCoreWebView web = null;
        for (int i = 0; i < 100 && web == null; i++) {
            settle();
            web = find(activity.getBindingView().screenContainerView, AocCoreWebView.class);
        }
        return web;
    }

    private static JsonObject command(String name, String payload) {
        JsonObject command = new JsonObject();
        command.addProperty("roomId", "room-1");
        command.addProperty("commandName", name);
        command.add("commandPayload", JsonParser.parseString(payload));
        return command;
    }

    /** Signs in, enters the live lesson from its page, and opens the room that the SDK's join link starts. */
    private RoomActivity enterRoom() throws Exception {
        LessonTestSupport.signIn();
        // The live lesson's page: its enter button, then (first entry in the process) the tip's button that goes on into the class.
        AwjLessonDetailActivity page = Robolectric.buildActivity(AwjLessonDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                AwjLessonDetailActivity.class).putExtra("key_awj_lesson_id", "awj-lesson-1")).setup().get();
        View enter = page.findViewById(com.alvivel.android.student.R.id.enter_class_item);
        for (int i = 0; i < 100 && !enter.hasOnClickListeners(); i++) {
            settle();
        }
        LessonTestSupport.tap(enter);
        Intent join = null;
        for (int i = 0; i < 100 && join == null; i++) {
            settle();
            LessonTestSupport.allowMobileData();
            for (Dialog tip : ShadowDialog.getShownDialogs()) {
                if (tip instanceof AlertDialog && tip.isShowing()) {
                    LessonTestSupport.tap(((AlertDialog) tip).getButton(DialogInterface.BUTTON_POSITIVE));
                }
            }
            join = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (join != null && !join.getComponent().getClassName().endsWith("JoinClassByUriActivity")) {
                join = null;
            }
        }
        assertNotNull("the join link opens", join);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH_CONNECT);
        Activity joining = Robolectric.buildActivity(com.alvivel.aoc.sdk.JoinClassByUriActivity.class, join).setup().get();
        Intent started = null;
        for (int i = 0; i < 100 && started == null; i++) {
            settle();
            ShadowActivity.IntentForResult next;
            while ((next = shadowOf(joining).getNextStartedActivityForResult()) != null) {
                if (next.intent.getComponent() != null
                        && RoomActivity.class.getName().equals(next.intent.getComponent().getClassName())) {
                    started = next.intent;
                }
            }
        }
        assertNotNull("the room opens", started);
        room = Robolectric.buildActivity(RoomActivity.class, started).setup();
        SignalService signal = backend.getClassroom().getSignal();
        for (int i = 0; i < 100 && signal.online("room-1") == 0; i++) {
            settle();
        }
        assertEquals("the room's socket joined the room", 1, signal.online("room-1"));
        return room.get();
    }

    private static String text(View view) {
        StringBuilder all = new StringBuilder();
        collect(view, all);
        return all.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
