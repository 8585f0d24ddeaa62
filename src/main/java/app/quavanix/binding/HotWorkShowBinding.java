/*
 * Inflates or binds the activity_hot_work_show layout and keeps typed references to its report
 * TextView and its QuavaNixEntryTopView under a NestedScrollView root. Both inflate overloads end
 * in bind, which looks up each required child by ID and either builds the binding or throws,
 * naming the first ID it could not find.
 */
package app.quavanix.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.quavanix.R;
import com.alvivel.android.quavanix.view.QuavaNixEntryTopView;

public final class HotWorkShowBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final QuavaNixEntryTopView workShow;

  private HotWorkShowBinding(@NonNull NestedScrollView rootView, @NonNull TextView tvReport,
      @NonNull QuavaNixEntryTopView workShow) {
    this.rootView = rootView;
    this.tvReport = tvReport;
    this.workShow = workShow;
  }

  @NonNull
  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static HotWorkShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotWorkShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, so a given parent only supplies
    // layout parameters and the single attach happens below. A true attachToParent therefore needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_hot_work_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotWorkShowBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id holding the ID of the
    // view that was not found.
    missingId: {
      id = R.id.tv_report;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.work_show;
      QuavaNixEntryTopView workShow = ViewBindings.findChildViewById(rootView, id);
      if (workShow == null) {
        break missingId;
      }

      // The root must be a NestedScrollView; any other root type fails here with a
      // ClassCastException.
      return new HotWorkShowBinding((NestedScrollView) rootView, tvReport, workShow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
