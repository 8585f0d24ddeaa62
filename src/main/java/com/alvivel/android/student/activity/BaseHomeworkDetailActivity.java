/*
 * Builds the homework card on a detail screen and opens the homework web page when it is tapped.
 * insertHomeWorkCard picks the oral card or hands off to insertNormalHomeworkCard, and both choose
 * an in-progress or finished layout from the common-unit finish rate. Taps on unfinished work
 * check the visa first: without one, checkFreeTrial offers the remaining free trials or a visa
 * prompt. startHomework fetches the URL for the chosen mode, opens HomeworkWebViewActivity and
 * stores the begin transaction id in transactionId, naming it from the tryAgain flag.
 */
package com.alvivel.android.student.activity;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import com.alvivel.android.alo7dialog.Alo7Dialog;
import com.alvivel.android.library.helper.ApiError;
import com.alvivel.android.library.jumper.ActivityJumper;
import com.alvivel.android.library.rx.BaseObserver;
import com.alvivel.android.library.util.RxUtil;
import app.util.ToastUtils;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.homework.HomeworkWebViewActivity;
import com.alvivel.android.student.homework.HomeworkRepository;
import com.alvivel.android.student.mine.activity.VisaAddActivity;
import com.alvivel.android.student.model.Homework;
import com.alvivel.android.student.model.HomeworkResult;
import com.alvivel.android.student.model.HomeworkUnitResult;
import com.alvivel.android.student.model.Package;
import com.alvivel.android.student.model.util.VisaUtil;
import com.alvivel.android.student.packages.PackageRepository;
import com.alvivel.android.student.util.AiPracticeUtil;
import com.alvivel.android.student.util.SpanTextUtil;
import app.util3.CollectionUtils;
import com.alvivel.android.utils.view.ButtonStateUtils;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

public abstract class BaseHomeworkDetailActivity extends ZoomPermissionCompatActivity {
    /**
     * Variant for the lesson screen: it clears the container and builds the normal card with
     * visaRequired false, so neither the oral layout nor the visa check applies. It does nothing
     * if either argument is null.
     */
    public void insertAwjLessonHomeWorkCard(final Homework homework, ViewGroup taskContainer) {
        if (homework != null && taskContainer != null) {
            taskContainer.removeAllViews();
            insertNormalHomeworkCard(homework, taskContainer, false);
        }
    }

