/*
 * Class-course picker. loadCourses reads courses from the classes stored on the device;
 * refreshCourses rebuilds them from the classes in a fresh user-info request. Both results pass
 * through showCourses, which refills the shared list and, if a course was picked earlier,
 * re-checks it so a course unlocked in the meantime opens at once. Entering a course also stores
 * it as the last main course before the base class's steps run.
 */
package com.alvivel.android.student.activity.selfstudy;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import app.base3.BaseNextObserver;

import app.util.LoadingTransformer;

import app.util3.CollectionUtils;

import appbase.PrefsHelper;

import com.alvivel.android.student.helper.UserInfoHelper;
import com.alvivel.android.student.manager.ClazzManager;
import com.alvivel.android.student.model.CourseBook;
import com.alvivel.android.student.model.User;
import com.trello.rxlifecycle3.android.FragmentEvent;

import java.util.List;
import java.util.concurrent.Callable;

public class ChooseClazzCourseFragment extends AbsChooseCourseFragment {

    public static ChooseClazzCourseFragment newInstance() {
        return new ChooseClazzCourseFragment();
    }

    @Override
    protected void loadCourses() {
        Observable
                .fromCallable(new Callable<List<CourseBook>>() {
                    @Override
                    public List<CourseBook> call() throws Exception {
                        // Runs on the io scheduler; it gathers and sorts courses from every stored
                        // class.
                        return CourseBook.getSortedAllClazzCourses(ClazzManager.getInstance().queryForAll());

                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseNextObserver<List<CourseBook>>(this) {

                    @Override
                    public void onNextValue(List<CourseBook> courseBooks) {
                        showCourses(courseBooks);
                    }
                });
    }

    @Override
    protected void refreshCourses(boolean loadWithLoading) {
        UserInfoHelper.getInstance()
                .fetchUserInfoWithClazzes()
                .map(new Function<User, List<CourseBook>>() {
                    @Override
                    public List<CourseBook> apply(User user) throws Exception {
                        // The course list comes from the classes in the user record just fetched,
                        // not from the local store.
                        return CourseBook.getSortedAllClazzCourses(user.getClazzs());
                    }
                })
                .compose(LoadingTransformer.withLoading(this, loadWithLoading))
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseNextObserver<List<CourseBook>>(this) {
                    @Override
                    public void onNextValue(List<CourseBook> courseBooks) {
                        showCourses(courseBooks);
                    }
                });
    }

    @Override
    protected void enterCourse() {
        // The main-course key is written first; the base method then writes the general
        // last-course key and navigates.
        if (selectedCourse != null) {
            PrefsHelper.putString("key_last_learn_main_course", selectedCourse.getId());
        }
        super.enterCourse();
    }

    protected void showCourses(List<CourseBook> courseBooks) {
        // Whichever loader answers last decides the list, because each call clears it first. A
        // null or empty result leaves the list empty.
        CourseBook.sortCourses(courseBooks);
        courses.clear();
        adapter.notifyDataSetChanged();
        if (CollectionUtils.isNotEmpty(courseBooks)) {
            courses.addAll(courseBooks);
            adapter.notifyDataSetChanged();

            // For example, a user taps a locked course, buys a visa and returns. The refresh with
            // its loading indicator lands here, the check finds the course now permitted, and it
            // opens.
            if (selectedCourse != null) {
                checkSelectedCoursePermission();
            }
        }
    }
}
