package com.alvivel.android.dubbing;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.alo7jwt.JWTHandler;
import com.alvivel.android.dubbing.activity.AlbumVideoListActivity;
import com.alvivel.android.dubbing.activity.DubbingCenterActivity;
import com.alvivel.android.dubbing.activity.DubbingVideoDetailActivity;
import com.alvivel.android.student.activity.LoginActivity;
import com.alvivel.android.student.view.BaseAlo7EditText;
import com.alvivel.android.student.view.TermsEntryView;
import com.google.android.material.tabs.TabLayout;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Job C1: the dubbing library's columns, a column's albums, an album's videos, a video opened. */
@RunWith(RobolectricTestRunner.class)
public class DubbingLibraryTest {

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
    }

    @After
    public void stopBackend() {
        backend.stop();
        System.clearProperty("alvivel.api.base");
    }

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

    private static void signIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((BaseAlo7EditText) login.findViewById(com.alvivel.android.student.R.id.edit_text_account)).getEditText().setText("s1000001");
        ((TermsEntryView) login.findViewById(com.alvivel.android.student.R.id.view_entry_terms)).setChecked(true);
        ((BaseAlo7EditText) login.findViewById(com.alvivel.android.student.R.id.edit_text_password)).getEditText().setText("abc12345");
        login.findViewById(com.alvivel.android.student.R.id.button).performClick();
        for (int i = 0; i < 100 && shadowOf(login).getNextStartedActivity() == null; i++) {
            settle();
        }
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

    private static boolean shows(View view, String text) {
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
