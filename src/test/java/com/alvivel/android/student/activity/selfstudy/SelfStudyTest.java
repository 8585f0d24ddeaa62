/*
 * Walks the self-study path from the find tab's practice tile through the category, course, unit
 * and package lists into a practice web page. There it plays the page's part, posting answers with
 * the token from the loaded URL and sending a gold count over the bridge. The result is handed
 * back to the package grid, whose row must then show full progress and a rating from the answers.
 * Each step is checked by the intent the current screen starts, and the next screen is built from
 * that intent. A second test opens a course list directly and taps a course the student's visa
 * does not cover, expecting a dialog, no new screen and no uncaught exception.
 */
package com.alvivel.android.student.activity.selfstudy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RatingBar;

import com.alvivel.android.alo7dialog.Alo7Dialog;
import com.alvivel.android.frameworkbase.jsbridge.BridgeWebView;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.MainActivity;
import com.alvivel.android.student.activity.StudyTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Self-study from the find tab's practice tile: a category, a course, a unit, a package's practice and its result. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // laid out and tapped as the phone draws it
@Config(qualifiers = "zh") // the find tab shows in a Chinese locale only
public class SelfStudyTest extends StudyTestSupport {

    @Test
    public void practiceTileLeadsToAPackagePracticeWhoseResultShows() throws Exception {
        MainActivity home = home();
        View find = findTab(home);
        // shown returns the view holding the text; here only its presence matters, before the tile
        // is touched.
        shown(find, home.getString(R.string.error_bank));
        touch(find.findViewById(R.id.practice_container_one));
        Intent categoriesIntent = next(home);
        assertEquals(ChooseCategoryListActivity.class.getName(), categoriesIntent.getComponent().getClassName());

        ChooseCategoryListActivity categories = open(ChooseCategoryListActivity.class, categoriesIntent);
        View categoryList = fragment(categories, ChooseCategoryListFragment.class).getView();
        shown(categoryList, "Phonics");
        touch(shown(categoryList, "Textbook English"));
        Intent coursesIntent = next(categories);
        // The chosen category reaches the course list as its entityId extra.
        assertEquals("31", coursesIntent.getStringExtra("entityId"));

        ChooseCourseListActivity courses = open(ChooseCourseListActivity.class, coursesIntent);
        touch(shown(courses.getWindow().getDecorView(), "PEP English 3A"));
        Intent unitsIntent = next(courses);
        assertEquals(UnitListActivity.class.getName(), unitsIntent.getComponent().getClassName());

        UnitListActivity units = open(UnitListActivity.class, unitsIntent);
        shown(units.getWindow().getDecorView(), "Unit 2 Colours");
        touch(shown(units.getWindow().getDecorView(), "Unit 1 Hello"));
        // The unit list starts the package grid for a result, so the grid's intent is read from
        // the for-result queue rather than through next.
        ShadowActivity.IntentForResult packagesIntent = shadowOf(units).getNextStartedActivityForResult();
        assertEquals(PackageGridActivity.class.getName(), packagesIntent.intent.getComponent().getClassName());
        assertEquals("3011", packagesIntent.intent.getStringExtra("entityId"));

        PackageGridActivity packages = open(PackageGridActivity.class, packagesIntent.intent);
        View grid = packages.getWindow().getDecorView();
        View row = shown(grid, "Hello words");
        touch(row);
        // The practice screen is also started for a result, so its result can be handed back to
        // this grid below.
        ShadowActivity.IntentForResult practiceIntent = shadowOf(packages).getNextStartedActivityForResult();
        assertEquals(SelfStudyActivity.class.getName(), practiceIntent.intent.getComponent().getClassName());

        SelfStudyActivity practice = open(SelfStudyActivity.class, practiceIntent.intent);
        BridgeWebView page = practice.findViewById(R.id.web_view);
        String loaded = shadowOf(page).getLastLoadedUrl();
        // The package's practice page is loaded with a query string, and that query carries the
        // access token used below.
        assertTrue(loaded, loaded.startsWith("https://selfstudy.alvivel.example/selfstudy-pages/30111.html?"));

        // The page's part: it posts the answers with the token the app gave it, then tells the
        // app through the bridge how much gold was earned.
        String token = loaded.replaceAll(".*accessToken=([^&]*).*", "$1");
        // Two of four answers are right; the token is cut from the URL as what follows
        // accessToken= up to the next ampersand.
        assertEquals(200, post("selfstudy.alvivel.example/selfstudy-pages/30111/answers?accessToken=" + token,
                "{\"answers\":[true,true,false,false]}"));
        // One sendGoldShell message with gold 2 must finish the practice screen.
        page.handleBridgeUrl("yy://return/_fetchQueue/" + URLEncoder.encode(
                "[{\"handlerName\":\"sendGoldShell\",\"data\":\"2\"}]", "UTF-8"));
        assertTrue(practice.isFinishing());
        // The practice intent is passed back so the grid matches the result to its own started
        // request.
        shadowOf(packages).receiveResult(practiceIntent.intent, Activity.RESULT_OK, shadowOf(practice).getResultIntent());

        // Climbs from the matched text through its parents to the first ancestor holding a
        // progress bar, which is that package's card.
        View card = row;
        while (card.findViewById(R.id.learning_progress) == null) {
            card = (View) card.getParent();
        }
        ProgressBar progress = card.findViewById(R.id.learning_progress);
        // Re-reads the grid up to 100 times until the refreshed progress reaches 100.
        for (int i = 0; i < 100 && progress.getProgress() != 100; i++) {
            shown(grid, "Hello words");
        }
        assertEquals(100, progress.getProgress());
        // With two of four answers right, the rating bar must read 2.5, within 0.01.
        assertEquals(2.5f, ((RatingBar) card.findViewById(R.id.package_correct_rating)).getRating(), 0.01f);
    }

    /** A course that the student's visa does not open asks for a visa and is not entered. */
    @Test
    public void courseWithoutVisaAsksForOneInsteadOfOpening() throws Exception {
        home();
        // Opened directly with the category id and title that the category list passes on.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseCourseListActivity.class)
                .putExtra("entityId", "31").putExtra("page_title", "Textbook English");
        // A one-slot array lets the handler lambda record the throwable it receives.
        Throwable[] crash = new Throwable[1];
        // the phone ends the app on an exception nothing catches (the category is not cached yet)
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        ChooseCourseListActivity courses = open(ChooseCourseListActivity.class, intent);
        touch(shown(courses.getWindow().getDecorView(), "PEP English 3B"));
        // The latest dialog must be the app's own dialog type and must be showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof Alo7Dialog && dialog.isShowing());
        waitForText(dialog.getWindow().getDecorView(), courses.getString(R.string.has_no_visa_error_message));
        // The tap must start no screen for the course.
        assertNull(shadowOf(courses).getNextStartedActivity());
        // The handler set above would have stored any uncaught exception on this thread.
        assertNull("the app stays up", crash[0]);
    }

    /**
     * Posts a JSON body to the base address from the alvivel.api.base property plus a slash and
     * path, and returns the HTTP status without reading the body.
     */
    private static int post(String path, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("alvivel.api.base") + "/" + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return connection.getResponseCode();
    }
}
