/*
 * Shows a study report card with three stats. Guests get a login hint, the empty state shows
 * switcher child 0, and data fills minutes, exercise count and correct rate into switcher child 1.
 * Every state method first drops all three click listeners through clearClickListeners and then
 * attaches only the ones that state needs, so no listener carries over between states. showReport
 * keeps the report in a field so that onClick can open its URL.
 */
package app.mine.card;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.LoginActivity;
import com.alvivel.android.student.mine.activity.StudyReportActivity;
import com.alvivel.android.student.model.StudyReport;

import java.util.Locale;

import app.ui.ViewUtils;
import app.util.NumberFormatter;
import base.CardHostFragment;
import analytics2.TrackingLogger;

public class StudyReportCard implements Card, View.OnClickListener {

    private View container;
    private TextView loginText;
    private TextView titleText;
    private ViewSwitcher switcher;
    private TextView learningMinutesText;
    private TextView exerciseTimesText;
    private TextView correctRateText;
    private CardHostFragment host;
    /**
     * Set only by showReport and never cleared, so a later guest or empty state still holds the
     * last report, though the switcher then has no listener.
     */
    private StudyReport report;

    public StudyReportCard(CardHostFragment host, View view) {
        this.host = host;
        bindViews(view);
    }

    private void bindViews(View view) {
        container = view.findViewById(R.id.research_container);
        loginText = (TextView) view.findViewById(R.id.tv_login_hint);
        titleText = (TextView) view.findViewById(R.id.report_title);
        switcher = (ViewSwitcher) view.findViewById(R.id.report_switcher);
        learningMinutesText = (TextView) view.findViewById(R.id.tv_lrfz);
        exerciseTimesText = (TextView) view.findViewById(R.id.tv_xlcs);
        correctRateText = (TextView) view.findViewById(R.id.tv_zql);
    }

    /**
     * Returns without changes when either array is null or when their lengths differ.
     */
    private void fillStats(TextView[] textViews, String[] texts) {
        if (textViews == null || texts == null) {
            return;
        }
        if (textViews.length != texts.length) {
            return;
        }
        int maxCountIndex = 0;
        String maxValue = texts[0];
        // The strict comparison keeps the first of several equally long values.
        for (int i = 0; i < texts.length; i++) {
            if (maxValue.length() < texts[i].length()) {
                maxValue = texts[i];
                maxCountIndex = i;
            }
        }
        // all stats share one text size, shrunk to fit the longest value
        float scale = 1;
        // For example, "12,345" has 6 characters, so scale 0.8 gives all three views 24 sp; four
        // or fewer characters keep 30 sp, and nine or more give 12 sp.
        if (texts[maxCountIndex].length() > 8) {
            scale = 0.4f;
        } else if (texts[maxCountIndex].length() > 6) {
            scale = 0.6f;
        } else if (texts[maxCountIndex].length() > 4) {
            scale = 0.8f;
        }
        for (int i = 0; i < textViews.length; i++) {
            textViews[i].setTextSize(30 * scale);
            textViews[i].setText(texts[i]);
        }
    }

    @Override
    public void showEmpty() {
        clearClickListeners();
        container.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the title's space; no listeners are attached, so nothing on the card
        // responds to taps in this state.
        titleText.setVisibility(View.INVISIBLE);
        switcher.setVisibility(View.VISIBLE);
        switcher.setDisplayedChild(0);
    }

    @Override
    public void showGuest() {
        clearClickListeners();
        // Guests reach login from either the hint or the title.
        loginText.setOnClickListener(this);
        titleText.setOnClickListener(this);
        container.setVisibility(View.VISIBLE);
        titleText.setVisibility(View.VISIBLE);
        switcher.setVisibility(View.GONE);
    }


    @Override
    public void setData(Object data) {
        showReport((StudyReport) data);
    }

    public void showReport(StudyReport studyReports) {
        clearClickListeners();
        this.report = studyReports;
        // Only the data state makes the switcher tappable, and onClick still checks the URL before
        // opening the report.
        switcher.setOnClickListener(this);
        container.setVisibility(View.VISIBLE);
        titleText.setVisibility(View.VISIBLE);
        switcher.setVisibility(View.VISIBLE);
        titleText.setText(host.getContext().getString(R.string.research_title));
        switcher.setDisplayedChild(1);
        // Minutes and exercise counts go through NumberFormatter, while the rate is printed as an
        // integer percent in the default locale; for example, 85 becomes 85%.
        fillStats(new TextView[]{learningMinutesText, exerciseTimesText, correctRateText}, new String[]{
                NumberFormatter.formatNumber(report.getLearningMinutes()),
                NumberFormatter.formatNumber(report.getExerciseTimes()),
                String.format(Locale.getDefault(), "%d%%", report.getCorrectRate())
        });
    }

    /**
     * Every state method sets the container VISIBLE again, so this lasts only until the next state
     * call.
     */
    public void hideContainer() {
        container.setVisibility(View.GONE);
    }

    public void clearClickListeners() {
        loginText.setOnClickListener(null);
        titleText.setOnClickListener(null);
        switcher.setOnClickListener(null);
    }

    @Override
    public void onClick(View v) {
        ViewUtils.disableClickFor(v, 1000);
        switch (v.getId()) {
            case R.id.tv_login_hint:
            case R.id.report_title:
                host.navigator().setTargetClass(LoginActivity.class).start();
                break;
            case R.id.report_switcher:
                // With no report, or with an empty URL, the tap does nothing and nothing is
                // logged.
                if (report != null && !TextUtils.isEmpty(report.getUrl())) {
                    host.navigator().setTargetClass(StudyReportActivity.class).putString("sourceUrl", report.getUrl()).start();
                    TrackingLogger.logLearningReportClick();
                }
                break;
        }
    }
}
