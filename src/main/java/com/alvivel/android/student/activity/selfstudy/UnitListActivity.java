/*
 * Lists the units of the student's current course and routes a tapped unit to the
 * TamicPreviewActivity preview or to PackageGridActivity. The course id comes from the "entityId"
 * extra, or else from the stored last-learned course. refreshList either clears the screen, when
 * there is no course, or loads it. Every course load ends in createCourseObserver, which calls
 * loadUnits to fill the shared units list. Server errors for an invalid course, lost access or no
 * visa clear stored learning keys and may send the user to ChooseCategoryListActivity. Results
 * with request codes 22 and 23 decide between refreshing the list and refetching the course.
 */
package com.alvivel.android.student.activity.selfstudy;

import app.adapter.UnitItemAdapter;

import app.base2.BaseBindingActivity;

import app.base3.BaseNextObserver;

import app.binding2.RecyclerListBinding;

import app.flags.Enabled;

import com.alibaba.android.arouter.launcher.ARouter;

import io.reactivex.Observer;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import app.ui.ViewUtils;

import app.util.LoadingTransformer;
import app.util.ResponseObserverFactory;
import app.util.ToastUtils;
import statusbar.StatusBarUtil;
import org.apache.commons.lang3.StringUtils;

import app.util3.CollectionUtils;

import viewmodel.StudyViewModel;

import appbase.PrefsHelper;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvivel.android.alo7dialog.Alo7Dialog;
import com.alvivel.android.library.helper.ApiException;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.library.view.recyclerview.DataAdapter;
import com.alvivel.android.library.view.recyclerview.HeaderFooterAdapter;
import com.alvivel.android.library.view.recyclerview.OnItemClickListener;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.videolesson.TamicPreviewActivity;
import com.alvivel.android.student.helper.HomeworkHelper;
import com.alvivel.android.student.manager.CourseBookManager;
import com.alvivel.android.student.model.CourseBook;
import com.alvivel.android.student.model.Unit;
import com.alvivel.android.student.model.UnitItemVO;
import com.alvivel.android.student.model.User;
import com.alvivel.logcollector.LogCollector;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;
import common.StringChecks;

@Enabled
@Route(path = "/selfstudy/course", extras = 100)
public class UnitListActivity extends BaseBindingActivity implements OnItemClickListener {
    /**
     * Course whose units are shown. It is injected from "entityId", falls back to the stored
     * last-learned course when empty, is set to null when the course is invalid, access is lost or
     * no visa remains, and is replaced in loadCourse when the stored course differs.
     */
    String courseId;

    private Alo7RecyclerView unitRecyclerView;
    /**
     * Holds the self-study notice. It is shown after units load until the user dismisses it, which
     * stores "self_study_notice".
     */
    private LinearLayout emptyView;
    private StudyViewModel viewModel;
    /**
     * Backing list for UnitItemAdapter; final, so it is only changed in place.
     */
    private final List<UnitItemVO> units = new ArrayList<>();

    private void setupStyle() {
        StatusBarUtil.applyColor(this, ContextCompat.getColor(this, 2131100659));
        StatusBarUtil.setLightStatusBar(this, true);

        getWindow().setBackgroundDrawableResource(2131100658);
        setTitleBarColor(2131100659);
        setLeftIcon(2131231303);
        setTitleStyle(TextUtils.TruncateAt.END, 2131100660);
        setRightIcon(2131231322);
    }

    /**
     * Builds a new observer for each course load. A non-null course book goes on to loadUnits.
     * Failures are told apart by the raw response body. Anything unrecognised calls
     * updateEmptyState(false) and then BaseNextObserver's default handling.
     */
    private BaseNextObserver createCourseObserver() {
        return new BaseNextObserver(this) {
            @Override
            public void onNextValue(Object o) {
                onCourseBookLoaded((CourseBook) o);
            }

            public void onCourseBookLoaded(CourseBook courseBook) {
                if (courseBook != null) {
                    loadUnits(courseBook);
                }
            }

            @Override
            public void onFailure(ApiException apiException) {
                // An invalid course id drops the stored last course and clears courseId before
                // refreshList runs.
                if ("study.invalid_course_id".equals(apiException.getRawBody())) {
                    //将本地存的课程删除
                    PrefsHelper.remove("key_last_learn_course");
                    courseId = null;
                    refreshList();
                } else if ("study.not_access_to_the_course".equals(apiException.getRawBody())) {
                    // Lost access shows a dialog. Its right button clears the learning keys,
                    // refreshes the list, fetches the user and then opens course selection with
                    // request code 21. No listener is set on the left button here.
                    Alo7Dialog dialog = new Alo7Dialog(UnitListActivity.this);
                    dialog.setTopImage(2131231821)
                        .setTitleText(getString(2131887184))
                        .setMessage(getString(2131886541))
                        .setLeftButton(getString(2131886399))
                        .setRightButton(getString(2131887589), (dialog1, which) -> {
                            clearLearnKeys();
                            courseId = null;
                            dialog.dismiss();
                            refreshList();
                            viewModel.fetchUser()
                                .compose(LoadingTransformer.bindActivityObservable(UnitListActivity.this, true))
                                .subscribe(new BaseNextObserver(UnitListActivity.this) {
                                    @Override
                                    public void onNextValue(Object o) {
                                        onUserLoaded((User) o);
                                    }

                                    public void onUserLoaded(User user) {
                                        navigator().withRequestCode(21).setTargetClass(ChooseCategoryListActivity.class).start();
                                    }
                                });
                        })
                        .show();
                } else if ("study.no_accessible_visa".equals(apiException.getRawBody())) {
                    // No visa remaining: clearLearnKeys runs before courseId is nulled, because it
                    // also removes the preference keyed by courseId. The null id then makes
                    // refreshList empty the screen before course selection opens and this activity
                    // finishes.
                    clearLearnKeys();
                    courseId = null;
                    refreshList();
                    ToastUtils.show(getString(2131887229));
                    navigator().withRequestCode(21).setTargetClass(ChooseCategoryListActivity.class).start();
                    finish();
                } else {
                    unitRecyclerView.updateEmptyState(false);
                    super.onFailure(apiException);
                }
            }
        };
    }

