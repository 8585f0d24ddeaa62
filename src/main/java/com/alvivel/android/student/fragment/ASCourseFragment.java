/*
 * Builds the student home course page. It fetches tasks, courses, exams, a picture book program,
 * reports, upcoming-lesson info and the organization from the API, and shows or hides one binding
 * section for each result. The sections load independently, so several callbacks end in
 * updateEmptyView, which reads the combined section visibilities to choose between content, a
 * no-lesson view and a default page, with a login prompt for guests. Loads start from onResume,
 * from pull-to-refresh and from sticky EventBus events registered between onStart and onStop.
 * Operation messages and badges are fetched together and shown as a queue of popups followed by a
 * badge popup, while a floating icon is built from posted app configurations.
 */
package com.alvivel.android.student.fragment;

import app.evnerex.LessonStateWatcher;
import app.evnerex.ServerTimeSyncTask;

import operation.OperationDialogHelper;
import operation.OperationJumpHelper;

import io.reactivex.functions.Consumer;

import com.bumptech.glide.request.target.SimpleTarget;

import app.binding2.LessonDetailBinding;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.alo7share.Alo7Share;
import com.alvivel.android.alo7share.model.WechatModel;
import com.alvivel.android.quavanix.activity.QuavaNixEntryActivity;
import com.alvivel.android.library.activity.BaseViewBindingFragment;
import com.alvivel.android.library.helper.ApiException;
import com.alvivel.android.library.model.BaseJsonResponse;
import com.alvivel.android.library.model.Organization;
import com.alvivel.android.library.view.recyclerview.OnItemClickListener;
import com.alvivel.android.library.web.activity.UniversalWebViewActivity;
import com.alvivel.android.student.App;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.ExamActivity;
import com.alvivel.android.student.activity.GuestLoginActivity;
import com.alvivel.android.student.activity.OperationWebViewActivity;
import com.alvivel.android.student.activity.ReportListActivity;
import com.alvivel.android.student.activity.TaskListActivity;
import com.alvivel.android.student.activity.course.ASCourseListActivity;
import com.alvivel.android.student.activity.organization.OrganizationActivity;
import com.alvivel.android.student.activity.videolesson.AOTLessonTimeTableActivity;
import com.alvivel.android.student.activity.videolesson.AwjLessonDetailActivity;
import com.alvivel.android.student.activity.videolesson.LessonDialogs;
import com.alvivel.android.student.activity.videolesson.TeacherInfoActivity;
import com.alvivel.android.student.helper.BadgeHelper;
import com.alvivel.android.student.helper.OrganizationHelper;
import com.alvivel.android.student.helper.ApiServiceHolder;
import com.alvivel.android.student.helper.OperationMessageHelper;
import com.alvivel.android.student.manager.OperationMessageManager;
import com.alvivel.android.student.mine.activity.ClaimBadgeActivity;
import com.alvivel.android.student.model.AppConfiguration;
import com.alvivel.android.student.model.BadgeType;
import com.alvivel.android.student.model.FutureAOTLesson;
import com.alvivel.android.student.model.FutureLessonBriefInfo;
import com.alvivel.android.student.model.LearningCourse;
import com.alvivel.android.student.model.Lesson;
import com.alvivel.android.student.model.OperationMessage;
import com.alvivel.android.student.model.Paging;
import com.alvivel.android.student.model.PictureBookProgram;
import com.alvivel.android.student.model.Report;
import com.alvivel.android.student.model.StudentTask;
import com.alvivel.android.student.model.util.TaskJumperUtil;
import com.alvivel.android.student.util.ASConfigUtil;
import com.alvivel.android.student.util.AppNavigationUtil;
import com.alvivel.android.student.util.DialogUtil2;
import com.alvivel.android.student.util.CurrentUserUtil;
import com.alvivel.android.student.util.CommonUtil;
import com.alvivel.android.student.view.CourseSectionLayout;
import com.alvivel.android.student.view.LessonEntranceView;
import com.alvivel.android.student.view.ReportSection;
import com.alvivel.android.student.view.TaskSection;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;
import com.bumptech.glide.Glide;

import app.util3.CollectionUtils;

import classroom.HelpActions;

import event.ClazzChangeEvent;
import event.CourseDataDeleteEvent;
import event.CourseUpdateEvent;
import event.ExamListRefreshEvent;
import event.OrgChangeEvent;
import event.RedDotEvent;

import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;

import guide.QuavaNixGuide;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import logging.ErrorLogger;

import navigation.Navigator;

import app.base3.BaseNextObserver;

import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

import page.PageVisibilityListener;

import appbase.PrefsHelper;
import appbase.ServerClock;

import rx.RxTransformers;

import source.LessonSource;

import org.apache.commons.lang3.StringUtils;

import tracking.CenterShowTracker;

import ui.LoadingView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the server time, lesson state, lesson entrance click, page visibility and loading
 * callbacks so shared helpers can drive this page directly. The fragment passes itself as the
 * listener or loading view in onStart, initView and the API observers.
 */
