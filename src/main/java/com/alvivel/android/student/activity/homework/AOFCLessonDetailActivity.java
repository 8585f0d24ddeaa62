/*
 * Shows one lesson's detail: teachers, start date, attendance icon, textbook units, a
 * knowledge-point card and a report card. onCreate picks a course id, loadLessonDetail fetches the
 * detail, and bindDetail fills the views and sets lessonType, which later log events read. Tapping
 * the knowledge-point card does two things at once: it marks the point read on the server and
 * opens a web page with request code 100. The gold reward from that response is held in
 * pendingResponse until onActivityResult reports the page closed. A "wisdom.hidden_course" error
 * from either request ends the screen with a task_removed result.
 */
package com.alvivel.android.student.activity.homework;

import app.base2.BaseBindingActivity;
import app.base3.BaseNextObserver;
import app.util.DateUtil;
import app.util.LoadingTransformer;
import app.util.ToastUtils;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvivel.android.alo7dialog.Alo7Dialog;
import com.alvivel.android.library.helper.ApiException;
import com.alvivel.android.library.model.BaseJsonResponse;
import com.alvivel.android.library.view.DefaultPage;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.videolesson.TeacherInfoActivity;
import com.alvivel.android.student.helper.AofcLessonHelper;
import com.alvivel.android.student.model.AOFCLessonDetail;
import com.alvivel.android.student.model.TeacherParcel;
import com.alvivel.android.student.model.util.DialogVOModelUtil;
import com.alvivel.android.student.studyplan.model.StudyPlanTask;
import com.alvivel.android.student.view.ExpandableTextView;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;

import app.binding2.ExpandableTextCardBinding;

import event.LessonUpdateEvent;

import gold.GoldRewardHelper;

import org.apache.commons.lang3.StringUtils;

import com.bumptech.glide.Glide;

import display.DensityUtils;

import com.alibaba.android.arouter.launcher.ARouter;

import org.greenrobot.eventbus.EventBus;
import imageloading.ImageLoader;

import java.util.List;

@Route(path = "/aofc/home")
public class AOFCLessonDetailActivity extends BaseBindingActivity<ExpandableTextCardBinding> {

    /**
     * Filled by the generated injector from the "entityId" extra; onCreate uses it only when
     * "key_course_id" is absent.
     */
    @Autowired(name = "entityId")
    String courseId;

    /**
     * The mark-read response whose gold reward has not been shown yet. showPendingGoldReward sets
     * it back to null, so one response gives at most one reward.
     */
    private BaseJsonResponse pendingResponse;
    /**
     * True while the knowledge point page is open, so a mark-read response is held until return.
     */
    private boolean awaitingKnowledgePointReturn;
    /**
     * Set to "ABC" for dual-teacher courses and "AOFC" otherwise. It stays null until a detail is
     * bound, so page events logged before that carry no lesson type.
     */
    private String lessonType;

