/*
 * Follows a study-plan dubbing task from the plan's lesson list to the unit's task list, the video
 * detail, the plan's dubbing, preview and publish. It then checks the gold reward, the plan's work
 * list and the task's done icon. After the unit's other two tasks it checks the unit completion
 * popup and screen with its WeChat moments share, then the plan completion popup and screen. The
 * lesson list and the rebuilt task list stay alive for later checks, and the task list's result is
 * handed to the lesson list by hand. A second test opens plan 7001's work list and checks that it
 * omits a work made outside the plan.
 */
package com.alvivel.android.dubbing;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.dubbing.studyplan.StudyPlanDubbingActivity;
import com.alvivel.android.dubbing.studyplan.StudyPlanVideoDetailActivity;
import com.alvivel.android.dubbing.studyplan.StudyPlanWorkDetailActivity;
import com.alvivel.android.dubbing.studyplan.StudyPlanWorkListActivity;
import com.alvivel.android.dubbing.studyplan.StudyPlanWorkPreviewActivity;
import com.alvivel.android.dubbing.studyplan.StudyPlanWorkShareActivity;
import com.alvivel.android.student.activity.course.LessonTestSupport;
import com.alvivel.android.student.activity.course.StudyPlanLessonListActivity;
import com.alvivel.android.student.operation.GoldOperationFragment;
import com.alvivel.android.student.studyplan.activity.PlanCompleteActivity;
import com.alvivel.android.student.studyplan.activity.StudyPlanTaskListActivity;
import com.alvivel.android.student.studyplan.activity.TaskCompleteActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.alvivel.android.student.activity.course.LessonTestSupport.tap;
import static com.alvivel.android.dubbing.DubbingTestSupport.next;
import static com.alvivel.android.dubbing.DubbingTestSupport.recordAndPreview;
import static com.alvivel.android.dubbing.DubbingTestSupport.shows;
import static com.alvivel.android.dubbing.DubbingTestSupport.signIn;
import static com.alvivel.android.dubbing.DubbingTestSupport.waitForRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A study-plan dubbing task is dubbed and published as the plan's work, which finishes the task (and, with the unit's other tasks, the unit, whose completion screen shares to WeChat moments, and the plan, whose completion pops up back on its lesson list); a finished task lists the plan's own works, which open in the plan's work page. */
@RunWith(RobolectricTestRunner.class)
public class StudyPlanDubbingTest {

    @Rule
    public final DubbingTestSupport.Backend backend = new DubbingTestSupport.Backend().withDevice();

