/*
 * Gives typed access to the activity_center_show_entry layout, whose FrameLayout root holds a
 * PtrClassicLayout and an Alo7RecyclerView. inflate builds the view tree without attaching it,
 * adds it to the parent only on request, and hands it to bind. bind resolves both children by ID
 * in a fixed order and stops at the first one that is absent.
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

public final class QuavaNixEntryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Field names differ from the resource IDs: this field is bound to ptr_center_show_entry and the
   * next to rv_center_show_list, so search by ID when tracing a view.
   */
  @NonNull
  public final PtrClassicLayout ptrQuavaNixEntry;

  @NonNull
  public final Alo7RecyclerView rvQuavaNixList;

  private QuavaNixEntryBinding(@NonNull FrameLayout rootView,
      @NonNull PtrClassicLayout ptrQuavaNixEntry, @NonNull Alo7RecyclerView rvQuavaNixList) {
    this.rootView = rootView;
    this.ptrQuavaNixEntry = ptrQuavaNixEntry;
    this.rvQuavaNixList = rvQuavaNixList;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuavaNixEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuavaNixEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only provides layout parameters, and the explicit addView
    // below does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_center_show_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuavaNixEntryBinding bind(@NonNull View rootView) {
    int id;
    // ptr_center_show_entry is checked first, so if both views are absent the error names only
    // that ID.
    missingId: {
      id = R.id.ptr_center_show_entry;
      PtrClassicLayout ptrQuavaNixEntry = ViewBindings.findChildViewById(rootView, id);
      if (ptrQuavaNixEntry == null) {
        break missingId;
      }

      id = R.id.rv_center_show_list;
      Alo7RecyclerView rvQuavaNixList = ViewBindings.findChildViewById(rootView, id);
      if (rvQuavaNixList == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws a ClassCastException.
      return new QuavaNixEntryBinding((FrameLayout) rootView, ptrQuavaNixEntry, rvQuavaNixList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
