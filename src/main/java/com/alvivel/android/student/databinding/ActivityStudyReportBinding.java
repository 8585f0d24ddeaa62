/*
 * Binds the study report layout: a ConstraintLayout root with a title bar, which has back and
 * share images and a background image, a plain View under the status_bar ID, and a BridgeWebView.
 * inflate builds the layout from R.layout.activity_study_report and hands it to bind. bind looks
 * up the six children in field order and throws a NullPointerException naming the first absent ID.
 * Otherwise it returns a binding whose fields all stay fixed to that tree.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.frameworkbase.jsbridge.BridgeWebView;
import com.alvivel.android.student.R;

public final class ActivityStudyReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView reportBack;

  @NonNull
  public final ImageView reportShare;

  @NonNull
  public final ConstraintLayout reportTitle;

  @NonNull
  public final ImageView reportTitleBg;

  /**
   * Held as a plain View, so bind accepts any view class under status_bar and checks only that it
   * exists.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final BridgeWebView webView;

  private ActivityStudyReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView reportBack, @NonNull ImageView reportShare,
      @NonNull ConstraintLayout reportTitle, @NonNull ImageView reportTitleBg,
      @NonNull View statusBar, @NonNull BridgeWebView webView) {
    this.rootView = rootView;
    this.reportBack = reportBack;
    this.reportShare = reportShare;
    this.reportTitle = reportTitle;
    this.reportTitleBg = reportTitleBg;
    this.statusBar = statusBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudyReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudyReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. The root is added to parent below only when
    // attachToParent is true, so a true value needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_study_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudyReportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order fixes which ID is reported. With both report_share and web_view absent,
      // only report_share is named, because the block exits at the first failure.
      id = R.id.report_back;
      ImageView reportBack = ViewBindings.findChildViewById(rootView, id);
      if (reportBack == null) {
        break missingId;
      }

      id = R.id.report_share;
      ImageView reportShare = ViewBindings.findChildViewById(rootView, id);
      if (reportShare == null) {
        break missingId;
      }

      id = R.id.report_title;
      ConstraintLayout reportTitle = ViewBindings.findChildViewById(rootView, id);
      if (reportTitle == null) {
        break missingId;
      }

      id = R.id.report_title_bg;
      ImageView reportTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (reportTitleBg == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.web_view;
      BridgeWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root must be a ConstraintLayout, or the cast
      // throws a ClassCastException.
      return new ActivityStudyReportBinding((ConstraintLayout) rootView, reportBack, reportShare,
          reportTitle, reportTitleBg, statusBar, webView);
    }
    // Converts the failing ID to its resource name so the exception message identifies the view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
