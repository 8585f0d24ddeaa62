/*
 * Binds a layout with a ConstraintLayout root to typed references for six children: two
 * ImageViews, a NestedScrollingView, an ActivatedViewContainer, a RecyclerView and a Guideline.
 * The static bind method finds each child by resource id and calls the private constructor only
 * after all six lookups succeed; otherwise it throws, naming the first id that was absent. The
 * instance holds only the references, and getRoot returns the root passed to bind. The view given
 * to bind must already be inflated from a layout that defines every one of these ids.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.aoc.R;
import com.alvivel.android.aoc.view.ActivatedViewContainer;
import com.alvivel.android.aoc.view.NestedScrollingView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivatedItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView activatedButton;

  @NonNull
  public final NestedScrollingView activatedViewContainer;

  @NonNull
  public final ActivatedViewContainer activeFrameLayout;

  @NonNull
  public final ImageView groupViewButton;

  @NonNull
  public final RecyclerView studentRecycleView;

  @NonNull
  public final Guideline vGuideline;

  private ActivatedItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView activatedButton, @NonNull NestedScrollingView activatedViewContainer,
      @NonNull ActivatedViewContainer activeFrameLayout, @NonNull ImageView groupViewButton,
      @NonNull RecyclerView studentRecycleView, @NonNull Guideline vGuideline) {
    this.rootView = rootView;
    this.activatedButton = activatedButton;
    this.activatedViewContainer = activatedViewContainer;
    this.activeFrameLayout = activeFrameLayout;
    this.groupViewButton = groupViewButton;
    this.studentRecycleView = studentRecycleView;
    this.vGuideline = vGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivatedItemBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error can name the missing one.
    int id;
    // A break jumps straight to the error path below; reaching the return inside this block means
    // all six views were found.
    missingId: {
      id = R.id.activatedButton;
      ImageView activatedButton = ViewBindings.findChildViewById(rootView, id);
      if (activatedButton == null) {
        break missingId;
      }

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

      id = R.id.groupViewButton;
      ImageView groupViewButton = ViewBindings.findChildViewById(rootView, id);
      if (groupViewButton == null) {
        break missingId;
      }

      id = R.id.studentRecycleView;
      RecyclerView studentRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (studentRecycleView == null) {
        break missingId;
      }

      // The resource id is v_guideline while the field is vGuideline, so an error for this view
      // names v_guideline.
      id = R.id.v_guideline;
      Guideline vGuideline = ViewBindings.findChildViewById(rootView, id);
      if (vGuideline == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a root of any other type fails with
      // ClassCastException after the child checks have passed.
      return new ActivatedItemBinding((ConstraintLayout) rootView, activatedButton,
          activatedViewContainer, activeFrameLayout, groupViewButton, studentRecycleView,
          vGuideline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
