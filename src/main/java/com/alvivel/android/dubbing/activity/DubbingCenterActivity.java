/*
 * Shows the dubbing home as tabs over a view pager, one page per column fetched from the work
 * repository, plus a back action that opens the entry activity instead. onCreate sets up the title
 * bar and back handling, then loadTabs requests the columns. When they arrive, at most the first
 * five become pager pages and the tab layout is linked to the pager. A page-begin event is logged
 * for the selected tab, and later tab selections log click events.
 */
package com.alvivel.android.dubbing.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvivel.android.dubbing.BaseDubbingActivity;
import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.model.Column;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import adapters.ColumnPagerAdapter;
import app.api2.WorkRepository;
import app.util3.CollectionUtils;
import com.alvivel.android.dubbing.databinding.ActivityDubbingCenterBinding;
import app.flags.Enabled;
import app.util.LoadingTransformer;
import app.base3.BaseNextObserver;

/**
 * Reworked dubbing home activity.
 */
@Route(path = "/dubbing/home", extras = 100)
@Enabled
public class DubbingCenterActivity extends BaseDubbingActivity<ActivityDubbingCenterBinding> {

  @Override
  protected ActivityDubbingCenterBinding createViewBinding() {
    return ActivityDubbingCenterBinding.inflate(getLayoutInflater());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    applyWhiteStatusBar();
    setTitleRes(R.string.dubbing_center_title);
    showStatusMessage(R.string.back_to_old_version);
    // Back does three things in order: it opens DubbingEntryActivity, logs a go_to_old_click
    // event, and then finishes this activity. Leaving this page therefore always lands on the
    // entry activity.
    setBackClickListener(
        v -> {
          getStatusBarConfig().setTargetClass(DubbingEntryActivity.class).start();
          LogCollector.event(getPageName() + ".go_to_old_click", null);
          finish();
        });

    loadTabs();
  }

  private void loadTabs() {
    // The tab layout is read once here so the observer's callbacks can use it when the column list
    // arrives.
    TabLayout tabLayout = binding.columnTitleTabLayout.getRoot();
    WorkRepository.getInstance()
        .getColumns()
        .compose(LoadingTransformer.withLoading(this, true))
        .subscribe(
            new BaseNextObserver<List<Column>>(this) {

              @Override
              public void onNextValue(List<Column> columns) {
                showTabs(columns);
              }

              public void showTabs(List<Column> columns) {
                // An empty column list sets up nothing, so the pager keeps no adapter and no page
                // event is logged.
                if (CollectionUtils.isNotEmpty(columns)) {

                  List<Column> pagerColumns = new ArrayList<>();
                  // Caps the pages at five. With 8 columns, subList(0, 5) yields columns 0 to 4;
                  // with 3 columns, all three are used. Both are copied into a new list, so the
                  // pager does not hold a subList view of the response.
                  if (columns.size() > 5) {
                    pagerColumns.addAll(columns.subList(0, 5));
                  } else {
                    pagerColumns.addAll(columns);
                  }

                  binding.columnViewPager.setAdapter(
                      new ColumnPagerAdapter(getSupportFragmentManager(), pagerColumns));
                  // Linking the tab layout after the adapter is set lets it build its tabs from
                  // the adapter's pages.
                  tabLayout.setupWithViewPager(binding.columnViewPager);

                  // log view page.
                  logPageBegin(columns.get(tabLayout.getSelectedTabPosition()).getName());

                  // Tab positions are used as indexes into the full columns list. The pager holds
                  // the first five columns in the same order, so tab p always maps to
                  // columns.get(p). The listener is added after setup, so the initial selection is
                  // not logged as a click.
                  tabLayout.addOnTabSelectedListener(
                      new TabLayout.OnTabSelectedListener() {
                        @Override
                        public void onTabReselected(TabLayout.Tab tab) {}

                        @Override
                        public void onTabSelected(TabLayout.Tab tab) {
                          logTabClick(columns.get(tab.getPosition()));
                        }

                        @Override
                        public void onTabUnselected(TabLayout.Tab tab) {}
                      });
                }
              }
            });
  }

  /**
   * Sends a page.begin event under this page's name, carrying the tab name in a tab_name entry.
   */
  private void logPageBegin(String tabName) {
    LogDataMap logDataMap = new LogDataMap();
    logDataMap.put("tab_name", tabName);
    LogCollector.event("page.begin", getPageName(), logDataMap);
  }

  /**
   * Logs a tab_click event keyed by page name, passing the column name as the event's second
   * argument.
   */
  private void logTabClick(Column column) {
    LogCollector.event(getPageName() + ".tab_click", column.getName());
  }
}