    /**
     * Gets the course's sorted unit items on a worker scheduler and handles them on the main
     * thread until destroy. A non-empty list replaces the units and shows the notice unless it was
     * dismissed. An empty list keeps the old rows. The title is set from the course name either
     * way, and is empty when the name is null.
     */
    private void loadUnits(CourseBook courseBook) {
        courseBook
            .asyncGetSortedUnitItemList(courseBook.getId())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(new Observer() {

                @Override
                public void onComplete() {
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    unitRecyclerView.updateEmptyState(false);
                    setPageTitle(courseBook.getName() == null ? "" : courseBook.getName());
                }

                @Override
                public void onNext(Object o) {
                    onUnitsLoaded((List) o);
                }

                @Override
                public void onSubscribe(Disposable d) {
                }

                public void onUnitsLoaded(List unitItemVOs) {
                    if (CollectionUtils.isNotEmpty(unitItemVOs)) {
                        units.clear();
                        units.addAll(unitItemVOs);
                        unitRecyclerView.getAdapter().notifyDataSetChanged();
                        unitRecyclerView.updateEmptyState(true);
                        if (PrefsHelper.getBoolean("self_study_notice", false)) {
                            ViewUtils.setGone(emptyView);
                        } else {
                            ViewUtils.setVisible(emptyView);
                        }
                    }
                    setPageTitle(courseBook.getName() == null ? "" : courseBook.getName());
                }
            });
    }

    /**
     * With no stored course, it forces a fetch of courseId. Otherwise concat runs the lookup of
     * the stored course first and the view model's fetch of courseId after it. onErrorResumeNext
     * with an empty source lets a failed lookup fall through to the fetch. The observer can
     * therefore see the stored course first and then the fresh one, and each result reloads the
     * units.
     */
    private void loadLastCourse() {
        String lastLearnCourseId = PrefsHelper.getString("key_last_learn_course", "");
        if (StringUtils.isEmpty(lastLearnCourseId)) {
            loadCourse(true);
        } else {
            Observable
                .concat(
                    CourseBookManager
                        .getInstance()
                        .getCourseBookAsync(lastLearnCourseId)
                        .onErrorResumeNext(Observable.empty()),
                    viewModel.fetchCourseBook(courseId)
                )
                .compose(LoadingTransformer.observableSchedulers())
                .subscribe(createCourseObserver());
        }
    }

    /**
     * Returns early only when courseId is null.
     */
    private void fetchCourse() {
        if (courseId == null) {
            return;
        }
        viewModel
            .fetchCourseBook(courseId)
            .compose(LoadingTransformer.observableSchedulers())
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(createCourseObserver());
    }

    /**
     * An empty courseId clears the title, notice and units and sets the empty state; otherwise
     * loading goes through loadLastCourse.
     */
    private void refreshList() {
        if (StringUtils.isEmpty(courseId)) {
            setPageTitle("");
            ViewUtils.setGone(emptyView);
            units.clear();
            unitRecyclerView.getAdapter().notifyDataSetChanged();
            unitRecyclerView.updateEmptyState(true);
        } else {
            loadLastCourse();
        }
    }

    private void setupRecycler() {
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        unitRecyclerView.setLayoutManager(linearLayoutManager);
        final DataAdapter adapter = new UnitItemAdapter(units);
        adapter.setOnItemClickListener(this);
        unitRecyclerView.setHasFixedSize(true);
        unitRecyclerView.setAdapter(new HeaderFooterAdapter(adapter));
        // The empty state is set to true here and after each load or clear of the list.
        unitRecyclerView.updateEmptyState(true);
    }

    private void onNoticeClick(View view) {
        dismissNotice();
    }

    private void onChooseClick(View view) {
        chooseCourse(view);
    }

