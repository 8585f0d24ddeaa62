/*
 * Extends the audio detail screen so that each play-state event with state 1 reports the current
 * study-plan task as finished. The task id comes from the view model's task list at the player's
 * current play index. Each finish response may carry gold in its meta; positive amounts are summed
 * in goldCount, and onDestroy posts the total once on the EventBus.
 */
package com.alvivel.android.student.studyplan.activity;

import com.alvivel.android.library.model.BaseJsonResponse;
import com.alvivel.android.student.audio.MusicPlayerFacade;
import com.alvivel.android.student.audio.activity.AudioItemDetailActivity;
import com.alvivel.android.student.audio.model.MediaItemTask;
import com.alvivel.android.student.helper.ApiServiceHolder;

import java.util.List;

import player.PlayStateEvent;
import event.GoldEvent;
import app.base3.BaseNextObserver;
import app.util.LoadingTransformer;
import org.greenrobot.eventbus.EventBus;

public class StudyPlanAudioItemDetailActivity extends AudioItemDetailActivity {
    /**
     * Running total of positive gold from every finish response received while this screen lives.
     */
    private int goldCount;

    private void finishTaskAndReward() {
        List<MediaItemTask> playItems = viewModel.getMediaItemTasks();
        // A play index outside the task list, or any other exception while building the request,
        // is caught here and no request is sent.
        try {
            String taskId = playItems.get(MusicPlayerFacade.getPlayIndex()).getTeachPlanTaskId();
            ApiServiceHolder.getApiService().finishStudyPlanTask(taskId)
                    .compose(LoadingTransformer.withLoading(this, false))
                    .subscribe(new BaseNextObserver<BaseJsonResponse>(null) {
                        @Override
                        public void onNextValue(BaseJsonResponse value) {
                            handleGoldResponse(value);
                        }

                        public void handleGoldResponse(BaseJsonResponse response) {
                            // The gold value is truncated to int, so 2.7 adds 2; null, zero or
                            // negative values leave the total unchanged.
                            Double goldValue = BaseJsonResponse.retrieveValueFromMeta(response, "gold");
                            if (goldValue == null) return;
                            int gold = goldValue.intValue();
                            if (gold <= 0) return;
                            goldCount += gold;
                        }
                    });

        } catch (Exception e) {

        }
    }

    @Override
    public void onPlayStateChanged(PlayStateEvent event) {
        super.onPlayStateChanged(event);
        // Every state-1 event triggers a new request, so repeated events send repeated finish
        // requests.
        if (1 == event.getState()) {
            finishTaskAndReward();
        }
    }

    /**
     * The event is posted even when goldCount is still zero.
     */
    @Override
    protected void onDestroy() {
        // Report the gold collected on this screen
        EventBus.getDefault().post(new GoldEvent(1, goldCount));
        super.onDestroy();
    }
}
