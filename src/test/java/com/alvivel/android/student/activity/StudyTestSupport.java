package com.alvivel.android.student.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alvivel.android.student.activity.course.LessonTestSupport;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import backend.BackendServer;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Base of the self-study tests: the backend stand-in, signing in, the next screen, shown texts. */
public abstract class StudyTestSupport {

    protected BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = new BackendServer();
        System.setProperty("alvivel.api.base", "http://127.0.0.1:" + AudioAlbumTest.startOnStablePort(backend));
    }

    @After
    public void stopBackend() {
        backend.stop();
        System.clearProperty("alvivel.api.base");
    }

    /** Signs s1000001 in through the app's start and the login screen and opens the home screen it starts. */
    protected static MainActivity home() throws Exception {
        return Robolectric.buildActivity(MainActivity.class, LessonTestSupport.signIn("s1000001", "abc12345")).setup().get();
    }

    /**
     * The home screen's find tab, opened by its bottom tab as a user does (the tab shows in a Chinese locale only:
     * run with {@code @Config(qualifiers = "zh")}).
     */
    protected static View findTab(MainActivity home) throws InterruptedException {
        touch(home.findViewById(com.alvivel.android.student.R.id.bottom_action_message));
        // the pager slides to the tab as time passes
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        View find = fragment(home, com.alvivel.android.student.fragment.find.FindFragment.class).getView();
        dismissGuide(home);
        return find;
    }

    /** Taps away the guide that a first visit lays over the screen, as a user does. */
    public static void dismissGuide(Activity activity) throws InterruptedException {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < 100; i++) {
            LessonTestSupport.settle();
            View top = content.getChildAt(content.getChildCount() - 1);
            if (top.getClass().getName().startsWith("com.alvivel.android.library.guide.")) {
                touch(top);
                return;
            }
        }
    }

    /**
     * Taps away, where they say to, the guides that a first visit lays over the course tab, each in a window of its own
     * over the screen: the tasks', then the timetable's.
     */
    public static void dismissCourseGuides() throws InterruptedException {
        for (String guide : new String[] {"The tasks your teacher gives show here. Tap a task to start it.", "Tap Timetable to see your coming lessons."}) {
            android.app.Dialog mask = null;
            for (int i = 0; i < 100 && (mask == null || !mask.isShowing() || find(mask.getWindow().getDecorView(), guide) == null); i++) {
                LessonTestSupport.settle();
                mask = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            }
            touch(shown(mask.getWindow().getDecorView(), "Tap anywhere to go on"));
            org.junit.Assert.assertFalse("a tap takes the guide away", mask.isShowing());
        }
    }

    /** The next screen the activity starts, waited for. */
    protected static Intent next(Activity activity) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            LessonTestSupport.settle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull("the next screen opens", next);
        return next;
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The first view under root that shows the text, waited for. */
    protected static View waitForText(View root, String text) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            LessonTestSupport.settle();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 4000);
            View found = find(root, text);
            if (found != null) {
                return found;
            }
        }
        throw new AssertionError("nothing shows " + text);
    }

    /** The first view under root that shows the text as the phone lays it out (no larger screen), waited for. */
    protected static View shown(View root, String text) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            LessonTestSupport.settle();
            // frames come as time passes (a list lays out its new rows on the next frame)
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            View found = find(root, text);
            if (found != null) {
                return found;
            }
        }
        throw new AssertionError("nothing laid out shows " + text);
    }

    /** The text of the last toast (the app's toasts carry their own view with the text in toast_text). */
    protected static String toastText() throws InterruptedException {
        LessonTestSupport.settle();
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        TextView text = toast.getView() == null ? null : toast.getView().findViewById(com.alvivel.android.student.R.id.toast_text);
        return text != null ? text.getText().toString() : org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** Taps the nearest view from this one up that takes taps (a row, a card). */
    protected static void tap(View view) {
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Touches the view as a finger does (LessonTestSupport.tap), so the row or card under it takes the tap. */
    protected static void touch(View view) throws InterruptedException {
        // what moves (a page sliding in, a list settling) comes to rest as time passes, before the finger lands
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        LessonTestSupport.tap(view);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The fragment of the type once its view exists. */
    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(fragment) && fragment.getView() != null) {
                    return type.cast(fragment);
                }
            }
            LessonTestSupport.settle();
        }
        throw new AssertionError(type.getSimpleName() + " never shows");
    }
}
