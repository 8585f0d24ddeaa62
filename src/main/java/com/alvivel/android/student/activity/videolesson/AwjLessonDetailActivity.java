/*
 * Shows one lesson's detail page, with teacher, preview, enter-class bar, courseware,
 * teacher-comment, report and homework rows, all rebuilt from the Lesson object the API returns.
 * refreshLesson fetches the lesson by id and hands it to updateLesson, which stores it in
 * currentLesson and runs the show methods; it then loads the homework detail when the lesson names
 * one. The enter bar follows the lesson's phase: replay after class, an enter button once started,
 * and before that an EnterClassButtonTimer whose callback reloads the page at enter time. Watcher
 * notifications, pull-to-refresh, returning to the page and results from launched pages all lead
 * back to a reload, and most show methods read currentLesson, so they must run only after it is
 * set.
 */
package com.alvivel.android.student.activity.videolesson;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvivel.android.asc.ASCLessonMode;
import com.alvivel.android.asc.ASCSDK;
import com.alvivel.android.asc.ASCSession;
import com.alvivel.android.quavanix.activity.QuavaNixEntryActivity;
import com.alvivel.android.library.helper.ApiException;
import com.alvivel.android.library.model.BaseJsonResponse;
import com.alvivel.android.library.update.UpdateHelper;
import com.alvivel.android.library.web.activity.UniversalWebViewActivity;
import com.alvivel.android.student.activity.HomeworkBaseActivity;
import com.alvivel.android.student.helper.ApiServiceHolder;
import com.alvivel.android.student.helper.HomeworkHelper;
import com.alvivel.android.student.helper.LessonHelper;
import com.alvivel.android.student.model.FutureAOTLesson;
import com.alvivel.android.student.model.HomeworkDetail;
import com.alvivel.android.student.model.Lesson;
import com.alvivel.android.student.model.Teacher;
import com.alvivel.android.student.studyplan.model.StudyPlanTask;
import com.alvivel.android.student.util.CommonUtil;
import com.alvivel.android.student.util.CurrentUserUtil;
import com.alvivel.android.student.util.DialogUtil2;
import com.alvivel.android.student.view.CourseCountDownView;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import io.reactivex.android.schedulers.AndroidSchedulers;
import guide.QuavaNixGuide;
import tracking.CenterShowTracker;
import app.evnerex.EnterClassButtonTimer;
import app.evnerex.LessonEnterPresenter;
import app.evnerex.LessonStateWatcher;
import app.binding2.CourseDetailBinding;
import event.RefreshEvent;
import org.greenrobot.eventbus.EventBus;
import io.reactivex.functions.Function;
import gold.GoldRewardHelper;
import classroom.HelpActions;
import imageloading.ImageLoader;
import app.base3.BaseCompletableObserver;
import app.base3.BaseNextObserver;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import com.alibaba.android.arouter.launcher.ARouter;
import io.reactivex.schedulers.Schedulers;
import screen.ScreenUtil;
import org.apache.commons.lang3.StringUtils;
import tracking.EventTracker;
import app.ui.ViewUtils;
import com.alvivel.android.library.util.EmptyObserver;
import app.util.LoadingTransformer;
import app.util.ToastUtils;
import appbase.AppContext;

/**
 * Routed page that implements the state-watcher, enter-presenter, countdown, click and timer
 * callbacks itself; currentLesson is the one source every row reads, and each reload replaces it
 * whole.
 */
