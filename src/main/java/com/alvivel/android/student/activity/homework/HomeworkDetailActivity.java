/*
 * Shows one homework's detail screen. Each load fetches the homework and its classmate ranking
 * together, then fills the info header, the main homework card, the extension unit cards, the
 * knowledge map card and the ranking footer. Card clicks throttle taps, log task clicks and start
 * the homework, a preview or a web view; results for request codes 101 to 104 come back through
 * onActivityResult, which may reload. The router-injected entityId keys every load, and
 * needsReload lets a unit card click trigger one reload without a loading indicator when the
 * screen resumes.
 */
package com.alvivel.android.student.activity.homework;

import app.binding2.ScrollDetailBinding;

import android.content.Intent;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvivel.android.alo7dialog.Alo7Dialog;
import com.alvivel.android.library.helper.ApiException;
import com.alvivel.android.library.view.AvatarView;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.HomeworkBaseActivity;
import com.alvivel.android.student.activity.videolesson.TamicPreviewActivity;
import com.alvivel.android.student.activity.videolesson.TeacherInfoActivity;
import com.alvivel.android.student.helper.HomeworkHelper;
import com.alvivel.android.student.mine.activity.ClazzActivityMessageListActivity;
import com.alvivel.android.student.model.HomeworkDetail;
import com.alvivel.android.student.model.HomeworkDetailRankUser;
import com.alvivel.android.student.model.TeacherParcel;
import com.alvivel.android.student.model.util.DialogVOModelUtil;
import com.alvivel.android.student.studyplan.model.StudyPlanTask;
import com.alvivel.android.student.util.ASConfigUtil;
import com.alvivel.android.student.util.ImageLoaderUtil;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;

import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;
import org.apache.commons.lang3.StringUtils;
import ui.avatar.AvatarImageLoader;
import com.bumptech.glide.Glide;
import app.util3.CollectionUtils;
import io.reactivex.functions.BiFunction;
import imageloading.ImageLoader;
import app.base3.BaseNextObserver;
import gold.GoldRewardHelper;
import app.ui.Dialogs;
import app.ui.ViewUtils;
import app.util.DateUtil;
import app.util.LoadingTransformer;
import app.util.ResponseObserverFactory;
import app.util.ToastUtils;
import app.util.ViewUtil;

import io.reactivex.Observable;

@Route(path = "/homework/home")
public class HomeworkDetailActivity extends HomeworkBaseActivity<ScrollDetailBinding> {

    /**
     * Filled from the "entityId" extra by router injection before super.onCreate, and used as the
     * id for every detail, ranking and log call.
     */
    String entityId;
    LinearLayout unitContainer;

    /**
     * Three avatar slots filled by bindRankViews; index i shows the i-th ranked user in
     * bindRankUsers.
     */
    AvatarView[] avatarViews;

    /**
     * Name labels paired by index with avatarViews, so both arrays must keep the same length of
     * three.
     */
    TextView[] nameViews;

    /**
     * Id returned by beginTransaction for the current detail load, closed by endLoadTransaction
     * when the load terminates.
     */
    private String transaction;

    /**
     * Set when a unit card is clicked and consumed by onResume, which clears it and reloads once.
     */
    private boolean needsReload;
    /**
     * Injected from the "page_source" extra; getBeginLogData compares it with the message list
     * activity's simple class name.
     */
    String pageSource;
    /**
     * Read from the plain "source" intent extra in onCreate and attached to the page begin and end
     * events.
     */
    private String source;

    /**
     * A null result intent, such as from a cancelled screen, shows nothing; a missing gold count
     * defaults to 0 and is still passed on to the reward helper.
     */
    private void handleGoldResult(Intent data) {
        if (data == null) {
            return;
        }
        String actionId = data.getStringExtra("actionId");
        int awardCount = data.getIntExtra("key_gold_num_earned", 0);
        GoldRewardHelper.showGoldReward(this, actionId, awardCount, null, "homework");
    }

