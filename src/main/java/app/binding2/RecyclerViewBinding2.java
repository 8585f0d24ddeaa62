/*
 * Wraps a layout whose root view is itself the RecyclerView, so root and recyclerView refer to the
 * same object. bind only checks for null and casts, with no child lookups.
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

/**
 * Binding for a layout whose root view is a {@link RecyclerView}.
 */
public final class RecyclerViewBinding2 implements ViewBinding {
  @NonNull
  private final RecyclerView root;

  @NonNull
  public final RecyclerView recyclerView;

  private RecyclerViewBinding2(@NonNull final RecyclerView root,
      @NonNull final RecyclerView recyclerView) {
    this.root = root;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return root;
  }

  /**
   * Null is rejected with a message naming the argument. Any other input must already be a
   * RecyclerView, or the cast below throws ClassCastException.
   */
  @NonNull
  public static RecyclerViewBinding2 bind(@NonNull final View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    final RecyclerView recyclerView = (RecyclerView) rootView;
    // The one cast view fills both constructor arguments, so getRoot() and recyclerView return the
    // same instance.
    return new RecyclerViewBinding2(recyclerView, recyclerView);
  }

  @NonNull
  public static RecyclerViewBinding2 inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params to the inflater, and attaching is done here when
   * requested. attachToParent set to true needs a non-null parent.
   */
  @NonNull
  public static RecyclerViewBinding2 inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
