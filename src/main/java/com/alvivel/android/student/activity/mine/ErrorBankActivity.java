/*
 * Shows the user's error bank as expandable course groups with units inside, under one of two
 * filter modes. loadCourseErrorBanks fetches every course for the current displayFilter and
 * replaces courseErrorBanks. loadCourseErrorBank fetches one course and writes it into that list
 * over the entry with the same id. Tapping a unit opens its page for result 103; on return the
 * current group is reloaded
 * and any gold earned is shown. The menu switches displayFilter between "nomal" and "whole" and
 * reloads everything.
 */
package com.alvivel.android.student.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import android.util.TypedValue;
import android.widget.ViewSwitcher;

import butterknife.BindView;

import com.alvivel.android.frameworkbase.network.ApiResponse;
import com.alvivel.android.frameworkbase.util.ClickUtils;
import app.util3.CollectionUtils;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.BaseActivity2;
import com.alvivel.android.student.activity.homework.HomeworkWebViewActivity;
import com.alvivel.android.student.adapter.ErrorBankAdapter;
import com.alvivel.android.student.api.ApiObserver;
import com.alvivel.android.student.d.CourseErrorBankRequest;
import com.alvivel.android.student.i.ActivityHelper;
import com.alvivel.android.student.i.AssetReader;
import com.alvivel.android.student.util.ToastUtil;
import com.alvivel.android.student.model.CourseErrorBank;
import com.alvivel.android.student.model.UnitErrorBank;
import com.alvivel.android.library.model.DropBean;
import com.alvivel.android.student.view.DropDownButton;
import com.alvivel.logcollector.LogCollector;
import com.google.common.collect.Lists;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;

import java.util.ArrayList;
import java.util.List;

public class ErrorBankActivity extends BaseActivity2 implements ErrorBankAdapter.OnItemClickListener {

  @BindView(R.id.error_bank_recyclerview) RecyclerView recyclerView;
  @BindView(R.id.error_bank_empty) ViewSwitcher viewSwitcher;
  @BindView(R.id.error_bank_menu_view) DropDownButton errorBankMenuView;

  protected ErrorBankAdapter errorBankAdapter;
  protected List<CourseErrorBank> courseErrorBanks = new ArrayList<>();
  private RecyclerViewExpandableItemManager expandableManager;

  /**
   * Index into courseErrorBanks of the group last clicked or reported by the group callback; a
   * full reload does not reset it.
   */
  private int selectedPosition;
  /**
   * Filter sent with every request and given to the adapter; starts as "nomal", the first entry of
   * the menu's modes list.
   */
  private String displayFilter = "nomal";

  /**
   * Single-course reply: replaces the entry with the same id in place and refreshes the
   * adapter.
   */
  ApiObserver<CourseErrorBank> courseErrorBankSubscriber =
      new ApiObserver<CourseErrorBank>() {
        @Override
        public void onNext(CourseErrorBank courseErrorBank) {
          hideLoading();
          for (int i = 0; i < courseErrorBanks.size(); i++) {
            if (courseErrorBanks.get(i).getId().equals(courseErrorBank.getId())) {
              courseErrorBanks.set(i, courseErrorBank);
              break;
            }
          }
          errorBankAdapter.notifyDataSetChanged();
        }
      };

  /**
   * Full reply: the parameter shadows the field, hence the ErrorBankActivity.this qualifier; an
   * empty result shows the ViewSwitcher on child 0, otherwise it is hidden.
   */
  ApiObserver<List<CourseErrorBank>> courseErrorBanksSubscriber =
      new ApiObserver<List<CourseErrorBank>>() {
        @Override
        public void onNext(List<CourseErrorBank> courseErrorBanks) {
          hideLoading();
          ErrorBankActivity.this.courseErrorBanks.clear();
          ErrorBankActivity.this.courseErrorBanks.addAll(courseErrorBanks);
          errorBankAdapter.notifyDataSetChanged();
          if (CollectionUtils.isNotEmpty(courseErrorBanks)) {
            ClickUtils.setGone(viewSwitcher);
          } else {
            ClickUtils.setVisible(viewSwitcher);
            viewSwitcher.setDisplayedChild(0);
          }
        }
      };

  /**
   * Failures are ignored while the adapter already has rows, so a failed refresh keeps the old
   * list; with no rows the error is logged, a network error shows child 1, and
   * ActivityHelper.handleError gets every such error.
   */
  ApiObserver<ApiResponse> errorSubscriber =
      new ApiObserver<ApiResponse>() {
        @Override
        public void onNext(ApiResponse apiResponse) {
          hideLoading();
          if (errorBankAdapter.getItemCount() > 0) {
            return;
          }
          apiResponse.logError();
          if (AssetReader.isNetworkError(apiResponse)) {
            ClickUtils.setVisible(viewSwitcher);
            viewSwitcher.setDisplayedChild(1);
          }
          ActivityHelper.handleError(ErrorBankActivity.this, apiResponse);
        }
      };

