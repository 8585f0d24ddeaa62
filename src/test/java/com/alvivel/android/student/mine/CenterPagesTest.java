/*
 * Robolectric tests that sign in and walk the student into the activity centre, the
 * activation-card (visa) screens, the ability evaluation and the help and device-check pages,
 * checking the intents each screen starts, the dialogs it shows and what the backend holds
 * afterwards. Each screen is built with Robolectric.buildActivity(...).setup() from the Intent
 * that next(...) captured from the screen before it, so a wrong extra shows up when the next
 * screen loads. Most waits are settle() loops capped at a fixed number of rounds, so a state that
 * never comes fails the assertion after the loop instead of hanging the test. Later steps read the
 * backend through ApiServiceHolder.getApiService(), so what one screen sends is checked by reading
 * it back.
 */
package com.alvivel.android.student.mine;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.alo7dialog.Alo7Dialog;
import com.alvivel.android.dubbing.DubbingTestSupport;
import com.alvivel.android.frameworkbase.jsbridge.BridgeWebView;
import com.alvivel.android.library.web.activity.UniversalWebViewActivity;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.MainActivity;
import com.alvivel.android.student.activity.OperationWebViewActivity;
import com.alvivel.android.student.activity.course.LessonTestSupport;
import com.alvivel.android.student.feedback.activity.FAQActivity;
import com.alvivel.android.student.feedback.activity.FAQDetailActivity;
import com.alvivel.android.student.feedback.activity.SystemDetectionActivity;
import com.alvivel.android.student.helper.ApiServiceHolder;
import com.alvivel.android.student.mine.activity.AbilityEvaluationEntryActivity;
import com.alvivel.android.student.mine.activity.AbilityEvaluationReportActivity;
import com.alvivel.android.student.mine.activity.OperationCenterActivity;
import com.alvivel.android.student.mine.activity.VisaAddActivity;
import com.alvivel.android.student.mine.activity.VisaConfirmActivity;
import com.alvivel.android.student.mine.activity.VisaListActivity;
import com.alvivel.android.student.model.Visa;

import appbase.ServerClock;
import date.DateParser;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import app.binding2.InputFormBinding;
import app.binding2.RecyclerPanelBinding;
import backend.FeedbackService;

import static com.alvivel.android.student.activity.course.CourseListTest.showsEmptyPage;
import static com.alvivel.android.student.activity.course.LessonTestSupport.settle;
import static com.alvivel.android.student.mine.MineFragmentTest.next;
import static com.alvivel.android.student.mine.MineFragmentTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.alvivel.android.student.activity.course.LessonTestSupport.tap;

/** The ability evaluation, visas, the activity centre, help and web pages. */
@RunWith(RobolectricTestRunner.class)
public class CenterPagesTest {

    @Rule
    public final DubbingTestSupport.Backend backend = new DubbingTestSupport.Backend();

