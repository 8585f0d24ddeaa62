/*
 * A three-tab bottom bar: each tab pairs a Lottie icon with a label, and a click on any tab passes
 * that tab's layout id to setSelectedItemId. setSelectedItemId reports the id to the listener,
 * stores it, and then plays the chosen tab's animation, rewinds the other two icons to their first
 * frame and recolours all three labels. Animations load asynchronously. When a composition arrives
 * for the tab that is currently selected, the same update runs again, so the selected icon still
 * plays if the user picked it before loading finished. The middle tab is hidden when
 * CommonUtil.isChineseLocale() returns false.
 */
package com.alvivel.android.student.view;

import app.ui.ViewUtils;
import logging.ErrorLogger;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;
import com.alvivel.android.student.R;
import com.alvivel.android.student.util.CommonUtil;

public class BottomTabView extends LinearLayout {

    private int selectedColor;
    private int unselectedColor;
    /**
     * Defaults to the home layout id, so the home icon plays as soon as its composition loads,
     * even if setSelectedItemId is never called.
     */
    private int selectedItemId = R.id.bottom_action_home;

    ConstraintLayout firstTabLayout;
    ConstraintLayout secondTabLayout;
    ConstraintLayout thirdTabLayout;
    LottieAnimationView firstTabIcon;
    TextView firstTabLabel;
    LottieAnimationView secondTabIcon;
    TextView secondTabLabel;
    LottieAnimationView thirdTabIcon;
    TextView thirdTabLabel;
    View redDotView;

    private OnBottomTabClickListener tabClickListener;

