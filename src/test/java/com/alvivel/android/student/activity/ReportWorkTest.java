/*
 * Checks that flagging another student's dubbing work needs a reason and is then accepted. The
 * test signs in, opens work w6's page and waits for the player's top bar. It then opens the "more"
 * popup and its report item, and drives the reason picker. The first "Report" tap, with no reason
 * chosen, must bring the select-a-reason toast. After a reason is chosen, a second tap must bring
 * the success toast.
 */
package com.alvivel.android.student.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.commonlib.report.ReportPickerFragment;
import com.alvivel.android.dubbing.DubbingTestSupport;
import com.alvivel.android.dubbing.activity.DubbingWorkDetailActivity;
import com.alvivel.android.student.R;

import com.alvivel.android.student.activity.course.LessonTestSupport;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Another student's dubbing work flagged from its page; a flag with no reason chosen is refused. */
@RunWith(RobolectricTestRunner.class)
public class ReportWorkTest extends StudyTestSupport {

    @Test
    public void aWorkIsFlaggedWithTheChosenReason() throws Exception {
        home();
        DubbingTestSupport.device();
        // The page loads the work named by the entityId extra, here w6.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DubbingWorkDetailActivity.class).putExtra("entityId", "w6");
        DubbingWorkDetailActivity work = open(DubbingWorkDetailActivity.class, intent);
        View more = work.findViewById(R.id.top_right_icon);
        // the player's top bar, which holds "more", shows once the work's video has loaded
        for (int i = 0; i < 100 && !(more.hasOnClickListeners() && more.isShown()); i++) {
            LessonTestSupport.settle();
            // Mobile data is allowed again on every round, so the video is not held back waiting
            // for that permission.
            LessonTestSupport.allowMobileData();
        }
        touch(more);
        // The "more" tap shows a popup window rather than a fragment, so the report item is looked
        // up in the latest popup's content.
        View report = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_report);
        touch(report);
        ReportPickerFragment picker = fragment(work, ReportPickerFragment.class);
        RecyclerView reasons = (RecyclerView) picker.getView();

        // With no reason picked yet, "Report" must be refused with a toast and must not send the
        // flag.
        tap(waitForText(reasons, "Report"));
        assertEquals(work.getString(R.string.select_report_reason), toastText());

        tap(waitForText(reasons, "Copied from someone else"));
        tap(waitForText(reasons, "Report"));
        // The backend answers asynchronously, so the loop settles up to 100 rounds until the toast
        // reads the success text.
        for (int i = 0; i < 100 && !work.getString(R.string.report_success).equals(toastText()); i++) {
            LessonTestSupport.settle();
        }
        assertEquals("the backend took the flag", work.getString(R.string.report_success), toastText());
    }
}
