/*
 * Base screen for a lesson's detail page that loads one homework, decides whether to offer
 * starting it or retrying it, and opens it in a web page. loadHomework sends the request, and
 * homeworkSubscriber stores the model and its finish rate in shared fields, then calls
 * onHomeworkReady. refreshHomeworkUi reads those fields to pick which homework block is shown. The
 * start, retry and review clicks all go through beginHomework, whose path response opens
 * HomeworkWebViewActivity. The card divider is recomputed after each change to the homework
 * blocks, and the title bar colour follows the card's position on screen while scrolling.
 */
package com.alvivel.android.student.activity;

import android.os.Bundle;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvivel.android.frameworkbase.network.ApiResponse;
import com.alvivel.android.frameworkbase.util.ClickUtils;
import app.util3.CollectionUtils;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.homework.HomeworkWebViewActivity;
import com.alvivel.android.student.api.ApiObserver;
import com.alvivel.android.student.api.HomeworkRequest;
import com.alvivel.android.student.dubbing.view.RankIconView;
import com.alvivel.android.student.repository.PackageRepository;
import com.alvivel.android.student.util.ToastUtil;
import com.alvivel.android.student.model.Homework;
import com.alvivel.android.student.model.HomeworkUnitResult;
import com.alvivel.android.student.model.Package;
import com.alvivel.android.student.model.Unit;
import com.alvivel.android.student.view.CourseCountDownView;
import com.alvivel.android.student.view.IconTextCell;
import com.alvivel.android.student.view.LessonInfoCardView;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Subclasses must supply bindHomeworkView and may override the empty hooks onHomeworkReady,
 * onHomeworkLoaded and onHomeworkError to react to the load.
 */
public abstract class BaseLessonDetailActivity extends BaseStudentActivity {

    @BindView(R.id.lesson_detail_scroll_layout) protected NestedScrollView scrollLayout;
    @BindView(R.id.lesson_card_info) protected LessonInfoCardView lessonCardInfoView;
    @BindView(R.id.lesson_card_info_layout) protected LinearLayout lessonCardInfoLayout;
    @BindView(R.id.do_homework_layout)
    protected View doHomeworkLayout;
    @BindView(R.id.do_homework) protected TextView doHomework;
    @BindView(R.id.visa_do_homework) protected TextView visaDoHomework;
    @BindView(R.id.try_again_homework_layout) protected LinearLayout tryAgainHomeworkLayout;
    @BindView(R.id.try_again) protected TextView tryAgain;
    @BindView(R.id.try_again_line) protected View tryAgainLine;
    @BindView(R.id.check_answer_sheet) protected TextView checkAnswerCard;
    @BindView(R.id.knowledge_point) protected IconTextCell knowledgePoint;
    @BindView(R.id.ai_report_entry) protected ConstraintLayout aiReportEntry;
    @BindView(R.id.ai_report_generating_text) protected TextView aiReportGeneratingText;
    @BindView(R.id.ai_report_check_now_text) protected TextView aiReportCheckNowText;
    @BindView(R.id.extend_unit_list) protected LinearLayout extendUnitList;
    @BindView(R.id.lesson_report) protected LinearLayout lessonReport;
    @BindView(R.id.report_text) protected TextView reportText;
    @BindView(R.id.check_all) protected TextView checkAll;
    @BindView(R.id.lesson_video_replay) protected LinearLayout lessonVideoReplay;
    @BindView(R.id.video_line) protected View videoLine;
    @BindView(R.id.video_play_btn) protected ImageView videoPlayBtn;
    @BindView(R.id.video_notice) protected TextView videoNotice;
    @BindView(R.id.video_layout) protected FrameLayout videoLayout;
    @BindView(R.id.card_line) protected View cardLine;
    @BindView(R.id.title_layout) protected LinearLayout titleLayout;
    @BindView(R.id.video_lesson_detail_about) protected ImageView aboutVideo;
    @BindView(R.id.rank_layout) protected RankIconView rankLayout;
    @BindView(R.id.time_count_down_view) protected CourseCountDownView courseCountDownView;
    @BindView(R.id.absent_mark)  protected ImageView absentMark;
    @BindView(R.id.video_cover) protected ImageView videoCover;
    @BindView(R.id.status_bar) View statusBar;

