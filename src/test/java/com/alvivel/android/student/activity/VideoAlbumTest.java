/*
 * Walks the watching channel from its album list to one album's videos and on to playback. Each
 * test starts its own backend on a port from AudioAlbumTest and points the app at it through the
 * alvivel.api.base property. It clears the property afterwards. Tapping an album must start the
 * item list with its id. Tapping Episode 2 must start the detail page with the video and album
 * ids. Tapping Episode 1 opens the play screen, whose player must reach prepared and then playing
 * once it is handed a surface.
 */
package com.alvivel.android.student.activity;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.TextureView;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.media.AbsMediaPlayer;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.course.LessonTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import backend.BackendServer;
import cn.jzvd.Jzvd;

import static com.alvivel.android.student.activity.AudioAlbumTest.waitForRow;
import static com.alvivel.android.student.activity.course.LessonTestSupport.settle;
import static com.alvivel.android.student.activity.course.LessonTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The watching channel's video albums, one album's videos, and videos opened to play. */
@RunWith(RobolectricTestRunner.class)
public class VideoAlbumTest {

    /**
     * Each test gets a new server, created before and stopped after that test.
     */
    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = new BackendServer();
        System.setProperty("alvivel.api.base", "http://127.0.0.1:" + AudioAlbumTest.startOnStablePort(backend));
    }

    @After
    public void stopBackend() {
        backend.stop();
        // Clearing the property keeps a later test from reaching this test's stopped server.
        System.clearProperty("alvivel.api.base");
    }

    @Test
    public void watchingChannelOpensAnAlbumAndOneOfItsVideos() throws Exception {
        AudioAlbumTest.signIn();
        Intent channel = new Intent(RuntimeEnvironment.getApplication(), VideoAlbumListActivity.class)
                .putExtra("tag", "watching");
        VideoAlbumListActivity albums = Robolectric.buildActivity(VideoAlbumListActivity.class, channel).setup().get();
        RecyclerView albumList = albums.findViewById(R.id.media_album_recycler_view);
        tap(waitForRow(albumList, "Cartoon Time"));
        // The started screen is read at once, so the row tap must start it within the tap.
        Intent next = shadowOf(albums).getNextStartedActivity();
        assertNotNull("an album opens", next);
        assertEquals(VideoItemListActivity.class.getName(), next.getComponent().getClassName());

        VideoItemListActivity album = Robolectric.buildActivity(VideoItemListActivity.class, next).setup().get();
        RecyclerView videos = album.findViewById(R.id.recyclerView);
        AudioAlbumTest.rowsFit(videos, "Views:", "Episode 1", "Episode 2");
        tap(waitForRow(videos, "Episode 2"));
        Intent play = shadowOf(album).getNextStartedActivity();
        assertNotNull("a video opens", play);
        assertEquals(VideoItemDetailActivity.class.getName(), play.getComponent().getClassName());
        // The row passes the video's own id and its album's id, which the detail page needs
        // together.
        assertEquals("vi1-2", play.getStringExtra("entityId"));
        assertEquals("vi1", play.getStringExtra("albumId"));

        // Episode 1 plays at once, its file served by the stand-in.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        tap(waitForRow(videos, "Episode 1"));
        // Episode 1's row starts the play screen rather than the detail page Episode 2's row
        // started, and the intent is used straight from the tap.
        VideoItemPlayActivity episode = Robolectric.buildActivity(VideoItemPlayActivity.class, shadowOf(album).getNextStartedActivity()).setup().get();
        LessonTestSupport.allowMobileData();
        AbsMediaPlayer player = episode.findViewById(R.id.video_play_media);
        // The player's surface is the first child of its surface container. It is a TextureView,
        // whose listener must fire before the player can prepare.
        TextureView surface = (TextureView) ((ViewGroup) player.findViewById(R.id.surface_container)).getChildAt(0);
        // the phone's compositor hands the player its surface
        surface.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 180);
        // Preparing runs asynchronously, so this settles up to 100 rounds until the player reports
        // prepared.
        for (int i = 0; i < 100 && player.state != Jzvd.STATE_PREPARED; i++) {
            settle();
        }
        assertEquals(Jzvd.STATE_PREPARED, player.state);
        for (int i = 0; i < 100 && !player.mediaInterface.isPlaying(); i++) {
            settle();
        }
        assertTrue("the video plays", player.mediaInterface.isPlaying());
    }
}