    /**
     * Bolds the description text and applies the common background colour to the status bar, with
     * the flag passed as true.
     */
    private void setupTitleStyle() {
        binding.descriptionText.setTypeface(Typeface.DEFAULT_BOLD);
        applyStatusBarStyle(ContextCompat.getColor(this, R.color.bg_common), true);
    }

    /**
     * Slot order is bottom, left, right, so the top-ranked user goes to the bottom avatar and
     * footerText.
     */
    private void bindRankViews() {
        avatarViews = new AvatarView[3];
        avatarViews[0] = binding.footerBinding.bottomAvatar;
        avatarViews[1] = binding.footerBinding.leftAvatar;
        avatarViews[2] = binding.footerBinding.rightAvatar;
        nameViews = new TextView[3];
        nameViews[0] = binding.footerBinding.footerText;
        nameViews[1] = binding.footerBinding.labelText;
        nameViews[2] = binding.footerBinding.valueText;
    }

    /**
     * Request code 103 brings control back to onActivityResult, which shows any gold reward and
     * reloads the detail; the host is asked to run in landscape mode.
     */
    private void openHomeworkWebView(String id, String homeworkType, String url) {
        navigator().setTargetClass(HomeworkWebViewActivity.class)
                .withRequestCode(103)
                .putString("sourceUrl", url)
                .putString("entityId", id)
                .putString("type", homeworkType)
                .putBoolean("webview_host_landscape_mode", true)
                .start();
    }

    /**
     * Started without a request code, so the refresh after returning comes from needsReload in
     * onResume rather than from onActivityResult.
     */
    private void openTamicPreview(String id, String unitId) {
        String url = TamicPreviewActivity.buildHomeworkUrl(id, unitId);
        navigator().setTargetClass(TamicPreviewActivity.class)
                .putString("sourceUrl", url)
                .start();
    }

    private void endLoadTransaction() {
        LogCollector.transaction("load_homework_detail.end", entityId, transaction);
    }

    /**
     * Expired homework only gets a toast. Otherwise the card is locked for one second against
     * double taps. Without permission the visa check decides whether to start; with permission the
     * begin event is logged, oral homework starts and the practice click is logged. The task click
     * is logged as "uncomplete" in both cases, with the oral task type for COMMON_SPOKEN_HOMEWORK
     * and -4 for any other type.
     */
    private void handleOralClick(HomeworkDetail homeworkDetail, boolean noPermission, View clickView) {
        if (homeworkDetail.isExpired()) {
            Dialogs.showToastMessage(getString(R.string.homework_invalid));
            return;
        }
        ViewUtils.disableClickFor(clickView, 1000);
        if (noPermission) {
            checkVisaAndStart(homeworkDetail.getId(), homeworkDetail.getCourseId());
        } else {
            logHomeworkBegin(homeworkDetail, getPageName() + ".homework_begin");
            startHomework("oral_homework", homeworkDetail.getId(), homeworkDetail.getCourseId());
            logPracticeClick(homeworkDetail.getHomeworkType(), homeworkDetail.getId());
        }
        logTaskClick("COMMON_SPOKEN_HOMEWORK".equals(homeworkDetail.getHomeworkType()) ? StudyPlanTask.TaskType.TYPE_ORAL_HOMEWORK.getType() : -4, "uncomplete");
    }

    /**
     * Same expiry check and one-second lock as handleOralClick, but it skips the permission and
     * begin-event steps and logs the task as "complete".
     */
    private void handleCompletedOralClick(HomeworkDetail homeworkDetail, View clickView) {
        if (homeworkDetail.isExpired()) {
            Dialogs.showToastMessage(getString(R.string.homework_invalid));
            return;
        }
        ViewUtils.disableClickFor(clickView, 1000);
        startHomework("oral_homework", homeworkDetail.getId(), homeworkDetail.getCourseId());
        logPracticeClick(homeworkDetail.getHomeworkType(), homeworkDetail.getId());
        logTaskClick("COMMON_SPOKEN_HOMEWORK".equals(homeworkDetail.getHomeworkType()) ? StudyPlanTask.TaskType.TYPE_ORAL_HOMEWORK.getType() : -4, "complete");
    }