    /**
     * Set from LogCollector.transaction each time a homework path comes back; the transaction is
     * named for a retry or a plain begin depending on homeworkAction.
     */
    protected String transactionId;
    protected String courseId;
    /**
     * Percent of common units finished, read from the response meta; it stays 0 until a response
     * carries it, and 100 or more counts as finished in refreshHomeworkUi and
     * appendHomeworkLogData.
     */
    protected int finishRate;
    protected String lessonId;
    /**
     * Assigned from the loaded homework in refreshHomeworkUi only when it has exercises and its
     * course is not hidden; beginHomework and loadPackages send this value.
     */
    protected String homeworkId;
    /**
     * Set to "redo" only by tryAgain; beginHomeworkSubscriber reads it to choose the transaction
     * name.
     */
    protected String homeworkAction;
    /**
     * Screen y that the card's top is compared with while scrolling; no code in this class assigns
     * it, so it is 0 unless a subclass sets it.
     */
    protected int cardScrollThreshold;
    protected boolean isPendingSubmit;
    /**
     * Set true once refreshHomeworkUi sees a finish rate of 100 or more; this class never clears
     * it.
     */
    protected boolean isFinished;
    protected Homework homework;
    /**
     * Holds the package lookups started by updateTryAgainState so onDestroy can dispose them
     * before the views go away.
     */
    private final CompositeDisposable packageDisposables = new CompositeDisposable();

    /**
     * Takes the first resource of the document as the homework, so a response must hold at least
     * one Homework resource. The meta map supplies the course-ware URLs for its units and, when
     * present, the finish rate.
     */
    private Observer<jsonapi.core.JsonApiDocument> homeworkSubscriber = new ApiObserver<jsonapi.core.JsonApiDocument>() {
        @Override
        public void onNext(jsonapi.core.JsonApiDocument response) {
            Homework homeworkModel = (Homework) response.getResources().get(0);
            Map meta = response.getMeta();
            Unit.setKejianUrl(homeworkModel.getUnits(), meta);
            if (meta != null && meta.get("common_unit_finish_rate") != null) {
                // The raw meta value is unboxed, so it has to be an Integer; a missing key keeps
                // the previous finishRate.
                finishRate = (int) meta.get("common_unit_finish_rate");
            }

            // The model is stored before onHomeworkReady runs, so the hook and anything it calls
            // see the new homework.
            homework = homeworkModel;
            onHomeworkReady();
        }
    };

    /**
     * The subclass hook runs first, then general API error handling runs for every code except
     * homework.invalid_homework_id, which is left to the hook alone.
     */
    private Observer<ApiResponse> homeworkErrorSubscriber = new ApiObserver<ApiResponse>() {
        @Override
        public void onNext(ApiResponse e) {
            hideLoading();
            onHomeworkError(e);
            if (!"homework.invalid_homework_id".equals(e.getCode())) {
                handleApiError(e);
            }
        }
    };

    /**
     * An empty path is shown as a network error. Otherwise a log transaction is opened, the
     * subclass rebinds its homework views, and the web page opens under request code 102, but only
     * when courseId is set.
     */
    private Observer<String> beginHomeworkSubscriber = new ApiObserver<String>() {
        @Override
        public void onNext(String path) {
            hideLoading();
            if (org.apache.commons.lang3.StringUtils.isEmpty(path)) {
                ToastUtil.showToast(getString(R.string.net_err));
            } else {
                transactionId = LogCollector.transaction(TextUtils.equals("redo", homeworkAction) ? "homework_try_again.begin" : "homework.begin", homeworkId, null);
                bindHomeworkView();
                if (org.apache.commons.lang3.StringUtils.isNotEmpty(courseId)) {
                    navigator()
                            .to(HomeworkWebViewActivity.class)
                            .putExtra("key_course_id", courseId)
                            .putExtra("key_homework_url", path)
                            .setRequestCode(102)
                            .start();
                }
            }
        }
    };

    /**
     * Error path of beginHomework: every error ends the loading state, and only the
     * no-accessible-visa code also shows a toast.
     */
    private Observer<ApiResponse> visaErrorSubscriber = new ApiObserver<ApiResponse>() {
        @Override
        public void onNext(ApiResponse e) {
            hideLoading();
            if (StringUtils.equals(e.getCode(), "homework.no_accessible_visa")) {
                ToastUtil.showToast(getString(R.string.no_visa_notice));
            }
        }
    };

    /**
     * Fetches packages for the current homeworkId; packageSubscriber uses the reply only as a
     * signal to recompute retry visibility.
     */
    private void loadPackages() {
        new HomeworkRequest(packageSubscriber, null, this).fetchPackages(homeworkId);
    }

    /**
     * The returned list is not read; its arrival hides loading and re-runs updateTryAgainState
     * from the stored homework.
     */
    Observer<List<Package>> packageSubscriber = new ApiObserver<List<Package>>() {
        @Override
        public void onNext(List<Package> packages) {
            hideLoading();
            updateTryAgainState();
        }
    };