    /**
     * Free-trial offer: num is highlighted in the text, confirming starts the homework, and the
     * secondary button opens VisaAddActivity with REQUEST_CODE_ADD_VISA. It always passes
     * normal_homework, which startHomework maps to the same URL request as oral_homework, so a tap
     * on an oral card leads to the same page.
     */
    private void showFreeTrialDialog(final int num, final String homeworkId, final String courseId) {
        final Alo7Dialog dialog = new Alo7Dialog(this);
        dialog.setImage(R.drawable.ic_work_freetrail);
        dialog.setTitleText(getString(R.string.homework_freetrial));
        String free = getString(R.string.freetrial_times);
        int coinColor = ContextCompat.getColor(this, R.color.coin_number_color);
        CharSequence spanText = SpanTextUtil.highlight(free, coinColor, String.valueOf(num));
        dialog.setContentText(spanText);
        dialog.setConfirmButton(getString(R.string.study_right_now), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                startHomework("normal_homework", homeworkId, courseId);
            }
        });
        dialog.setSecondaryButton(getString(R.string.have_code), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityJumper activityJumper = getActivityJumper();
                activityJumper.setTarget(VisaAddActivity.class);
                activityJumper.setRequestCode(REQUEST_CODE_ADD_VISA);
                activityJumper.jump();
                dialog.dismiss();
            }
        });
        dialog.prepare();
        dialog.show();
    }

    /**
     * Entry point for a card: it clears the container and then builds one card; a null homework or
     * container leaves the container untouched.
     */
    public void insertHomeWorkCard(final Homework homework, ViewGroup taskContainer) {
        if (homework == null || taskContainer == null) {
            return;
        }
        // Computed once and captured by the click lambdas, so a visa added later only takes effect
        // when the card is rebuilt.
        final boolean visaRequired = !VisaUtil.isUserHasVisa(homework.getCourse());
        taskContainer.removeAllViews();
        // Oral homework gets its own card; everything else goes through insertNormalHomeworkCard
        // with the computed visa flag.
        if (homework.isOralHomework()) {
            View homeworkView = LayoutInflater.from(this).inflate(R.layout.homework_oral_class_card, taskContainer, true);
            View containerView = homeworkView.findViewById(R.id.oral_container);
            Group scoreGroup = (Group)homeworkView.findViewById(R.id.scoreGroup);

            TextView scoreView = (TextView)homeworkView.findViewById(R.id.homework_score);
            TextView scoreLabelView = (TextView)homeworkView.findViewById(R.id.homework_score_desc);
            ImageView homeworkState = (ImageView)homeworkView.findViewById(R.id.homework_state_view);
            TextView label = (TextView)homeworkView.findViewById(R.id.practice_label_view);
            View visaIndicatorView = homeworkView.findViewById(R.id.visa_required_indicator);

            // Only COMMON_SPOKEN_HOMEWORK gets the daily label; any other type, null included,
            // shows the simulation label.
            label.setText(
                    "COMMON_SPOKEN_HOMEWORK".equals(homework.getHomeworkType()) ? R.string.task_daily_oral :
                            R.string.task_simulation_oral);

            // Below 100 the card is in progress and the score is hidden: a rate of 0 or less gets
            // the unfinished tag, while a rate such as 40 gets the ongoing tag.
            if (homework.getCommonUnitFinishRate() < 100) {
                scoreGroup.setVisibility(View.GONE);
                homeworkState.setImageResource(
                        homework.getCommonUnitFinishRate() <= 0 ?
                                R.drawable.ic_unfinished_tag :
                                R.drawable.ic_unit_cell_card_ongoing
                );
                // INVISIBLE, not GONE, keeps the indicator's space in the layout when no visa is
                // needed.
                visaIndicatorView.setVisibility(visaRequired ? View.VISIBLE : View.INVISIBLE);
                containerView.setOnClickListener(v -> {
                    // Each tap first calls disableClickFor with 1000 on the card to guard against
                    // a quick second tap starting another request.
                    ButtonStateUtils.disableClickFor(v, 1000);
                    // The visa path skips both click logs; only a direct start logs the begin
                    // event and the practice event.
                    if (visaRequired) {
                        checkFreeTrial(homework.getId(), homework.getCourseId());
                    } else {
                        logHomeworkEvent(homework, getPageName() + ".homework_begin");
                        startHomework("oral_homework", homework.getId(), homework.getCourseId());
                        logPracticeEvent(homework.getHomeworkType(), homework.getId());
                    }
                });
            } else {
                // At 100 or more, the score group and the finished tag replace the progress state,
                // with the comprehensive-score label.
                scoreGroup.setVisibility(View.VISIBLE);
                scoreLabelView.setText(R.string.comprehensive_score);
                homeworkState.setImageResource(
                        R.drawable.ic_finished_tag
                );

                // The score stays 0 unless a result exists with state 1, and then the rounded
                // rating is shown; a state of null or 0 shows 0.
                HomeworkResult homeworkResult = homework.getHomeworkResult();
                int score = 0;
                if (homeworkResult != null) {
                    if (homeworkResult.getState() != null
                            && homeworkResult.getState().intValue() == 1) {
                        score = homeworkResult.getRoundedCorrectRating();
                    }
                }
                scoreView.setText(String.valueOf(score));

                // Finished oral work reopens without a visa check or a begin log and records only
                // the practice event.
                containerView.setOnClickListener(v -> {
                    ButtonStateUtils.disableClickFor(v, 1000);
                    startHomework("oral_homework", homework.getId(), homework.getCourseId());
                    logPracticeEvent(homework.getHomeworkType(), homework.getId());
                });
            }
        } else {
            insertNormalHomeworkCard(homework, taskContainer, visaRequired);
        }
    }

    /**
     * A count of 0 or less and any request failure both fall back to the visa prompt; a positive
     * count such as 2 opens the free-trial dialog showing 2.
     */
    private void checkFreeTrial(final String homeworkId, final String courseId) {
        HomeworkRepository.getInstance()
                .getFreeTrialCount()
                .subscribe(new BaseObserver<Integer>() {
                    @Override
                    public void onResult(Integer num) {
                        if (num <= 0) {
                            loginWithZoom();
                        } else {
                            showFreeTrialDialog(num, homeworkId, courseId);
                        }
                    }

                    @Override
                    public void onFailure(ApiError e) {
                        loginWithZoom();
                    }
                });
    }

    /**
     * Visa prompt: its confirm button opens VisaAddActivity with REQUEST_CODE_ADD_VISA and
     * dismisses the dialog.
     */
    private void loginWithZoom() {
        Alo7Dialog dialog = new Alo7Dialog(this);
        dialog.setImage(R.drawable.pic_popup_lock);
        dialog.setTitleText(getString(R.string.open_packages_lib_title_middle_text));
        dialog.setContentText((CharSequence) getString(R.string.visa_required));
        dialog.setCancelText(getString(R.string.not_open));
        dialog.setConfirmButton(getString(R.string.open_now), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityJumper activityJumper = getActivityJumper();
                activityJumper.setTarget(VisaAddActivity.class);
                activityJumper.setRequestCode(REQUEST_CODE_ADD_VISA);
                activityJumper.jump();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Inflates the normal card into taskContainer, which the callers have already cleared;
     * homework without a normal unit adds nothing and leaves the container empty.
     */
    private void insertNormalHomeworkCard(final Homework homework, ViewGroup taskContainer, final boolean visaRequired) {
        if(!homework.hasNormalUnit()) {
           return;
        }
        if (homework.getCommonUnitFinishRate() < 100) {
            View homeworkView = LayoutInflater.from(this).inflate(R.layout.homework_class_card, taskContainer, true);
            View containerView = homeworkView.findViewById(R.id.class_card_container);
            View visaIndicatorView = homeworkView.findViewById(R.id.visa_required_indicator);
            View arrowView = homeworkView.findViewById(R.id.arrow_view);
            ImageView homeworkState = (ImageView)homeworkView.findViewById(R.id.homework_state_view);
            View contentDisabledText = homeworkView.findViewById(R.id.content_disabled_text);

            visaIndicatorView.setVisibility(visaRequired ? View.VISIBLE : View.INVISIBLE);
            // When every normal unit is hidden, a disabled note replaces the state tag and the
            // arrow, and a tap only shows a toast, even when a visa is missing.
            if (homework.allNormalUnitsHidden()) {
                ButtonStateUtils.hideViews(new View[]{homeworkState, arrowView});
                ButtonStateUtils.setVisible(contentDisabledText);
                containerView.setOnClickListener(v -> {
                    ButtonStateUtils.disableClickFor(v, 1000);
                    ToastUtils.show(getString(R.string.homework_content_removed));
                });
            } else {
                homeworkState.setImageResource(
                        homework.getCommonUnitFinishRate() <= 0 ?
                                R.drawable.ic_unfinished_tag :
                                R.drawable.ic_unit_cell_card_ongoing
                );
                // Tag, arrow and note are set explicitly here instead of relying on the layout's
                // defaults.
                ButtonStateUtils.setVisible(homeworkState);
                ButtonStateUtils.setVisible(arrowView);
                ButtonStateUtils.setGone(contentDisabledText);
                containerView.setOnClickListener(v -> {
                    ButtonStateUtils.disableClickFor(v, 1000);
                    if (visaRequired) {
                        checkFreeTrial(homework.getId(), homework.getCourseId());
                    } else {
                        logHomeworkEvent(homework, getPageName() + ".homework_begin");
                        startHomework("normal_homework", homework.getId(), homework.getCourseId());
                    }
                });
            }
        } else {
            // Finished work (rate of 100 or more): AiPracticeUtil chooses between the card with
            // separate try-again and review buttons and the single-tap card that opens the new
            // mode.
            final HomeworkResult homeworkResult = homework.getHomeworkResult();
            if (AiPracticeUtil.isEnabled()) {
                View subjectiveTaskCardView = LayoutInflater.from(this)
                        .inflate(R.layout.homework_after_class_card, taskContainer, true);

                final TextView correctRateView = (TextView)subjectiveTaskCardView.findViewById(R.id.correct_view);
                final View dividerView = subjectiveTaskCardView.findViewById(R.id.divider_line_view);
                final TextView tryAgainView = (TextView)subjectiveTaskCardView.findViewById(R.id.try_again_view);
                TextView viewHistoryView = (TextView)subjectiveTaskCardView.findViewById(R.id.answer_sheet_view);

                // One listener serves both buttons and tells them apart by view id: try_again_view
                // starts the redo mode, and any other view reviews with normal_homework.
                View.OnClickListener clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ButtonStateUtils.disableClickFor(v, 1000);
                        if (v.getId() == R.id.try_again_view) {
                            logHomeworkEvent(homework, getPageName() + ".try_again");
                            startHomework("normal_homework_redo", homework.getId(), homework.getCourseId());
                        } else {
                            logHomeworkEvent(homework, getPageName() + ".review");
                            startHomework("normal_homework", homework.getId(), homework.getCourseId());
                        }
                    }
                };
                tryAgainView.setOnClickListener(clickListener);
                viewHistoryView.setOnClickListener(clickListener);

                // The correct rate appears only when the result exists, its state is 1 and the
                // rate is non-null; otherwise the layout's own text stays.
                if (homeworkResult != null) {
                    if (homeworkResult.getState() != null && homeworkResult.getState().intValue() == 1) {
                        Integer correctRate = homeworkResult.getCorrectRate();
                        if (correctRate != null) {
                            String correctRateStr = String.format(Locale.getDefault(), getString(R.string.correct_rate_placeholder), correctRate);
                            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(correctRateStr);
                            // Applies the dp_24 size to everything after the first three
                            // characters of the formatted text; a 9-character string gets the span
                            // over indices 3 to 9, and EXCLUSIVE_INCLUSIVE extends it to text
                            // appended at the end.
                            spannableStringBuilder.setSpan(new AbsoluteSizeSpan(
                                            getResources().getDimensionPixelSize(R.dimen.dp_24)),
                                    3, correctRateStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            correctRateView.setText(spannableStringBuilder);
                        }
                    }
                }
                // concatMap waits for the homework's package request and then switches to
                // hasNoSubjectiveUnit, whose Boolean decides whether try-again and its divider are
                // shown.
                HomeworkRepository.getInstance().getPackages(homework.getId())
                        .concatMap(new Function<List<Package>, ObservableSource<Boolean>>() {
                            @Override
                            public ObservableSource<Boolean> apply(List<Package> packages) throws Exception {
                                return hasNoSubjectiveUnit(homework);
                            }
                        })
                        .compose(RxUtil.applySchedulers(this, false))
                        .subscribe(new BaseObserver<Boolean>() {
                            @Override
                            public void onResult(Boolean isDefault) {
                                // True hides try-again and the divider and leaves only the review
                                // button; false shows them, which includes homework with no unit
                                // results.
                                if (isDefault) {
                                    tryAgainView.setVisibility(View.GONE);
                                    dividerView.setVisibility(View.GONE);
                                } else {
                                    tryAgainView.setVisibility(View.VISIBLE);
                                    dividerView.setVisibility(View.VISIBLE);
                                }
                            }
                        });
            } else {
                View subjectiveTaskCardView = LayoutInflater.from(this).inflate(R.layout.homework_after_class_card_new, taskContainer,
                        true);
                View containerView = subjectiveTaskCardView.findViewById(R.id.card_new_container);
                TextView correctRateView = (TextView)subjectiveTaskCardView.findViewById(R.id.card_new_correct_view);
                TextView correctRateFirstView = (TextView)subjectiveTaskCardView.findViewById(R.id.card_new_correct_first_view);
                View arrowView = subjectiveTaskCardView.findViewById(R.id.arrow_view);
                View contentDisabledText = subjectiveTaskCardView.findViewById(R.id.content_disabled_text);
                // Same hidden-content handling as the in-progress card: the rates and the arrow
                // go, the disabled note shows, and a tap only shows a toast.
                if (homework.allNormalUnitsHidden()) {
                    correctRateView.setVisibility(View.GONE);
                    correctRateFirstView.setVisibility(View.GONE);
                    arrowView.setVisibility(View.GONE);
                    contentDisabledText.setVisibility(View.VISIBLE);
                    containerView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ButtonStateUtils.disableClickFor(v, 1000);
                            ToastUtils.show(getString(R.string.homework_content_removed));
                        }
                    });
                } else {
                    correctRateView.setVisibility(View.VISIBLE);
                    correctRateFirstView.setVisibility(View.VISIBLE);
                    arrowView.setVisibility(View.VISIBLE);
                    contentDisabledText.setVisibility(View.GONE);
                    if (homeworkResult != null) {
                        if (homeworkResult.getState() != null && homeworkResult.getState().intValue() == 1) {
                            Integer correctRate = homeworkResult.getCorrectRate();
                            Integer firstCorrectRate = homeworkResult.getFirstCorrectRate();
                            if (correctRate != null) {
                                // The first-attempt rate shows only when the current rate beat it:
                                // first 60 and current 80 shows it, while 80 and 80, or a null
                                // first rate, hides it.
                                if (firstCorrectRate != null && correctRate > firstCorrectRate) {
                                    correctRateFirstView.setVisibility(View.VISIBLE);
                                    correctRateFirstView.setText(String.format(Locale.getDefault(), getString(R.string.correct_rate_first_placeholder),
                                            firstCorrectRate));
                                } else {
                                    correctRateFirstView.setVisibility(View.GONE);
                                }
                                // Same span as on the AI card: text from index 3 onward is drawn
                                // at the dp_24 size.
                                String correctRateStr = String.format(Locale.getDefault(), getString(R.string.correct_rate_placeholder), correctRate);
                                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(correctRateStr);
                                spannableStringBuilder.setSpan(new AbsoluteSizeSpan(
                                                getResources().getDimensionPixelSize(R.dimen.dp_24)),
                                        3, correctRateStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                correctRateView.setText(spannableStringBuilder);
                            }
                        }
                    }
                    containerView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ButtonStateUtils.disableClickFor(v, 1000);
                            // Logs the tap with the homework id before requesting the new-mode
                            // URL.
                            LogDataMap map = new LogDataMap();
                            map.put("homework_id", homework.getId());
                            LogCollector.event(getPageName() + ".try_again_click", null, map);
                            startHomework("normal_homework_new_mode", homework.getId(), homework.getCourseId());
                        }
                    });
                }
            }
        }
    }

    /**
     * Emits true only when the homework has unit results and every package fetched for them is
     * subjective, or that fetch returns an empty list. No unit results, or any package that is not
     * subjective, gives false; for example, with packages [subjective, not subjective] the loop
     * stops at the second and returns false.
     */
    private Observable<Boolean> hasNoSubjectiveUnit(Homework homework) {
        List<HomeworkUnitResult> homeworkUnitResults = null;
        if (homework.getHomeworkResult() != null) {
            homeworkUnitResults = homework.getHomeworkResult().getHomeworkUnitResults();
        }

        if (CollectionUtils.isNotEmpty(homeworkUnitResults)) {
            return PackageRepository.getInstance()
                    .getUnitPackages(homeworkUnitResults)
                    .map(new Function<List<Package>, Boolean>() {
                        @Override
                        public Boolean apply(List<Package> getPack) {
                            boolean isDefaultPackage = true;
                            if (CollectionUtils.isNotEmpty(getPack)) {
                                for (Package pack : getPack) {
                                    // 任意包非主观，退出
                                    if (!pack.isSubjective()) {
                                        isDefaultPackage = false;
                                        break;
                                    }
                                }
                            }

                            return isDefaultPackage;
                        }
                    });
        }

        // A null result or an empty unit list takes this path, so callers show try-again.
        return Observable.just(false);
    }

    /**
     * Maps the mode to a URL request: oral and normal share getHomeworkUrl, redo uses getRedoUrl
     * and sets tryAgain, and the new mode, like any unknown mode, uses getNewModeUrl.
     */
    private void startHomework(String homeworkType, String homeworkId, final String courseId) {

        HomeworkRepository homeworkRepository = HomeworkRepository.getInstance();
        Observable<String> single;
        switch (homeworkType) {
            case "oral_homework":
            case "normal_homework":
                single = homeworkRepository.getHomeworkUrl(homeworkId);
                break;
            case "normal_homework_redo":
                // Set before the request so that onResult, which runs later, names the transaction
                // homework_try_again.begin.
                tryAgain = true;
                single = homeworkRepository.getRedoUrl(homeworkId);
                break;
            case "normal_homework_new_mode":
                single = homeworkRepository.getNewModeUrl(homeworkId);
                break;
            default:
                single = homeworkRepository.getNewModeUrl(homeworkId);
                break;
        }

        single
                .compose(RxUtil.applySchedulers(this, true))
                .subscribe(new BaseObserver<String>(this) {
                    @Override
                    public void onResult(String url) {

                        // An empty URL or course id ends here quietly, with no transaction and no
                        // navigation.
                        if (StringUtils.isEmpty(url) || StringUtils.isEmpty(courseId)) {
                            return;
                        }

                        // The transaction id goes into the protected transactionId field and
                        // replaces any earlier one.
                        transactionId = LogCollector.transaction(tryAgain ? "homework_try_again.begin" : "homework.begin", homeworkId, null);

                        ActivityJumper activityJumper = getActivityJumper();
                        activityJumper.setTarget(HomeworkWebViewActivity.class);
                        activityJumper.putExtra("key_course_id", courseId);
                        activityJumper.putExtra("sourceUrl", url);
                        // REQUEST_CODE_DO_HOMEWORK tags the result that comes back from the web
                        // page.
                        activityJumper.setRequestCode(REQUEST_CODE_DO_HOMEWORK);
                        activityJumper.jump();
                    }

                    @Override
                    public void onFailure(ApiError e) {
                        // The no-visa error code gets its own toast; every other error goes to
                        // BaseObserver's default handling.
                        if ("homework.no_accessible_visa".equals(e.getCode())) {
                            ToastUtils.show(getString(R.string.no_visa_notice));
                        } else {
                            super.onFailure(e);
                        }
                    }
                });
    }

    /**
     * Maps the finish rate to a status: exactly 0 gives 0, 100 or more gives 4, and anything else
     * gives 2, so 50 gives 2 and so does a negative rate. A null homework logs an empty map.
     */
    private void logHomeworkEvent(Homework homework, String pageName) {
        LogDataMap logDataMap = new LogDataMap();
        if (homework != null) {
            int homeworkStatus = 0;
            if (homework.getCommonUnitFinishRate() == 0) {
                homeworkStatus = 0;
            } else if (homework.getCommonUnitFinishRate() >= 100) {
                homeworkStatus = 4;
            } else {
                homeworkStatus = 2;
            }
            logDataMap.put("homework_id", homework.getId());
            logDataMap.put("status", homeworkStatus);
        }
        // The event is always named "click", and pageName carries the caller's page plus an action
        // suffix such as .homework_begin.
        LogCollector.event("click", pageName, logDataMap);
    }

    /**
     * Picks the event suffix the same way as the card label: COMMON_SPOKEN_HOMEWORK logs
     * .oral_practice, and any other type logs .emula_practice.
     */
    private void logPracticeEvent(String type, String homeworkId) {
        LogDataMap logDataMap = new LogDataMap();
        logDataMap.put("homework_id", homeworkId);
        LogCollector.event("click",
                "COMMON_SPOKEN_HOMEWORK".equals(type) ? getPageName() + ".oral_practice" : getPageName() + ".emula_practice", logDataMap);
    }

    /**
     * Read in startHomework's onResult to choose the name of the begin transaction.
     */
    protected boolean tryAgain;
    /**
     * Holds the id of the last homework transaction opened by startHomework.
     */
    protected String transactionId;

    /**
     * Request codes that tell apart the results of the activities launched with them; ADD_VISA and
     * DO_HOMEWORK are the ones passed in this class.
     */
    public static final int REQUEST_CODE_ADD_VISA = 0x65;
    public static final int REQUEST_CODE_DO_HOMEWORK = 0x66;
    public static final int REQUEST_CODE_DO_HOMEWORK_EXTEND_UNIT = 0x67;
    public static final int REQUEST_CODE_KNOWLEDGE_MAP = 0x68;
}
