/*
 * Handles the "/asc/join" route as a pass-through screen. It reads entityId and entityType from
 * the intent, maps the type to an ASCLessonMode, and starts the streaming class with the current
 * user's id, token and a user-agent header. It then finishes at once, so the activity shows
 * nothing of its own.
 */
package com.alvivel.android.student.asc;

import android.os.Bundle;

import app.base2.BasePageActivity;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvivel.android.asc.ASCLessonMode;
import com.alvivel.android.asc.ASCSDK;
import com.alvivel.android.asc.ASCSession;
import com.alvivel.android.student.util.CommonUtil;
import com.alvivel.android.student.util.CurrentUserUtil;

import java.util.Collections;

import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/asc/join")
public class AscTransferActivity extends BasePageActivity {

    protected int entityType;
    protected String entityId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must run before the switch because it fills entityType and entityId; without
        // it, entityType stays 0 and selects NORMAL, and entityId stays null.
        ARouter.getInstance().inject(this);

        ASCLessonMode mode;
        // Types 1 to 4 map to VOD, REPLAY, PLAN and PLAN_REPLAY. Any other value, including 0 when
        // the extra is missing, gives NORMAL.
        switch (entityType) {
            case 1:
                mode = ASCLessonMode.VOD;
                break;
            case 2:
                mode = ASCLessonMode.REPLAY;
                break;
            case 3:
                mode = ASCLessonMode.PLAN;
                break;
            case 4:
                mode = ASCLessonMode.PLAN_REPLAY;
                break;
            default:
                mode = ASCLessonMode.NORMAL;
                break;
        }

        ASCSDK.startStreamingClass(
                this,
                ASCSession.forLesson(entityId)
                        .setMode(mode)
                        .setUserId(CurrentUserUtil.getUuid())
                        .setToken(CurrentUserUtil.getAccessToken()),
                null,
                Collections.singletonMap("user-agent", CommonUtil.getUserAgent()));
        // Finishing right after the launch removes this screen from the back stack.
        finish();
    }
}
