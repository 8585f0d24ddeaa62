package com.alvivel.android.asc.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.alvivel.android.asc.R;
import com.alvivel.android.asc.player.ASCLiveMediaPlayer;
import com.alvivel.android.frameworkbase.jsbridge.BridgeWebView;
import com.alvivel.android.student.App;
import com.alvivel.android.student.activity.ASRouterActivity;
import com.alvivel.android.student.activity.StudyTestSupport;
import com.alvivel.android.student.activity.course.LessonTestSupport;
import com.alvivel.android.student.activity.videolesson.AwjLessonDetailActivity;
import com.alvivel.android.student.asc.AscTransferActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.util.DataSource;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A streaming class, live, on demand or replayed, from the app's /asc/join link or a lesson
 * page, and a camera answer that the class page asks for, recorded and uploaded.
 */
@RunWith(RobolectricTestRunner.class)
public class StreamingClassTest extends StudyTestSupport {

    /** What the players were handed to play. */
    private final List<DataSource> played = new CopyOnWriteArrayList<>();

    private ActivityController<StreamingClassActivity> opened;

    @After
    public void leave() {
        // Leaving releases the player and the video surface that the next class takes up.
        if (opened != null) {
            opened.pause().stop().destroy();
        }
    }

    @Before
    public void initialized() {
        // What the app does once the terms are accepted: the classroom SDKs start.
        App.onAppInitialized();
        // The phone's part: there the library's start-up provider sets WorkManager up, Robolectric installs no providers.
        try {
            WorkManager.getInstance(RuntimeEnvironment.getApplication());
        } catch (IllegalStateException notYet) {
            WorkManager.initialize(RuntimeEnvironment.getApplication(), new Configuration.Builder().build());
        }
    }

