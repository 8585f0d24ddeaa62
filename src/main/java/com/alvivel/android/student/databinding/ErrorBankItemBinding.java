/*
 * Binds the error_bank_item layout, a RelativeLayout showing a unit name, right and mistake
 * counts, an item layout and two divider or spacing views. inflate creates the tree detached and
 * hands it to bind. bind resolves six children by id and takes the root itself as
 * unitErrorBankContainer. A missing child aborts construction with an exception naming it.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.student.R;

public final class ErrorBankItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View emptySpace;

  @NonNull
  public final View fullLine;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView textMistakeAmount;

  @NonNull
  public final TextView textRightAmount;

  /**
   * Refers to the same RelativeLayout as the root, not to a separate child.
   */
  @NonNull
  public final RelativeLayout unitErrorBankContainer;

  @NonNull
  public final TextView unitName;

  private ErrorBankItemBinding(@NonNull RelativeLayout rootView, @NonNull View emptySpace,
      @NonNull View fullLine, @NonNull LinearLayout itemLayout,
      @NonNull TextView textMistakeAmount, @NonNull TextView textRightAmount,
      @NonNull RelativeLayout unitErrorBankContainer, @NonNull TextView unitName) {
    this.rootView = rootView;
    this.emptySpace = emptySpace;
    this.fullLine = fullLine;
    this.itemLayout = itemLayout;
    this.textMistakeAmount = textMistakeAmount;
    this.textRightAmount = textRightAmount;
    this.unitErrorBankContainer = unitErrorBankContainer;
    this.unitName = unitName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorBankItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorBankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root correct layout params without
    // attaching it twice. The addView below handles attaching, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.error_bank_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorBankItemBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Lookups run in field order, and the first miss exits with id naming it. If text_right_amount
    // and unit_name were both missing, only text_right_amount would be reported.
    missingId: {
      id = R.id.empty_space;
      View emptySpace = ViewBindings.findChildViewById(rootView, id);
      if (emptySpace == null) {
        break missingId;
      }

      id = R.id.full_line;
      View fullLine = ViewBindings.findChildViewById(rootView, id);
      if (fullLine == null) {
        break missingId;
      }

      id = R.id.item_layout;
      LinearLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.text_mistake_amount;
      TextView textMistakeAmount = ViewBindings.findChildViewById(rootView, id);
      if (textMistakeAmount == null) {
        break missingId;
      }

      id = R.id.text_right_amount;
      TextView textRightAmount = ViewBindings.findChildViewById(rootView, id);
      if (textRightAmount == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so it sits between two lookups without touching
      // id. A root that is not a RelativeLayout throws ClassCastException here, before unit_name
      // is checked.
      RelativeLayout unitErrorBankContainer = (RelativeLayout) rootView;

      // Because unitErrorBankContainer needs no lookup, unit_name is the last id that can cause a
      // missing-view failure.
      id = R.id.unit_name;
      TextView unitName = ViewBindings.findChildViewById(rootView, id);
      if (unitName == null) {
        break missingId;
      }

      // unitErrorBankContainer and the root are the same object, so getRoot() and that field are
      // interchangeable.
      return new ErrorBankItemBinding((RelativeLayout) rootView, emptySpace, fullLine, itemLayout,
          textMistakeAmount, textRightAmount, unitErrorBankContainer, unitName);
    }
    // The id still held from the failed lookup is turned into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
