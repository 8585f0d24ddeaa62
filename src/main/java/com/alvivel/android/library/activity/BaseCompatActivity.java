/*
 * Extends the title-bar shell with page tracking, status bar styling, pull-to-refresh wiring and a
 * set of title setters. Each activity sends a page enter event in onCreate and a leave event with
 * the elapsed time in onStop, timed by a stopwatch restarted in every onResume. Between onResume
 * and onPause it also opens and closes a LogCollector page transaction when
 * shouldAutoHandlePageTrans allows it and the page name is non-empty. Content views are bound with
 * ButterKnife each time they are placed. bindPtrLayout connects an optional pull-to-refresh layout
 * whose callbacks reach onPtrRefreshBegin and loadMore, both empty for subclasses to override.
 */
package com.alvivel.android.library.activity;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.alvivel.android.kibana.model.PageEvent;
import com.alvivel.android.library.R;
import com.alvivel.android.library.base.TitleBarSetter;
import com.alvivel.android.library.base.TitleBar;
import com.alvivel.android.library.dialog.LoadingDialog;
import navigation.NavigationBuilder;
import statusbar.StatusBarUtil;
import com.alvivel.android.library.view.PtrClassicLayout;
import com.alvivel.android.utils.time.StopwatchUtils;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;
import com.google.common.base.Stopwatch;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import org.apache.commons.lang3.StringUtils;

public class BaseCompatActivity extends AbsTitleCompatActivity implements TitleBarSetter, TitleBar {


    protected PtrClassicLayout ptrLayout;

    protected int                    titleMode           = 1;
    protected Stopwatch                stopwatch;
    protected static   int                    defaultCount        = 20;
    /**
     * Checked by the pull-to-refresh handler on each load-more attempt, through
     * isLoadMoreDisabled.
     */
    protected          boolean                loadMoreEnabled     = true;
    /**
     * Defaults to the runtime class's simple name, so each subclass reports under its own name
     * unless setPageName changes it before an event or transaction reads it.
     */
    protected          String                 pageName;
    /**
     * Gates showTitleDivider only; turning it off does not hide a divider that is already visible.
     */
    private            boolean                titleDividerEnabled;

    public BaseCompatActivity() {
        this.getClass().getSimpleName();
        pageName = getClass().getSimpleName();

        titleDividerEnabled = true;
    }

