/*
 * Drives feedback from the help page through the scene list into the problem form, then fills the
 * form or leaves it empty and checks what the feedback service recorded. openForm and pickTime are
 * shared steps, and openForm must run first because the time row belongs to the form it returns.
 * One test fills every field and expects exactly one issue with the chosen scene, description,
 * phone and a time. The other test sends too early twice and expects the form's two refusals in
 * order, with nothing filed and the page still open.
 */
package com.alvivel.android.student.feedback.activity;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.alvivel.android.dubbing.DubbingTestSupport;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.course.LessonTestSupport;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.binding2.ScrollFormBinding;
import backend.FeedbackService;

import static com.alvivel.android.student.activity.course.LessonTestSupport.clickRow;
import static com.alvivel.android.student.activity.course.LessonTestSupport.next;
import static com.alvivel.android.student.activity.course.LessonTestSupport.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.alvivel.android.student.activity.course.LessonTestSupport.tap;

/** Feedback: a problem filed from the help page under a scene reaches the service; the form's own checks. */
@RunWith(RobolectricTestRunner.class)
public class ProblemFeedbackTest {

    /**
     * Each test gets its own backend, so FeedbackService.issuesOn starts empty and the counts
     * below are per test.
     */
    @Rule
    public final DubbingTestSupport.Backend backend = new DubbingTestSupport.Backend();

    /** From the help page's feedback button, the scene "Live lessons" opens the form. */
    private static ProblemFeedbackActivity openForm() throws Exception {
        // Signing in comes first, so the help page and the form are opened as the signed-in
        // student.
        LessonTestSupport.signIn();
        FAQActivity help = Robolectric.buildActivity(FAQActivity.class).setup().get();
        tap(help.findViewById(R.id.feedback_success_btn));
        Intent scenes = next(help);
        assertEquals(ProblemCategoryActivity.class.getName(), scenes.getComponent().getClassName());
        ProblemCategoryActivity category = Robolectric.buildActivity(ProblemCategoryActivity.class, scenes).setup().get();
        // Picks the scene by the row's text; the form then shows that same text in its note field.
        clickRow(category.findViewById(R.id.rv_content), "Live lessons");
        Intent form = next(category);
        assertEquals(ProblemFeedbackActivity.class.getName(), form.getComponent().getClassName());
        return Robolectric.buildActivity(ProblemFeedbackActivity.class, form).setup().get();
    }

    /** Taps the time row and takes the date and time the pickers offer. */
    private static void pickTime(ScrollFormBinding form) throws InterruptedException {
        // Tapping the time row opens the date picker; its positive button accepts the date the
        // picker offers and leads to the time picker.
        tap(form.itemView);
        tap(((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // The settle lets the time picker come up; without it getLatestDialog could still return
        // the date picker, and the cast to TimePickerDialog would fail.
        LessonTestSupport.settle();
        tap(((TimePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        LessonTestSupport.settle();
    }

    @Test
    public void aProblemFiledUnderASceneReachesTheServiceAndTheFormCloses() throws Exception {
        ProblemFeedbackActivity page = openForm();
        ScrollFormBinding form = page.getBinding();
        assertEquals("Live lessons", form.noteText.getText().toString());
        assertTrue("the time row says what it asks", LessonTestSupport.waitForText(form.itemView, "When it happened").contains("When it happened"));
        pickTime(form);
        ((EditText) form.textBox.findViewById(R.id.edit)).setText("The teacher's video froze");
        form.commentInput.setText("13800000001");
        tap(form.confirmButton);
        // Sending is asynchronous and the page finishes only after the service answers, so the
        // loop waits up to a hundred settles.
        for (int i = 0; i < 100 && !page.isFinishing(); i++) {
            LessonTestSupport.settle();
        }
        assertEquals("Thank you! Your feedback has been sent", toastText());
        assertTrue(page.isFinishing());

        List<JsonObject> filed = FeedbackService.issuesOn(backend.server());
        assertEquals(1, filed.size());
        // The scene is filed as the string "102" for the row chosen in openForm.
        assertEquals("102", filed.get(0).get("scene").getAsString());
        assertEquals("The teacher's video froze", filed.get(0).get("description").getAsString());
        assertEquals("13800000001", filed.get(0).get("mobilePhone").getAsString());
        // The exact time depends on the day the pickers offer, so only the presence of occurTime
        // is checked.
        assertNotNull(filed.get(0).get("occurTime").getAsString());
    }

    @Test
    public void theFormAsksForTheTimeThenTheDescriptionBeforeSending() throws Exception {
        ProblemFeedbackActivity page = openForm();
        ScrollFormBinding form = page.getBinding();
        // With nothing filled in, the time is checked first, so its message comes before the
        // description's.
        tap(form.confirmButton);
        assertEquals("Please choose when it happened", toastText());
        pickTime(form);
        // Once a time is chosen, the empty description is the next refusal; the page stays open
        // and nothing is filed.
        tap(form.confirmButton);
        assertEquals("Please describe the problem", toastText());
        assertFalse(page.isFinishing());
        assertTrue(FeedbackService.issuesOn(backend.server()).isEmpty());
    }
}
