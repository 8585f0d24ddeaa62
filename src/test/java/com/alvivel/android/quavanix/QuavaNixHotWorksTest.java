package com.alvivel.android.quavanix;

import com.alvivel.android.dubbing.DubbingTestSupport;
import com.alvivel.android.student.activity.course.LessonTestSupport;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alvivel.android.quavanix.activity.QuavaNixEntryActivity;
import com.alvivel.android.student.activity.MainActivity;
import com.alvivel.android.student.activity.StudyTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The hot works of /quavanix/home, most liked first; a like counts once at the backend. */
@RunWith(RobolectricTestRunner.class)
public class QuavaNixHotWorksTest extends StudyTestSupport {

    static QuavaNixEntryActivity openHome(MainActivity home) {
        // The route's screen as ARouter resolves it (ARouter's own start needs android.support's ActivityCompat).
        Postcard route = ARouter.getInstance().build("/quavanix/home");
        LogisticsCenter.completion(route);
        return open(QuavaNixEntryActivity.class, new Intent(home, route.getDestination()).putExtras(route.getExtras()));
    }

    @Test
    public void aHotWorkIsLikedOnce() throws Exception {
        MainActivity home = home();
        QuavaNixEntryActivity entry = openHome(home);
        assertEquals("7", likes(entry, "7"));
        LessonTestSupport.tap(like(entry));
        assertEquals("8", likes(entry, "8"));

        // Opened again, the work keeps the like the backend counted; a second tap sends nothing.
        QuavaNixEntryActivity again = openHome(home);
        assertEquals("8", likes(again, "8"));
        LessonTestSupport.tap(like(again));
        assertEquals("8", likes(again, "9"));
    }

    private static android.widget.TextView like(QuavaNixEntryActivity entry) throws InterruptedException {
        return DubbingTestSupport.waitForRow(entry.findViewById(R.id.rv_center_show_list), "Lily").findViewById(com.alvivel.android.library.R.id.tv_audio_grid_like);
    }

    /** Lily's like count once it reads the expected one (or after a while). */
    private static String likes(QuavaNixEntryActivity entry, String expected) throws InterruptedException {
        String shown = null;
        for (int i = 0; i < 40 && !expected.equals(shown); i++) {
            shown = like(entry).getText().toString();
        }
        return shown;
    }
}
