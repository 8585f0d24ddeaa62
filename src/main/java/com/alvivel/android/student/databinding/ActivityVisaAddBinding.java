/*
 * Binds the visa add layout's button, custom edit field and tips text to typed fields on a
 * LinearLayout root. inflate creates the view tree and bind checks that all three children exist
 * before constructing the binding. If any is missing, bind throws a NullPointerException with the
 * missing id's resource name. Instances are immutable holders of view references.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.student.R;
import com.alvivel.android.student.view.BaseAlo7EditText;

public final class ActivityVisaAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button visaAddBtn;

  /**
   * The view at visa_add_edit must be a BaseAlo7EditText or a subclass of it. A plain EditText
   * there would throw ClassCastException when assigned in bind.
   */
  @NonNull
  public final BaseAlo7EditText visaAddEdit;

  @NonNull
  public final TextView visaAddTips;

  private ActivityVisaAddBinding(@NonNull LinearLayout rootView, @NonNull Button visaAddBtn,
      @NonNull BaseAlo7EditText visaAddEdit, @NonNull TextView visaAddTips) {
    this.rootView = rootView;
    this.visaAddBtn = visaAddBtn;
    this.visaAddEdit = visaAddEdit;
    this.visaAddTips = visaAddTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVisaAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVisaAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachment is done by addView, a true attachToParent with a null parent throws a
    // NullPointerException before bind runs.
    View root = inflater.inflate(R.layout.activity_visa_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVisaAddBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.visa_add_btn;
      // Lookups stop at the first null. Later ids are not checked, so only one missing view is
      // reported per failure.
      Button visaAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (visaAddBtn == null) {
        break missingId;
      }

      id = R.id.visa_add_edit;
      BaseAlo7EditText visaAddEdit = ViewBindings.findChildViewById(rootView, id);
      if (visaAddEdit == null) {
        break missingId;
      }

      id = R.id.visa_add_tips;
      TextView visaAddTips = ViewBindings.findChildViewById(rootView, id);
      if (visaAddTips == null) {
        break missingId;
      }

      // The cast to LinearLayout requires the given view to be the layout root, not one of its
      // children.
      return new ActivityVisaAddBinding((LinearLayout) rootView, visaAddBtn, visaAddEdit,
          visaAddTips);
    }
    // Used only when some lookup failed. The name shown is the id held when the break happened.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
