/*
 * Covers the class ranking and the badge screens, each against the backend rule's server. meTab
 * signs in, switches to the Me tab and scrolls the page back to its top so taps reach the cards.
 * The ranking tests either tap the rank card or resolve the "/mine/ranklist" route through
 * ARouter's LogisticsCenter and build StudyRankListActivity from that intent. Their rows are then
 * read as one pipe-joined string returned by waitForRow. The badge tests open the honors grid and
 * an earned badge's page, or sign in as a student whose home screen starts the claim screen. One
 * test edits the backend's stored study minutes by reflection before signing in.
 */
package com.alvivel.android.student.mine;

import android.content.Intent;
import android.view.View;
import android.view.ViewParent;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alvivel.android.dubbing.DubbingTestSupport;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.course.LessonTestSupport;
import com.alvivel.android.student.activity.MainActivity;
import com.alvivel.android.student.helper.BadgeHelper;
import com.alvivel.android.student.mine.activity.BadgeListActivity;
import com.alvivel.android.student.mine.activity.ClaimBadgeActivity;
import com.alvivel.android.student.mine.activity.StudyRankListActivity;
import com.alvivel.android.student.model.BadgeType;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

import backend.Store;

import static com.alvivel.android.student.activity.course.LessonTestSupport.settle;
import static com.alvivel.android.student.mine.ClazzListActivityTest.waitForRow;
import static com.alvivel.android.student.mine.MineFragmentTest.next;
import static com.alvivel.android.student.mine.MineFragmentTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.alvivel.android.student.activity.course.LessonTestSupport.tap;

/** The study rank of the student's class, the badges and claiming one, and the gold rank. */
@RunWith(RobolectricTestRunner.class)
public class StudyRankListActivityTest {

    @Rule
    public final DubbingTestSupport.Backend backend = new DubbingTestSupport.Backend();

    /**
     * Shared by the tests that tap cards on the Me tab. Card taps only work after this reset.
     */
    private static MainActivity meTab() throws Exception {
        MainActivity home = signIn();
        tap(home.findViewById(R.id.bottom_action_me));
        settle();
        // the page is read from its top, as a finger flings it back there: scrolled, its cards pass under the title bar's icons
        for (ViewParent page = home.findViewById(R.id.tv_rank).getParent(); page instanceof View; page = page.getParent()) {
            if (page instanceof NestedScrollView) {
                ((NestedScrollView) page).scrollTo(0, 0);
            }
        }
        settle();
        return home;
    }

    @Test
    public void theRankCardOpensTheClassRankingWithTheStudentsStudyHours() throws Exception {
        MainActivity home = meTab();
        tap(home.findViewById(R.id.tv_rank));
        Intent open = next(home);
        assertEquals(StudyRankListActivity.class.getName(), open.getComponent().getClassName());
        StudyRankListActivity rank = Robolectric.buildActivity(StudyRankListActivity.class, open).setup().get();
        RecyclerView list = rank.getBinding().listView;
        // The signed-in student's own row heads the list; 李明 studied 730 minutes, 张伟 none ("-" for no rank).
        String rows = waitForRow(list, "张伟");
        // The text must start with the signed-in student's own row, then list the class. 730
        // minutes show as 12 h (730/60 is about 12.17), and the classmate shows "-" for no rank
        // and 0 h.
        assertTrue(rows, rows.startsWith("李明|Correct rate|") && rows.contains("|李明|12 h|-|张伟|0 h|"));
    }

    /** 750 minutes are 12.5 hours: the row shows the whole hours studied, 12, not 13. */
    @Test
    public void theStudyHoursShownAreTheHoursStudied() throws Exception {
        // studyReports is private in Store, so reflection opens it. The first report is set to 750
        // minutes before sign-in, so the ranking built afterwards reads the new total.
        Field totals = Store.class.getDeclaredField("studyReports");
        totals.setAccessible(true);
        ((List<JsonObject>) totals.get(backend.server().getStore())).get(0).addProperty("learning_minutes", 750);
        MainActivity home = signIn();
        // The route is only resolved, not started. completion fills in the destination class and
        // extras, which the Intent then carries.
        Postcard route = ARouter.getInstance().build("/mine/ranklist");
        LogisticsCenter.completion(route);
        Intent open = new Intent(home, route.getDestination()).putExtras(route.getExtras());
        StudyRankListActivity rank = Robolectric.buildActivity(StudyRankListActivity.class, open).setup().get();
        String rows = waitForRow(rank.getBinding().listView, "张伟");
        assertTrue(rows, rows.contains("|李明|12 h|"));
    }

    /** The gold rank: the route's "tab" 1 opens the class ranking on its gold tab, most gold first. */
    @Test
    public void theRankRouteWithTheGoldTabRanksTheClassByGold() throws Exception {
        MainActivity home = signIn();
        // The route's screen as ARouter resolves it (ARouter's own start needs android.support's ActivityCompat).
        Postcard route = ARouter.getInstance().build("/mine/ranklist").withString("tab", "1");
        LogisticsCenter.completion(route);
        Intent open = new Intent(home, route.getDestination()).putExtras(route.getExtras());
        StudyRankListActivity rank = Robolectric.buildActivity(StudyRankListActivity.class, open).setup().get();
        String rows = waitForRow(rank.getBinding().listView, "张伟");
        // Checks the gold values and their order: the student's 120 must appear before the
        // classmate's 35.
        assertTrue(rows, rows.contains("|李明|120|") && rows.indexOf("|李明|120|") < rows.indexOf("|张伟|35|"));
    }

