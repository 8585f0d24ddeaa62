/*
 * Opens homework 8001 directly and touches its container, which starts the homework's work page
 * for result. The test answers that page with RESULT_OK and a gold count of 4. The reward fragment
 * on the homework screen must then show +4, and its exchange-in-mall link must start MallActivity.
 */
package com.alvivel.android.student.activity;

import android.app.Activity;
import android.content.Intent;

import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.course.LessonTestSupport;
import com.alvivel.android.student.activity.homework.HomeworkDetailActivity;
import com.alvivel.android.student.mall.activity.MallActivity;
import com.alvivel.android.student.operation.GoldOperationFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Gold earned on a homework page shows the reward pop-up, whose link opens the mall. */
@RunWith(RobolectricTestRunner.class)
public class GoldRewardTest extends StudyTestSupport {

    @Test
    public void goldFromAHomeworkShowsTheRewardAndItsMallLink() throws Exception {
        home();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeworkDetailActivity.class).putExtra("entityId", "8001");
        HomeworkDetailActivity homework = open(HomeworkDetailActivity.class, intent);
        shown(homework.getWindow().getDecorView(), "Unit 1 Words");
        // The work page is started for result. Its request is polled for up to 200 settles,
        // because the result below can only be sent back against that intent.
        touch(homework.findViewById(R.id.container));
        ShadowActivity.IntentForResult page = null;
        for (int i = 0; i < 200 && page == null; i++) {
            LessonTestSupport.settle();
            page = shadowOf(homework).getNextStartedActivityForResult();
        }
        // the homework page closes telling how much gold was earned
        shadowOf(homework).receiveResult(page.intent, Activity.RESULT_OK, new Intent().putExtra("key_gold_num_earned", 4));

        // The reward fragment is looked up only after the result with key_gold_num_earned 4 has
        // been delivered; its +4 text comes from that count.
        GoldOperationFragment reward = fragment(homework, GoldOperationFragment.class);
        shown(reward.getView(), "+4");
        touch(shown(reward.getView(), homework.getString(R.string.exchange_in_mall)));
        // next returns the intent the homework screen started from the mall link.
        assertEquals(MallActivity.class.getName(), next(homework).getComponent().getClassName());
    }
}
