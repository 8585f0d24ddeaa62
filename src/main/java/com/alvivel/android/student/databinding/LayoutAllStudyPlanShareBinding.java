/*
 * Binds the views of a share card layout, including a nested layout that has its own binding type.
 * inflate attaches the views directly to a caller's parent. bind then walks nine required IDs in a
 * fixed order, stops at the first one not found and reports it by name. The nested count layout is
 * found as a plain View and handed to LayoutStudyPlanCompleteCountBinding.bind, so that layout's
 * own children must also be present. All fields are final and set once in the private constructor.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.student.R;
import com.alvivel.android.student.view.ShareOrganizationLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LayoutAllStudyPlanShareBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CircleImageView avatarView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivMiniProgram;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final ShareOrganizationLayout orgView;

  /**
   * This is the binding of the included sub-layout, not a view; reach its root through its
   * getRoot.
   */
  @NonNull
  public final LayoutStudyPlanCompleteCountBinding studyPlanCount;

  @NonNull
  public final TextView tvBigTitle;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSmallContent;

  private LayoutAllStudyPlanShareBinding(@NonNull View rootView,
      @NonNull CircleImageView avatarView, @NonNull ImageView ivLogo,
      @NonNull ImageView ivMiniProgram, @NonNull LinearLayout llBottom,
      @NonNull ShareOrganizationLayout orgView,
      @NonNull LayoutStudyPlanCompleteCountBinding studyPlanCount, @NonNull TextView tvBigTitle,
      @NonNull TextView tvName, @NonNull TextView tvSmallContent) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.ivLogo = ivLogo;
    this.ivMiniProgram = ivMiniProgram;
    this.llBottom = llBottom;
    this.orgView = orgView;
    this.studyPlanCount = studyPlanCount;
    this.tvBigTitle = tvBigTitle;
    this.tvName = tvName;
    this.tvSmallContent = tvSmallContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAllStudyPlanShareBinding bind(@NonNull View rootView) {
    // Holds the ID being checked. The labeled block below breaks out on the first null lookup, and
    // the code after the block turns this ID into the error message. Each assignment must come
    // before its lookup, or the wrong ID would be reported.
    int id;
    missingId: {
      id = R.id.avatar_view;
      CircleImageView avatarView = ViewBindings.findChildViewById(rootView, R.id.avatar_view);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, R.id.iv_logo);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_mini_program;
      ImageView ivMiniProgram = ViewBindings.findChildViewById(rootView, R.id.iv_mini_program);
      if (ivMiniProgram == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, R.id.ll_bottom);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.org_view;
      ShareOrganizationLayout orgView = ViewBindings.findChildViewById(rootView, R.id.org_view);
      if (orgView == null) {
        break missingId;
      }

      id = R.id.study_plan_count;
      View studyPlanCount = ViewBindings.findChildViewById(rootView, R.id.study_plan_count);
      if (studyPlanCount == null) {
        break missingId;
      }
      // Binding the include here means an absent view inside it surfaces as that binding's own
      // exception, not through this method's missingId path.
      LayoutStudyPlanCompleteCountBinding bindingStudyPlanCount = LayoutStudyPlanCompleteCountBinding.bind(studyPlanCount);

      id = R.id.tv_big_title;
      TextView tvBigTitle = ViewBindings.findChildViewById(rootView, R.id.tv_big_title);
      if (tvBigTitle == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_small_content;
      TextView tvSmallContent = ViewBindings.findChildViewById(rootView, R.id.tv_small_content);
      if (tvSmallContent == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the arguments follow the field order.
      return new LayoutAllStudyPlanShareBinding(rootView, avatarView, ivLogo, ivMiniProgram,
          llBottom, orgView, bindingStudyPlanCount, tvBigTitle, tvName, tvSmallContent);
    }
    // Example: if iv_logo is absent, id still holds R.id.iv_logo when the break fires, so the
    // message names iv_logo even if later views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutAllStudyPlanShareBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The inflated views are added to parent and parent becomes the root, so there is nothing to
    // bind without it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_all_study_plan_share, parent);
    return bind(parent);
  }
}
