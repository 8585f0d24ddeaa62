/*
 * Checks the video album's error path. The test signs in and opens an album id the backend does
 * not know. It then keeps settling and laying out the list until the retry view appears, and fails
 * if it never shows.
 */
package com.alvivel.android.student.activity;

import android.content.Intent;
import android.view.View;

import com.alvivel.android.dubbing.DubbingTestSupport;
import com.alvivel.android.student.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.alvivel.android.student.activity.course.LessonTestSupport.settle;
import static org.junit.Assert.assertNotNull;

/** The video album's error path: an album that fails to load shows the retry view (its layout holds the library's title layout). */
@RunWith(RobolectricTestRunner.class)
public class VideoAlbumRetryTest {

    @Rule
    public final DubbingTestSupport.Backend backend = new DubbingTestSupport.Backend();

    @Test
    public void albumThatFailsToLoadShowsRetry() throws Exception {
        // This signs in through AudioAlbumTest's helper, so the album request goes out as a
        // logged-in student.
        AudioAlbumTest.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoItemListActivity.class)
                .putExtra("entityId", "no-such-album");
        VideoItemListActivity album = Robolectric.buildActivity(VideoItemListActivity.class, intent).setup().get();
        View list = album.findViewById(R.id.recyclerView);
        // RecyclerView creates item views only during layout, so each round measures and lays the
        // list out by hand at 480 by 4000 pixels. This lets a retry view added as a row be built
        // and then found.
        for (int i = 0; i < 200 && album.findViewById(R.id.layout_retry) == null; i++) {
            settle();
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 4000);
        }
        assertNotNull("the retry view shows", album.findViewById(R.id.layout_retry));
    }
}