    /**
     * Reads unit results from the stored homework, so homework must be non-null here. With no unit
     * results nothing is loaded and only the card divider is recomputed.
     */
    private void updateTryAgainState() {
        List<HomeworkUnitResult> homeworkUnitResults = null;
        if (homework.getHomeworkResult() != null) {
            homeworkUnitResults = homework.getHomeworkResult().getHomeworkUnitResults();
        }
        if (CollectionUtils.isNotEmpty(homeworkUnitResults)) {
            // The repository resolves one list of packages for the unit results, and the
            // subscription is kept so it can be disposed with the activity.
            packageDisposables.add(PackageRepository.getInstance()
                    .loadPackages(homeworkUnitResults)
                    .subscribe(new Consumer<List<Package>>() {
                        @Override
                        public void accept(List<Package> packages) throws Exception {
                            if (CollectionUtils.isNotEmpty(packages)) {
                                // Example: packages subjective, objective, subjective give false
                                // at the second item, so the retry button and its divider are
                                // shown; an empty list changes nothing.
                                boolean allSubjective = true;
                                for (Package aPackage : packages) {
                                    if (!aPackage.isSubjective()) {
                                        allSubjective = false;
                                        break;
                                    }
                                }

                                // Trying again is only offered when some package is not subjective
                                ClickUtils.setVisible(tryAgainHomeworkLayout);
                                if (allSubjective) {
                                    ClickUtils.setGone(tryAgain);
                                    ClickUtils.setGone(tryAgainLine);
                                } else {
                                    ClickUtils.setVisible(tryAgain);
                                    ClickUtils.setVisible(tryAgainLine);
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            // A failed load leaves the views unchanged, as an empty list does.
                        }
                    }));
        }
        // Runs right after the lookup is started, not after its result, so it uses the block
        // visibility as it stands at call time.
        updateCardLineVisibility();
    }

    /**
     * Maps finishRate to a status code: 0 gives 0, 100 or more gives 4, and any other value gives
     * 2, e.g. 35 gives 2. With no homework the map is returned untouched; otherwise the same map
     * comes back with the id and status added.
     */
    protected LogDataMap appendHomeworkLogData(LogDataMap logDataMap) {
        if (homework == null) {
            return logDataMap;
        }
        int status;
        if (finishRate == 0) {
            status = 0;
        } else if (finishRate >= 100) {
            status = 4;
        } else {
            status = 2;
        }

        logDataMap.put("homework_id", homework.getId());
        logDataMap.put("status", status);
        return logDataMap;
    }

    /**
     * Called on a homework load error before the general error handling; empty here.
     */
    protected void onHomeworkError(ApiResponse e) {}

    /**
     * Called from refreshHomeworkUi only in the unfinished branch, after the homework mask is
     * shown.
     */
    protected void onHomeworkLoaded(Homework homework) {}

    /**
     * Shows loading until one of the two subscribers answers. The request sends the field
     * homeworkId first, so refreshHomeworkUi must have set it; the parameter named homeworkId goes
     * second and action fourth.
     */
    protected void beginHomework(String homeworkId, String action) {
        showLoading("");
        new HomeworkRequest(beginHomeworkSubscriber, visaErrorSubscriber, this).fetchHomeworkUrl(this.homeworkId, homeworkId, false, action);
    }

    @OnClick
    public void aboutOnClick(View view) {
        ClickUtils.disableClickFor(view, 1000);
    }

    /**
     * Taps are blocked for 1000 ms before finishing, so a quick second tap does nothing.
     */
    @OnClick
    public void backOnClick(View view) {
        ClickUtils.disableClickFor(view, 1000);
        this.finish();
    }

    /**
     * The reply arrives in homeworkSubscriber on success or homeworkErrorSubscriber on error.
     */
    public void loadHomework(String homeworkId) {
        new HomeworkRequest(homeworkSubscriber, homeworkErrorSubscriber, this).fetchHomework(homeworkId);
        showLoading("");
    }

    /**
     * Logs <page>.review and then requests the homework path with neither argument set.
     */
    @OnClick
    public void checkAnswerCard(View view) {
        logClickEvent(getPageName() + ".review");
        ClickUtils.disableClickFor(view, 1000);
        beginHomework(null, null);
    }

    /**
     * Its argument is passed on as the action of beginHomework; startHomework passes null.
     */
    protected void startHomeworkFlow(String homeworkId) {
        beginHomework(null, homeworkId);
    }

    /**
     * A click event carries the homework id and status only when a homework is loaded.
     */
    protected void logClickEvent(String value) {
        LogDataMap logDataMap = new LogDataMap();
        appendHomeworkLogData(logDataMap);
        LogCollector.event("click", value, logDataMap);
    }

    /**
     * Index 1 of getLocationOnScreen is the y value, so this is the card layout's top edge in
     * screen pixels.
     */
    protected int getCardScreenY() {
        int[] cardCoordinate = new int[2];
        lessonCardInfoLayout.getLocationOnScreen(cardCoordinate);
        return cardCoordinate[1];
    }

    protected void onHomeworkReady() {}

    protected abstract void bindHomeworkView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setStatusBarEnabled(false);
        super.onCreate(savedInstanceState);
        // scrollLayout is used right after this, so the content view has to be in place first.
        setContentView(R.layout.activity_base_lesson_detail);

        scrollLayout.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
            // The title and status bars take the primary colour once the card's top has scrolled
            // above the threshold minus the normal card padding; otherwise both are transparent.
            // Example: a threshold of 300 and padding of 20 give a cut-off of 280, so a card top
            // at 250 paints them.
            if (getCardScreenY() < cardScrollThreshold - getResources().getDimensionPixelSize(R.dimen.lesson_card_normal_padding)) {
                titleLayout.setBackgroundColor(ContextCompat.getColor(BaseLessonDetailActivity.this, R.color.alo7_color_primary));
                statusBar.setBackgroundColor(ContextCompat.getColor(BaseLessonDetailActivity.this, R.color.alo7_color_primary));
            } else {
                titleLayout.setBackgroundColor(ContextCompat.getColor(BaseLessonDetailActivity.this, R.color.transparence));
                statusBar.setBackgroundColor(ContextCompat.getColor(BaseLessonDetailActivity.this, R.color.transparence));
            }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Disposing first stops pending package callbacks from reaching views during teardown.
        packageDisposables.dispose();
        super.onDestroy();
    }

    /**
     * Picks one of three states. If there is no homework, no exercises, or its course is hidden,
     * both blocks are hidden. A finish rate below 100 shows the start block, and 100 or more shows
     * the retry block. Example: finishRate 100 with 5 exercises sets isFinished, shows the retry
     * mask and hides the start block.
     */
    protected void refreshHomeworkUi() {
        if (homework != null) {
            lessonCardInfoView.setHomeworkResult(homework.getHomeworkResult());
            if (homework.getExerciseCountToInt() > 0 && !homework.isCourseHidden()) {
                homeworkId = homework.getId();
                if (finishRate < 100) {
                    ToastUtil.showMask(this, R.layout.homework_mask, "homework_mask");
                    onHomeworkLoaded(homework);
                    ClickUtils.setVisible(doHomeworkLayout);
                    ClickUtils.setGone(tryAgainHomeworkLayout);
                } else {
                    isFinished = true;
                    ToastUtil.showMask(this, R.layout.homework_try_again_mask, "homework_volume_debug_mask");
                    ClickUtils.setGone(doHomeworkLayout);
                    ClickUtils.setVisible(tryAgainHomeworkLayout);
                    updateTryAgainState();
                    // updateTryAgainState runs now from the stored results, and loadPackages makes
                    // it run again when the package reply arrives.
                    loadPackages();
                }
            } else {
                ClickUtils.setGone(doHomeworkLayout);
                ClickUtils.setGone(tryAgainHomeworkLayout);
            }
        } else {
            ClickUtils.setGone(doHomeworkLayout);
            ClickUtils.setGone(tryAgainHomeworkLayout);
        }
        updateCardLineVisibility();
    }

    /**
     * The divider under the card shows while any of the start block, retry block or countdown is
     * visible, and is gone otherwise.
     */
    protected void updateCardLineVisibility() {
        if (doHomeworkLayout.getVisibility() == View.VISIBLE
                || tryAgainHomeworkLayout.getVisibility() == View.VISIBLE
                || courseCountDownView.getVisibility() == View.VISIBLE) {
            ClickUtils.setVisible(cardLine);
        } else {
            ClickUtils.setGone(cardLine);
        }
    }

    /**
     * Bound to the whole start block; it begins the homework with no action.
     */
    @OnClick
    public void startHomework(View view) {
        ClickUtils.disableClickFor(view, 1000);
        logClickEvent(getPageName() + ".homework_begin");
        startHomeworkFlow(null);
    }

    @OnClick
    public void tryAgain(View view) {
        ClickUtils.disableClickFor(view, 1000);
        logClickEvent(getPageName() + ".try_again");
        // Set before the request so the begin subscriber logs the retry transaction when the path
        // arrives.
        homeworkAction = "redo";
        beginHomework(null, "redo");
    }
}
