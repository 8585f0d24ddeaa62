package com.alvivel.android.student.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.alvivel.android.library.dialog.LoadingDialog;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.course.LessonTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/** Today's knowledge card shared as a poster: the poster view is drawn and the share panel opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh") // the find tab shows in a Chinese locale only
public class DailyKnowledgeShareTest extends StudyTestSupport {

    @Test
    public void theShareButtonDrawsThePosterAndOpensTheSharePanel() throws Exception {
        MainActivity home = home();
        View find = findTab(home);
        shown(find, "banana");
        touch(((View) find.findViewById(R.id.layout_daily_knowledge).getParent()));
        Intent today = next(home);
        DailyKnowledgeActivity card = open(DailyKnowledgeActivity.class, today);
        shown(card.getWindow().getDecorView(), "香蕉");

        touch(card.findViewById(R.id.right_image));
        View weChat = null;
        for (int i = 0; i < 300 && weChat == null; i++) {
            LessonTestSupport.settle();
            Dialog panel = ShadowDialog.getLatestDialog();
            weChat = panel == null ? null : panel.findViewById(com.alvivel.android.alo7share.R2.id.we_chat_container);
        }
        assertNotNull("the share panel opens once the poster is drawn", weChat);
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse("the loading is gone", shown instanceof LoadingDialog && shown.isShowing());
        }
    }
}