    @Test
    public void planTaskIsDubbedAndPublishedAsThePlansWork() throws Exception {
        signIn();
        // the plan's lesson list (StudyPlanLessonListActivity.launch) opens the unit's tasks
        Intent course = new Intent(RuntimeEnvironment.getApplication(), StudyPlanLessonListActivity.class)
                .putExtra("clazzType", "common").putExtra("clazzId", "501").putExtra("entityId", "704");
        StudyPlanLessonListActivity lessons = Robolectric.buildActivity(StudyPlanLessonListActivity.class, course).setup().get();
        tap(LessonTestSupport.waitForRow(lessons.getBinding().recyclerView, "Week 1: Greetings"));
        // The unit intent is kept for later use: it rebuilds the task list and is the request
        // intent when the result returns to the lessons.
        Intent unit = next(lessons);
        assertEquals(StudyPlanTaskListActivity.class.getName(), unit.getComponent().getClassName());
        StudyPlanTaskListActivity tasks = Robolectric.buildActivity(StudyPlanTaskListActivity.class, unit).setup().get();
        // the study plan's task list is another screen's (see DubbingTestSupport.listed)
        DubbingTestSupport.listed(tasks.findViewById(R.id.tasks), "Dubbing: Muddy Puddles").findViewById(R.id.task_item).performClick();
        Intent open = next(tasks);
        assertEquals(StudyPlanVideoDetailActivity.class.getName(), open.getComponent().getClassName());
        // The intent returned by DubbingTest.startDubbing must open the plan's own dubbing screen.
        Intent dub = DubbingTest.startDubbing(Robolectric.buildActivity(StudyPlanVideoDetailActivity.class, open).setup().get());
        assertEquals(StudyPlanDubbingActivity.class.getName(), dub.getComponent().getClassName());
        StudyPlanDubbingActivity dubbing = Robolectric.buildActivity(StudyPlanDubbingActivity.class, dub).setup().get();
        // recordAndPreview records both subtitle sentences and returns the preview intent.
        Intent preview = recordAndPreview(dubbing, dubbing.findViewById(R.id.subtitle_recyclerview),
                "It is raining today.", "Let's jump in muddy puddles!");
        StudyPlanWorkPreviewActivity previewScreen = Robolectric.buildActivity(StudyPlanWorkPreviewActivity.class, preview).setup().get();
        tap(previewScreen.findViewById(R.id.preview_publish));
        assertEquals(StudyPlanWorkShareActivity.class.getName(), next(previewScreen).getComponent().getClassName());
        // One settle lets the publish reach the still-open task list before its fragments are
        // read.
        DubbingTestSupport.settle();
        // the task list shows the gold the publish earned (the task's first finish) as its reward
        assertTrue(shows(tasks.getSupportFragmentManager().getFragments().stream()
                .filter(GoldOperationFragment.class::isInstance).findFirst().get().requireView(), "+1"));

        // Plan 7002's work list, opened with the operation UI, must now hold the work just
        // published.
        Intent plan = new Intent(RuntimeEnvironment.getApplication(), StudyPlanWorkListActivity.class)
                .putExtra("sourceId", "7002").putExtra("sourceType", "STUDY_PLAN").putExtra("IS_OPERATION_UI", true);
        waitForRow(Robolectric.buildActivity(StudyPlanWorkListActivity.class, plan).setup().get().findViewById(R.id.video_grid_list), "Muddy Puddles");

        // A task list rebuilt from the kept unit intent reads the task's new state.
        StudyPlanTaskListActivity again = Robolectric.buildActivity(StudyPlanTaskListActivity.class, unit).setup().get();
        RecyclerView reloaded = again.findViewById(R.id.tasks);
        ImageView status = DubbingTestSupport.listed(reloaded, "Dubbing: Muddy Puddles").findViewById(R.id.task_status);
        // The icon is compared by the resource it was created from, because Drawable objects do
        // not compare by content.
        assertEquals("the published task shows done", R.drawable.ic_study_package_done, shadowOf(status.getDrawable()).getCreatedFromResId());

        // the unit's other two tasks finish on open; at 100% the list pops up the unit's completion, which the student closes
        for (String task : new String[] {"Courseware: Greetings", "Video: Hello song"}) {
            // Each open is taken off with next(again) and the started screens are never built.
            // Both tasks must be opened before the list reaches 100%.
            DubbingTestSupport.listed(reloaded, task).findViewById(R.id.task_item).performClick();
            next(again);
        }
        DubbingTestSupport.settle();
        // The latest dialog is the unit's completion popup, and its iv_close dismisses it.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.task_complete_view).findViewById(R.id.iv_close));
        tap(again.findViewById(R.id.completed_btn));
        Intent done = next(again);
        assertEquals(TaskCompleteActivity.class.getName(), done.getComponent().getClassName());
        TaskCompleteActivity complete = Robolectric.buildActivity(TaskCompleteActivity.class, done).setup().get();
        assertTrue(shows(complete.findViewById(R.id.plan_complete_view), "Week 1: Greetings"));
        // the share card is drawn to a picture and sent to WeChat's moments
        DubbingTestSupport.installWeChat();
        tap(complete.findViewById(R.id.plan_complete_view).findViewById(R.id.iv_wechat_moment));
        // Only the started intent's package is checked, because the share leaves the app.
        assertEquals("com.tencent.mm", next(complete).getComponent().getPackageName());

        // back on the plan's lesson list, which reloads: the plan's only unit is done, so the plan's completion pops up
        complete.onBackPressed();
        again.onBackPressed();
        shadowOf(lessons).receiveResult(unit, shadowOf(again).getResultCode(), null);
        View planDone = null;
        // Polls for up to 200 rounds, twice the usual cap. Until the plan's dialog shows, the
        // latest dialog has no plan_complete_view and the lookup stays null.
        for (int i = 0; i < 200 && planDone == null; i++) {
            DubbingTestSupport.settle();
            planDone = ShadowDialog.getLatestDialog().findViewById(R.id.plan_complete_view);
        }
        assertTrue("the plan's completion pops up", shows(planDone, "Finished by 1 of the 2 students in your class."));
        tap(planDone.findViewById(R.id.iv_close));
        // the header's button opens the plan's completion screen
        tap(lessons.getActionButton());
        Intent planComplete = next(lessons);
        assertEquals(PlanCompleteActivity.class.getName(), planComplete.getComponent().getClassName());
        assertTrue(shows(Robolectric.buildActivity(PlanCompleteActivity.class, planComplete).setup().get()
                .findViewById(R.id.planCompleteView), "Summer Study Plan"));
    }

    @Test
    public void planWorkListShowsThePlansWorksOnly() throws Exception {
        // Plan 7001 is opened with operation mode off but the operation UI on.
        signIn();
        // What StudyPlanTaskListActivity.openWorkList starts for a finished dubbing task.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), StudyPlanWorkListActivity.class)
                .putExtra("sourceId", "7001").putExtra("sourceType", "STUDY_PLAN")
                .putExtra("IS_OPERATION_MODE", false).putExtra("IS_OPERATION_UI", true);
        StudyPlanWorkListActivity list = Robolectric.buildActivity(StudyPlanWorkListActivity.class, open).setup().get();
        RecyclerView works = list.findViewById(R.id.video_grid_list);
        tap(waitForRow(works, "The Lion Roars"));
        // Checked only after The Lion Roars has shown, so an empty list cannot pass it.
        assertFalse("works made outside the plan are not listed", shows(works, "Muddy Puddles"));
        Intent detail = DubbingTestSupport.next(list);
        assertEquals(StudyPlanWorkDetailActivity.class.getName(), detail.getComponent().getClassName());
    }
}
