/*
 * Follows the Me tab's report card to the study report page. The test waits until the card takes
 * clicks, taps it, and checks that the started intent carries a sourceUrl ending in
 * study_report.html. It then builds StudyReportActivity from that intent and checks that its web
 * view loaded the source URL with the current access token appended. Finally it fetches that page
 * itself to confirm the student's totals are in what the server returns.
 */
package com.alvivel.android.student.mine;

import android.content.Intent;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.alvivel.android.dubbing.DubbingTestSupport;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.MainActivity;
import com.alvivel.android.student.mine.activity.StudyReportActivity;
import com.alvivel.android.student.util.CurrentUserUtil;

import java.net.URL;

import app.network.ApiClientBuilder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.alvivel.android.student.activity.course.LessonTestSupport.settle;
import static com.alvivel.android.student.mine.MineFragmentTest.next;
import static com.alvivel.android.student.mine.MineFragmentTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.alvivel.android.student.activity.course.LessonTestSupport.tap;

/** The study report: the me tab's report card opens the report page, signed with the student's token. */
@RunWith(RobolectricTestRunner.class)
public class StudyReportActivityTest {

    @Rule
    public final DubbingTestSupport.Backend backend = new DubbingTestSupport.Backend();

    @Test
    public void theReportCardOpensTheStudyReportPage() throws Exception {
        MainActivity home = signIn();
        tap(home.findViewById(R.id.bottom_action_me));
        settle();
        // The loop keeps the last MineFragment found. mine stays null if none is attached, and the
        // wait below then throws.
        Fragment mine = null;
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                mine = fragment;
            }
        }
        // The card takes taps once the study totals are in.
        for (int i = 0; i < 100 && !mine.getView().findViewById(R.id.report_switcher).hasOnClickListeners(); i++) {
            settle();
        }
        tap(mine.getView().findViewById(R.id.report_switcher));
        Intent open = next(home);
        assertEquals(StudyReportActivity.class.getName(), open.getComponent().getClassName());
        String url = open.getStringExtra("sourceUrl");
        assertTrue(url, url.endsWith("/study_report.html"));

        StudyReportActivity report = Robolectric.buildActivity(StudyReportActivity.class, open).setup().get();
        String loaded = shadowOf((WebView) report.findViewById(R.id.web_view)).getLastLoadedUrl();
        // The token is added as a single query parameter, so a source URL ending in
        // /study_report.html loads as /study_report.html?token= followed by the access token.
        assertEquals(url + "?token=" + CurrentUserUtil.getAccessToken(), loaded);
        // the page the web view loads shows the student's totals
        String page = new String(new URL(ApiClientBuilder.resolveBaseUrl(loaded)).openStream().readAllBytes(), "UTF-8");
        // All three totals must appear in the served page. They are the same minutes and figures
        // the ranking tests rely on.
        assertTrue(page, page.contains("Exercises done: 186") && page.contains("Minutes of study: 730") && page.contains("Correct answers: 88%"));
    }
}