    /**
     * 设置状态栏颜色
     *
     * @param resId 状态栏颜色
     */
    protected void setStatusBarColor(@ColorInt int resId, boolean darkStatusBar) {
        // Despite its name, resId is a resolved color int. On Android M and later the given color
        // and icon darkness are applied; below M a fixed translucent black is used and
        // darkStatusBar is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.applyColor(this, resId);
            StatusBarUtil.applyDark(this, darkStatusBar);
        } else {
            StatusBarUtil.applyColor(this, ContextCompat.getColor(getApplicationContext(), R.color.black_alpha_10));
        }
    }

    protected void setStatusBarColorRes(@ColorRes int resId) {
        setStatusBarColor(ContextCompat.getColor(getApplicationContext(), resId), true);
    }

    public void configTitleBarDefault() {
        // Runs from onCreate after setupToolbar has styled the toolbar, so this white background
        // wins. Toolbar title and subtitle are cleared so only titleText shows, and its size is
        // applied in pixels from the dimen.
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        titleDivider.setBackgroundColor(ContextCompat.getColor(this, R.color.alo7_background));
        showTitleDivider();
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.title_text_size));
        toolbar.setTitle("");
        toolbar.setSubtitle("");
    }

    @Override
    protected void initTitleViews() {
        super.initTitleViews();
        leftIcon.setImageResource(R.drawable.ic_back);
    }

    @Override
    protected void setupToolbar() {
        // Reached from the parent onCreate once the toolbar has been looked up; the background is
        // set before the toolbar becomes the support action bar.
        toolbar.setBackgroundResource(R.color.alo7_bar_background);
        super.setupToolbar();
    }

    public FrameLayout getMainContentView() {
        return mainContentLayout;
    }

    @Override
    public String getPageName() {
        return pageName;
    }


    public CoordinatorLayout getRootView() {
        return rootView;
    }

    protected void refreshPtrDelayed() {
        if (ptrLayout != null) {
            // Runs autoRefresh on the layout's queue 100 ms later instead of at once; does nothing
            // when bindPtrLayout found no layout.
            ptrLayout.postDelayed(new Runnable() {
                public void run() {
                    ptrLayout.autoRefresh();
                }
            }, 100);
        }
    }

    public void hideToolbar() {
        ActionBar actionBar = getSupportActionBar();
        // The divider is hidden even when there is no support action bar.
        hideTitleDivider();
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    protected boolean isLoadMoreDisabled() {
        return !loadMoreEnabled;
    }

    public boolean isTitleDividerEnabled() {
        return titleDividerEnabled;
    }

    protected PtrFrameLayout.Mode getPtrMode() {
        return PtrFrameLayout.Mode.BOTH;
    }

    protected void hideTitleDivider() {
        if (titleDivider != null) {
            titleDivider.setVisibility(View.GONE);
        }
    }

    protected void setStatusBarWhite() {
        setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.white), true);
    }

    @Override
    public void makeLeftButtonToIconButton(int resourceId) {
        super.makeLeftButtonToIconButton(resourceId);
    }

    @Override
    public void makeRightButtonToIconButton(int resourceId) {
        super.makeRightButtonToIconButton(resourceId);
    }

    @Override
    public View makeRightButtonToView(int resId) {
        // The right container starts INVISIBLE from initTitleViews, so it is shown before the
        // custom view is inflated into it.
        rightLayout.setVisibility(View.VISIBLE);
        return super.makeRightButtonToView(resId);
    }

    protected void clearDecorBackground() {
        getWindow().getDecorView().setBackground(null);
    }

    /**
     * 显示标题分割线
     */
    protected void showTitleDivider() {
        if (titleDivider != null && isTitleDividerEnabled()) {
            titleDivider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The enter event carries no duration; the matching leave event in onStop carries the time
        // since the latest onResume.
        PageEvent pageEvent = PageEvent.create();
        pageEvent.setAction("enter");
        pageEvent.setDuration(null);
        pageEvent.setPage(this.pageName);
        pageEvent.send();
        // Called after super.onCreate because the toolbar, divider and title views exist only once
        // the shell is inflated.
        configTitleBarDefault();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Uses the same condition as onResume so the begin and end transactions pair up.
        if (shouldAutoHandlePageTrans() && StringUtils.isNotEmpty(getPageName())) {
            LogCollector.endTransaction("page.end", this.getPageName(), this.getPageEndTransParams());
        }
    }

    public void onPtrLoadMoreBegin(PtrFrameLayout frame) {
        loadMore();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarted on every resume, so the leave duration covers only the latest visible period.
        // For example, resuming at 10000 ms and stopping at 13500 ms gives 3500.
        stopwatch = Stopwatch.createStarted();
        if (shouldAutoHandlePageTrans() && StringUtils.isNotEmpty(getPageName())) {
            LogCollector.beginTransaction("page.begin", this.getPageName(), this.getPageBeginTransParams());
        }
    }

    @Override
    protected void onStop() {
        long elapsed = StopwatchUtils.elapsedMillis(stopwatch);
        PageEvent pageEvent = PageEvent.create();
        pageEvent.setAction("leave");
        pageEvent.setDuration(elapsed);
        pageEvent.setPage(pageName);
        pageEvent.send();
        super.onStop();
    }

    /**
     * Subclasses return false to skip the automatic page transactions; the two param hooks below
     * supply extra data and return null by default.
     */
    public boolean shouldAutoHandlePageTrans() {
        return true;
    }

    public LogDataMap getPageBeginTransParams() {
        return null;
    }

    public LogDataMap getPageEndTransParams() {
        return null;
    }

    public void setAlo7LeftContainerClick(View.OnClickListener listener) {
        leftLayout.setOnClickListener(listener);
    }

    public void setAlo7LeftIcon(int resId) {
        leftIcon.setImageResource(resId);
    }

    public void setAlo7LeftText(String text) {
        leftText.setText(text);
    }

    public void setAlo7LeftVisibility(int visibility) {
        leftLayout.setVisibility(visibility);
    }

    @Override
    public void setAlo7RightContainerClick(View.OnClickListener listener) {
        rightLayout.setOnClickListener(listener);
    }

    @Override
    public void setAlo7RightContainerVisibility(int visibility) {
        rightLayout.setVisibility(visibility);
    }

    /**
     * Uses the default black-alpha text color.
     */
    public void setAlo7RightText(@StringRes int res) {
        setAlo7RightText(res, R.color.black_alpha_75);
    }

    public void setAlo7RightVisibility(int visibility) {
        rightLayout.setVisibility(visibility);
    }

    public void setAlo7Title(String title) {
        titleText.setText(title);
    }

    public void setAlo7TitleColor(@ColorInt int color) {
        titleText.setTextColor(color);
    }

    public void setAppbarVisibility(int visibility) {
        if (appBarLayout != null) {
            appBarLayout.setVisibility(visibility);
        }
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        // Binding happens after the view is inside mainContentLayout, so bound fields for the
        // content's views resolve. Every setContentView overload reaches this method.
        ButterKnife.bind(this);
    }

    @Override
    public void setLeftButtonEnabled(boolean enabled) {
        super.setLeftButtonEnabled(enabled);
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    @Override
    public void setRightButtonEnabled(boolean enabled) {
        super.setRightButtonEnabled(enabled);
    }

    public void setStatusBarDarkMode(boolean useDarkMode) {
        StatusBarUtil.applyDark(this, useDarkMode);
    }

    public void setTitleBackground(@DrawableRes int resId) {
        titleLayout.setBackgroundResource(resId);
    }

    public void setTitleDividerEnabled(boolean titleDividerEnabled) {
        this.titleDividerEnabled = titleDividerEnabled;
    }

    public void setToolbarBackground(@DrawableRes int resId) {
        toolbar.setBackgroundResource(resId);
    }

    public void setTransparentStatusBar() {
        StatusBarUtil.applyTransparent(this);
    }

    @Override
    public synchronized void showProgressDialog(final String message, final boolean cancelable, final int progress, final boolean cancelableTouchOutOfSide, final DialogInterface.OnCancelListener cancelListener, final Drawable progressDrawable) {
        // The work runs on the UI thread, where dialogs must be shown. The dialog is created once
        // and reused. Message, cancel listener and outside-touch flag go to the factory only at
        // creation, while later calls update the cancel flags and message, and a blank message
        // becomes an empty string. Nothing is shown if the activity is finishing.
        runOnUiThread(new Runnable() {
            public void run() {
                if (progressDialog == null) {
                    progressDialog = LoadingDialog.create(BaseCompatActivity.this, message, cancelableTouchOutOfSide, cancelListener);
                }
                progressDialog.setCancelable(cancelableTouchOutOfSide);
                progressDialog.setCanceledOnTouchOutside(cancelableTouchOutOfSide);
                if (StringUtils.isNotBlank(message)) {
                    progressDialog.setMessage(message);
                } else {
                    progressDialog.setMessage("");
                }

                if (!isFinishing()) {
                    progressDialog.show();
                }
            }
        });
    }

    /**
     * 显示标题和标题分割线
     *
     */
    public void showToolbar() {
        ActionBar actionBar = getSupportActionBar();
        showTitleDivider();
        if (actionBar != null) {
            actionBar.show();
        }
    }

    private void setupPtrHandler(final View contentView) {
        // A non-null contentView replaces the library-supplied content view in both checks. Load
        // more also requires isLoadMoreDisabled to be false. The begin callbacks forward to the
        // overridable onPtrLoadMoreBegin and onPtrRefreshBegin.
        ptrLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                return super.checkCanDoLoadMore(frame, contentView != null ? contentView : content, footer) && !isLoadMoreDisabled();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return super.checkCanDoRefresh(frame, contentView != null ? contentView : content, header);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                onPtrLoadMoreBegin(frame);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                onPtrRefreshBegin(frame);
            }
        });
    }

    @Override
    public NavigationBuilder getActivityJumper() {
        return NavigationBuilder.forActivity(this);
    }

    public TitleBar getTitleBar(){
        return this;
    }

    public void onPtrRefreshBegin(PtrFrameLayout frame) {
    }

    /**
     * Empty default reached through onPtrLoadMoreBegin; subclasses override it to react to load
     * more.
     */
    public void loadMore() {

    }

    /**
     * Switches the left button to an icon with wrap-content size and shows the container. Left
     * padding comes from the dimen, right padding is cleared and vertical padding is kept. Unlike
     * makeLeftButtonToIconButton, the icon is not fixed to 20dp.
     */
    public void setAlo7LeftIcon(@DrawableRes int res, @DimenRes int paddingLeftDimen) {
        ViewGroup.LayoutParams leftLayoutParams = leftText.getLayoutParams();
        leftLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        leftLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;

        leftText.setVisibility(View.GONE);
        leftLayout.setVisibility(View.VISIBLE);
        leftIcon.setVisibility(View.VISIBLE);
        leftIcon.setImageResource(res);
        leftIcon.setLayoutParams(leftLayoutParams);

        int paddingTop = leftLayout.getPaddingTop();
        int paddingBottom = leftLayout.getPaddingBottom();
        int paddingLeft = (int) getResources().getDimension(paddingLeftDimen);
        int paddingRight = 0;
        leftLayout.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    public void setAlo7RightText(@StringRes int textResId, @ColorRes int colorResId) {
        rightLayout.setVisibility(View.VISIBLE);
        rightText.setText(textResId);
        rightText.setTextColor(ContextCompat.getColor(this, colorResId));
    }

    public void setAlo7Title(@StringRes int res) {
        titleText.setText(res);
    }

    public void setAlo7Title(String title, TextUtils.TruncateAt ellipsize) {
        titleText.setText(title);
        titleText.setEllipsize(ellipsize);
    }

    /**
     * Text size is applied in raw pixels from the dimension resource.
     */
    public void setAlo7RightText(@StringRes int textResId, @ColorRes int colorResId, @DimenRes int dimensionResId) {
        rightLayout.setVisibility(View.VISIBLE);
        rightText.setText(textResId);
        rightText.setTextColor(ContextCompat.getColor(this, colorResId));
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(dimensionResId));
    }


    public void setAlo7Title(TextUtils.TruncateAt ellipsize, @ColorRes int colorResId) {
        // Keeps the current title text and changes only ellipsizing and color.
        setAlo7Title(titleText.getText().toString(), ellipsize, colorResId);
    }

    protected void bindPtrLayout(@IdRes int resId) {
        // Returns quietly when the id is not in the layout, leaving ptrLayout null so
        // refreshPtrDelayed does nothing. Otherwise the mode comes from getPtrMode, BOTH by
        // default, and null is passed so the handler checks the library's own content view.
        ptrLayout = (PtrClassicLayout) findViewById(resId);
        if (ptrLayout == null) {
            return;
        }
        ptrLayout.setMode(getPtrMode());
        setupPtrHandler(null);
    }

    public void setAlo7Title(String title, TextUtils.TruncateAt ellipsize, @ColorRes int colorResId) {
        titleText.setText(title);
        titleText.setEllipsize(ellipsize);
        titleText.setTextColor(ContextCompat.getColor(this, colorResId));
    }


}