    /**
     * Opens the knowledge map web view with request code 104, so onActivityResult only shows a
     * gold reward and does not reload. No type extra is passed, so the web view opens no click
     * transaction.
     */
    private void handleKnowledgeMapClick(boolean expired, String url, View clickView) {
        if (expired) {
            Dialogs.showToastMessage(getString(R.string.homework_invalid));
            return;
        }
        ViewUtils.disableClickFor(clickView, 1000);
        logTaskClick(-1, "default");
        navigator().setTargetClass(HomeworkWebViewActivity.class)
                .withRequestCode(104)
                .putString("sourceUrl", url)
                .start();
    }

    private void logKnowledgeMapImpression(String event, String homeworkId) {
        LogDataMap map = new LogDataMap();
        map.put("homework_id", homeworkId);
        LogCollector.event(getPageName() + event, null, map);
    }

    private void logPageEvent(String event) {
        LogCollector.event(getPageName() + event, null, LogDataMap.create()
                .append("source", source));
    }

    /**
     * The click state such as "complete", "uncomplete" or "default" is passed as the event's
     * second argument, and every task click is tagged with the textbook tab.
     */
    private void logTaskClick(int taskType, String state) {
        LogDataMap logDataMap = LogDataMap.create()
                .append("task_type", taskType)
                .append("tab", "textbook");

        LogCollector.event(getPageName() + ".task_click", state, logDataMap);
    }

    /**
     * Maps the common unit finish rate to a status: 0 gives 0, 100 or more gives 4, anything
     * between gives 2, so a rate of 45 logs status 2. A null detail logs the event with an empty
     * map.
     */
    private void logHomeworkBegin(HomeworkDetail homeworkDetail, String event) {
        LogDataMap map = new LogDataMap();

        if (homeworkDetail != null) {
            int status;

            if (homeworkDetail.getCommonUnitFinishRate() == 0) {
                status = 0;
            } else if (homeworkDetail.getCommonUnitFinishRate() >= 100) {
                status = 4;
            } else {
                status = 2;
            }

            map.put("homework_id", homeworkDetail.getId());
            map.put("status", status);
        }

        LogCollector.event("click", event, map);
    }

    /**
     * COMMON_SPOKEN_HOMEWORK logs ".oral_practice"; any other type logs ".emula_practice".
     */
    private void logPracticeClick(String homeworkType, String homeworkId) {
        LogDataMap map = new LogDataMap();
        map.put("homework_id", homeworkId);
        String practiceEvent = "COMMON_SPOKEN_HOMEWORK".equals(homeworkType) ? ".oral_practice" : ".emula_practice";
        LogCollector.event("click", getPageName() + practiceEvent, map);
    }

