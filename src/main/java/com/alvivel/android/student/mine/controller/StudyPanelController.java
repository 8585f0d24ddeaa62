/*
 * Drives the study panel on the mine screen through three states its host picks: guest view,
 * placeholder and data. Each state first clears the click listeners and then attaches only the
 * ones it needs. A guest's click on the title or "more" opens the guest login route, while in the
 * data state a click on the switcher opens the study report page. The switcher's first child is
 * the placeholder and its second the stats, which fillStats writes with one shared text size.
 */
package com.alvivel.android.student.mine.controller;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alvivel.android.library.navigation.Navigator;
import com.alvivel.android.library.util.NumberUtil;
import com.alvivel.android.student.R;
import com.alvivel.android.student.statistics.tracker.StatisticsTracker;
import com.alvivel.android.student.mine.activity.StudyReportActivity;
import com.alvivel.android.student.model.StudyReport;
import com.alvivel.android.utils.view.ClickUtil;

import java.util.Locale;

public class StudyPanelController implements PanelController<StudyReport>, View.OnClickListener {

    View mineFragmentStudyPanel;
    TextView studyPanelTitle;
    TextView studyPanelMore;
    ViewSwitcher switcher;

    TextView studyDuration;
    TextView studyAnswers;
    TextView studyCorrectRate;

    /**
     * Last report passed to showData, read by onClick for the report URL; the guest and
     * placeholder states leave it in place.
     */
    private StudyReport report;

    private PanelHost host;

    /**
     * Binds against the panel subview found under the given view, so that view must contain the
     * panel id.
     */
    public StudyPanelController(PanelHost host, View view) {
        this.host = host;
        ButterKnife.bind(this, view.findViewById(R.id.mine_fragment_study_panel));
    }

    @Override
    public void showGuestView() {
        clearClickListeners();
        studyPanelTitle.setOnClickListener(this);
        studyPanelMore.setOnClickListener(this);

        mineFragmentStudyPanel.setVisibility(View.VISIBLE);
        studyPanelMore.setVisibility(View.VISIBLE);
        switcher.setVisibility(View.GONE);
    }

    public void hide() {
        mineFragmentStudyPanel.setVisibility(View.GONE);
    }

    public void clearClickListeners() {
        studyPanelTitle.setOnClickListener(null);
        studyPanelMore.setOnClickListener(null);
        switcher.setOnClickListener(null);
    }

    /**
     * Repeat clicks are blocked for 1000 ms; a switcher click does nothing when no report or an
     * empty URL is held.
     */
    @Override
    public void onClick(View v) {
        ClickUtil.preventRepeatClick(v, 1000);
        switch (v.getId()) {
            case R.id.study_panel_more:
            case R.id.study_panel_title:
                ARouter.getInstance().build("/mine/guest_login").navigation();
                break;
            case R.id.study_panel_switcher:
                if (report != null && !TextUtils.isEmpty(report.getUrl())) {
                    Navigator router = host.newNavigator();
                    router.target(StudyReportActivity.class);
                    router.putExtra("sourceUrl", report.getUrl());
                    router.start();
                    StatisticsTracker.trackStudyReportClick();
                }
                break;
        }
    }

    /**
     * Leaves the panel's own visibility as it is, so after hide it stays hidden; with no listener
     * set, clicks do nothing while loading.
     */
    @Override
    public void showPlaceholder() {
        clearClickListeners();
        studyPanelMore.setVisibility(View.INVISIBLE);
        switcher.setVisibility(View.VISIBLE);
        switcher.setDisplayedChild(0);
    }

    /**
     * report must be non-null, since its getters are read without a check.
     */
    @Override
    public void showData(StudyReport report) {
        clearClickListeners();
        this.report = report;
        switcher.setOnClickListener(this);
        mineFragmentStudyPanel.setVisibility(View.VISIBLE);
        studyPanelMore.setVisibility(View.VISIBLE);
        switcher.setVisibility(View.VISIBLE);
        studyPanelMore.setText(host.getContext().getString(R.string.detail));
        switcher.setDisplayedChild(1);

        // The correct rate is printed as a whole percent, e.g. 85 becomes "85%".
        fillStats(new TextView[]{studyDuration, studyAnswers, studyCorrectRate},
                new String[]{
                        NumberUtil.format(report.getLearningMinutes()),
                        NumberUtil.format(report.getExerciseTimes()),
                        String.format(Locale.getDefault(),
                                "%d%%", report.getCorrectRate())});
    }

    /**
     * Both arrays must be the same length or nothing is written, and they must be non-empty, since
     * stats[0] is read before the loop.
     */
    private void fillStats(TextView[] textViews, String[] stats) {
        if (textViews == null || stats == null) {
            return;
        }
        if (textViews.length != stats.length) {
            return;
        }

        // maxLength holds the index of the longest string, not a length; on ties the earliest
        // index wins.
        int maxLength = 0;
        String maxStr = stats[maxLength];
        for (int i = 0; i < stats.length; i++) {
            if (maxStr.length() < stats[i].length()) {
                maxLength = i;
                maxStr = stats[maxLength];
            }
        }

        // The longest value decides one text size shared by all stats
        float size = 30;
        // Example: a longest value of "12345" (5 chars) gives 24, "12345678" (8) gives 18, and 9
        // or more chars give 12.
        if (stats[maxLength].length() > 8) {
            size = 12;
        } else if (stats[maxLength].length() > 6) {
            size = 18;
        } else if (stats[maxLength].length() > 4) {
            size = 24;
        } else {
            size = 30;
        }

        for (int i = 0; i < textViews.length; i++) {
            textViews[i].setTextSize(size);
            textViews[i].setText(stats[i]);
        }
    }
}
