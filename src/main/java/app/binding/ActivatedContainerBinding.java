/*
 * Binds a layout whose root is a ConstraintLayout to typed references for three of its child
 * views: a NestedScrollingView, an ActivatedViewContainer and a Guideline. The static bind method
 * looks each child up by resource id in a fixed order and calls the private constructor only when
 * all three are found. The resulting instance just holds these references, with getRoot handing
 * back the root, so callers must pass a view already inflated from a matching layout.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.alvivel.android.aoc.R;
import com.alvivel.android.aoc.view.ActivatedViewContainer;
import com.alvivel.android.aoc.view.NestedScrollingView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivatedContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollingView activatedViewContainer;

  @NonNull
  public final ActivatedViewContainer activeFrameLayout;

  @NonNull
  public final Guideline guideline;

  private ActivatedContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollingView activatedViewContainer,
      @NonNull ActivatedViewContainer activeFrameLayout, @NonNull Guideline guideline) {
    this.rootView = rootView;
    this.activatedViewContainer = activatedViewContainer;
    this.activeFrameLayout = activeFrameLayout;
    this.guideline = guideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivatedContainerBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error can name the missing one.
    int id;
    // Every failed lookup breaks out of this labelled block to the error path below; a complete
    // run returns from inside it, so the code after the block runs only when a view is missing.
    missingId: {
      id = R.id.activatedViewContainer;
      NestedScrollingView activatedViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (activatedViewContainer == null) {
        break missingId;
      }

      id = R.id.activeFrameLayout;
      ActivatedViewContainer activeFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (activeFrameLayout == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when all
      // three children were found.
      return new ActivatedContainerBinding((ConstraintLayout) rootView, activatedViewContainer,
          activeFrameLayout, guideline);
    }
    // For example, a missing guideline gives the message "Missing required view with ID: "
    // followed by the full resource name of R.id.guideline.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
