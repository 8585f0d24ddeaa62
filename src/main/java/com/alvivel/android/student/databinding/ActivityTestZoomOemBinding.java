/*
 * Binds the activity_test_zoom_oem layout: a NestedScrollView root holding four buttons and two
 * EditText fields. The inflate overloads create the tree and pass it to bind. bind finds each of
 * the six views by id in order and either builds a binding with all of them or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.student.R;

public final class ActivityTestZoomOemBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnNewParamsNewRoom;

  @NonNull
  public final Button btnNewParamsOldRoom;

  @NonNull
  public final Button btnOldParamsNewRoom;

  @NonNull
  public final Button btnOldParamsOldRoom;

  @NonNull
  public final EditText newRoomId;

  @NonNull
  public final EditText oldRoomId;

  /**
   * Only bind calls this. The four Button parameters share a type, as do the two EditText
   * parameters, so reordering bind's arguments would still compile but swap fields.
   */
  private ActivityTestZoomOemBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btnNewParamsNewRoom, @NonNull Button btnNewParamsOldRoom,
      @NonNull Button btnOldParamsNewRoom, @NonNull Button btnOldParamsOldRoom,
      @NonNull EditText newRoomId, @NonNull EditText oldRoomId) {
    this.rootView = rootView;
    this.btnNewParamsNewRoom = btnNewParamsNewRoom;
    this.btnNewParamsOldRoom = btnNewParamsOldRoom;
    this.btnOldParamsNewRoom = btnOldParamsNewRoom;
    this.btnOldParamsOldRoom = btnOldParamsOldRoom;
    this.newRoomId = newRoomId;
    this.oldRoomId = oldRoomId;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestZoomOemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestZoomOemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches through the inflater. A true attachToParent requires a non-null parent,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.activity_test_zoom_oem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestZoomOemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this block to the throw below, leaving id at the view that
    // failed.
    missingId: {
      id = R.id.btn_new_params_new_room;
      Button btnNewParamsNewRoom = ViewBindings.findChildViewById(rootView, id);
      if (btnNewParamsNewRoom == null) {
        break missingId;
      }

      id = R.id.btn_new_params_old_room;
      Button btnNewParamsOldRoom = ViewBindings.findChildViewById(rootView, id);
      if (btnNewParamsOldRoom == null) {
        break missingId;
      }

      id = R.id.btn_old_params_new_room;
      Button btnOldParamsNewRoom = ViewBindings.findChildViewById(rootView, id);
      if (btnOldParamsNewRoom == null) {
        break missingId;
      }

      id = R.id.btn_old_params_old_room;
      Button btnOldParamsOldRoom = ViewBindings.findChildViewById(rootView, id);
      if (btnOldParamsOldRoom == null) {
        break missingId;
      }

      // If new_room_id is absent, the four button lookups succeed first, so the error names
      // new_room_id and old_room_id is never checked.
      id = R.id.new_room_id;
      EditText newRoomId = ViewBindings.findChildViewById(rootView, id);
      if (newRoomId == null) {
        break missingId;
      }

      id = R.id.old_room_id;
      EditText oldRoomId = ViewBindings.findChildViewById(rootView, id);
      if (oldRoomId == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a NestedScrollView.
      return new ActivityTestZoomOemBinding((NestedScrollView) rootView, btnNewParamsNewRoom,
          btnNewParamsOldRoom, btnOldParamsNewRoom, btnOldParamsOldRoom, newRoomId, oldRoomId);
    }
    // getResourceName turns the failed id into its qualified package:id/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
