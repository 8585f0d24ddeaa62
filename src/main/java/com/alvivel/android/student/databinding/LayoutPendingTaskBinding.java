/*
 * Binds a pending-task panel: a title, title meta, a view-more label, a list and an empty-state
 * text. inflate adds the layout's views directly to a required parent. bind then looks up all five
 * by ID in that parent and builds the binding with the parent as root. A lookup that returns null
 * stops the process with a NullPointerException naming that view.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.student.R;

public final class LayoutPendingTaskBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView pendingTitle;

  @NonNull
  public final TextView pendingTitleMeta;

  @NonNull
  public final TextView pendingViewMore;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView taskNoContent;

  private LayoutPendingTaskBinding(@NonNull View rootView, @NonNull TextView pendingTitle,
      @NonNull TextView pendingTitleMeta, @NonNull TextView pendingViewMore,
      @NonNull RecyclerView recyclerView, @NonNull TextView taskNoContent) {
    this.rootView = rootView;
    this.pendingTitle = pendingTitle;
    this.pendingTitleMeta = pendingTitleMeta;
    this.pendingViewMore = pendingViewMore;
    this.recyclerView = recyclerView;
    this.taskNoContent = taskNoContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPendingTaskBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so when a break jumps out of the block it still holds
    // the ID that failed.
    int id;
    missingId: {
      id = R.id.pending_title;
      TextView pendingTitle = ViewBindings.findChildViewById(rootView, R.id.pending_title);
      if (pendingTitle == null) {
        break missingId;
      }

      id = R.id.pending_title_meta;
      TextView pendingTitleMeta = ViewBindings.findChildViewById(rootView, R.id.pending_title_meta);
      if (pendingTitleMeta == null) {
        break missingId;
      }

      id = R.id.pending_view_more;
      TextView pendingViewMore = ViewBindings.findChildViewById(rootView, R.id.pending_view_more);
      if (pendingViewMore == null) {
        break missingId;
      }

      // The whole parent is searched, so any children it already had are also visible to these
      // lookups.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.task_no_content;
      TextView taskNoContent = ViewBindings.findChildViewById(rootView, R.id.task_no_content);
      if (taskNoContent == null) {
        break missingId;
      }

      return new LayoutPendingTaskBinding(rootView, pendingTitle, pendingTitleMeta, pendingViewMore,
          recyclerView, taskNoContent);
    }
    // Example: with task_no_content absent and all others present, the block runs to the last
    // check and breaks, and the message names task_no_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutPendingTaskBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Without a parent the inflated views would have nowhere to go and nothing to serve as root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_pending_task, parent);
    return bind(parent);
  }
}
