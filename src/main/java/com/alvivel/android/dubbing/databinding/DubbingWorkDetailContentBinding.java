/*
 * Binds the work detail content layout: a LinearLayout root with an author info view, a
 * LinearLayout, a title TextView and a RecyclerView. Callers either inflate a new tree or pass an
 * existing one to bind; both paths end in bind. bind resolves the four children in a fixed order
 * and throws at the first absent one. Fields are final and set once, so a holder always refers to
 * the tree it was built from.
 */
package com.alvivel.android.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.view.WorkAuthorInfoView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DubbingWorkDetailContentBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final WorkAuthorInfoView authorInfo;

  public final LinearLayout llOthersWorks;

  public final TextView otherPopularWorkTitle;

  public final RecyclerView recommendWorkList;

  public static DubbingWorkDetailContentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DubbingWorkDetailContentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // As in the other bindings, the layout is inflated unattached and added manually, so the
    // returned view is the layout root and not parent.
    View root = inflater.inflate(R.layout.dubbing_work_detail_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  private DubbingWorkDetailContentBinding(LinearLayout rootView,
      WorkAuthorInfoView authorInfo, LinearLayout llOthersWorks,
      TextView otherPopularWorkTitle, RecyclerView recommendWorkList) {
    this.rootView = rootView;
    this.authorInfo = authorInfo;
    this.llOthersWorks = llOthersWorks;
    this.otherPopularWorkTitle = otherPopularWorkTitle;
    this.recommendWorkList = recommendWorkList;
  }

  public static DubbingWorkDetailContentBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.author_info;
      WorkAuthorInfoView authorInfo = ViewBindings.findChildViewById(rootView, id);
      if (authorInfo == null) {
        break missingId;
      }

      // Lookups run author_info, ll_others_works, other_popular_work_title, recommend_work_list.
      // If the first two resolve and the third does not, id stays at other_popular_work_title when
      // the break jumps out.
      id = R.id.ll_others_works;
      LinearLayout llOthersWorks = ViewBindings.findChildViewById(rootView, id);
      if (llOthersWorks == null) {
        break missingId;
      }

      id = R.id.other_popular_work_title;
      TextView otherPopularWorkTitle = ViewBindings.findChildViewById(rootView, id);
      if (otherPopularWorkTitle == null) {
        break missingId;
      }

      id = R.id.recommend_work_list;
      RecyclerView recommendWorkList = ViewBindings.findChildViewById(rootView, id);
      if (recommendWorkList == null) {
        break missingId;
      }

      // The holder is built only when all four lookups returned non-null. The root cast then
      // requires the layout's top element to be a LinearLayout.
      return new DubbingWorkDetailContentBinding((LinearLayout) rootView, authorInfo, llOthersWorks,
          otherPopularWorkTitle, recommendWorkList);
    }
    // Only the break paths arrive here, so id is the last id tried, the one whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
