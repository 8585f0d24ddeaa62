/*
 * Routes taps on the mine page's menu panel to their destination activities. bindView must run
 * first: it hands the panel subview to ButterKnife, which fills menuTest and wires each menu
 * item's click to onClick. onClick throttles the tapped view, takes the router from the host,
 * points it at the activity for that item's id and jumps. It logs through MineEventLogger for
 * every item except the test entry. The only state is the host reference and the bound menuTest
 * view.
 */
package com.alvivel.android.student.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alvivel.android.library.router.ActivityRouter;
import com.alvivel.android.student.R;
import com.alvivel.android.student.demo.MainTestListActivity;
import com.alvivel.android.student.feedback.activity.FAQActivity;
import com.alvivel.android.student.log.event.MineEventLogger;
import com.alvivel.android.student.mine.activity.AbilityEvaluationEntryActivity;
import com.alvivel.android.student.mine.activity.ClazzListActivity;
import com.alvivel.android.student.mine.activity.ErrorBankActivity;
import com.alvivel.android.student.mine.activity.OperationCenterActivity;
import com.alvivel.android.student.mine.activity.VisaListActivity;
import com.alvivel.android.student.mine.host.MineActivityHost;
import com.alvivel.android.utils.view.ButtonStateUtils;

class MenuPanelHandler {

    /**
     * Host that supplies the ActivityRouter; it is read on every tap rather than kept, so each
     * jump uses whatever router the host returns at that moment.
     */
    private MineActivityHost navigator;

    /**
     * Package-private so the ButterKnife binding in this package can assign it; null until
     * bindView runs.
     */
    TextView menuTest;

    private MenuPanelHandler(MineActivityHost navigator) {
        this.navigator = navigator;
    }

    /**
     * The only way to build a handler, since the constructor is private. The navigator is stored
     * as given with no null check, so a null host fails only when a menu item is tapped.
     */
    public static MenuPanelHandler create(MineActivityHost navigator) {
        return new MenuPanelHandler(navigator);
    }

    public void onClick(View view) {
        // Throttles the tapped view through ButterKnife's companion ButtonStateUtils with a 1000
        // duration before any routing runs. The guard applies whichever branch is taken, including
        // ids the switch does not match.
        ButtonStateUtils.disableClickFor(view, 1000);
        ActivityRouter router;
        // Ids not listed fall through without routing or logging; the throttle above has still
        // been applied.
        switch (view.getId()) {
            case R.id.menu_ability:
                router = navigator.getRouter();
                router.setTarget(AbilityEvaluationEntryActivity.class);
                router.jump();
                MineEventLogger.logAbilityClick();
                break;
            case R.id.menu_activity:
                router = navigator.getRouter();
                router.setTarget(OperationCenterActivity.class);
                router.jump();
                MineEventLogger.logActivityClick();
                break;
            case R.id.menu_class:
                router = navigator.getRouter();
                router.setTarget(ClazzListActivity.class);
                router.jump();
                MineEventLogger.logClassClick();
                break;
            case R.id.menu_visa:
                router = navigator.getRouter();
                router.setTarget(VisaListActivity.class);
                router.jump();
                MineEventLogger.logVisaClick();
                break;
            case R.id.menu_mistake_book:
                router = navigator.getRouter();
                router.setTarget(ErrorBankActivity.class);
                // Only the mistake book branch sets a request code, 16. It is set before jump so
                // that this launch carries it.
                router.setRequestCode(16);
                router.jump();
                MineEventLogger.logMistakeBookClick();
                break;
            case R.id.menu_feedback:
                router = navigator.getRouter();
                router.setTarget(FAQActivity.class);
                router.jump();
                MineEventLogger.logFeedbackClick();
                break;
            // The test entry routes without an event log. bindView hides its view, so it is
            // reachable only if something makes it visible again.
            case R.id.menu_test:
                router = navigator.getRouter();
                router.setTarget(MainTestListActivity.class);
                router.jump();
                break;
        }
    }

    public void bindView(View view) {
        // Binds against the mine_fragment_menu_panel child, not the passed view itself. Every
        // bound id must live inside that panel, or ButterKnife throws for the missing required
        // view.
        ButterKnife.bind(this, view.findViewById(R.id.mine_fragment_menu_panel));
        // Hides the test entry right after binding; its click listener stays attached.
        menuTest.setVisibility(View.GONE);
    }
}
