/*
 * Shows the user's wrong answers grouped by course in an expandable list, with a filter that
 * switches between uncorrected items ("nomal") and all items ("whole"). loadBanks fetches the
 * course list. A group click fetches that course's units through loadCourseBank when it has none
 * yet. Every course and unit receives a random id that is unique within the current list. Opening
 * a unit or the recommended exercise starts the homework web view with request code 103. On
 * return, the screen shows any gold reward, then reloads the recommendation and the selected
 * course. A recommended exercise is read from local storage first and falls back to the server.
 */
package com.alvivel.android.student.mine.activity;

import app.adapter.CourseErrorBankAdapter;

import app.base2.BaseBindingActivity;

import com.alvivel.android.student.databinding.ActivityErrorBankBinding;

import app.base3.BaseNextObserver;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvivel.android.alo7dialog.Alo7Dialog;
import com.alvivel.android.library.helper.ApiException;
import com.alvivel.android.library.model.DropBean;
import com.alvivel.android.library.view.DropDownButton;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.homework.HomeworkWebViewActivity;
import com.alvivel.android.student.helper.ApiServiceHolder;
import com.alvivel.android.student.model.CourseErrorBank;
import com.alvivel.android.student.model.RecommendExercise;
import com.alvivel.android.student.model.UnitErrorBank;
import com.alvivel.android.student.model.util.DialogVOModelUtil;
import com.alvivel.android.student.util.ASConfigUtil;
import com.alvivel.logcollector.LogCollector;
import com.google.common.collect.Lists;
import com.trello.rxlifecycle3.android.ActivityEvent;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Random;

import app.util.LoadingTransformer;
import app.util.TextSpanUtils;
import app.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import ui.RecyclerViewStyler;

import app.expandable.ExpandableHelper;

import gold.GoldRewardHelper;

import viewmodel.ErrorBankViewModel;

import app.ui.ViewUtils;

import com.alvivel.android.student.manager.RecommendExerciseManager;
import app.util3.CollectionUtils;

