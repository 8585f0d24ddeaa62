package gold;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.alvivel.android.student.operation.GoldOperation;
import com.alvivel.android.student.util.ToastUtil;

import app.util.ToastUtils;

/**
 * Tells the student about gold earned by finishing something (homework, a lesson, a study plan
 * task): the reward pop-up of GoldOperation on pages that can hold it, else a toast. Nothing is
 * shown when no gold was earned or the page is closing.
 */
public abstract class GoldRewardHelper {

    /**
     * @param actionId the action that earned the gold, when the caller knows it
     * @param gold     the gold earned
     * @param message  a text to show instead of the standard one, or null
     * @param source   what earned the gold, e.g. "homework"
     */
    public static void showGoldReward(Activity activity, String actionId, int gold, String message, String source) {
        if (gold <= 0 || activity == null || activity.isFinishing()) {
            return;
        }
        if (message != null) {
            ToastUtils.showSuccess(message);
        } else if (activity instanceof FragmentActivity) {
            GoldOperation.showGoldOperation((FragmentActivity) activity, actionId, gold, null, source);
        } else {
            ToastUtil.showGoldEarned(activity, gold);
        }
    }
}
