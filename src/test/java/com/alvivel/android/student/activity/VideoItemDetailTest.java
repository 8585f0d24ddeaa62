/*
 * Covers the video album's item page opened directly with a video id and its album id after
 * signing in. The first test waits for the introduction to fill its slot under the player. It
 * checks that the page loads the video's own resource, has room to show, and serves text naming
 * the video. The second test starts the video over mobile data, sends the activity through a
 * pause-to-resume cycle while it is still preparing, and expects the player to stay in its normal
 * screen.
 */
package com.alvivel.android.student.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alvivel.android.media.AbsMediaPlayer;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.course.LessonTestSupport;
import com.alvivel.android.student.view.AlbumDefaultIntroduceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.jzvd.Jzvd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The video album's item page: a video opened from its album shows, under the player, the introduction page that names it. */
@RunWith(RobolectricTestRunner.class)
public class VideoItemDetailTest extends StudyTestSupport {

    @Test
    public void anAlbumsVideoOpensWithTheAlbumsIntroduction() throws Exception {
        home();
        Intent play = new Intent(RuntimeEnvironment.getApplication(), VideoItemDetailActivity.class)
                .putExtra("entityId", "vi1-2").putExtra("albumId", "vi1");
        VideoItemDetailActivity item = open(VideoItemDetailActivity.class, play);
        ViewGroup intro = item.findViewById(R.id.item_detail_intro_layout);
        // The introduction is added after the page's data arrives, so this settles until the slot
        // has a child.
        for (int i = 0; i < 100 && intro.getChildCount() == 0; i++) {
            LessonTestSupport.settle();
        }
        assertTrue("the introduction is shown", intro.getChildAt(0) instanceof AlbumDefaultIntroduceView);
        WebView page = intro.getChildAt(0).findViewById(R.id.webview);
        String url = shadowOf(page).getLastLoadedUrl();
        // The introduction is loaded for the video itself, vi1-2, not for its album vi1.
        assertTrue(url, url.endsWith("resourceId=vi1-2"));
        // The height is compared in density-independent pixels: at density 2.0 the slot must be
        // more than 200 pixels tall.
        assertTrue("the introduction has room under the player", intro.getHeight() > 100 * intro.getResources().getDisplayMetrics().density);
        // The test fetches the loaded page itself and checks that its body names Episode 2.
        try (java.io.InputStream in = new java.net.URL(app.network.ApiClientBuilder.resolveBaseUrl(url)).openStream()) {
            assertTrue("the introduction names the video", new String(in.readAllBytes()).contains("Episode 2"));
        }
    }

    @Test
    public void aVideoStillLoadingStaysInThePageWhenTheUserComesBack() throws Exception {
        home();
        Intent play = new Intent(RuntimeEnvironment.getApplication(), VideoItemDetailActivity.class)
                .putExtra("entityId", "vi1-2").putExtra("albumId", "vi1");
        ActivityController<VideoItemDetailActivity> page = Robolectric.buildActivity(VideoItemDetailActivity.class, play).setup();
        AbsMediaPlayer player = page.get().findViewById(R.id.player);
        // The start button is tapped only once the player has its data source, that is, after the
        // video's details have loaded.
        for (int i = 0; i < 100 && player.jzDataSource == null; i++) {
            LessonTestSupport.settle();
        }
        LessonTestSupport.tap(player.startButton);
        // the player asks before it plays over mobile data
        LessonTestSupport.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        // The video must still be preparing when the lifecycle cycle begins, so this checks the
        // case of a page left mid-load.
        assertEquals(Jzvd.STATE_PREPARING, player.state);
        // the user leaves for another app while the video loads, and comes back
        page.pause().stop().restart().start().resume();
        LessonTestSupport.settle();
        // After coming back, the player must still be in its normal in-page screen mode and not
        // switched to another mode.
        assertEquals(Jzvd.SCREEN_NORMAL, player.screen);
    }
}
