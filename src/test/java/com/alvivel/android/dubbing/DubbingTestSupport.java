package com.alvivel.android.dubbing;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.alvivel.android.student.activity.course.LessonTestSupport;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.IOException;
import java.lang.reflect.Field;

import backend.BackendServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the dubbing tests share: the backend on the process's port (the other screens' tests start it here too), sign-in, the device's part, waiting. */
public final class DubbingTestSupport {

    private DubbingTestSupport() {
    }

    /** The backend serves on the process's port, which the app was pointed at before it started (ProcessPerTest). */
    public static BackendServer startBackend() throws IOException {
        BackendServer backend = new BackendServer();
        int port = backend.start(Integer.getInteger("alvivel.test.port", 0));
        System.setProperty("alvivel.test.port", String.valueOf(port));
        System.setProperty("alvivel.api.base", "http://127.0.0.1:" + port);
        return backend;
    }

    /** The backend for each test of a class ({@code @Rule}): started before it, stopped after it; withDevice() adds the device's part. */
    public static final class Backend extends ExternalResource {
        private boolean device;
        private BackendServer server;

        public Backend withDevice() {
            device = true;
            return this;
        }

        public BackendServer server() {
            return server;
        }

        @Override
        protected void before() throws IOException {
            server = startBackend();
            if (device) {
                device();
            }
        }

        @Override
        protected void after() {
            if (device) {
                // The download service's connection is the process's: the next test's app binds its own service.
                FileDownloader.getImpl().unBindService();
            }
            server.stop();
        }
    }

