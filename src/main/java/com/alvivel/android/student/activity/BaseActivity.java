/*
 * Base activity that reports page analytics across the lifecycle and binds ButterKnife views
 * whenever content is set. onCreate sends an enter event, onResume restarts the page stopwatch and
 * opens a LogCollector transaction, onPause closes that transaction, and onStop sends a leave
 * event carrying the stopwatch time. Subclasses tune this through pageName and the three
 * overridable hooks.
 */
package com.alvivel.android.student.activity;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.alvivel.android.kibana.model.PageEvent;
import com.alvivel.android.library.activity.AbsActivity;
import com.alvivel.android.library.dialog.LoadingDialog;
import com.alvivel.android.library.helper.ErrorInfo;
import navigation.NavigationBuilder;
import com.alvivel.android.library.base.TitleBarSetter;
import com.alvivel.android.utils.time.StopwatchUtils;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;
import com.google.common.base.Stopwatch;

import org.apache.commons.lang3.StringUtils;

/**
 * activity的基类
 */
public class BaseActivity extends AbsActivity implements TitleBarSetter {

    /**
     * Restarted on every onResume, so the leave duration covers only the latest resumed stretch,
     * not the whole life of the activity.
     */
    protected Stopwatch pageTimer;

    /**
     * Defaults to the runtime subclass's simple name, so a subclass named HomeworkActivity reports
     * "HomeworkActivity"; setPageName replaces it.
     */
    protected String pageName;

    public BaseActivity() {
        String name = this.getClass().getSimpleName();
        pageName = name;
    }

    @Override
    public String getPageName() {
        return pageName;
    }

    @Override
    public void globalErrorHandler(ErrorInfo throwable) {
        super.globalErrorHandler(throwable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PageEvent pageEvent = PageEvent.obtain();
        pageEvent.setAction("enter");
        // Enter events carry no duration; only the leave event in onStop has one.
        pageEvent.setDuration((Long)null);
        pageEvent.setPageName(pageName);
        pageEvent.send();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This is the same check as in onResume, so a page that opted out or has an empty name
        // neither begins nor ends a transaction, and the two stay paired.
        if (shouldAutoHandlePageTrans() && StringUtils.isNotEmpty(getPageName())) {
            LogCollector.endTransaction("page.end", getPageName(), getPageEndTransParams());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        pageTimer = Stopwatch.createStarted();
        if (shouldAutoHandlePageTrans() && StringUtils.isNotEmpty(getPageName())) {
            LogCollector.beginTransaction("page.begin", getPageName(), getPageBeginTransParams());
        }
    }

    @Override
    protected void onStop() {
        // Reads the stopwatch started in the latest onResume.
        long duration = StopwatchUtils.elapsedMillis(pageTimer);
        PageEvent pageEvent = PageEvent.obtain();
        pageEvent.setAction("leave");
        pageEvent.setDuration(duration);
        pageEvent.setPageName(pageName);
        pageEvent.send();
        super.onStop();
    }

    /**
     * Hook: return false to keep this page out of the page.begin and page.end transactions.
     */
    public boolean shouldAutoHandlePageTrans() {
        return true;
    }

    /**
     * Extra data for the page.begin transaction; null unless a subclass overrides it.
     */
    public LogDataMap getPageBeginTransParams() {
        return null;
    }

    public LogDataMap getPageEndTransParams() {
        return null;
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        // Binding runs after the content is set because ButterKnife looks the views up in the
        // inflated hierarchy; the other two setContentView overloads do the same.
        ButterKnife.bind(this);
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    /**
     * The dialog is created once, with the first call's message and cancel listener; later calls
     * reuse it and only refresh whether it is cancelable.
     */
    @Override
    public synchronized void showProgressDialog(final String message,
            boolean showDelay,
            int delayTime,
            final boolean cancelable,
            final DialogInterface.OnCancelListener cancelListener,
            Drawable drawable) {
        runOnUiThread(() -> {
            if (progressDialog == null) {
                progressDialog = LoadingDialog.create(BaseActivity.this, message, cancelable, cancelListener);
            }

            progressDialog.setCancelable(cancelable);

            // The dialog is not shown while the activity is finishing, but it stays created for
            // reuse.
            if (!isFinishing()) {
                progressDialog.show();
            }
        });
    }

    @Override
    public NavigationBuilder getActivityJumper() {
        return NavigationBuilder.forActivity(this);
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        ButterKnife.bind(this);
    }
}
