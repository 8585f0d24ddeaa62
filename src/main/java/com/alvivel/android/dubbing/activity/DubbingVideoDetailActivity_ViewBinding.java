/*
 * Binds the video detail screen's views and click handlers onto the activity in a single
 * constructor pass. Plain views are typed lookups; the start-dubbing and retry buttons are fetched
 * once, cast into fields and then given click listeners that call target methods. The recommend
 * button gets only a listener and no field. Any missing id or wrong type throws before the
 * remaining views are bound.
 */
package com.alvivel.android.dubbing.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.view.DubbingVideoDetailView;

public class DubbingVideoDetailActivity_ViewBinding implements Unbinder {
  @UiThread
  public DubbingVideoDetailActivity_ViewBinding(final DubbingVideoDetailActivity target, View source) {
    target.detailRootView = Utils.findRequiredViewAsType(source, R.id.detail_root_view, "field 'detailRootView'", LinearLayout.class);
    target.videoDetailView = Utils.findRequiredViewAsType(source, R.id.video_detail_view, "field 'videoDetailView'", DubbingVideoDetailView.class);
    // One local is reused for each view that needs both a field and a listener, so the listener
    // attaches to the same object the field holds.
    View view;
    // The description names both the field and the method because this one lookup serves both, and
    // a failure message must point at either.
    view = Utils.findRequiredView(source, R.id.btn_start_dubbing, "field 'btnStartDubbing' and method 'startDubbing'");
    target.btnStartDubbing = Utils.castView(view, R.id.btn_start_dubbing, "field 'btnStartDubbing'", Button.class);
    // DebouncingOnClickListener drops clicks that arrive before its posted re-enable has run on
    // the main thread, so a rapid double tap calls startDubbing once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startDubbing();
      }
    });
    // retry_btn is stored under the field reloadVideo and also calls the method reloadVideo; field
    // and method share the name.
    view = Utils.findRequiredView(source, R.id.retry_btn, "field 'reloadVideo' and method 'reloadVideo'");
    target.reloadVideo = Utils.castView(view, R.id.retry_btn, "field 'reloadVideo'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reloadVideo();
      }
    });
    target.videoDetailRecommendGroup = Utils.findRequiredViewAsType(source, R.id.video_detail_recommend_group, "field 'videoDetailRecommendGroup'", LinearLayout.class);
    target.videoDetailRecommend = Utils.findRequiredViewAsType(source, R.id.video_detail_recommend, "field 'videoDetailRecommend'", RelativeLayout.class);
    target.tinyChangeImg = Utils.findRequiredViewAsType(source, R.id.change_img, "field 'tinyChangeImg'", ImageView.class);
    target.recommendContent = Utils.findRequiredViewAsType(source, R.id.recommend_content, "field 'recommendContent'", RecyclerView.class);
    target.mRvRecommendUser = Utils.findRequiredViewAsType(source, R.id.rv_recommend_user, "field 'mRvRecommendUser'", RecyclerView.class);
    target.recommendUser = Utils.findRequiredViewAsType(source, R.id.ll_recommend_user, "field 'recommendUser'", LinearLayout.class);
    // The recommend button is looked up only to attach a listener; no field keeps it.
    view = Utils.findRequiredView(source, R.id.recommend_button, "method 'recommendChange'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.recommendChange();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
