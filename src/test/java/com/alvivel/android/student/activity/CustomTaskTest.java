/*
 * Takes a custom task from the list to a kept answer on Robolectric. The list starts the detail
 * for result with the task's id, and the detail starts the answer screen the same way. An empty
 * submit there is refused with a prompt and the screen stays open. A gallery pick is then played
 * out by writing a small PNG to app storage and returning its file URI. The test waits for a
 * compressed copy in the cache, fills the answer text and submits again. Afterwards the backend is
 * read to prove that both the text and a single photo were stored under the task.
 */
package com.alvivel.android.student.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.course.LessonTestSupport;
import com.alvivel.android.student.customtask.CustomTaskAnswerActivity;
import com.alvivel.android.student.customtask.CustomTaskDetailActivity;
import com.alvivel.android.student.customtask.CustomTaskListActivity;
import com.alvivel.android.student.helper.ApiServiceHolder;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static com.alvivel.android.student.activity.course.CourseListTest.showsEmptyPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The teacher's custom tasks by their route, one opened and answered with a photo; an empty answer is refused. */
@RunWith(RobolectricTestRunner.class)
public class CustomTaskTest extends StudyTestSupport {

    @Test
    public void linkOpensTheTasksAndOneIsAnsweredAndKept() throws Exception {
        home();
        // the screen of the route /customtask/home (ARouter's own start needs android.support's ActivityCompat)
        Intent listIntent = new Intent(RuntimeEnvironment.getApplication(), CustomTaskListActivity.class);
        CustomTaskListActivity list = open(CustomTaskListActivity.class, listIntent);

        touch(shown(list.getWindow().getDecorView(), "Draw your family"));
        assertFalse("no empty page over the tasks", showsEmptyPage(list.getWindow().getDecorView()));
        // The detail is started for result, so its intent is only found through
        // getNextStartedActivityForResult, not getNextStartedActivity.
        ShadowActivity.IntentForResult detailIntent = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(CustomTaskDetailActivity.class.getName(), detailIntent.intent.getComponent().getClassName());
        assertEquals("ct1", detailIntent.intent.getStringExtra("entityId"));
        CustomTaskDetailActivity detail = open(CustomTaskDetailActivity.class, detailIntent.intent);
        shown(detail.getWindow().getDecorView(), "Draw your family");
        String due = ((android.widget.TextView) detail.findViewById(R.id.dateText)).getText().toString();
        // The due text must read Due, then a four-digit year, two-digit month and day, and
        // hours:minutes.
        assertTrue("the due date in its pattern: " + due, due.matches("Due \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));

        touch(detail.findViewById(R.id.actionButton));
        ShadowActivity.IntentForResult answerIntent = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(CustomTaskAnswerActivity.class.getName(), answerIntent.intent.getComponent().getClassName());
        CustomTaskAnswerActivity answer = open(CustomTaskAnswerActivity.class, answerIntent.intent);

        View submit = answer.findViewById(R.id.submitButton);
        touch(submit);
        // With neither text nor photo, submitting shows the answer prompt as a toast and must
        // leave the screen open.
        assertEquals(answer.getString(R.string.custom_task_answer), toastText());
        assertFalse("nothing to send keeps the screen", answer.isFinishing());

        // A photo from the gallery, of a type the phone can't tell, goes with the answer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
        // With the partial-media permission granted beforehand, the subtitle tap leads to a picker
        // request; the loop polls up to 100 settles for it.
        touch(answer.findViewById(R.id.taskSubtitleText));
        ShadowActivity.IntentForResult pick = null;
        for (int i = 0; i < 100 && pick == null; i++) {
            LessonTestSupport.settle();
            pick = shadowOf(answer).getNextStartedActivityForResult();
        }
        // The file has no extension, so nothing can tell its type from the name. A 40 by 30 PNG
        // gives it real image bytes to decode and compress.
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "family");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The pick intent is answered with RESULT_OK and the file's URI as its data, the shape of
        // a gallery's reply.
        shadowOf(answer).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The compressed photo lands under luban_disk_cache. Polling until that folder holds a
        // file marks the compression as done, and one more settle lets the result reach the screen
        // before submitting.
        File compressed = new File(answer.getCacheDir(), "luban_disk_cache");
        for (int i = 0; i < 100 && !(compressed.list() != null && compressed.list().length > 0); i++) {
            LessonTestSupport.settle();
        }
        LessonTestSupport.settle();

        ((TextView) answer.findViewById(R.id.answerInput)).setText("Dad, Mum and me");
        touch(submit);
        // Sending is asynchronous, so finishing is polled up to 100 settles before it is asserted.
        for (int i = 0; i < 100 && !answer.isFinishing(); i++) {
            LessonTestSupport.settle();
        }
        assertTrue("the screen closes once the answer is sent", answer.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(answer).getResultCode());
        // blockingFirst reads the task back synchronously through the same API service the app
        // used, so it sees what the submit stored.
        assertEquals("the backend keeps the answer", "Dad, Mum and me",
                ApiServiceHolder.getApiService().getCustomTaskById("ct1").blockingFirst().getTaskResult().getAnswer());
        assertEquals("and the photo", 1,
                ApiServiceHolder.getApiService().getCustomTaskById("ct1").blockingFirst().getTaskResult().getPhotos().size());
    }
}
