package com.alvivel.android.dubbing;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.alo7jwt.JWTHandler;
import com.alvivel.android.dubbing.activity.DubbingVideoDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import backend.BackendServer;
import network.ApiClients;
import okhttp3.HttpUrl;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job C2: a source video opened from the library shows its details and the other videos of its album. */
@RunWith(RobolectricTestRunner.class)
public class DubbingVideoDetailTest {

    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = new BackendServer();
        int port = backend.start(0);
        System.setProperty("alvivel.api.base", "http://127.0.0.1:" + port);
        // The app builds its API clients once per process: a later test reaches the port of the first.
        HttpUrl built = ApiClients.getAsRetrofit().baseUrl();
        if (built.port() != port && "127.0.0.1".equals(built.host())) {
            backend.stop();
            backend = new BackendServer();
            backend.start(built.port());
            System.setProperty("alvivel.api.base", "http://127.0.0.1:" + built.port());
        }
        JWTHandler.init(RuntimeEnvironment.getApplication(), false);
        DubbingTestSupport.device();
    }

    @After
    public void stopBackend() {
        backend.stop();
        System.clearProperty("alvivel.api.base");
    }

    @Test
    public void videoShowsItsTitleAndRelatedVideos() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DubbingVideoDetailActivity.class)
                .putExtra("entityId", "101");
        DubbingVideoDetailActivity detail = Robolectric.buildActivity(DubbingVideoDetailActivity.class, open).setup().get();
        View info = detail.findViewById(R.id.video_detail_view);
        for (int i = 0; i < 100 && !shows(info, "Muddy Puddles"); i++) {
            settle();
        }
        assertTrue("the video's title shows", shows(info, "Muddy Puddles"));
        RecyclerView related = detail.findViewById(R.id.recommend_content);
        waitForRow(related, "Breakfast");
    }

    /** Waits until a row of the list shows the text and returns it. */
    static View waitForRow(RecyclerView list, String text) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            settle();
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            for (int c = 0; c < list.getChildCount(); c++) {
                if (shows(list.getChildAt(c), text)) {
                    return list.getChildAt(c);
                }
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static void settle() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
}
