/*
 * Binds the views of the activity_test_list layout: a NestedScrollView root holding twenty-four
 * buttons, each exposed as a public final field. Callers either inflate the layout through one of
 * the inflate overloads, which then hand the new tree to bind, or call bind directly on a tree
 * they inflated themselves. bind looks up every button by id in a fixed order and builds the
 * object only when all are present. The first absent id aborts with a NullPointerException naming
 * that id, so no half-filled binding ever exists.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.student.R;

public final class ActivityTestListBinding implements ViewBinding {
  /**
   * The layout's root, kept private and returned by getRoot with its concrete NestedScrollView
   * type rather than as a plain View.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Like every button field below, this is non-null for the life of the object, because bind
   * constructs it only after all twenty-four lookups succeed.
   */
  @NonNull
  public final Button aiReportWebview;

  @NonNull
  public final Button autoCheckList;

  @NonNull
  public final Button btnCommonTemp;

  @NonNull
  public final Button btnGoldRewardDialog;

  @NonNull
  public final Button btnLessonList;

  @NonNull
  public final Button btnLiveMedia;

  @NonNull
  public final Button btnLiveMediaDemo;

  @NonNull
  public final Button btnRouter;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final Button btnSysWebviewPickImage;

  @NonNull
  public final Button btnX5WebviewPickImage;

  @NonNull
  public final Button btnZoomOemSwitch;

  @NonNull
  public final Button homeworkWebview;

  @NonNull
  public final Button homeworkWebviewNoToken;

  @NonNull
  public final Button horizontalHomeworkWebview;

  @NonNull
  public final Button horizontalHomeworkWebviewNoToken;

  @NonNull
  public final Button nativeJsCommApi;

  @NonNull
  public final Button operationActNotShareable;

  @NonNull
  public final Button operationActShareable;

  @NonNull
  public final Button playPdf;

  @NonNull
  public final Button studyPlan;

  @NonNull
  public final Button systemWebview;

  @NonNull
  public final Button systemWebviewNoToken;

  @NonNull
  public final Button transparentWebview;

  /**
   * Private, so bind is the only way to build an instance. The parameter order must match the
   * argument order in bind's constructor call: all but the root share the Button type, so a swap
   * would still compile.
   */
  private ActivityTestListBinding(@NonNull NestedScrollView rootView,
      @NonNull Button aiReportWebview, @NonNull Button autoCheckList, @NonNull Button btnCommonTemp,
      @NonNull Button btnGoldRewardDialog, @NonNull Button btnLessonList,
      @NonNull Button btnLiveMedia, @NonNull Button btnLiveMediaDemo, @NonNull Button btnRouter,
      @NonNull Button btnShare, @NonNull Button btnSysWebviewPickImage,
      @NonNull Button btnX5WebviewPickImage, @NonNull Button btnZoomOemSwitch,
      @NonNull Button homeworkWebview, @NonNull Button homeworkWebviewNoToken,
      @NonNull Button horizontalHomeworkWebview,
      @NonNull Button horizontalHomeworkWebviewNoToken, @NonNull Button nativeJsCommApi,
      @NonNull Button operationActNotShareable, @NonNull Button operationActShareable,
      @NonNull Button playPdf, @NonNull Button studyPlan, @NonNull Button systemWebview,
      @NonNull Button systemWebviewNoToken, @NonNull Button transparentWebview) {
    this.rootView = rootView;
    this.aiReportWebview = aiReportWebview;
    this.autoCheckList = autoCheckList;
    this.btnCommonTemp = btnCommonTemp;
    this.btnGoldRewardDialog = btnGoldRewardDialog;
    this.btnLessonList = btnLessonList;
    this.btnLiveMedia = btnLiveMedia;
    this.btnLiveMediaDemo = btnLiveMediaDemo;
    this.btnRouter = btnRouter;
    this.btnShare = btnShare;
    this.btnSysWebviewPickImage = btnSysWebviewPickImage;
    this.btnX5WebviewPickImage = btnX5WebviewPickImage;
    this.btnZoomOemSwitch = btnZoomOemSwitch;
    this.homeworkWebview = homeworkWebview;
    this.homeworkWebviewNoToken = homeworkWebviewNoToken;
    this.horizontalHomeworkWebview = horizontalHomeworkWebview;
    this.horizontalHomeworkWebviewNoToken = horizontalHomeworkWebviewNoToken;
    this.nativeJsCommApi = nativeJsCommApi;
    this.operationActNotShareable = operationActNotShareable;
    this.operationActShareable = operationActShareable;
    this.playPdf = playPdf;
    this.studyPlan = studyPlan;
    this.systemWebview = systemWebview;
    this.systemWebviewNoToken = systemWebviewNoToken;
    this.transparentWebview = transparentWebview;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the same root every time, which is the view that was inflated or passed to bind.
    return rootView;
  }

  @NonNull
  public static ActivityTestListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false. The parent, when given, only lets the inflater build
    // matching layout params for the root, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_test_list, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate path ends here, so the missing-view check applies to inflated trees too.
    return bind(root);
  }

  @NonNull
  public static ActivityTestListBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // A break from this labeled block skips the return and falls through to the error code after
    // it. Only the path where every lookup succeeds returns from inside the block.
    missingId: {
      // Lookups run in alphabetical order of id name, and the first one that fails is the only one
      // reported, even when several views are absent.
      id = R.id.ai_report_webview;
      // The view's type comes from the variable it is assigned to. A view with this id that is not
      // a Button fails with a ClassCastException instead of taking the missing-view path.
      Button aiReportWebview = ViewBindings.findChildViewById(rootView, id);
      if (aiReportWebview == null) {
        break missingId;
      }

      id = R.id.auto_check_list;
      Button autoCheckList = ViewBindings.findChildViewById(rootView, id);
      if (autoCheckList == null) {
        break missingId;
      }

      id = R.id.btn_common_temp;
      Button btnCommonTemp = ViewBindings.findChildViewById(rootView, id);
      if (btnCommonTemp == null) {
        break missingId;
      }

      id = R.id.btn_gold_reward_dialog;
      Button btnGoldRewardDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnGoldRewardDialog == null) {
        break missingId;
      }

      // For example, if btn_lesson_list is absent, the four lookups above succeed, this one
      // returns null, and the error path sees id equal to R.id.btn_lesson_list.
      id = R.id.btn_lesson_list;
      Button btnLessonList = ViewBindings.findChildViewById(rootView, id);
      if (btnLessonList == null) {
        break missingId;
      }

      id = R.id.btn_live_media;
      Button btnLiveMedia = ViewBindings.findChildViewById(rootView, id);
      if (btnLiveMedia == null) {
        break missingId;
      }

      id = R.id.btn_live_media_demo;
      Button btnLiveMediaDemo = ViewBindings.findChildViewById(rootView, id);
      if (btnLiveMediaDemo == null) {
        break missingId;
      }

      id = R.id.btn_router;
      Button btnRouter = ViewBindings.findChildViewById(rootView, id);
      if (btnRouter == null) {
        break missingId;
      }

      id = R.id.btn_share;
      Button btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btn_sys_webview_pick_image;
      Button btnSysWebviewPickImage = ViewBindings.findChildViewById(rootView, id);
      if (btnSysWebviewPickImage == null) {
        break missingId;
      }

      id = R.id.btn_x5_webview_pick_image;
      Button btnX5WebviewPickImage = ViewBindings.findChildViewById(rootView, id);
      if (btnX5WebviewPickImage == null) {
        break missingId;
      }

      // This id mixes underscores and camel case; the field name is still built by dropping
      // underscores and capitalizing what follows, giving btnZoomOemSwitch.
      id = R.id.btn_zoomOemSwitch;
      Button btnZoomOemSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnZoomOemSwitch == null) {
        break missingId;
      }

      id = R.id.homework_webview;
      Button homeworkWebview = ViewBindings.findChildViewById(rootView, id);
      if (homeworkWebview == null) {
        break missingId;
      }

      id = R.id.homework_webview_no_token;
      Button homeworkWebviewNoToken = ViewBindings.findChildViewById(rootView, id);
      if (homeworkWebviewNoToken == null) {
        break missingId;
      }

      id = R.id.horizontal_homework_webview;
      Button horizontalHomeworkWebview = ViewBindings.findChildViewById(rootView, id);
      if (horizontalHomeworkWebview == null) {
        break missingId;
      }

      id = R.id.horizontal_homework_webview_no_token;
      Button horizontalHomeworkWebviewNoToken = ViewBindings.findChildViewById(rootView, id);
      if (horizontalHomeworkWebviewNoToken == null) {
        break missingId;
      }

      id = R.id.native_js_comm_api;
      Button nativeJsCommApi = ViewBindings.findChildViewById(rootView, id);
      if (nativeJsCommApi == null) {
        break missingId;
      }

      id = R.id.operation_act_not_shareable;
      Button operationActNotShareable = ViewBindings.findChildViewById(rootView, id);
      if (operationActNotShareable == null) {
        break missingId;
      }

      id = R.id.operation_act_shareable;
      Button operationActShareable = ViewBindings.findChildViewById(rootView, id);
      if (operationActShareable == null) {
        break missingId;
      }

      id = R.id.play_pdf;
      Button playPdf = ViewBindings.findChildViewById(rootView, id);
      if (playPdf == null) {
        break missingId;
      }

      id = R.id.study_plan;
      Button studyPlan = ViewBindings.findChildViewById(rootView, id);
      if (studyPlan == null) {
        break missingId;
      }

      id = R.id.system_webview;
      Button systemWebview = ViewBindings.findChildViewById(rootView, id);
      if (systemWebview == null) {
        break missingId;
      }

      id = R.id.system_webview_no_token;
      Button systemWebviewNoToken = ViewBindings.findChildViewById(rootView, id);
      if (systemWebviewNoToken == null) {
        break missingId;
      }

      id = R.id.transparent_webview;
      Button transparentWebview = ViewBindings.findChildViewById(rootView, id);
      if (transparentWebview == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a NestedScrollView; a different root type fails here
      // with a ClassCastException.
      return new ActivityTestListBinding((NestedScrollView) rootView, aiReportWebview,
          autoCheckList, btnCommonTemp, btnGoldRewardDialog, btnLessonList, btnLiveMedia,
          btnLiveMediaDemo, btnRouter, btnShare, btnSysWebviewPickImage, btnX5WebviewPickImage,
          btnZoomOemSwitch, homeworkWebview, homeworkWebviewNoToken, horizontalHomeworkWebview,
          horizontalHomeworkWebviewNoToken, nativeJsCommApi, operationActNotShareable,
          operationActShareable, playPdf, studyPlan, systemWebview, systemWebviewNoToken,
          transparentWebview);
    }
    // Reached only through a break, with id still holding the lookup that failed. getResourceName
    // turns it into the qualified package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing NullPointerException with the id named makes a layout that lacks a required view
    // fail at bind time, before any caller touches the fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
