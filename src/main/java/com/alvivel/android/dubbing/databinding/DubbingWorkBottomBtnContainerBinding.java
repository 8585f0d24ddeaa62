/*
 * Holds the bottom button bar layout: a LinearLayout root with two required Buttons, left then
 * right. inflate creates the view tree and passes it to bind, which resolves each button by id.
 * The holder is built only when both buttons exist; otherwise bind throws, naming the first id
 * that is missing.
 */
package com.alvivel.android.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.alvivel.android.dubbing.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DubbingWorkBottomBtnContainerBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnLeft;

  public final Button btnRight;

  public static DubbingWorkBottomBtnContainerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DubbingWorkBottomBtnContainerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params here. The one-argument overload's null parent works
    // because attachToParent is then false and addView is skipped.
    View root = inflater.inflate(R.layout.dubbing_work_bottom_btn_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  private DubbingWorkBottomBtnContainerBinding(LinearLayout rootView,
      Button btnLeft, Button btnRight) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
  }

  public static DubbingWorkBottomBtnContainerBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.btn_left;
      Button btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      // id is overwritten before each lookup. If btn_left is found but btn_right is not, the break
      // leaves id at btn_right, and the message names btn_right.
      id = R.id.btn_right;
      Button btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      // The holder is reached only after both lookups returned non-null, and the root cast
      // requires a LinearLayout.
      return new DubbingWorkBottomBtnContainerBinding((LinearLayout) rootView, btnLeft, btnRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
