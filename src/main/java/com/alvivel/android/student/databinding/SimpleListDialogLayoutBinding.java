/*
 * Wraps a layout whose root is a RecyclerView with no looked-up children. bind rejects a null root
 * and exposes that one view both through getRoot and as simpleListDialog.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class SimpleListDialogLayoutBinding implements ViewBinding {
  private final RecyclerView rootView;

  public final RecyclerView simpleListDialog;

  public static SimpleListDialogLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SimpleListDialogLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing attachToRoot false keeps the returned view as the RecyclerView root; attaching, if
    // requested, happens through addView with a required non-null parent.
    View root = inflater.inflate(2131493380, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public RecyclerView getRoot() {
    return rootView;
  }

  private SimpleListDialogLayoutBinding(RecyclerView rootView, RecyclerView simpleListDialog) {
    this.rootView = rootView;
    this.simpleListDialog = simpleListDialog;
  }

  public static SimpleListDialogLayoutBinding bind(View rootView) {
    // Without this check, a null root would pass the casts below unnoticed and produce a holder
    // with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup happens here; the field is the root itself, and a root of another type fails with
    // ClassCastException.
    RecyclerView simpleListDialog = (RecyclerView) rootView;

    return new SimpleListDialogLayoutBinding((RecyclerView) rootView, simpleListDialog);
  }
}
