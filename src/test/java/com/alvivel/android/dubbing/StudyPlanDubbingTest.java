package com.alvivel.android.dubbing;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.dubbing.studyplan.StudyPlanWorkDetailActivity;
import com.alvivel.android.dubbing.studyplan.StudyPlanWorkListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

import static com.alvivel.android.dubbing.DubbingTestSupport.shows;
import static com.alvivel.android.dubbing.DubbingTestSupport.signIn;
import static com.alvivel.android.dubbing.DubbingTestSupport.waitForRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Job C12: a finished study-plan dubbing task lists the plan's own works, which open in the plan's work page. */
@RunWith(RobolectricTestRunner.class)
public class StudyPlanDubbingTest {

    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = DubbingTestSupport.startBackend();
    }

    @After
    public void stopBackend() {
        backend.stop();
        System.clearProperty("alvivel.api.base");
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
