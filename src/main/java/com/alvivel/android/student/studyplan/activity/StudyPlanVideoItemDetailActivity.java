/*
 * Extends the regular video detail screen so that each time playback is prepared, the study-plan
 * task named by the "key_clazz_teach_plan_task_id" extra is reported finished. Positive gold from
 * each response is posted on the EventBus at once rather than summed.
 */
package com.alvivel.android.student.studyplan.activity;

import android.text.TextUtils;

import com.alvivel.android.library.model.BaseJsonResponse;
import com.alvivel.android.media.AbsMediaPlayer;
import com.alvivel.android.student.activity.VideoItemDetailActivity;
import com.alvivel.android.student.helper.ApiServiceHolder;

import event.GoldEvent;
import app.base3.BaseNextObserver;
import app.util.LoadingTransformer;
import org.greenrobot.eventbus.EventBus;

public class StudyPlanVideoItemDetailActivity extends VideoItemDetailActivity {

    private void finishTask(String taskId) {
        ApiServiceHolder.getApiService().finishStudyPlanTask(taskId)
                .compose(LoadingTransformer.withLoading(this, false))
                .subscribe(new BaseNextObserver<BaseJsonResponse>(null) {
                    @Override
                    public void onNextValue(BaseJsonResponse value) {
                        handleGoldResponse(value);
                    }

                    public void handleGoldResponse(BaseJsonResponse response) {
                        // Gold is truncated to int, so 1.5 posts 1; null, zero and negative values
                        // post nothing.
                        Double goldValue = BaseJsonResponse.retrieveValueFromMeta(response, "gold");
                        if (goldValue == null) return;
                        int gold = goldValue.intValue();
                        if (gold <= 0) return;
                        EventBus.getDefault().post(new GoldEvent(3, gold));
                    }
                });
    }

    @Override
    public void onPrepared(AbsMediaPlayer player) {
        super.onPrepared(player);
        // The extra is read on every preparation, so each one sends another finish request; a
        // missing or empty id sends none.
        String clazzTeachPlanTaskId = getIntent().getStringExtra("key_clazz_teach_plan_task_id");
        if (!TextUtils.isEmpty(clazzTeachPlanTaskId)) {
            finishTask(clazzTeachPlanTaskId);
        }
    }
}
