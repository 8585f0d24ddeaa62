/*
 * Wraps the knowledge-card layout so callers reach its images, text views and
 * ShareOrganizationLayout through final fields instead of repeated lookups. The inflate overloads
 * create the layout and pass its root to bind. bind resolves each required child by id in a fixed
 * order. It either builds the binding or throws, naming the first id whose lookup came back null.
 * Every field is set once in the private constructor, so a returned binding never holds a null
 * view.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvivel.android.student.R;
import com.alvivel.android.student.view.ShareOrganizationLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewKnowledgeCardBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts it to LinearLayout, so a root of
   * another type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivKnowledge;

  @NonNull
  public final ImageView ivKnowledgeBg;

  @NonNull
  public final LinearLayout knowledgeContentContainer;

  @NonNull
  public final ShareOrganizationLayout shareOrgInfo;

  @NonNull
  public final TextView tvAnswerTranslate;

  @NonNull
  public final TextView tvKnowledgeAnswer;

  @NonNull
  public final TextView tvKnowledgeDescription;

  @NonNull
  public final TextView tvKnowledgeTitle;

  /**
   * Only bind calls this, and only after all eight lookups have returned non-null.
   */
  private ViewKnowledgeCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivKnowledge,
      @NonNull ImageView ivKnowledgeBg, @NonNull LinearLayout knowledgeContentContainer,
      @NonNull ShareOrganizationLayout shareOrgInfo, @NonNull TextView tvAnswerTranslate,
      @NonNull TextView tvKnowledgeAnswer, @NonNull TextView tvKnowledgeDescription,
      @NonNull TextView tvKnowledgeTitle) {
    this.rootView = rootView;
    this.ivKnowledge = ivKnowledge;
    this.ivKnowledgeBg = ivKnowledgeBg;
    this.knowledgeContentContainer = knowledgeContentContainer;
    this.shareOrgInfo = shareOrgInfo;
    this.tvAnswerTranslate = tvAnswerTranslate;
    this.tvKnowledgeAnswer = tvKnowledgeAnswer;
    this.tvKnowledgeDescription = tvKnowledgeDescription;
    this.tvKnowledgeTitle = tvKnowledgeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewKnowledgeCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewKnowledgeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. attachToParent is applied by hand below so that the
    // inflated root, not the parent, is what reaches bind.
    View root = inflater.inflate(R.layout.view_knowledge_card, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent reaches this call and throws NullPointerException,
      // so callers must pass a parent whenever they ask to attach.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewKnowledgeCardBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to the exception below.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that failed. For
    // example, if ivKnowledge is found but ivKnowledgeBg is null, the exception names
    // ivKnowledgeBg and the later ids are never tried.
    missingId: {
      id = R.id.ivKnowledge;
      ImageView ivKnowledge = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivKnowledge == null) {
        break missingId;
      }

      id = R.id.ivKnowledgeBg;
      ImageView ivKnowledgeBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivKnowledgeBg == null) {
        break missingId;
      }

      id = R.id.knowledgeContentContainer;
      LinearLayout knowledgeContentContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (knowledgeContentContainer == null) {
        break missingId;
      }

      id = R.id.shareOrgInfo;
      ShareOrganizationLayout shareOrgInfo = (ShareOrganizationLayout) ViewBindings.findChildViewById(rootView, id);
      if (shareOrgInfo == null) {
        break missingId;
      }

      id = R.id.tvAnswerTranslate;
      TextView tvAnswerTranslate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerTranslate == null) {
        break missingId;
      }

      id = R.id.tvKnowledgeAnswer;
      TextView tvKnowledgeAnswer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvKnowledgeAnswer == null) {
        break missingId;
      }

      id = R.id.tvKnowledgeDescription;
      TextView tvKnowledgeDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvKnowledgeDescription == null) {
        break missingId;
      }

      id = R.id.tvKnowledgeTitle;
      TextView tvKnowledgeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvKnowledgeTitle == null) {
        break missingId;
      }

      return new ViewKnowledgeCardBinding((LinearLayout) rootView, ivKnowledge, ivKnowledgeBg,
          knowledgeContentContainer, shareOrgInfo, tvAnswerTranslate, tvKnowledgeAnswer,
          tvKnowledgeDescription, tvKnowledgeTitle);
    }
    // getResourceName turns the numeric id back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
