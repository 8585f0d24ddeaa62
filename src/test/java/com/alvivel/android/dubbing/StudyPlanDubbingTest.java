package com.alvivel.android.dubbing;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.dubbing.studyplan.StudyPlanDubbingActivity;
import com.alvivel.android.dubbing.studyplan.StudyPlanVideoDetailActivity;
import com.alvivel.android.dubbing.studyplan.StudyPlanWorkDetailActivity;
import com.alvivel.android.dubbing.studyplan.StudyPlanWorkListActivity;
import com.alvivel.android.dubbing.studyplan.StudyPlanWorkPreviewActivity;
import com.alvivel.android.dubbing.studyplan.StudyPlanWorkShareActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.alvivel.android.dubbing.DubbingTestSupport.next;
import static com.alvivel.android.dubbing.DubbingTestSupport.recordAndPreview;
import static com.alvivel.android.dubbing.DubbingTestSupport.shows;
import static com.alvivel.android.dubbing.DubbingTestSupport.signIn;
import static com.alvivel.android.dubbing.DubbingTestSupport.waitForRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Job C12: a study-plan dubbing task is dubbed and published as the plan's work; a finished task lists the plan's own works, which open in the plan's work page. */
@RunWith(RobolectricTestRunner.class)
public class StudyPlanDubbingTest {

    @Rule
    public final DubbingTestSupport.Backend backend = new DubbingTestSupport.Backend().withDevice();

    @Test
    public void planTaskIsDubbedAndPublishedAsThePlansWork() throws Exception {
        signIn();
        // What StudyPlanTaskListActivity.openStudyPlanVideo starts for a dubbing task not done yet.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), StudyPlanVideoDetailActivity.class)
                .putExtra("entityId", "101").putExtra("sourceId", "7002").putExtra("sourceType", "STUDY_PLAN")
                .putExtra("IS_OPERATION_MODE", true);
        Intent dub = DubbingTest.startDubbing(Robolectric.buildActivity(StudyPlanVideoDetailActivity.class, open).setup().get());
        assertEquals(StudyPlanDubbingActivity.class.getName(), dub.getComponent().getClassName());
        StudyPlanDubbingActivity dubbing = Robolectric.buildActivity(StudyPlanDubbingActivity.class, dub).setup().get();
        Intent preview = recordAndPreview(dubbing, dubbing.findViewById(R.id.subtitle_recyclerview),
                "It is raining today.", "Let's jump in muddy puddles!");
        StudyPlanWorkPreviewActivity previewScreen = Robolectric.buildActivity(StudyPlanWorkPreviewActivity.class, preview).setup().get();
        previewScreen.findViewById(R.id.preview_publish).performClick();
        assertEquals(StudyPlanWorkShareActivity.class.getName(), next(previewScreen).getComponent().getClassName());

        Intent plan = new Intent(RuntimeEnvironment.getApplication(), StudyPlanWorkListActivity.class)
                .putExtra("sourceId", "7002").putExtra("sourceType", "STUDY_PLAN").putExtra("IS_OPERATION_UI", true);
        waitForRow(Robolectric.buildActivity(StudyPlanWorkListActivity.class, plan).setup().get().findViewById(R.id.video_grid_list), "Muddy Puddles");
    }

    @Test
    public void planWorkListShowsThePlansWorksOnly() throws Exception {
        signIn();
        // What StudyPlanTaskListActivity.openWorkList starts for a finished dubbing task.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), StudyPlanWorkListActivity.class)
                .putExtra("sourceId", "7001").putExtra("sourceType", "STUDY_PLAN")
                .putExtra("IS_OPERATION_MODE", false).putExtra("IS_OPERATION_UI", true);
        StudyPlanWorkListActivity list = Robolectric.buildActivity(StudyPlanWorkListActivity.class, open).setup().get();
        RecyclerView works = list.findViewById(R.id.video_grid_list);
        waitForRow(works, "The Lion Roars").performClick();
        assertFalse("works made outside the plan are not listed", shows(works, "Muddy Puddles"));
        Intent detail = DubbingTestSupport.next(list);
        assertEquals(StudyPlanWorkDetailActivity.class.getName(), detail.getComponent().getClassName());
    }
}
