/*
 * Binds the knowledge list screen, a ConstraintLayout root holding a recycler list and a
 * pull-to-refresh layout. inflate builds the layout and passes its root to bind. bind finds both
 * children or throws, naming the first missing id.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvivel.android.library.view.PtrClassicLayout;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.student.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityDailyKnowledgeListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Alo7RecyclerView knowledgeList;

  @NonNull
  public final PtrClassicLayout knowledgeListPtrLayout;

  /**
   * Private, so instances come only from bind, after both lookups have succeeded.
   */
  private ActivityDailyKnowledgeListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Alo7RecyclerView knowledgeList,
      @NonNull PtrClassicLayout knowledgeListPtrLayout) {
    this.rootView = rootView;
    this.knowledgeList = knowledgeList;
    this.knowledgeListPtrLayout = knowledgeListPtrLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDailyKnowledgeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDailyKnowledgeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here, and the view is attached separately when asked.
    // A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_daily_knowledge_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDailyKnowledgeListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a miss reports its resource name.
    int id;
    // Breaking out of this labeled block skips the return and falls to the throw below, with id
    // still set to the missing view. For example, a missing knowledge_list_ptr_layout leaves id
    // equal to R.id.knowledge_list_ptr_layout.
    missingId: {
      id = R.id.knowledge_list;
      Alo7RecyclerView knowledgeList = ViewBindings.findChildViewById(rootView, id);
      if (knowledgeList == null) {
        break missingId;
      }

      id = R.id.knowledge_list_ptr_layout;
      PtrClassicLayout knowledgeListPtrLayout = ViewBindings.findChildViewById(rootView, id);
      if (knowledgeListPtrLayout == null) {
        break missingId;
      }

      return new ActivityDailyKnowledgeListBinding((ConstraintLayout) rootView, knowledgeList,
          knowledgeListPtrLayout);
    }
    // getResourceName yields the full package:type/entry name, so the exception points at the
    // exact layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
