package com.alvivel.android.student.audio.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alvivel.android.dubbing.DubbingTestSupport;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.AudioAlbumListActivity;
import com.alvivel.android.student.activity.MainActivity;
import com.alvivel.android.student.activity.StudyTestSupport;
import com.alvivel.android.student.activity.course.LessonTestSupport;
import com.alvivel.android.student.audio.ListenService;
import com.alvivel.android.student.audio.fragment.AudioListFragment;
import com.alvivel.android.student.mine.MineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A textbook unit's QR code scanned from the mine tab opens the unit's audio and plays its first track; next, previous and the track list move through them, and the album opens. */
@RunWith(RobolectricTestRunner.class)
public class ListenTest extends StudyTestSupport {

    @Test
    public void scannedUnitCodeOpensItsAudioTracks() throws Exception {
        MainActivity home = home();
        touch(home.findViewById(R.id.bottom_action_me));
        View mine = fragment(home, MineFragment.class).getView();
        touch(mine.findViewById(2131297835));
        ShadowActivity.IntentForResult scan = shadowOf(home).getNextStartedActivityForResult();

        // The scanner's part (the camera): the book's code names a unit's listening audio.
        Intent code = new Intent().putExtra("entity_type", "unit.listeningAudio").putExtra("entity_id", "3011");
        shadowOf(home).receiveResult(scan.intent, Activity.RESULT_OK, code);
        Intent listen = next(home);
        assertEquals(ListenActivity.class.getName(), listen.getComponent().getClassName());

        // Robolectric does not bind services itself: hand the player service's own binder to bindService.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ListenService.class);
        ListenService service = Robolectric.buildService(ListenService.class, intent).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(RuntimeEnvironment.getApplication(), ListenService.class), service.onBind(intent));
        // and the download service's to the downloader's; each track reads as 10 minutes long
        DubbingTestSupport.device();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));

        ListenActivity player = open(ListenActivity.class, listen);
        View page = player.getWindow().getDecorView();
        assertTrue("the track's texts are on screen", shown(page, "Hello! I'm Mike.").getGlobalVisibleRect(new android.graphics.Rect()));
        shown(page, "Let's talk");
        // the first track plays: its time moves
        moves(player.getBinding().lyricsTitleText);

        // Next and previous move through the unit's tracks; next plays the second track from its start.
        touch(player.getBinding().nextButton);
        shown(page, "Let's learn");
        moves(player.getBinding().lyricsTitleText);
        touch(player.getBinding().favoriteImage);
        shown(page, "Let's talk");
        // the album button opens the track's album, the track list plays the track tapped in it, back closes the player
        touch(shown(page, "Album"));
        assertEquals(AudioAlbumListActivity.class.getName(), next(player).getComponent().getClassName());
        touch(shown(page, "Tracks"));
        touch(shown(fragment(player, AudioListFragment.class).requireView(), "Let's learn"));
        shown(page, "Let's learn");
        touch(shown(page, "Back"));
        assertTrue(player.isFinishing());
    }

    /** The played time, on screen, moves on from 00:00 (blank while the track downloads) as the track plays. */
    private static void moves(TextView time) throws InterruptedException {
        for (int i = 0; i < 100 && (time.length() == 0 || "00:00".contentEquals(time.getText())); i++) {
            LessonTestSupport.settle();
            LessonTestSupport.allowMobileData();
        }
        assertTrue("the time moves, on screen", !"00:00".contentEquals(time.getText()) && time.getGlobalVisibleRect(new android.graphics.Rect()));
    }
}
