/*
 * Plays the ability-test web page's part against the app's JS bridge. send queues a message for a
 * named native handler the way the page's bridge would. await reads every script the app evaluated
 * in the web view until one of them answers the handler it expects. The PageScripts shadow records
 * those scripts in a static list that openTestPage clears, while the instance fields checked and
 * answers hold how far that list has been read and the last data sent to each handler. Each test
 * opens and loads the page first, then calls handlers in the order they need: prepare before
 * start, and stop before fetching the file.
 */
package com.alvivel.android.student.mine;

import android.content.Intent;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.alvivel.android.dubbing.DubbingTestSupport;
import com.alvivel.android.frameworkbase.jsbridge.BridgeWebView;
import com.alvivel.android.library.web.activity.UniversalWebViewActivity;
import com.alvivel.android.student.helper.ApiServiceHolder;
import com.alvivel.android.student.mine.activity.AbilityEvaluationEntryActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import static com.alvivel.android.student.activity.course.LessonTestSupport.tap;
import static com.alvivel.android.student.activity.course.LessonTestSupport.settle;
import static com.alvivel.android.student.mine.MineFragmentTest.next;
import static com.alvivel.android.student.mine.MineFragmentTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.alvivel.android.student.activity.course.LessonTestSupport.tap;

/** A web page (the ability test) records the student's voice through the app's JS bridge and gets the recording back. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AbilityTestRecordingTest.PageScripts.class)
public class AbilityTestRecordingTest {

    /**
     * Each test gets a fresh backend, with its device part added by withDevice.
     */
    @Rule
    public final DubbingTestSupport.Backend backend = new DubbingTestSupport.Backend().withDevice();
    private BridgeWebView web;
    /** The last data the app sent to each of the page's handlers, and how many of the page's scripts are read. */
    private final java.util.Map<String, String> answers = new java.util.HashMap<>();
    /**
     * Index of the next unread script in PageScripts.run; it only grows within a test, so no
     * script is parsed twice.
     */
    private int checked;

    /** The web engine's part: every script the app runs in the page, in order. */
    @Implements(WebView.class)
    public static class PageScripts extends ShadowWebView {
        /**
         * Static, so the test can read it without a reference to the shadow instance; openTestPage
         * clears it so that index zero is the current test's first script.
         */
        static final List<String> run = java.util.Collections.synchronizedList(new ArrayList<>());

        @Implementation
        @Override
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            run.add(script);
            // Passing the call on to ShadowWebView keeps Robolectric's own handling of it,
            // callback included.
            super.evaluateJavascript(script, callback);
        }
    }

    /** The ability test's page, opened from its entry, loaded. */
    private void openTestPage() throws Exception {
        PageScripts.run.clear();
        signIn();
        // Activates a recharge card for the signed-in student and blocks until the call completes,
        // before the entry screen opens.
        ApiServiceHolder.getApiService().rechargeActivate("CARD2026A", null).blockingAwait();
        AbilityEvaluationEntryActivity entry = Robolectric.buildActivity(AbilityEvaluationEntryActivity.class).setup().get();
        settle();
        tap(entry.getBinding().firstButton);
        Intent open = next(entry);
        UniversalWebViewActivity page = Robolectric.buildActivity(UniversalWebViewActivity.class, open).setup().get();
        web = page.findViewById(com.alvivel.android.library.R.id.web_view);
        // The shadow does not load pages, so the last loaded URL is only read here and checked to
        // be the ability-test page with a student parameter.
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.contains("/pages/ability-test?student="));
        // the engine's part: the page has loaded
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
    }

    @Test
    public void pageRecordsTheVoiceAndGetsTheRecording() throws Exception {
        openTestPage();

        send("soundRecordPrepare", new JSONObject().put("callBack", "onPrepared"));
        // await returns the data of the onPrepared call as JSON; a version field shows that the
        // recorder answered.
        JSONObject prepared = await("onPrepared");
        assertTrue(prepared.has("version"));

        send("soundRecordStartRecord", new JSONObject().put("fixedDuration", 20000).put("callBack", "onStarted")
                .put("onStop", "onStopped").put("onError", "onFailed"));
        // The recordId returned here names the recording in every later call.
        String recordId = await("onStarted").getString("recordId");
        // Ten settles let the recording run on the main looper before it is stopped.
        for (int i = 0; i < 10; i++) {
            settle();
        }
        send("soundRecordStopRecord", new JSONObject().put("onError", "onFailed"));
        assertEquals("the page is told which recording stopped", recordId, await("onStopped").getString("recordId"));

        send("soundRecordGetAudioFile", new JSONObject().put("recordId", recordId).put("callBack", "onAudio").put("onError", "onFailed"));
        JSONObject audio = await("onAudio");
        assertTrue("the recording comes back to the page", audio.getJSONArray("audioFile").length() > 0);

        // The id "none" was never issued, so the app must answer through onError rather than
        // onAudio.
        send("soundRecordGetAudioFile", new JSONObject().put("recordId", "none").put("callBack", "onAudio").put("onError", "onFailed"));
        assertEquals("a recording the app never made is refused", "invalid_record_id", await("onFailed").getString("message"));

        send("soundRecordDeleteAudioFile", new JSONObject().put("recordId", recordId).put("callBack", "onDeleted"));
        await("onDeleted");
        // answers keeps the last data for each handler, so without removing onFailed the next
        // await would return the earlier refusal at once and prove nothing about the deleted
        // recording.
        answers.remove("onFailed");
        send("soundRecordGetAudioFile", new JSONObject().put("recordId", recordId).put("callBack", "onAudio").put("onError", "onFailed"));
        assertEquals("a deleted recording is refused", "invalid_record_id", await("onFailed").getString("message"));
    }

    @Test
    public void pageScoresTheSpokenAnswer() throws Exception {
        openTestPage();
        // The student speaks: a microphone gives 16 kHz 16-bit voice as fast as it is spoken.
        DubbingTestSupport.speak();
        // The evaluator has to report a successful init before an evaluation starts.
        send("singsoundInit", new JSONObject());
        await("singsoundInitSucceeded");
        send("singsoundStartEvaluate", new JSONObject().put("request", new JSONObject().put("refText", "apple")));
        // Real time passes so the voice fed in by speak reaches the evaluation before it is
        // stopped.
        Thread.sleep(500);
        send("singsoundStopEvaluate", new JSONObject());
        JSONObject score = await("singsoundEvaluateResult");
        assertEquals("apple", score.getString("refText"));
        // The result's overall score must be above zero; the failure message shows the whole
        // answer.
        assertTrue(score.toString(), score.getJSONObject("result").getInt("overall") > 0);
    }

    @Test
    public void pageOpensAWeChatMiniProgramOfItsEnvironment() throws Exception {
        // WeChat is installed before the page opens, so the bridge call has an app to open.
        DubbingTestSupport.installWeChat();
        openTestPage();
        // JSON gives the environment as a number
        send("openWXMiniApp", new JSONObject().put("wxMiniAppId", "gh_abc").put("wxMiniAppPath", "pages/index").put("wxMiniAppEnv", 2));
        settle();
        // A further bridge call after the mini-program request must still be answered, which shows
        // the bridge kept working.
        send("soundRecordPrepare", new JSONObject().put("callBack", "onPrepared"));
        assertTrue("the page goes on", await("onPrepared").has("version"));
    }

    /** The page's part: its bridge hands the app a queued message for a native handler. */
    private void send(String handler, JSONObject data) throws Exception {
        // data goes into the message as a string of JSON, not as a nested object.
        JSONObject message = new JSONObject().put("handlerName", handler).put("data", data.toString());
        // The queue is a JSON array of messages, URL-encoded as UTF-8 and placed after the
        // return-queue prefix that handleBridgeUrl reads.
        web.handleBridgeUrl("yy://return/_fetchQueue/" + URLEncoder.encode(new JSONArray().put(message).toString(), "UTF-8"));
    }

    /** Waits until the app calls the page's handler and returns what it sent (every script the app ran in the page is read). */
    private JSONObject await(String handler) throws Exception {
        // Gives the app up to ten seconds of wall time; each pass sleeps 5 ms and then advances
        // the main looper by 5 ms so that posted bridge work runs.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            for (; checked < PageScripts.run.size(); checked++) {
                String sent = PageScripts.run.get(checked);
                // Each script carries its message as the argument between the first '(' and the
                // last ')', and that argument is a quoted JSON string.
                String quoted = sent.substring(sent.indexOf('(') + 1, sent.lastIndexOf(')'));
                // Wrapping the quoted argument as the value of "m" lets the JSON parser unescape
                // it; the unescaped text is then parsed as the message object with handlerName and
                // data.
                JSONObject message = new JSONObject(new JSONObject("{\"m\":" + quoted + "}").getString("m"));
                // A later script for the same handler overwrites the earlier one, and a script
                // with no handler name is stored under the empty key.
                answers.put(message.optString("handlerName"), message.optString("data"));
            }
            if (answers.containsKey(handler)) {
                // A handler called with empty data reads as an empty object, so waits such as the
                // one for onDeleted still get a JSONObject.
                return new JSONObject(answers.get(handler).isEmpty() ? "{}" : answers.get(handler));
            }
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(5));
        }
        // On timeout the message lists every handler the app did answer, which shows the step
        // where the exchange stopped.
        throw new AssertionError("the app never answered the page's " + handler + "; it answered " + answers.keySet());
    }
}
