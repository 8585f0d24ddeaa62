/*
 * Screen at route /course/recent that shows lesson tabs. After extra injection and layout setup,
 * it loads upcoming lessons off the main thread. It then builds one tab when the list is empty, or
 * two otherwise, and selects the tab named by the tabIndex extra. The subscription is bound to the
 * activity's destroy event, so a result arriving after destruction is dropped.
 */
package com.alvivel.android.student.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvivel.android.library.activity.BaseCompatActivity;
import com.alvivel.android.student.R;
import com.alvivel.android.student.adapter.CourseTabAdapter;
import com.alvivel.android.student.data.HomeworkTaskSource;
import com.alvivel.android.student.model.AwjLesson;
import com.google.android.material.tabs.TabLayout;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.functions.Consumer;

import java.util.List;

@Route(path = "/course/recent")
public class CourseListActivity extends BaseCompatActivity {

    @Autowired
    String tabIndex;
    TabLayout tabLayout;
    ViewPager viewPager;

    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before tabIndex is read, because it fills that field from the "tab" extra.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.activity_course_list);
        setStatusBarWhite();
        setAlo7Title(R.string.all_lesson);
        // A missing extra becomes "-1", which the range check below maps to the first tab.
        tabIndex = TextUtils.isEmpty(tabIndex) ? "-1" : tabIndex;
        HomeworkTaskSource.getInstance().getUpcomingLessons()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(new Consumer<List<AwjLesson>>() {
                @Override
                public void accept(List<AwjLesson> lessonList) {
                    String[] titles;
                    // With no upcoming lessons, the tab strip is hidden and only the lesson page
                    // is shown.
                    if (lessonList.isEmpty()) {
                        tabLayout.setVisibility(View.GONE);
                        titles = new String[]{getString(R.string.lesson_tab_text)};
                    } else {
                        tabLayout.setVisibility(View.VISIBLE);
                        titles = new String[]{getString(R.string.lesson_tab_text), getString(R.string.upcoming_lesson_tab_text)};
                    }
                    viewPager.setAdapter(new CourseTabAdapter(getSupportFragmentManager(), titles));
                    tabLayout.setupWithViewPager(viewPager);
                    // Examples: "1" with two tabs selects index 1. "1" with one tab, "-1" and
                    // "abc" all fall back to 0; for "abc", parseInt throws before index is
                    // changed.
                    int index = 0;
                    try {
                        index = Integer.parseInt(tabIndex);
                        if (index < 0 || index >= titles.length) {
                            index = 0;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    viewPager.setCurrentItem(index);
                }
            });
    }
}
