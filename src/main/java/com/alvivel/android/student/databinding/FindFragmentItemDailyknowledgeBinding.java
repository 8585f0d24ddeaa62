/*
 * Holds typed references into the find_fragment_item_dailyknowledge layout: a FrameLayout root
 * containing a ConstraintLayout, a text view and an image. inflate builds the root and delegates
 * to bind. bind looks up the three children in turn and only afterwards casts the root. The root
 * is stored in two fields that always refer to the same object.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvivel.android.student.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FindFragmentItemDailyknowledgeBinding implements ViewBinding {
  /**
   * This field is what getRoot() returns. bind also passes the same FrameLayout into the public
   * rootView field.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ConstraintLayout clRootContent;

  @NonNull
  public final TextView knowledgeContent;

  @NonNull
  public final ImageView knowledgeImg;

  /**
   * Always the same instance as root, because bind passes rootFrame for both constructor
   * arguments.
   */
  @NonNull
  public final FrameLayout rootView;

  private FindFragmentItemDailyknowledgeBinding(@NonNull FrameLayout root,
      @NonNull ConstraintLayout clRootContent, @NonNull TextView knowledgeContent,
      @NonNull ImageView knowledgeImg, @NonNull FrameLayout rootView) {
    this.root = root;
    this.clRootContent = clRootContent;
    this.knowledgeContent = knowledgeContent;
    this.knowledgeImg = knowledgeImg;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FindFragmentItemDailyknowledgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent throws from addView. Otherwise the parent is only used
   * for layout parameters.
   */
  @NonNull
  public static FindFragmentItemDailyknowledgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.find_fragment_item_dailyknowledge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindFragmentItemDailyknowledgeBinding bind(@NonNull View rootView) {
    // Looks up each required child view and stops at the first one that is missing.
    int id;
    missingId: {
      // Checks run in the order cl_root_content, knowledge_content, knowledge_img. With the last
      // two both absent, the message names knowledge_content.
      id = R.id.cl_root_content;
      ConstraintLayout clRootContent = ViewBindings.findChildViewById(rootView, id);
      if (clRootContent == null) {
        break missingId;
      }

      id = R.id.knowledge_content;
      TextView knowledgeContent = ViewBindings.findChildViewById(rootView, id);
      if (knowledgeContent == null) {
        break missingId;
      }

      id = R.id.knowledge_img;
      ImageView knowledgeImg = ViewBindings.findChildViewById(rootView, id);
      if (knowledgeImg == null) {
        break missingId;
      }

      // The cast happens only after all three lookups. A missing child is therefore reported
      // before a wrong root type would surface as ClassCastException.
      FrameLayout rootFrame = (FrameLayout) rootView;

      return new FindFragmentItemDailyknowledgeBinding(rootFrame, clRootContent,
          knowledgeContent, knowledgeImg, rootFrame);
    }
    // id is whichever of the three ids was being checked when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
