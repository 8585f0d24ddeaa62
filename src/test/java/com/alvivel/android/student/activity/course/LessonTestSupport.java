package com.alvivel.android.student.activity.course;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.alo7jwt.JWTHandler;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.LoginActivity;
import com.alvivel.android.student.view.BaseAlo7EditText;
import com.alvivel.android.student.view.TermsEntryView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** What the course and lesson tests share: the backend stand-in, password sign-in, waiting. */
public final class LessonTestSupport {

    private LessonTestSupport() {
    }

    /** Starts the stand-in and points the app at it; the app keeps that base for the JVM. */
    public static BackendServer startBackend() throws Exception {
        BackendServer backend = new BackendServer();
        System.setProperty("alvivel.api.base", "http://127.0.0.1:" + backend.start(0));
        return backend;
    }

    /** Logs s1000001 in through the login screen. */
    public static void signIn() throws Exception {
        JWTHandler.init(RuntimeEnvironment.getApplication(), false);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((BaseAlo7EditText) login.findViewById(R.id.edit_text_account)).getEditText().setText("s1000001");
        ((TermsEntryView) login.findViewById(R.id.view_entry_terms)).setChecked(true);
        ((BaseAlo7EditText) login.findViewById(R.id.edit_text_password)).getEditText().setText("abc12345");
        login.findViewById(R.id.button).performClick();
        next(login);
    }

    public static Intent next(Activity activity) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            settle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull("the next screen opens", next);
        return next;
    }

    /** Waits until the texts under the view contain the text; returns them. */
    public static List<String> waitForText(View view, String text) throws InterruptedException {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 200 && !texts.contains(text); i++) {
            settle();
            texts.clear();
            collect(view, texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView && (view.isShown() || !view.isAttachedToWindow())) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Lays the list out and taps the first row that shows the text. */
    public static void clickRow(RecyclerView list, String text) throws InterruptedException {
        clickRow(list, text, View.NO_ID);
    }

    /** Lays the list out and taps the view (the row itself for NO_ID) of the first row that shows the text. */
    public static void clickRow(RecyclerView list, String text, int viewId) throws InterruptedException {
        View row = waitForRow(list, text);
        (viewId == View.NO_ID ? row : row.findViewById(viewId)).performClick();
    }

    /** Lays the list out until a row shows the text; returns that row. */
    public static View waitForRow(RecyclerView list, String text) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            settle();
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 4000);
            for (int row = 0; row < list.getChildCount(); row++) {
                List<String> texts = new ArrayList<>();
                collect(list.getChildAt(row), texts);
                if (texts.contains(text)) {
                    return list.getChildAt(row);
                }
            }
        }
        List<String> shown = new ArrayList<>();
        collect(list, shown);
        throw new AssertionError("no row shows " + text + ": " + shown);
    }

    /** The text of the latest toast, plain or built on the app's own view. */
    public static String toastText() throws InterruptedException {
        settle();
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        List<String> texts = new ArrayList<>();
        collect(toast.getView(), texts);
        return String.join("\n", texts);
    }

    public static void settle() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
