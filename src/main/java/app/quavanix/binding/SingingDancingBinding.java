/*
 * Binds the activity_singing_dancing layout: a FrameLayout root, also exposed as contentLayout,
 * holding a PtrClassicLayout and an Alo7RecyclerView that are found by ID. inflate creates the
 * tree unattached, adds it to the parent only on request, and calls bind. bind checks the two IDs
 * in order and throws, naming the first one missing.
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

public final class SingingDancingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, taken by cast in bind because child lookups never return the root
   * itself.
   */
  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final PtrClassicLayout ptrSingingDancing;

  @NonNull
  public final Alo7RecyclerView rvSingingDancing;

  private SingingDancingBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentLayout,
      @NonNull PtrClassicLayout ptrSingingDancing, @NonNull Alo7RecyclerView rvSingingDancing) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.ptrSingingDancing = ptrSingingDancing;
    this.rvSingingDancing = rvSingingDancing;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingingDancingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingingDancingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false leaves attaching to the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_singing_dancing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingingDancingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any lookup, so a root of the wrong type throws a ClassCastException ahead of
      // any missing-ID error. id is read only after a break, and each break follows an assignment.
      FrameLayout contentLayout = (FrameLayout) rootView;

      // ptr_singing_dancing is checked first; if both views are absent, only it is named.
      id = R.id.ptr_singing_dancing;
      PtrClassicLayout ptrSingingDancing = ViewBindings.findChildViewById(rootView, id);
      if (ptrSingingDancing == null) {
        break missingId;
      }

      id = R.id.rv_singing_dancing;
      Alo7RecyclerView rvSingingDancing = ViewBindings.findChildViewById(rootView, id);
      if (rvSingingDancing == null) {
        break missingId;
      }

      return new SingingDancingBinding((FrameLayout) rootView, contentLayout, ptrSingingDancing,
          rvSingingDancing);
    }
    // The numeric id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