    /** Signs the student in; the device grants the camera and microphone and plays what it is handed. */
    private void signedIn() throws Exception {
        home();
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(2_700_000, 0);
        });
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    /** Opens alvivel://student/asc/join?QUERY as a signed-in student and returns the class screen. */
    private StreamingClassActivity join(String query) throws Exception {
        signedIn();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("alvivel://student/asc/join?" + query));
        open(ASRouterActivity.class, link);
        // The router hands the link on through the application.
        Intent transfer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the link opens a screen", transfer);
        assertEquals(AscTransferActivity.class.getName(), transfer.getComponent().getClassName());
        AscTransferActivity transferActivity = open(AscTransferActivity.class, transfer);
        Intent classroom = next(transferActivity);
        assertTrue("the link's screen steps aside", transferActivity.isFinishing());
        opened = Robolectric.buildActivity(StreamingClassActivity.class, classroom).setup();
        return opened.get();
    }

    /** The screen's player, once the device has given its video surface. */
    private static ASCLiveMediaPlayer player(StreamingClassActivity screen, int state) throws InterruptedException {
        ASCLiveMediaPlayer player = screen.findViewById(R.id.live_player);
        for (int i = 0; i < 200 && player.getState() != state; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            TextureView surface = find(player, TextureView.class);
            if (surface != null && !surface.isAvailable()) {
                surface.setSurfaceTexture(new SurfaceTexture(0));
                surface.getSurfaceTextureListener().onSurfaceTextureAvailable(surface.getSurfaceTexture(), 1080, 607);
            }
        }
        return player;
    }

    /** The screen's web page, loaded and ready for the app's messages (the web engine's part). */
    private static BridgeWebView page(StreamingClassActivity screen) throws InterruptedException {
        BridgeWebView page = screen.findViewById(R.id.web_view);
        for (int i = 0; i < 200 && shadowOf(page).getLastLoadedUrl() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        page.onPageLoaded();
        return page;
    }

    /** The page's part: it calls the app's handler with the data. */
    private static void call(BridgeWebView page, String handler, String data) throws IOException {
        page.handleBridgeUrl("yy://return/_fetchQueue/" + URLEncoder.encode("[{\"handlerName\":\"" + handler
                + "\",\"callbackId\":\"cb-1\",\"data\":" + JSONObject.quote(data) + "}]", "UTF-8"));
    }

    /** Joins a recorded lesson whose page posts the recording's url; returns where the app has it play. */
    private long recording(String query, String url) throws Exception {
        call(page(join(query)), "postPlayInfo", "{\"sourceId\":\"main\",\"url\":\"" + url + "\"}");
        ASCLiveMediaPlayer player = player(opened.get(), 4);
        assertEquals(DataSource.toDataSource(url), played.get(played.size() - 1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the player reports its position
        return player.getCurrentPosition();
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void liveClassPlaysTheLessonsStreamFullScreen() throws Exception {
        StreamingClassActivity screen = join("entityId=7001");
        ASCLiveMediaPlayer player = player(screen, 4);
        assertEquals("the class plays", 4, player.getState());
        assertEquals(DataSource.toDataSource("https://live.example/live/asc-7001.m3u8"), played.get(played.size() - 1));
        assertEquals("a full-screen lesson has no web layer", View.GONE, screen.findViewById(R.id.web_view).getVisibility());
    }

    @Test
    public void ascLessonPageEntersTheStreamingClass() throws Exception {
        signedIn();
        AwjLessonDetailActivity page = open(AwjLessonDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                AwjLessonDetailActivity.class).putExtra("key_awj_lesson_id", "awj-lesson-3"));
        View enter = page.findViewById(com.alvivel.android.student.R.id.enter_class_item);
        for (int i = 0; i < 100 && !enter.hasOnClickListeners(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Dialog before = ShadowDialog.getLatestDialog();
        tap(enter);
        // First entry: the live-lesson tip; its positive button goes on into the class.
        Dialog tip = before;
        for (int i = 0; i < 200 && (tip == before || !tip.isShowing()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            LessonTestSupport.allowMobileData();
            tip = ShadowDialog.getLatestDialog();
        }
        tap(waitForText(tip.getWindow().getDecorView(), page.getString(com.alvivel.android.student.R.string.video_lesson_enter_tip_leave)));
        Intent classroom = next(page);
        assertEquals(StreamingClassActivity.class.getName(), classroom.getComponent().getClassName());
        opened = Robolectric.buildActivity(StreamingClassActivity.class, classroom).setup();
        assertEquals("the lesson's room plays", 4, player(opened.get(), 4).getState());
        assertEquals(DataSource.toDataSource("https://live.example/live/asc-7001.m3u8"), played.get(played.size() - 1));
    }

    @Test
    public void onDemandLessonPlaysFromWhereTheLessonStands() throws Exception {
        // Lesson 7002 began 90 seconds ago: the app asks the server where it stands and seeks there.
        long position = recording("entityId=7002&entityType=1", "https://media.example/asc/7002/lesson.mp4");
        assertTrue("plays from " + position, position >= 90_000 && position < 600_000);
    }

    @Test
    public void replayPlaysFromTheBeginning() throws Exception {
        assertTrue(recording("entityId=7002&entityType=2", "https://media.example/asc/7002/replay.mp4") < 90_000);
    }

    @Test
    public void lessonNotGivenAsReplayFailsAndExitCloses() throws Exception {
        // Lesson 7003 is a live and plan lesson: the server has no replay of it.
        StreamingClassActivity screen = join("entityId=7003&entityType=2");
        Dialog failed = null;
        for (int i = 0; i < 200 && failed == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            failed = ShadowDialog.getLatestDialog();
        }
        assertNotNull("the failure shows", failed);
        View root = failed.getWindow().getDecorView();
        assertNotNull(waitForText(root, screen.getString(R.string.asc_loading_failed_text)));
        tap(waitForText(root, screen.getString(R.string.asc_btn_exit_classroom_text)));
        assertTrue("leaving closes the class", screen.isFinishing());
    }

    /** The camera's part: the recorder writes what it films into its output file. */
    @Implements(MediaRecorder.class)
    public static class FilmingRecorder extends ShadowMediaRecorder {
        @Implementation
        @Override
        protected void start() {
            super.start();
            try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
                out.write("filmed answer".getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @Test
    @Config(shadows = FilmingRecorder.class)
    public void pageRecordsACameraAnswerAndUploadsIt() throws Exception {
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        StreamingClassActivity screen = join("entityId=7003");
        BridgeWebView page = page(screen);
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("https://asc.example/interactive/7003/index.html?lesson=7003&sessionId="));

        // The page asks for a one-second camera answer, to go to the address it has for it.
        String address = "http://127.0.0.1:" + System.getProperty("alvivel.test.port") + "/asc/answers/7003/answer-1.mp4";
        JSONObject result = answer(screen, page, address);
        assertEquals(0, result.getInt("errorCode"));
        assertEquals(address, result.getString("uploadUrl"));
        assertNull("the preview is gone once the answer is filmed", screen.findViewById(R.id.legacy_preview_container));
        try (InputStream uploaded = new URL(address).openStream()) {
            assertEquals("filmed answer", new String(uploaded.readAllBytes(), StandardCharsets.UTF_8));
        }
        // An answer the server refuses (no such lesson): after its retries the page hears of the failure.
        String refused = address.replace("/7003/", "/9999/");
        result = answer(screen, page, refused);
        assertEquals(-100004, result.getInt("errorCode"));
        assertEquals(refused, result.getString("uploadUrl"));
        // The page opens the camera again and closes it before filming starts: no earlier answer goes up in its place.
        String second = address.replace("answer-1", "answer-2");
        call(page, "openCamera", "{\"recordingTime\":1000,\"uploadUrl\":\"" + second
                + "\",\"verticalGuidePercent\":0.7,\"horizontalGuidePercent\":0.7,\"previewWidth\":0.3,\"previewHeight\":0.3}");
        for (int i = 0; i < 200 && screen.findViewById(R.id.legacy_preview_container) == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        String before = shadowOf(page).getLastEvaluatedJavascript();
        call(page, "closeCamera", "{\"uploadVideo\":\"true\",\"uploadUrl\":\"" + second + "\"}");
        String told = before;
        for (int i = 0; i < 4000 && (told == before || !told.contains("onVideoUploadResult")); i++) {
            Thread.sleep(5);
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
            told = shadowOf(page).getLastEvaluatedJavascript();
        }
        assertEquals(-100002, data(told).getInt("errorCode"));
    }

    /** The page asks for a one-second camera answer to go to the address; returns what the app tells the page of its upload. */
    private static JSONObject answer(StreamingClassActivity screen, BridgeWebView page, String address) throws Exception {
        String before = shadowOf(page).getLastEvaluatedJavascript();
        call(page, "openCamera", "{\"recordingTime\":1000,\"uploadUrl\":\"" + address
                + "\",\"verticalGuidePercent\":0.7,\"horizontalGuidePercent\":0.7,\"previewWidth\":0.3,\"previewHeight\":0.3}");
        String told = before;
        for (int i = 0; i < 400 && (told == before || !String.valueOf(told).contains("onVideoUploadResult")); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            TextureView preview = find(screen.findViewById(R.id.asc_class_root_view), TextureView.class);
            if (preview != null && preview.getId() == R.id.legacy_cam_preview && !preview.isAvailable()) {
                preview.setSurfaceTexture(new SurfaceTexture(0));
                preview.getSurfaceTextureListener().onSurfaceTextureAvailable(preview.getSurfaceTexture(), 1080, 607);
            }
            told = shadowOf(page).getLastEvaluatedJavascript();
        }
        return data(told);
    }

    /** What the app tells the page: WebViewJavascriptBridge._handleMessageFromNative("<message>"); returns its data. */
    private static JSONObject data(String told) throws Exception {
        JSONObject message = new JSONObject(new JSONArray("[" + told.substring(told.indexOf('(') + 1, told.lastIndexOf(')')) + "]").getString(0));
        assertEquals("onVideoUploadResult", message.getString("handlerName"));
        return new JSONObject(message.getString("data"));
    }
}
