package com.alvivel.android.aoc.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;

import com.alvivel.android.aoc.R;
import com.alvivel.android.aoc.widget.AocCoreWebView;
import com.alvivel.android.dubbing.DubbingTestSupport;
import com.alvivel.android.student.App;
import com.alvivel.android.student.activity.LoginActivity;
import com.alvivel.android.student.util.CurrentUserUtil;
import com.alvivel.android.student.view.BaseAlo7EditText;
import com.alvivel.android.student.view.TermsEntryView;
import com.alvivel.aoc.sdk.AocSDK;
import com.alvivel.aoc.sdk.JoinClassParams;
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
import org.robolectric.shadows.ShadowActivity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.List;

import backend.BackendServer;
import backend.SignalService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.alvivel.android.student.activity.course.LessonTestSupport.settle;

/**
 * Jobs D2 (attend class: tiles and signalling), D3 (shared courseware and speech scoring), D4
 * (raise a hand, mute, stars), D5 (the MVs before, in and after class) and D7 (the customer
 * service chat) in the room.
 */
@RunWith(RobolectricTestRunner.class)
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
        assertNotNull("the own tile has its hand button", self.findViewById(R.id.handButton));
        assertTrue(text(self).contains(activity.getRoom().getUser().getEnName()));
    }

    @Test
    public void raisedHandReachesTheRoomAndTheTeachersMuteAndStarsReachTheStudent() throws Exception {
        RoomActivity activity = enterRoom();
        SignalService signal = backend.getClassroom().getSignal();
        ViewGroup self = activity.getBindingView().userContainerView;
        self.findViewById(R.id.handButton).performClick();
        JsonObject hand = awaitBroadcast(signal, "raiseHand");
        assertEquals("raiseHand", hand.get("commandName").getAsString());
        assertEquals("1", hand.getAsJsonObject("commandPayload").get("value").getAsString());
        assertEquals("p-student-1", hand.getAsJsonObject("commandPayload").getAsJsonArray("targetIds").get(0).getAsString());
        TextView tips = self.findViewById(R.id.tipsView);
        assertEquals(activity.getString(R.string.aoc_handing_msg), tips.getText().toString());

        // The teacher mutes the student, then gives two stars.
        signal.broadcastInRoom("room-1", command("mute", "{\"targetType\":\"participant\",\"targetIds\":[\"p-student-1\"],\"state\":\"2\"}"));
        signal.broadcastInRoom("room-1", command("star", "{\"targetIds\":[\"p-student-1\"],\"totalAmount\":[2]}"));
        TextView stars = self.findViewById(R.id.starLabel);
        for (int i = 0; i < 100 && !"2".equals(stars.getText().toString()); i++) {
            settle();
        }
        assertEquals("2", stars.getText().toString());
        ImageView voice = self.findViewById(R.id.voiceButton);
        assertEquals(R.drawable.aoc_voice_ai_off, shadowOf(voice.getDrawable()).getCreatedFromResId());
        // Muted by the teacher, the student cannot unmute: the button only explains why.
        voice.performClick();
        assertEquals(activity.getString(R.string.aoc_stu_answer_mute_hint), tips.getText().toString());
        assertEquals(R.drawable.aoc_voice_ai_off, shadowOf(voice.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void beforeClassTheScreenPlaysTheRoomsVideosAndTellsTheRoomWhatPlays() throws Exception {
        RoomActivity activity = enterRoom();
        ViewGroup screen = activity.getBindingView().screenContainerView;
        VideoView video = null;
        for (int i = 0; i < 100 && (video == null || shadowOf(video).getVideoPath() == null); i++) {
            settle();
            video = find(screen, VideoView.class);
        }
        assertNotNull("the screen tile shows the player", video);
        assertEquals("https://media.example/rooms/room-1/mv/warm-up.mp4", shadowOf(video).getVideoPath());

        // The warm-up video ends: the class videos follow, and the room hears what plays.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        assertEquals("https://media.example/rooms/room-1/mv/animal-song.mp4", shadowOf(video).getVideoPath());
        JsonObject status = awaitBroadcast(backend.getClassroom().getSignal(), "recordMvPlayStatuts");
        JsonObject payload = status.getAsJsonObject("commandPayload");
        assertEquals("realPlayer", payload.get("type").getAsString());
        assertEquals("https://media.example/rooms/room-1/mv/animal-song.mp4", payload.get("url").getAsString());
        assertEquals("p-student-1", payload.get("pid").getAsString());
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
        activity.getBindingView().customerServiceButton.performClick();
        settle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("customerServiceDialog");
        dialog.requireView().findViewById(R.id.customerServiceImage).performClick();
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
        service.findViewById(R.id.closeText).performClick();
        assertTrue(service.isFinishing());
    }

    @Test
    public void sharedCoursewareShowsTheWhiteboardPageAndScoresTheStudentsSpeech() throws Exception {
        RoomActivity activity = enterRoom();
        // The teacher shares the courseware for every client to sync.
        backend.getClassroom().getSignal().broadcastInRoom("room-1", command("coursewareShareType", "{\"shareType\":2}"));
        ViewGroup screen = activity.getBindingView().screenContainerView;
        AocCoreWebView web = null;
        for (int i = 0; i < 100 && web == null; i++) {
            settle();
            web = find(screen, AocCoreWebView.class);
        }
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

        // A quiz reads aloud: the page scores the student's voice through the app's speech engine.
        DubbingTestSupport.speak();
        pageCalls(web, "[{\"handlerName\":\"singsoundInit\",\"data\":\"{}\"}]");
        awaitPageMessage(web, "singsoundInitSucceeded");
        pageCalls(web, "[{\"handlerName\":\"singsoundStartEvaluate\",\"data\":\"{\\\"request\\\":{\\\"refText\\\":\\\"apple\\\"}}\"}]");
        Thread.sleep(500);
        pageCalls(web, "[{\"handlerName\":\"singsoundStopEvaluate\",\"data\":\"\"}]");
        JsonObject result = JsonParser.parseString(awaitPageMessage(web, "singsoundEvaluateResult").get("data").getAsString()).getAsJsonObject();
        assertTrue(result.toString(), result.getAsJsonObject("result").get("overall").getAsInt() > 0);
    }

    @Test
    public void withoutAnAnswerFromTheWrapperHostTheRoomLoadsItsOwnCopyAndScreenSharingHidesIt() throws Exception {
        RoomActivity activity = enterRoom();
        SignalService signal = backend.getClassroom().getSignal();
        signal.broadcastInRoom("room-1", command("coursewareShareType", "{\"shareType\":2}"));
        ViewGroup screen = activity.getBindingView().screenContainerView;
        for (int i = 0; i < 100 && find(screen, AocCoreWebView.class) == null; i++) {
            settle();
        }
        // The page never tells the app it is ready: after the room's wrapper timeout the app's copy loads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        AocCoreWebView web = find(screen, AocCoreWebView.class);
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

    /** What the page sends the app: the queue it returns, as BridgeWebView asks for it. */
    private static void pageCalls(AocCoreWebView web, String messages) throws Exception {
        web.handleBridgeUrl("yy://return/_fetchQueue/" + URLEncoder.encode(messages, "UTF-8"));
    }

    private static JsonObject lastMessageToPage(AocCoreWebView web) {
        String js = shadowOf(web).getLastEvaluatedJavascript();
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

    /** The last command of that name the room has heard (the backend lives across the tests). */
    private static JsonObject awaitBroadcast(SignalService signal, String name) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            List<JsonObject> all = signal.getBroadcasts();
            for (int j = all.size() - 1; j >= 0; j--) {
                if (name.equals(all.get(j).get("commandName").getAsString())) {
                    return all.get(j);
                }
            }
            settle();
        }
        throw new AssertionError("the room heard no " + name);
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

    private static JsonObject command(String name, String payload) {
        JsonObject command = new JsonObject();
        command.addProperty("roomId", "room-1");
        command.addProperty("commandName", name);
        command.add("commandPayload", JsonParser.parseString(payload));
        return command;
    }

    /** Signs in, joins the live lesson through the SDK's link and opens the room it starts. */
    private RoomActivity enterRoom() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((BaseAlo7EditText) login.findViewById(com.alvivel.android.student.R.id.edit_text_account)).getEditText().setText("s1000001");
        ((TermsEntryView) login.findViewById(com.alvivel.android.student.R.id.view_entry_terms)).setChecked(true);
        ((BaseAlo7EditText) login.findViewById(com.alvivel.android.student.R.id.edit_text_password)).getEditText().setText("abc12345");
        login.findViewById(com.alvivel.android.student.R.id.button).performClick();
        for (int i = 0; i < 100 && !CurrentUserUtil.isLoggedIn(); i++) {
            settle();
        }
        // What the lesson page's processor hands the SDK.
        AocSDK.getInstance().joinClass(new JoinClassParams.Builder().token(CurrentUserUtil.getAccessToken())
                .userUUID(CurrentUserUtil.getUuid2()).lessonId("aoc-lesson-1").build());
        Intent join = null;
        for (int i = 0; i < 100 && join == null; i++) {
            settle();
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
