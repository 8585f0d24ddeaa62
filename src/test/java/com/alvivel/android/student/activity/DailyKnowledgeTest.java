/*
 * Follows the daily-knowledge path in a Chinese locale. The find tab's card opens today's card,
 * its header opens the history list, and a tap on an older row starts the next screen with that
 * card as a serializable extra. Each step checks the class the started intent names, and the last
 * checks the passed card's id.
 */
package com.alvivel.android.student.activity;

import android.content.Intent;
import android.view.View;

import com.alvivel.android.student.R;
import com.alvivel.android.student.model.DailyKnowledge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/** Today's knowledge card from the find tab, its history list, and an older card opened from it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh") // the find tab shows in a Chinese locale only
public class DailyKnowledgeTest extends StudyTestSupport {

    @Test
    public void findTabCardOpensTodayAndTheHistoryOpensAnOlderCard() throws Exception {
        MainActivity home = home();
        View find = findTab(home);
        shown(find, "banana");
        // The touch goes to the layout's parent, the card that holds it.
        touch(((View) find.findViewById(R.id.layout_daily_knowledge).getParent()));
        Intent today = next(home);
        assertEquals(DailyKnowledgeActivity.class.getName(), today.getComponent().getClassName());

        DailyKnowledgeActivity card = open(DailyKnowledgeActivity.class, today);
        View page = card.getWindow().getDecorView();
        shown(page, "香蕉");
        touch(page.findViewById(R.id.header_view));
        Intent history = next(card);
        assertEquals(DailyKnowledgeListActivity.class.getName(), history.getComponent().getClassName());

        DailyKnowledgeListActivity list = open(DailyKnowledgeListActivity.class, history);
        View rows = list.findViewById(R.id.recycler_view);
        shown(rows, "banana");
        touch(shown(rows, "apple"));
        Intent older = next(list);
        // The older card travels whole under KEY_DAILY_KNOWLEDGE, so its id is read from the
        // deserialized object, not from a string extra.
        assertEquals("k1", ((DailyKnowledge) older.getSerializableExtra("KEY_DAILY_KNOWLEDGE")).getId());
    }
}
