/*
 * Binds the item_text_view layout, a RelativeLayout row with a content text, a right-side text, a
 * right icon and a divider view. Either inflate overload produces the row and passes it to bind,
 * which fills all four fields or throws a NullPointerException naming the first id it could not
 * find.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvivel.android.student.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemTextViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivRightIcon;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final View vDivider;

  private ItemTextViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivRightIcon,
      @NonNull TextView tvContent, @NonNull TextView tvRight, @NonNull View vDivider) {
    this.rootView = rootView;
    this.ivRightIcon = ivRightIcon;
    this.tvContent = tvContent;
    this.tvRight = tvRight;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached row whose root layout_ attributes are ignored, because there is no
    // parent to resolve them against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextViewBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Ids are checked in the order iv_right_icon, tv_content, tv_right, v_divider. A row lacking
    // both tv_content and v_divider is reported as missing tv_content, since the block is left at
    // the first null.
    missingId: {
      id = R.id.iv_right_icon;
      ImageView ivRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRightIcon == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      return new ItemTextViewBinding((RelativeLayout) rootView, ivRightIcon, tvContent, tvRight,
          vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