    /**
     * Inflates one extension unit card without attaching it, so the caller adds it to the
     * container and then sets its margins. The finish rate picks the status icon, the unit type
     * picks the product icon and title, and courseware permission and expiry pick the lock,
     * background and grayscale filter.
     */
    private View createUnitView(ViewGroup unitContainer, final HomeworkDetail.Unit unit, final HomeworkDetail homework) {
        View rootView = LayoutInflater.from(this).inflate(R.layout.homework_extend_unit_layout, unitContainer, false);
        ViewGroup cardView = rootView.findViewById(R.id.card_view);
        ImageView statusIcon = rootView.findViewById(R.id.status_icon);
        ImageView iconView = rootView.findViewById(R.id.image_view);
        TextView titleView = rootView.findViewById(R.id.title_view);
        TextView nameView = rootView.findViewById(R.id.name_view);
        ImageView lockView = rootView.findViewById(R.id.lock_view);

        ViewUtil.setDrawableRes(cardView, R.drawable.budded_card_bg);

        int status;
        int iconRes;
        int title;
        // Any rate below 100, including 0, shows the unfinished icon; 100 or above shows the
        // finished one.
        if (unit.getFinishRate() < 100) { //单元进度
            status = R.drawable.status_unfinished;
        } else {
            status = R.drawable.status_finished;
        }

        String tag = unit.getUnitType();
        // tamic_unit and kejian_unit share the courseware title, and their icon depends on
        // courseware permission; movie_unit gets the TV icon.
        switch (tag) {
            case "tamic_unit":
            case "kejian_unit":
                iconRes = homework.isHasCoursewarePermission() ? R.drawable.ic_product_unfinished : R.drawable.ic_product_finished;
                title = R.string.card_course_ware;
                break;
            case "movie_unit":
                iconRes = R.drawable.ic_tv;
                title = R.string.card_video;
                break;
            // Other unit types leave both the icon and the title resource as 0.
            default:
                iconRes = 0;
                title = 0;
                break;
        }

        //status – checkmark icon
        //icon – app icon(PS, video)
        //title – product name
        //name–homework name or courseware name
        iconView.setImageResource(iconRes);
        statusIcon.setImageResource(status);
        titleView.setText(title);

        // The unit name is shown only for non-courseware units with a non-empty name; this check
        // ignores case, while the click handler below compares tamic_unit exactly.
        if (!TextUtils.isEmpty(unit.getName()) && !"tamic_unit".equalsIgnoreCase(unit.getUnitType())
                && !"kejian_unit".equalsIgnoreCase(unit.getUnitType())) {
            nameView.setVisibility(View.VISIBLE);
            nameView.setText(unit.getName());
        } else {
            nameView.setVisibility(View.GONE);
        }

        // Expired homework with permission gets a grayscale icon and the disabled background.
        // Without permission the lock shows and the title is dimmed, whether or not the homework
        // has expired.
        if (homework.isHasCoursewarePermission()) {//有权限时的背景和文字颜色
            lockView.setVisibility(View.GONE);
            if (homework.isExpired()) {
                iconView.setColorFilter(new ColorMatrixColorFilter(grayscaleMatrix));
                cardView.setBackgroundResource(R.drawable.budded_card_bg_disable);
            } else {
                cardView.setBackgroundResource(R.drawable.budded_card_bg);
            }
        } else {//没有权限时候的背景和文字颜色
            lockView.setVisibility(View.VISIBLE);
            cardView.setBackgroundResource(R.drawable.budded_card_bg_disable);
            titleView.setTextColor(ContextCompat.getColor(this, R.color.text_level_2));
        }

        // The click handler rechecks expiry on every tap because it captures the homework object
        // from the load that built this card.
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (homework.isExpired()) {
                    Dialogs.showToastMessage(getString(R.string.homework_invalid));
                    return;
                }
                // Flagged before navigating so that returning from any target, including the
                // preview, which has no request code, reloads the progress once in onResume.
                needsReload = true;
                ViewUtils.disableClickFor(v, 1000);
                logTaskClick(unit.getTaskType(), unit.getFinishRate() < 100 ? "uncomplete" : "complete");

                // Only tamic_unit takes the preview path. The extendUnit request is subscribed
                // without waiting, so the preview opens at once; without permission the visa
                // prompt shows instead.
                if ("tamic_unit".equals(unit.getUnitType())) {
                    if (homework.isHasCoursewarePermission()) {
                        //调用输送接口
                        HomeworkHelper.getInstance().extendUnit(unit.getId(), "HOMEWORK", homework.getId())
                                .subscribeWith(ResponseObserverFactory.create());
                        openTamicPreview(homework.getId(), unit.getId());
                    } else {
                        showVisaPrompt();
                    }
                } else {
                    // kejian_unit, movie_unit and other types open the web view only when they
                    // carry an extension URL; otherwise a not-ready toast shows.
                    if (StringUtils.isEmpty(unit.getExtendUnitUrl())) {
                        ToastUtils.show(getString(R.string.homework_ready));
                    } else {
                        openHomeworkWebView(homework.getId(), unit.getUnitType(), unit.getExtendUnitUrl());
                    }
                }
            }
        });
        return rootView;
    }

    /**
     * The progress flag is true only for the first load from onCreate; reloads after returning or
     * resuming pass false.
     */
    private void loadHomeworkDetail(boolean progress) {
        this.transaction = LogCollector.beginTransaction("load_homework_detail.begin", this.entityId);
        // zip waits for both the detail and the ranking requests and attaches the rank list to the
        // detail, so a failure of either one reaches onFailure and nothing is bound. doOnTerminate
        // ends the log transaction on both success and error.
        Observable
                .zip(
                        HomeworkHelper.getInstance().getHomeworkDetail(entityId),
                        HomeworkHelper.getInstance().getHomeworkRankUsers(entityId),
                        new BiFunction<HomeworkDetail, List<HomeworkDetailRankUser>, HomeworkDetail>() {
                            @Override
                            public HomeworkDetail apply(HomeworkDetail homeworkDetail, List<HomeworkDetailRankUser> rankUsers) {
                                homeworkDetail.setHomeworkDetailRankUsers(rankUsers);
                                return homeworkDetail;
                            }
                        }
                )
                .doOnTerminate(this::endLoadTransaction)
                .compose(LoadingTransformer.withLoading(this, progress))
                .subscribe(new BaseNextObserver<HomeworkDetail>(this) {

                    @Override
                    public void onFailure(ApiException apiException) {
                        // An invalid id shows a long toast and closes the screen. An expired
                        // homework only shows a toast and leaves the screen open. Every other
                        // error code goes to the base observer's handling.
                        String code = apiException.getErrorCode();
                        if ("homework.invalid_homework_id".equals(code)) {
                            ToastUtils.showLong(getString(R.string.answer_note_homework_not_exist));
                            HomeworkDetailActivity.this.finish();
                        } else if ("homework.expired_homework".equals(code)) {
                            ToastUtils.show(getString(R.string.answer_note_homework_has_expired));
                        } else {
                            super.onFailure(apiException);
                        }
                    }

                    @Override
                    public void onNextValue(HomeworkDetail homeworkDetail) {
                        // The detail layout is made visible only after a successful load, and the
                        // sections are then bound in screen order.
                        binding.detailLayout.setVisibility(View.VISIBLE);

                        bindHomeworkInfo(homeworkDetail);

                        // bind homework bar
                        bindHomeworkBar(homeworkDetail);
                        //课件卡片
                        bindExtendUnits(homeworkDetail);

                        bindKnowledgeMap(homeworkDetail.getKnowledgeMapUrl(), homeworkDetail.getId(), homeworkDetail.isExpired());
                        //作业排名
                        bindRankUsers(homeworkDetail);
                    }
                });
    }

    /**
     * Expiry shows the status text and a toast each time the detail is bound, so each reload of
     * expired homework toasts again.
     */
    private void bindHomeworkInfo(HomeworkDetail homeworkDetail) {
        if (homeworkDetail.isExpired()) {
            binding.statusText.setVisibility(View.VISIBLE);
            Dialogs.showToastMessage(getString(R.string.homework_invalid));
        }

        // bind the information of homework
        binding.descriptionText.setText(homeworkDetail.getHomeworkDisplayText());
        binding.dateText.setText(DateUtil.formatRelativeDay(this, homeworkDetail.getPublishTime(), false));

        // Without a teacher, the name, avatar and its click listener are left as they were.
        final HomeworkDetail.Teacher teacher = homeworkDetail.getTeacher();
        if (teacher != null) {
            binding.nameText.setText(teacher.getDisplayName());
            ImageLoader.with(HomeworkDetailActivity.this)
                    .load(teacher.getAvatar())
                    .genderPlaceholder(teacher.getGender())
                    .into(binding.avatarImage);
            binding.avatarImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String pageName = getPageName();
                    String event = pageName + ".teacher_icon";
                    LogCollector.event("click", event);
                    TeacherParcel teacherParcel = new TeacherParcel();
                    teacherParcel.name = teacher.getDisplayName();
                    teacherParcel.gender = teacher.getGender();
                    teacherParcel.avatarUrl = teacher.getAvatar();
                    TeacherInfoActivity.start(HomeworkDetailActivity.this, teacherParcel);
                }
            });
        }
        // Only non-oral homework gets the custom title image and a back button that opens a quit
        // confirmation dialog instead of leaving directly.
        if (!homeworkDetail.isOralHomework()) {
            setTitleStyle(R.drawable.ic_chinese_homework_title);
            setBackClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewUtils.disableClickFor(v, 1000);
                    Alo7Dialog alo7Dialog = new Alo7Dialog(HomeworkDetailActivity.this)
                            .setTopImage(R.drawable.pic_alo7dialog_goal)
                            .setTitleText(getString(R.string.homework_confirm_quit))
                            .setMiddleButton(getString(R.string.common_quit));
                    // The remote config flag chooses between the new and the old list of dialog
                    // items.
                    if (ASConfigUtil.hasNewHomeworkText()) {
                        alo7Dialog.setItems(DialogVOModelUtil.getNewModeHomeworkVOList());
                    } else {
                        alo7Dialog.setItems(DialogVOModelUtil.getHomeworkVOList());
                    }
                    alo7Dialog.show();
                }

            });
        }
    }

    /**
     * Builds one card per non-null unit in the order returned by getSortExtendUnits, and hides the
     * container when the list is null or empty.
     */
    private void bindExtendUnits(final HomeworkDetail homeworkDetail) {
        final List<HomeworkDetail.Unit> units = homeworkDetail.getSortExtendUnits();
        if (CollectionUtils.isNotEmpty(units)) {
            unitContainer.setVisibility(View.VISIBLE);
            // Clearing first keeps a reload from stacking a second set of cards under the old
            // ones.
            unitContainer.removeAllViews();

            for (int i = 0; i < units.size(); i++) {
                final HomeworkDetail.Unit unit = units.get(i);
                if (unit == null) {
                    continue;
                }
                View unitView = createUnitView(unitContainer, unit, homeworkDetail);
                unitContainer.addView(unitView);
                // A LinearLayout child's params are margin params, so the cast holds; the
                // card_extend top margin spaces out the cards.
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) unitView.getLayoutParams();
                params.setMargins(0, getResources().getDimensionPixelSize(R.dimen.card_extend), 0, 0);
                unitView.setLayoutParams(params);
            }
        } else {
            unitContainer.setVisibility(View.GONE);
        }
    }

    /**
     * A non-empty URL shows the card and logs an impression on every bind, reloads included. An
     * expired map card is shown unselected but stays clickable, so the click handler can show the
     * expiry toast.
     */
    private void bindKnowledgeMap(final String knowledgeMapUrl, final String id, final boolean isExpired) {
        if (!TextUtils.isEmpty(knowledgeMapUrl)) {
            binding.firstCardContainer.setVisibility(View.VISIBLE);
            logKnowledgeMapImpression(".knowledge_map_impression", id);
            binding.firstCard.applySelected(!isExpired);
            binding.firstCard.setOnClickListener(v -> handleKnowledgeMapClick(isExpired, knowledgeMapUrl, v));
        } else {
            binding.firstCardContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the footer for a null detail and for oral homework. Otherwise it shows either a
     * message, when nobody has finished, or up to three ranked users.
     */
    private void bindRankUsers(HomeworkDetail homeworkDetail) {
        if (homeworkDetail == null) {
            binding.footerBinding.getRoot().setVisibility(View.GONE);
            return;
        }
        if (homeworkDetail.isOralHomework()) {
            binding.footerBinding.getRoot().setVisibility(View.GONE);
            return;
        }
        binding.footerBinding.getRoot().setVisibility(View.VISIBLE);
        boolean isFinished = false;
        HomeworkDetail.HomeworkResult result = homeworkDetail.getHomeworkResult();
        // The current user counts as finished only when the result state is exactly 1; a null
        // result or state counts as not finished.
        if (result != null) {
            Integer state = result.getState();
            isFinished = state != null && state == 1;
        }

        List<HomeworkDetailRankUser> rankUsers = homeworkDetail.getHomeworkDetailRankUsers();
        // With an empty list, the message depends on whether the current user finished. The names
        // are hidden but kept in the layout, and the avatars are not changed.
        if (CollectionUtils.isEmpty(rankUsers)) { //没有人完成作业
            //显示你是第一个完成作业的人
            binding.footerBinding.centerText.setText(isFinished ? R.string.just_ae_first : R.string.no_mate_finish);
            ViewUtils.setVisible(binding.footerBinding.centerText);
            for (int i = 0; i < nameViews.length; i++) {
                nameViews[i].setVisibility(View.INVISIBLE);
            }
            return;
        }
        //已有同学提交
        ViewUtils.setGone(binding.footerBinding.centerText);
        // Only the first three users are shown. For example, with 2 users, slots 0 and 1 get a
        // name and avatar, and slot 2 is visible with the default student placeholder and no name
        // set here.
        int min = Math.min(nameViews.length, rankUsers.size());
        for (int i = 0; i < nameViews.length; i++) {
            nameViews[i].setVisibility(View.VISIBLE);
            if (i < min) {
                HomeworkDetailRankUser rankUser = rankUsers.get(i);
                nameViews[i].setText(rankUser.getChineseName());
                AvatarImageLoader.builder()
                        .setAvatarUrl(rankUser.getAvatarUrl())
                        .setPlaceholderRes(ImageLoaderUtil.getGenderAvatarRes(rankUser.getGender()))
                        .setDecorationUrl(rankUser.getAvatarBox())
                        .apply(avatarViews[i]);
            } else {
                // Slots past the end of the rank list get only the student placeholder, with no
                // URL or decoration.
                AvatarImageLoader.builder()
                        .setPlaceholderRes(R.drawable.ph_student_avatar)
                        .apply(avatarViews[i]);
            }
        }
    }

    /**
     * Fills the count into the string resource and applies a size span and a bold span from index
     * 5 up to, but not including, the last character, then returns the builder's toString result.
     */
    private String buildCorrectCountTitle(int correctCount) {
        String completed = getString(R.string.homework_right_count, correctCount);
        SpannableStringBuilder builder = new SpannableStringBuilder(completed);
        builder.setSpan(new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.text_size_20)), 5, completed.length() - 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.BOLD), 5, completed.length() - 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return builder.toString();
    }

    /**
     * Opening from the message list activity tags the begin log with source "msg_center"; any
     * other page source uses the base class's data.
     */
    @Override
    public LogDataMap getBeginLogData() {
        if (TextUtils.equals(pageSource, ClazzActivityMessageListActivity.class.getSimpleName())) {
            LogDataMap logDataMap = new LogDataMap();
            logDataMap.put("source", "msg_center");
            return logDataMap;
        }
        return super.getBeginLogData();
    }

    /**
     * Logs a homework task click that is "uncomplete" while the common unit finish rate is below
     * 100 and "complete" otherwise.
     */
    @Override
    public void recordDetailView(HomeworkDetail hms) {
        logTaskClick(StudyPlanTask.TaskType.TYPE_HOMEWORK.getType(), hms.getCommonUnitFinishRate() < 100 ? "uncomplete" : "complete");

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 102 also closes the homework transaction, naming it try-again or normal by tryAgain.
        // Codes 102 and 103 both show any gold reward and reload. 104, the knowledge map, only
        // shows gold, and 101 only reloads.
        if (requestCode == 102 || requestCode == 103) {
            if (requestCode == 102) {
                LogCollector.transaction(this.tryAgain ? "homework_try_again.end" : "homework.end", entityId, transactionId);
            }
            handleGoldResult(data);
            loadHomeworkDetail(false);
        } else if (requestCode == 104) {
            handleGoldResult(data);
        } else if (requestCode == 101) {
            loadHomeworkDetail(false);
        }
    }

    /**
     * Router injection runs before super.onCreate, so entityId and pageSource are filled before
     * any setup uses them. The rank views and unit container must be set before
     * loadHomeworkDetail, whose result binds into them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);
        bindRankViews();
        hideToolbar();
        unitContainer = binding.infoLayout;
        setupTitleStyle();
        loadHomeworkDetail(true);
        // source must be read before logPageEvent, because the page begin event carries it.
        source = getIntent().getStringExtra("source");
        logPageEvent(".page_begin");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        logPageEvent(".page_end");
    }

    /**
     * The textbook page end event is logged before super.onPause on every pause, separately from
     * the ".page_end" event logged in onDestroy.
     */
    @Override
    protected void onPause() {
        LogCollector.event2("page.end", "textbook", LogDataMap.create("value", getPageName()));
        super.onPause();
    }

    /**
     * The flag is cleared before reloading so that one card click causes only one reload, even if
     * the screen resumes again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (needsReload) {
            needsReload = false;
            loadHomeworkDetail(false);
        }
    }

    @Override
    protected ScrollDetailBinding createViewBinding() {
        return ScrollDetailBinding.inflate(getLayoutInflater());
    }

    /**
     * Oral homework gets the custom card below. Finished means a common finish rate of 100 or
     * more, and its correct count is shown only when the result state is 1, otherwise 0. Other
     * homework is built by showHomeworkEntry.
     */
    public void bindHomeworkBar(HomeworkDetail homeworkDetail) {
        // Computed once and captured by the click lambda, so a tap uses the permission from the
        // load that bound this card.
        boolean noPermission = !homeworkDetail.isHasPermission();
        if (homeworkDetail.isOralHomework()) {
            binding.secondCardContainer.setVisibility(View.VISIBLE);
            ViewUtil.setDrawableRes(binding.secondCard, R.drawable.budded_card_bg);
            binding.secondCard.setLeftIcon("COMMON_SPOKEN_HOMEWORK".equals(homeworkDetail.getHomeworkType()) ? R.drawable.ic_oral_homework : R.drawable.ic_related_common);
            binding.secondCard.setTitle("COMMON_SPOKEN_HOMEWORK".equals(homeworkDetail.getHomeworkType()) ? R.string.homework_unit_oral : R.string.homework_related_common);
            binding.secondCard.applySelected(!homeworkDetail.isExpired());

            // Unfinished homework without permission gets disabled styling, but the card stays
            // clickable and its click goes through the visa check in handleOralClick.
            if (homeworkDetail.getCommonUnitFinishRate() < 100) {//没有权限的时候，背景和文字都要修改
                if (noPermission) {
                    binding.secondCard.setRightIcon(R.drawable.next_unshadow);
                    binding.secondCard.setBackgroundResource(R.drawable.budded_card_bg_disable);
                    binding.secondCard.setLeftIcon("COMMON_SPOKEN_HOMEWORK".equals(homeworkDetail.getHomeworkType()) ? R.drawable.ic_oral_homework_disabled : R.drawable.ic_related_common_disabled);
                    binding.secondCard.setTitleColor(ContextCompat.getColor(this, R.color.text_level_2));
                }
                binding.secondCardIcon.setImageResource(R.drawable.status_unfinished);
                binding.secondCard.setOnClickListener(v -> handleOralClick(homeworkDetail, noPermission, v));
            } else {
                binding.secondCardIcon.setImageResource(R.drawable.status_finished);
                int correctCount = 0;
                HomeworkDetail.HomeworkResult result = homeworkDetail.getHomeworkResult();
                // A finished card whose result state is not 1 shows a correct count of 0.
                if (result != null && result.getState() != null && result.getState() == 1) {
                    correctCount = result.getRoundedCorrectRating();
                }
                binding.secondCard.setRightTitle(buildCorrectCountTitle(correctCount));
                ViewUtil.applyRippleToExisting(binding.secondCard);
                binding.secondCard.setOnClickListener(v -> handleCompletedOralClick(homeworkDetail, v));
            }
        } else {
            showHomeworkEntry(homeworkDetail, binding.secondCardContainer, noPermission);
        }
    }
}
