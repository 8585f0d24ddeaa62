package com.alvivel.android.student.activity.course;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.GuideActivity;
import com.alvivel.android.student.activity.LoginActivity;
import com.alvivel.android.student.view.BaseAlo7EditText;
import com.alvivel.android.student.view.TermsEntryView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the course and lesson tests share: the backend stand-in, password sign-in, waiting. */
public final class LessonTestSupport {

    private LessonTestSupport() {
    }

    /** Starts the stand-in on the port the app was pointed at before it started (ProcessPerTest). */
    public static BackendServer startBackend() throws Exception {
        return com.alvivel.android.dubbing.DubbingTestSupport.startBackend();
    }

    /** Logs s1000001 in through the app's start and the login screen. */
    public static void signIn() throws Exception {
        signIn("s1000001", "abc12345");
    }

    /** Logs the student in from the app's first start (launcher, consent, guide, login screen); returns the screen it opens. */
    public static Intent signIn(String account, String password) throws Exception {
        return logIn(loginScreen(), account, password);
    }

    /** Fills the login screen's account, terms and password, taps log in and returns the screen it opens. */
    public static Intent logIn(LoginActivity login, String account, String password) throws Exception {
        ((BaseAlo7EditText) login.findViewById(R.id.edit_text_account)).getEditText().setText(account);
        TermsEntryView terms = login.findViewById(R.id.view_entry_terms);
        if (!terms.isAgreed()) {
            tap(terms.getCompoundCheckedButton());
        }
        ((BaseAlo7EditText) login.findViewById(R.id.edit_text_password)).getEditText().setText(password);
        tap(login.findViewById(R.id.button));
        return next(login);
    }

    /** The login screen the guide opens after the app's first start. */
    public static LoginActivity loginScreen() throws Exception {
        return login(consent(launch()));
    }

    /** The login screen the guide's log-in button opens. */
    public static LoginActivity login(GuideActivity guide) throws Exception {
        tap(guide.findViewById(R.id.login_btn));
        return Robolectric.buildActivity(LoginActivity.class, next(guide)).setup().get();
    }

    /** Starts the manifest's launcher activity as the phone's launcher does. */
    public static Activity launch() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(type, launch).setup().get();
        settle();
        return splash;
    }

    /** Accepts the privacy consent the first start shows and returns the guide screen the start moves on to. */
    public static GuideActivity consent(Activity splash) throws Exception {
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_left));
        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            // The splash waits 3 s; the configs load meanwhile on a worker thread.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull("the start moves on", next);
        return Robolectric.buildActivity(GuideActivity.class, next).setup().get();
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

    /** Taps away the guide that a screen lays over itself the first time it shows, where there is one. */
    public static void dismissGuide(Activity activity) throws InterruptedException {
        settle();
        ViewGroup content = activity.findViewById(android.R.id.content);
        View top = content.getChildAt(content.getChildCount() - 1);
        if (top.getClass().getName().contains("GuideController")) {
            tap(top);
        }
    }

    /** Lays the list out and taps the first row that shows the text. */
    public static void clickRow(RecyclerView list, String text) throws InterruptedException {
        clickRow(list, text, View.NO_ID);
    }

    /** Lays the list out, scrolls to the first row that shows the text and taps it (or its view viewId) as a finger does. */
    public static void clickRow(RecyclerView list, String text, int viewId) throws InterruptedException {
        int position = list.getChildAdapterPosition(waitForRow(list, text));
        list.requestLayout();
        list.scrollToPosition(position);
        settle();
        View row = list.getLayoutManager().findViewByPosition(position);
        assertNotNull("the row shows once scrolled to", row);
        tap(viewId == View.NO_ID ? row : row.findViewById(viewId));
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
        texts.removeIf(String::isEmpty);
        return String.join("\n", texts);
    }

    /** On mobile data, the test phone's network, the app first warns that it will use it: the student allows it this time. */
    public static boolean allowMobileData() throws InterruptedException {
        Dialog hint = ShadowDialog.getLatestDialog();
        TextView message = hint == null || !hint.isShowing() ? null : hint.findViewById(R.id.content_text);
        if (message == null || !hint.getContext().getString(R.string.no_wifi_hint).contentEquals(message.getText())) {
            return false;
        }
        tap(hint.findViewById(R.id.btn_right));
        return true;
    }

    /**
     * Taps the view as a finger does (shared/SCREENS.md rule 8): has its window lay it out, scrolls it into view as a
     * user would where it is not wholly in sight, then touches the window at the middle of its visible part, so a view
     * that is hidden, off screen or 0 px fails.
     */
    public static void tap(View view) throws InterruptedException {
        view.requestLayout(); // its window lays it out again, whatever a helper measured by hand
        settle();
        Rect shown = new Rect();
        if (!view.getGlobalVisibleRect(shown) || shown.width() < view.getWidth() || shown.height() < view.getHeight()) {
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            settle();
        }
        assertTrue("on screen with a size: " + view, view.isShown() && view.getGlobalVisibleRect(shown) && !shown.isEmpty());
        long now = SystemClock.uptimeMillis();
        View window = view.getRootView();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, shown.exactCenterX(), shown.exactCenterY(), 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, shown.exactCenterX(), shown.exactCenterY(), 0));
        // a list's item click waits out the row's pressed state after the lift
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getPressedStateDuration()));
        settle();
    }

    /** Swipes up on the scroller as a finger does, a drag at a time, until the target is wholly in the window. */
    public static void swipeTo(View scroller, View target) throws InterruptedException {
        for (int i = 0; i < 10 && !wholly(target); i++) {
            swipe(scroller);
        }
        assertTrue("a swipe brings it whole into the window: " + target, wholly(target));
    }

    /** A finger's drag up the scroller, from near its bottom to near its top, resting before it lifts. */
    public static void swipe(View scroller) throws InterruptedException {
        Rect shown = new Rect();
        assertTrue("on screen with a size: " + scroller, scroller.isShown() && scroller.getGlobalVisibleRect(shown) && !shown.isEmpty());
        float x = shown.exactCenterX();
        float from = shown.top + shown.height() * 0.9f;
        float to = shown.top + shown.height() * 0.1f;
        long now = SystemClock.uptimeMillis();
        View window = scroller.getRootView();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int step = 1; step <= 10; step++) {
            window.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 30, MotionEvent.ACTION_MOVE, x, from + (to - from) * step / 10, 0));
        }
        // the finger rests before it lifts, so the content stops where it was dragged
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 600, MotionEvent.ACTION_MOVE, x, to, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 650, MotionEvent.ACTION_UP, x, to, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // any snap runs out
        settle();
    }

    /** Whether the view shows whole in its window. */
    public static boolean wholly(View view) {
        Rect shown = new Rect();
        return view.isShown() && view.getGlobalVisibleRect(shown) && shown.width() == view.getWidth() && shown.height() == view.getHeight()
                && shown.height() > 0;
    }

    public static void settle() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
