/*
 * Drives VideoPlayActivity from intents under Robolectric. With sourceUrl and support_download
 * set, tapping save queues a DownloadManager request for that address. With no sourceUrl, the page
 * finishes during setup. With a URL, playback starts once the texture surface is reported
 * available, stops on pause, and resumes after the page is restarted. Each test builds its own
 * activity. Only the third test installs a ShadowMediaPlayer info provider.
 */
package com.alvivel.android.commonlib.activity;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.alvivel.android.media.AbsMediaPlayer;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.course.LessonTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import static com.alvivel.android.student.activity.course.LessonTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The single-video page of /singdance/video plays a video and saves it to the phone; no address closes it. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivityTest {

    /**
     * The download test checks the queued request's URI against this exact address.
     */
    private static final String VIDEO = "https://cdn.alvivel.example/videos/show-1.mp4";

    @Test
    public void aVideoThatMayBeSavedIsQueuedForDownload() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class)
                .putExtra("sourceUrl", VIDEO).putExtra("support_download", true);
        VideoPlayActivity page = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        View save = page.findViewById(R.id.video_save);
        tap(save);
        DownloadManager downloads = (DownloadManager) page.getSystemService(Context.DOWNLOAD_SERVICE);
        // One tap must queue exactly one request.
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals(Uri.parse(VIDEO), shadowOf(shadowOf(downloads).getRequest(0)).getUri());
    }

    @Test
    public void aPageWithoutAVideoClosesAtOnce() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class);
        VideoPlayActivity page = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        // isFinishing is true here only if the activity called finish while it was being set up.
        assertTrue(page.isFinishing());
    }

    @Test
    public void leavingThePageStopsTheVideo() throws Exception {
        // ShadowMediaPlayer cannot prepare a source without media info. This gives every source a
        // 5000 ms duration and no preparation delay, so playback can start.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class).putExtra("sourceUrl", VIDEO);
        ActivityController<VideoPlayActivity> page = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup();
        LessonTestSupport.allowMobileData();
        AbsMediaPlayer player = page.get().findViewById(R.id.video_play_media);
        // Takes the surface container's first child as the TextureView; the cast fails if the
        // player puts something else there.
        TextureView surface = (TextureView) ((ViewGroup) player.findViewById(R.id.surface_container)).getChildAt(0);
        // Robolectric creates no real surface, so the test fires the listener itself with a
        // 320x180 size; playback waits for this call.
        surface.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 180);
        // Polls at most 100 settle rounds and stops early as soon as the player reports playing.
        for (int i = 0; i < 100 && !player.mediaInterface.isPlaying(); i++) {
            LessonTestSupport.settle();
        }
        assertTrue("the video plays", player.mediaInterface.isPlaying());
        // Only pause is sent, so the check below proves that pausing the page alone stops
        // playback.
        page.pause();
        // A fixed 20 rounds, since there is no state change to poll for; it gives a pending stop
        // time to take effect.
        for (int i = 0; i < 20; i++) {
            LessonTestSupport.settle();
        }
        assertFalse("the video stops when the page is left", player.mediaInterface.isPlaying());
        // Runs the return-from-background lifecycle in order: stop, restart, start, resume.
        page.stop().restart().start().resume();
        for (int i = 0; i < 100 && !player.mediaInterface.isPlaying(); i++) {
            LessonTestSupport.settle();
        }
        assertTrue("the video plays on when the user comes back", player.mediaInterface.isPlaying());
    }
}
