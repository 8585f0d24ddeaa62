/*
 * Shows the screen that comes before an ability evaluation. It reads the evaluation and report
 * URLs from intent extras, passes each non-empty one through AssetReader.buildUrl, changes the
 * start button's label when an evaluation is resumed, and shows the history entry only when a
 * report URL exists. The start click logs whether the run is new or continued and opens
 * AbilityEvaluationActivity. The history click opens AbilityEvaluationReportActivity. Both clicks
 * close this screen.
 */
package com.alvivel.android.student.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvivel.android.frameworkbase.util.ClickUtils;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.BaseActivity2;
import com.alvivel.android.student.util.AssetReader;
import com.alvivel.android.student.util.ToastUtil;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;

import org.apache.commons.lang3.StringUtils;

public class AbilityEvaluationEntryActivity extends BaseActivity2 {

    @BindView(R.id.layout_view_evaluation_history)
    ViewGroup viewHistoryViewGroup;

    @BindView(R.id.btn_start_evaluation)
    Button btnStartEvaluation;

    @BindView(R.id.image_testwords)
    ImageView imageTestWords;

    /**
     * Holds the URL after buildUrl; startEvaluation forwards this built form.
     */
    protected String evaluationUrl;
    protected String reportUrl;
    /**
     * True means a new run; false relabels the button to "continue" and is logged as "continue".
     */
    protected boolean evaluationStart = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setBackgroundDrawableResource(R.color.alo7_white);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ability_evaluation_entry);

        initTitleBar();
        headerView.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this, R.color.alo7_white));

        evaluationUrl = getIntent().getStringExtra("key_evaluation_url");
        reportUrl = getIntent().getStringExtra("key_evaluation_report_url");

        // finish() only schedules the close, so onCreate keeps running past this branch with the
        // empty URL.
        if (StringUtils.isEmpty(evaluationUrl)) {
            ToastUtil.show(getString(R.string.evaluation_not_ready));
            finish();
        }
        evaluationUrl = AssetReader.buildUrl(evaluationUrl);

        // A missing extra counts as a new evaluation.
        evaluationStart = getIntent().getBooleanExtra("key_evaluation_start", true);
        if (!evaluationStart) {
            btnStartEvaluation.setText(R.string.continue_evaluation);
        }

        // Only a non-empty report URL makes the history group visible; otherwise it keeps its
        // visibility from the layout.
        if (StringUtils.isNotEmpty(reportUrl)) {
            reportUrl = AssetReader.buildUrl(reportUrl);
            viewHistoryViewGroup.setVisibility(View.VISIBLE);
        }
    }

    @OnClick
    public void startEvaluation(View view) {
        // Disables the tapped view for 1000 ms so that repeated taps cannot open the next screen
        // twice.
        ClickUtils.disableClickFor(view, 1000);
        // Checked again because onCreate does not stop when the URL is empty.
        if (StringUtils.isEmpty(evaluationUrl)) {
            ToastUtil.show(getString(R.string.evaluation_not_ready));
            return;
        }

        LogDataMap logDataMap = new LogDataMap();
        logDataMap.put("type", evaluationStart ? "new" : "continue");

        LogCollector.event("click", getPageName()
                + ".start_evaluation", logDataMap);
        // Passes the URL under the key that AbilityEvaluationActivity reads.
        getActivityJumper().setTargetClass(AbilityEvaluationActivity.class)
                .putString("key_evaluation_url", evaluationUrl)
                .start();
        // Closes the entry screen, so going back from the evaluation skips it.
        finish();
    }

    @OnClick
    public void viewEvaluationHistory(View view) {
        ClickUtils.disableClickFor(view, 1000);
        if (StringUtils.isEmpty(reportUrl)) {
            ToastUtil.show(getString(R.string.report_not_ready));
            return;
        }

        LogCollector.event("click", getPageName()
                + ".view_report_evaluation");
        // The report screen reads "key_webview_url" and runs buildUrl on this already built URL
        // again.
        getActivityJumper().setTargetClass(AbilityEvaluationReportActivity.class)
                .putString("key_webview_url", reportUrl)
                .start();
        finish();
    }
}
