/*
 * Binds an operation event card: a FrameLayout root with a cover image, state tag image,
 * introduction text, detail button text and a plain View used as an unavailable mask. Both inflate
 * overloads inflate detached, optionally attach and call bind. bind looks up five children,
 * records the root under a second field as well, and fails with the id of the first absent view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.student.R;

public final class OperationEventItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnViewDetail;

  @NonNull
  public final ImageView operationEventCover;

  @NonNull
  public final TextView operationEventIntroduction;

  /**
   * Same object as rootView; it is cast from the root, not searched for among children.
   */
  @NonNull
  public final FrameLayout operationEventItem;

  @NonNull
  public final ImageView operationEventStateTag;

  /**
   * A plain View, so it is accepted under this id without a narrower cast.
   */
  @NonNull
  public final View operationEventUnavailableMask;

  private OperationEventItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnViewDetail, @NonNull ImageView operationEventCover,
      @NonNull TextView operationEventIntroduction, @NonNull FrameLayout operationEventItem,
      @NonNull ImageView operationEventStateTag, @NonNull View operationEventUnavailableMask) {
    this.rootView = rootView;
    this.btnViewDetail = btnViewDetail;
    this.operationEventCover = operationEventCover;
    this.operationEventIntroduction = operationEventIntroduction;
    this.operationEventItem = operationEventItem;
    this.operationEventStateTag = operationEventStateTag;
    this.operationEventUnavailableMask = operationEventUnavailableMask;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OperationEventItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OperationEventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the returned view the card root; a true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.operation_event_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OperationEventItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in field order; id is overwritten before each, so a break leaves it naming the
    // failed view, e.g. operation_event_introduction when cover and button exist.
    missingId: {
      id = R.id.btn_view_detail;
      TextView btnViewDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnViewDetail == null) {
        break missingId;
      }

      id = R.id.operation_event_cover;
      ImageView operationEventCover = ViewBindings.findChildViewById(rootView, id);
      if (operationEventCover == null) {
        break missingId;
      }

      id = R.id.operation_event_introduction;
      TextView operationEventIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (operationEventIntroduction == null) {
        break missingId;
      }

      // This cast comes after three lookups and before two, so a wrong root type throws
      // ClassCastException only when the first three children exist.
      FrameLayout operationEventItem = (FrameLayout) rootView;

      id = R.id.operation_event_state_tag;
      ImageView operationEventStateTag = ViewBindings.findChildViewById(rootView, id);
      if (operationEventStateTag == null) {
        break missingId;
      }

      // The last required view; only after it is found does bind construct the binding.
      id = R.id.operation_event_unavailable_mask;
      View operationEventUnavailableMask = ViewBindings.findChildViewById(rootView, id);
      if (operationEventUnavailableMask == null) {
        break missingId;
      }

      return new OperationEventItemBinding((FrameLayout) rootView, btnViewDetail,
          operationEventCover, operationEventIntroduction, operationEventItem,
          operationEventStateTag, operationEventUnavailableMask);
    }
    // Resolves the numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
