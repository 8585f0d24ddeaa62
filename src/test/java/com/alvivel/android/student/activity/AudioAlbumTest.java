package com.alvivel.android.student.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.student.R;
import com.alvivel.android.student.audio.MusicPlayerFacade;
import com.alvivel.android.student.audio.MusicService;
import com.alvivel.android.student.audio.activity.AudioItemDetailActivity;
import com.alvivel.android.student.audio.fragment.AudioSpeedPickerFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowMediaPlayer;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.alvivel.android.student.activity.course.LessonTestSupport.settle;
import static com.alvivel.android.student.activity.course.LessonTestSupport.tap;

/** An audio channel's albums, one album's tracks, and a track opened for playback. */
@RunWith(RobolectricTestRunner.class)
public class AudioAlbumTest {

    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = new BackendServer();
        System.setProperty("alvivel.api.base", "http://127.0.0.1:" + AudioAlbumTest.startOnStablePort(backend));
        bindMusicService();
    }

    /** The picture-book shelf lists the picture-book albums and opens one. */
    @Test
    public void pictureBookShelfOpensABook() throws Exception {
        signIn();
        Intent shelf = new Intent(RuntimeEnvironment.getApplication(), PictureBookAlbumListActivity.class)
                .putExtra("tag", "picturebook");
        PictureBookAlbumListActivity books = Robolectric.buildActivity(PictureBookAlbumListActivity.class, shelf).setup().get();
        tap(waitForRow(books.findViewById(R.id.recycler_view), "Little Red Hen"));
        Intent next = shadowOf(books).getNextStartedActivity();
        assertNotNull("a book opens", next);
        assertEquals(AudioItemListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("pb1", next.getStringExtra("entityId"));

        // the book's player: next goes on to the next track (after the only one, the first again); stop stops
        AudioItemListActivity book = Robolectric.buildActivity(AudioItemListActivity.class, next).setup().get();
        tap(waitForRow(book.findViewById(R.id.audio_recycler_view), "Little Red Hen"));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        // Robolectric has no PDF renderer: a folder in the PDF's cache place keeps the book's pages unopened
        new java.io.File(book.getCacheDir(), "hen.pdf").mkdirs();
        AudioItemDetailActivity page = Robolectric.buildActivity(AudioItemDetailActivity.class, shadowOf(book).getNextStartedActivity()).setup().get();
        for (int i = 0; i < 100 && page.findViewById(R.id.next) == null; i++) {
            settle();
        }
        tap(page.findViewById(R.id.next));
        for (int i = 0; i < 100 && !MusicPlayerFacade.isPlaying(); i++) {
            settle();
        }
        assertTrue("next plays the next track", MusicPlayerFacade.isPlaying());
        tap(page.findViewById(R.id.stop));
        assertFalse("stop stops", MusicPlayerFacade.isPlaying());
    }

    /**
     * The app keeps its API clients for the whole process, so every test serves the stand-in on
     * the port the first one took (kept in a JVM-wide property).
     */
    static int startOnStablePort(BackendServer backend) throws java.io.IOException {
        int port = backend.start(Integer.getInteger("alvivel.test.port", 0));
        System.setProperty("alvivel.test.port", String.valueOf(port));
        return port;
    }

    /** The running player service, held as the system holds it (its binder holds it weakly only). */
    private static MusicService service;

    /** Robolectric does not bind services itself: hand the player service's own binder to bindService. */
    static void bindMusicService() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MusicService.class);
        service = Robolectric.buildService(MusicService.class, intent).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), MusicService.class), service.onBind(intent));
    }

    @After
    public void stopBackend() {
        backend.stop();
        System.clearProperty("alvivel.api.base");
    }

    @Test
    public void channelListsItsAlbumsAndAnAlbumOpensItsTrackForPlayback() throws Exception {
        signIn();
        Intent channel = new Intent(RuntimeEnvironment.getApplication(), AudioAlbumListActivity.class)
                .putExtra("tag", "songs");
        AudioAlbumListActivity albums = Robolectric.buildActivity(AudioAlbumListActivity.class, channel).setup().get();
        RecyclerView albumList = albums.findViewById(R.id.recycler_view);
        View firstAlbum = waitForRow(albumList, "Morning Songs");
        tap(firstAlbum);
        Intent next = shadowOf(albums).getNextStartedActivity();
        assertNotNull("an album opens", next);
        assertEquals(AudioItemListActivity.class.getName(), next.getComponent().getClassName());

        AudioItemListActivity album = Robolectric.buildActivity(AudioItemListActivity.class, next).setup().get();
        RecyclerView tracks = album.findViewById(R.id.audio_recycler_view);
        rowsFit(tracks, "Plays:", "Hello Song", "Goodbye Song");
        tap(waitForRow(tracks, "Goodbye Song"));
        Intent play = shadowOf(album).getNextStartedActivity();
        assertNotNull("a track opens", play);
        assertEquals(AudioItemDetailActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("au1-2", play.getStringExtra("entityId"));
        assertEquals("au1", play.getStringExtra("albumId"));

        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        AudioItemDetailActivity track = Robolectric.buildActivity(AudioItemDetailActivity.class, play).setup().get();
        View name = null;
        for (int i = 0; i < 100 && name == null; i++) {
            settle();
            name = track.findViewById(R.id.tv_name);
        }
        for (int i = 0; i < 100 && !shows(name, "Goodbye Song"); i++) {
            settle();
        }
        assertTrue("the track's page shows it", shows(name, "Goodbye Song"));
        tap(track.findViewById(R.id.repeat));
        assertTrue("the repeat-mode tip tells the new mode", shows(ShadowToast.getLatestToast().getView(),
                track.getString(R.string.audio_mode_repeat_current)));

        // next plays the album's next track (after the last one, the first) and the page follows it
        tap(track.findViewById(R.id.next));
        for (int i = 0; i < 100 && !shows(name, "Hello Song"); i++) {
            settle();
        }
        assertTrue("the page shows the next track", shows(name, "Hello Song"));
        assertEquals("Hello Song", MusicPlayerFacade.getCurrentTitle());
        assertTrue("the next track plays", MusicPlayerFacade.isPlaying());

        // speed opens the speeds; the one tapped is the one played
        tap(track.findViewById(R.id.speed));
        RecyclerView speeds = (RecyclerView) track.getSupportFragmentManager()
                .findFragmentByTag(AudioSpeedPickerFragment.class.getName()).getView();
        tap(waitForRow(speeds, "1.5x"));
        assertEquals(1.5f, MusicPlayerFacade.getSpeed(), 0f);
        assertTrue(shows(track.findViewById(R.id.speed), "1.5x"));

        // back in the album, the playing track reopens on its player
        track.onBackPressed();
        tap(waitForRow(tracks, "Hello Song"));
        track = Robolectric.buildActivity(AudioItemDetailActivity.class, shadowOf(album).getNextStartedActivity()).setup().get();
        for (int i = 0; i < 100 && !shows(track.findViewById(R.id.tv_name), "Hello Song"); i++) {
            settle();
        }
        assertTrue("the reopened track shows its player", shows(track.findViewById(R.id.tv_name), "Hello Song"));

        tap(track.findViewById(R.id.stop));
        assertFalse("stop stops", MusicPlayerFacade.isPlaying());
    }

    /** Content is for signed-in students: sign in as the seeded student through the app's start and the login screen. */
    static void signIn() throws Exception {
        com.alvivel.android.student.activity.course.LessonTestSupport.signIn();
    }

    /** Waits until a row of the list as laid out shows the text and returns it. */
    static View waitForRow(RecyclerView list, String text) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            settle();
            for (int c = 0; c < list.getChildCount(); c++) {
                if (shows(list.getChildAt(c), text)) {
                    return list.getChildAt(c);
                }
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** As the phone lays the list out, the named rows are wholly on screen together, each count worded by the label. */
    static void rowsFit(RecyclerView list, String label, String... names) throws InterruptedException {
        waitForRow(list, names[names.length - 1]);
        list.requestLayout();
        settle();
        android.graphics.Rect seen = new android.graphics.Rect();
        for (String name : names) {
            boolean whole = false;
            for (int c = 0; c < list.getChildCount(); c++) {
                View row = list.getChildAt(c);
                whole |= shows(row, name) && row.getGlobalVisibleRect(seen) && seen.height() == row.getHeight();
            }
            assertTrue(name + " is wholly on screen", whole);
        }
        for (String name : names) {
            assertTrue(name + "'s count is worded", shows(waitForRow(list, name), label));
        }
    }

    static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
