/*
 * Hosts exam list pages in a ViewPager with tabs, starting at the tab named by the routed "tab"
 * extra, and handles exam item clicks. Depending on the exam's state a click shows a toast or
 * fetches the exam's web URL and opens it in HomeworkWebViewActivity. Starting an exam sets
 * pendingRefresh; the next onResume then posts one ExamListRefreshEvent over EventBus and clears
 * the flag.
 */
package com.alvivel.android.student.activity;

import android.os.Bundle;
import android.text.TextUtils;

import app.adapter.ExamPagerAdapter;
import app.base2.BaseBindingActivity;
import app.binding2.ViewPagerBinding;
import event.ExamListRefreshEvent;
import org.greenrobot.eventbus.EventBus;
import app.base3.BaseNextObserver;
import com.alibaba.android.arouter.launcher.ARouter;
import app.util.LoadingTransformer;
import app.util.ToastUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvivel.android.student.activity.homework.HomeworkWebViewActivity;
import com.alvivel.android.student.helper.ApiServiceHolder;
import com.alvivel.android.student.model.Exam;
import com.alvivel.android.student.view.ExamItemView;
import com.alvivel.logcollector.LogCollector;
import com.google.android.material.tabs.TabLayout;

@Route(path = "/exam/home")
public class ExamActivity extends BaseBindingActivity implements ExamItemView.ExamItemClickListener {
    /**
     * Filled by ARouter injection from the "tab" extra and parsed as a page index by
     * getInitialTabIndex; it may be null or non-numeric.
     */
    String tab;
    /**
     * Set when an exam is started, so returning here posts one ExamListRefreshEvent to refresh the
     * lists.
     */
    private boolean pendingRefresh = false;

    @Override
    protected ViewPagerBinding createViewBinding() {
        return ViewPagerBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs first, so tab holds the routed value by the time getInitialTabIndex reads
        // it at the end of onCreate.
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);
        applyWhiteStatusBar();
        setTitleRes(2131887173);
        ExamPagerAdapter examPagerAdapter = new ExamPagerAdapter(getSupportFragmentManager(), getResources().getStringArray(2130903044));
        ViewPagerBinding binding = (ViewPagerBinding) getBinding();
        binding.viewPager.setAdapter(examPagerAdapter);
        // The tab bar and pager are linked both ways: swipes move the tab indicator, and tab taps
        // move the pager.
        binding.tabBar.getRoot().setupWithViewPager(binding.viewPager);
        binding.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.tabBar.getRoot()));
        binding.tabBar.getRoot().addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(binding.viewPager));
        binding.viewPager.setCurrentItem(getInitialTabIndex());
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pendingRefresh) {
            EventBus.getDefault().post(new ExamListRefreshEvent());
            // The flag is cleared after posting, so later resumes that did not follow an exam
            // start post nothing.
            this.pendingRefresh = false;
        }

    }

    @Override
    public void onExamClick(Exam exam) {
        // Branches on getExamState: 2 with state "unfinished" or "unmarked" shows a toast; 2 with
        // any other state opens the exam URL; 0 shows a toast; 1 opens the exam and marks a
        // refresh. Any other value does nothing.
        if (exam.getExamState() == 2) {
            if ("unfinished".equals(exam.getState())) {
                LogCollector.event("ExamReportListFragment.view_report_n_click", null);
                ToastUtils.show(getString(2131887234));
            } else if ("unmarked".equals(exam.getState())) {
                ToastUtils.show(getString(2131887786));
                LogCollector.event("ExamReportListFragment.view_report_y_click", null);
            } else {
                LogCollector.event("ExamReportListFragment.view_report_y_click", null);
                openExamUrl(exam);
            }
        } else if (exam.getExamState() == 0) {
            LogCollector.event("ExamListFragment.go_to_test_n_click", null);
            ToastUtils.show(this.getResources().getString(2131886730));
        } else if (1 == exam.getExamState()) {
            LogCollector.event("ExamListFragment.go_to_test_y_click", null);
            this.pendingRefresh = true;
            openExamUrl(exam);
        }
    }

    private void openExamUrl(Exam exam) {
        // Requests the URL for the exam and package ids. An empty URL in the response opens
        // nothing.
        ApiServiceHolder.getApiService().getExamUrl(exam.getExamId(), exam.getPackageId())
                .compose(LoadingTransformer.withLoading(this, true))
                .subscribe(new BaseNextObserver<Exam>(this) {
                    @Override
                    public void onNextValue(Exam data) {
                        onUrlLoaded(data);
                    }

                    public void onUrlLoaded(Exam data) {
                        if (!TextUtils.isEmpty(data.getUrl())) {
                            navigator().setTargetClass(HomeworkWebViewActivity.class).putString("sourceUrl", data.getUrl()).start();
                        }
                    }
                });
    }

    /**
     * Falls back to 0 when the value is empty, not a number, or outside the tab titles array. With
     * three titles, "1" gives 1, "5" gives 0 and "abc" throws NumberFormatException, which is
     * caught and gives 0.
     */
    private int getInitialTabIndex() {
        if (TextUtils.isEmpty(tab)) return 0;
        try {
            int tabIndex = Integer.parseInt(tab);
            return tabIndex >= 0 && tabIndex < getResources().getStringArray(2130903044).length ? tabIndex : 0;
        } catch (Exception exception) {
            exception.printStackTrace();
            return 0;
        }
    }
}
