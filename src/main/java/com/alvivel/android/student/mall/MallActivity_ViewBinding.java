/*
 * Binds MallActivity's view fields to its layout by id, and routes clicks on the coin guide, coin
 * area and record link to MallActivity.onClick, which tells them apart by view id. The constructor
 * looks up all views and attaches debouncing listeners; unbind clears the fields and listeners and
 * may be called only once.
 */
package com.alvivel.android.student.mall;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.ButtonBarLayout;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.student.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class MallActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private MallActivity target;

  /**
   * These three views are kept only so unbind can remove their click listeners.
   */
  private View coinGuideView;

  private View coinView;

  private View recordView;

  @UiThread
  public MallActivity_ViewBinding(MallActivity target, View source) {
    this.target = target;

    // Reused for each clickable view found below.
    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type; the quoted
    // text names the field in the error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_mall, "field 'mRecyclerView'", Alo7RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_mall, "field 'mToolbar'", Toolbar.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mTvIcon = Utils.findRequiredViewAsType(source, R.id.tv_coin_count, "field 'mTvIcon'", TextView.class);
    target.playButton = Utils.findRequiredViewAsType(source, R.id.playButton, "field 'playButton'", ButtonBarLayout.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    // The guide view is both the mTvGuide field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.tv_coin_guide, "field 'mTvGuide' and method 'onClick'");
    target.mTvGuide = Utils.castView(view, R.id.tv_coin_guide, "field 'mTvGuide'", TextView.class);
    coinGuideView = view;
    // The debouncing listener drops a click that comes right after another, so two taps do not
    // start two navigations.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The coin area and record link are click targets only, with no field on the activity.
    view = Utils.findRequiredView(source, R.id.ll_coin, "method 'onClick'");
    coinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_record_view, "method 'onClick'");
    recordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MallActivity target = this.target;
    // A second unbind fails here, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mToolbar = null;
    target.mAppBarLayout = null;
    target.mTvIcon = null;
    target.playButton = null;
    target.mCollapsingToolbarLayout = null;
    target.mTvGuide = null;

    // Removing the listeners stops clicks from reaching an activity whose view fields are now
    // null.
    coinGuideView.setOnClickListener(null);
    coinGuideView = null;
    coinView.setOnClickListener(null);
    coinView = null;
    recordView.setOnClickListener(null);
    recordView = null;
  }
}
