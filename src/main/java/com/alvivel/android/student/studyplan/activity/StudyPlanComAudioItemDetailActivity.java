/*
 * Variant of the audio detail screen that takes its study-plan task id from the "taskId" extra and
 * chooses its audio fragment from the pick result the view model returns. loadAudio observes that
 * result: an audio-id mismatch shows a toast and closes the screen, other errors go to
 * ErrorHandler, and a good result swaps in the tales, phonics or default listening fragment. On
 * each play-state event with state 1, the task is reported finished; positive gold from each
 * response is summed in goldCount, which onDestroy posts once on the EventBus.
 */
package com.alvivel.android.student.studyplan.activity;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.alvivel.android.library.model.BaseJsonResponse;
import com.alvivel.android.student.audio.NonMatchAudioIdException;
import com.alvivel.android.student.audio.activity.AudioItemDetailActivity;
import com.alvivel.android.student.audio.fragment.MoListenFragment;
import com.alvivel.android.student.audio.fragment.PhonicsFragment;
import com.alvivel.android.student.audio.fragment.TalesOfChinaFragment;
import com.alvivel.android.student.helper.ApiServiceHolder;

import player.AudioErrorFilter;
import com.alvivel.android.student.audio.AudioViewModel;
import player.PlayStateEvent;
import event.GoldEvent;
import app.base3.BaseNextObserver;
import app.base3.ErrorHandler;
import app.util.LoadingTransformer;
import app.util.ToastUtils;
import org.greenrobot.eventbus.EventBus;

public class StudyPlanComAudioItemDetailActivity extends AudioItemDetailActivity {
    /**
     * Sum of positive gold from finish responses, reported in onDestroy.
     */
    private int goldCount;

    private void finishTaskAndReward() {
        String taskId = getIntent().getStringExtra("taskId");
        // With a missing or empty taskId no request is made, so the screen still works outside a
        // study plan.
        if (TextUtils.isEmpty(taskId)) return;

        ApiServiceHolder.getApiService().finishStudyPlanTask(taskId)
                .compose(LoadingTransformer.withLoading(this, false))
                .subscribe(new BaseNextObserver<BaseJsonResponse>(null) {
                    @Override
                    public void onNextValue(BaseJsonResponse value) {
                        handleGoldResponse(value);
                    }

                    public void handleGoldResponse(BaseJsonResponse response) {
                        Double goldValue = BaseJsonResponse.retrieveValueFromMeta(response, "gold");
                        if (goldValue == null) return;
                        // Truncates toward zero, e.g. 3.9 adds 3; null, zero or negative amounts
                        // are skipped.
                        int gold = goldValue.intValue();
                        if (gold <= 0) return;
                        goldCount += gold;
                    }
                });
    }

    @Override
    public void onPlayStateChanged(PlayStateEvent event) {
        super.onPlayStateChanged(event);
        if (1 == event.getState()) {
            finishTaskAndReward();
        }
    }

    @Override
    public void loadAudio(AudioViewModel audioViewModel) {
        // The loading indicator shown here is hidden at the very start of handleResult, before any
        // check, so a null result also clears it.
        showLoading();
        // Observed with this activity as lifecycle owner; each non-error result that arrives
        // builds and installs a new fragment.
        audioViewModel.getPickResultLiveData(getEntityId()).observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                handleResult((AudioViewModel.PickResult) o);
            }

            public void handleResult(AudioViewModel.PickResult result) {
                hideLoading();
                if (result == null) return;
                if (result.getError() != null) {
                    // A mismatch is detected two ways, by a NonMatchAudioIdException throwable or
                    // by an error code in AudioErrorFilter.nonMatchErrorCodes, and both show the
                    // same toast and finish.
                    if (result.getError().getThrowable() != null
                            && result.getError().getThrowable() instanceof NonMatchAudioIdException) {
                        ToastUtils.show(getString(2131887442));
                        finish();
                    } else if (AudioErrorFilter.nonMatchErrorCodes.contains(result.getError().getErrorCode())) {
                        ToastUtils.show(getString(2131887442));
                        finish();
                    } else {
                        ErrorHandler.handleError(getActivity(), result.getError());
                    }
                    // After any error, the return leaves the current fragment untouched.
                    return;
                }
                // Any module type other than tales or phonics, including default, gets the
                // listening fragment.
                switch (result.getModuleType()) {
                    case "tales":
                        audioFragment = TalesOfChinaFragment.newInstance();
                        break;
                    case "phonics":
                        audioFragment = PhonicsFragment.newInstance();
                        break;
                    case "default":
                    default:
                        audioFragment = MoListenFragment.newInstance();
                        break;
                }
                // replace removes whatever fragment the container held, so only the latest
                // result's fragment stays.
                getSupportFragmentManager().beginTransaction().replace(2131296399, audioFragment).commit();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Report the gold collected on this screen
        EventBus.getDefault().post(new GoldEvent(1, goldCount));
        super.onDestroy();
    }
}
