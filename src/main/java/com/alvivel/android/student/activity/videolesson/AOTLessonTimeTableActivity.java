/*
 * Shows a lesson timetable: a calendar whose selected day drives a list of that day's lessons,
 * plus dots on days that have lessons in the shown month. selectedDate is the shared state. Date
 * taps, calendar paging, the today button, pull-to-refresh, restart and lesson-state changes all
 * reload the day's lessons from it through loadLessonsByDay. Month and week paging arrive in
 * onMonthChanged, which reloads the month's dots and picks a new selected day. A sticky layout
 * switches the calendar between a six-week month mode and a one-week mode. initData registers the
 * activity with LessonStateWatcher, and onDestroy removes it.
 */
package com.alvivel.android.student.activity.videolesson;

import classroom.HelpActions;

import app.adapter.LessonEntranceAdapter;

import app.calendar.CalendarDay;
import app.calendar.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;
import app.calendar.TitleChanger;

import app.base2.BaseBindingActivity;

import app.binding2.CalendarListBinding;

import calendar.DayFormatterImpl;
import calendar.WeekDayClickListener;

import app.evnerex.LessonEnterPresenter;
import app.evnerex.LessonStateWatcher;

import datetime.DateFormatUtil;

import decorator.EventDecorator;
import decorator.HighlightDecorator;

import display.DensityUtils;

import app.base3.BaseNextObserver;

import tracking.EnterSource;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvivel.android.library.helper.ApiException;
import com.alvivel.android.library.view.DefaultPage;
import com.alvivel.android.student.R;
import com.alvivel.android.student.helper.ApiServiceHolder;
import com.alvivel.android.student.model.FutureAOTLesson;
import com.alvivel.android.student.model.Lesson;
import com.alvivel.android.student.model.LessonOverViewInfo;
import com.alvivel.android.student.util.AppNavigationUtil;
import com.alvivel.android.student.view.BorderStickyLinearLayout;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;
import com.prolificinteractive.materialcalendarview.CalendarMode;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.threeten.bp.LocalDate;

import app.util.LoadingTransformer;

