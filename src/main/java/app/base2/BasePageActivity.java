package app.base2;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.appcompat.app.ActionBar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.alvivel.android.library.R;
import com.alvivel.android.library.dialog.LoadingDialog;
import com.alvivel.android.library.view.PtrClassicLayout;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;

import app.util.CommonConfig;
import app.util.ViewUtil;
import com.google.common.base.Stopwatch;
import in.srain.cube.views.ptr.PtrFrameLayout;

import com.alvivel.android.utils.time.StopwatchUtils;
import analytics.AnalyticsTracker;
import statusbar.StatusBarUtil;
import navigation.NavigationBuilder;
import page.PageNamed;
import host.ViewHost;
import base.ActivityProvider;
import org.apache.commons.lang3.StringUtils;

/**
 * Base activity for paged screens: owns the pull-to-refresh layout, page-index paging state,
 * toolbar and empty-view helpers, and page enter/leave logging.
 */
public abstract class BasePageActivity extends BaseActivity implements ViewHost, PageNamed,
        ActivityProvider {

  protected static int defaultPageSize = 20;
  protected PtrClassicLayout ptrLayout;
  protected int pageIndex = 1;
  protected int pageSize = defaultPageSize;
  /**
   * Load-more starts locked, so canLoadMore() returns false until a subclass clears this flag.
   */
  protected boolean loadMoreLocked = true;
  /**
   * Fixed at construction; pageName may later be replaced through setPageName while this keeps the
   * class name.
   */
  protected final String defaultPageName = getClass().getSimpleName();
  /**
   * Page name used for logging; defaults to the simple class name.
   */
  protected String pageName = getClass().getSimpleName();

  private void stopRefresh() {
    // Only reached through postStopRefresh, which checks ptrLayout for null before posting.
    ptrLayout.autoRefresh();
  }

  public void setStatusBarDark(boolean dark) {
    ViewUtil.setLightStatusBar(BasePageActivity.this, dark);
  }

  @Override
  public void setHeaderVisibility(int visibility) {
    headerView.setVisibility(visibility);
  }

  public void setToolbarBackground(int id) {
    appBarLayout.setBackgroundResource(id);
  }

  /**
   * 设置控制栏是否可见
   */
  public void setBarVisible(boolean barVisible) {
    this.barVisible = barVisible;
  }

  /**
   * 设置标题栏背景颜色
   */
  public void setTitleBarBackground(int titleBarBackground) {
    this.toolbar.setBackgroundResource(titleBarBackground);
  }

  public void restoreStatusBar() {
    ViewUtil.setTransparentStatusBar(this);
  }

  @Override
  protected void initBackIcon() {
    super.initBackIcon();
    backIcon.setImageResource(R.drawable.ic_back);
  }


  protected Stopwatch pageTimer;
  private boolean barVisible = true;

  public boolean isCheckingEnabled() {
    return true;
  }

  /**
   * False (set before onCreate) leaves the title bar background to the screen's own styling.
   */
  public void setDefaultStyleEnabled(boolean defaultStyleEnabled) {
    this.defaultStyleEnabled = defaultStyleEnabled;
  }

  private boolean defaultStyleEnabled = true;

  @Override
  protected void initTopBarStyle() {
    if (!defaultStyleEnabled) {
      super.initTopBarStyle();
      return;
    }
    toolbar.setBackgroundResource(R.color.alo7_bar_background);
    super.initTopBarStyle();
  }

  protected void showToolbar() {
    if (barView != null && isBarVisible()) {
      barView.setVisibility(View.VISIBLE);
    }
  }

  public void showActionBar() {
    ActionBar supportActionBar = getSupportActionBar();
    showToolbar();
    if (supportActionBar != null) {
      supportActionBar.show();
    }
  }

  @Override
  public View findViewAndShow(int id) {
    headerView.setVisibility(View.VISIBLE);
    return super.findViewAndShow(id);
  }

  @Override
  public void setRefreshEnabled(boolean refreshEnabled) {
    super.setRefreshEnabled(refreshEnabled);
  }

  /**
   * Ends the refresh 100 ms later rather than at once; does nothing when no pull-to-refresh layout
   * was found.
   */
  protected void postStopRefresh() {
    if (ptrLayout != null) {
      final BasePageActivity page = this;
      ptrLayout.postDelayed(new Runnable() {
        @Override
        public void run() {
          page.stopRefresh();
        }
      }, 100);
    }
  }

  protected boolean canRefresh() {
    return true;
  }

  protected boolean canLoadMore() {
    return !loadMoreLocked;
  }

  /**
   * Shows or hides the whole title bar; screens that draw their own title hide it.
   */
  public void setTitleBarVisibility(int visibility) {
    barView.setVisibility(visibility);
  }

  /**
   * Gives the title bar its standard look (initTitleBar) again, after a screen changed it.
   */
  public void setupTitleBar() {
    initTitleBar();
  }

  public void initTitleBar() {
    toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
    barView.setBackgroundColor(ContextCompat.getColor(this, R.color.alo7_background));
    showToolbar();
    titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.title_text_size));
    toolbar.setTitle("");
    toolbar.setSubtitle("");
  }

  /**
   * @return the root container for content view
   */
  public FrameLayout getContainer() {
    return contentContainer;
  }

  protected PtrFrameLayout.Mode getRefreshMode() {
    return PtrFrameLayout.Mode.BOTH;
  }

  /**
   * Extra data logged when the page transaction begins.
   */
  public LogDataMap getBeginLogData() {
    return null;
  }

  @Override
  public NavigationBuilder getStatusBarConfig() {
    return NavigationBuilder.forActivity(this);
  }
 
  /**
   * Extra data logged when the page transaction ends.
   */
  public LogDataMap getEndLogData() {
    return null;
  }

  public CoordinatorLayout getCoordinatorLayout() {
    return coordinatorLayout;
  }

  protected void hideToolbar() {
    if (barView != null) {
      barView.setVisibility(View.GONE);
    }
  }

  public void hideActionBar() {
    ActionBar supportActionBar = getSupportActionBar();
    hideToolbar();
    if (supportActionBar != null) {
      supportActionBar.hide();
    }
  }

  /**
   * When the id matches no view, ptrLayout stays null, no handler is installed and postStopRefresh
   * becomes a no-op.
   */
  protected void initPtrLayout(int ptrId) {
    ptrLayout = findViewById(ptrId);
    if (ptrLayout == null) {
      return;
    }
    ptrLayout.setMode(getRefreshMode());
    // Passing null makes the handler test the layout's own content view when deciding whether a
    // pull may start.
    setupPtrHandler(null);
  }

  public boolean isBarVisible() {
    return barVisible;
  }

  @Override
  public String getPageName() {
    return pageName;
  }

  public void onRefresh() {
  }

  public void onRefreshBegin(PtrFrameLayout frame) {
    onRefresh();
  }

  /**
   * A pull resets paging to the first page; the frame argument is not used here.
   */
  public void resetPageIndex(PtrFrameLayout frame) {
    this.pageIndex = 1;
  }

  public void setEmptyClickListener(View.OnClickListener listener) {
    emptyLayout.setOnClickListener(listener);
  }

  @Override
  public void setTitleStyle(int id) {
    super.setTitleStyle(id);
  }

  /**
   * How a long title is cut, and its text colour.
   */
  public void setTitleStyle(TextUtils.TruncateAt ellipsize, int colorRes) {
    titleText.setEllipsize(ellipsize);
    titleText.setTextColor(ContextCompat.getColor(this, colorRes));
  }

  public void setBackIcon(int resId) {
    backIcon.setImageResource(resId);
  }

  public void setLeftIcon(int resId) {
    setBackIcon(resId);
  }

  public void setTitleBarColor(int colorRes) {
    setTitleBarBackground(colorRes);
  }

  public void setPageTitle(String title) {
    setTitleText(title);
  }

  @Override
  public FragmentActivity getActivity() {
    return this;
  }

  /**
   * 设置空白页面的图片和间距
   */
  public void setEmptyImage(int imgResId, int dimenResId) {
    // The empty text's layout params are reused for the image, forced to wrap content in both
    // directions.
    ViewGroup.LayoutParams lp = emptyText.getLayoutParams();
    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
    emptyText.setVisibility(View.GONE);
    emptyLayout.setVisibility(View.VISIBLE);
    backIcon.setVisibility(View.VISIBLE);
    backIcon.setImageResource(imgResId);
    backIcon.setLayoutParams(lp);
    int top = emptyLayout.getPaddingTop();
    int bot = emptyLayout.getPaddingBottom();
    int padding = (int) getResources().getDimension(dimenResId);
    // Only the left padding changes: top and bottom are kept, and the right padding is set to 0.
    emptyLayout.setPadding(padding, top, 0, bot);
  }

  /**
   * 设置空白页面的描述文字
   */
  public void setEmptyText(String text) {
    emptyText.setText(text);
  }

  public void setEmptyVisibility(int Visible) {
    emptyLayout.setVisibility(Visible);
  }

  public void showStatusMessage(int res) {
    showStatusMessageColor(res, R.color.black_alpha_75);
  }

  public void setStatusMessageClickListener(View.OnClickListener listener) {
    statusMessage.setOnClickListener(listener);
  }

  public void showStatusMessageColor(int res, int color) {
    headerView.setVisibility(View.VISIBLE);
    statusMessage.setText(res);
    statusMessage.setTextColor(ContextCompat.getColor(this, color));
  }

  public void showStatusMessageStyle(int res, int color, int dimenSize) {
    headerView.setVisibility(View.VISIBLE);
    statusMessage.setText(res);
    statusMessage.setTextColor(ContextCompat.getColor(this, color));
    // Some callers pass the button's background drawable in place of a text size.
    if ("drawable".equals(getResources().getResourceTypeName(dimenSize))) {
      statusMessage.setBackgroundResource(dimenSize);
    } else {
      statusMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(dimenSize));
    }
  }

  public void setStatusVisibility(int Visible) {
    headerView.setVisibility(Visible);
  }

  public void setTitleRes(int resId) {
    titleText.setText(resId);
  }

  /** The title bar's action area, where a screen puts its own controls (a filter bar...). */
  public LinearLayout getContainerLayout() {
    return headerView;
  }

  /** The title bar: the anchor of popups that drop from it. */
  public View getMTitleLayout() {
    return barView;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Analytics and transaction logs are sent only after the terms are agreed; the same check
    // guards onStop, onPause and onResume.
    if (CommonConfig.isTermsAgreed()) {
      AnalyticsTracker.getInstance().action("enter").duration(null).page(pageName).send();
    }
    // Runs after super.onCreate so the toolbar, bar and title views are available.
    initTitleBar();
  }

  @Override
  protected void onPause() {
    super.onPause();
    // The transaction ends only under the same three conditions that began it in onResume, so
    // begin and end stay paired.
    if (isCheckingEnabled() && StringUtils.isNotEmpty(getPageName()) && CommonConfig.isTermsAgreed()) {
      LogCollector.endTransaction("page.end", getPageName(), getEndLogData());
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The timer restarts on every resume, so the leave duration counts from the latest resume, not
    // from creation.
    pageTimer = Stopwatch.createStarted();
    if (isCheckingEnabled() && StringUtils.isNotEmpty(getPageName()) && CommonConfig.isTermsAgreed()) {
      LogCollector.beginTransaction("page.begin", getPageName(), getBeginLogData());
    }
  }

  @Override
  protected void onStop() {
    if (CommonConfig.isTermsAgreed()) {
      // Measured before super.onStop; if the terms were agreed only after the last onResume,
      // pageTimer may still be null here.
      long duration = StopwatchUtils.elapsedMillis(pageTimer);
      AnalyticsTracker.getInstance().action("leave").duration(duration).page(pageName).send();
    }
    super.onStop();
  }

  /**
   * 根据ellipsize设置标题显示样式
   */
  public void setTitleEllipsize(TextUtils.TruncateAt ellipsize, int color) {
    // Keeps the current title text; only the truncation style and colour change.
    setTitleAppearance(titleText.getText().toString(), ellipsize, color);
  }

  public void setTitleText(String text) {
    titleText.setText(text);
  }

  /**
   * 根据传递的值和换行方式设置标题显示样式
   */
  public void setTitleAppearance(String text, TextUtils.TruncateAt ellipsize, int color) {
    titleText.setText(text);
    titleText.setEllipsize(ellipsize);
    titleText.setTextColor(ContextCompat.getColor(this, color));
  }

  public void setTitleColor(int color) {
    titleText.setTextColor(color);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
  }

  public void setAppBarVisibility(int visibility) {
    if (appBarLayout != null) {
      appBarLayout.setVisibility(visibility);
    }
  }

  protected void applyWhiteStatusBar() {
    applyStatusBarStyle(ContextCompat.getColor(getApplicationContext(), R.color.white), true);
  }

  @Override
  public void setBackClickListener(View.OnClickListener listener) {
    headerView.setOnClickListener(listener);
  }

  protected void applyStatusBarColor(int color) {
    int c = ContextCompat.getColor(getApplicationContext(), color);
    applyStatusBarStyle(c, true);
  }

  protected void clearWindowBackground() {
    getWindow().getDecorView().setBackground(null);
  }

  public void setPageName(String pageName) {
    this.pageName = pageName;
  }

  /**
   * Installs refresh callbacks: a pull resets the page index, and a refresh calls onRefreshBegin.
   */
  protected void setupPtrHandler(View scrollChildView) {
    ptrLayout.setPtrHandler(new in.srain.cube.views.ptr.PtrDefaultHandler2() {
      @Override
      public void onLoadMoreBegin(PtrFrameLayout frame) {
        BasePageActivity.this.onRefreshBegin(frame);
      }

      @Override
      public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pull-down needs both the library's own check, made against scrollChildView when given,
        // and canRefresh().
        return super.checkCanDoRefresh(frame, (scrollChildView != null ? scrollChildView : content), header) && canRefresh();
      }

      @Override
      public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View header) {
        // Pull-up loading also needs canLoadMore(), which is false while loadMoreLocked is set.
        return super.checkCanDoLoadMore(frame, (scrollChildView != null ? scrollChildView : content), header) && canLoadMore();
      }

      @Override
      public void onRefreshBegin(PtrFrameLayout frame) {
        resetPageIndex(frame);
      }
    });
  }

  @Override
  public synchronized void showLoadingDialog(final String message, final boolean isCancelable,
      int theme, boolean isCanceledOnTouchOutside, DialogInterface.OnCancelListener cancelListener,
      Drawable backgroundDrawable) {
    // The dialog is built and shown on the UI thread, whichever thread calls this method.
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        // One dialog is reused for later calls, so the message and listener passed on creation
        // stay fixed after that; only the text and flags are updated.
        if (loadingDialog == null) {
          loadingDialog = LoadingDialog.create(BasePageActivity.this, message, isCanceledOnTouchOutside,
              cancelListener);
        }
        // Cancelability follows the isCancelable argument.
        loadingDialog.setCancelable(isCancelable);
        loadingDialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        if (StringUtils.isNotBlank(message)) {
          loadingDialog.setMessage(message);
        } else {
          loadingDialog.setMessage("");
        }
        // Showing the dialog is skipped once the activity is finishing.
        if (!isFinishing()) {
          loadingDialog.show();
        }
      }
    });
  }

  protected void applyStatusBarStyle(@ColorInt int color, boolean darkFont) {
    StatusBarUtil.applyColor(this, color);
    StatusBarUtil.applyDark(this, darkFont);
  }
}
