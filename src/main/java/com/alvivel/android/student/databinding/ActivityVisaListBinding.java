/*
 * Provides typed access to the visa list layout: a FrameLayout root holding a RecyclerView and an
 * empty-state group made of a container, image, text and button. inflate loads the layout and
 * calls bind. bind looks up the five children in order and throws a NullPointerException, naming
 * the first missing id, before any instance exists. All fields are final and set once.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.student.R;

public final class ActivityVisaListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button emptyBtn;

  @NonNull
  public final ImageView emptyImg;

  /**
   * The empty-state views are required even though the layout may hide them. findViewById finds
   * views whatever their visibility, so bind succeeds whether they are shown or not.
   */
  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final TextView emptyText;

  /**
   * Held as the androidx RecyclerView type. A layout using any RecyclerView subclass at this id
   * still binds.
   */
  @NonNull
  public final RecyclerView visaListRecyclerview;

  private ActivityVisaListBinding(@NonNull FrameLayout rootView, @NonNull Button emptyBtn,
      @NonNull ImageView emptyImg, @NonNull LinearLayout emptyLayout, @NonNull TextView emptyText,
      @NonNull RecyclerView visaListRecyclerview) {
    this.rootView = rootView;
    this.emptyBtn = emptyBtn;
    this.emptyImg = emptyImg;
    this.emptyLayout = emptyLayout;
    this.emptyText = emptyText;
    this.visaListRecyclerview = visaListRecyclerview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVisaListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVisaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent adds the root to the parent after inflation. That parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.activity_visa_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVisaListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The empty_* ids are checked before the list. If the list were the only absent view, the
      // exception would name visa_list_recyclerview.
      id = R.id.empty_btn;
      Button emptyBtn = ViewBindings.findChildViewById(rootView, id);
      if (emptyBtn == null) {
        break missingId;
      }

      id = R.id.empty_img;
      ImageView emptyImg = ViewBindings.findChildViewById(rootView, id);
      if (emptyImg == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.visa_list_recyclerview;
      RecyclerView visaListRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (visaListRecyclerview == null) {
        break missingId;
      }

      // The cast to FrameLayout requires rootView to be the layout's root. This is checked only
      // after all child lookups succeed.
      return new ActivityVisaListBinding((FrameLayout) rootView, emptyBtn, emptyImg, emptyLayout,
          emptyText, visaListRecyclerview);
    }
    // The resource name makes the failure readable, for example showing the id's entry instead of
    // its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