    /**
     * Reaches the centre the way a user does: Me tab, then the title_text_047c entry. The started
     * intent must name OperationCenterActivity before the centre is built from it.
     */
    private static OperationCenterActivity openActivityCentre() throws Exception {
        MainActivity home = signIn();
        tap(home.findViewById(R.id.bottom_action_me));
        settle();
        tap(home.findViewById(R.id.title_text_047c));
        Intent open = next(home);
        assertEquals(OperationCenterActivity.class.getName(), open.getComponent().getClassName());
        OperationCenterActivity centre = Robolectric.buildActivity(OperationCenterActivity.class, open).setup().get();
        RecyclerView list = centre.findViewById(R.id.recycler_view);
        // Waits at most 100 rounds until the adapter holds at least two rows, so both promotions
        // the tests tap are present; if they never arrive, the empty-page check below fails
        // instead.
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() < 2; i++) {
            settle();
        }
        assertFalse("no empty page over the events", showsEmptyPage(list.getRootView()));
        return centre;
    }

    @Test
    public void activityCentreFromTheMeMenuOpensAPromotionInItsWebPage() throws Exception {
        OperationCenterActivity centre = openActivityCentre();
        // The promotion is found by the text its row shows, not by its position.
        LessonTestSupport.clickRow(centre.findViewById(R.id.recycler_view), "Read ten books in April.");
        Intent page = next(centre);
        assertEquals(OperationWebViewActivity.class.getName(), page.getComponent().getClassName());
        // Title, address and share title all travel as extras, so the web screen needs nothing
        // else to show the page.
        assertEquals("Spring reading challenge", page.getStringExtra("pageTitle"));
        String url = page.getStringExtra("sourceUrl");
        assertTrue(url, url.endsWith("/pages/reading-challenge"));
        assertEquals("Join the reading challenge", page.getStringExtra("shareTitle"));

        // Building the web screen from the same intent checks that the extras are enough to load
        // it; startsWith lets the screen add parameters after the served address.
        OperationWebViewActivity web = Robolectric.buildActivity(OperationWebViewActivity.class, page).setup().get();
        assertTrue("the page loads the served address",
                shadowOf((android.webkit.WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl().startsWith(url));
        // The shadowed WebView only records the address, so the page is fetched over HTTP here to
        // check that the server really serves it.
        String html = new String(new java.net.URL(url).openStream().readAllBytes(), "UTF-8");
        assertTrue(html.contains("reading-challenge"));
    }

    @Test
    public void anEndedPromotionOpensNothing() throws Exception {
        OperationCenterActivity centre = openActivityCentre();
        LessonTestSupport.clickRow(centre.findViewById(R.id.recycler_view), "Thank you for joining.");
        settle();
        assertNull(shadowOf(centre).getNextStartedActivity());
    }

    /**
     * Unlike the activity centre, the visa list is built directly after signing in; its action
     * button must start VisaAddActivity.
     */
    private static VisaAddActivity openVisaAdd() throws Exception {
        signIn();
        VisaListActivity visas = Robolectric.buildActivity(VisaListActivity.class).setup().get();
        settle();
        tap(((RecyclerPanelBinding) visas.getBinding()).actionButton);
        Intent add = next(visas);
        assertEquals(VisaAddActivity.class.getName(), add.getComponent().getClassName());
        return Robolectric.buildActivity(VisaAddActivity.class, add).setup().get();
    }

    /**
     * Types the code and taps submit, then waits at most 100 rounds for one of three outcomes: an
     * Alo7Dialog becomes the latest dialog, the hint under the field changes, or the screen starts
     * another activity. A course card (CARD2026A) ends on a dialog, a fund card (FUND2026B) ends
     * on a started page, and an unknown code ends on a changed hint.
     */
    private static void submitCode(VisaAddActivity add, String code) throws Exception {
        InputFormBinding form = (InputFormBinding) add.getBinding();
        form.inputField.getEditText().setText(code);
        assertTrue("a typed code enables the button", form.submitButton.isEnabled());
        // Taken before the tap, so a server message written into the hint counts as a change.
        String hint = form.hintText.getText().toString();
        tap(form.submitButton);
        for (int i = 0; i < 100 && !(ShadowDialog.getLatestDialog() instanceof Alo7Dialog)
                && hint.equals(form.hintText.getText().toString()) && shadowOf(add).peekNextStartedActivity() == null; i++) {
            settle();
        }
    }

    @Test
    public void anActivationCodeFromTheVisaListActivatesTheCard() throws Exception {
        VisaAddActivity add = openVisaAdd();
        submitCode(add, "CARD2026A");
        // The latest dialog is the confirmation, which names the card the code belongs to.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("English course 12 months", ((TextView) confirm.findViewById(R.id.visa_name)).getText().toString());
        assertNull("the dialog holds its own content, not the add-card screen", confirm.findViewById(R.id.visa_add_edit));
        // btn_right confirms. The loop then waits for a different Alo7Dialog, since right after
        // the tap the latest dialog can still be the confirmation itself.
        tap(confirm.findViewById(R.id.btn_right));
        Dialog done = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 100 && (done == confirm || !(done instanceof Alo7Dialog)); i++) {
            settle();
            done = ShadowDialog.getLatestDialog();
        }
        // Dismissing the success dialog finishes the add screen with RESULT_OK, which the list
        // screen can use to reload.
        tap(done.findViewById(R.id.btn_middle));
        assertTrue(add.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

        // blockingFirst waits for the first list the API emits, so the check reads what the
        // backend holds after activation.
        List<Visa> held = ApiServiceHolder.getApiService().getVisaList().blockingFirst();
        assertEquals(1, held.size());
        assertEquals("CARD2026A", held.get(0).getActivateCode());
        // The phone's server clock is set when home's time answer reaches the main thread, here some 0.4 s behind this
        // server's; the card starts at this server's current second, so until the phone's clock reaches it the row
        // reads "Starts on".
        for (int i = 0; i < 200 && ServerClock.now().isBefore(DateParser.parse(held.get(0).getStartTime())); i++) {
            settle();
        }

        // A fresh list screen is built only after the clock has passed the start time, so its row
        // is drawn as an active card.
        VisaListActivity visas = Robolectric.buildActivity(VisaListActivity.class).setup().get();
        RecyclerView rows = ((RecyclerPanelBinding) visas.getBinding()).recyclerView;
        for (int i = 0; i < 100 && rows.getAdapter().getItemCount() == 0; i++) {
            settle();
        }
        // The RecyclerView creates no child views until it is measured and laid out, and nothing
        // does that here; a 1080×1920 phone size is used, and without it getChildAt(0) would be
        // null.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        // isShown is false once the view or any of its ancestors is hidden, so a loaded list must
        // hide the empty page's text.
        assertFalse("the empty page's text goes with it", ((RecyclerPanelBinding) visas.getBinding()).titleText.isShown());
        TextView timeLeft = rows.getChildAt(0).findViewById(R.id.time_left_text);
        // The pattern requires a four-digit year with a two-digit month and day after "Valid until
        // ".
        assertTrue("the card's end date in its pattern", timeLeft.getText().toString().matches("Valid until \\d{4}-\\d\\d-\\d\\d"));
    }

    @Test
    public void aFundCardIsActivatedFromItsConfirmPage() throws Exception {
        // A fund code is not confirmed in a dialog: submitCode ends on the started
        // VisaConfirmActivity, which is built from that intent.
        VisaAddActivity add = openVisaAdd();
        submitCode(add, "FUND2026B");
        VisaConfirmActivity confirm = Robolectric.buildActivity(VisaConfirmActivity.class, next(add)).setup().get();
        // Recorded before the tap, so the loop waits for a new dialog rather than one already
        // showing.
        Dialog before = ShadowDialog.getLatestDialog();
        tap(confirm.getBinding().actionButton);
        for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() == before; i++) {
            settle();
        }
        // btn_middle on the result dialog finishes the confirm screen.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_middle));
        assertTrue(confirm.isFinishing());
        assertEquals("FUND2026B", ApiServiceHolder.getApiService().getVisaList().blockingFirst().get(0).getActivateCode());
    }

    @Test
    public void anUnknownCodeShowsTheServersMessageUnderTheField() throws Exception {
        VisaAddActivity add = openVisaAdd();
        // The loop in submitCode ends here on the hint change, and the hint must carry the
        // server's own message.
        submitCode(add, "NOSUCHCODE");
        assertEquals("This activation code does not exist",
                ((InputFormBinding) add.getBinding()).hintText.getText().toString());
    }

    @Test
    public void abilityEvaluationOnceTheStudentHoldsAVisaEndsOnTheStudentsReport() throws Exception {
        signIn();
        // Activates a card straight through the API; blockingAwait waits for the call to complete,
        // so the entry screen sees a visa when it loads.
        ApiServiceHolder.getApiService().rechargeActivate("CARD2026A", null).blockingAwait();
        AbilityEvaluationEntryActivity entry = Robolectric.buildActivity(AbilityEvaluationEntryActivity.class).setup().get();
        settle();
        // With a visa, the first button opens the test in the universal web screen, passing the
        // student in the address, and closes the entry.
        tap(entry.getBinding().firstButton);
        Intent test = next(entry);
        assertEquals(UniversalWebViewActivity.class.getName(), test.getComponent().getClassName());
        assertTrue(test.getStringExtra("sourceUrl").contains("/pages/ability-test?student="));
        assertTrue(entry.isFinishing());

        UniversalWebViewActivity page = Robolectric.buildActivity(UniversalWebViewActivity.class, test).setup().get();
        BridgeWebView web = page.findViewById(R.id.web_view);
        // the page's script (no script engine here): the student's answers go to the page's address,
        // and the report it answers goes to the app's openWebview
        HttpURLConnection answers = (HttpURLConnection) new URL(shadowOf(web).getLastLoadedUrl()).openConnection();
        answers.setDoOutput(true);
        answers.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        answers.getOutputStream().write("q1=apple&q2=is".getBytes("UTF-8"));
        String report = new JSONObject(new String(answers.getInputStream().readAllBytes(), "UTF-8")).getString("report_url");
        // Builds the message the page's bridge would queue: the handler name openWebview, with its
        // data as a JSON string rather than a nested object.
        JSONObject open = new JSONObject().put("handlerName", "openWebview")
                .put("data", new JSONObject().put("url", report).put("ifInSelf", true).toString());
        // Hands the bridge a queue-return address holding the URL-encoded array of queued
        // messages, as if the page's script had answered the queue fetch; the app then opens the
        // report screen.
        web.handleBridgeUrl("yy://return/_fetchQueue/" + URLEncoder.encode(new JSONArray().put(open).toString(), "UTF-8"));
        Intent shown = next(page);
        assertEquals(AbilityEvaluationReportActivity.class.getName(), shown.getComponent().getClassName());
        AbilityEvaluationReportActivity reportScreen = Robolectric.buildActivity(AbilityEvaluationReportActivity.class, shown).setup().get();
        String loaded = shadowOf((WebView) reportScreen.findViewById(R.id.web_view)).getLastLoadedUrl();
        // The report must name the signed-in student and count one right answer out of the two
        // posted.
        String html = new String(new URL(loaded).openStream().readAllBytes(), "UTF-8");
        assertTrue(html, html.contains("李明") && html.contains("1 of 2 answers right"));

        // the entry now offers the report of the evaluation taken
        entry = Robolectric.buildActivity(AbilityEvaluationEntryActivity.class).setup().get();
        settle();
        // Once a test has been taken, the second button opens the same report address that the
        // server returned.
        tap(entry.getBinding().secondButton);
        assertEquals(report, next(entry).getStringExtra("sourceUrl"));
    }

    @Test
    public void abilityEvaluationWithoutAVisaStaysOnTheEntry() throws Exception {
        signIn();
        AbilityEvaluationEntryActivity entry = Robolectric.buildActivity(AbilityEvaluationEntryActivity.class).setup().get();
        settle();
        tap(entry.getBinding().firstButton);
        for (int i = 0; i < 40; i++) {
            settle();
        }
        assertNull(shadowOf(entry).getNextStartedActivity());
        assertTrue(!entry.isFinishing());
    }

    @Test
    public void helpFromTheMeMenuListsTheFrequentQuestionsAndTheDeviceCheckSendsItsReport() throws Exception {
        MainActivity home = signIn();
        LessonTestSupport.tap(home.findViewById(R.id.bottom_action_me));
        // In this menu, the date_text view is the entry to help.
        LessonTestSupport.tap(home.findViewById(R.id.date_text));
        Intent open = next(home);
        assertEquals(FAQActivity.class.getName(), open.getComponent().getClassName());
        FAQActivity help = Robolectric.buildActivity(FAQActivity.class, open).setup().get();
        View bottom = help.findViewById(R.id.feedback_bottom);
        // The bottom bar appears only once the questions have loaded, so its visibility is the
        // sign to wait for.
        for (int i = 0; i < 100 && bottom.getVisibility() != View.VISIBLE; i++) {
            settle();
        }
        assertEquals("the questions arrived", View.VISIBLE, bottom.getVisibility());
        RecyclerView list = help.findViewById(R.id.recycler_view);
        LessonTestSupport.clickRow(list, "How do I join a class?");
        Intent answer = next(help);
        assertEquals(FAQDetailActivity.class.getName(), answer.getComponent().getClassName());
        FAQDetailActivity detail = Robolectric.buildActivity(FAQDetailActivity.class, answer).setup().get();
        // The answer opens in its own screen, and its page is fetched over HTTP to check its text.
        String url = shadowOf((WebView) detail.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertTrue("the answer's page loads", new String(new URL(url).openStream().readAllBytes(), "UTF-8").contains("Scan the class QR code"));

        // The start-over button on the help screen opens the device check.
        LessonTestSupport.tap(help.findViewById(R.id.feedback_start_over_btn));
        Intent check = next(help);
        assertEquals(SystemDetectionActivity.class.getName(), check.getComponent().getClassName());
        SystemDetectionActivity device = Robolectric.buildActivity(SystemDetectionActivity.class, check).setup().get();
        TextView sent = device.getBinding().secondaryText;
        // Waits at most 300 rounds, the longest wait in this file, until the status line starts
        // with "Report".
        for (int i = 0; i < 300 && !sent.getText().toString().startsWith("Report"); i++) {
            settle();
        }
        assertEquals("Report sent. Thank you!", sent.getText().toString());
        // getGlobalVisibleRect is true only when some part of the view is visible in the window.
        assertTrue("the report line is in the window", sent.getGlobalVisibleRect(new android.graphics.Rect()));
        // each service the check reached says so on its row
        assertEquals(device.getString(R.string.pass), ((TextView) device.getBinding().detectionItem1.findViewById(R.id.right_label)).getText().toString());
        // each row names what it checked; the microphone's row asks for the permission it reports
        View microphone = device.getBinding().detectionItem10;
        // waitForText waits until the row shows its name before the row is tapped.
        assertTrue(LessonTestSupport.waitForText(microphone, "Microphone").contains("Microphone"));
        tap(microphone);
        // Tapping the row asks for RECORD_AUDIO, and Robolectric records that request.
        assertEquals(android.Manifest.permission.RECORD_AUDIO, shadowOf(device).getLastRequestedPermission().requestedPermissions[0]);
        // The device check must have filed exactly the issue read here: classify "5" and a
        // description holding a "device" key.
        List<com.google.gson.JsonObject> filed = FeedbackService.issuesOn(backend.server());
        assertEquals("5", filed.get(0).get("classify").getAsString());
        assertTrue("the device's details are filed", filed.get(0).get("description").getAsString().contains("\"device\""));
        assertEquals("Report 1", device.getBinding().primaryText.getText().toString());
        // refused for good, the microphone's permission is given on the app's settings page: Cancel closes the
        // dialog that says so, Settings opens the page
        for (int button : new int[] {AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE}) {
            // The permission request appears as a started activity; it is taken here so that a
            // result can be delivered for it.
            Intent prompt = shadowOf(device).getNextStartedActivity();   // the system's prompt, refused
            // The result uses the extras the platform's permission request returns, names and
            // results, so the activity receives a denial for the microphone.
            shadowOf(device).receiveResult(prompt, Activity.RESULT_OK, new Intent()
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[] {android.Manifest.permission.RECORD_AUDIO})
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[] {PackageManager.PERMISSION_DENIED}));
            settle();
            AlertDialog needed = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(device.getString(R.string.permission_microphone_message), shadowOf(needed).getMessage().toString());
            // Both buttons must close the dialog; only Settings starts the app-details settings
            // page, and Cancel starts nothing, which the null on both sides of the check below
            // covers.
            tap(needed.getButton(button));
            assertFalse(needed.isShowing());
            Intent settings = shadowOf(device).getNextStartedActivity();
            assertEquals(button == AlertDialog.BUTTON_POSITIVE ? Settings.ACTION_APPLICATION_DETAILS_SETTINGS : null,
                    settings == null ? null : settings.getAction());
            // Taps again so the next round has a fresh prompt to refuse.
            tap(microphone);
        }
    }
}
