/*
 * Wraps the blocked-work layout, a LinearLayout root with one required WorkAuthorInfoView child,
 * and exposes both through final fields. Both inflate overloads hand the new tree to bind, which
 * checks that the child exists before it builds the holder. Every instance therefore has non-null
 * fields.
 */
package com.alvivel.android.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.view.WorkAuthorInfoView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DubbingWorkBlockedLayoutBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final WorkAuthorInfoView authorInfo;

  public static DubbingWorkBlockedLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DubbingWorkBlockedLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false makes LayoutInflater return the new root rather than
    // parent, while parent still supplies layout params. Attaching is then done by hand, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dubbing_work_blocked_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  private DubbingWorkBlockedLayoutBinding(LinearLayout rootView,
      WorkAuthorInfoView authorInfo) {
    this.rootView = rootView;
    this.authorInfo = authorInfo;
  }

  public static DubbingWorkBlockedLayoutBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.author_info;
      WorkAuthorInfoView authorInfo = ViewBindings.findChildViewById(rootView, id);
      if (authorInfo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top element is not a LinearLayout.
      return new DubbingWorkBlockedLayoutBinding((LinearLayout) rootView, authorInfo);
    }
    // Only the break reaches this, so id holds the id whose lookup returned null, and its resource
    // name becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
