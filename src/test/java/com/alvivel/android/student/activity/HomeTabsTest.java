/*
 * Exercises the home screen's course and find tabs against one backend server started for the
 * whole class; its address reaches the app through the alvivel.api.base system property. Every
 * test signs in afresh and builds MainActivity or a list screen directly. It then polls with
 * settle until asynchronous loads fill a list, show a view or start an activity, mostly giving up
 * after 100 steps. Private helpers find fragments that have views, unwrap adapters, gather or tap
 * shown texts and wait for started intents. The clock test changes the shared store's clock and
 * restores it in finally, because every test reads the same store.
 */
package com.alvivel.android.student.activity;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.dubbing.DubbingTestSupport;
import com.alvivel.android.dubbing.activity.AlbumVideoListActivity;
import com.alvivel.android.dubbing.activity.DubbingCenterActivity;
import com.alvivel.android.dubbing.activity.DubbingWorkDetailActivity;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.course.LessonTestSupport;
import com.alvivel.android.student.activity.homework.HomeworkDetailActivity;
import com.alvivel.android.student.fragment.ASCourseFragment;
import com.alvivel.android.student.fragment.TaskFragment;
import com.alvivel.android.student.fragment.find.FindFragment;
import com.alvivel.android.student.model.StudentTask;
import com.alvivel.android.library.web.activity.UniversalWebViewActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;

import java.time.Clock;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.adapter.TaskAdapter;
import appbase.ServerClock;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;
import backend.BackendServer;

import static com.alvivel.android.student.activity.course.LessonTestSupport.settle;
import static com.alvivel.android.student.activity.course.LessonTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen's course and find tabs and the lists and shelves they open, as student 10001. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "backend.hometabs") // a sandbox of its own (no such package): the app keeps its API clients in statics
public class HomeTabsTest {

