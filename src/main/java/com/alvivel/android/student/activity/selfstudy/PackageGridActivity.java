/*
 * Shows the packages of one unit in a grid and opens a package's self-study page when one is
 * tapped. The unit id comes from router injection at the start of onCreate, and the screen closes
 * at once if it is empty. Two loads run in a row: fetchUnit through UnitManager and loadUnit
 * through StudyViewModel with loading handling. Both feed showPackages, which rewrites the
 * packages list that the grid adapter reads. A tap logs the start of a practice transaction and
 * starts SelfStudyActivity for a result; on return the end is logged, any gold reward is shown and
 * the unit is reloaded.
 */
package com.alvivel.android.student.activity.selfstudy;

import app.adapter.PackageAdapter;

import app.base2.BaseBindingActivity;

import app.base3.BaseNextObserver;

import app.binding2.RecyclerViewBinding;

import app.flags.Enabled;

import gold.GoldRewardHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.alibaba.android.arouter.launcher.ARouter;

import app.ui.Dialogs;

import app.util.LoadingTransformer;
import app.util.ToastUtils;
import statusbar.StatusBarUtil;
import org.apache.commons.lang3.StringUtils;

import app.util3.CollectionUtils;

import viewmodel.StudyViewModel;

import appbase.PrefsHelper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvivel.android.library.helper.ApiException;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.library.view.recyclerview.DataAdapter;
import com.alvivel.android.library.view.recyclerview.GridSpacingItemDecoration;
import com.alvivel.android.library.view.recyclerview.HeaderFooterAdapter;
import com.alvivel.android.library.view.recyclerview.OnItemClickListener;
import com.alvivel.android.student.manager.UnitManager;
import com.alvivel.android.student.model.Package;
import com.alvivel.android.student.model.Unit;
import com.alvivel.android.student.model.User;
import com.alvivel.logcollector.LogCollector;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

@Enabled
@Route(path = "/selfstudy/unit")
public class PackageGridActivity extends BaseBindingActivity implements OnItemClickListener {
    /**
     * Request code used when starting SelfStudyActivity; onActivityResult acts only on results
     * that carry it.
     */
    private static final int REQUEST_CODE_WEBVIEW = 99;

    /**
     * Filled from the "entityId" extra by router injection before super.onCreate; an empty value
     * makes onCreate finish the activity.
     */
    String unitId;

    Alo7RecyclerView recyclerView;

    /**
     * packageId and transactionId are set together in onPackageClick and read back in
     * onActivityResult, so the end event belongs to the same transaction as the begin event.
     */
    protected String packageId;
    protected String transactionId;
    /**
     * Shared with PackageAdapter and final, so it is only cleared and refilled in place and the
     * adapter always reads this same list.
     */
    private final List<Package> packages = new ArrayList<>();
    /**
     * Preference key removed together with the last-learned course keys when the server rejects
     * the unit id.
     */
    protected String unitKey;

    private StudyViewModel viewModel;

    @Override
    protected RecyclerViewBinding createViewBinding() {
        return RecyclerViewBinding.inflate(getLayoutInflater());
    }

