/*
 * Shows the self-study pickers as pager tabs. onCreate reads a config flag for the category tab,
 * then checks off the main thread whether the locally stored classes hold any course. A
 * class-course tab comes first when they do, and setupViewPager appends the category tab when the
 * flag is on. With neither tab, an empty-state page with a no-permission message is shown. If the
 * check fails, the pager is still built, holding only the category tab when that is enabled.
 */
package com.alvivel.android.student.activity.selfstudy;

import app.adapter.FragmentListPagerAdapter;

import app.base2.BaseBindingActivity;

import app.binding2.PageLayoutBinding;

import app.flags.Enabled;

import app.base3.BaseNextObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import app.ui.ViewUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvivel.android.library.helper.ApiException;
import com.alvivel.android.student.R;
import com.alvivel.android.student.manager.ClazzManager;
import com.alvivel.android.student.model.Clazz;
import com.alvivel.android.student.util.ASConfigUtil;
import com.google.android.material.tabs.TabLayout;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/selfstudy/categories", extras = 100)
@Enabled
public class ChooseCategoryListActivity extends BaseBindingActivity<PageLayoutBinding> {

    private TabLayout tabLayout;
    /**
     * Read in onCreate before checkClazzCourses starts; both observer callbacks and setupViewPager
     * branch on it.
     */
    private boolean categoryTabEnabled;

    protected FragmentListPagerAdapter pagerAdapter;
    /**
     * List order is tab order: class courses first, then categories.
     */
    protected List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        tabLayout = binding.content.getRoot();
        applyWhiteStatusBar();

        setTitleText(getString(R.string.mainactivity_tab_selfstudy));

        categoryTabEnabled = ASConfigUtil.isPublicCourseTabEnabled();
        // The query runs on the io scheduler and results come back on the main thread until the
        // activity is destroyed.
        checkClazzCourses();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    private void checkClazzCourses() {
        Observable
                .fromCallable(ChooseCategoryListActivity::queryHasClazzCourse)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseNextObserver<Boolean>(this) {
                    @Override
                    public void onFailure(ApiException error) {
                        super.onFailure(error);
                        // A failed check skips the class tab but still builds the pager.
                        setupViewPager();
                    }

                    @Override
                    public void onNextValue(Boolean hasClazzCourse) {
                        if (hasClazzCourse) {
                            fragments.add(ChooseClazzCourseFragment.newInstance());

                            if (categoryTabEnabled) {
                                // The tab strip is made visible only when both tabs will exist.
                                ViewUtils.setVisible(tabLayout);
                            }
                        } else {
                            // With no class courses and no category tab, the pager has nothing to
                            // show, so the empty page explains why.
                            if (!categoryTabEnabled) {
                                binding.page.setVisibility(View.VISIBLE);
                                binding.page.setText(getString(R.string.empty_no_permission));
                                binding.page.setImageResource(R.drawable.pack_empty);
                            }
                        }
                        setupViewPager();
                    }
                });
    }

    /**
     * Runs on the io scheduler; it reads every stored class and asks whether any of them has a
     * course.
     */
    private static Boolean queryHasClazzCourse() {
        return Clazz.hasClazzCourse(ClazzManager.getInstance().queryForAll());
    }

    private void setupViewPager() {
        if (categoryTabEnabled) {
            fragments.add(ChooseCategoryListFragment.newInstance());
        }

        // Built from the fragments list as it stands after onNextValue or onFailure, together with
        // the title array from resources.
        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(),
                fragments,
                getResources().getStringArray(R.array.self_course_titles));
        binding.pager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(binding.pager);
    }

    @Override
    protected PageLayoutBinding createViewBinding() {
        return PageLayoutBinding.inflate(getLayoutInflater());
    }


}
