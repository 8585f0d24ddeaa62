package com.alvivel.android.dubbing;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.alo7jwt.JWTHandler;
import com.alvivel.android.dubbing.activity.DubbingWorkListActivity;
import com.alvivel.android.dubbing.activity.DubbingWorkShareActivity;
import com.alvivel.android.dubbing.model.Work;
import com.alvivel.android.student.activity.LoginActivity;
import com.alvivel.android.student.view.TermsEntryView;
import com.alvivel.android.student.view.BaseAlo7EditText;
import org.robolectric.fakes.RoboMenuItem;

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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Job C7: my dubbing works: the list with a draft, publishing it, deleting a work. */
@RunWith(RobolectricTestRunner.class)
public class MyDubbingWorksTest {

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
    public void draftIsPublishedAndADeletedWorkIsGoneForGood() throws Exception {
        signIn();
        DubbingWorkListActivity mine = Robolectric.buildActivity(DubbingWorkListActivity.class).setup().get();
        RecyclerView list = mine.findViewById(R.id.video_grid_list);
        waitForRow(list, "Muddy Puddles");
        View draft = waitForRow(list, "Bedtime");
        View publish = draft.findViewById(R.id.publish_video);
        assertEquals("a draft offers publishing", View.VISIBLE, publish.getVisibility());
        publish.performClick();
        Intent share = null;
        for (int i = 0; i < 100 && share == null; i++) {
            settle();
            share = shadowOf(mine).getNextStartedActivity();
        }
        assertNotNull("the published work goes to sharing", share);
        assertEquals(DubbingWorkShareActivity.class.getName(), share.getComponent().getClassName());
        Work published = (Work) share.getSerializableExtra("key_work");
        assertEquals("released", published.getStatus());

        RoboMenuItem delete = new RoboMenuItem(1);
        delete.setOrder(list.getChildAdapterPosition(draft));
        mine.onContextItemSelected(delete);
        for (int i = 0; i < 100 && shows(list, "Bedtime"); i++) {
            waitForRow(list, "Muddy Puddles");
        }
        assertFalse("the deleted row leaves the list", shows(list, "Bedtime"));

        DubbingWorkListActivity again = Robolectric.buildActivity(DubbingWorkListActivity.class).setup().get();
        RecyclerView reloaded = again.findViewById(R.id.video_grid_list);
        View kept = waitForRow(reloaded, "Muddy Puddles");
        assertEquals(View.INVISIBLE, kept.findViewById(R.id.publish_video).getVisibility());
        assertFalse("the deleted work stays gone", shows(reloaded, "Bedtime"));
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