@Route(path = "/aoc/home")
public class AwjLessonDetailActivity extends HomeworkBaseActivity<CourseDetailBinding> implements
        LessonStateWatcher.LessonStateListener, LessonEnterPresenter.LessonEnterView, CourseCountDownView.CourseEventListener,
        View.OnClickListener, EnterClassButtonTimer.OnEnterClassTimeListener {

    /**
     * Response of the preview-state request; it is kept until the preview page returns with
     * request code 19, then used for the gold reward and cleared once a reward is shown.
     */
    private BaseJsonResponse previewResponse;
    /**
     * Created in onCreate with this activity as its listener; it schedules onEnterClassTime before
     * class and is cancelled once the lesson has started and again in onDestroy.
     */
    private EnterClassButtonTimer startTimer;
    protected Lesson currentLesson;
    protected LessonEnterPresenter presenter;
    /**
     * Id used by every reload; it comes from the intent extra, or from routeLessonId when the
     * extra is absent.
     */
    private String lessonId;
    /**
     * Set from the loaded homework detail and reported when the homework transaction ends on
     * request code 102.
     */
    private String homeworkId;
    /**
     * Fallback lesson id, filled by the ARouter injection that runs at the start of onCreate.
     */
    String routeLessonId;
    private String source;
    /**
     * Read by canRefresh; the scroll listener keeps it in step with the scroll position.
     */
    private boolean pullRefreshEnabled = true;
    /**
     * Set after the preview page opens, so onResume can show the row as previewed before a reload
     * confirms it.
     */
    private boolean previewClicked = false;

    /**
     * Sends the same lesson type as both business_type and lesson_type, with a fixed source value
     * naming the detail page.
     */
    private void logEnterClassroomClick(String lessonType, String lessonRecordId) {
        LogDataMap map = new LogDataMap();
        map.put("business_type", lessonType);
        map.put("lesson_record_id", lessonRecordId);
        map.put("lesson_type", lessonType);
        map.put("source", "from_course_detail");
        LogCollector.event("lesson.enter_classroom_click", null, map);
    }

    /**
     * Hides the report row with INVISIBLE, which keeps its space. The row is shown only for a
     * lesson that has post-class content, was not absent and has a recognised AI report state.
     * Only "success" logs an impression, carrying the report url and the lesson state, and
     * attaches a click. "failed" and "running" set a status title, and any other state leaves the
     * row's views untouched.
     */
    private void showAiReport() {
        binding.reportLayout.setVisibility(View.INVISIBLE);
        if (!currentLesson.shouldEnablePostClassContent()) {
            return;
        }
        if (currentLesson.isAbsent()) {
            return;
        }
        if (!currentLesson.isRecognizedAiReportState()) {
            return;
        }
        binding.reportLayout.setVisibility(View.VISIBLE);
        switch (currentLesson.getAiReportState()) {
            case "success": {
                LogDataMap map = new LogDataMap();
                map.put("url", currentLesson.getTeacherReportUrl());
                // appendLessonState adds awj_lesson_id and the numeric state code to the
                // impression data.
                appendLessonState(map);
                LogCollector.event("impression", getPageName() + ".ai_report", map);
                binding.reportItem.setBackgroundResource(2131231019);
                binding.reportItem.setLeftIcon(2131231484);
                binding.reportItem.setOnClickListener(view -> onAiReportClick(view));
                break;
            }
            case "failed":
                binding.reportItem.setBackgroundResource(2131231018);
                binding.reportItem.setRightTitle(getString(2131887435));
                binding.reportItem.setLeftIcon(2131231485);
                break;
            case "running":
                binding.reportItem.setBackgroundResource(2131231018);
                binding.reportItem.setRightTitle(getString(2131887437));
                binding.reportItem.setLeftIcon(2131231485);
                break;
            default:
                break;
        }
    }

    /**
     * Shows the comment-teacher row only when the lesson allows it. With post-class content, the
     * comment status picks the drawables, title and colour; before that, one fixed set of images,
     * title and colour is used. Taps go to onClick, which checks isCanCommentTeacher, so the look
     * chosen here does not decide whether the row opens.
     */
    private void showCommentTeacher() {
        if (currentLesson.isCommentTeacherItemVisible()) {
            binding.commentTeacherLayout.setVisibility(View.VISIBLE);
            if (currentLesson.shouldEnablePostClassContent()) {
                // Unknown statuses fall to the default case, which sets the background and icons
                // but no right title.
                switch (currentLesson.getCommentTeacherStatus()) {
                    case "comment_expired":
                        binding.commentTeacherItem.setBackgroundResource(2131231018);
                        binding.commentTeacherStateImage.setImageResource(2131231541);
                        binding.commentTeacherItem.setLeftIcon(2131231351);
                        binding.commentTeacherItem.setRightTitle(getString(2131887281));
                        binding.commentTeacherItem.setRightTitleColor(ContextCompat.getColor(this, 2131100673));
                        break;
                    case "commented":
                        binding.commentTeacherItem.setBackgroundResource(2131231019);
                        binding.commentTeacherStateImage.setImageResource(2131231354);
                        binding.commentTeacherItem.setLeftIcon(2131231350);
                        binding.commentTeacherItem.setRightTitle(getString(2131887768));
                        binding.commentTeacherItem.setRightTitleColor(ContextCompat.getColor(this, 2131100674));
                        break;
                    case "havent_commented":
                        binding.commentTeacherItem.setBackgroundResource(2131231019);
                        binding.commentTeacherStateImage.setImageResource(2131231541);
                        binding.commentTeacherItem.setLeftIcon(2131231350);
                        break;
                    default:
                        binding.commentTeacherItem.setBackgroundResource(2131231018);
                        binding.commentTeacherItem.setLeftIcon(2131231351);
                        binding.commentTeacherStateImage.setImageResource(2131231541);
                        break;
                }
            } else {
                binding.commentTeacherStateImage.setImageResource(2131231541);
                binding.commentTeacherItem.setLeftIcon(2131231351);
                binding.commentTeacherItem.setRightTitle(getString(2131886397));
                binding.commentTeacherItem.setRightTitleColor(ContextCompat.getColor(this, 2131100673));
                binding.commentTeacherItem.setBackgroundResource(2131231018);
            }
        } else {
            binding.commentTeacherLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Always sets the lesson name. The teacher name, avatar and avatar click are skipped when the
     * lesson has no teacher.
     */
    private void showTeacher() {
        binding.lessonNameText.setText(currentLesson.getDisplayName());
        Teacher teacher = currentLesson.getTeacher();
        if (teacher != null) {
            binding.teacherNameText.setText(teacher.getDisplayName());
            ImageLoader.with(this).load(teacher.getAvatar()).genderPlaceholder(teacher.getGender())
                    .into(binding.teacherAvatar);
            binding.teacherAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LogCollector.event("click", getPageName() + ".teacher_icon");
                    // Opens the teacher page for whatever currentLesson holds at tap time, not for
                    // the lesson bound when the listener was set.
                    TeacherInfoActivity.startFromLesson(AwjLessonDetailActivity.this, currentLesson);
                }
            });
        }
    }

    /**
     * Same gating and shared reportLayout as showAiReport, but driven by the teacher report state.
     * On success the click logs a report task and opens the report as type 2, which openReport
     * maps to "normal_report". No impression is logged on this path.
     */
    private void showTeacherReport() {
        binding.reportLayout.setVisibility(View.INVISIBLE);
        if (!currentLesson.shouldEnablePostClassContent()) {
            return;
        }
        if (currentLesson.isAbsent()) {
            return;
        }
        if (!currentLesson.isRecognizedTeacherReportState()) {
            return;
        }
        binding.reportLayout.setVisibility(View.VISIBLE);
        switch (currentLesson.getTeacherReportState()) {
            case "success":
                binding.reportItem.setBackgroundResource(2131231019);
                binding.reportItem.setLeftIcon(2131231484);
                binding.reportItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        logTaskClick(StudyPlanTask.TaskType.TYPE_ONLINE_LESSON_REPORT.getType(), "default");
                        openReport(2);
                    }
                });
                break;
            case "failed":
                binding.reportItem.setBackgroundResource(2131231018);
                binding.reportItem.setLeftIcon(2131231485);
                binding.reportItem.setRightTitle(getString(2131887435));
                break;
            case "running":
                binding.reportItem.setBackgroundResource(2131231018);
                binding.reportItem.setLeftIcon(2131231485);
                binding.reportItem.setRightTitle(getString(2131887437));
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds the enter-class bar from a snapshot of currentLesson, so its click handlers keep
     * the lesson they were bound with. The listener is cleared first, so branches that set none
     * leave a bar that does nothing when tapped. There are three phases: post-class content
     * (replay or not-ready text), started (enter now), and not started (timer scheduled, with the
     * button enabled or disabled by isLiveEnterButtonEnabled).
     */
    private void showEnterClassBar() {
        final Lesson lesson = currentLesson;
        binding.enterClassLayout.timeText.setText(lesson.getDisplayTimeDesc(this));
        binding.courseCountDownView.updateLessonState(lesson);
        binding.enterClassLayout.enterClassItem.setOnClickListener(null);
        if (lesson.shouldEnablePostClassContent()) {
            setEnterBarEnabled(true);
            // Absent lessons get a second image, whose drawable depends on isLeaved.
            if (lesson.isAbsent()) {
                binding.enterClassLayout.stateImage.setImageResource(2131231541);
                binding.enterClassLayout.absentImage.setVisibility(View.VISIBLE);
                binding.enterClassLayout.absentImage.setImageResource(lesson.isLeaved() ? 2131231382 : 2131231540);
            } else {
                binding.enterClassLayout.absentImage.setVisibility(View.GONE);
                binding.enterClassLayout.stateImage.setImageResource(2131231354);
            }
            Resources resources = getResources();
            // ASC AI lessons replay through ASCSDK in REPLAY mode, using the room id, the current
            // user's id and token, and a user-agent header; no recording url is read on this path.
            if (lesson.isASCAILesson()) {
                binding.enterClassLayout.actionText.setText(resources.getString(2131887337));
                binding.enterClassLayout.actionText.setTextColor(ContextCompat.getColor(this, 2131100674));
                binding.enterClassLayout.enterClassItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Blocks repeat taps for 1000 ms, so one tap starts one replay.
                        ViewUtils.disableClickFor(view, 1000);
                        ASCSDK.startStreamingClass(AwjLessonDetailActivity.this,
                                ASCSession.forLesson(lesson.getRoomId()).setMode(ASCLessonMode.REPLAY)
                                        .setUserId(CurrentUserUtil.getId())
                                        .setToken(CurrentUserUtil.getAccessToken()), null,
                                Collections.singletonMap("user-agent", CommonUtil.getUserAgent()));
                        logReplayClick();
                    }
                });
            } else if (lesson.isRecognizedVideoRecordingState()) {
                switch (lesson.getVideoRecordingState()) {
                    case "video_making_complete":
                        binding.enterClassLayout.actionText.setText(resources.getString(2131887337));
                        binding.enterClassLayout.actionText.setTextColor(ContextCompat.getColor(this, 2131100674));
                        binding.enterClassLayout.enterClassItem.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ViewUtils.disableClickFor(view, 1000);
                                // Lessons for which isAocLesson and isZoomLesson are both false
                                // play the recording url in LessonVideoPlayActivity. The others go
                                // to AOCLessonReplayActivity with the danmu url, the enhanced flag
                                // and a game report url. On either path an empty recording url
                                // opens nothing, but the replay click is still logged.
                                if (!lesson.isAocLesson() && !lesson.isZoomLesson()) {
                                    if (!TextUtils.isEmpty(lesson.getVideoRecordingUrl())) {
                                        getActivityJumper().setTargetClass(LessonVideoPlayActivity.class)
                                                .putString("sourceUrl", lesson.getVideoRecordingUrl())
                                                .putString("lessonId", lesson.getResourceId()).start();
                                    }
                                } else if (!TextUtils.isEmpty(lesson.getVideoRecordingUrl())) {
                                    getActivityJumper().putString("videoRecordUrl", lesson.getVideoRecordingUrl())
                                            .putString("danMuUrl", lesson.getDanmuFileUrl())
                                            .putBoolean("isEnhancedLesson", lesson.isEnhancedLesson())
                                            .putString("gameReportUrl", AOCLessonReplayActivity.buildInterestPreviewReportUrl(lesson))
                                            .setTargetClass(AOCLessonReplayActivity.class).start();
                                }
                                logReplayClick();
                            }
                        });
                        break;
                    default:
                        // "video_making", "video_no" and any other state: replay not available yet
                        binding.enterClassLayout.actionText.setText(resources.getString(2131887340));
                        binding.enterClassLayout.actionText.setTextColor(ContextCompat.getColor(this, 2131100674));
                        break;
                }
            } else {
                // Lessons without a recognised recording state get the same text and colour as the
                // default case above, and no click.
                binding.enterClassLayout.actionText.setText(resources.getString(2131887340));
                binding.enterClassLayout.actionText.setTextColor(ContextCompat.getColor(this, 2131100674));
            }
        } else {
            binding.enterClassLayout.stateImage.setImageResource(2131231541);
            binding.enterClassLayout.absentImage.setVisibility(View.GONE);
            // Once the lesson has started the timer has nothing left to schedule, so it is
            // cancelled before the bar is enabled.
            if (lesson.isLessonStarted()) {
                showGuideMask();
                startTimer.cancelScheduled();
                setEnterBarEnabled(true);
                binding.enterClassLayout.actionText.setText(2131887338);
                binding.enterClassLayout.actionText.setTextColor(ContextCompat.getColor(this, 2131100674));
                binding.enterClassLayout.enterClassItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        presenter.enterLesson(lesson);
                        logEnterClassroomClick(lesson.getLessonType(), lesson.getResourceId());
                    }
                });
            } else {
                // Before start, the timer is scheduled so that onEnterClassTime reloads the
                // lesson, and this method runs again with the new state.
                startTimer.scheduleEnterClassBar(currentLesson);
                if (lesson.isLiveShowEnterClassBar()) {
                    showGuideMask();
                }
                // Example: a lesson not yet started for which isLiveEnterButtonEnabled returns
                // true gets a working enter button now. When it returns false, the bar is greyed
                // through setEnterBarEnabled(false), and it has no click until a later reload.
                if (lesson.isLiveEnterButtonEnabled()) {
                    setEnterBarEnabled(true);
                    binding.enterClassLayout.actionText.setText(2131887338);
                    binding.enterClassLayout.actionText.setTextColor(ContextCompat.getColor(this, 2131100674));
                    binding.enterClassLayout.enterClassItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            presenter.enterLesson(lesson);
                            logEnterClassroomClick(lesson.getLessonType(), lesson.getResourceId());
                        }
                    });
                } else {
                    setEnterBarEnabled(false);
                    binding.enterClassLayout.actionText.setText(2131887341);
                    binding.enterClassLayout.actionText.setTextColor(ContextCompat.getColor(this, 2131100673));
                }
            }
        }
    }

    /**
     * Shows the courseware row only when the lesson has at least one entry in its courseware list;
     * a null list and an empty list both hide it.
     */
    private void showCourseware() {
        if (currentLesson.getKjUrlWithUUids() != null && currentLesson.getKjUrlWithUUids().size() != 0) {
            binding.coursewareLayout.setVisibility(View.VISIBLE);
            // The previewed flag is captured at bind time. Tapping an unpreviewed row sends the
            // preview state to the server with no handler for the result, so the image changes
            // only after a later reload.
            final boolean previewed = currentLesson.isKjUrlWithUUidPreviewedAt();
            binding.coursewareStateImage.setImageResource(previewed ? 2131231354 : 2131231541);
            binding.coursewareItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ViewUtils.disableClickFor(view, 1000);
                    if (!previewed) {
                        LessonHelper.getInstance().putPreviewState(currentLesson.getLessonId())
                                .subscribe(EmptyObserver.create());
                    }
                    // A fresh UUID for each tap goes both to the tracker and into the preview url,
                    // so the tracked event and the opened page share one id.
                    String platformUuid = UUID.randomUUID().toString();
                    trackTamicPreview(platformUuid);
                    getActivityJumper().setTargetClass(TamicPreviewActivity.class)
                            .putString("sourceUrl", TamicPreviewActivity.buildPreviewUrl(currentLesson, platformUuid))
                            .start();
                    logTaskClick(StudyPlanTask.TaskType.TYPE_KEJIAN.getType(),
                            currentLesson.isHasFinished() ? "complete" : "uncomplete");
                }
            });
        } else {
            binding.coursewareLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the preview row when the preview url is null or empty. Otherwise it logs an
     * impression, and a non-empty previewedAt picks the done image.
     */
    private void showPreview() {
        if (StringUtils.isEmpty(currentLesson.getKjkpUrl())) {
            binding.previewLayout.setVisibility(View.GONE);
        } else {
            logEvent(".view_courseware_impression");
            binding.previewLayout.setVisibility(View.VISIBLE);
            final boolean previewed = !StringUtils.isEmpty(currentLesson.getPreviewedAt());
            binding.previewStateImage.setImageResource(previewed ? 2131231354 : 2131231541);
            binding.previewItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    logEvent(".view_courseware_click");
                    ViewUtils.disableClickFor(view, 1000);
                    // Only a tap on an unpreviewed row records the preview state; the response is
                    // kept in previewResponse for the gold reward that onActivityResult shows
                    // later.
                    if (!previewed) {
                        LessonHelper.getInstance().putLessonState(currentLesson.getResourceId())
                                .subscribe(new BaseNextObserver<BaseJsonResponse>(AwjLessonDetailActivity.this, true) {
                                    @Override
                                    public void onNextValue(BaseJsonResponse response) {
                                        // kept to show the gold reward once the preview page returns
                                        previewResponse = response;
                                    }
                                });
                    }
                    logTaskClick(StudyPlanTask.TaskType.TYPE_ClASS_PREVIEW.getType(),
                            previewed ? "complete" : "uncomplete");
                    // Request code 19 sends this page's result to the preview branch of
                    // onActivityResult.
                    getActivityJumper().setTargetClass(LessonPreviewActivity.class)
                            .putString("pageTitle", getString(2131886975))
                            .putString("sourceUrl", currentLesson.getKjkpUrl()).withRequestCode(19).start();
                    previewClicked = true;
                }
            });
        }
    }

    /**
     * AOC lessons use the AI report row and all other lessons use the teacher report row; both
     * write into the same reportLayout.
     */
    private void showReport() {
        if (!currentLesson.shouldEnablePostClassContent()) {
            return;
        }
        if (currentLesson.isAocLesson()) {
            showAiReport();
        } else {
            showTeacherReport();
        }
    }

    /**
     * Turns the comment status into a task status for logging: havent_commented becomes
     * uncomplete, commented becomes complete, and anything else, null included, becomes default.
     */
    private String getCommentTaskStatus(String commentStatus) {
        String status;
        if ("havent_commented".equals(commentStatus)) {
            status = "uncomplete";
        } else if ("commented".equals(commentStatus)) {
            status = "complete";
        } else {
            status = "default";
        }
        return status;
    }

    /**
     * Type 1 means the AI report and any other value the normal report. Both open the same teacher
     * report url with request code 104, whose result only triggers the homework gold reward check.
     */
    private void openReport(int reportType) {
        String type = reportType == 1 ? "ai_report" : "normal_report";
        getActivityJumper().putString("sourceUrl", currentLesson.getTeacherReportUrl())
                .putString("lessonId", currentLesson.getResourceId()).putString("report_type", type)
                .withRequestCode(104).setTargetClass(CourseReportActivity.class).start();
    }

    /**
     * Sets up the header, status bar and pull-to-refresh. The listener passed to
     * setBackClickListener opens the more menu for currentLesson, and showMoreMenu returns early
     * while no lesson has loaded.
     */
    private void initViews() {
        binding.lessonNameText.setTypeface(Typeface.DEFAULT_BOLD);
        initPtrLayout(2131297687);
        applyStatusBarStyle(ContextCompat.getColor(this, 2131100740), true);
        setupTitleBar();
        binding.courseCountDownView.setCourseEventListener(this);
        setTitleStyle(2131231268);
        setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogCollector.event("class_instruction_click", "class_details");
                showMoreMenu(toolbar, currentLesson);
            }
        });
    }

    /**
     * Opens the AI report as type 1 only when a report url exists; with an empty url the tap only
     * blocks clicks for 1000 ms.
     */
    private void onAiReportClick(View view) {
        ViewUtils.disableClickFor(view, 1000);
        if (!TextUtils.isEmpty(currentLesson.getTeacherReportUrl())) {
            logTaskClick(StudyPlanTask.TaskType.TYPE_ONLINE_LESSON_REPORT.getType(), "default");
            openReport(1);
        }
    }

    private void logEvent(String eventSuffix) {
        LogCollector.event(getPageName() + eventSuffix, null);
    }

    /**
     * Adds the launch source read in onCreate, so it must run after source is set.
     */
    private void logPageEvent(String eventSuffix) {
        LogCollector.event(getPageName() + eventSuffix, null, LogDataMap.create().append("source", source));
    }

    /**
     * A null result intent shows nothing, and a missing gold count defaults to 0.
     */
    private void showHomeworkGoldReward(Intent intent) {
        if (intent == null) {
            return;
        }
        GoldRewardHelper.showGoldReward(this, intent.getStringExtra("actionId"),
                intent.getIntExtra("key_gold_num_earned", 0), null, "homework");
    }

    /**
     * Builds a popup menu whose items depend on the lesson. Lessons where isAocLesson and
     * isZoomLesson are both false, lessons with post-class content and booked lessons share one
     * array; the remaining lessons get one array when isLeaved is true and another when it is
     * false. Example: an AOC lesson before class, not booked and already left gets the isLeaved
     * array.
     */
    private void showMoreMenu(View anchor, final Lesson lesson) {
        if (lesson == null) {
            return;
        }
        boolean leaved = lesson.isLeaved();
        String[] items = !lesson.isAocLesson() && !lesson.isZoomLesson() || lesson.shouldEnablePostClassContent()
                ? getResources().getStringArray(2130903040)
                : lesson.isLessonBooking() ? getResources().getStringArray(2130903040)
                : leaved ? getResources().getStringArray(2130903042) : getResources().getStringArray(2130903041);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, 2131493429, items);
        final ListPopupWindow popupWindow = new ListPopupWindow(this);
        popupWindow.setDropDownGravity(8388611);
        popupWindow.setAnchorView(anchor);
        int popupWidth = getResources().getDimensionPixelSize(2131165994);
        int popupMargin = getResources().getDimensionPixelSize(2131165974);
        // The popup sits one margin less than the toolbar height below the anchor. Across, it is
        // offset by screen width minus popup width minus margin: with a 1080 px screen, a 400 px
        // popup and a 30 px margin, the offset is 650 px.
        popupWindow.setVerticalOffset(toolbar.getHeight() - popupMargin);
        popupWindow.setHorizontalOffset(ScreenUtil.getScreenWidth() - popupWidth - popupMargin);
        popupWindow.setWidth(popupWidth);
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(this, 2131231455));
        popupWindow.setListSelector(new ColorDrawable(0));
        popupWindow.setAdapter(adapter);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                getBinding().popupMask.setVisibility(View.GONE);
            }
        });
        // The mask is shown before the popup and hidden in the dismiss listener, so every way of
        // closing the popup removes it.
        getBinding().popupMask.setVisibility(View.VISIBLE);
        popupWindow.show();
        // getListView returns null until the popup is showing, so the list is styled after show.
        ListView listView = popupWindow.getListView();
        if (listView != null) {
            listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            listView.setVerticalScrollBarEnabled(false);
            listView.setDivider(ContextCompat.getDrawable(this, 2131231884));
            listView.setDividerHeight(getResources().getDimensionPixelSize(2131165605));
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    popupWindow.dismiss();
                    // Position 0 opens the intro dialog. Every other position goes to the leave
                    // flow, which stops at a notice when the student has already left.
                    if (position == 0) {
                        LessonDialogs.showIntroDialog(AwjLessonDetailActivity.this, lesson.isASCAILesson(),
                                "class_details");
                    } else {
                        if (lesson.isLeaved()) {
                            LessonDialogs.showAlreadyLeftDialog(AwjLessonDetailActivity.this);
                            return;
                        }
                        LessonDialogs.showCancelConfirmDialog(AwjLessonDetailActivity.this,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // After confirmation, the leave request runs behind a
                                        // loading dialog, and on success the lesson reloads so the
                                        // bar and menu reflect the leave.
                                        ApiServiceHolder.getApiService().postLessonAskForLeave(lesson.getLessonId())
                                                .compose(LoadingTransformer.withLoading(AwjLessonDetailActivity.this, true))
                                                .subscribe(new BaseCompletableObserver(AwjLessonDetailActivity.this) {
                                                    @Override
                                                    public void onSucceeded() {
                                                        loadLesson(lessonId);
                                                    }
                                                });
                                    }
                                });
                    }
                }
            });
        }
    }

    /**
     * Switches the bar between two looks; the enabled background is the same drawable the report
     * rows use on success.
     */
    private void setEnterBarEnabled(boolean enabled) {
        if (enabled) {
            binding.enterClassLayout.enterClassItem.setBackgroundResource(2131231019);
            binding.enterClassLayout.iconImage.setImageResource(2131231385);
            binding.enterClassLayout.titleText.setTextColor(ContextCompat.getColor(this, 2131099787));
            binding.enterClassLayout.timeText.setTextColor(ContextCompat.getColor(this, 2131099782));
        } else {
            binding.enterClassLayout.enterClassItem.setBackgroundResource(2131231018);
            binding.enterClassLayout.iconImage.setImageResource(2131231386);
            binding.enterClassLayout.titleText.setTextColor(ContextCompat.getColor(this, 2131099777));
            binding.enterClassLayout.timeText.setTextColor(ContextCompat.getColor(this, 2131099777));
        }
    }

    /**
     * Shows a layout dialog keyed by a fixed name; it is called once the lesson has started and,
     * before start, when isLiveShowEnterClassBar holds.
     */
    private void showGuideMask() {
        DialogUtil2.showLayoutDialog(this, 2131492903, "awj_lesson_detail_mask");
    }

    /**
     * Reloads only the lesson, without the homework step of refreshLesson, passing false to the
     * loading transformer and no context to the observer. Used after a leave request and on
     * watcher notifications.
     */
    private void loadLesson(String id) {
        ApiServiceHolder.getApiService().getAOTLesson(id, "AOT").compose(LoadingTransformer.withLoading(this, false))
                .subscribe(new BaseNextObserver<Lesson>(null) {
                    @Override
                    public void onNextValue(Lesson lesson) {
                        updateLesson(lesson);
                    }
                });
    }

    /**
     * Loads the lesson and then, when it has a homework id, its homework detail, in one chain. The
     * flatMap step stops the pull-to-refresh header and runs updateLesson before the homework
     * request. A lesson without a homework id yields an empty stream, so onNextValue never runs.
     * The homework is fetched on the io scheduler and delivered on the main thread.
     */
    private void refreshLesson(boolean showLoading) {
        ApiServiceHolder.getApiService().getAOTLesson(lessonId, "AOT").compose(LoadingTransformer.withLoading(this, showLoading))
                .flatMap(new Function<Lesson, ObservableSource<HomeworkDetail>>() {
                    @Override
                    public ObservableSource<HomeworkDetail> apply(Lesson lesson) {
                        ptrLayout.refreshComplete();
                        updateLesson(lesson);
                        if (TextUtils.isEmpty(lesson.getHomeworkId())) {
                            return Observable.empty();
                        }
                        return HomeworkHelper.getInstance().getHomeworkDetail(lesson.getHomeworkId())
                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                    }
                }).subscribe(new BaseNextObserver<HomeworkDetail>(this) {
                    @Override
                    public void onFailure(ApiException e) {
                        ptrLayout.refreshComplete();
                        // An invalid-lesson-id error shows a message and closes the page, and
                        // other errors fall to the base handling; both stop the refresh header
                        // first.
                        if ("awj_lesson.invalid_awj_lesson_id".equals(e.getErrorCode())) {
                            ToastUtils.show(getString(2131887442));
                            finish();
                        } else {
                            super.onFailure(e);
                        }
                    }

                    @Override
                    public void onNextValue(HomeworkDetail detail) {
                        // The homework entry appears only after class; before that the detail is
                        // ignored and homeworkId keeps its old value.
                        if (!currentLesson.shouldEnablePostClassContent()) {
                            return;
                        }
                        homeworkId = detail.getId();
                        refreshHomeworkEntry(detail, binding.homeworkContainer);
                    }
                });
    }

    /**
     * Logs a task click with the status as the event value and the lesson type and record id as
     * data, so currentLesson must be set.
     */
    private void logTaskClick(int taskType, String status) {
        LogDataMap map = new LogDataMap();
        map.put("task_type", taskType);
        map.put("lesson_type", currentLesson.getLessonType());
        map.put("lesson_record_id", currentLesson.getResourceId());
        LogCollector.event(getPageName() + ".task_click", status, map);
    }

    /**
     * currentLesson is replaced even by null, but views are rebuilt only for a non-null lesson on
     * an activity that is not finishing or destroyed, since results can arrive after the page
     * starts closing.
     */
    private void updateLesson(Lesson lesson) {
        currentLesson = lesson;
        if (lesson == null) {
            return;
        }
        if (!isFinishing() && !isDestroyed()) {
            binding.contentLayout.setVisibility(View.VISIBLE);
            showTeacher();
            showPreview();
            showEnterClassBar();
            showCourseware();
            showCommentTeacher();
            showReport();
        }
    }

    // state: 2 = can enter the live classroom, 4 = lesson finished, 0 = otherwise
    private LogDataMap appendLessonState(LogDataMap map) {
        // When the watcher tracks this lesson, only the watcher's own lesson can set state 2.
        // Otherwise a started lesson gives 4 with post-class content and 2 without. Example: a
        // lesson that is not watched, has started and has post-class content gives 4; a lesson
        // that is not watched and not started gives 0.
        Lesson lesson = currentLesson;
        if (lesson == null) {
            return map;
        }
        map.put("awj_lesson_id", lesson.getResourceId());
        boolean watched = LessonStateWatcher.isCurrentResource(currentLesson.getId());
        int state = 0;
        if (watched) {
            if (LessonStateWatcher.getCurrentAOTLesson().isLiveEnterButtonEnabled()) {
                state = 2;
            }
        } else if (currentLesson.isLessonStarted()) {
            if (currentLesson.shouldEnablePostClassContent()) {
                state = 4;
            } else {
                state = 2;
            }
        }
        map.put("state", state);
        return map;
    }

    /**
     * Sends the preview tracker event, with its two parameters serialised as JSON by the app's
     * Gson.
     */
    private void trackTamicPreview(String platformUuid) {
        Map<String, String> map = new HashMap<>();
        map.put("awj_lesson_id", currentLesson.getResourceId());
        map.put("platformUuId", platformUuid);
        EventTracker.getInstance().event("preview_tamic").params(AppContext.getGson().toJson(map)).send(true);
    }

    private void logReplayClick() {
        LogDataMap map = new LogDataMap();
        map.put("lesson_record_id", currentLesson.getResourceId());
        LogCollector.event(getPageName() + ".replay_lesson_click", null, map);
    }

    private void logEmergencyHelpClick(String lessonRecordId) {
        LogDataMap map = new LogDataMap();
        map.put("source", "from_course_detail");
        map.put("lesson_record_id", lessonRecordId);
        LogCollector.event("lesson.emg_help_click", null, map);
    }

    /**
     * Timer callback at enter time; it reloads with a loading indicator unless the page is going
     * away.
     */
    @Override
    public void onEnterClassTime() {
        if (!isFinishing() && !isDestroyed()) {
            refreshLesson(true);
        }
    }

    @Override
    protected boolean canRefresh() {
        return pullRefreshEnabled;
    }

    /**
     * Empty: an enter result changes nothing on this page.
     */
    public void onEnterResult(boolean success) {}

    @Override
    protected PtrFrameLayout.Mode getRefreshMode() {
        return PtrFrameLayout.Mode.REFRESH;
    }

    /**
     * Returns null until a lesson has loaded, and otherwise the lesson type as business_type.
     */
    @Override
    public LogDataMap getBeginLogData() {
        if (currentLesson == null) {
            return null;
        }
        LogDataMap map = LogDataMap.create();
        map.put("business_type", currentLesson.getLessonType());
        return map;
    }

    /**
     * Logs a homework task click; the status is complete only at a finish rate of 100 or more, so
     * 99 counts as uncomplete.
     */
    @Override
    public void recordDetailView(HomeworkDetail detail) {
        LogDataMap map = LogDataMap.create().append("task_type", StudyPlanTask.TaskType.TYPE_HOMEWORK.getType())
                .append("tab", "textbook").append("lesson_record_id", currentLesson.getResourceId());
        LogCollector.event(getPageName() + ".task_click",
                detail.getCommonUnitFinishRate() < 100 ? "uncomplete" : "complete", map);
    }

    /**
     * Pull-to-refresh hook: it asks the watcher for fresh state and reloads with the loading flag
     * false; refreshLesson stops the header when the request ends.
     */
    @Override
    public void resetPageIndex(PtrFrameLayout layout) {
        super.resetPageIndex(layout);
        LessonStateWatcher.refreshLessonState();
        refreshLesson(false);
    }

    /**
     * Routes returning pages. Code 102 ends the homework transaction using the inherited tryAgain
     * and transactionId, checks for a gold reward and reloads. Codes 103 and 104 only check for a
     * homework gold reward. Code 19 posts a RefreshEvent and shows the saved preview reward. Code
     * 99 with RESULT_OK shows an entry dialog unless the guide was already shown.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 102) {
            LogCollector.transaction(tryAgain ? "homework_try_again.end" : "homework.end", homeworkId,
                    transactionId);
            showHomeworkGoldReward(data);
            refreshLesson(false);
        } else if (requestCode != 103 && requestCode != 104) {
            if (requestCode == 19) {
                EventBus.getDefault().post(new RefreshEvent());
                BaseJsonResponse response = previewResponse;
                if (response == null) {
                    return;
                }
                if (response.getMeta() != null) {
                    try {
                        // goldCount is cast to Double and truncated, so 5.0 gives 5. An exception
                        // while reading or casting the meta values is caught and printed, and
                        // previewResponse is cleared only after a reward is shown.
                        if ((Boolean) BaseJsonResponse.retrieveValueFromMeta(previewResponse, "goldEnable")) {
                            GoldRewardHelper.showGoldReward(this, null,
                                    ((Double) BaseJsonResponse.retrieveValueFromMeta(previewResponse, "goldCount"))
                                            .intValue(), null, "preview");
                            previewResponse = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (requestCode == 99 && resultCode == RESULT_OK && !QuavaNixGuide.isShown()) {
                DialogUtil2.showLayoutDialogWithStyle(this, 2131493432, null, new DialogUtil2.DialogCallback() {
                    @Override
                    public void onDialogShow(final Dialog dialog) {
                        super.onDialogShow(dialog);
                        // One button only dismisses the dialog; the other opens the entry page,
                        // records the entry click and then dismisses.
                        dialog.findViewById(2131297128).setOnClickListener(view -> dialog.dismiss());
                        dialog.findViewById(2131296956).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                getActivityJumper().setTargetClass(QuavaNixEntryActivity.class).start();
                                CenterShowTracker.onEntryClick();
                                dialog.dismiss();
                            }
                        });
                    }
                }, 2131951639);
            }
        } else {
            showHomeworkGoldReward(data);
        }
    }

    /**
     * Handles taps on the comment-teacher row. It opens the comment page with request code 103
     * only when the lesson allows commenting, then logs the comment task with the status from
     * getCommentTaskStatus.
     */
    @Override
    public void onClick(View view) {
        Lesson lesson = currentLesson;
        if (lesson != null && lesson.isCanCommentTeacher()) {
            getActivityJumper().setTargetClass(UniversalWebViewActivity.class).putString("pageTitle", getString(2131886506))
                    .putString("sourceUrl", currentLesson.getCommentTeacherUrl())
                    .putBoolean("webview_host_append_params_to_url", true).withRequestCode(103).start();
            logTaskClick(StudyPlanTask.TaskType.TYPE_ONLINE_LESSON_COMMENT.getType(),
                    getCommentTaskStatus(currentLesson.getCommentTeacherStatus()));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so routeLessonId is set before it is read below.
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);
        initViews();
        LessonStateWatcher.addListener(this);
        binding.commentTeacherItem.setOnClickListener(this);
        // The intent extra wins, and routeLessonId is used only when the extra is missing; an
        // empty id loads nothing.
        lessonId = getIntent().getStringExtra("key_awj_lesson_id");
        if (lessonId == null) {
            lessonId = routeLessonId;
        }
        if (StringUtils.isNotEmpty(lessonId)) {
            refreshLesson(true);
        }
        // presenter and startTimer are used by showEnterClassBar and its click handlers.
        presenter = new LessonEnterPresenter(this);
        startTimer = EnterClassButtonTimer.create(0, this);
        source = getIntent().getStringExtra("source");
        // Logged after source is read, so the page_begin event carries it.
        logPageEvent(".page_begin");
        binding.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX,
                                       int oldScrollY) {
                // pull to refresh only while the content is scrolled to the top
                pullRefreshEnabled = scrollY <= 0;
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled first, so no enter-time callback reaches a destroyed page; the
        // listener is removed and page_end is logged afterwards.
        startTimer.cancelScheduled();
        super.onDestroy();
        LessonStateWatcher.removeListener(this);
        logPageEvent(".page_end");
    }

    /**
     * The emergency check runs even before a lesson has loaded; only the log needs a lesson.
     */
    @Override
    public void onEmergencyHelpClick(View view) {
        HelpActions.checkEmergencyState(this);
        Lesson lesson = currentLesson;
        if (lesson != null) {
            logEmergencyHelpClick(lesson.getResourceId());
        }
    }

    @Override
    public void onEnterClassroomClick(View view) {
        // Enters currentLesson through the presenter once the presenter exists, and logs the click
        // with the lesson's type and record id.
        LessonEnterPresenter enterPresenter = presenter;
        if (enterPresenter != null) {
            enterPresenter.enterLesson(currentLesson);
            logEnterClassroomClick(currentLesson.getLessonType(), currentLesson.getResourceId());
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to the page reloads without a loading indicator.
        refreshLesson(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Uses the same image showPreview picks for a previewed lesson.
        if (previewClicked) {
            binding.previewStateImage.setImageResource(2131231354);
        }
        // Asks the watcher for fresh state, which can lead to onLessonChanged, then checks for app
        // updates.
        LessonStateWatcher.refreshLessonState();
        UpdateHelper.checkUpdate(this);
    }

    /**
     * Watcher callback. It always hides the loading indicator, and reloads only when the watcher's
     * current resource is this page's lessonId and the new lesson is non-null.
     */
    @Override
    public void onLessonChanged(FutureAOTLesson lesson) {
        hideLoading();
        if (!isFinishing() && !isDestroyed() && LessonStateWatcher.isCurrentResource(lessonId) && lesson != null) {
            loadLesson(lessonId);
        }
    }

    @Override
    protected CourseDetailBinding createViewBinding() {
        return CourseDetailBinding.inflate(getLayoutInflater());
    }
}
