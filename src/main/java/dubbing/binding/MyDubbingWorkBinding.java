/*
 * Exposes the three views of activity_my_dubbing_work, whose root is a FrameLayout, as typed
 * fields. bind finds empty_view, video_grid_list and work_list_ptr_layout by id in that order and
 * throws for the first absent one. The inflate methods create the tree from the layout and then
 * call bind. getRoot returns the FrameLayout that bind cast from the root view.
 */
package dubbing.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.view.EmptyView;
import com.alvivel.android.library.view.PtrClassicLayout;

public final class MyDubbingWorkBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final EmptyView emptyView;

  public final RecyclerView videoGridList;

  public final PtrClassicLayout workListPtrLayout;

  private MyDubbingWorkBinding(FrameLayout rootView, EmptyView emptyView,
      RecyclerView videoGridList, PtrClassicLayout workListPtrLayout) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.videoGridList = videoGridList;
    this.workListPtrLayout = workListPtrLayout;
  }

  public static MyDubbingWorkBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.video_grid_list;
      RecyclerView videoGridList = ViewBindings.findChildViewById(rootView, id);
      if (videoGridList == null) {
        break missingId;
      }

      id = R.id.work_list_ptr_layout;
      PtrClassicLayout workListPtrLayout = ViewBindings.findChildViewById(rootView, id);
      if (workListPtrLayout == null) {
        break missingId;
      }

      // The cast expects a FrameLayout root; a different top element throws ClassCastException
      // even after all three lookups have passed.
      return new MyDubbingWorkBinding((FrameLayout) rootView, emptyView, videoGridList, workListPtrLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Leaves the root detached; the caller adds getRoot where it should appear.
   */
  public static MyDubbingWorkBinding inflate(LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  public static MyDubbingWorkBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_dubbing_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
