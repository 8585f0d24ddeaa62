/*
 * Walks the dubbing library under Robolectric against a per-test backend. The center screen loads
 * its column tabs. The Films column pages in one album at a time from the bottom and reloads from
 * the top. An album opens its video list, and a video opens its detail page with its id. The
 * second test taps the center's container to open the older entry screen and waits for its merged
 * feed of columns and albums. Every wait is a bounded settle loop followed by an assertion.
 */
package com.alvivel.android.dubbing;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.dubbing.activity.AlbumVideoListActivity;
import com.alvivel.android.dubbing.activity.DubbingCenterActivity;
import com.alvivel.android.dubbing.activity.DubbingEntryActivity;
import com.alvivel.android.dubbing.activity.DubbingVideoDetailActivity;
import com.google.android.material.tabs.TabLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.alvivel.android.dubbing.DubbingTestSupport.pull;
import static com.alvivel.android.dubbing.DubbingTestSupport.settle;
import static com.alvivel.android.dubbing.DubbingTestSupport.shown;
import static com.alvivel.android.dubbing.DubbingTestSupport.signIn;
import static com.alvivel.android.dubbing.DubbingTestSupport.waitForRow;
import static com.alvivel.android.student.activity.course.LessonTestSupport.tap;
import static com.alvivel.android.student.activity.course.LessonTestSupport.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The dubbing library's columns, a column's albums, an album's videos, a video opened. */
@RunWith(RobolectricTestRunner.class)
public class DubbingLibraryTest {

    /**
     * This rule has no device added, unlike the check-in, share and sign tests.
     */
    @Rule
    public final DubbingTestSupport.Backend backend = new DubbingTestSupport.Backend();

    @Test
    public void columnShowsItsAlbumsAndAnAlbumOpensAVideo() throws Exception {
        signIn();
        DubbingCenterActivity center = Robolectric.buildActivity(DubbingCenterActivity.class).setup().get();
        TabLayout tabs = center.findViewById(R.id.column_title_tab_layout);
        // The tabs fill in only after the columns arrive, so the loop polls until at least one
        // exists.
        for (int i = 0; i < 100 && tabs.getTabCount() == 0; i++) {
            settle();
        }
        // Two columns are seeded, and the second one is Films.
        assertEquals(2, tabs.getTabCount());
        assertEquals("Films", tabs.getTabAt(1).getText().toString());
        waitForText(center.getWindow().getDecorView(), "Family at Home");

        // the Films column has a full page (20 of its 21 albums): a pull from its bottom loads the next page
        tap(tabs.getTabAt(1).view);
        // The helper picks the dubbing_album_list showing "Space Trip", since each column's list
        // has the same id.
        RecyclerView films = shown(center.getWindow().getDecorView(), R.id.dubbing_album_list, "Space Trip");
        // The first page's size (20 albums); the 21st album arrives as the next page, so page + 1
        // is expected.
        int page = films.getAdapter().getItemCount();
        pull(films, -1);
        for (int i = 0; i < 100 && films.getAdapter().getItemCount() == page; i++) {
            settle();
        }
        assertEquals("the next page came", page + 1, films.getAdapter().getItemCount());
        // a pull from the top reloads the column from its first page
        pull(films, 1);
        for (int i = 0; i < 100 && films.getAdapter().getItemCount() != page; i++) {
            settle();
        }
        assertEquals("the first page again", page, films.getAdapter().getItemCount());
        // The pull-to-refresh frame must leave refreshing once the albums arrive.
        assertFalse("the pull ends once the albums came", ((PtrFrameLayout) films.getParent()).isRefreshing());

        tap(tabs.getTabAt(0).view);
        RecyclerView albums = shown(center.getWindow().getDecorView(), R.id.dubbing_album_list, "Family at Home");
        tap(waitForRow(albums, "Family at Home"));
        Intent albumIntent = shadowOf(center).getNextStartedActivity();
        assertNotNull("an album opens", albumIntent);
        assertEquals(AlbumVideoListActivity.class.getName(), albumIntent.getComponent().getClassName());

        AlbumVideoListActivity album = Robolectric.buildActivity(AlbumVideoListActivity.class, albumIntent).setup().get();
        RecyclerView videos = album.findViewById(R.id.recycler_view_album);
        tap(waitForRow(videos, "Bedtime"));
        Intent detail = shadowOf(album).getNextStartedActivity();
        assertNotNull("a video opens", detail);
        assertEquals(DubbingVideoDetailActivity.class.getName(), detail.getComponent().getClassName());
        // "102" is the seeded id of the Bedtime video, passed through the entityId extra.
        assertEquals("102", detail.getStringExtra("entityId"));
    }

    @Test
    public void backToOldVersionOpensTheEntryScreenWithItsColumns() throws Exception {
        signIn();
        DubbingCenterActivity center = Robolectric.buildActivity(DubbingCenterActivity.class).setup().get();
        // Tapping the center's container layout opens the old entry screen.
        tap(center.getContainerLayout());
        Intent old = shadowOf(center).getNextStartedActivity();
        assertEquals(DubbingEntryActivity.class.getName(), old.getComponent().getClassName());

        DubbingEntryActivity entry = Robolectric.buildActivity(DubbingEntryActivity.class, old).setup().get();
        // The list is reached through the activity's view binding.
        RecyclerView list = entry.getBinding().dubbingEntryList;
        waitForRow(list, "Films");
        // the album feed (its special and common albums, merged once both came): the signed-in boy's album
        waitForRow(list, "Boys' Picks");
        // and the common albums, each titled with its icon
        View spaceTrip = waitForRow(list, "Space Trip");
        // Common albums show their voice icon beside the title.
        assertEquals(View.VISIBLE, spaceTrip.findViewById(R.id.voice_icon).getVisibility());
    }
}