    /**
     * The device's part: Robolectric neither binds services nor decodes media. The download
     * service's own binder is handed to bindService, and every media file reads as 5 seconds long.
     */
    public static void device() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileDownloadService.SeparateProcessService.class);
        // The service and the app share one message flow here; a new service takes it, so the
        // app's side, which took it once at the process's first download, is handed it back.
        MessageSnapshotFlow.MessageReceiver app = flowReceiver();
        FileDownloadService service = Robolectric.buildService(FileDownloadService.SeparateProcessService.class, intent).create().get();
        if (app != null) {
            MessageSnapshotFlow.getImpl().setReceiver(app);
        }
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), FileDownloadService.SeparateProcessService.class), service.onBind(intent));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
    }

    private static MessageSnapshotFlow.MessageReceiver flowReceiver() {
        try {
            Field receiver = MessageSnapshotFlow.class.getDeclaredField("receiver");
            receiver.setAccessible(true);
            return (MessageSnapshotFlow.MessageReceiver) receiver.get(MessageSnapshotFlow.getImpl());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The student speaks all along: the microphone gives a steady 16 kHz 16-bit voice as fast as it is spoken (32 bytes a millisecond). */
    public static void speak() {
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                try {
                    Thread.sleep(sizeInBytes / 32);
                } catch (InterruptedException e) {
                    return 0;
                }
                for (int i = 0; i < sizeInBytes; i++) {
                    audioData[offsetInBytes + i] = (byte) (i % 4 < 2 ? 0x40 : 0xc0);
                }
                return sizeInBytes;
            }
        });
    }

    /** The WeChat app on the device, which the OpenSDK knows by its package and signature, of a version that opens mini programs. */
    public static void installWeChat() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[] {new Signature(WECHAT_SIGNATURE)};
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = weChat.packageName;
        weChat.applicationInfo.metaData = new Bundle();
        weChat.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", 0x28000000);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    private static final String WECHAT_SIGNATURE = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a170d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499";

    /** The screen whose video surfaces settle() makes available, as the device does for a view on screen. */
    static View screen;
    private static final java.util.Set<TextureView> shown = java.util.Collections.newSetFromMap(new java.util.WeakHashMap<>());

    private static void showSurfaces(View view) {
        if (view instanceof TextureView && ((TextureView) view).getSurfaceTextureListener() != null && shown.add((TextureView) view)) {
            ((TextureView) view).getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 1080, 607);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            showSurfaces(((ViewGroup) view).getChildAt(i));
        }
    }

    /** Password login of s1000001 through the app's start and the login screen. */
    static void signIn() throws Exception {
        signInAs("s1000001", "abc12345");
    }

    /** The next screen the activity starts. */
    static Intent next(Activity activity) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            settle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull("the next screen opens", next);
        return next;
    }

    /** Records each sentence once the clip is ready, taps preview when all are recorded and returns what it opens. */
    static Intent recordAndPreview(Activity dubbing, RecyclerView sentences, String... texts) throws InterruptedException {
        screen = dubbing.findViewById(R.id.media_player);
        for (String sentence : texts) {
            for (int i = 0; i < 100 && ((Jzvd) screen).state < Jzvd.STATE_PREPARED; i++) {
                settle();
            }
            passGuide(sentences);
            View row = waitForRow(sentences, sentence);
            if (!row.findViewById(R.id.record_audio).isShown()) {
                // the student picks the sentence; its buttons open below it
                LessonTestSupport.tap(row.findViewById(R.id.foreign_subtitle));
                row = waitForRow(sentences, sentence);
            }
            LessonTestSupport.tap(row.findViewById(R.id.record_audio));
            for (int i = 0; i < 20; i++) {
                settle();
            }
        }
        View button = null;
        for (int i = 0; i < 100 && (button == null || !button.isEnabled()); i++) {
            settle();
            button = previewButton(sentences);
        }
        assertTrue("every sentence is recorded", button.isEnabled());
        LessonTestSupport.tap(button);
        return next(dubbing);
    }

    /** The preview button, which ends the list of sentences: the student scrolls down to it. */
    static View previewButton(RecyclerView sentences) throws InterruptedException {
        passGuide(sentences);
        for (int s = 0; s < 10 && sentences.canScrollVertically(1); s++) {
            drag(sentences, -1);
        }
        return sentences.findViewById(R.id.btn_preview);
    }

    /** Taps the first-use guide away, page by page, as the student does. */
    static void passGuide(View screen) throws InterruptedException {
        ViewGroup content = screen.getRootView().findViewById(android.R.id.content);
        for (int i = 0; i < 5; i++) {
            settle();
            View top = content.getChildAt(content.getChildCount() - 1);
            if (!top.getClass().getName().contains("Guide")) {
                return;
            }
            LessonTestSupport.tap(top);
        }
    }

    /**
     * A finger's pull on the list, down from its top (direction 1) or up from its end (-1): it
     * first drags the list there, then drags once more, each drag a touch through the window.
     */
    public static void pull(View list, int direction) throws InterruptedException {
        for (int i = 0; i < 30 && list.canScrollVertically(-direction); i++) {
            drag(list, direction);
        }
        drag(list, direction);
    }

    private static void drag(View list, int direction) throws InterruptedException {
        Rect shown = new Rect();
        assertTrue("on screen with a size: " + list, list.isShown() && list.getGlobalVisibleRect(shown) && !shown.isEmpty());
        float x = shown.exactCenterX();
        float dy = direction * shown.height() * 0.8f;
        float y = shown.exactCenterY() - dy / 2;
        long now = SystemClock.uptimeMillis();
        View window = list.getRootView();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            window.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 30, MotionEvent.ACTION_MOVE, x, y + dy * step / 10, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 400, MotionEvent.ACTION_UP, x, y + dy, 0));
        settle();
    }

    /** Waits until a view of the id shows the text at its full width (a pager holds one per page) and returns it. */
    static <T extends View> T shown(View window, int id, String text) throws InterruptedException {
        T view = null;
        for (int i = 0; i < 100 && view == null; i++) {
            settle();
            // the phone draws a frame: a pager's scroll moves on as it draws
            window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
            view = find(window, id, text);
        }
        assertNotNull("shown whole", view);
        return view;
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View view, int id, String text) {
        Rect shown = new Rect();
        if (view.getId() == id && view.getGlobalVisibleRect(shown) && shown.width() == view.getWidth() && shows(view, text)) {
            return (T) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), id, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Waits until a row of the list shows the text, scrolls it on screen and returns it. */
    public static View waitForRow(RecyclerView list, String text) throws InterruptedException {
        int from = 0;
        for (int i = 0; i < 200; i++) {
            settle();
            // laid out tall from a row on, the list holds its rows as far as a scroll would bring them in
            ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(from, 0);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            for (int c = 0; c < list.getChildCount(); c++) {
                if (shows(list.getChildAt(c), text)) {
                    int position = list.getChildAdapterPosition(list.getChildAt(c));
                    // the window lays the list out at its own size again, with the row in view
                    list.requestLayout();
                    list.scrollToPosition(position);
                    settle();
                    View row = list.getLayoutManager().findViewByPosition(position);
                    if (row != null) {
                        return row;
                    }
                }
            }
            int last = list.getChildCount() == 0 ? -1 : list.getChildAdapterPosition(list.getChildAt(list.getChildCount() - 1));
            from = last > from && last < list.getAdapter().getItemCount() - 1 ? last : 0;
        }
        throw new AssertionError("no row shows " + text);
    }

    /**
     * The row of another screen's list that shows the text, laid out tall to be found: the screens
     * that open some dubbing screens (the check-in calendar, the study plan's tasks) give their
     * lists no room yet, so those rows are clicked, not tapped.
     */
    static View listed(RecyclerView list, String text) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            settle();
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            for (int c = 0; c < list.getChildCount(); c++) {
                if (shows(list.getChildAt(c), text)) {
                    return list.getChildAt(c);
                }
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    public static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static void settle() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        if (screen != null) {
            showSurfaces(screen.getRootView());
        }
    }

    /** Password login of another seeded student through the app's start and the login screen. */
    static void signInAs(String account, String password) throws Exception {
        LessonTestSupport.signIn(account, password);
    }
}