@Route(path = "/timetable/home")
public class AOTLessonTimeTableActivity extends BaseBindingActivity<CalendarListBinding> implements OnDateSelectedListener, OnMonthChangedListener,
        LessonEnterPresenter.LessonEnterView, LessonStateWatcher.LessonStateListener,
        View.OnClickListener {

    private LessonEnterPresenter lessonCardPresenter;
    private LessonEntranceAdapter lessonAdapter;
    private TitleChanger weekViewHelper;

    /**
     * False only while today is selected. The today button ignores clicks then and is drawn in the
     * disabled colour.
     */
    private boolean isNotToday = true;
    /**
     * Returned by canRefresh(); it turns false after a load that returns no lessons and true after
     * one that returns some.
     */
    private boolean canRefresh = true;
    /**
     * Set by every week-mode page change, including one that returns early, and cleared by the
     * next month-mode month change, which it then skips.
     */
    private boolean ignoreMonthChange = false;

    private CalendarDay selectedDate;
    private EventDecorator eventDecorator;

    @Override
    protected CalendarListBinding createViewBinding() {
        return CalendarListBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.rightIcon.setOnClickListener(this);
        binding.leftIcon.setOnClickListener(this);
        applyWhiteStatusBar();
        setupCalendar();
        setupLessonList();
        setupTodayButton();
        initData();
    }

    private void updateTitleForDate(CalendarDay day) {
        // Both branches show the same text and differ only in colour and in the isNotToday flag.
        if (day.equals(CalendarDay.today())) {
            isNotToday = false;
            showStatusMessageColor(R.string.timetable_currentday, R.color.Specific_Course_Indicator_Text_Disable);

        } else {
            isNotToday = true;
            showStatusMessageColor(R.string.timetable_currentday, R.color.Specific_Student_Icon_Tint_Active);

        }
        weekViewHelper.updateDate(day);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LessonStateWatcher.removeListener(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        if (selectedDate != null) {
            // Reloads without scrolling to the top, so returning to the screen keeps the list
            // position.
            loadLessonsByDay(DateFormatUtil.toStartTime(selectedDate), DateFormatUtil.toEndTime(selectedDate), false);

        }
    }

    @Override
    protected boolean canRefresh() {
        return canRefresh;
    }

    public void onClassListLoaded(boolean hasClassList) { }

    @Override
    protected void onResume() {
        super.onResume();
        LessonStateWatcher.refreshLessonState();
    }

    @Override
    public void onLessonChanged(FutureAOTLesson lesson) {
        // Reloads only if the changed lesson is in the list now shown; contains compares with
        // equals. onResume asks LessonStateWatcher to refresh, which can lead here.
        if (lesson != null && lessonAdapter != null && selectedDate != null && lessonAdapter.getData().contains(lesson)) {
            loadLessonsByDay(DateFormatUtil.toStartTime(selectedDate), DateFormatUtil.toEndTime(selectedDate), false);
        }
    }

    private void initData() {
        // Loads the whole current month's overview and today's lessons. For a 30-day month the
        // range is day 1's start time to day 30's end time.
        selectedDate = CalendarDay.today();
        CalendarDay startOfMonth = CalendarDay.from(selectedDate.getYear(), selectedDate.getMonth(), 1);
        CalendarDay endOfMonth = CalendarDay.from(selectedDate.getYear(), selectedDate.getMonth(), selectedDate.getDate().lengthOfMonth());
        // The end bound uses the end time of the last day, as the month-change paths do.
        loadOverViewInfo(DateFormatUtil.toStartTime(startOfMonth), DateFormatUtil.toEndTime(endOfMonth));
        loadLessonsByDay(DateFormatUtil.toStartTime(selectedDate), DateFormatUtil.toEndTime(selectedDate), true);
        // The presenter is created here, so the review button must not be tapped before initData
        // has run; onCreate calls initData last.
        lessonCardPresenter = new LessonEnterPresenter(this);
        LessonStateWatcher.addListener(this);
    }

    private void selectDate(CalendarDay value, boolean scrollToTop) {
        // Choosing the day already selected does not reload. The today button bypasses this check
        // and always reloads.
        if (value.equals(this.selectedDate)) {
            return;
        }

        this.selectedDate = value;
        loadLessonsByDay(DateFormatUtil.toStartTime(value), DateFormatUtil.toEndTime(value), scrollToTop);
    }

    private void setupLessonList() {
        initPtrLayout(R.id.refreshLayout);
        DefaultPage defaultPage = new DefaultPage(this);
        defaultPage.setText(getString(R.string.timetable_no_lesson));
        defaultPage.setImageResource(R.drawable.svg_prenoclass);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, DensityUtils.dpToPx(20f), 0, 0);
        defaultPage.setLayoutParams(params);
        binding.recyclerView.setEmptyView(defaultPage);
        // Every callback looks up the lesson by adapter position in getData(), so the position
        // must match the data list at click time.
        lessonAdapter = new LessonEntranceAdapter(new ArrayList<>()) {
            @Override
            public void onEntranceClick(int position) {
                Lesson lesson = lessonAdapter.getData().get(position);
                TeacherInfoActivity.startFromLesson(AOTLessonTimeTableActivity.this, lesson);
            }

            @Override
            public void onDownloadClick(int position) {
                Lesson lesson = lessonAdapter.getData().get(position);
                AppNavigationUtil.openLesson(getStatusBarConfig(), lesson, "calendar_card");

                LogDataMap dataMap = new LogDataMap();
                dataMap.put("lesson_record_id", lesson.getResourceId());
                dataMap.put("lesson_type", lesson.getLessonType());
                LogCollector.event(getPageName() + ".lesson_card_click",
                        getFinishState(lesson), dataMap);

            }

            @Override
            public void onReviewClick(int position) {
                Lesson lesson = lessonAdapter.getData().get(position);
                lessonCardPresenter.enterLesson(lesson);

                LogDataMap dataMap = new LogDataMap();
                dataMap.put("lesson_record_id", lesson.getResourceId());
                dataMap.put("business_type", lesson.getLessonType());
                dataMap.put("source", EnterSource.source);
                dataMap.put("lesson_type", lesson.getLessonType());
                LogCollector.event("lesson.enter_classroom_click", null, dataMap);
                LogCollector.event("click", getPageName() + ".enter_classroom", dataMap);
            }

            @Override
            public void onTagClick(int position) {
                HelpActions.checkEmergencyState(AOTLessonTimeTableActivity.this);
                Lesson lesson = lessonAdapter.getData().get(position);
                logEmergencyHelpClick(lesson.getResourceId());
            }
        };
        binding.recyclerView.setAdapter(lessonAdapter);
        binding.stickyLayout.setOnBorderStickyListener(new BorderStickyLinearLayout.BorderStickyListener() {
            @Override
            public void onCollapsed() {
                // Collapsing the sticky layout shows a single week and stretching it shows six
                // weeks. Paging is turned off during the mode change and turned back on after 250
                // ms. Each handler does nothing if the calendar is already in the target mode.
                if (!binding.calendar.getCalendarMode().equals(CalendarMode.WEEKS)) {
                    binding.calendar.setPagingEnabled(false);
                    binding.calendar.state().edit()
                            .setWeekCount(1)
                            .setCalendarDisplayMode(CalendarMode.WEEKS)
                            .commit();
                    binding.calendar.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            binding.calendar.setPagingEnabled(true);
                        }
                    }, 250);
                }
            }

            @Override
            public void onStretched() {
                if (!binding.calendar.getCalendarMode().equals(CalendarMode.MONTHS)) {
                    binding.calendar.setPagingEnabled(false);
                    binding.calendar.state().edit()
                            .setWeekCount(6)
                            .setCalendarDisplayMode(CalendarMode.MONTHS)
                            .commit();
                    binding.calendar.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            binding.calendar.setPagingEnabled(true);
                        }
                    }, 250);
                }
            }
        });
    }

    private void setupTodayButton() {
        showStatusMessageColor(R.string.timetable_currentday, R.color.Specific_Course_Indicator_Text_Disable);
        setStatusMessageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does nothing while today is already selected. Otherwise it moves the calendar to
                // today, selects it, updates the title and reloads today's lessons scrolled to the
                // top.
                if (!isNotToday) {
                    return;
                }
                binding.calendar.setCurrentDate(CalendarDay.today());
                binding.calendar.setSelectedDate(CalendarDay.today());
                updateTitleForDate(CalendarDay.today());
                selectedDate = CalendarDay.today();
                loadLessonsByDay(DateFormatUtil.toStartTime(selectedDate), DateFormatUtil.toEndTime(selectedDate), true);
            }
        });
    }

    private String getFinishState(Lesson lesson) {
        // Sent as the second argument of the lesson card click event.
        return lesson.shouldEnablePostClassContent() ? "finish" : "unfinish";
    }

    @Override
    protected PtrFrameLayout.Mode getRefreshMode() {
        return PtrFrameLayout.Mode.REFRESH;
    }

    private void logEmergencyHelpClick(String lessonId) {
        LogDataMap map = new LogDataMap();
        map.put("source", "from_time_table");
        map.put("lesson_record_id", lessonId);
        LogCollector.event("lesson.emg_help_click", null, map);
    }

    private void setupCalendar() {
        // Limits browsing to three years either side of the current date, measured when the
        // activity is created.
        binding.calendar
                .state()
                .edit()
                .setMinimumDate(LocalDate.now().plusYears(-3))
                .setMaximumDate(LocalDate.now().plusYears(3))
                .commit();
        binding.calendar.setTopbarVisible(false);
        binding.calendar.setDayFormatter(new DayFormatterImpl(this));
        binding.calendar.setOnMonthChangedListener(this);
        binding.calendar.setOnDateChangedListener(this);
        binding.calendar.addDecorator(new HighlightDecorator(this));
        binding.calendar.setSelectedDate(CalendarDay.today());
        binding.calendar.setPreventOnMouthChangedWhenDayClicked(true);

        weekViewHelper = new TitleChanger(binding.titleText);
        weekViewHelper.setTitleFormatter(new WeekDayClickListener(this));
        weekViewHelper.setOrientation(1);
        weekViewHelper.updateDate(CalendarDay.today());

        // Posted so the views have been laid out and report real heights. The calendar height is
        // divided by 7 before multiplying by 2, so integer division floors it first: 700 gives
        // 200, and 705 also gives 200.
        binding.recyclerView.post(new Runnable() {
            @Override
            public void run() {
                int height = getResources().getDimensionPixelSize(R.dimen.classintro_bottom_layout_height)
                        + binding.footerLayout.getHeight()
                        + binding.calendar.getHeight() / 7 * 2;
                binding.stickyLayout.setMinStickyHeight(height);
            }
        });
    }

    @Override
    public void onMonthChanged(MaterialCalendarView widget, CalendarDay newMonth) {
        // newMonth is the first day of the page now shown. The overview request always covers that
        // day's whole month, even in week mode.
        CalendarDay startOfMonth = CalendarDay.from(newMonth.getYear(), newMonth.getMonth(), 1);
        CalendarDay endOfMonth = CalendarDay.from(startOfMonth.getYear(), startOfMonth.getMonth(), startOfMonth.getDate().lengthOfMonth());

        loadOverViewInfo(DateFormatUtil.toStartTime(startOfMonth), DateFormatUtil.toEndTime(endOfMonth));
        // A month change that follows a week-mode page change is skipped once
        if (binding.calendar.getCalendarMode().equals(CalendarMode.MONTHS)) {
            if (ignoreMonthChange) {
                ignoreMonthChange = false;
                return;
            }
            // In month mode the new selection is the first of the month, or today if the page is
            // the current month.
            CalendarDay now = CalendarDay.today();
            if (startOfMonth.getYear() == now.getYear() && startOfMonth.getMonth() == now.getMonth()) {
                startOfMonth = now;
            }
        } else {
            ignoreMonthChange = true;
            // In week mode the shown week is newMonth to newMonth plus 6 days. The selection stays
            // if it is already in that week. Otherwise it moves to today if today is in the week,
            // or else 7 days back or forward from the old selection, depending on which way the
            // page moved. This keeps the same weekday, e.g. paging forward moves the selection to
            // the next week's same day.
            if (selectedDate.isInRange(newMonth, CalendarDay.from(newMonth.getDate().plusDays(6)))) {
                return;
            }

            startOfMonth = CalendarDay.today();
            if (!startOfMonth.isInRange(newMonth, CalendarDay.from(newMonth.getDate().plusDays(6)))) {
                if (newMonth.isBefore(selectedDate)) {
                    startOfMonth = CalendarDay.from(selectedDate.getDate().plusDays(-7));
                } else {
                    startOfMonth = CalendarDay.from(selectedDate.getDate().plusDays(7));
                }
            }

        }
        // Title, calendar highlight and lesson list all follow the new day; selectDate skips the
        // reload if it equals the current selection.
        updateTitleForDate(startOfMonth);
        binding.calendar.setSelectedDate(startOfMonth);
        selectDate(startOfMonth, false);
    }

    @Override
    public void resetPageIndex(PtrFrameLayout frame) {
        super.resetPageIndex(frame);
        if (selectedDate != null) {
            loadLessonsByDay(DateFormatUtil.toStartTime(selectedDate), DateFormatUtil.toEndTime(selectedDate), false);
        }
    }

    @Override
    public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
        updateTitleForDate(date);
        // Compared before selectDate replaces selectedDate, so the overview for the new month
        // loads only when the tapped day is in a different month from the old selection.
        if (selectedDate.getMonth() != date.getMonth()) {
            CalendarDay startOfMonth = CalendarDay.from(date.getYear(), date.getMonth(), 1);
            CalendarDay endOfMonth = CalendarDay.from(startOfMonth.getYear(), startOfMonth.getMonth(), startOfMonth.getDate().lengthOfMonth());
            loadOverViewInfo(DateFormatUtil.toStartTime(startOfMonth), DateFormatUtil.toEndTime(endOfMonth));
        }
        selectDate(date, true);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rightIcon) {
            // The arrows page the calendar, and the page change comes back through onMonthChanged.
            binding.calendar.goToNext();
        } else if (v.getId() == R.id.leftIcon) {
            binding.calendar.goToPrevious();
        }
    }

    private void loadLessonsByDay(String startTime, String endTime, boolean scrollToTop) {
        ApiServiceHolder.getApiService()
                .getLessonsByDay(startTime, endTime)
                .compose(LoadingTransformer.withLoading(this, scrollToTop))
                .subscribe(new BaseNextObserver<List<Lesson>>(this) {
                    @Override
                    public void onNextValue(List<Lesson> result) {
                        onLessonsLoaded(result);
                    }

                    @Override
                    public void onFailure(ApiException apiException) {
                        super.onFailure(apiException);
                        // The refresh indicator is stopped on failure too, otherwise a failed
                        // pull-to-refresh would keep spinning.
                        AOTLessonTimeTableActivity.this.ptrLayout.refreshComplete();
                    }

                    private void onLessonsLoaded(List<Lesson> lessons) {
                        // The list is cleared and redrawn before the empty check, so an empty or
                        // null result removes the previous day's lessons and shows the empty view.
                        lessonAdapter.clearData();
                        binding.recyclerView.getAdapter().notifyDataSetChanged();
                        if (lessons == null || lessons.isEmpty()) {
                            canRefresh = false;
                        } else {
                            canRefresh = true;
                            lessonAdapter.getData().addAll(lessons);
                            binding.recyclerView.getAdapter().notifyDataSetChanged();
                        }
                        binding.recyclerView.updateEmptyState(true);
                        AOTLessonTimeTableActivity.this.ptrLayout.refreshComplete();
                    }
                });
    }

    private void loadOverViewInfo(String startTime, String endTime) {
        ApiServiceHolder.getApiService()
                .getLessonOverViewInfoList(startTime, endTime)
                .compose(LoadingTransformer.withLoading(this, false))
                .subscribe(new BaseNextObserver<List<LessonOverViewInfo>>(null) {
                    @Override
                    public void onNextValue(List<LessonOverViewInfo> result) {
                        onOverViewLoaded(result);
                    }

                    private void onOverViewLoaded(List<LessonOverViewInfo> overViewInfos) {
                        List<CalendarDay> dates = new ArrayList<>();
                        // A null result is treated as empty and clears all dots; entries whose
                        // datetime parses to null are skipped.
                        int size = overViewInfos != null ? overViewInfos.size() : 0;
                        for (int index = 0; index < size; index++) {
                            LessonOverViewInfo info = overViewInfos.get(index);
                            CalendarDay day = DateFormatUtil.parseDay(info.getDatetime());
                            if (day != null) {
                                dates.add(day);
                            }
                        }

                        int dotColor = ContextCompat.getColor(AOTLessonTimeTableActivity.this, R.color.Specific_Student_Icon_Tint_Active);
                        // Each load replaces the decorator added by the previous load.
                        if (eventDecorator != null) {
                            binding.calendar.removeDecorator(eventDecorator);
                        }
                        eventDecorator = new EventDecorator(dotColor, dates);
                        binding.calendar.addDecorator(eventDecorator);
                    }
                });
    }
}
