package com.alvivel.android.quavanix;

import com.alvivel.android.student.activity.course.LessonTestSupport;
import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.alvivel.android.dubbing.DubbingTestSupport;
import com.alvivel.android.quavanix.activity.QuavaNixEntryActivity;
import com.alvivel.android.quavanix.activity.QuavaNixRankActivity;
import com.alvivel.android.quavanix.activity.QuavaNixRecordingActivity;
import com.alvivel.android.quavanix.activity.QuavaNixVideoListActivity;
import com.alvivel.android.quavanix.activity.QuavaNixWorkListActivity;
import com.alvivel.android.quavanix.activity.QuavaNixWorkPreviewActivity;
import com.alvivel.android.student.activity.MainActivity;
import com.alvivel.android.student.activity.StudyTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import storage.CenterShowStorage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From /quavanix/home the student picks a template, records beside it and publishes the work, which shows in the hot works, the rank and my works. */
@RunWith(RobolectricTestRunner.class)
public class QuavaNixRecordingTest extends StudyTestSupport {

    @Test
    public void aRecordingBesideATemplateIsPublished() throws Exception {
        MainActivity home = home();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        QuavaNixRecordingActivity recording = recordingScreen(home);

        // The template plays once downloaded; then the template to record beside and the camera.
        View video = recording.findViewById(R.id.center_show_video_layout);
        LessonTestSupport.tap(shown(recording, video.findViewById(R.id.btn_goto_record)));
        LessonTestSupport.tap(shown(recording, video.findViewById(R.id.btn_start_record)));
        // The countdown (5 s), then the recording runs as long as the template plays.
        View publish = shown(recording, video.findViewById(R.id.btn_publish));
        // What the camera recorded, and the frames the cover is made of.
        String clip = CenterShowStorage.getRecordingPath("301");
        Files.copy(Paths.get("stubs/backend/data/media/clip.mp4"), Paths.get(clip));
        Bitmap frame = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        ShadowMediaMetadataRetriever.addFrame(clip, 0, frame);
        for (File file : new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "quavanix").listFiles()) {
            ShadowMediaMetadataRetriever.addFrame(file.getPath(), 0, frame);
        }
        LessonTestSupport.tap(publish);

        Intent preview = next(recording);
        assertEquals(QuavaNixWorkPreviewActivity.class.getName(), preview.getComponent().getClassName());
        QuavaNixWorkPreviewActivity work = open(QuavaNixWorkPreviewActivity.class, preview);
        waitForText(work.getWindow().getDecorView(), "Leo");
        // The published work is among the hot works, and third in the rank (no likes yet).
        QuavaNixEntryActivity entry = QuavaNixHotWorksTest.openHome(home);
        waitForText(entry.getWindow().getDecorView(), "Leo");
        LessonTestSupport.tap(entry.findViewById(R.id.iv_ranking));
        QuavaNixRankActivity rank = open(QuavaNixRankActivity.class, next(entry));
        waitForText(rank.findViewById(R.id.recycler_view), "Lily");
        assertEquals("3", ((android.widget.TextView) rank.findViewById(R.id.rank_text)).getText().toString());
        // And in my works, whose first page loads 100 ms after the screen opens.
        LessonTestSupport.tap(entry.findViewById(R.id.tv_all_works));
        QuavaNixWorkListActivity mine = open(QuavaNixWorkListActivity.class, next(entry));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        waitForText(mine.findViewById(R.id.recycler_view), "Happy Dance");
    }

    /** From /quavanix/home to the recording screen of the template "Happy Dance", on a device with a front camera. */
    static QuavaNixRecordingActivity recordingScreen(MainActivity home) throws InterruptedException {
        DubbingTestSupport.device();
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);

        QuavaNixEntryActivity entry = QuavaNixHotWorksTest.openHome(home);
        LessonTestSupport.tap(entry.findViewById(R.id.btn_record_now));
        Intent list = next(entry);
        assertEquals(QuavaNixVideoListActivity.class.getName(), list.getComponent().getClassName());
        QuavaNixVideoListActivity templates = open(QuavaNixVideoListActivity.class, list);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        LessonTestSupport.tap(DubbingTestSupport.waitForRow(templates.findViewById(R.id.rv_center_video_list), "Happy Dance"));
        LessonTestSupport.allowMobileData();
        return open(QuavaNixRecordingActivity.class, next(templates));
    }

    /** The view once it shows, the screen settling meanwhile. */
    static View shown(QuavaNixRecordingActivity screen, View view) throws InterruptedException {
        for (int i = 0; i < 400 && !view.isShown(); i++) {
            settle(screen);
        }
        assertTrue("shows " + view, view.isShown());
        return view;
    }

    /** Lets the screen run; as the device does, a texture view that shows gets its surface once. */
    static void settle(QuavaNixRecordingActivity screen) throws InterruptedException {
        showSurfaces(screen.getWindow().getDecorView());
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static final Set<View> surfaced = new HashSet<>();

    private static void showSurfaces(View view) {
        if (view instanceof TextureView && view.isShown() && ((TextureView) view).getSurfaceTextureListener() != null && surfaced.add(view)) {
            ((TextureView) view).getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 540, 960);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            showSurfaces(((ViewGroup) view).getChildAt(i));
        }
    }
}
