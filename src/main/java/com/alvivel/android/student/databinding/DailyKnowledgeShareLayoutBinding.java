/*
 * Binds the single KnowledgeCard child of the daily_knowledge_share_layout layout, whose root is a
 * ConstraintLayout. Both inflate overloads inflate the layout detached, optionally attach it, and
 * defer to bind. bind throws a NullPointerException naming the id if the child is absent.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvivel.android.student.R;
import com.alvivel.android.student.view.KnowledgeCard;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DailyKnowledgeShareLayoutBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * The only child reference. bind guarantees it is non-null once an instance exists.
   */
  public final KnowledgeCard knowledgeCard;

  private DailyKnowledgeShareLayoutBinding(ConstraintLayout rootView,
      KnowledgeCard knowledgeCard) {
    this.rootView = rootView;
    this.knowledgeCard = knowledgeCard;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DailyKnowledgeShareLayoutBinding inflate(LayoutInflater inflater) {
    // A null parent and no attachment return a detached root.
    return inflate(inflater, null, false);
  }

  public static DailyKnowledgeShareLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root. When attachToParent is
    // true, the view is added by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.daily_knowledge_share_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DailyKnowledgeShareLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.knowledge_card;
      // The cast throws ClassCastException if the view with knowledge_card is not a KnowledgeCard.
      KnowledgeCard knowledgeCard = (KnowledgeCard) ViewBindings.findChildViewById(rootView, id);
      if (knowledgeCard == null) {
        break missingId;
      }

      // The root is cast after the lookup, so a root of the wrong type fails with
      // ClassCastException.
      return new DailyKnowledgeShareLayoutBinding((ConstraintLayout) rootView, knowledgeCard);
    }
    // Only reached if knowledge_card was not found; its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
