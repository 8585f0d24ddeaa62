package com.alvivel.android.student.audio.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.MainActivity;
import com.alvivel.android.student.activity.StudyTestSupport;
import com.alvivel.android.student.audio.ListenService;
import com.alvivel.android.student.mine.MineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job B12: a textbook unit's QR code scanned from the mine tab opens the unit's audio at its first track; next and previous move through them. */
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
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), ListenService.class), service.onBind(intent));

        ListenActivity player = open(ListenActivity.class, listen);
        View page = player.getWindow().getDecorView();
        assertTrue("the track's texts are on screen", shown(page, "Hello! I'm Mike.").getGlobalVisibleRect(new android.graphics.Rect()));
        shown(page, "Let's talk");

        // Next and previous move through the unit's tracks.
        touch(player.getBinding().nextButton);
        shown(page, "Let's learn");
        touch(player.getBinding().favoriteImage);
        shown(page, "Let's talk");
    }
}
