package advert;

import com.alvivel.android.student.model.DailyKnowledge;

import navigation.ActivityBuilder;
import operation.OperationJumpHelper;

/**
 * Opens the advert of a daily knowledge card from the screen the navigator starts from: its WeChat
 * mini program when it names one, else its path as an in-app link or in the browser.
 */
public final class AdvertNavigator {

    private AdvertNavigator() {
    }

    public static void navigate(ActivityBuilder navigator, DailyKnowledge.AdvertPayloadBean payload) {
        if (payload == null) {
            return;
        }
        OperationJumpHelper.jump("daily_knowledge", payload.getDestination(), navigator.getActivity(),
                payload.getWxMiniAppId(), payload.getPath());
    }
}
