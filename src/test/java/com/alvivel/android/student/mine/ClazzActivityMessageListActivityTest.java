/*
 * A Robolectric test that signs in, opens the class activity messages from the Me tab, taps an
 * unread homework message and checks that it opens that homework and that the backend then counts
 * no unread messages. Its row and text waits are borrowed from ClazzListActivityTest and
 * LessonTestSupport, and the backend is read back through ApiServiceHolder.
 */
package com.alvivel.android.student.mine;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.dubbing.DubbingTestSupport;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.MainActivity;
import com.alvivel.android.student.helper.ApiServiceHolder;
import com.alvivel.android.student.activity.homework.HomeworkDetailActivity;
import com.alvivel.android.student.mine.activity.ClazzActivityMessageListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.alvivel.android.student.activity.course.LessonTestSupport.settle;
import static com.alvivel.android.student.mine.ClazzListActivityTest.rows;
import static com.alvivel.android.student.mine.ClazzListActivityTest.waitForRow;
import static com.alvivel.android.student.mine.MineFragmentTest.next;
import static com.alvivel.android.student.mine.MineFragmentTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.alvivel.android.student.activity.course.LessonTestSupport.tap;
import static com.alvivel.android.student.activity.course.LessonTestSupport.waitForText;

/** The class activity messages, opening one's homework and marking it read. */
@RunWith(RobolectricTestRunner.class)
public class ClazzActivityMessageListActivityTest {

    @Rule
    public final DubbingTestSupport.Backend backend = new DubbingTestSupport.Backend();

    @Test
    public void aHomeworkMessageOpensItsHomeworkAndIsMarkedRead() throws Exception {
        MainActivity home = signIn();
        tap(home.findViewById(R.id.bottom_action_me));
        settle();
        // On the Me tab, bottom_image is the entry to the message list.
        tap(home.findViewById(R.id.bottom_image));
        Intent open = next(home);
        assertEquals(ClazzActivityMessageListActivity.class.getName(), open.getComponent().getClassName());
        ClazzActivityMessageListActivity messages =
                Robolectric.buildActivity(ClazzActivityMessageListActivity.class, open).setup().get();
        RecyclerView list = messages.getBinding().recyclerView;
        // waitForRow lays the list out and returns all of its rows' text, so the message is found
        // by its wording.
        assertTrue(waitForRow(list, "Homework Unit 1 Words is published").contains("Homework Unit 1 Words is published"));
        View row = list.getChildAt(0);
        // The dot marks the message as unread before it is tapped.
        assertEquals(View.VISIBLE, row.findViewById(R.id.dot_view).getVisibility());

        tap(row);
        Intent homework = next(messages);
        assertEquals(HomeworkDetailActivity.class.getName(), homework.getComponent().getClassName());
        // The homework id travels as a string extra, not as a number.
        assertEquals("8001", homework.getStringExtra("entityId"));
        // the message's homework opens with its card
        HomeworkDetailActivity detail = Robolectric.buildActivity(HomeworkDetailActivity.class, homework).setup().get();
        assertTrue("the homework shows", waitForText(detail.getWindow().getDecorView(), "Unit 1 Words").contains("Unit 1 Words"));
        // Marking the message read reaches the backend asynchronously, so the count is polled for
        // at most 100 rounds.
        for (int i = 0; i < 100 && unread() > 0; i++) {
            settle();
        }
        assertEquals("the backend keeps the message read", 0, unread());
    }

    /**
     * Asks the backend for the count each time, reading it from the reply's meta map under
     * unread_message_counts; going through Number accepts whatever numeric type the map holds.
     */
    private int unread() {
        Object count = ApiServiceHolder.getApiService().getUnreadCount().blockingFirst().getMeta().get("unread_message_counts");
        return ((Number) count).intValue();
    }
}
