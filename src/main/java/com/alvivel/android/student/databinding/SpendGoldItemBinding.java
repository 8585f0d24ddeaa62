/*
 * Binds the spend_gold_item tree, rooted at a RelativeLayout, to three TextView references. inflate
 * builds the tree and calls bind. bind requires cost_num, date_view and title_view in that order
 * and throws a NullPointerException naming the first id whose findChildViewById result is null.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvivel.android.student.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SpendGoldItemBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView costNum;

  public final TextView dateView;

  public final TextView titleView;

  /**
   * Private, so an instance is obtained only through bind, after all three references passed the
   * null check.
   */
  private SpendGoldItemBinding(RelativeLayout rootView, TextView costNum,
      TextView dateView, TextView titleView) {
    this.rootView = rootView;
    this.costNum = costNum;
    this.dateView = dateView;
    this.titleView = titleView;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static SpendGoldItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true, addView is called on it.
   */
  public static SpendGoldItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.spend_gold_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SpendGoldItemBinding bind(View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cost_num;
      TextView costNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (costNum == null) {
        break missingId;
      }

      id = R.id.date_view;
      TextView dateView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // rootView is cast only here, after all lookups; a root that is not a RelativeLayout throws
      // ClassCastException at this point.
      return new SpendGoldItemBinding((RelativeLayout) rootView, costNum, dateView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
