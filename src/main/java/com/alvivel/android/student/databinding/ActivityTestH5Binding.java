/*
 * Binds a ScrollView layout holding a Button and one EditText for a task URL. inflate builds it
 * from R.layout.activity_test_h5 and delegates to bind. bind throws NullPointerException naming
 * btn_go or task_url if either is absent, and ClassCastException if the root is not a ScrollView.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvivel.android.student.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityTestH5Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnGo;

  @NonNull
  public final EditText taskUrl;

  private ActivityTestH5Binding(@NonNull ScrollView rootView, @NonNull Button btnGo,
      @NonNull EditText taskUrl) {
    this.rootView = rootView;
    this.btnGo = btnGo;
    this.taskUrl = taskUrl;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the same root that was passed to bind, typed as ScrollView.
    return rootView;
  }

  @NonNull
  public static ActivityTestH5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets this ScrollView; parent must be non-null if attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_test_h5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestH5Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_go;
      Button btnGo = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnGo == null) {
        break missingId;
      }

      id = R.id.task_url;
      EditText taskUrl = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (taskUrl == null) {
        break missingId;
      }

      // Both lookups must have succeeded to reach here, so neither field of the new binding is
      // null.
      return new ActivityTestH5Binding((ScrollView) rootView, btnGo, taskUrl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
