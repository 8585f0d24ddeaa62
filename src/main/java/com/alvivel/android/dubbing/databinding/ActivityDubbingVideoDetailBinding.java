/*
 * Binds the video detail screen's layout to typed view references. inflate builds the view tree
 * from the layout resource and hands its root to bind, which looks up thirteen child views by id
 * in field order. Only when every lookup succeeds does bind call the private constructor, so a
 * holder never exists with a null field. Callers then use the public final fields, or getRoot for
 * the whole tree, which is the object to pass to setContentView or return from a view factory.
 */
package com.alvivel.android.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.dubbing.media.DubbingMediaPlayer;
import com.alvivel.android.dubbing.view.DubbingVideoDetailView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityDubbingVideoDetailBinding implements ViewBinding {
  public final Button btnStartDubbing;

  public final ImageView changeImg;

  /**
   * Not looked up by id: bind fills it with the root itself, so this field and getRoot() return
   * the same LinearLayout.
   */
  public final LinearLayout detailRootView;

  public final NestedScrollView detailScrollview;

  public final LinearLayout llRecommendUser;

  public final DubbingMediaPlayer mediaPlayer;

  public final LinearLayout recommendButton;

  public final RecyclerView recommendContent;

  public final TextView recommendTitle;

  public final RecyclerView rvRecommendUser;

  public final FrameLayout startDubbingLayout;

  public final RelativeLayout videoDetailRecommend;

  public final LinearLayout videoDetailRecommendGroup;

  public final DubbingVideoDetailView videoDetailView;

  private final LinearLayout rootView;

  /**
   * Private, so instances come only from bind after all lookups have passed; every field is
   * therefore non-null for the life of the holder.
   */
  private ActivityDubbingVideoDetailBinding(LinearLayout rootView, Button btnStartDubbing,
      ImageView changeImg, LinearLayout detailRootView, NestedScrollView detailScrollview,
      LinearLayout llRecommendUser, DubbingMediaPlayer mediaPlayer, LinearLayout recommendButton,
      RecyclerView recommendContent, TextView recommendTitle, RecyclerView rvRecommendUser,
      FrameLayout startDubbingLayout, RelativeLayout videoDetailRecommend,
      LinearLayout videoDetailRecommendGroup, DubbingVideoDetailView videoDetailView) {
    this.rootView = rootView;
    this.btnStartDubbing = btnStartDubbing;
    this.changeImg = changeImg;
    this.detailRootView = detailRootView;
    this.detailScrollview = detailScrollview;
    this.llRecommendUser = llRecommendUser;
    this.mediaPlayer = mediaPlayer;
    this.recommendButton = recommendButton;
    this.recommendContent = recommendContent;
    this.recommendTitle = recommendTitle;
    this.rvRecommendUser = rvRecommendUser;
    this.startDubbingLayout = startDubbingLayout;
    this.videoDetailRecommend = videoDetailRecommend;
    this.videoDetailRecommendGroup = videoDetailRecommendGroup;
    this.videoDetailView = videoDetailView;
  }

  /**
   * With no parent the inflater has no container to build layout params from, so the layout_*
   * attributes on the root element are not applied until the view is added somewhere.
   */
  public static ActivityDubbingVideoDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityDubbingVideoDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here because LayoutInflater would otherwise return the parent
    // instead of the new root; parent still supplies layout params, and addView below does the
    // attaching, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(
    com.alvivel.android.dubbing.R.layout.activity_dubbing_video_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout and a LinearLayout; a root of another class fails
   * with ClassCastException at the detailRootView step, once btn_start_dubbing and change_img have
   * been found.
   */
  public static ActivityDubbingVideoDetailBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the view that failed;
    // the block can only be left by a break, since its last statement returns.
    missingId: {
      // Only the first miss is reported: if both change_img and media_player were absent, the
      // message would name change_img and the later lookups would not run.
      id = com.alvivel.android.dubbing.R.id.btn_start_dubbing;
      Button btnStartDubbing = ViewBindings.findChildViewById(rootView, id);
      if (btnStartDubbing == null) {
        break missingId;
      }
      id = com.alvivel.android.dubbing.R.id.change_img;
      ImageView changeImg = ViewBindings.findChildViewById(rootView, id);
      if (changeImg == null) {
        break missingId;
      }
      // The root stands in for detail_root_view, so this step cannot miss and sets no id.
      LinearLayout detailRootView = (LinearLayout) rootView;
      id = com.alvivel.android.dubbing.R.id.detail_scrollview;
      NestedScrollView detailScrollview = ViewBindings.findChildViewById(rootView, id);
      if (detailScrollview == null) {
        break missingId;
      }
      id = com.alvivel.android.dubbing.R.id.ll_recommend_user;
      LinearLayout llRecommendUser = ViewBindings.findChildViewById(rootView, id);
      if (llRecommendUser == null) {
        break missingId;
      }
      id = com.alvivel.android.dubbing.R.id.media_player;
      DubbingMediaPlayer mediaPlayer = ViewBindings.findChildViewById(rootView, id);
      if (mediaPlayer == null) {
        break missingId;
      }
      id = com.alvivel.android.dubbing.R.id.recommend_button;
      LinearLayout recommendButton = ViewBindings.findChildViewById(rootView, id);
      if (recommendButton == null) {
        break missingId;
      }
      id = com.alvivel.android.dubbing.R.id.recommend_content;
      RecyclerView recommendContent = ViewBindings.findChildViewById(rootView, id);
      if (recommendContent == null) {
        break missingId;
      }
      id = com.alvivel.android.dubbing.R.id.recommend_title;
      TextView recommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (recommendTitle == null) {
        break missingId;
      }
      id = com.alvivel.android.dubbing.R.id.rv_recommend_user;
      RecyclerView rvRecommendUser = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommendUser == null) {
        break missingId;
      }
      id = com.alvivel.android.dubbing.R.id.start_dubbing_layout;
      FrameLayout startDubbingLayout = ViewBindings.findChildViewById(rootView, id);
      if (startDubbingLayout == null) {
        break missingId;
      }
      id = com.alvivel.android.dubbing.R.id.video_detail_recommend;
      RelativeLayout videoDetailRecommend = ViewBindings.findChildViewById(rootView, id);
      if (videoDetailRecommend == null) {
        break missingId;
      }
      id = com.alvivel.android.dubbing.R.id.video_detail_recommend_group;
      LinearLayout videoDetailRecommendGroup = ViewBindings.findChildViewById(rootView, id);
      if (videoDetailRecommendGroup == null) {
        break missingId;
      }
      id = com.alvivel.android.dubbing.R.id.video_detail_view;
      DubbingVideoDetailView videoDetailView = ViewBindings.findChildViewById(rootView, id);
      if (videoDetailView == null) {
        break missingId;
      }
      // Reached only when all thirteen lookups returned non-null; the same root object is passed
      // both as rootView and as detailRootView.
      return new ActivityDubbingVideoDetailBinding((LinearLayout) rootView, btnStartDubbing, changeImg, detailRootView, detailScrollview, llRecommendUser, mediaPlayer, recommendButton, recommendContent, recommendTitle, rvRecommendUser, startDubbingLayout, videoDetailRecommend, videoDetailRecommendGroup, videoDetailView);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, which makes the
    // message point at a layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so binding fails at setup time rather than leaving a screen with
    // null views to crash later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
