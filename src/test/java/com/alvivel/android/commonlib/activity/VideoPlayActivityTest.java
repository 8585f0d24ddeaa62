package com.alvivel.android.commonlib.activity;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.alvivel.android.student.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.alvivel.android.student.activity.course.LessonTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The single-video page of /singdance/video plays a video and saves it to the phone; no address closes it. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivityTest {

    private static final String VIDEO = "https://cdn.alvivel.example/videos/show-1.mp4";

    @Test
    public void aVideoThatMayBeSavedIsQueuedForDownload() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class)
                .putExtra("sourceUrl", VIDEO).putExtra("support_download", true);
        VideoPlayActivity page = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        View save = page.findViewById(R.id.video_save);
        tap(save);
        DownloadManager downloads = (DownloadManager) page.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals(Uri.parse(VIDEO), shadowOf(shadowOf(downloads).getRequest(0)).getUri());
    }

    @Test
    public void aPageWithoutAVideoClosesAtOnce() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class);
        VideoPlayActivity page = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        assertTrue(page.isFinishing());
    }
}