    /**
     * Placeholder for an AI dual-teacher lesson with no report: full width, and pushed down by a
     * 100 dp top margin converted to pixels.
     */
    private DefaultPage buildEmptyPage() {
        DefaultPage defaultPage = new DefaultPage(this);
        defaultPage.setImageResource(R.drawable.icon_abc_empty_result);
        defaultPage.setText(getString(R.string.abc_lesson_empty_hint));
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, DensityUtils.dp2px(100.0F), 0, 0);
        defaultPage.setLayoutParams(lp);
        return defaultPage;
    }

    private void loadLessonDetail(String courseId) {
        // On success the detail is bound. A hidden-course error closes the screen as removed, and
        // any other error falls to the base observer's handling.
        AofcLessonHelper.getInstance().fetchAofcLessonDetail(courseId).compose(LoadingTransformer.withLoading(this, true))
                .subscribe(new BaseNextObserver<AOFCLessonDetail>(this) {
                    @Override
                    public void onNextValue(AOFCLessonDetail aofcLessonDetail) {
                        showDetail(aofcLessonDetail);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        // Calling equalsIgnoreCase on the constant returns false for a null error
                        // code, so such errors reach super.onFailure.
                        if ("wisdom.hidden_course".equalsIgnoreCase(e.getErrorCode())) {
                            finishWithTaskRemoved();
                        } else {
                            super.onFailure(e);
                        }
                    }

                    public void showDetail(AOFCLessonDetail aofcLessonDetail) {
                        // The content container is made visible before the views are filled.
                        getBinding().linearLayout.setVisibility(View.VISIBLE);
                        bindDetail(aofcLessonDetail);
                    }
                });
    }

    /**
     * Fills the header. With both teachers, the name text uses the two-teacher format string,
     * replacing the first name set above; with only the second teacher, it shows that teacher's
     * name. Tapping either avatar opens TeacherInfoActivity with a parcel holding that teacher's
     * name, gender and avatar URL.
     */
    private void bindTeachers(final AOFCLessonDetail aofcLessonDetail) {
        final AOFCLessonDetail.Teacher firstTeacher = aofcLessonDetail.getFirstTeacher();
        if (firstTeacher != null) {
            getBinding().nameText.setText(firstTeacher.getName());
            // The placeholder shown while the avatar loads depends on the teacher's gender.
            ImageLoader.with(this).load(firstTeacher.getAvatarUrl()).genderPlaceholder(firstTeacher.getGender())
                    .into(getBinding().avatarImage);
            getBinding().avatarImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TeacherParcel parcel = new TeacherParcel();
                    parcel.name = firstTeacher.getName();
                    parcel.gender = firstTeacher.getGender();
                    parcel.avatarUrl = firstTeacher.getAvatarUrl();
                    TeacherInfoActivity.start(AOFCLessonDetailActivity.this, parcel);
                }
            });
        }

        final AOFCLessonDetail.Teacher secondTeacherInfo = aofcLessonDetail.getSecondTeacher();
        if (secondTeacherInfo != null) {
            getBinding().secondAvatar.setVisibility(View.VISIBLE);
            final AOFCLessonDetail.Teacher secondTeacher = aofcLessonDetail.getSecondTeacher();
            ImageLoader.with(this).load(secondTeacher.getAvatarUrl()).genderPlaceholder(secondTeacher.getGender()).into(getBinding().secondAvatar);
            if (firstTeacher != null) {
                getBinding().nameText.setText(String.format(getString(R.string.home_class_two_teacher), firstTeacher.getName(), secondTeacher.getName()));
            } else {
                getBinding().nameText.setText(secondTeacher.getName());
            }

            getBinding().secondAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TeacherParcel parcel = new TeacherParcel();
                    parcel.name = secondTeacher.getName();
                    parcel.gender = secondTeacher.getGender();
                    parcel.avatarUrl = secondTeacher.getAvatarUrl();
                    TeacherInfoActivity.start(AOFCLessonDetailActivity.this, parcel);
                }
            });
        } else {
            getBinding().secondAvatar.setVisibility(View.GONE);
        }

        String startDateTime = aofcLessonDetail.getStartDateTime();
        // A null or empty start time hides the footer; otherwise DateUtil renders it as a relative
        // day.
        if (StringUtils.isEmpty(startDateTime)) {
            getBinding().footerText.setVisibility(View.GONE);
        } else {
            getBinding().footerText.setVisibility(View.VISIBLE);
            getBinding().footerText.setText(DateUtil.formatRelativeDay(this, startDateTime, true));
        }

        // hasAttendedClass returns a boxed Boolean. It is unboxed only after the null check; null
        // leaves the image unchanged.
        if (aofcLessonDetail.hasAttendedClass() != null) {
            getBinding().imageView.setImageResource(aofcLessonDetail.hasAttendedClass() ? R.drawable.icon_attendance_show : R.drawable.icon_wait_start);
        }

        List<AOFCLessonDetail.TextBook> textBooks = aofcLessonDetail.getTextBooks();
        StringBuilder stringBuilder = new StringBuilder();
        // Unit names are joined with "、" and no trailing separator. For example, units U1, U2 and
        // U3 give "U1、U2、U3", and an empty list gives "". getTextBooks must not return null.
        int size = textBooks.size();
        for (int i = 0; i < size; i++) {
            stringBuilder.append(textBooks.get(i).getUnitName());
            if (i != size - 1) {
                stringBuilder.append("、");
            }
        }
        getBinding().expandableText.setText(stringBuilder.toString());
    }

    /**
     * AI dual-teacher courses hide the knowledge-point row entirely. Without a URL, the card takes
     * the empty title, icon and colours and gets no click listener. With a URL, the check icon
     * follows hasReadKeyPoint and a tap goes to onKnowledgePointClick.
     */
    private void bindKnowledgePoint(final AOFCLessonDetail aofcLessonDetail) {
        String knowledgePointUrl = aofcLessonDetail.getKnowledgePointUrl();
        if (aofcLessonDetail.isAIDualTeacherCourse()) {
            getBinding().firstRelativeLayout.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(knowledgePointUrl)) {
                getBinding().firstCard.setTitle(getString(R.string.abc_lesson_no_knowledge));
                getBinding().firstCard.setLeftIcon(R.drawable.icon_abc_empty_knowledge);
                getBinding().firstCard.setBackgroundResource(R.drawable.bg_no_study);
                getBinding().firstCard.setTitleColor(ContextCompat.getColor(this, R.color.color_text_dialog_desc));
            } else {
                if (aofcLessonDetail.isDualTeacherCourse()) {
                    // The impression is logged only for dual-teacher courses that have a
                    // knowledge-point URL.
                    LogCollector.event(getPageName() + ".lesson_core_impression", null);
                }
                getBinding().secondImage.setImageResource(aofcLessonDetail.hasReadKeyPoint() ? R.drawable.icon_selected : R.drawable.icon_unselected);
                getBinding().firstCard.setOnClickListener((view) -> onKnowledgePointClick(aofcLessonDetail, view));
            }
        }
    }

    /**
     * With no AI report URL, the report row is hidden. For AI dual-teacher courses, whose
     * knowledge-point row is also hidden, the empty page is appended so the container is not
     * blank.
     */
    private void bindReport(AOFCLessonDetail aofcLessonDetail) {
        if (StringUtils.isEmpty(aofcLessonDetail.getAiReportUrl())) {
            getBinding().secondRelativeLayout.setVisibility(View.GONE);
            if (aofcLessonDetail.isAIDualTeacherCourse())
                getBinding().linearLayout.addView(buildEmptyPage());
        } else {
            getBinding().secondRelativeLayout.setVisibility(View.VISIBLE);
            if (aofcLessonDetail.isDualTeacherCourse()) {
                LogCollector.event(getPageName() + ".lesson_report_impression", null);
            }
            getBinding().secondCard.setOnClickListener((v) -> onReportClick(aofcLessonDetail, v));
        }
    }

    private void bindDetail(AOFCLessonDetail aofcLessonDetail) {
        // A null detail leaves the screen unfilled. lessonType is set before binding so that later
        // click and page_end logs carry it.
        if (aofcLessonDetail == null) return;
        lessonType = aofcLessonDetail.isDualTeacherCourse() ? "ABC" : "AOFC";
        bindTeachers(aofcLessonDetail);
        bindKnowledgePoint(aofcLessonDetail);
        bindReport(aofcLessonDetail);
    }

    /**
     * Sends a "click" event named after the page plus the given suffix, with the lesson id as
     * "lesson_id".
     */
    private void logLessonClick(String eventName, String lessonId) {
        LogDataMap logDataMap = new LogDataMap();
        logDataMap.put("lesson_id", lessonId);
        LogCollector.event("click", getPageName() + eventName, logDataMap);
    }

    /**
     * Returns RESULT_OK with task_removed=true so the caller can tell the task no longer exists,
     * then closes after showing a toast.
     */
    private void finishWithTaskRemoved() {
        ToastUtils.showMessage(getString(R.string.home_task_removed));
        Intent outIntent = new Intent();
        outIntent.putExtra("task_removed", true);
        setResult(RESULT_OK, outIntent);
        finish();
    }

    /**
     * Sets the white status bar, hides the toolbar and sets the title image. The back-click
     * listener only shows an intro dialog built from DialogVOModelUtil's item list; it does not
     * call finish.
     */
    private void initViews() {
        int stautBarColor = ContextCompat.getColor(this, R.color.common_color_white);
        applyStatusBarStyle(stautBarColor, true);
        hideToolbar();
        setTitleStyle(R.drawable.bg_logo);
        setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Alo7Dialog.create(AOFCLessonDetailActivity.this)
                        .setTopImage(R.drawable.icon_abc_intro)
                        .setTitleText(getString(R.string.abc_lesson_desc_title))
                        .setItems(DialogVOModelUtil.getAOFCLessonVOList())
                        .setMiddleButton(getString(R.string.common_i_know))
                        .show();
            }
        });
        getBinding().expandableText.setTypeface(Typeface.DEFAULT_BOLD);
        getBinding().expandableText.setOnFoldListener(new ExpandableTextView.OnFoldListener() {
            @Override
            public void onFoldChanged(boolean fold) {
                // Only expanding the text is logged; folding it sends nothing.
                if (!fold) {
                    LogCollector.event("click", getPageName() + ".lessons_expand", null);
                }
            }
        });
    }

    /**
     * The page is opened at once while the mark-read request runs in the background; if the
     * request finishes before the student returns, the reward waits in pendingResponse.
     */
    private void onKnowledgePointClick(final AOFCLessonDetail aofcLessonDetail, @SuppressWarnings("unused") View sourceView) {
        // The flag is raised before subscribing, so a response that arrives while the page is
        // still open is held rather than rewarded over it.
        awaitingKnowledgePointReturn = true;
        AofcLessonHelper.getInstance().markKnowledgePointRead(aofcLessonDetail.getId())
                .compose(LoadingTransformer.withLoading(this, false))
                .subscribe(new BaseNextObserver<BaseJsonResponse>(this) {
                    @Override
                    public void onNextValue(BaseJsonResponse response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        if ("wisdom.hidden_course".equalsIgnoreCase(e.getErrorCode())) {
                            finishWithTaskRemoved();
                        } else {
                            super.onFailure(e);
                        }
                    }

                    public void handleResponse(BaseJsonResponse response) {
                        // The check icon turns on as soon as the server accepts, whatever the gold
                        // amount.
                        getBinding().secondImage.setImageResource(R.drawable.icon_selected);
                        // Tells subscribers on the default EventBus that this lesson, identified
                        // by its id as a string, has changed.
                        EventBus.getDefault().post(new LessonUpdateEvent(String.valueOf(aofcLessonDetail.getId())));
                        pendingResponse = response;
                        // If onActivityResult has already cleared the flag, the student is back
                        // and the reward shows now; otherwise it waits there.
                        if (!awaitingKnowledgePointReturn) {
                            showPendingGoldReward();
                        }
                    }
                });
        // Dual-teacher courses log a plain core click. Other courses log a lesson click with the
        // id plus a task_click with task type -2.
        if (aofcLessonDetail.isDualTeacherCourse()) {
            LogCollector.event(getPageName() + ".lesson_core_click", null);
        } else {
            logLessonClick(".lesson_core", String.valueOf(aofcLessonDetail.getId()));
            logTaskClick(aofcLessonDetail, -2);
        }
        // Request code 100 is the one onActivityResult checks, which is what releases the held
        // reward. The knowledge-point URL is passed as "sourceUrl" to AOFCLessonReportActivity.
        getStatusBarConfig().putString("sourceUrl", aofcLessonDetail.getKnowledgePointUrl()).withRequestCode(100)
                .putString("pageTitle", getString(R.string.abc_core_knowledge_title))
                .setTargetClass(AOFCLessonReportActivity.class).start();
    }

    /**
     * Logs a task_click with the online-lesson-report type, then opens the report. AI dual-teacher
     * courses use ABSCLessonReportActivity with sharing off; others use AOFCLessonReportActivity
     * with sharing on. No request code is set here, so returning from a report never triggers the
     * gold reward.
     */
    private void onReportClick(final AOFCLessonDetail aofcLessonDetail, @SuppressWarnings("unused") View sourceView) {
        logTaskClick(aofcLessonDetail, StudyPlanTask.TaskType.TYPE_ONLINE_LESSON_REPORT.getType());

        if (aofcLessonDetail.isAIDualTeacherCourse()) {
            getStatusBarConfig().putBoolean("shareable", false).putString("sourceUrl", aofcLessonDetail.getAiReportUrl())
                    .putString("pageTitle", getString(R.string.abc_report_card_title))
                    .setTargetClass(ABSCLessonReportActivity.class).start();
        } else {
            getStatusBarConfig().putBoolean("shareable", true).putString("sourceUrl", aofcLessonDetail.getAiReportUrl())
                    .putString("pageTitle", getString(R.string.abc_report_card_title))
                    .setTargetClass(AOFCLessonReportActivity.class).start();
        }

        if (aofcLessonDetail.isDualTeacherCourse()) {
            LogCollector.event(getPageName() + ".lesson_report_click", null);
        } else {
            logLessonClick(".lesson_report", String.valueOf(aofcLessonDetail.getId()));
        }
    }

    private void logTaskClick(AOFCLessonDetail aofcLessonDetail, int taskType) {
        LogDataMap firstDataMap = LogDataMap.create().append("task_type", taskType)
                .append("lesson_type", lessonType);
        // complete/uncomplete comes from hasReadKeyPoint on the detail object passed in, which is
        // the one bound from the fetch.
        LogCollector.event(getPageName() + ".task_click", aofcLessonDetail.hasReadKeyPoint() ? "complete" : "uncomplete", firstDataMap);
    }

    @Override
    protected ExpandableTextCardBinding createViewBinding() {
        return ExpandableTextCardBinding.inflate(getLayoutInflater());
    }

    @Override
    public LogDataMap getEndLogData() {
        // business_type is added only once lessonType is known; before the detail loads, the map
        // is empty.
        LogDataMap logDataMap = LogDataMap.create();
        String type = lessonType;
        if (type != null) {
            logDataMap.put("business_type", type);
        }
        return logDataMap;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code used when opening the knowledge point page
        if (requestCode == 100 || requestCode == 101) {
            // Any result code counts, so leaving the page by going back still clears the flag and
            // shows a held reward.
            awaitingKnowledgePointReturn = false;
            showPendingGoldReward();
        }
    }

    /**
     * Reads "gold" from the response meta and casts it to Double; for example, 5.0 shows a reward
     * of 5. If the value is missing or not a Double, the exception is printed and no reward shows.
     * pendingResponse is cleared either way, so a failed read is not retried.
     */
    private void showPendingGoldReward() {
        if (pendingResponse == null) return;
        try {
            Object goldObj = BaseJsonResponse.retrieveValueFromMeta(pendingResponse, "gold");
            int gold = ((Double) goldObj).intValue();
            GoldRewardHelper.showGoldReward(this, null, gold, null, "lesson_core");
        } catch (Exception e) {
            e.printStackTrace();
        }
        pendingResponse = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so courseId holds the "entityId" extra before the
        // id is chosen below.
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);
        initViews();
        // "key_course_id" wins, and courseId is used only when that extra is null. An empty
        // "key_course_id" does not fall back: the id stays "", so the screen shows an error and
        // closes.
        String id = getIntent().getStringExtra("key_course_id");
        if (id == null) {
            id = courseId;
        }

        // With no usable id, no request is made; the screen shows an error toast and finishes.
        if (TextUtils.isEmpty(id)) {
            ToastUtils.showError(getString(R.string.home_lesson_not_exist));
            finish();
        } else {
            loadLessonDetail(id);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // page_end sends the "source" extra and sends lessonType under both business_type and
        // lesson_type; page_begin in onResume sends only the source.
        LogDataMap data = LogDataMap.create("source", getIntent().getStringExtra("source"))
                .append("business_type", lessonType)
                .append("lesson_type", lessonType);
        LogCollector.event(getPageName() + ".page_end", null, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogDataMap data = LogDataMap.create("source", getIntent().getStringExtra("source"));
        LogCollector.event(getPageName() + ".page_begin", null, data);
    }
}