    /** One stand-in for the class: the app keeps its API client, and so the base, across tests. */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Starting on port 0 lets the server pick a free port. start returns the port it bound,
        // and that port forms the base URL.
        backend = new BackendServer();
        System.setProperty("alvivel.api.base", "http://127.0.0.1:" + backend.start(0));
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
        // Clearing the property keeps later classes from being pointed at a stopped server.
        System.clearProperty("alvivel.api.base");
    }

    /** The course tab shows the class's unfinished task and "see all" opens the task list. */
    @Test
    public void courseTabShowsTheUnfinishedTaskAndOpensAllTasks() throws Exception {
        MainActivity home = signIn();
        View course = fragment(home, ASCourseFragment.class).getView();
        StudyTestSupport.dismissCourseGuides();
        View taskSection = course.findViewById(R.id.taskSection);
        RecyclerView tasks = taskSection.findViewById(R.id.recycler_view);
        // The adapter fills once the backend answers; the loop ends at the first item or after 100
        // settles.
        for (int i = 0; i < 100 && tasks.getAdapter().getItemCount() == 0; i++) {
            settle();
        }
        assertEquals(View.VISIBLE, taskSection.getVisibility());
        assertEquals("Unit 1 Words", ((TaskAdapter) tasks.getAdapter()).getData().get(0).getBusinessPayload().getName());
        // The count text is that resource formatted with 1, the single unfinished task.
        assertEquals(home.getString(2131887299, 1), ((TextView) taskSection.findViewById(R.id.task_count_text)).getText().toString());

        // the tasks lie below the next lesson's card: the student swipes the tab up to them
        LessonTestSupport.swipeTo(course.findViewById(R.id.refreshLayout), taskSection.findViewById(R.id.right_button));
        // The right button is tapped only after the swipe has brought it onto the screen.
        tap(taskSection.findViewById(R.id.right_button));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(TaskListActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Home opens with no error and takes the server's clock; the course tab's picture-book card opens its mini program in WeChat. */
    @Test
    public void homeTakesTheServersClockAndThePictureBookCardOpensWeChat() throws Exception {
        backend.getStore().clock = Clock.offset(Clock.systemUTC(), Duration.ofMinutes(5)); // the phone's clock is five minutes slow
        try {
            MainActivity home = signIn();
            View course = fragment(home, ASCourseFragment.class).getView();
            StudyTestSupport.dismissCourseGuides();
            View card = course.findViewById(R.id.bottomView);
            // Polls until the picture-book card shows, which needs the course tab's data to have
            // arrived.
            for (int i = 0; i < 100 && !card.isShown(); i++) {
                settle();
            }
            // 300,000 ms is the five-minute offset. The 30,000 ms tolerance covers time passing
            // between the server's answer and this check.
            assertEquals("the app's clock is the server's", System.currentTimeMillis() + 300_000, ServerClock.now().getMillis(), 30_000);
            assertNull("no error shows", LessonTestSupport.toastText());
            // The card's label must be the picture_books string.
            assertEquals(home.getString(R.string.picture_books), ((TextView) card).getText().toString());

            // WeChat takes a mini program's launch as a query of its provider: the app's id, the program's and its page
            DubbingTestSupport.installWeChat();
            List<String> launched = new ArrayList<>();
            // Registering a provider under WeChat's authority catches the launch. Each query
            // records the URI's last path segment and the second and third selection arguments,
            // which the expected line shows as the method name, the program id and its page.
            ShadowContentResolver.registerProviderInternal("com.tencent.mm.sdk.comm.provider", new ContentProvider() {
                public boolean onCreate() { return true; }
                public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
                    launched.add(uri.getLastPathSegment() + " " + args[1] + " " + args[2]);
                    // Returning null is enough here; the test reads only the query's arguments.
                    return null;
                }
                public String getType(Uri uri) { return null; }
                public Uri insert(Uri uri, ContentValues values) { return null; }
                public int delete(Uri uri, String where, String[] args) { return 0; }
                public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
            });
            LessonTestSupport.swipeTo(course.findViewById(R.id.refreshLayout), card);
            tap(card);
            // Exactly one launch is expected, so a second query from the same tap would fail.
            assertEquals(java.util.Collections.singletonList("launchWXMiniprogram gh_3f1c2a9b7d01 pages/books/index?phone=13800000001"), launched);
        } finally {
            // Restored in finally so the shared store gives later tests the real time even when an
            // assertion above fails.
            backend.getStore().clock = Clock.systemUTC();
        }
    }

    /** All tasks lists the unfinished homework; a tap opens that homework. */
    @Test
    public void allTasksListsTheHomeworkAndOpensIt() throws Exception {
        signIn();
        TaskListActivity list = Robolectric.buildActivity(TaskListActivity.class).setup().get();
        // Waits until a TaskFragment with a view is attached. Several are attached, one per status
        // given in its arguments.
        fragment(list, TaskFragment.class);
        TaskFragment unfinished = null;
        // The loop keeps the fragment whose status argument is UNFINISHED. If none matches,
        // unfinished stays null and the view lookup below throws.
        for (Fragment fragment : list.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TaskFragment && "UNFINISHED".equals(fragment.getArguments().getString("status"))) {
                unfinished = (TaskFragment) fragment;
            }
        }
        RecyclerView recycler = unfinished.getView().findViewById(R.id.recycler_view);
        // The recycler's adapter may wrap the TaskAdapter, so adapterOf unwraps it before the data
        // is read.
        TaskAdapter adapter = adapterOf(recycler, TaskAdapter.class);
        for (int i = 0; i < 100 && adapter.getItemCount() == 0; i++) {
            settle();
        }
        List<StudentTask> tasks = adapter.getData();
        // The backend holds a single unfinished homework, whose business id is 8001.
        assertEquals(1, tasks.size());
        assertEquals("8001", tasks.get(0).getBusinessId());
        // a finger's pull from the top of the list starts its reload, as on the dubbing columns that share the base
        final boolean[] reloads = {false};
        ((PtrFrameLayout) recycler.getParent()).addPtrUIHandler(new PtrUIHandler() {
            public void onUIReset(PtrFrameLayout frame) { }
            public void onUIRefreshPrepare(PtrFrameLayout frame) { }
            public void onUIRefreshBegin(PtrFrameLayout frame) { reloads[0] = true; }
            public void onUIRefreshComplete(PtrFrameLayout frame, boolean isLoadMore) { }
            public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator) { }
        });
        // A pull of one step must carry the frame far enough to begin a refresh, which sets
        // reloads[0].
        DubbingTestSupport.pull(recycler, 1);
        assertTrue("the pull reloads the tasks", reloads[0]);

        tap(LessonTestSupport.waitForRow(recycler, "Unit 1 Words"));
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(HomeworkDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("8001", next.getStringExtra("entityId"));
    }

    /** The unfinished-task list shows the homework due and a tap opens it. */
    @Test
    public void unfinishedTasksListTheHomeworkAndOpenIt() throws Exception {
        signIn();
        PendingTaskListActivity pending = Robolectric.buildActivity(PendingTaskListActivity.class).setup().get();
        // taskAdapter is read straight from the activity's field; the loop waits for the first row
        // or 100 settles.
        for (int i = 0; i < 100 && pending.taskAdapter.getItemCount() == 0; i++) {
            settle();
        }
        assertEquals(1, pending.taskAdapter.getItemCount());
        // Rows on this screen are Lesson objects, so the name comes from getDisplayName.
        assertEquals("Unit 1 Words", ((com.alvivel.android.student.model.Lesson) pending.taskAdapter.getData().get(0)).getDisplayName());

        tap(LessonTestSupport.waitForRow(pending.findViewById(R.id.task_list_recycler_view), "Unit 1 Words"));
        Intent next = shadowOf(pending).getNextStartedActivity();
        assertEquals(HomeworkDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("8001", next.getStringExtra("entityId"));
    }

    /** The course tab's reports, at its end, open the reports list, which shows the student's report; a tap opens its page. */
    @Test
    public void reportsListShowsTheReportAndOpensItsPage() throws Exception {
        MainActivity home = signIn();
        View course = fragment(home, ASCourseFragment.class).getView();
        StudyTestSupport.dismissCourseGuides();
        View section = course.findViewById(R.id.reportSection);
        View more = section.findViewById(R.id.header_view);
        RecyclerView shown = section.findViewById(R.id.recycler_view);
        // Polls until the report section's rows have loaded.
        for (int i = 0; i < 100 && shown.getAdapter().getItemCount() == 0; i++) {
            settle();
        }
        assertEquals(home.getString(R.string.me_report), ((TextView) more).getText().toString());
        LessonTestSupport.swipeTo(course.findViewById(R.id.refreshLayout), more);
        tap(more);
        Intent all = shadowOf(home).getNextStartedActivity();
        assertEquals(ReportListActivity.class.getName(), all.getComponent().getClassName());
        // The reports screen is built from the intent the tap started, so it gets the same extras.
        ReportListActivity reports = Robolectric.buildActivity(ReportListActivity.class, all).setup().get();
        RecyclerView recycler = reports.findViewById(R.id.recycler_list);
        for (int i = 0; i < 100 && recycler.getAdapter().getItemCount() == 0; i++) {
            settle();
        }
        tap(LessonTestSupport.waitForRow(recycler, "Unit 1 Words"));
        Intent next = shadowOf(reports).getNextStartedActivity();
        assertNotNull("the report opens", next);
        assertEquals(UniversalWebViewActivity.class.getName(), next.getComponent().getClassName());
        // Only the URL's ending is asserted: the report's page is named by its id, 6001.
        assertTrue(next.getStringExtra("sourceUrl").endsWith("/reports/6001.html"));
    }

    /** The find tab shows the configured channels. */
    @Test
    @Config(qualifiers = "zh") // the find tab shows in a Chinese locale only
    public void findTabShowsTheChannels() throws Exception {
        MainActivity home = signIn();
        tap(home.findViewById(R.id.bottom_action_message));
        // One second of main-looper time lets the pager finish sliding to the tab before the
        // fragment is looked up.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the pager slides to the tab
        View find = fragment(home, FindFragment.class).getView();
        StudyTestSupport.dismissGuide(home);
        List<String> texts = new ArrayList<>();
        // The texts are cleared and gathered afresh every round until Picture books appears or 100
        // rounds pass.
        for (int i = 0; i < 100 && !texts.contains("Picture books"); i++) {
            settle();
            texts.clear();
            collectTexts(find, texts);
        }
        // The gathered texts go into the failure message, so a failure shows what was on screen
        // instead.
        assertTrue(texts.toString(), texts.contains("Dubbing"));
        assertTrue(texts.toString(), texts.contains("Picture books"));

        // Each channel opens its shelf.
        tapText(find, "Picture books");
        // started polls for the intent the tap started and fails with a message if none comes.
        Intent shelf = started(home);
        assertEquals(PictureBookAlbumListActivity.class.getName(), shelf.getComponent().getClassName());
        // The picture-book shelf is told its kind through the tag extra.
        assertEquals("picturebook", shelf.getStringExtra("tag"));
        tapText(find, "Dubbing");
        assertEquals(DubbingCenterActivity.class.getName(), started(home).getComponent().getClassName());

        // The banner shows the advert, which a tap opens, and the recommended works follow the cards
        View banner = find.findViewById(R.id.iv_banner);
        // The banner is looked up again every round, because it may not exist or show until the
        // advert loads.
        for (int i = 0; i < 100 && (banner == null || !banner.isShown()); i++) {
            settle();
            banner = find.findViewById(R.id.iv_banner);
        }
        assertNotNull("the banner shows the advert", banner);
        tap(banner);
        Intent album = started(home);
        assertEquals(AlbumVideoListActivity.class.getName(), album.getComponent().getClassName());
        assertEquals("a2", album.getStringExtra("entityId"));
        RecyclerView works = find.findViewById(R.id.recycler);
        // Only laid-out rows are checked, so up to 10 swipes scroll the works list until the
        // author's row is among its children.
        for (int i = 0; i < 10 && !DubbingTestSupport.shows(works, "Tom"); i++) {
            LessonTestSupport.swipe(works);
        }
        assertTrue("a swipe brings the recommended works in", DubbingTestSupport.shows(works, "Tom"));
        // a tap on Tom's work opens the work's page
        View tom = null;
        // The loop keeps the last child that shows the author. If none matches, tom stays null and
        // the cover lookup throws.
        for (int c = 0; c < works.getChildCount(); c++) {
            if (DubbingTestSupport.shows(works.getChildAt(c), "Tom")) {
                tom = works.getChildAt(c);
            }
        }
        ImageView cover = tom.findViewById(R.id.iv_icon);
        // The cover drawable arrives asynchronously and is polled for up to 100 settles before the
        // tap.
        for (int i = 0; i < 100 && cover.getDrawable() == null; i++) {
            settle();
        }
        assertNotNull("his work's cover shows", cover.getDrawable());
        tap(cover);
        Intent work = started(home);
        assertEquals("a tap on a work opens its page", DubbingWorkDetailActivity.class.getName(), work.getComponent().getClassName());
        DubbingTestSupport.device(); // Robolectric binds no download service
        // The work page is built from the tapped cover's intent, after the device setup above.
        DubbingWorkDetailActivity page = Robolectric.buildActivity(DubbingWorkDetailActivity.class, work).setup().get();
        List<String> seen = LessonTestSupport.waitForText(page.getWindow().getDecorView(), "Tom");
        assertTrue("the work's page shows its author: " + seen, seen.contains("Tom"));
        // his voice track is fetched: the player offers Play, not Retry, and its bar the title and More
        View play = page.findViewById(R.id.start);
        View top = page.findViewById(R.id.layout_top);
        // Stops once either Play or Retry shows. Mobile data is allowed every round so that the
        // track fetch can go ahead.
        for (int i = 0; i < 100 && !play.isShown() && !page.findViewById(R.id.retry_layout).isShown(); i++) {
            settle();
            LessonTestSupport.allowMobileData();
        }
        assertTrue("the player offers Play once the track is fetched", play.isShown());
        // The top bar shows the work's title, and More is its right icon.
        assertEquals("Rainy Day", ((TextView) top.findViewById(R.id.title)).getText().toString());
        assertTrue(top.isShown() && top.findViewById(R.id.top_right_icon).isShown());
    }

    /**
     * Polls up to 100 settles for the next activity that home starts, and fails with an assertion
     * rather than return null.
     */
    private static Intent started(MainActivity home) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            settle();
            next = shadowOf(home).getNextStartedActivity();
        }
        assertNotNull("a shelf opens", next);
        return next;
    }

    /** Taps the view showing the text as a finger does. */
    private static void tapText(View view, String text) throws InterruptedException {
        // Recurses depth first and taps every TextView whose text equals the target, not only the
        // first one, because there is no early exit across siblings.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            tap(view);
            return;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            tapText(((ViewGroup) view).getChildAt(i), text);
        }
    }

    private MainActivity signIn() throws Exception {
        // Every call signs in with the same student's credentials and builds a fresh MainActivity
        // from the returned intent.
        return Robolectric.buildActivity(MainActivity.class, LessonTestSupport.signIn("s1000001", "abc12345")).setup().get();
    }

    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) throws Exception {
        // Returns the first fragment of the type whose view already exists, settling between up to
        // 100 scans. A fragment attached without a view is skipped, so callers can use getView at
        // once.
        for (int i = 0; i < 100; i++) {
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(fragment) && fragment.getView() != null) {
                    return type.cast(fragment);
                }
            }
            settle();
        }
        throw new AssertionError(type.getSimpleName() + " never shows");
    }

    private static <T> T adapterOf(RecyclerView recycler, Class<T> type) throws Exception {
        RecyclerView.Adapter<?> adapter = recycler.getAdapter();
        // The adapter is returned as it is when it already has the type. Otherwise
        // getWrappedAdapter is called through reflection, which throws NoSuchMethodException when
        // the adapter has no such method; the cast throws ClassCastException when the inner
        // adapter is of another type.
        if (type.isInstance(adapter)) {
            return type.cast(adapter);
        }
        java.lang.reflect.Method wrapped = adapter.getClass().getMethod("getWrappedAdapter");
        return type.cast(wrapped.invoke(adapter));
    }

    private static void collectTexts(View view, List<String> texts) {
        // Walks depth first, each parent before its children, so the texts come in layout order. A
        // view that is both a TextView and a ViewGroup adds its own text and then its children's.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
