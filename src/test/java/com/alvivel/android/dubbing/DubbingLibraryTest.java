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

import static com.alvivel.android.dubbing.DubbingTestSupport.settle;
import static com.alvivel.android.dubbing.DubbingTestSupport.signIn;
import static com.alvivel.android.dubbing.DubbingTestSupport.waitForRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Job C1: the dubbing library's columns, a column's albums, an album's videos, a video opened. */
@RunWith(RobolectricTestRunner.class)
public class DubbingLibraryTest {

    @Rule
    public final DubbingTestSupport.Backend backend = new DubbingTestSupport.Backend();

    @Test
    public void columnShowsItsAlbumsAndAnAlbumOpensAVideo() throws Exception {
        signIn();
        DubbingCenterActivity center = Robolectric.buildActivity(DubbingCenterActivity.class).setup().get();
        TabLayout tabs = center.findViewById(R.id.column_title_tab_layout);
        for (int i = 0; i < 100 && tabs.getTabCount() == 0; i++) {
            settle();
        }
        assertEquals(2, tabs.getTabCount());
        assertEquals("Films", tabs.getTabAt(1).getText().toString());

        RecyclerView albums = center.findViewById(R.id.dubbing_album_list);
        waitForRow(albums, "Family at Home");
        // pulled down, the column's albums load again and the pull ends
        PtrFrameLayout pull = center.findViewById(R.id.ptr_layout);
        pull.autoRefresh();
        for (int i = 0; i < 100 && pull.isRefreshing(); i++) {
            settle();
        }
        assertFalse("the pull ends once the albums came", pull.isRefreshing());
        waitForRow(albums, "Family at Home").performClick();
        Intent albumIntent = shadowOf(center).getNextStartedActivity();
        assertNotNull("an album opens", albumIntent);
        assertEquals(AlbumVideoListActivity.class.getName(), albumIntent.getComponent().getClassName());

        AlbumVideoListActivity album = Robolectric.buildActivity(AlbumVideoListActivity.class, albumIntent).setup().get();
        RecyclerView videos = album.findViewById(R.id.recycler_view_album);
        waitForRow(videos, "Bedtime").performClick();
        Intent detail = shadowOf(album).getNextStartedActivity();
        assertNotNull("a video opens", detail);
        assertEquals(DubbingVideoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("102", detail.getStringExtra("entityId"));
    }

    @Test
    public void backToOldVersionOpensTheEntryScreenWithItsColumns() throws Exception {
        signIn();
        DubbingCenterActivity center = Robolectric.buildActivity(DubbingCenterActivity.class).setup().get();
        center.getContainerLayout().performClick();
        Intent old = shadowOf(center).getNextStartedActivity();
        assertEquals(DubbingEntryActivity.class.getName(), old.getComponent().getClassName());

        DubbingEntryActivity entry = Robolectric.buildActivity(DubbingEntryActivity.class, old).setup().get();
        RecyclerView list = entry.getBinding().dubbingEntryList;
        waitForRow(list, "Films");
        // the album feed (its special and common albums, merged once both came): the signed-in boy's album first
        waitForRow(list, "Boys' Picks");
        // the common albums follow, down at the list's end
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitForRow(list, "Space Trip");
    }
}