    @Override
    protected RecyclerListBinding createViewBinding() {
        return RecyclerListBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setDefaultStyleEnabled(false);
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);
        unitRecyclerView = ((RecyclerListBinding) binding).recyclerView;
        emptyView = ((RecyclerListBinding) binding).linearLayout;
        ((RecyclerListBinding) binding).imageView.setOnClickListener(this::onNoticeClick);
        // Listeners are attached after super.onCreate, once the binding and the iv_right view
        // exist.
        findViewById(R.id.iv_right).setOnClickListener(this::onChooseClick);

        setupRecycler();

        // Falls back to the stored last-learned course; the id can still be null, and the log
        // event below records which case applied.
        if (TextUtils.isEmpty(courseId)) {
            courseId = PrefsHelper.getString("key_last_learn_course", null);
        }
        viewModel = ViewModelProviders.of(this).get(StudyViewModel.class);

        setupStyle();
        // Runs after setupRecycler and the view model lookup, because loading uses both the
        // adapter and viewModel.
        refreshList();

        logEvent(courseId == null ? "work_book_unit_list_null" : "workbook_unit_list_notnull");
    }

    private void logEvent(String event) {
        LogCollector.event(getPageName() + "." + event, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 23 comes back from the Tamic preview and 22 from PackageGridActivity, and both
        // refetch the current course. The exception is a package grid that returns KEY_UNIT_ERROR:
        // that screen already cleared the stored course keys, so refreshList runs instead. Other
        // codes, including 21 from course selection, go to the base class.
        if (requestCode == 23) {
            loadCourse(true);
        } else if (requestCode == 22) {
            if ((data != null) && data.getBooleanExtra("KEY_UNIT_ERROR", false)) {
                refreshList();
            } else {
                loadCourse(true);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onItemClick(final View itemView, final RecyclerView.ViewHolder vh, final Object item) {
        onUnitClick(itemView, vh, (UnitItemVO) item);
    }

    public void chooseCourse(View view) {
        navigator()
            .withRequestCode(21)
            .setTargetClass(ChooseCategoryListActivity.class)
            .start();
    }

    /**
     * Only units that support self study react. The unit id is stored as the last learned unit and
     * the list is redrawn. A Tamci extend unit starts the extendUnit request and, without waiting
     * for a callback here, opens the preview with code 23. A "normal" unit opens
     * PackageGridActivity with code 22, passing its id as "entityId", the key that screen's
     * injection reads. Other unit types only update the stored id.
     */
    public void onUnitClick(final View v, final RecyclerView.ViewHolder vh, final UnitItemVO item) {
        if (item == null) {
            return;
        }
        Unit unit = item.getUnit();
        if (unit.isSelfStudySupported()) {
            PrefsHelper.putString("key_last_learn_unit_id", item.getUnit().getId());
            unitRecyclerView.getAdapter().notifyDataSetChanged();
            if (unit.isTamciExtendUnit()) {
                HomeworkHelper
                    .getInstance()
                    .extendUnit(unit.getId(), "STUDY", null)
                    .subscribe(ResponseObserverFactory.create());
                navigator().setTargetClass(TamicPreviewActivity.class)
                    .putString("sourceUrl", TamicPreviewActivity.buildSelfStudyUrl(unit.getId()))
                    .withRequestCode(23)
                    .start();
            } else if (StringChecks.isEqual(unit.getUnitType(), "normal")) {
                navigator().setTargetClass(PackageGridActivity.class)
                    .withRequestCode(22)
                    .putString("entityId", unit.getId())
                    .putString("key_course_id", courseId)
                    .start();
            }
        }
    }

    private void reloadCourse() {
        loadCourse(false);
    }

    /**
     * With force, courseId is refetched regardless of what is stored. Without force, it refetches
     * only when the stored last course differs, and takes the stored value. For example, courseId
     * "a" with stored "b" switches to "b", while stored "a" does nothing. A stored null sets
     * courseId to null, and fetchCourse then loads nothing.
     */
    private void loadCourse(boolean force) {
        if (force) {
            fetchCourse();
            return;
        }

        String lastLearnCourse = PrefsHelper.getString("key_last_learn_course", null);
        //Not equal ===> update ui
        if (!StringChecks.isEqual(courseId, lastLearnCourse)) {
            courseId = lastLearnCourse;
            fetchCourse();
        }
    }

    /**
     * Removes both last-learn keys and the preference keyed by the current courseId, so it must
     * run while courseId still holds the course.
     */
    private void clearLearnKeys() {
        PrefsHelper.remove("key_last_learn_course");
        PrefsHelper.remove("key_last_learn_main_course");
        PrefsHelper.remove(courseId);
    }

    /**
     * Stores the dismissal so that loadUnits keeps the notice hidden on later loads.
     */
    public void dismissNotice() {
        PrefsHelper.putBoolean("self_study_notice", true);
        ViewUtils.setGone(emptyView);
    }

    /**
     * A new intent only syncs courseId with the stored course through loadCourse(false); its
     * extras are not injected into courseId here.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        reloadCourse();
    }
}
