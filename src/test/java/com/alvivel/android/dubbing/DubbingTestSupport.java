package com.alvivel.android.dubbing;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.alo7jwt.JWTHandler;
import com.alvivel.android.student.activity.LoginActivity;
import com.alvivel.android.student.view.BaseAlo7EditText;
import com.alvivel.android.student.view.TermsEntryView;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.IOException;

import backend.BackendServer;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** What the dubbing tests share: the backend on the process's port, sign-in, the device's part, waiting. */
public final class DubbingTestSupport {

    private DubbingTestSupport() {
    }

    /** The app keeps its API clients for the whole process: the backend serves on the port the first test took. */
    static BackendServer startBackend() throws IOException {
        BackendServer backend = new BackendServer();
        int port = backend.start(Integer.getInteger("alvivel.test.port", 0));
        System.setProperty("alvivel.test.port", String.valueOf(port));
        System.setProperty("alvivel.api.base", "http://127.0.0.1:" + port);
        JWTHandler.init(RuntimeEnvironment.getApplication(), false);
        return backend;
    }

    /**
     * The device's part: Robolectric neither binds services nor decodes media. The download
     * service's own binder is handed to bindService, and every media file reads as 5 seconds long.
     */
    public static void device() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileDownloadService.SeparateProcessService.class);
        FileDownloadService service = Robolectric.buildService(FileDownloadService.SeparateProcessService.class, intent).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), FileDownloadService.SeparateProcessService.class), service.onBind(intent));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
    }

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

    /** Password login of s1000001 through the login screen. */
    static void signIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((BaseAlo7EditText) login.findViewById(com.alvivel.android.student.R.id.edit_text_account)).getEditText().setText("s1000001");
        ((TermsEntryView) login.findViewById(com.alvivel.android.student.R.id.view_entry_terms)).setChecked(true);
        ((BaseAlo7EditText) login.findViewById(com.alvivel.android.student.R.id.edit_text_password)).getEditText().setText("abc12345");
        login.findViewById(com.alvivel.android.student.R.id.button).performClick();
        next(login);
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

    /** Waits until a row of the list shows the text and returns it. */
    static View waitForRow(RecyclerView list, String text) throws InterruptedException {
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

    static boolean shows(View view, String text) {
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
}
