package com.alvivel.android.student.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.alvivel.android.student.R;

import statusbar.StatusBarUtil;

/**
 * Tracked activity with a title bar above its content: a back icon, the title, and a right action
 * (icon, text and a sub view). setContentView fills the content area and then binds the
 * screen's ButterKnife fields.
 */
public abstract class BaseActivity2 extends TrackedBaseActivity {

  protected LinearLayout headerView;
  protected View statusBar;
  protected LinearLayout titleBar;
  protected ImageView titleLeftView;
  protected TextView titleText;
  protected ImageView rightIconView;
  protected TextView rightTextView;
  protected TextView rightSubView;
  protected FrameLayout contentView;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    super.setContentView(R.layout.activity_base_titled);
    headerView = (LinearLayout) findViewById(R.id.header_view);
    statusBar = findViewById(R.id.status_bar);
    titleBar = (LinearLayout) findViewById(R.id.title_bar);
    titleLeftView = (ImageView) findViewById(R.id.title_left_view);
    titleText = (TextView) findViewById(R.id.title_text);
    rightIconView = (ImageView) findViewById(R.id.right_icon_view);
    rightTextView = (TextView) findViewById(R.id.right_text_view);
    rightSubView = (TextView) findViewById(R.id.right_sub_view);
    contentView = (FrameLayout) findViewById(R.id.content_view);
    initTitle();
  }

  /**
   * Screens set their title here, once the title bar's views are found.
   */
  protected void initTitle() {
  }

  /**
   * Shows the title bar; its back icon closes the screen.
   */
  protected void initTitleBar() {
    headerView.setVisibility(View.VISIBLE);
    titleLeftView.setVisibility(View.VISIBLE);
    titleLeftView.setOnClickListener(v -> onBackPressed());
  }

  /**
   * Screens set up their own views here after the content is set.
   */
  protected void initViews() {
  }

  /**
   * Status bar in the given colour resource, with dark icons when darkFont is set.
   */
  protected void setStatusBarColor(@ColorRes int colorRes, boolean darkFont) {
    StatusBarUtil.applyColor(this, ContextCompat.getColor(this, colorRes));
    StatusBarUtil.applyDark(this, darkFont);
  }

  protected void hideHeader() {
    headerView.setVisibility(View.GONE);
  }

  @Override
  public void setContentView(int layoutResID) {
    contentView.removeAllViews();
    LayoutInflater.from(this).inflate(layoutResID, contentView, true);
    ButterKnife.bind(this);
  }

  @Override
  public void setContentView(View view) {
    contentView.removeAllViews();
    contentView.addView(view);
    ButterKnife.bind(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    contentView.removeAllViews();
    contentView.addView(view, params);
    ButterKnife.bind(this);
  }
}
