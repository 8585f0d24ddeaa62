/*
 * Per-category course picker. categoryId comes from arguments in onCreate. loadCourses reads the
 * category from the local store and refreshCourses fetches it from the network, and both pass its
 * courses to showCourses. showCourses removes main courses, then hands the list over through one
 * single-thread scheduler to the main thread, so results are applied in call order. There they are
 * sorted, copied into the shared list, and a prior selection is re-checked. Entering a course
 * records both the course and the category before the base steps.
 */
package com.alvivel.android.student.activity.selfstudy;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import app.base3.BaseNextObserver;

import app.util.LoadingTransformer;

import app.util3.CollectionUtils;

import org.apache.commons.lang3.StringUtils;

import appbase.PrefsHelper;

import android.os.Bundle;

import com.alvivel.android.student.helper.CategoryHelper;
import com.alvivel.android.student.manager.CategoryManager;
import com.alvivel.android.student.model.Category;
import com.alvivel.android.student.model.CourseBook;
import com.trello.rxlifecycle3.android.FragmentEvent;

import java.util.Collections;
import java.util.List;

public class ChooseFreeCourseFragment extends AbsChooseCourseFragment {

    /**
     * The id travels in the fragment arguments and is read back in onCreate.
     */
    public static ChooseFreeCourseFragment newInstance(String categoryId) {
        ChooseFreeCourseFragment fragment = new ChooseFreeCourseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("category_id", categoryId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * A missing argument key sets this to null in onCreate; loadCourses treats null and "" alike.
     */
    protected String categoryId = "";

    @Override
    protected void loadCourses() {
        if (StringUtils.isEmpty(categoryId)) {
            // With no category id, nothing is queried and the list is emptied.
            showCourses(Collections.<CourseBook>emptyList());
            return;
        }

        try {
            // This query has no lifecycle binding; the try only covers setup.
            // The cache is read as the fragment starts, so its courses are shown before the network's reply,
            // which refreshCourses asks for next; read later, a cache without the courses emptied the list.
            CategoryManager.getInstance()
                           .queryByIdAsync(categoryId)
                           .observeOn(AndroidSchedulers.mainThread())
                           .subscribe(new Consumer<Category>() {
                               @Override
                               public void accept(Category category) {
                                   // A category with no courses reaches showCourses as empty and
                                   // clears the list.
                                   showCourses(category.getCourses());
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) {
                                   throwable.printStackTrace();
                               }
                           });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void refreshCourses(boolean loadWithLoading) {
        CategoryHelper.getInstance()
                      .fetchCategoryById(categoryId)
                      .compose(LoadingTransformer.withLoading(this, loadWithLoading))
                      .compose(bindUntilEvent(FragmentEvent.DESTROY))
                      .subscribe(new BaseNextObserver<Category>(this) {
                          @Override
                          public void onNextValue(Category category) {
                              showCourses(category.getCourses());
                          }
                      });
    }

    @Override
    protected void enterCourse() {
        // Records the course and category ids; the base method then writes the shared last-course
        // key and navigates.
        PrefsHelper.putString("key_last_learn_self_course", selectedCourse.getId());
        PrefsHelper.putString("key_last_learn_category", categoryId);
        super.enterCourse();
    }

    protected void showCourses(List<CourseBook> courseBooks) {
        // Empty input clears the list at once, on the caller's thread, without going through the
        // scheduled delivery.
        if (CollectionUtils.isEmpty(courseBooks)) {
            courses.clear();
            adapter.notifyDataSetChanged();
            return;
        }

        // The filter runs on the calling thread, because just() evaluates its argument right away;
        // only delivery is scheduled, through one thread so lists arrive in call order: the cache's
        // (courses without names) never lands after the network's.
        Observable.just(CourseBook.filterOutMainCourses(courseBooks))
                  .subscribeOn(Schedulers.single())
                  .observeOn(AndroidSchedulers.mainThread())
                  .compose(bindUntilEvent(FragmentEvent.DESTROY))
                  .subscribe(new Consumer<List<CourseBook>>() {
                      @Override
                      public void accept(List<CourseBook> courseBooks) {
                          // The filter can remove every entry; a category holding only main
                          // courses ends up as an empty list here.
                          if (CollectionUtils.isEmpty(courseBooks)) {
                              courses.clear();
                              adapter.notifyDataSetChanged();
                              return;
                          }
                          // Sorts the delivered list, then refills courses from it.
                          CourseBook.sortCourses(courseBooks);
                          courses.clear();
                          adapter.notifyDataSetChanged();

                          courses.addAll(courseBooks);
                          adapter.notifyDataSetChanged();

                          // After a visa purchase, this is where a course that was locked before
                          // is found permitted and opened.
                          if (selectedCourse != null) {
                              checkSelectedCoursePermission();
                          }
                      }
                  });
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        Bundle arguments = getArguments();
        if (arguments != null) {
            // Replaces the "" default.
            categoryId = arguments.getString("category_id");
        }
    }
}
