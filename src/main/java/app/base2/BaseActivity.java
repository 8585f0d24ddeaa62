package app.base2;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.alvivel.android.library.R;
import com.google.android.material.appbar.AppBarLayout;

import base.PlainBaseActivity;
import navigation.NavigationBuilder;

/**
 * Screen frame every page stands on: a title bar (back icon, title, and an action area with an
 * icon and a status text), the content container that setContentView fills, and an empty view;
 * plus the loading dialog and the login-gated navigation builder.
 */
public abstract class BaseActivity extends PlainBaseActivity {

  protected CoordinatorLayout coordinatorLayout;
  protected AppBarLayout appBarLayout;
  protected LinearLayout barView;
  protected Toolbar toolbar;
  protected ImageView backIcon;
  protected TextView titleText;
  protected LinearLayout headerView;
  protected ImageView actionIcon;
  protected TextView statusMessage;
  protected FrameLayout contentContainer;
  protected LinearLayout emptyLayout;
  protected TextView emptyText;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    super.setContentView(R.layout.activity_base_page);
    coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinator_layout);
    appBarLayout = (AppBarLayout) findViewById(R.id.app_bar);
    barView = (LinearLayout) findViewById(R.id.bar_view);
    toolbar = (Toolbar) findViewById(R.id.toolbar);
    backIcon = (ImageView) findViewById(R.id.back_icon);
    titleText = (TextView) findViewById(R.id.title_text);
    headerView = (LinearLayout) findViewById(R.id.header_view);
    actionIcon = (ImageView) findViewById(R.id.action_icon);
    statusMessage = (TextView) findViewById(R.id.status_message);
    contentContainer = (FrameLayout) findViewById(R.id.content_container);
    emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
    emptyText = (TextView) findViewById(R.id.empty_text);
    setSupportActionBar(toolbar);
    initTopBarStyle();
    initBackIcon();
  }

  /**
   * The title bar shows the title text only; the toolbar's own title stays empty.
   */
  protected void initTopBarStyle() {
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayShowTitleEnabled(false);
    }
    titleText.setText(getTitle());
  }

  /**
   * The back icon closes the screen.
   */
  protected void initBackIcon() {
    backIcon.setVisibility(View.VISIBLE);
    backIcon.setOnClickListener(v -> onBackPressed());
  }

  @Override
  public void setTitle(CharSequence title) {
    super.setTitle(title);
    if (titleText != null) {
      titleText.setText(title);
    }
  }

  /**
   * Icon of the title bar's action (share, logo...); 0 hides the action.
   */
  public void setTitleStyle(int id) {
    actionIcon.setImageResource(id);
    actionIcon.setVisibility(id != 0 ? View.VISIBLE : View.GONE);
    headerView.setVisibility(id != 0 ? View.VISIBLE : View.GONE);
  }

  /**
   * Click listener of the title bar's action.
   */
  public void setBackClickListener(View.OnClickListener listener) {
    headerView.setOnClickListener(listener);
  }

  public void setHeaderVisibility(int visibility) {
    headerView.setVisibility(visibility);
  }

  /**
   * Status text shown in the title bar's action area; an empty text hides it.
   */
  public void setStatusText(String text) {
    statusMessage.setText(text);
    statusMessage.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
  }

  /**
   * Shows or hides the loading dialog, as a presenter does while a class is being opened.
   */
  public void setLoadingVisible(boolean visible) {
    if (visible) {
      showLoading();
    } else {
      hideLoading();
    }
  }

  public void dismissProgress() {
    hideLoading();
  }

  /**
   * Inflates the layout into the title bar's action area and shows it there.
   */
  public View findViewAndShow(int layoutId) {
    View view = LayoutInflater.from(this).inflate(layoutId, headerView, false);
    headerView.addView(view);
    headerView.setVisibility(View.VISIBLE);
    return view;
  }

  /**
   * Screens without a pull-to-refresh layout have nothing to enable; BasePageActivity's layout
   * reads canRefresh() instead.
   */
  public void setRefreshEnabled(boolean refreshEnabled) {
  }

  /**
   * Builder for starting other screens; targets that need a signed-in user send guests to login.
   */
  public NavigationBuilder getStatusBarConfig() {
    return NavigationBuilder.forActivity(this);
  }

  @Override
  public synchronized void showLoading(String message, boolean forceRestart, int autoDismiss,
      boolean cancelable, DialogInterface.OnCancelListener cancelListener,
      @Nullable Drawable backgroundDrawable) {
    showLoadingDialog(message, cancelable, 0, cancelable, cancelListener, backgroundDrawable);
  }

  public synchronized void showLoadingDialog(String message, boolean isCancelable, int theme,
      boolean isCanceledOnTouchOutside, DialogInterface.OnCancelListener cancelListener,
      Drawable backgroundDrawable) {
    super.showLoading(message, false, 0, isCancelable, cancelListener, backgroundDrawable);
  }

  @Override
  public void setContentView(int layoutResID) {
    contentContainer.removeAllViews();
    LayoutInflater.from(this).inflate(layoutResID, contentContainer, true);
  }

  @Override
  public void setContentView(View view) {
    contentContainer.removeAllViews();
    contentContainer.addView(view);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    contentContainer.removeAllViews();
    contentContainer.addView(view, params);
  }
}
