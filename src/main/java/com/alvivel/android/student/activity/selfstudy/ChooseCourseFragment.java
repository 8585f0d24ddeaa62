/*
 * Shows a list of course books for the user to pick. The list comes either from the arguments or,
 * when that list is empty, from a fetch by the category id in the arguments. Every load path ends
 * in showCourses, which refills the shared courses list and redraws the adapter. A click checks
 * whether the user holds a visa for the course. With a visa, enterCourse stores last-learned
 * preferences and opens UnitListActivity. Without one, a dialog offers AddVisaActivity under
 * request code 17, and a successful result reruns enterCourse for the remembered selectedCourse.
 */
package com.alvivel.android.student.activity.selfstudy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvivel.android.alo7dialog.AlertDialogBuilder;
import app.util3.CollectionUtils;
import com.alvivel.android.student.Preferences;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.mine.AddVisaActivity;
import com.alvivel.android.student.adapter.CourseAdapter;
import com.alvivel.android.student.api.ApiObserver;
import com.alvivel.android.student.api.CategoryLoader;
import com.alvivel.android.student.fragment.BaseSupportFragment;
import com.alvivel.android.student.service.CategoryService;
import com.alvivel.android.student.model.Category;
import com.alvivel.android.student.model.CourseBook;
import com.alvivel.android.student.model.User;
import com.alvivel.android.student.view.ItemClickListener;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import io.reactivex.schedulers.Schedulers;

public class ChooseCourseFragment extends BaseSupportFragment implements ItemClickListener<CourseBook> {
  /**
   * Kept across calls so onCreateView inflates, binds and builds the adapter only on its first
   * call; later calls return the same view untouched.
   */
  View rootView;

  @BindView(R.id.book_list)
  RecyclerView courseListView;

  CourseAdapter courseAdapter;
  /**
   * The one list object handed to the adapter; every update clears and refills it in place instead
   * of assigning a new list.
   */
  List<CourseBook> courses = new ArrayList<>();
  /**
   * Set on click and read by enterCourse, including later from onActivityResult once the visa
   * screen returns.
   */
  CourseBook selectedCourse;