@Route(path = "/mine/errorbank")
public class ErrorBankActivity extends BaseBindingActivity<ActivityErrorBankBinding> implements
    CourseErrorBankAdapter.UnitClickListener, View.OnClickListener {

  protected List<CourseErrorBank> courseErrorBanks = new ArrayList<>();
  protected CourseErrorBankAdapter adapter;

  /**
   * Index into courseErrorBanks of the course to reload after returning from the web view; set by
   * group clicks and by onUnitClick.
   */
  private int selectedIndex;
  /**
   * Source label passed to the gold reward on return: "error_bank" for a unit, "error_bank_ai" for
   * the recommended exercise.
   */
  private String source;

  /**
   * Current filter value sent to the server; it is one of the two values in initFilterDropDown.
   */
  private String filterMode = "nomal";
  private RecommendExercise recommendExercise;
  private ExpandableHelper expandableAdapter;
  private ErrorBankViewModel viewModel;
  /**
   * Ids already handed out; cleared on every full load, so ids are unique only within one load and
   * its later course reloads.
   */
  private final List<Integer> uniqueIds = new ArrayList<>();

  // Random id in [-8388608, 8388608) that has not been handed out yet.
  private long generateUniqueId() {
    int id;
    // Retries until the id is not in uniqueIds; each check scans the whole list, so cost grows
    // with the number of ids given out.
    do {
      id = new Random().nextInt(16777216) - 8388608;
    } while (uniqueIds.contains(id));
    uniqueIds.add(id);
    return id;
  }

  /**
   * Gives every unit of the course a fresh id; it does nothing for a null course or one with no
   * units.
   */
  private void assignUniqueIds(CourseErrorBank courseErrorBank) {
    if (courseErrorBank == null) {
      return;
    }
    List<UnitErrorBank> unitErrorBanks = courseErrorBank.getUnitErrorBanks();
    if (CollectionUtils.isEmpty(unitErrorBanks)) {
      return;
    }

    for (UnitErrorBank unitErrorBank : unitErrorBanks) {
      unitErrorBank.setUniqueId(generateUniqueId());
    }
  }

  private int getCommitTotal() {
    // Commit count shown at the top; 0 until a recommended exercise has been loaded.
    return recommendExercise == null ? 0 : recommendExercise.getCommitTotalCount();
  }

  private void initCourseList() {
    setTitleText(getString(R.string.student_error_bank_title));
    expandableAdapter = new ExpandableHelper(null);
    expandableAdapter.setExpandable(false);
    // Units are fetched lazily: a group click only triggers a request when that course has no
    // units yet.
    expandableAdapter
        .setOnGroupClickListener((groupPosition, isExpanding, object) -> {
          // Remembered so onActivityResult can reload this course.
          selectedIndex = groupPosition;
          if (CollectionUtils.isEmpty(
              courseErrorBanks.get(groupPosition).getUnitErrorBanks())) {
            loadCourseBank(courseErrorBanks.get(groupPosition).getId());
          }
        });

    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    getBinding().errorBankRecyclerview.setLayoutManager(layoutManager);
    getBinding().errorBankRecyclerview.setNestedScrollingEnabled(false);
    // Change animations are turned off so notifyDataSetChanged does not animate rows that were
    // replaced in place. The cast requires the list's item animator to be a SimpleItemAnimator.
    RecyclerView.ItemAnimator animator = getBinding().errorBankRecyclerview.getItemAnimator();
    ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);

    adapter = new CourseErrorBankAdapter(expandableAdapter, courseErrorBanks);
    adapter.setUnitClickListener(this);
    getBinding().errorBankRecyclerview.setHasFixedSize(true);
    getBinding().errorBankRecyclerview.setAdapter(expandableAdapter.wrapAdapter(adapter));
    expandableAdapter.attachTo(getBinding().errorBankRecyclerview);
    getBinding().aiExerciseView.setOnClickListener(this);
    getBinding().aiExerciseInfo.setOnClickListener(this);
    RecyclerViewStyler.INSTANCE.applyInsetPadding(getBinding().errorBankRecyclerview);
    getBinding().errorBankRecyclerview.setClipToPadding(false);
  }

  /**
   * Stores the exercise locally only when it has a non-blank URL. A null exercise throws, which
   * turns that emission into an error for the stream.
   */
  private static void saveExercise(RecommendExercise recommendExercise) {
    if (recommendExercise == null) {
      throw new NoSuchElementException();
    }
    if (!StringUtils.isBlank(recommendExercise.getUrl())) {
      RecommendExerciseManager.getInstance().createOrUpdate(recommendExercise);
    }
  }

  private static List<RecommendExercise> toSingletonList(RecommendExercise recommendExercise) {
    return Lists.newArrayList(recommendExercise);
  }

  /**
   * Ignores the error and continues with the given fallback stream.
   */
  private static ObservableSource<List<RecommendExercise>> fallbackOnError(
      Observable<List<RecommendExercise>> fallback, Throwable throwable) {
    return fallback;
  }

  private void updateCommitText() {
    getBinding().totalCountView
        .setText(TextSpanUtils.applyAbsoluteSizeSpan(
            getString(R.string.recommend_exercise_top),
            getResources().getDimensionPixelSize(R.dimen.txt_15),
            String.valueOf(getCommitTotal())));
  }

  /**
   * Replaces the whole course list for the current filter. Ids are regenerated on the main thread
   * before the list reaches the observer, so rows never reach the adapter without ids.
   */
  private void loadBanks() {
    showLoading();
    viewModel.getCourseErrorBanks(filterMode)
        .subscribeOn(Schedulers.io())
        .compose(bindUntilEvent(ActivityEvent.DESTROY))
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext(courseErrorBanks -> {
          // The id pool is reset here so it only holds ids of the list being loaded.
          uniqueIds.clear();
          for (CourseErrorBank courseErrorBank : courseErrorBanks) {
            courseErrorBank.setUniqueId(generateUniqueId());
            assignUniqueIds(courseErrorBank);
          }
        })
        .subscribe(new BaseNextObserver<List<CourseErrorBank>>(ErrorBankActivity.this) {
          @Override
          public void onFailure(ApiException e) {
            hideLoading();
            super.onFailure(e);
          }

          @Override
          public void onNextValue(List<CourseErrorBank> baseApiModel) {
            updateBanks(baseApiModel);
          }

          public void updateBanks(List<CourseErrorBank> courseErrorBanks) {
            hideLoading();
            ErrorBankActivity.this.courseErrorBanks.clear();
            ErrorBankActivity.this.courseErrorBanks.addAll(courseErrorBanks);
            adapter.notifyDataSetChanged();
            // An empty result shows the empty default page in place of the list.
            if (CollectionUtils.isNotEmpty(courseErrorBanks)) {
              ViewUtils.setGone(getBinding().defaultPage);
            } else {
              ViewUtils.setVisible(getBinding().defaultPage);
              getBinding().defaultPage.setText(getString(R.string.error_bank_empty));
              getBinding().defaultPage.setImageResource(R.drawable.icon_panda_heart);
            }
          }
        });
  }

  private void initFilterDropDown() {
    List<DropBean> filterItem = new ArrayList<>();
    filterItem.add(new DropBean(getString(R.string.error_bank_filter_un_correct)));
    filterItem.add(new DropBean(getString(R.string.error_bank_filter_all)));
    // Indexes match filterItem: position 0 selects "nomal" (uncorrected), position 1 selects
    // "whole".
    final List<String> filterValues = Lists.newArrayList("nomal", "whole");

    getBinding().errorBankMenuView.setData(filterItem);
    getBinding().errorBankMenuView.setOnDropItemSelectListener(new DropDownButton.OnDropItemSelectListener() {
      @Override
      public void onDropItemSelected(int position) {
        String selectFilterValue = filterValues.get(position);
        if ("nomal".equals(selectFilterValue)) {
          LogCollector.event("click", getPageName() + ".show_uncorrected");
        } else {
          LogCollector.event("click", getPageName() + ".show_all");
        }

        filterMode = selectFilterValue;
        // Expansion state is reset because the groups will be replaced by the new filter's
        // results.
        expandableAdapter.reset();
        adapter.setTag(filterMode);
        loadBanks();
      }
    });
  }

  /**
   * Linear search by course id; returns -1 when the course is not in the current list.
   */
  private int indexOfCourse(String courseId) {
    for (int i = 0; i < courseErrorBanks.size(); i++) {
      if (StringUtils.equals(courseErrorBanks.get(i).getId(), courseId)) {
        return i;
      }
    }
    return -1;
  }

  /**
   * Fetches one course under the current filter and writes it back into courseErrorBanks.
   * requestMode records the filter at request time so a reply that arrives after the filter
   * changed is not applied.
   */
  private void loadCourseBank(String courseId) {
    showLoading();
    final String requestMode = filterMode;
    viewModel.getCourseErrorBank(courseId, filterMode)
        .subscribeOn(Schedulers.io())
        .compose(bindUntilEvent(ActivityEvent.DESTROY))
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext(courseErrorBank -> {
          // The course keeps its existing id so its group keeps the same identity; only its units
          // get new ids.
          int index = indexOfCourse(courseId);
          if (index >= 0) {
            courseErrorBank.setUniqueId(courseErrorBanks.get(index).getUniqueId());
          }
          assignUniqueIds(courseErrorBank);
        })
        .subscribe(new BaseNextObserver<CourseErrorBank>(ErrorBankActivity.this, true) {
          @Override
          public void onFailure(ApiException e) {
            hideLoading();
            super.onFailure(e);
          }

          @Override
          public void onNextValue(CourseErrorBank baseApiModel) {
            updateBank(baseApiModel);
          }

          public void updateBank(CourseErrorBank courseErrorBank) {
            hideLoading();
            // Replaces the course with the same id, if it is still listed under the same filter.
            int index = indexOfCourse(courseId);
            // Example: a request sent under "nomal" whose reply arrives after the user picked
            // "whole" is not applied, because requestMode differs from filterMode; the adapter is
            // still notified.
            if (index >= 0 && requestMode.equals(filterMode)) {
              courseErrorBanks.set(index, courseErrorBank);
            }
            adapter.notifyDataSetChanged();
          }
        });
  }

  @Override
  public void onUnitClick(UnitErrorBank unitErrorBank, int position) {
    this.selectedIndex = position;
    if (unitErrorBank == null) {
      return;
    }
    source = "error_bank";
    getActivityJumper()
        .setTargetClass(HomeworkWebViewActivity.class)
        .withRequestCode(103)
        .putString("sourceUrl", unitErrorBank.getErrorBankUrl())
        .start();
  }

  @Override
  protected ActivityErrorBankBinding createViewBinding() {
    return ActivityErrorBankBinding.inflate(getLayoutInflater());
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request code 103 is used by both the unit click and the recommended exercise click.
    if (requestCode == 103) {
      if (data != null) {
        // The reward helper gets the action id, the gold earned (0 when the extra is missing) and
        // the source label set before the web view was opened.
        GoldRewardHelper.showGoldReward(
            this,
            data.getStringExtra("actionId"),
            data.getIntExtra("key_gold_num_earned", 0),
            null,
            source);
      }
      // Reloads from the server, skipping stored data, because the exercise state may have
      // changed.
      loadRecommendExercises(false);
      // The course is only reloaded when selectedIndex still falls inside the current list.
      if (courseErrorBanks.size() > 0 && selectedIndex < courseErrorBanks.size()) {
        loadCourseBank(courseErrorBanks.get(selectedIndex).getId());
      }
    }
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.ai_exercise_info) {
      LogCollector.event("click", getPageName() + ".description", null);
      new Alo7Dialog(this)
          .setTopImage(R.drawable.icon_attention)
          .setTitleText(getString(R.string.error_bank_dialog_title))
          .setItems(DialogVOModelUtil.getVOList(getString(R.string.error_bank_dialog_brief)))
          .setMiddleButton(getString(R.string.see_you_again))
          .show();
    }
    if (v.getId() == R.id.ai_exercise_view) {
      // Without a loaded exercise or with a blank URL, the user gets a network-unavailable toast
      // instead.
      if (recommendExercise == null
          || StringUtils.isBlank(recommendExercise.getUrl())) {
        ToastUtils.show(getString(R.string.net_work_unavailable));
        return;
      }
      LogCollector.event("click", getPageName() + ".to_review", null);
      // Stored exercises are deleted in the background before the exercise opens, so the next
      // persisted read does not return this one.
      RecommendExerciseManager.getInstance().deleteAllInBackground();
      source = "error_bank_ai";
      getActivityJumper()
          .setTargetClass(HomeworkWebViewActivity.class)
          .withRequestCode(103)
          .putString("sourceUrl", recommendExercise.getUrl())
          .start();
    }
  }

  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    applyWhiteStatusBar();
    initCourseList();
    initFilterDropDown();
    adapter.setTag(filterMode);
    viewModel = ViewModelProviders.of(this).get(ErrorBankViewModel.class);
    loadBanks();
    if (ASConfigUtil.hasAiErrorBank()) {
      loadRecommendExercises(true);
    } else {
      getBinding().aiExerciseTitle.setVisibility(View.GONE);
      getBinding().aiExerciseLayout.setVisibility(View.GONE);
    }
  }

  /**
   * The remote stream fetches the exercise, stores it if it has a URL, and wraps it in a
   * one-element list. With usePersistData, stored exercises are read first, and any error there
   * switches to the remote stream. The commit text is refreshed in doFinally, so it updates on
   * success and on failure.
   */
  public void loadRecommendExercises(boolean usePersistData) {
    Observable<List<RecommendExercise>> remoteObservable = ApiServiceHolder.getApiService()
        .getRecommendExercises()
        .doOnNext(ErrorBankActivity::saveExercise)
        .map(ErrorBankActivity::toSingletonList);
    Observable<List<RecommendExercise>> observable = remoteObservable;
    if (usePersistData) {
      observable = RecommendExerciseManager
          .getInstance()
          .getAllObservable()
          .onErrorResumeNext((Throwable throwable) -> fallbackOnError(remoteObservable, throwable));
    }
    observable
        .compose(LoadingTransformer.ioToMain())
        .doFinally(this::updateCommitText)
        .subscribe(new BaseNextObserver<List<RecommendExercise>>(ErrorBankActivity.this,
            true) {
          @Override
          public void onNextValue(List<RecommendExercise> baseApiModel) {
            updateRecommend(baseApiModel);
          }

          public void updateRecommend(List<RecommendExercise> recommendExercise) {
            // Only the first exercise is used, and a null first element leaves the button
            // background unchanged.
            ErrorBankActivity.this.recommendExercise = recommendExercise.get(0);
            if (ErrorBankActivity.this.recommendExercise == null) {
              return;
            }
            // A blank URL gets the bordered background; a usable URL gets the filled button
            // background.
            getBinding().aiExerciseView.setBackgroundResource(
                StringUtils.isBlank(
                    ErrorBankActivity.this.recommendExercise.getUrl()) ?
                    R.drawable.shape_commit_button_border
                    :
                    R.drawable.shape_commit_button);
          }
        });
  }
}
