/*
 * Wraps a layout whose only view is a RecyclerView, so root and recyclerView are the same object.
 * inflate creates that view detached, optionally adds it to the parent, and bind casts it without
 * searching for any children.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.student.R;

import androidx.viewbinding.ViewBinding;

public final class ListRecyclerBinding implements ViewBinding {
  @NonNull
  private final RecyclerView root;

  @NonNull
  public final RecyclerView recyclerView;

  private ListRecyclerBinding(@NonNull final RecyclerView root,
      @NonNull final RecyclerView recyclerView) {
    this.root = root;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return root;
  }

  @NonNull
  public static ListRecyclerBinding bind(@NonNull final View rootView) {
    // Rejects a null root explicitly, so the error names the argument instead of coming from the
    // cast or from a later field use.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is a plain cast with no ID lookup, so any root that is not a RecyclerView throws
    // ClassCastException.
    final RecyclerView recyclerView = (RecyclerView) rootView;
    return new ListRecyclerBinding(recyclerView, recyclerView);
  }

  @NonNull
  public static ListRecyclerBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRecyclerBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.profile_grade_statistic_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
