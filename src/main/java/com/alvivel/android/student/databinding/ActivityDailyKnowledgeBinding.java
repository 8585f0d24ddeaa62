/*
 * Holds typed references to the daily knowledge screen's scroll root, two image views, a knowledge
 * card and an ad row, so callers skip repeated view lookups. Either inflate overload creates the
 * layout and hands it to bind, which resolves every child once. bind can also wrap a view that was
 * inflated elsewhere. An instance exists only when all four children were found, so its fields are
 * never null.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.alvivel.android.student.R;
import com.alvivel.android.student.view.KnowledgeCard;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityDailyKnowledgeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView ivAd;

  @NonNull
  public final ImageView ivKnowledgeShare;

  @NonNull
  public final KnowledgeCard knowledgeCard;

  @NonNull
  public final LinearLayout llAd;

  private ActivityDailyKnowledgeBinding(@NonNull NestedScrollView rootView, @NonNull ImageView ivAd,
      @NonNull ImageView ivKnowledgeShare, @NonNull KnowledgeCard knowledgeCard,
      @NonNull LinearLayout llAd) {
    this.rootView = rootView;
    this.ivAd = ivAd;
    this.ivKnowledgeShare = ivKnowledgeShare;
    this.knowledgeCard = knowledgeCard;
    this.llAd = llAd;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDailyKnowledgeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDailyKnowledgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then adding the view by hand still lets the parent
    // supply layout params. When attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.activity_daily_knowledge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDailyKnowledgeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a miss reports its resource name.
    int id;
    // Checks run in field order. When several children are absent, only the first is reported:
    // ivAd wins over llAd.
    missingId: {
      id = R.id.ivAd;
      ImageView ivAd = ViewBindings.findChildViewById(rootView, id);
      if (ivAd == null) {
        break missingId;
      }

      id = R.id.ivKnowledgeShare;
      ImageView ivKnowledgeShare = ViewBindings.findChildViewById(rootView, id);
      if (ivKnowledgeShare == null) {
        break missingId;
      }

      id = R.id.knowledge_card;
      KnowledgeCard knowledgeCard = ViewBindings.findChildViewById(rootView, id);
      if (knowledgeCard == null) {
        break missingId;
      }

      id = R.id.ll_ad;
      LinearLayout llAd = ViewBindings.findChildViewById(rootView, id);
      if (llAd == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a NestedScrollView.
      return new ActivityDailyKnowledgeBinding((NestedScrollView) rootView, ivAd, ivKnowledgeShare,
          knowledgeCard, llAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