    public BottomTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomTabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.layout_bottom_tabbar, this);
        firstTabLayout = contentView.findViewById(R.id.bottom_action_home);
        secondTabLayout = contentView.findViewById(R.id.bottom_action_message);
        redDotView = contentView.findViewById(R.id.bottom_action_red_dot);
        thirdTabLayout = contentView.findViewById(R.id.bottom_action_me);

        firstTabIcon = contentView.findViewById(R.id.bottom_action_home_icon);
        firstTabLabel = contentView.findViewById(R.id.bottom_action_home_label);
        secondTabIcon = contentView.findViewById(R.id.bottom_action_message_icon);
        secondTabLabel = contentView.findViewById(R.id.bottom_action_message_label);
        thirdTabIcon = contentView.findViewById(R.id.bottom_action_me_icon);
        thirdTabLabel = contentView.findViewById(R.id.bottom_action_me_label);

        // All three handlers end in onTabClicked, which uses the clicked layout's own id; these
        // ids are the same constants the switch in setSelectedItemId matches.
        firstTabLayout.setOnClickListener(this::onFirstTabClick);
        secondTabLayout.setOnClickListener(this::onSecondTabClick);
        thirdTabLayout.setOnClickListener(this::onThirdTabClick);

        getRootView().setBackgroundColor(ContextCompat.getColor(context, R.color.clr_F8F7F1));
        // Colours are resolved before the animations start loading because a load callback can run
        // a tab update, and that update reads these colours.
        selectedColor = ContextCompat.getColor(getContext(), R.color.clr_FFB064);
        unselectedColor = ContextCompat.getColor(getContext(), R.color.clr_72758C);

        loadLottieAnimation(firstTabIcon, R.raw.lottie_student_tab_home);
        loadLottieAnimation(secondTabIcon, R.raw.lottie_student_tab_message);
        loadLottieAnimation(thirdTabIcon, R.raw.lottie_student_tab_mine);

        if (!CommonUtil.isChineseLocale()) {
            ViewUtils.setGone(secondTabLayout);
        }
    }

    private void onFirstTabClick(View view) {
        onTabClicked(view);
    }

    private void onSecondTabClick(View view) {
        onTabClicked(view);
    }

    private void onThirdTabClick(View view) {
        onTabClicked(view);
    }

    private static void logError(Throwable throwable) {
        ErrorLogger.log(throwable.getMessage());
    }

    /**
     * Plays only when the icon is not already running, so selecting the same tab twice does not
     * restart its animation; any exception is logged by message only.
     */
    private void playAnimationSafely(LottieAnimationView lottieAnimationView) {
        try {
            if (!lottieAnimationView.isAnimating()) {
                lottieAnimationView.playAnimation();
            }
        } catch (Exception exception) {
            ErrorLogger.log(exception.getMessage());
        }
    }

    /**
     * The selected icon plays while the other two are stopped at progress 0; the other update
     * methods follow the same pattern for their own tab.
     */
    private void updateFirstTab() {
        playAnimationSafely(firstTabIcon);
        setLottieProgressToZero(secondTabIcon);
        setLottieProgressToZero(thirdTabIcon);
        firstTabLabel.setTextColor(selectedColor);
        secondTabLabel.setTextColor(unselectedColor);
        thirdTabLabel.setTextColor(unselectedColor);
    }

    private void updateSecondTab() {
        playAnimationSafely(secondTabIcon);
        setLottieProgressToZero(firstTabIcon);
        setLottieProgressToZero(thirdTabIcon);
        firstTabLabel.setTextColor(unselectedColor);
        secondTabLabel.setTextColor(selectedColor);
        thirdTabLabel.setTextColor(unselectedColor);
    }

    private void updateThirdTab() {
        playAnimationSafely(thirdTabIcon);
        setLottieProgressToZero(firstTabIcon);
        setLottieProgressToZero(secondTabIcon);
        firstTabLabel.setTextColor(unselectedColor);
        secondTabLabel.setTextColor(unselectedColor);
        thirdTabLabel.setTextColor(selectedColor);
    }

    /**
     * Sets the loaded composition on the icon, then re-runs the update for that icon's tab only if
     * that tab is the stored selection; load failures go to logError.
     */
    private void loadLottieAnimation(LottieAnimationView lottieAnimationView, int rawResource) {
        LottieCompositionFactory.fromRawRes(getContext(), rawResource).addListener(new LottieListener<LottieComposition>() {
            @Override
            public void onResult(LottieComposition lottieComposition) {
                // Any running animation is stopped before the new composition is set.
                lottieAnimationView.cancelAnimation();
                lottieAnimationView.setComposition(lottieComposition);

                // The composition may load after a tab was selected; refresh that tab once its icon is ready
                if (lottieAnimationView.getId() == R.id.bottom_action_home_icon && getSelectedItemId() == R.id.bottom_action_home) {
                    onFirstTabSelected(BottomTabView.this);
                } else if (lottieAnimationView.getId() == R.id.bottom_action_message_icon && getSelectedItemId() == R.id.bottom_action_message) {
                    onSecondTabSelected(BottomTabView.this);
                } else if (lottieAnimationView.getId() == R.id.bottom_action_me_icon && getSelectedItemId() == R.id.bottom_action_me) {
                    onThirdTabSelected(BottomTabView.this);
                }
            }
        }).addFailureListener(BottomTabView::logError);
    }

    /**
     * Cancelling first keeps a running animation from advancing the progress again after it is set
     * to 0.
     */
    private void setLottieProgressToZero(LottieAnimationView lottieAnimationView) {
        try {
            if (lottieAnimationView.isAnimating()) {
                lottieAnimationView.cancelAnimation();
            }
            lottieAnimationView.setProgress(0);
        } catch (Exception exception) {
            ErrorLogger.log(exception.getMessage());
        }
    }

    /**
     * The value passed is the selected tab's layout id (for example R.id.bottom_action_home), not
     * a position index.
     */
    public interface OnBottomTabClickListener {
        void onTabSelected(int tab);
    }

    protected void onTabClicked(View view) {
        setSelectedItemId(view.getId());
    }

    public void setOnBottomTabClickListener(OnBottomTabClickListener onBottomTabClickListener) {
        this.tabClickListener = onBottomTabClickListener;
    }

    public void setRedDotVisible(boolean redDotVisible) {
        redDotView.setVisibility(redDotVisible ? VISIBLE : GONE);
    }

    /**
     * The listener is called before the state changes and on every call, including a reselect of
     * the current tab. An id that matches none of the three cases is still reported and stored,
     * but leaves icons and label colours as they were.
     */
    public void setSelectedItemId(int selectedItemIds) {
        if (null != tabClickListener) {
            tabClickListener.onTabSelected(selectedItemIds);
        }
        selectedItemId = selectedItemIds;

        switch (selectedItemIds) {
            case R.id.bottom_action_home:
                updateFirstTab();
                break;
            case R.id.bottom_action_message:
                updateSecondTab();
                break;
            case R.id.bottom_action_me:
                updateThirdTab();
                break;
        }
    }

    private int getSelectedItemId() {
        return selectedItemId;
    }

    /**
     * Static helpers used by the anonymous load callback to run the matching update on this view.
     */
    private static void onFirstTabSelected(BottomTabView bottomTabView) {
        bottomTabView.updateFirstTab();
    }

    private static void onSecondTabSelected(BottomTabView bottomTabView) {
        bottomTabView.updateSecondTab();
    }

    private static void onThirdTabSelected(BottomTabView bottomTabView) {
        bottomTabView.updateThirdTab();
    }
}