  /**
   * Unlike the full load, this passes null for the error observer, so no handler in this class
   * reacts to a failed single-course fetch.
   */
  private void loadCourseErrorBank(String courseErrorBankId, boolean needShowLoading) {
    if (needShowLoading) {
      showLoading("");
    }
    new CourseErrorBankRequest(courseErrorBankSubscriber, null, this)
        .request(displayFilter, courseErrorBankId);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_error_bank);
    initBaseViews();
    initRecyclerView();
    initMenu();
    // The adapter gets the starting filter before the first load, so the first rows are built for
    // "nomal".
    errorBankAdapter.setDisplayFilter(displayFilter);
    showLoading("");
    loadCourseErrorBanks(true);
  }

  private void initMenu() {
    List<DropBean> data = new ArrayList<>();
    data.add(new DropBean(getString(R.string.not_correct_exercise)));
    data.add(new DropBean(getString(R.string.all_error_exercise)));
    // modes lines up by index with the two DropBean entries above: index 0 is "nomal", index 1 is
    // "whole".
    final List<String> modes = Lists.newArrayList("nomal", "whole");
    this.errorBankMenuView.setData(data);
    this.errorBankMenuView.setOnDropItemSelectListener(
        new DropDownButton.OnDropItemSelectListener() {
          @Override
          public void onItemSelected(int index) {
            String mode = modes.get(index);
            LogCollector.event(
                "click",
                "nomal".equals(mode)
                    ? getPageName() + ".show_uncorrected"
                    : getPageName() + ".show_all");
            // The filter is changed before the adapter update and the reload, so both use the new
            // mode.
            displayFilter = mode;
            expandableManager.collapseAll();
            errorBankAdapter.setDisplayFilter(displayFilter);
            loadCourseErrorBanks(true);
          }
        });
  }

  private void loadCourseErrorBanks(boolean needShowLoading) {
    if (needShowLoading) {
      showLoading("");
    }
    new CourseErrorBankRequest(courseErrorBanksSubscriber, errorSubscriber, this)
        .request(displayFilter);
  }

  private void initRecyclerView() {
    titleText.setTextSize(
        TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.alo7_title_small));
    titleText.setText(getString(R.string.error_bank));
    expandableManager = new RecyclerViewExpandableItemManager(null);
    expandableManager.setDefaultGroupsExpandedState(false);
    expandableManager.setOnGroupExpandListener(
        new RecyclerViewExpandableItemManager.OnGroupExpandListener() {
          @Override
          public void onGroupExpand(int groupPosition, boolean fromUser, Object payload) {
            // The group is recorded before fetching; courseErrorBankSubscriber writes the reply
            // back over the entry with the same id; a group whose unit list is already filled is
            // not fetched again.
            selectedPosition = groupPosition;
            if (CollectionUtils.isEmpty(
                courseErrorBanks.get(groupPosition).getUnitErrorBanks())) {
              loadCourseErrorBank(courseErrorBanks.get(groupPosition).getId(), true);
            }
          }
        });

    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    recyclerView.setLayoutManager(layoutManager);

    ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    // The adapter shares courseErrorBanks by reference, so the subscribers' in-place changes reach
    // it.
    errorBankAdapter = new ErrorBankAdapter(expandableManager, courseErrorBanks);
    errorBankAdapter.setOnItemClickListener(this);
    recyclerView.setHasFixedSize(true);
    recyclerView.setAdapter(expandableManager.createWrappedAdapter(errorBankAdapter));
    expandableManager.attachRecyclerView(recyclerView);
  }

  @Override
  public void onItemClick(UnitErrorBank unitErrorBank, int groupPosition) {
    // Recorded before the null check, so selectedPosition follows the last clicked group even when
    // no unit is opened.
    this.selectedPosition = groupPosition;
    if (unitErrorBank == null) {
      return;
    }
    newIntent()
        .setTargetClass(HomeworkWebViewActivity.class)
        .withRequestCode(103)
        .putString("key_homework_url", unitErrorBank.getErrorBankUrl())
        .start();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Handled for any result code. Example: data carrying 5 gold shows the toast and reloads the
    // group without a loading indicator (5 <= 0 is false); no data or 0 gives goldNumber 0 and
    // shows loading.
    if (requestCode == 103) {
      int goldNumber =
          data == null ? 0 : data.getIntExtra("key_gold_earned_in_homework", 0);
      if (goldNumber > 0) {
        ToastUtil.showGoldEarned(this, goldNumber);
      }

      // Keeps get(selectedPosition) from running on an empty list.
      if (this.courseErrorBanks.size() > 0) {
        loadCourseErrorBank(this.courseErrorBanks.get(this.selectedPosition).getId(), goldNumber <= 0);
      }
    }
  }
}
