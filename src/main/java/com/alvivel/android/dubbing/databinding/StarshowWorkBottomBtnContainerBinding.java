/*
 * Inflates or wraps the starshow_work_bottom_btn_container layout, a LinearLayout root holding a
 * left and a right button. Both inflate overloads end in bind, which looks up the two buttons by
 * ID in that order and throws naming the first one missing.
 */
package com.alvivel.android.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvivel.android.dubbing.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StarshowWorkBottomBtnContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLeft;

  @NonNull
  public final Button btnRight;

  @NonNull
  public static StarshowWorkBottomBtnContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it directly;
   * with false it only supplies layout params.
   */
  @NonNull
  public static StarshowWorkBottomBtnContainerBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent,
                                                              boolean attachToParent) {
    View root = inflater.inflate(R.layout.starshow_work_bottom_btn_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  private StarshowWorkBottomBtnContainerBinding(@NonNull LinearLayout rootView,
                                                @NonNull Button btnLeft, @NonNull Button btnRight) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
  }

  /**
   * id holds the ID of the lookup in progress, so a break reports that view. Example: btn_left
   * found and btn_right missing gives a message naming btn_right. The root must be a LinearLayout
   * or the final cast throws.
   */
  @NonNull
  public static StarshowWorkBottomBtnContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_left;
      Button btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      Button btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      return new StarshowWorkBottomBtnContainerBinding((LinearLayout) rootView, btnLeft, btnRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
