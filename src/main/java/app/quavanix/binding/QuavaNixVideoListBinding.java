/*
 * Binds the activity_center_show_video_list layout: a FrameLayout root that is also exposed as
 * contentLayout, plus a PtrClassicLayout and an Alo7RecyclerView found by ID. inflate creates the
 * tree unattached, adds it to the parent only on request, and calls bind. bind checks the two IDs
 * in order and throws, naming the first missing one.
 */
package app.quavanix.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.quavanix.R;
import com.alvivel.android.library.view.PtrClassicLayout;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;

public final class QuavaNixVideoListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView, taken by cast in bind because findChildViewById searches only the
   * root's children.
   */
  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final PtrClassicLayout ptrCenterVideoList;

  @NonNull
  public final Alo7RecyclerView rvCenterVideoList;

  private QuavaNixVideoListBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentLayout, @NonNull PtrClassicLayout ptrCenterVideoList,
      @NonNull Alo7RecyclerView rvCenterVideoList) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.ptrCenterVideoList = ptrCenterVideoList;
    this.rvCenterVideoList = rvCenterVideoList;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuavaNixVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuavaNixVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; addView below attaches it and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_center_show_video_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuavaNixVideoListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type fails with a
      // ClassCastException before any missing-ID check. id is still unassigned here, but it is
      // read only after a break, and every break follows an assignment.
      FrameLayout contentLayout = (FrameLayout) rootView;

      // ptr_center_video_list is checked first, so if both views are absent the message names only
      // it.
      id = R.id.ptr_center_video_list;
      PtrClassicLayout ptrCenterVideoList = ViewBindings.findChildViewById(rootView, id);
      if (ptrCenterVideoList == null) {
        break missingId;
      }

      id = R.id.rv_center_video_list;
      Alo7RecyclerView rvCenterVideoList = ViewBindings.findChildViewById(rootView, id);
      if (rvCenterVideoList == null) {
        break missingId;
      }

      return new QuavaNixVideoListBinding((FrameLayout) rootView, contentLayout,
          ptrCenterVideoList, rvCenterVideoList);
    }
    // Builds the message from the resource name of the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
