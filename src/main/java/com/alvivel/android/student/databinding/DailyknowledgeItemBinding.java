/*
 * Holds typed references to the three child views of the dailyknowledge_item layout, whose root is
 * a ConstraintLayout. The inflate overloads inflate the layout detached, attach it if asked, and
 * call bind on the root. bind checks knowledge_extra, knowledge_img and knowledge_title in that
 * order. Only when all three are found does it build the instance, otherwise it throws a
 * NullPointerException naming the first missing one.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvivel.android.student.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DailyknowledgeItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView knowledgeExtra;

  public final ImageView knowledgeImg;

  public final TextView knowledgeTitle;

  /**
   * Private; instances are created only by bind, after every child has been confirmed non-null.
   */
  private DailyknowledgeItemBinding(ConstraintLayout rootView, TextView knowledgeExtra,
      ImageView knowledgeImg, TextView knowledgeTitle) {
    this.rootView = rootView;
    this.knowledgeExtra = knowledgeExtra;
    this.knowledgeImg = knowledgeImg;
    this.knowledgeTitle = knowledgeTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DailyknowledgeItemBinding inflate(LayoutInflater inflater) {
    // Passes a null parent with no attachment, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  public static DailyknowledgeItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the returned view is the item root rather than parent. With
    // attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dailyknowledge_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DailyknowledgeItemBinding bind(View rootView) {
    int id;
    // Each step records its id before the lookup so a break reports the view that failed. Example:
    // if knowledge_img is missing, knowledge_extra passes, id becomes R.id.knowledge_img, and that
    // name appears in the message.
    missingId: {
      id = R.id.knowledge_extra;
      TextView knowledgeExtra = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (knowledgeExtra == null) {
        break missingId;
      }

      id = R.id.knowledge_img;
      ImageView knowledgeImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (knowledgeImg == null) {
        break missingId;
      }

      id = R.id.knowledge_title;
      TextView knowledgeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (knowledgeTitle == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a ConstraintLayout fails with
      // ClassCastException only after all three children were found.
      return new DailyknowledgeItemBinding((ConstraintLayout) rootView, knowledgeExtra,
          knowledgeImg, knowledgeTitle);
    }
    // Reached only through a break; id then holds the id of the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
