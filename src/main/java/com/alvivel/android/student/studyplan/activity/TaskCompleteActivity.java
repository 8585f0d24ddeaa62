/*
 * Shows a unit-completion screen filled from intent extras. The plan name and unit name are
 * formatted into the view's message, and the knowledgeMapUrl extra goes to hideDetailButton.
 * Knowledge-button taps and shares are each logged as events prefixed with the page name.
 */
package com.alvivel.android.student.studyplan.activity;

import android.content.Intent;
import android.os.Bundle;

import app.base2.BasePageActivity;

import com.alvivel.android.student.R;
import com.alvivel.android.student.studyplan.view.BaseStudyPlanCompleteView;
import com.alvivel.android.student.studyplan.view.TaskCompleteView;
import com.alvivel.logcollector.LogCollector;

public class TaskCompleteActivity extends BasePageActivity {
    protected String studyPlanName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the completion view is looked up.
        setContentView(2131493004);
        applyWhiteStatusBar();
        setTitleText(getString(2131886859));

        TaskCompleteView taskCompleteView = findViewById(R.id.plan_complete_view);
        Intent intent = getIntent();
        studyPlanName = intent.getStringExtra("KEY_STUDY_PLAN_NAME");
        String unitName = intent.getStringExtra("STUDY_PLAN_UNIT_NAME");
        String knowledgeMapUrl = intent.getStringExtra("knowledgeMapUrl");
        taskCompleteView.hideDetailButton(knowledgeMapUrl)
                .setMessage(getString(2131887335, studyPlanName, unitName));
        taskCompleteView.setOnKnowledgeClick(new TaskCompleteView.OnKnowledgeClickListener() {
            @Override
            public void onKnowledgeClicked() {
                // The event is logged with no extra value.
                LogCollector.event(getPageName() + ".knowledge_click", null);
            }
        });
        taskCompleteView.setOnShareListener(new BaseStudyPlanCompleteView.OnShareListener() {
            @Override
            public void onShared(String type) {
                // The share type reported by the view is sent as the event value.
                LogCollector.event(getPageName() + ".cmpltd_crtfct_share", type);
            }
        });
    }
}