    /** Opened on the gold tab, the ranking turns to study time when that tab is tapped. */
    @Test
    public void aRankingOpenedOnTheGoldTabTurnsToStudyTimeWhenThatTabIsTapped() throws Exception {
        MainActivity home = signIn();
        Postcard route = ARouter.getInstance().build("/mine/ranklist").withString("tab", "1");
        LogisticsCenter.completion(route);
        Intent open = new Intent(home, route.getDestination()).putExtras(route.getExtras());
        StudyRankListActivity rank = Robolectric.buildActivity(StudyRankListActivity.class, open).setup().get();
        RecyclerView list = rank.getBinding().listView;
        // Waits for the gold rows first, so the tab tap comes after the gold tab has loaded.
        waitForRow(list, "|张伟|35|");
        // Tab 0 is study time. The rows are then polled until the classmate's 0 h shows, meaning
        // the list was rebuilt.
        tap(rank.getBinding().tabLayout.getTabAt(0).view);
        String rows = waitForRow(list, "|张伟|0 h|");
        assertTrue(rows, rows.contains("|李明|12 h|-|张伟|0 h|"));
    }

    @Test
    public void theBadgeCardOpensTheHonorsWhereAnEarnedBadgeShowsWhenItWasWon() throws Exception {
        MainActivity home = meTab();
        // The badge title is looked up inside MineFragment's own view, which mineTab finds.
        tap(mineTab(home).getView().findViewById(R.id.badge_title));
        Intent open = next(home);
        assertEquals(BadgeListActivity.class.getName(), open.getComponent().getClassName());
        BadgeListActivity honors = Robolectric.buildActivity(BadgeListActivity.class, open).setup().get();
        // An empty grid means the badge list has not loaded yet, so this polls up to 100 settle
        // rounds for the first tile.
        for (int i = 0; i < 100 && honors.getBinding().tagsLayout.getChildCount() == 0; i++) {
            settle();
        }
        assertEquals("Badges earned: 1", honors.getBinding().subtitleText.getText().toString());
        StringBuilder grid = new StringBuilder();
        ClazzListActivityTest.collect(honors.getBinding().tagsLayout, grid);
        assertTrue(grid.toString(), grid.toString().contains("坚持之星"));
        // The month badge not yet earned shows too; the earned one opens its page.
        View earned = null;
        // Checks every tile and keeps the last one whose text contains the earned badge's name.
        // earned stays null if none does.
        for (int i = 0; i < honors.getBinding().tagsLayout.getChildCount(); i++) {
            StringBuilder tile = new StringBuilder();
            ClazzListActivityTest.collect(honors.getBinding().tagsLayout.getChildAt(i), tile);
            if (tile.toString().contains("坚持之星")) {
                earned = honors.getBinding().tagsLayout.getChildAt(i);
            }
        }
        StringBuilder month = new StringBuilder();
        ClazzListActivityTest.collect(honors.getBinding().infoLayout, month);
        assertTrue(month.toString(), month.toString().contains("月度之星"));

        tap(earned);
        Intent detail = next(honors);
        ClaimBadgeActivity page = Robolectric.buildActivity(ClaimBadgeActivity.class, detail).setup().get();
        settle();
        assertEquals("Well done, 李明!", page.getBinding().infoText.getText().toString());
        StringBuilder shown = new StringBuilder();
        ClazzListActivityTest.collect(page.getBinding().pager, shown);
        assertTrue(shown.toString(), shown.toString().contains("坚持之星|Studied 30 days|Earned on 2025-09-10|"));
        // The page of an already earned badge leaves nothing to claim, so its action button is
        // hidden but still takes up space.
        assertEquals(View.INVISIBLE, page.getBinding().actionButton.getVisibility());
    }

    @Test
    public void aNewBadgePopsUpOnTheCourseTabAndIsClaimed() throws Exception {
        // Signs in as a different student than signIn uses. The home screen starts the claim
        // screen by itself, without a tap.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, LessonTestSupport.signIn("s1000003", "pass0003")).setup().get();
        Intent popup = next(home);
        assertEquals(ClaimBadgeActivity.class.getName(), popup.getComponent().getClassName());

        ClaimBadgeActivity claim = Robolectric.buildActivity(ClaimBadgeActivity.class, popup).setup().get();
        settle();
        StringBuilder shown = new StringBuilder();
        ClazzListActivityTest.collect(claim.getBinding().pager, shown);
        assertTrue(shown.toString(), shown.toString().contains("月度之星|Finished every homework in October|Earned on 2025-10-31|"));
        assertEquals("Claim badges (1)", claim.getBinding().actionButton.getText().toString());
        assertEquals("Students with this badge: 1", claim.getBinding().nameText.getText().toString());
        List<BadgeType> badges = null;
        // badges starts as null, so the loop fetches at least once. It ends when no new badge is
        // left or after 100 rounds.
        for (int i = 0; i < 100 && (badges == null || BadgeType.hasNewBadge(badges)); i++) {
            settle();
            badges = (List<BadgeType>) BadgeHelper.getInstance().getBadgeList().blockingFirst();
        }
        // This holds before the button is tapped, so opening the claim screen is what marks the
        // badge claimed.
        assertFalse("the backend keeps the badge as claimed", BadgeType.hasNewBadge(badges));

        // The tap only has to turn the button into a disabled "Claimed" state.
        tap(claim.getBinding().actionButton);
        assertEquals("Claimed", claim.getBinding().actionButton.getText().toString());
        assertFalse(claim.getBinding().actionButton.isEnabled());
    }

    /**
     * Returns the first MineFragment among home's fragments, and fails the test if the Me tab's
     * fragment is not attached.
     */
    private static MineFragment mineTab(MainActivity home) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                return (MineFragment) fragment;
            }
        }
        throw new AssertionError("no me tab");
    }
}