    /**
     * Copies a loaded unit's packages into the shared list and redraws the grid. A unit with a
     * null or empty package list only updates the title and keeps the current rows. For example,
     * three packages followed by a reload with none still shows three. A null unit empties the
     * grid.
     */
    private void showPackages(Unit unit) {
        if (unit != null) {
            updateTitle(unit);
            List<Package> packageList = unit.getPackages();
            if (CollectionUtils.isNotEmpty(packageList)) {
                packages.clear();
                packages.addAll(packageList);
                // getAdapter returns the HeaderFooterAdapter wrapper set in setupRecyclerView;
                // notifying it makes the RecyclerView rebind every row.
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        } else {
            packages.clear();
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Loads the unit on a background scheduler and handles it on the main thread. bindUntilEvent
     * ends the subscription on destroy, so showPackages is not reached after that. Completion and
     * errors do nothing here; failures are reported by loadUnit's observer.
     */
    private void fetchUnit() {
        UnitManager
            .getInstance()
            .queryByIdAsync(unitId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(new Observer() {
                public void onUnitLoaded(Unit unit) {
                    showPackages(unit);
                }

                @Override
                public void onComplete() {
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onNext(Object o) {
                    // Each emitted item is cast to Unit and passed to showPackages.
                    onUnitLoaded((Unit) o);
                }

                @Override
                public void onSubscribe(Disposable d) {
                }
            });
    }

    /**
     * Builds the grid with a column count read from an integer resource. The same count is the
     * span of the spacing decoration, so the gaps follow the columns.
     */
    private void setupRecyclerView() {
        final int column = getResources().getInteger(2131361797);
        final GridLayoutManager layoutManager = new GridLayoutManager(this, column);

        recyclerView.setLayoutManager(layoutManager);

        final int spanCount = column;
        final int spacing = getResources().getDimensionPixelSize(2131165473);
        final boolean includeEdge = false;
        final GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(spanCount, spacing, includeEdge, 0);
        recyclerView.addItemDecoration(gridSpacingItemDecoration);

        // The adapter reads the packages field directly, which is why showPackages edits that list
        // instead of replacing it.
        final DataAdapter adapter = new PackageAdapter(packages);
        adapter.setOnItemClickListener(this);
        // Tells RecyclerView that item changes do not change its own size, so it can skip resizing
        // itself on updates.
        recyclerView.setHasFixedSize(true);

        // Because of this wrapper, recyclerView.getAdapter() elsewhere returns the
        // HeaderFooterAdapter, not the PackageAdapter.
        HeaderFooterAdapter headerFooterAdapter = new HeaderFooterAdapter(adapter);
        recyclerView.setAdapter(headerFooterAdapter);
    }

    /**
     * Fetches the unit through StudyViewModel and passes disablePrompt on to LoadingTransformer.
     * It is true on first open and false after returning from a package. A rejected unit id sends
     * the user back to course selection; any other failure goes to BaseNextObserver's own
     * handling.
     */
    private void loadUnit(boolean disablePrompt) {
        viewModel
            .fetchUnit(unitId)
            .compose(LoadingTransformer.bindActivityObservableFull(this, disablePrompt, false))
            .subscribe(new BaseNextObserver(this) {
                @Override
                public void onNextValue(Object o) {
                    onUnitResult((Unit) o);
                }

                public void onUnitResult(Unit unit) {
                    showPackages(unit);
                }

                @Override
                public void onFailure(ApiException apiException) {
                    // The raw body "study.invalid_unit_id" marks a rejected unit. After the user
                    // confirms, the stored last-course keys and unitKey are removed and the user
                    // is fetched again. Only when that succeeds is ChooseCategoryListActivity
                    // opened and this screen finished.
                    if ("study.invalid_unit_id".equals(apiException.getRawBody())) {
                        Dialogs.showConfirm(PackageGridActivity.this, null, getString(2131886541),
                            (dialog, which) -> {
                                PrefsHelper.remove("key_last_learn_course");
                                PrefsHelper.remove("key_last_learn_main_course");
                                PrefsHelper.remove(unitKey);
                                viewModel.fetchUser()
                                    .compose(LoadingTransformer.bindActivityObservable(PackageGridActivity.this, true))
                                    .subscribe(new BaseNextObserver(PackageGridActivity.this) {
                                        @Override
                                        public void onNextValue(Object o) {
                                            onUserLoaded((User) o);
                                        }

                                        public void onUserLoaded(User user) {
                                            navigator().setTargetClass(ChooseCategoryListActivity.class).start();

                                            // KEY_UNIT_ERROR with RESULT_OK makes
                                            // UnitListActivity, which opened this screen with
                                            // request code 22, call refreshList instead of
                                            // refetching the course.
                                            Intent intent = new Intent();
                                            intent.putExtra("KEY_UNIT_ERROR", true);

                                            setResult(Activity.RESULT_OK, intent);
                                            finish();
                                        }
                                    });
                            });
                    } else {
                        super.onFailure(apiException);
                    }
                }
            });
    }

    private void updateTitle(Unit unit) {
        // A null display name becomes an empty title rather than being passed to setPageTitle.
        setPageTitle(unit.getDisplayName() != null ? unit.getDisplayName() : "");
    }

    /**
     * Applies this screen's colours and icons from resources: status bar colour and light mode,
     * window background, title bar colour, end-truncated title text and the left icon.
     */
    private void setupStyle() {
        StatusBarUtil.applyColor(this, ContextCompat.getColor(this, 2131100659));
        StatusBarUtil.setLightStatusBar(this, true);
        getWindow().setBackgroundDrawableResource(2131100658);
        setTitleBarColor(2131100659);
        setTitleStyle(TextUtils.TruncateAt.END, 2131100660);
        setLeftIcon(2131231303);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection must run before the unitId check, or the field would still be empty and the
        // activity would finish. Default styling is switched off before super.onCreate because
        // setupStyle applies this screen's own style.
        ARouter.getInstance().inject(this);
        setDefaultStyleEnabled(false);
        super.onCreate(savedInstanceState);

        // The cast matches the RecyclerViewBinding returned by createViewBinding; binding is read
        // only after super.onCreate.
        recyclerView = ((RecyclerViewBinding) binding).recyclerView;

        // Without a unit id nothing can load, so the activity closes before style, list and view
        // model are set up.
        if (StringUtils.isEmpty(unitId)) {
            finish();
            return;
        }
        setupStyle();
        setupRecyclerView();

        // viewModel must exist before loadUnit, which calls it; fetchUnit does not use it.
        viewModel = ViewModelProviders.of(this).get(StudyViewModel.class);

        fetchUnit();

        loadUnit(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the package screen's result is handled. The end of the transaction is logged even
        // when no data comes back. A missing "key_gold_num_earned" counts as 0 gold. The unit is
        // then reloaded with disablePrompt false.
        if (requestCode == REQUEST_CODE_WEBVIEW) {
            LogCollector.transaction("practice.end", packageId, transactionId);
            if (data != null) {
                String actionId = data.getStringExtra("actionId");
                int earnedGoldsCount = data.getIntExtra("key_gold_num_earned", 0);
                GoldRewardHelper.showGoldReward(this, actionId, earnedGoldsCount, null, "selfstudy");
            }

            loadUnit(false);
        }
    }

    @Override
    public void onItemClick(View itemView, RecyclerView.ViewHolder vh, Object item) {
        onPackageClick(itemView, vh, (Package) item);
    }

    /**
     * Stores the package id and the transaction id returned for "practice.begin" before
     * navigating, so onActivityResult can close that transaction. The begin event is logged on
     * every tap, including packages without a self-learning URL, which only show a toast.
     */
    public void onPackageClick(View v, RecyclerView.ViewHolder vh, Package item) {
        packageId = item.getId();
        transactionId = LogCollector.transaction("practice.begin", packageId, null);
        if (StringUtils.isNotEmpty(item.getSelfLeaningUrl())) {
            navigator().setTargetClass(SelfStudyActivity.class)
                .putString("sourceUrl", item.getSelfLeaningUrl())
                .withRequestCode(REQUEST_CODE_WEBVIEW)
                .start();
        } else {
            ToastUtils.show(getString(2131886719));
        }
    }
}