  /**
   * Packs the three values under the argument keys that the rest of the fragment reads back; the
   * cast means the passed list must implement Serializable, or a ClassCastException is thrown.
   */
  public static ChooseCourseFragment newInstance(
      boolean fromCourseList, String categoryId, List<CourseBook> courses) {
    ChooseCourseFragment fragment = new ChooseCourseFragment();
    Bundle args = new Bundle();
    args.putBoolean("FROM_COURSE_LIST", fromCourseList);
    args.putString("CATEGORY_ID", categoryId);
    args.putSerializable("COURSE_LIST", (Serializable) courses);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * In course-list mode a non-empty input is filtered on an io thread, and the sorted result is
   * copied in on the main thread unless the fragment is destroyed first; otherwise the input is
   * sorted and copied at once.
   */
  private void showCourses(List<CourseBook> courseList) {
    // 是否为从之前的课程列表页面调起
    if (getArguments().getBoolean("FROM_COURSE_LIST")) {
      if (CollectionUtils.isEmpty(courseList)) {
        courses.clear();
      } else {
        CourseBook.asyncFilterOutMainCourses(courseList)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe(
                new Consumer<List<CourseBook>>() {
                  @Override
                  public void accept(List<CourseBook> filteredCourses) throws Exception {
                    if (CollectionUtils.isEmpty(filteredCourses)) {
                      courses.clear();
                    } else {
                      CourseBook.sortCourses(filteredCourses);
                      courses.clear();
                      courses.addAll(filteredCourses);
                    }
                    refreshAdapter();
                  }
                });
        // Returning here keeps the trailing refresh from redrawing the old list; the subscriber
        // refreshes once the filtered result arrives.
        return;
      }
    } else {
      // Sorts the caller's list in place before copying it into courses.
      CourseBook.sortCourses(courseList);
      courses.clear();
      if (CollectionUtils.isNotEmpty(courseList)) {
        courses.addAll(courseList);
      }
    }

    refreshAdapter();
  }

  /**
   * Redraws every row, because the contents may have been replaced wholesale.
   */
  private void refreshAdapter() {
    courseAdapter.setCourses(courses);
    courseAdapter.notifyDataSetChanged();
  }

  /**
   * Requests the category through CategoryLoader, which delivers it to categoryObserver; a missing
   * or empty id sends no request.
   */
  private void loadCategoryCourses() {
    String categoryId = getArguments().getString("CATEGORY_ID");
    if (StringUtils.isNotEmpty(categoryId)) {
      new CategoryLoader(categoryObserver, null, this).loadCategory(categoryId);
    }
  }

  /**
   * Fetches the same category straight from CategoryService and passes its courses to showCourses
   * on the main thread; the catch also covers exceptions thrown while building the chain.
   */
  private void fetchCategoryCourses() {
    String categoryId = getArguments().getString("CATEGORY_ID");
    if (StringUtils.isEmpty(categoryId)) {
      return;
    }

    // This subscription is not bound to the fragment lifecycle; errors are only logged.
    try {
      CategoryService.getInstance()
          .getCategory(categoryId)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(
              new Consumer<Category>() {
                @Override
                public void accept(Category category) throws Exception {
                  showCourses(category.getCourses());
                }
              },
              new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                  throwable.printStackTrace();
                }
              });
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Example: in course-list mode with category c1 and course b2, this stores
   * key_last_learn_self_course=b2 and key_last_learn_category=c1; otherwise it stores
   * key_last_learn_main_course=b2. Both modes then store key_last_learn_course=b2 and true under
   * the key b2.
   */
  private void enterCourse() {
    String courseType = "key_last_learn_main_course";
    String courseId = selectedCourse.getId();
    // 是否为从之前的课程列表页面调起
    if (getArguments().getBoolean("FROM_COURSE_LIST")) {
      Preferences.putString("key_last_learn_self_course", selectedCourse.getId());
      courseType = "key_last_learn_category";
      courseId = getArguments().getString("CATEGORY_ID");
    }
    Preferences.putString(courseType, courseId);
    // 记录用户最近学习过的课程，不区分主课和课本
    Preferences.putString("key_last_learn_course", selectedCourse.getId());
    // 标记用户正在跟随这本课本
    Preferences.putBoolean(selectedCourse.getId(), true);

    // Navigates only while attached; finishAffinity then finishes this activity and the
    // same-affinity activities below it in the task, leaving the unit list on top.
    if (getActivity() != null) {
      getFragmentDelegate().setTargetActivity(UnitListActivity.class).start(true, true);
      getActivity().finishAffinity();
    }
  }

  /**
   * The row position, not the course argument, picks selectedCourse from courses; NO_POSITION or
   * an empty list ignores the click, and the dialog text uses the course argument.
   */
  @Override
  public void onCourseClick(View view, RecyclerView.ViewHolder holder, CourseBook course) {
    int position = holder.getAdapterPosition();
    if (position != RecyclerView.NO_POSITION && CollectionUtils.isNotEmpty(courses)) {
      selectedCourse = courses.get(position);
      if (User.isUserHasVisa(selectedCourse)) {
        enterCourse();
      } else {
        final AlertDialogBuilder builder = new AlertDialogBuilder(getContext());
        AlertDialogBuilder dialog =
            builder
                .setIcon(R.drawable.pic_popup_lock)
                .setTitle(getString(R.string.open_packages_lib_title_middle_text))
                .setMessage(getString(R.string.you_need_to_open_x, course.getVisaNameByType()))
                .setNegativeButton(getString(R.string.not_open))
                .setPositiveButton(
                    getString(R.string.open_now),
                    new View.OnClickListener() {
                      @Override
                      @Instrumented
                      public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        getFragmentDelegate()
                            .setTargetActivity(AddVisaActivity.class)
                            .setRequestCode(17)
                            .startForResult();
                        builder.dismiss();
                      }
                    });
        // Both branches display the dialog; a builder that is a Dialog is routed through
        // VdsAgent.showDialog.
        if (!(dialog instanceof Dialog)) {
          dialog.show();
        } else {
          VdsAgent.showDialog((Dialog) dialog);
        }
      }
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // 17 matches the request code used by the dialog's open-now button, so a confirmed visa
    // continues straight into the selected course.
    if (requestCode == 17 && resultCode == Activity.RESULT_OK) {
      // 添加签证成功
      enterCourse();
    }
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    if (rootView == null) {
      rootView = inflater.inflate(R.layout.book_list_fragment, container, false);
      ButterKnife.bind(this, rootView);
      courseAdapter = new CourseAdapter();
      courseAdapter.setOnItemClickListener(this);
      courseListView.setLayoutManager(new LinearLayoutManager(getContext()));

      // The argument list is copied before sorting, so the caller's list keeps its order.
      Serializable list = getArguments().getSerializable("COURSE_LIST");
      List<CourseBook> courses = new ArrayList<>();
      if (list != null) {
        courses.addAll((List<CourseBook>) list);
      }
      this.courses.clear();
      if (CollectionUtils.isNotEmpty(courses)) {
        this.courses.addAll(courses);
        CourseBook.sortCourses(this.courses);
        courseAdapter.setCourses(this.courses);
        courseListView.setAdapter(courseAdapter);
      } else {
        // The adapter is attached empty so rows can appear once either category load calls
        // showCourses.
        courseListView.setAdapter(courseAdapter);
        fetchCategoryCourses();
        loadCategoryCourses();
      }
    }

    return rootView;
  }

  /**
   * Built with the fragment; onNext forwards the loaded category's courses to showCourses.
   */
  Observer<Category> categoryObserver =
      new ApiObserver<Category>() {
        public void showCategoryCourses(Category category) {
          showCourses(category.getCourses());
        }

        @Override
        public void onNext(Category category) {
          showCategoryCourses(category);
        }
      };
}
