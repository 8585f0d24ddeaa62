/*
 * Binds the play_lib_fragment_plan_complete layout, a FrameLayout root with one required
 * PlanCompleteView child. inflate creates the tree and bind checks for the child, throwing a
 * NullPointerException that names R.id.planCompleteView when it is absent.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.alvivel.android.student.R;
import com.alvivel.android.student.studyplan.view.PlanCompleteView;

public final class PlanCompleteBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final PlanCompleteView planCompleteView;

  private PlanCompleteBinding(FrameLayout rootView, PlanCompleteView planCompleteView) {
    this.rootView = rootView;
    this.planCompleteView = planCompleteView;
  }

  public static PlanCompleteBinding bind(View view) {
    int id;
    missingId: {
      // With one lookup, the only ID the message can name is planCompleteView; a found child under
      // a root that is not a FrameLayout still fails, on the cast below.
      id = R.id.planCompleteView;
      PlanCompleteView planCompleteView = ViewBindings.findChildViewById(view, id);
      if (planCompleteView == null) {
        break missingId;
      }

      return new PlanCompleteBinding((FrameLayout) view, planCompleteView);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static PlanCompleteBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PlanCompleteBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so bind receives the layout root; addView attaches it only when asked,
    // and needs a non-null parent.
    View view = inflater.inflate(R.layout.play_lib_fragment_plan_complete, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
