/*
 * Shows a study-plan completion screen whose text comes from intent extras. The static launch
 * helper stores the plan name, plan count, task count and completion text under string keys and
 * starts this activity; onCreate reads the same keys back into the binding's completion view. The
 * keys in launch and onCreate must stay identical or the view shows nulls. A share from the view
 * is logged as an event named after the page.
 */
package com.alvivel.android.student.studyplan.activity;

import android.content.Intent;
import android.os.Bundle;

import app.base2.BaseBindingActivity;
import app.base2.BasePageActivity;
import app.binding2.PlanCompleteBinding;

import com.alvivel.android.student.studyplan.view.BaseStudyPlanCompleteView;
import com.alvivel.logcollector.LogCollector;

public class PlanCompleteActivity extends BaseBindingActivity<PlanCompleteBinding> {
    protected String studyPlanName;

    /**
     * Callers never build an Intent themselves: the status-bar config builder takes each extra,
     * the target class and then start().
     */
    public static void launch(BasePageActivity activity, String studyPlanName, String studyPlanCount, String studyPlanTaskCount, String studyPlanCompleteText) {
        activity.getStatusBarConfig()
                .putString("KEY_STUDY_PLAN_NAME", studyPlanName)
                .putString("study_plan_complete_text", studyPlanCompleteText)
                .putString("study_plan_task_count", studyPlanTaskCount)
                .putString("study_plan_count", studyPlanCount)
                .setTargetClass(PlanCompleteActivity.class)
                .start();
    }

    @Override
    protected PlanCompleteBinding createViewBinding() {
        // Supplies the binding whose planCompleteView is filled in by onCreate.
        return PlanCompleteBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Status bar and title are set before the null check, so the screen keeps them even when
        // there is no intent and the view stays empty.
        applyWhiteStatusBar();
        setTitleText(getString(2131886859));
        if (intent == null) {
            return;
        }
        studyPlanName = intent.getStringExtra("KEY_STUDY_PLAN_NAME");
        String taskCount = intent.getStringExtra("study_plan_task_count");
        String planCount = intent.getStringExtra("study_plan_count");
        String rankInfo = intent.getStringExtra("study_plan_complete_text");
        String planName = intent.getStringExtra("KEY_STUDY_PLAN_NAME");
        // Completion text becomes the description, plan count the subtitle, plan name the title
        // and task count the footer; the setters chain, and a missing extra passes null.
        getBinding().planCompleteView.setDescription(rankInfo).setSubtitle(planCount).setTitle(planName).setFooter(taskCount);
        getBinding().planCompleteView.setOnShareListener(new BaseStudyPlanCompleteView.OnShareListener() {
            @Override
            public void onShared(String type) {
                // The share type reported by the view is sent as the event value.
                LogCollector.event(getPageName() + ".crsplan_cmpltd_web_share", type);
            }
        });
    }
}