public class ASCourseFragment extends BaseViewBindingFragment<LessonDetailBinding>
        implements ServerTimeSyncTask.ServerTimeCallback,
                LessonStateWatcher.LessonStateListener,
                LessonEntranceView.LessonClickListener,
                PageVisibilityListener, LoadingView {

    /**
     * Mirrors the last value given to setUserVisibleHint. The guide and mask dialogs check it so
     * they open only while the page is visible to the user. It starts false, so no mask or guide
     * shows before the first hint arrives.
     */
    private boolean userVisible;

    /**
     * Id of the open page.begin log transaction. Null means no transaction is open, which keeps a
     * begin from being logged twice and an end from being logged without a begin.
     */
    protected String pageTransactionId;
    /**
     * Badges are kept only when the fetched list contains a new one. showNewBadgePopup empties
     * this list after opening the claim screen, so the same badges are not offered again until the
     * next refresh.
     */
    private List badgeList = new ArrayList();
    /**
     * Queue of popup operation messages. The head is the one on screen and is removed when its
     * dialog reports clicked, invalid or closed. After a refresh it holds zero or one entry,
     * because the loader wraps a single top message.
     */
    private List<OperationMessage> operationMessages = new ArrayList<>();
    /**
     * Records whether the guide dialog has already been shown. It is saved in onSaveInstanceState
     * and restored in onCreate, so recreating the fragment does not show the guide again.
     */
    private boolean hasShownGuide = false;

    /**
     * Called through PageVisibilityListener. Besides opening the tracking transaction, it retries
     * the pending popups, which may have finished loading while the page was hidden.
     */
    @Override
    public void onPageShown() {
        this.togglePageTracking(true);
        showOperationMessages();
    }

    @Override
    public void onPageHidden() {
        this.togglePageTracking(false);
    }

    /**
     * Opens a page transaction when shown and closes it when hidden. Both branches require a
     * non-empty getPageName, and each branch first checks pageTransactionId so that begin and end
     * stay paired.
     */
    private void togglePageTracking(boolean show) {
        if (show) {
            // Skips begin if a transaction is already open, so repeated show calls from
            // onPageShown and setUserVisibleHint produce only one begin.
            if (pageTransactionId == null && StringUtils.isNotEmpty(getPageName())) {
                pageTransactionId = LogCollector.transaction("page.begin", getPageName(), getBeginLogData(), null);
            }
        } else {
            if (pageTransactionId != null && StringUtils.isNotEmpty(getPageName())) {
                // The end log data is gathered on the computation scheduler and the end event is
                // written back on the main thread, so pageTransactionId is cleared on the same
                // thread that sets it.
                Observable.fromCallable(new Callable<LogDataMap>() {
                    @Override
                    public LogDataMap call() {
                        return getEndLogData();
                    }
                })
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer() {
                            @Override
                            public void accept(Object logDataMap) {
                                LogCollector.transaction("page.end", getPageName(), getEndLogData(), pageTransactionId);
                                // Clearing the id lets the next show open a fresh transaction.
                                // Because this runs asynchronously, a show that arrives before it
                                // runs still sees the old id and does not begin a new transaction.
                                pageTransactionId = null;
                            }
                        });
            }
        }
    }

    /**
     * Pull-to-refresh mode handed to the base fragment. refreshData and updateEmptyView switch it
     * to NONE for guests, and refreshData sets it back to REFRESH once the user is logged in.
     */
    @Override
    protected PtrFrameLayout.Mode getPtrMode() {
        return PtrFrameLayout.Mode.REFRESH;
    }

    private void openCourseList() {
        getNavigator().setTargetClass(ASCourseListActivity.class).start();
        LogCollector.event(getPageName() + ".course_lessons_all_click", null);
    }

    /**
     * Package-level static bridges that let other classes in this package call the private
     * openCourseLesson and showTaskCardMask on a given instance.
     */
    static void callOpenCourseLesson(ASCourseFragment fragment, LearningCourse course) {
        fragment.openCourseLesson(course);
    }

    static void callShowTaskCardMask(ASCourseFragment fragment) {
        fragment.showTaskCardMask();
    }

    /**
     * Opens the given course's list through CourseSectionLayout, then logs a click event that
     * carries the course finish status, with the course type as an attribute.
     */
    private void openCourseLesson(LearningCourse course) {
        CourseSectionLayout.openCourseList(getActivity(), course);

        LogDataMap attributeMap = new LogDataMap();
        attributeMap.put("type", course.getType());
        LogCollector.event(getPageName() + ".course_lesson_click", course.getCourseFinishStatus(), attributeMap);
    }

    /**
     * After starting the timetable screen, logs both the page-scoped timetable click and the
     * calendar detail click. These pair with the impression and show events logged in
     * loadFutureLessonInfo.
     */
    private void openTimetable() {
        getNavigator().setTargetClass(AOTLessonTimeTableActivity.class).start();
        LogCollector.event(getPageName() + ".timetable_click", null);
        LogCollector.event2("calendar_detail_click", null);
    }

    /**
     * Only the states "clicked" and "closed" produce an event; any other state builds the map but
     * logs nothing. The click event carries the page url, while the close event carries only the
     * activity id.
     */
    private void logFlipWindowClick(OperationMessage operationMessage, String state) {
        LogDataMap logDataMap = new LogDataMap();
        logDataMap.put("activity_id", operationMessage.getOperationActivityId());
        if ("clicked".equals(state)) {
            logDataMap.put("url", operationMessage.getPageUrl());
            LogCollector.event("click", getPageName() + ".flip_window", logDataMap);
        } else if ("closed".equals(state)) {
            LogCollector.event("click", getPageName() + ".flip_window_close", logDataMap);
        }
    }

    /**
     * The flip window impression is logged from the dialog's action callback when it reports
     * clicked or closed, together with the matching click event.
     */
    private void logFlipWindowImpression(OperationMessage operationMessage) {
        LogDataMap logDataMap = new LogDataMap();
        logDataMap.put("activity_id", operationMessage.getOperationActivityId());
        logDataMap.put("url", operationMessage.getPageUrl());
        LogCollector.event("impression", getPageName() + ".flip_window", logDataMap);
    }

    /**
     * Tags the emergency help click as coming from the main page and adds the lesson record id
     * received by onResourceClick.
     */
    private void logEmergencyHelpClick(String lessonRecordId) {
        LogDataMap logDataMap = new LogDataMap();
        logDataMap.put("source", "from_main_page");
        logDataMap.put("lesson_record_id", lessonRecordId);
        LogCollector.event("lesson.emg_help_click", null, logDataMap);
    }

    /**
     * Handles the resource action on the lesson entrance. The emergency state check starts first,
     * and then the string argument is logged as the lesson record id.
     */
    @Override
    public void onResourceClick(String s) {
        HelpActions.checkEmergencyState(getActivity());
        logEmergencyHelpClick(s);
    }

    /**
     * Inflates the view binding with attachToParent false, so the inflated root is not added to
     * the container here.
     */
    @Override
    public LessonDetailBinding createBinding(ViewGroup container) {
        return LessonDetailBinding.inflate(getLayoutInflater(), container, false);
    }

    /**
     * Sets up the toolbar, click listeners and refresh layout, then starts the organization load
     * and the combined popup and badge load. Section data is not requested here; it comes from
     * refreshData, which onResume calls.
     */
    @Override
    public void initView() {
        LogCollector.event2(getPageName()+".page_begin", null);

        // The same title resource is used again by showOrganization whenever no school name can be
        // shown.
        getBinding().toolbar.setTitle(getString(2131887639));
        getBinding().toolbar.setHeaderHeight(getResources().getDimensionPixelOffset(2131165664));
        // Tapping the course section subtitle opens the full course list.
        getBinding().courseSection.setOnSubtitleClickListener(this::onSubtitleClick);

        getBinding().lessonEntrance.setLessonClickListener(this);

        // Binds pull-to-refresh. A pull ends in onRefreshBegin, which reloads every section.
        bindRefreshLayout(getBinding().refreshLayout);

        loadOrganization();
        refreshOperationMessagesAndBadges();
    }

    /**
     * Sends two requests at once: unfinished tasks (page 1, size 2) and the course list with
     * argument 3, each with an optional loading dialog. The task callback ends the pull-to-refresh
     * and hides the arrow image on both success and failure, so the spinner never stays running
     * after a failed load.
     */
    private void loadTasksAndCourses(boolean refreshStudentFlag, boolean showLoadingDialog) {
        ApiServiceHolder.getApiService()
                .getStudentTasks("UNFINISHED", null, 1, 2)
                .compose(RxTransformers.withLoading(this, showLoadingDialog))
                .subscribe(new BaseNextObserver<BaseJsonResponse<Paging<StudentTask>>>(this) {
                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        refreshLayout.refreshComplete();
                        getBinding().arrowImage.setVisibility(View.GONE);
                        // On failure the task section keeps its previous visibility, and the empty
                        // view is recomputed from that state.
                        updateEmptyView();
                    }

                    @Override
                    public void onNextValue(BaseJsonResponse<Paging<StudentTask>> response) {
                        refreshLayout.refreshComplete();
                        getBinding().arrowImage.setVisibility(View.GONE);
                        Paging<StudentTask> paging = response.getData();

                        // The meta count is cast to Double, like the cast in getMetaInt. A missing
                        // or zero count hides the task section even when the page itself returned
                        // results.
                        Double totalTaskCount = (Double) response.getValueFromMeta("totalTaskCount");
                        if (totalTaskCount != null && totalTaskCount > 0) {
                            getBinding().taskSection.setVisibility(View.VISIBLE);
                            // Passes the fetched tasks, at most two because of the request size,
                            // together with the paging total to the section.
                            getBinding().taskSection.showTasks(paging.getResult(), paging.getTotalCount());
                            // The right button and item listeners are set again on every
                            // successful load, each one bound to the current fragment.
                            getBinding()
                                    .taskSection
                                    .setOnRightButtonClickListener(
                                            new TaskSection.OnTaskRightButtonClickListener() {
                                                @Override
                                                public void onRightButtonClick() {
                                                    getNavigator().setTargetClass(TaskListActivity.class).start();
                                                    LogCollector.event2("exercise_more_click", null);
                                                }
                                            });
                            getBinding()
                                    .taskSection
                                    .setOnItemClickListener(
                                            new TaskSection.OnTaskItemClickListener() {
                                                @Override
                                                public void onTaskClick(StudentTask studentTask, int position) {
                                                    LogCollector.event2(
                                                            "exercise_todo_click", LogDataMap.create()
                                                            .append("position", position));
                                                    TaskJumperUtil.jump(
                                                            getActivity(), studentTask, "unfinished_task_card");
                                                }
                                            });

                            // Logs the number of tasks actually shown, which is at most 2 because
                            // of the page size.
                            LogCollector.event2("exercise_todo_show", LogDataMap.create().append("size", paging.getResult().size()));
                            LogCollector.event2("exercise_more_show",null);
                        } else {
                            getBinding().taskSection.setVisibility(View.GONE);
                        }
                        // Runs after the task section visibility is settled, so the empty view
                        // decision sees the new state.
                        updateEmptyView();
                    }
                });

        // The course list response goes to CourseSubscriber, which is built with this fragment for
        // both of its arguments.
        ApiServiceHolder.getApiService()
                .getCourseList(3)
                .compose(RxTransformers.withLoading(this, showLoadingDialog))
                .subscribe(new CourseSubscriber(this, this));
    }

    /**
     * A null organization leaves the header unchanged. Otherwise this method loads the cover
     * image, sets the toolbar title and school name, and preloads the startup page image. Guests
     * return early and skip the preload.
     */
    private void showOrganization(Organization organization) {
        if (organization == null) {
            return;
        }

        // Picks the pad or phone cover based on CommonUtil.isPad. The same drawable serves as both
        // placeholder and error image, so a failed load still shows it.
        Glide.with(this)
                .load(CommonUtil.isPad() ? organization.getDecoratorHomeCoverPad() : organization.getDecoratorHomeCover())
                .error(2131231332)
                .placeholder(2131231332)
                .into(getBinding().emptyImage);

        // Clears any earlier click listener first; only the show-info branch installs a new one.
        getBinding().schoolName.setOnClickListener(null);

        // Guests see the default title resource and no drawable, and they return before the
        // startup image preload below.
        if (!CurrentUserUtil.isLoggedIn()) {
            getBinding().toolbar.setTitle(getString(2131887639));
            getBinding().schoolName.setText(getString(2131887639));
            getBinding().schoolName.setCompoundDrawables(null, null, null, null);
            return;
        } else {
            // The decision tests the gross school name, but the text shown is getName. An empty
            // gross name falls back to the default title.
            if (TextUtils.isEmpty(organization.getGrossSchoolName())) {
                getBinding().toolbar.setTitle(getString(2131887639));
                getBinding().schoolName.setText(getString(2131887639));
                getBinding().schoolName.setCompoundDrawables(null, null, null, null);
            } else {
                getBinding().toolbar.setTitle(organization.getName());
                LogCollector.event2("organization_detail_show", null);
                getBinding().schoolName.setText(organization.getName());

                // isShowInfo decides whether the name gets a trailing drawable and a click that
                // opens the organization page.
                if (organization.isShowInfo()) {
                    Drawable drawable = getResources().getDrawable(2131231802);
                    // setCompoundDrawables draws only drawables whose bounds are already set, so
                    // the bounds are sized to the drawable's minimum size first.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    getBinding().schoolName.setCompoundDrawables(null, null, drawable, null);

                    getBinding().schoolName.setOnClickListener(view -> onOrganizationInfoClick(organization, view));
                } else {
                    getBinding().schoolName.setCompoundDrawables(null, null, null, null);
                    getBinding().schoolName.setOnClickListener(null);
                }
            }
        }

        // The preload runs only for logged-in users with a non-empty startup image URL. It uses
        // the application instance, so the download is not tied to this fragment's lifecycle, and
        // the empty target callbacks mean the loaded file is not used here.
        if(organization.getStartupPageImg() != null && organization.getStartupPageImg().length() > 0){
            // preload the startup page image into the cache
            Glide.with(App.getInstance()).downloadOnly().load(organization.getStartupPageImg()).into(new com.bumptech.glide.request.target.CustomTarget() {
                @Override
                public void onResourceReady(Object resource, com.bumptech.glide.request.transition.Transition transition) {

                }

                @Override
                public void onLoadCleared(Drawable placeholder) {

                }
            });
        }
    }

    /**
     * Opens the organization page for this organization's id and logs the detail click.
     */
    private void onOrganizationInfoClick(Organization organization, View view) {
        openOrganizationPage(organization.getId());
        LogCollector.event2("organization_detail_click", null);
    }

    /**
     * Logs the school icon click with the id, then starts OrganizationActivity. The id is only
     * logged; it is not passed to the activity.
     */
    private void openOrganizationPage(String orgId) {
        LogDataMap logDataMap = new LogDataMap();
        logDataMap.put("school_id", orgId);
        LogCollector.event("click", getPageName() + ".school_icon", logDataMap);

        getNavigator().setTargetClass(OrganizationActivity.class).start();
    }

    /**
     * Reads a numeric meta value as an int. Missing meta or a missing key gives 0. Values are cast
     * to Double, so a meta entry of another type throws ClassCastException. Example: 3.0 returns
     * 3, and 2.9 returns 2 because the int cast truncates.
     */
    private int getMetaInt(BaseJsonResponse response, java.lang.String key) {
        double value = 0;
        Map meta = response.getMeta();
        if (meta != null && meta.get(key) != null) {
            value = (Double) meta.get(key);
        }
        return (int) value;
    }

    /**
     * Fetches upcoming-lesson brief info. When there is a lesson, the toolbar right text and the
     * title text both appear and open the timetable. A hint string fills timeText when the result
     * asks for it. On success the method ends with showTaskCardMask, whose follow-up mask depends
     * on the titleText visibility set here.
     */
    private void loadFutureLessonInfo() {
        ApiServiceHolder.getApiService()
                .getFutureLessonBriefInfo()
                .compose(RxTransformers.withLoading(this, false))
                .subscribe(
                        new BaseNextObserver<FutureLessonBriefInfo>(this, true) {
                            @Override
                            public void onNextValue(FutureLessonBriefInfo result) {
                                LogCollector.event(getPageName() + ".timetable_impression", null);
                                // The timetable impression is logged for every successful
                                // response, even when there is no lesson to show.
                                if (result.hasLesson()) {
                                    getBinding().toolbar.setRightTextVisible(true);
                                    LogCollector.event2("calendar_detail_show", null);
                                    getBinding().titleText.setVisibility(View.VISIBLE);
                                    // getContext can be null if the fragment was detached when the
                                    // response arrived. In that case the drawable is skipped, but
                                    // the rest of the update still runs.
                                    if (getContext() != null) {
                                        Drawable drawable =
                                                ContextCompat.getDrawable(getContext(), 2131231377);
                                        if (drawable != null) {
                                            drawable.setBounds(
                                                    0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                            getBinding().toolbar.setRightTextDrawables(drawable, null, null, null);
                                        }
                                    }

                                    // One listener is shared by the title text and the toolbar
                                    // right text, so both open the same timetable.
                                    View.OnClickListener onClickListener = view -> openTimetable();
                                    getBinding().titleText.setOnClickListener(onClickListener);
                                    getBinding().toolbar.setOnRightTextClickListener(onClickListener);
                                } else {
                                    getBinding().titleText.setVisibility(View.GONE);
                                    getBinding().toolbar.setRightTextVisible(false);
                                }

                                // The hint is independent of hasLesson, so either one can show
                                // without the other.
                                if (result.shouldShowHint()) {
                                    getBinding().timeText.setVisibility(View.VISIBLE);
                                    getBinding().timeText.setText(result.getHintString());
                                } else {
                                    getBinding().timeText.setVisibility(View.GONE);
                                }

                                // Runs after the titleText visibility is final, because the mask's
                                // dismiss callback checks it to decide whether to show the
                                // upcoming lesson mask.
                                showTaskCardMask();
                            }
                        });
    }

    /**
     * Requests exams with the arguments 1, 1 and "closed", and reads unclosedAmount from the meta.
     * The exam group shows when there are unclosed exams or when the returned list is not empty.
     * The status text shows either a count message or a fallback string.
     */
    private void loadExams() {
        ApiServiceHolder.getApiService()
                .getExams(1, 1, "closed")
                .compose(RxTransformers.withLoading(this, false))
                .subscribe(
                        new BaseNextObserver<BaseJsonResponse>(this, true) {
                            @Override
                            public void onFailure(ApiException e) {
                                super.onFailure(e);
                                updateEmptyView();
                            }

                            @Override
                            public void onNextValue(BaseJsonResponse response) {
                                int unclosedAmount = getMetaInt(response, "unclosedAmount");
                                // The response data is cast to List. Example: unclosedAmount 0
                                // with one returned exam still shows the group, while 0 and an
                                // empty list hide it.
                                if (unclosedAmount > 0 || ((List) response.getData()).size() > 0) {
                                    LogCollector.event(getPageName() + ".my_tests_impression", null);
                                    LogCollector.event2("exam_show", null);
                                    getBinding().contentGroup.setVisibility(View.VISIBLE);
                                } else {
                                    getBinding().contentGroup.setVisibility(View.GONE);
                                }
                                // The click captures the unclosedAmount from this response, so the
                                // tab chosen in openExamTab matches the latest load.
                                View.OnClickListener onClickListener = view -> {
                                    LogCollector.event2("exam_click", null);
                                    openExamTab(unclosedAmount);
                                };
                                getBinding().separatorView.setOnClickListener(onClickListener);

                                // A positive count fills the formatted resource with the number.
                                // Otherwise only the text changes, and the statusText visibility
                                // is left as it was.
                                if (unclosedAmount > 0) {
                                    getBinding().statusText.setVisibility(View.VISIBLE);
                                    getBinding()
                                            .statusText
                                            .setText(
                                                    getString(2131887177, unclosedAmount));
                                } else {
                                    getBinding().statusText.setText(getString(2131887213));
                                }
                                updateEmptyView();
                            }
                        });
    }

    /**
     * Fetches the organization on the io scheduler without a loading dialog and hands the result
     * to showOrganization. It is called from initView, refreshData and organization change events.
     */
    private void loadOrganization() {
        OrganizationHelper.getInstance()
                .fetchOrganization()
                .subscribeOn(Schedulers.io())
                .compose(RxTransformers.withLoading(this, false))
                .subscribe(
                        new BaseNextObserver<Organization>(this, true) {
                            @Override
                            public void onNextValue(Organization organization) {
                                showOrganization(organization);
                            }
                        });
    }

    /**
     * On success, shows the footer group and binds bottomView to open the mini program for this
     * program. On failure, hides the footer. Both paths recompute the empty view, because
     * footerGroup counts as content there.
     */
    private void loadPictureBook() {
        ApiServiceHolder.getApiService()
                .getPictureBookProgram()
                .compose(RxTransformers.withLoading(this, false))
                .subscribe(
                        new BaseNextObserver<PictureBookProgram>(this, true) {
                            @Override
                            public void onFailure(ApiException e) {
                                super.onFailure(e);
                                getBinding().footerGroup.setVisibility(View.GONE);
                                updateEmptyView();
                            }

                            @Override
                            public void onNextValue(PictureBookProgram program) {
                                LogCollector.event2("storybook_wx_show", null);
                                getBinding().footerGroup.setVisibility(View.VISIBLE);

                                LogCollector.event(getPageName() + ".pb_impression", null);
                                getBinding()
                                        .bottomView
                                        .setOnClickListener(
                                                (v) -> {
                                                    LogCollector.event2("storybook_wx_click", null);
                                                    openPictureBookMiniProgram(program);
                                                });

                                updateEmptyView();
                            }
                        });
    }

    /**
     * Requests two reports with the arguments null, null, 0 and 2, and binds them to the report
     * section. It uses ioToMain with no loading view and does not call updateEmptyView, and
     * reportSection is not part of that check.
     */
    private void loadReports() {
        ApiServiceHolder.getApiService()
                .getReports(null, null, 0, 2)
                .compose(RxTransformers.ioToMain())
                .subscribe(
                        new BaseNextObserver<List<Report>>(this) {
                            @Override
                            public void onNextValue(List<Report> reports) {
                                getBinding().reportSection.setData(reports);
                                getBinding()
                                        .reportSection
                                        .setOnRightButtonClickListener(
                                                new ReportSection.OnReportRightButtonClickListener() {
                                                    @Override
                                                    public void onRightButtonClick() {
                                                        getNavigator().setTargetClass(ReportListActivity.class).start();
                                                    }
                                                });

                                getBinding()
                                        .reportSection
                                        .setOnItemClickListener(
                                                new OnItemClickListener<Report>() {
                                                    @Override
                                                    public void onItemClick(
                                                            View view, RecyclerView.ViewHolder viewHolder, Report object) {
                                                        // Opens the report url in the universal web view and
                                                        // asks the host to append its parameters to the url.
                                                        getNavigator()
                                                                .setTargetClass(UniversalWebViewActivity.class)
                                                                .putString("sourceUrl", object.getReportUrl())
                                                                .putBoolean("webview_host_append_params_to_url", true)
                                                                .start();
                                                    }
                                                });
                            }
                        });
    }


    /**
     * Opens the badge claim screen only when new badges exist, the fragment is attached and the
     * user-visible hint is true. The list is cleared after opening, so later calls do nothing
     * until a refresh refills it. While the page is not visible, the list stays for the next
     * attempt.
     */
    private void showNewBadgePopup() {
        if (CollectionUtils.isNotEmpty(badgeList) && BadgeType.hasNewBadge(badgeList) && getActivity() != null) {
            if (getUserVisibleHint()) {
              ClaimBadgeActivity.startBadgeList(getActivity(), "badge_popup_action", BadgeType.transform(badgeList), BadgeType.getNewBadgeListId(badgeList));
              badgeList.clear();
            }
        }
    }

    /**
     * Plain factory; the fragment takes no arguments.
     */
    public static ASCourseFragment newInstance() {
        return new ASCourseFragment();
    }

    private void onSubtitleClick(View view) {
        openCourseList();
    }


    private void onLoginClick(View view) {
        getNavigator().setTargetClass(GuestLoginActivity.class).start();
    }

    /**
     * An unclosedAmount of 0 selects tab "1", and any other value selects "0". Example: 2 unclosed
     * exams open tab "0".
     */
    private void openExamTab(int unclosedAmount) {
        java.lang.String tab = unclosedAmount == 0 ? "1" : "0";
        getNavigator().putString("tab", tab).setTargetClass(ExamActivity.class).start();

        LogCollector.event(getPageName() + ".my_tests_click", null);
    }

    /**
     * Shows the floating window container once its icon has loaded. The close image appears only
     * for closable configurations. The animation starts only when it is not already running, and
     * an exception there is logged instead of thrown.
     */
    private void showFloatWindow(AppConfiguration appConfiguration) {
        if (appConfiguration == null) {
            return;
        }
        final AppConfiguration.Info info = appConfiguration.getInfo();
        if (info == null) {
            return;
        }
        getBinding().badgeImage.setVisibility(info.isClosable() ? View.VISIBLE : View.GONE);
        getBinding().badgeImage.setOnClickListener((view) -> onFloatingIconClose(view));
        getBinding().frameContainer.setVisibility(View.VISIBLE);
        LogDataMap logDataMap = new LogDataMap();
        logDataMap.put("url", info.getUrl());
        logDataMap.put("activity_name", appConfiguration.getName());
        LogCollector.event("impression", getPageName() + ".float_window", logDataMap);
        getBinding().animationView.setOnClickListener((view) -> onFloatWindowClick(info, appConfiguration, view));
        try {
            if (!getBinding().animationView.isAnimating()){
                getBinding().animationView.playAnimation();
            }
        }catch (Exception e){
            ErrorLogger.log(e.getMessage());
        }
    }

    private static void logError(Throwable o) {
        ErrorLogger.log(o.getMessage());
    }

    /**
     * Stores the current time from DateTime.now as a string. showFloatingIcon parses it and keeps
     * the icon hidden for the rest of that date.
     */
    private void onFloatingIconClose(View view) {
        PrefsHelper.putString("floating_icon_last_close_time", DateTime.now().toString());
        getBinding().frameContainer.setVisibility(View.GONE);
    }

    /**
     * A destination that is neither empty nor "page" (compared case-insensitively) goes to
     * OperationJumpHelper with the mini app id and the url. Otherwise the url opens in
     * OperationWebViewActivity. Example: destination "PAGE" opens the web view. The click is
     * logged in both cases.
     */
    private void onFloatWindowClick(
            AppConfiguration.Info info, AppConfiguration appConfiguration, View view) {
        Navigator navigator = getNavigator();
        String destination = info.getDestination();
        String url = info.getUrl();
        if (!StringUtils.isEmpty(destination)
                && !"page".equalsIgnoreCase(destination)) {
            OperationJumpHelper.jump("float_window", destination,
                    getActivity(), info.getWxMiniAppId(), url);
        } else {
            navigator.setTargetClass(OperationWebViewActivity.class)
                    .putString("source", "float_window")
                    .putString("pageTitle", info.getTitle())
                    .putString("sourceUrl", info.getUrl())
                    .putBoolean("shareable", info.isSharable());
            // Share fields are passed only when the configuration is sharable, matching the
            // shareable flag set above.
            if (info.isSharable()) {
                navigator.putString("shareTitle", info.getShareTitle())
                        .putString("shareIconUrl", info.getShareImage())
                        .putString("shareContent", info.getShareContent());
            }
            navigator.start();
        }

        LogDataMap logDataMap = new LogDataMap();
        logDataMap.put("url", info.getUrl());
        logDataMap.put("activity_name", appConfiguration.getName());
        LogCollector.event("click", getPageName() + ".float_window", logDataMap);
    }

    /**
     * Builds the mini program path from a format resource filled with the program path and mobile
     * phone, opens it with the program appid, and then logs the click with the business type
     * picture_book.
     */
    private void openPictureBookMiniProgram(PictureBookProgram program) {
        Alo7Share.create()
                .openWeChatMiniProgram(new WechatModel.WechatMiniProgramBuilder()
                        .setWxUserName(program.getAppid())
                        .setWxPath(getString(2131887333, program.getPath(), program.getMobilePhone()))
                        .build());

        LogDataMap logDataMap = new LogDataMap();
        logDataMap.put("business_type", "picture_book");
        LogCollector.event(getPageName() + ".pb_click", null, logDataMap);
    }

    /**
     * Each sticky handler removes its event on receipt, so registering again in onStart does not
     * replay it. Each handler reloads only the section it affects.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshExamListEvent(ExamListRefreshEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        loadExams();
    }

    /**
     * A class change reloads tasks and courses with the loading dialog shown.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onClazzChange(ClazzChangeEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        loadTasksAndCourses(false, true);
    }

    /**
     * A course update takes the same reload path as a class change.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onCourseUpdate(CourseUpdateEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        loadTasksAndCourses(false, true);
    }

    /**
     * Only consumes the sticky event; no section is reloaded.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onCourseDataDelete(CourseDataDeleteEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onOrgChange(OrgChangeEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        loadOrganization();
    }

    /**
     * Calls autoRefresh, which takes the same path as a pull and ends in a full reload. It is
     * skipped while a refresh is already running, which avoids duplicate loads.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRedDotEvent(RedDotEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        if (!refreshLayout.isRefreshing()) {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Pull-to-refresh reloads with the first flag true and no loading dialog, while the refresh
     * header shows its own progress.
     */
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        super.onRefreshBegin(frame);
        refreshData(true, false);
    }

    /**
     * Logged-in users get refresh enabled and every section reloaded, together with the lesson
     * state. Guests get refresh disabled and only the empty view, which shows the login prompt.
     */
    private void refreshData(boolean refreshStudentFlag, boolean showLoadingDialog) {
        if (CurrentUserUtil.isLoggedIn()) {
            refreshLayout.setMode(PtrFrameLayout.Mode.REFRESH);
            loadOrganization();
            loadTasksAndCourses(refreshStudentFlag, showLoadingDialog);
            LessonStateWatcher.refreshLessonState();
            loadPictureBook();
            loadExams();
            loadFutureLessonInfo();
            loadReports();
        } else {
            refreshLayout.setMode(PtrFrameLayout.Mode.NONE);
            getBinding().arrowImage.setVisibility(View.GONE);
            updateEmptyView();
        }
    }

    /**
     * Zips the top popup operation message with the badge list. Each source falls back to an empty
     * list on error, so one failure does not block the other. The combine step stores both lists
     * into fields, and onComplete shows the popups. Guests skip the load entirely.
     */
    protected void refreshOperationMessagesAndBadges() {
        if (!CurrentUserUtil.isLoggedIn()) {
            return;
        }
        Observable.zip(
                        OperationMessageHelper.getInstance().loadOperationMessages()
                                .onErrorReturnItem(Collections.emptyList())
                                .flatMap(
                                        new Function() {
                                            @Override
                                            public Object apply(Object value) {
                                                // The loaded messages are not used directly. After
                                                // the load, the single top popup message is read
                                                // from OperationMessageManager, which gives a list
                                                // of zero or one.
                                                return Observable.fromCallable(
                                                                new Callable<List<OperationMessage>>() {
                                                                    @Override
                                                                    public List call() {
                                                                        OperationMessage message =
                                                                                OperationMessageManager.getInstance().getTopPopupMessage();
                                                                        if (message != null) {
                                                                            return Collections.singletonList(message);
                                                                        }
                                                                        return Collections.emptyList();
                                                                    }
                                                                })
                                                        .onErrorReturnItem(Collections.emptyList());
                                            }
                                        }).observeOn(AndroidSchedulers.mainThread()),
                        BadgeHelper.getInstance().getBadgeList().onErrorReturnItem(Collections.emptyList()).observeOn(AndroidSchedulers.mainThread()),
                        new BiFunction() {
                            @Override
                            public Object apply(Object o1, Object o2) {
                                List<OperationMessage> operationMessages = (List<OperationMessage>) o1;
                                List badges = (List) o2;
                                // Both zipped sources observe on the main thread, where this
                                // combine runs. The fields are cleared before filling, so repeated
                                // refreshes never duplicate entries.
                                ASCourseFragment.this.operationMessages.clear();
                                if (CollectionUtils.isNotEmpty(operationMessages)) {
                                    ASCourseFragment.this.operationMessages.addAll(operationMessages);
                                }
                                ASCourseFragment.this.badgeList.clear();
                                // Badges are kept only when at least one of them is new; otherwise
                                // badgeList stays empty and no popup opens.
                                if (BadgeType.hasNewBadge(badges)) {
                                    ASCourseFragment.this.badgeList.addAll(badges);
                                }
                                // The result value is ignored: onNext does nothing, and showing
                                // waits for onComplete.
                                return Boolean.TRUE;
                            }
                        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Observer() {
                            @Override
                            public void onComplete() {
                                // Fires after both sources complete. If the page is hidden at that
                                // point, onPageShown and setUserVisibleHint retry later, and
                                // showNewBadgePopup itself checks the visibility hint.
                                showOperationMessages();
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                            }

                            @Override
                            public void onNext(Object value) {}

                            @Override
                            public void onSubscribe(Disposable d) {}
                        });
    }

    /**
     * Shows the head message as a dialog and tries the badge popup once the queue becomes empty.
     * With no messages, the badge popup is tried at once, so badges wait until the message queue
     * is empty.
     */
    private void showOperationMessages() {
        if (CollectionUtils.isNotEmpty(operationMessages)) {
            final OperationMessage operationMessage = operationMessages.get(0);
            OperationDialogHelper.show(
                    getNavigator(),
                    getActivity(),
                    operationMessage,
                    new OperationDialogHelper.OnActionListener() {
                        @Override
                        public void onAction(String operation) {
                            // The three handled actions share the same queue handling: remove the
                            // head and, if that empties the queue, try the badge popup. Only
                            // clicked and closed also log the impression and click; invalid logs
                            // nothing. Unknown actions leave the queue unchanged.
                            switch (operation) {
                                case "clicked":
                                    // Guards against a queue already emptied, for example by a
                                    // refresh clearing the list while the dialog was open. In that
                                    // case only the badge popup is tried.
                                    if (CollectionUtils.isEmpty(operationMessages)) {
                                        showNewBadgePopup();
                                        return;
                                    }
                                    operationMessages.remove(0);
                                    if (CollectionUtils.isEmpty(operationMessages)) {
                                        showNewBadgePopup();
                                    }
                                    logFlipWindowImpression(operationMessage);
                                    logFlipWindowClick(operationMessage, "clicked");
                                    break;
                                case "invalid":
                                    if (CollectionUtils.isEmpty(operationMessages)) {
                                        showNewBadgePopup();
                                        return;
                                    }
                                    operationMessages.remove(0);
                                    if (CollectionUtils.isEmpty(operationMessages)) {
                                        showNewBadgePopup();
                                    }
                                    break;
                                case "closed":
                                    if (CollectionUtils.isEmpty(operationMessages)) {
                                        showNewBadgePopup();
                                        return;
                                    }
                                    operationMessages.remove(0);
                                    if (CollectionUtils.isEmpty(operationMessages)) {
                                        showNewBadgePopup();
                                    }
                                    logFlipWindowImpression(operationMessage);
                                    logFlipWindowClick(operationMessage, "closed");
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
        } else {
            showNewBadgePopup();
        }
    }

    /**
     * Guests always get the login default page and no refresh. For logged-in users, noLessonView
     * shows when the lesson entrance, tasks and courses are all hidden, and the default page shows
     * only when those three plus the footer and exam groups are all hidden. Example: with only the
     * picture book footer visible, noLessonView shows and the default page stays hidden.
     */
    protected void updateEmptyView() {
        if (!CurrentUserUtil.isLoggedIn()) {
            refreshLayout.setMode(PtrFrameLayout.Mode.NONE);
            getBinding().defaultPage.setVisibility(View.VISIBLE);
            getBinding().defaultPage.setText(App.getInstance().getString(2131886848));
            getBinding().defaultPage.setImageResource(2131231836);
            getBinding().defaultPage.setButtonText(App.getInstance().getString(2131887028));
            getBinding().defaultPage.setOnButtonClickListener(this::onLoginClick);
            return;
        }

        if (getBinding().lessonEntrance.getVisibility() != View.VISIBLE
                && getBinding().taskSection.getVisibility() != View.VISIBLE
                && getBinding().courseSection.getVisibility() != View.VISIBLE) {
            getBinding().noLessonView.setVisibility(View.VISIBLE);
        } else {
            getBinding().noLessonView.setVisibility(View.GONE);
        }

        if (getBinding().footerGroup.getVisibility() == View.VISIBLE
                || getBinding().contentGroup.getVisibility() == View.VISIBLE
                || getBinding().taskSection.getVisibility() == View.VISIBLE
                || getBinding().lessonEntrance.getVisibility() == View.VISIBLE
                || getBinding().courseSection.getVisibility() == View.VISIBLE) {
            getBinding().defaultPage.setVisibility(View.GONE);
            return;
        }

        // Resets the default page before setting the empty text and image, since the guest branch
        // above also sets a button and listener on the same view.
        getBinding().defaultPage.reset();
        getBinding().defaultPage.setVisibility(View.VISIBLE);
        getBinding().defaultPage.setText(App.getInstance().getString(2131887226));
        getBinding().defaultPage.setImageResource(2131231815);
    }

    /**
     * Returns false; page events here come from initView, onResume and togglePageTracking.
     */
    @Override
    public boolean isPageLogEnabled() {
        return false;
    }

    /**
     * Constant prefix for the page-scoped event names and the page transaction name.
     */
    @Override
    public String getPageName() {
        return "CourseFragment";
    }

    @Override
    public LogDataMap getEndLogData() {
        return new LogDataMap();
    }

    /**
     * Avatar taps on the lesson entrance open the teacher info screen for that lesson.
     */
    @Override
    public void onAvatarClick(Lesson lesson) {
        TeacherInfoActivity.startFromLesson(getContext(),lesson);
    }

    /**
     * Finds the floating configuration in the posted list and loads its icon by file suffix: .zip
     * or .json as a Lottie composition, .gif as a looping GIF, anything else as a bitmap. The
     * window is shown only after the icon is ready, so a failed load leaves it hidden.
     */
    public void showFloatingIcon(List allConfigurations) {
        if (CollectionUtils.isEmpty(allConfigurations)) {
            return;
        }
        AppConfiguration appConfiguration =
                ASConfigUtil.findFloatingConfiguration(allConfigurations);
        if (appConfiguration == null) return;

        AppConfiguration.Info info = appConfiguration.getInfo();
        if (info == null) {
            return;
        }

        // When the icon was closed earlier, it stays hidden while the saved time and the server
        // time fall on the same calendar date. Both times come from the same kind of object.
        String lastCloseTime = PrefsHelper
                .getString("floating_icon_last_close_time", "");
        if (!TextUtils.isEmpty(lastCloseTime)) {
            // Parses the string written by onFloatingIconClose. Example: closed at 10:00 and a
            // server time of 18:00 on the same date returns here, while the next date shows the
            // icon again.
            DateTime dateTime = DateTime.parse(lastCloseTime);
            DateTime nowOfServer = ServerClock.now();
            if (dateTime.toLocalDate().equals(nowOfServer.toLocalDate())) {
                return;
            }
        }

        final String icon = info.getIcon();
        if (TextUtils.isEmpty(icon)) {
            return;
        }
        // Clears the previous icon so an old image does not stay on screen while the new one
        // loads.
        getBinding().animationView.setImageDrawable(null);
        if (StringUtils.endsWith(icon, ".zip")
                || StringUtils.endsWith(icon, ".json")) {
            LottieCompositionFactory.fromUrl(App.getInstance(), icon)
                    .addListener(
                            new com.airbnb.lottie.LottieListener() {
                                @Override
                                public void onResult(Object result) {
                                    com.airbnb.lottie.LottieComposition composition = (com.airbnb.lottie.LottieComposition) result;
                                    // The composition repeats infinitely and is fitted inside the
                                    // view without cropping.
                                    getBinding().animationView.setRepeatCount(LottieDrawable.INFINITE);
                                    getBinding().animationView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                    getBinding().animationView.setComposition(composition);
                                    showFloatWindow(appConfiguration);
                                }
                            })
                    .addFailureListener(e -> logError((Throwable) e));
        } else if (StringUtils.endsWith(icon, ".gif")) {

            Glide.with(this)
                    .asGif()
                    .load(icon)
                    .into(
                            new SimpleTarget() {
                                @Override
                                public void onResourceReady(Object result, com.bumptech.glide.request.transition.Transition transition) {
                                    com.bumptech.glide.load.resource.gif.GifDrawable resource = (com.bumptech.glide.load.resource.gif.GifDrawable) result;
                                    // The view's own repeat count is 0, because the GIF drawable
                                    // loops by itself through LOOP_FOREVER and is started by hand.
                                    getBinding().animationView.setRepeatCount(0);
                                    getBinding().animationView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

                                    resource.setLoopCount(com.bumptech.glide.load.resource.gif.GifDrawable.LOOP_FOREVER);
                                    getBinding().animationView.setImageDrawable(resource);
                                    resource.start();
                                    showFloatWindow(appConfiguration);
                                }
                            });
        } else {

            Glide.with(this)
                    .asBitmap()
                    .load(icon)
                    .into(new SimpleTarget() {
                        @Override
                        public void onResourceReady(Object result, com.bumptech.glide.request.transition.Transition transition) {
                            Bitmap resource = (Bitmap) result;
                            getBinding().animationView.setRepeatCount(0);
                            // Static images use FIT_XY and stretch to the view bounds, while the
                            // animated icons use CENTER_INSIDE.
                            getBinding().animationView.setScaleType(ImageView.ScaleType.FIT_XY);
                            getBinding().animationView.setImageBitmap(resource);
                            showFloatWindow(appConfiguration);
                        }
                    });
        }
    }

    /**
     * Shows the task card mask only while the page is visible and the course section is visible.
     * After the mask is dismissed, it chains the upcoming lesson mask if the timetable title is
     * visible, so the two masks appear one after the other.
     */
    private void showTaskCardMask() {
        if (!userVisible){
            return;
        }
        if (getBinding().courseSection.getVisibility() == View.VISIBLE) {
            DialogUtil2.showLayoutDialogWithListener(getActivity(), 2131493357, "task_card_mask_v1", new DialogUtil2.DialogCallback(){
                @Override
                public void onDismissed() {
                    if (getBinding().titleText.getVisibility() == View.VISIBLE) {
                        showUpcomingLessonMask();
                    }
                }
            });
        }
    }

    /**
     * Second mask in the chain. It checks visibility again because the user may have left the page
     * while the first mask was open.
     */
    private void showUpcomingLessonMask() {
        if (!userVisible){
            return;
        }
        DialogUtil2.showLayoutDialog(getActivity(), 2131493358, "upcoming_lesson_mask");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 99 with RESULT_OK shows the guide dialog. This happens only
        // while QuavaNixGuide hasn't been shown yet.
        if (requestCode == 99 && !QuavaNixGuide.isShown()) {
            if (resultCode == Activity.RESULT_OK) {
                // guide dialog
                DialogUtil2.showLayoutDialogWithStyle(getActivity(), 2131493432, null, new DialogUtil2.DialogCallback() {
                    @Override
                    public void onDialogShow(Dialog dialog) {
                        super.onDialogShow(dialog);
                        // The finish button only dismisses the dialog. The keep button opens the
                        // QuavaNix entry screen and records the entry click before dismissing.
                        dialog.findViewById(R.id.guide_finish_btn).setOnClickListener(v -> dialog.dismiss());
                        dialog.findViewById(R.id.guide_keep_button).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getNavigator().setTargetClass(QuavaNixEntryActivity.class).start();
                                CenterShowTracker.onEntryClick();
                                dialog.dismiss();
                            }
                        });
                    }
                }, 2131951639);
            }
        }
    }

    /**
     * Restores the guide flag after recreation; a fresh instance keeps it false.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            hasShownGuide = savedInstanceState.getBoolean("has_shown_asc_guide");
        }
    }

    /**
     * Enables the operation dialog helper and reloads all sections without a dialog each time the
     * fragment resumes, so data is current after returning from other screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        OperationDialogHelper.setShowEnabled(true);
        refreshData(false, false);
        LogCollector.event(getPageName() + ".page_begin", null);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("has_shown_asc_guide", hasShownGuide);
    }

    /**
     * Because the fragment registers here, sticky events posted while it was stopped are delivered
     * on the next start. It also starts lesson state listening and a server time fetch, whose
     * callback refreshes the entrance.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
        LessonStateWatcher.addListener(this);
        ServerTimeSyncTask.fetchWithCallback(this).fetchServerTime();
    }

    /**
     * Unregisters before super.onStop so no event or lesson callback reaches a stopping fragment.
     */
    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        LessonStateWatcher.removeListener(this);
        super.onStop();
    }

    /**
     * Lesson state callback. It hides any dialog and drops the update when the activity is gone or
     * the binding is null. Otherwise it shows the entrance for a non-null lesson and hides it for
     * null. The guide dialog opens at most once per saved state, only for lessons that ask for it
     * while the page is visible.
     */
    @Override
    public void onLessonChanged(FutureAOTLesson futureAOTLesson) {
        hideDialog();
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        if (getBinding() == null) {
            return;
        }

        if (futureAOTLesson != null) {
            LogCollector.event2("nextclass_card_show", null);
        }

        getBinding().lessonEntrance.setVisibility(futureAOTLesson == null ? View.GONE : View.VISIBLE);
        getBinding().lessonEntrance.bindLesson(futureAOTLesson);
        updateEmptyView();

        // hasShownGuide is set before showing the dialog, so a second lesson update cannot open it
        // again.
        if (futureAOTLesson != null && futureAOTLesson.shouldShowAscGuide() && !hasShownGuide && userVisible) {
            hasShownGuide = true;
            LogCollector.event("asc_guide_impression", null);
            LessonDialogs.showGuideDialog(this);
        }
    }

    /**
     * Receives the configuration list posted as a sticky event and removes it, so the icon is not
     * rebuilt on every start.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveConfigurationsEvent(List<AppConfiguration> appConfigurations) {
        EventBus.getDefault().removeStickyEvent(appConfigurations);
        showFloatingIcon(appConfigurations);
    }

    /**
     * The server time and the error are not read here. Unless the activity is gone, the entrance
     * refreshes and the empty view is rechecked.
     */
    @Override
    public void onTimeFetched(DateTime serverTime, ApiException e) {
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        getBinding().lessonEntrance.refresh();
        updateEmptyView();
    }

    /**
     * Keeps userVisible in sync, opens or closes the page transaction and, when the page becomes
     * visible, retries the pending popups.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        togglePageTracking(isVisibleToUser);
        if (isVisibleToUser) {
            showOperationMessages();
        }
    }

    /**
     * Logs the enter classroom click with the lesson id, type and ENTRANCE source under three
     * event names, then opens the lesson detail screen by resource id with the source button_card.
     */
    @Override
    public void onEnterClassClick(Lesson futureAOTLesson) {
        if (futureAOTLesson == null) {
            return;
        }

        LogDataMap logDataMap = new LogDataMap();
        logDataMap.put("awj_lesson_id", futureAOTLesson.getResourceId());
        logDataMap.put("business_type", futureAOTLesson.getLessonType());
        logDataMap.put("lesson_type", futureAOTLesson.getLessonType());
        logDataMap.put("source", LessonSource.ENTRANCE);
        LogCollector.event("lesson.enter_classroom_click", null, logDataMap);
        LogCollector.event("click", getPageName() + ".enter_classroom", logDataMap);
        LogCollector.event2("nextclass_button_click", null);
        getNavigator()
                .putString("key_awj_lesson_id", futureAOTLesson.getResourceId())
                .putString("source", "button_card")
                .setTargetClass(AwjLessonDetailActivity.class)
                .start();
    }

    /**
     * Fetches the full AOT lesson by id, with a loading view, before opening it. On failure the
     * brief lesson from the card is opened instead, so a tap leads to the lesson screen in both
     * cases.
     */
    @Override
    public void onLessonClick(Lesson futureAOTLesson) {
        if (futureAOTLesson == null) {
            return;
        }
        LogDataMap logDataMap = new LogDataMap();
        logDataMap.put("lesson_record_id", futureAOTLesson.getResourceId());
        logDataMap.put("lesson_type", futureAOTLesson.getLessonType());
        String pageName = getPageName();
        LogCollector.event(pageName + ".lesson_card_click", null, logDataMap);
        LogCollector.event2("nextclass_card_click", null);
        ApiServiceHolder.getApiService()
                .getAOTLesson(futureAOTLesson.getId(), "AOT")
                .compose(RxTransformers.withLoading(this, true, false))
                .subscribe(
                        new BaseNextObserver<Lesson>(this, true) {
                            @Override
                            public void onFailure(ApiException e) {
                                AppNavigationUtil.openLesson(getNavigator(), futureAOTLesson, "button_card");
                            }

                            @Override
                            public void onNextValue(Lesson BaseLesson) {
                                AppNavigationUtil.openLesson(getNavigator(), BaseLesson, "button_card");
                            }
                        });
    }

    /**
     * LoadingView hook used by the RxTransformers withLoading calls. It passes the message to the
     * base dialog with fixed flags, and hideLoading closes that same dialog.
     */
    @Override
    public void showLoading(String message) {
        showDialogInternal(message, true, 0, true, null, null);
    }

    @Override
    public void hideLoading() {
        hideDialog();
    }
}
