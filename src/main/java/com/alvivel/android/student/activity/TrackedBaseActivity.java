/*
 * Base activity that adds page tracking and a shared loading dialog. onCreate sends an "enter"
 * analytics event, onResume restarts a stopwatch and begins a "page.begin" log transaction,
 * onPause ends it as "page.end", and onStop sends "leave" with the milliseconds since the last
 * resume. All tracking waits until the terms are accepted; the log transactions also need
 * shouldTrackPage and a non-empty page name. Subclasses can tune this through setPageName,
 * getBeginLogData, getEndLogData and shouldTrackPage.
 */
package com.alvivel.android.student.activity;

import analytics.AnalyticsTracker;

import navigation.NavigationBuilder;

import host.ViewHost;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import base.PlainBaseActivity;

import com.alvivel.android.library.dialog.LoadingDialog;
import com.alvivel.android.student.util.AppConfigInitializer;
import com.alvivel.android.student.util.EdgeToEdgeUtil;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;

import com.google.common.base.Stopwatch;

import com.alvivel.android.utils.time.StopwatchUtils;

import org.apache.commons.lang3.StringUtils;

public abstract class TrackedBaseActivity extends PlainBaseActivity
    implements ViewHost {

  protected Stopwatch timer;

  /**
   * Both names come from the runtime class, so they hold the concrete subclass name rather than
   * this base class.
   */
  protected final String simpleName = getClass().getSimpleName();

  protected String pageName = getClass().getSimpleName();

  /**
   * Only this overload applies the bottom edge-to-edge padding; the layout-id and single-view
   * overloads just forward.
   */
  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    EdgeToEdgeUtil.applyBottomPadding(this, view.getId());
  }

  @Override
  public void setContentView(@LayoutRes int layoutResID) {
    super.setContentView(layoutResID);

  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);

  }

  public NavigationBuilder getRouter() {
    return NavigationBuilder.forActivity(this);
  }

  @Override
  public String getPageName() {
    return pageName;
  }

  public void setPageName(String pageName) {
    this.pageName = pageName;
  }

  @Override
  public synchronized void showLoading(final String message, boolean forceRestart, final int autoDismiss, final boolean cancelable, final DialogInterface.OnCancelListener cancelListener, @Nullable Drawable backgroundDrawable) {
    runOnUiThread(
        new Runnable() {
          @Override
          public void run() {
            if (loadingDialog == null) {
              loadingDialog = LoadingDialog.create(TrackedBaseActivity.this, message, cancelable, cancelListener);
            }
            loadingDialog.setCancelable(cancelable);
            if (!TrackedBaseActivity.this.isFinishing()) {
              loadingDialog.show();
            }
          }
        });
  }

  /**
   * Null means the page transaction carries no extra fields; subclasses override this to add some.
   */
  public LogDataMap getBeginLogData() {
    return null;
  }

  public LogDataMap getEndLogData() {
    return null;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (AppConfigInitializer.isTermsAccepted()) {
      // The enter event carries no duration; only the leave event in onStop has one.
      AnalyticsTracker.getInstance().action("enter").duration(null).page(pageName).send();
    }
  }

  @Override
  protected void onPause() {
    super.onPause();

    if (shouldTrackPage()
        && StringUtils.isNotEmpty(getPageName())
        && AppConfigInitializer.isTermsAccepted()) {
      LogCollector.endTransaction("page.end", getPageName(), getEndLogData());
    }
  }

  @Override
  protected void onResume() {
    super.onResume();

    // Restarted on every resume, so the leave duration counts only from the most recent resume.
    timer = Stopwatch.createStarted();

    if (shouldTrackPage()
        && StringUtils.isNotEmpty(getPageName())
        && AppConfigInitializer.isTermsAccepted()) {
      LogCollector.beginTransaction("page.begin", getPageName(), getBeginLogData());
    }
  }

  @Override
  protected void onStop() {
    if (AppConfigInitializer.isTermsAccepted()) {
      long duration = StopwatchUtils.elapsedMillis(timer);
      AnalyticsTracker.getInstance().action("leave").duration(duration).page(pageName).send();
    }
    super.onStop();
  }

  /**
   * Returning false suppresses only the page.begin/page.end transactions; the enter and leave
   * analytics events are still sent.
   */
  public boolean shouldTrackPage() {
    return true;
  }
}
