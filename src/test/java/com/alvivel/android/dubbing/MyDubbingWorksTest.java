/*
 * Works on the signed-in user's own works list, using the plain Backend rule without withDevice().
 * The draft "Bedtime" must offer a visible publish button, and tapping it must lead to the share
 * screen with a released Work. A context-menu delete must then remove the Bedtime row. A newly
 * built list must still lack it, while the released "Muddy Puddles" keeps its publish button
 * invisible.
 */
package com.alvivel.android.dubbing;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.dubbing.activity.DubbingWorkListActivity;
import com.alvivel.android.dubbing.activity.DubbingWorkShareActivity;
import com.alvivel.android.dubbing.model.Work;
import org.robolectric.fakes.RoboMenuItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.alvivel.android.student.activity.course.LessonTestSupport.tap;
import static com.alvivel.android.dubbing.DubbingTestSupport.settle;
import static com.alvivel.android.dubbing.DubbingTestSupport.shows;
import static com.alvivel.android.dubbing.DubbingTestSupport.signIn;
import static com.alvivel.android.dubbing.DubbingTestSupport.waitForRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** My dubbing works: the list with a draft, publishing it, deleting a work. */
@RunWith(RobolectricTestRunner.class)
public class MyDubbingWorksTest {

    @Rule
    public final DubbingTestSupport.Backend backend = new DubbingTestSupport.Backend();

    @Test
    public void draftIsPublishedAndADeletedWorkIsGoneForGood() throws Exception {
        signIn();
        DubbingWorkListActivity mine = Robolectric.buildActivity(DubbingWorkListActivity.class).setup().get();
        RecyclerView list = mine.findViewById(R.id.video_grid_list);
        // The released row is awaited first so the list has bound before the draft row is looked
        // up.
        waitForRow(list, "Muddy Puddles");
        View draft = waitForRow(list, "Bedtime");
        View publish = draft.findViewById(R.id.publish_video);
        assertEquals("a draft offers publishing", View.VISIBLE, publish.getVisibility());
        tap(publish);
        Intent share = null;
        // The share intent is polled for up to 100 settle rounds, because it may not have started
        // by the time tap returns.
        for (int i = 0; i < 100 && share == null; i++) {
            settle();
            share = shadowOf(mine).getNextStartedActivity();
        }
        assertNotNull("the published work goes to sharing", share);
        assertEquals(DubbingWorkShareActivity.class.getName(), share.getComponent().getClassName());
        Work published = (Work) share.getSerializableExtra("key_work");
        assertEquals("released", published.getStatus());

        // The menu item has id 1 and, as its order, the Bedtime row's adapter position. It is
        // passed straight to onContextItemSelected instead of through a long press.
        RoboMenuItem delete = new RoboMenuItem(1);
        delete.setOrder(list.getChildAdapterPosition(draft));
        mine.onContextItemSelected(delete);
        // Each round waits on the kept row again, giving the list time to drop the deleted one,
        // for up to 100 rounds.
        for (int i = 0; i < 100 && shows(list, "Bedtime"); i++) {
            waitForRow(list, "Muddy Puddles");
        }
        assertFalse("the deleted row leaves the list", shows(list, "Bedtime"));

        // A new list screen shares nothing with the first screen's adapter, so the checks below
        // show what was kept, not what the first list still holds.
        DubbingWorkListActivity again = Robolectric.buildActivity(DubbingWorkListActivity.class).setup().get();
        RecyclerView reloaded = again.findViewById(R.id.video_grid_list);
        View kept = waitForRow(reloaded, "Muddy Puddles");
        // A released work's publish button is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, kept.findViewById(R.id.publish_video).getVisibility());
        assertFalse("the deleted work stays gone", shows(reloaded, "Bedtime"));
    }
}
