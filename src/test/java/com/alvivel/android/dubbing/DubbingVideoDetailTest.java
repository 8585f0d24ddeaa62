/*
 * A Robolectric test that opens source video 101 on its detail page, against the backend and
 * device setup of the Backend rule. It polls until the detail view shows the video's title, then
 * checks that the mobile-data prompt could be passed. Finally it waits for the related-videos list
 * to show another video of the album.
 */
package com.alvivel.android.dubbing;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.dubbing.activity.DubbingVideoDetailActivity;
import com.alvivel.android.student.activity.course.LessonTestSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.alvivel.android.dubbing.DubbingTestSupport.settle;
import static com.alvivel.android.dubbing.DubbingTestSupport.shows;
import static com.alvivel.android.dubbing.DubbingTestSupport.waitForRow;
import static org.junit.Assert.assertTrue;

/** A source video opened from the library shows its details and the other videos of its album. */
@RunWith(RobolectricTestRunner.class)
public class DubbingVideoDetailTest {

    /**
     * A fresh backend per test with the device part, as in the dubbing tests; without it the page
     * would have nothing to load.
     */
    @Rule
    public final DubbingTestSupport.Backend backend = new DubbingTestSupport.Backend().withDevice();

    @Test
    public void videoShowsItsTitleAndRelatedVideos() throws Exception {
        DubbingTestSupport.signIn();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DubbingVideoDetailActivity.class)
                .putExtra("entityId", "101");
        DubbingVideoDetailActivity detail = Robolectric.buildActivity(DubbingVideoDetailActivity.class, open).setup().get();
        View info = detail.findViewById(R.id.video_detail_view);
        // At most 100 settles; the title arrives asynchronously from the backend.
        for (int i = 0; i < 100 && !shows(info, "Muddy Puddles"); i++) {
            settle();
        }
        assertTrue("the video's title shows", shows(info, "Muddy Puddles"));
        // The assertion relies on allowMobileData returning true when the page's mobile-data
        // warning was there to allow.
        assertTrue("on mobile data the page warns before it downloads the clip", LessonTestSupport.allowMobileData());
        RecyclerView related = detail.findViewById(R.id.recommend_content);
        // waitForRow scrolls and lays out the list tall until a row shows the text, failing after
        // 200 tries.
        waitForRow(related, "Breakfast");
    }
}
