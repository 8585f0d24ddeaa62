/*
 * Binds a FrameLayout form with one Button and four EditText fields, named for an interactive
 * layer URL, a lesson id, a play URL and a type. inflate creates the tree from
 * R.layout.activity_test_asc_lesson and calls bind, which requires all five ids to be present and
 * the root to be a FrameLayout. The binding only exposes the views; reading the entered text and
 * handling btnGo is left to the caller.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvivel.android.student.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityTestAscLessonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnGo;

  @NonNull
  public final EditText editInteractiveLayerUrl;

  @NonNull
  public final EditText editLessonId;

  @NonNull
  public final EditText editPlayUrl;

  @NonNull
  public final EditText editType;

  /**
   * Private, so it is reached only from bind after every child has been found.
   */
  private ActivityTestAscLessonBinding(@NonNull FrameLayout rootView, @NonNull Button btnGo,
      @NonNull EditText editInteractiveLayerUrl, @NonNull EditText editLessonId,
      @NonNull EditText editPlayUrl, @NonNull EditText editType) {
    this.rootView = rootView;
    this.btnGo = btnGo;
    this.editInteractiveLayerUrl = editInteractiveLayerUrl;
    this.editLessonId = editLessonId;
    this.editPlayUrl = editPlayUrl;
    this.editType = editType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestAscLessonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestAscLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind is given the inflated FrameLayout rather than parent.
    View root = inflater.inflate(R.layout.activity_test_asc_lesson, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestAscLessonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The same constant R.id.btn_go is also used by ActivityTestH5Binding for its button.
      id = R.id.btn_go;
      Button btnGo = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnGo == null) {
        break missingId;
      }

      id = R.id.edit_interactive_layer_url;
      EditText editInteractiveLayerUrl = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editInteractiveLayerUrl == null) {
        break missingId;
      }

      id = R.id.edit_lesson_id;
      EditText editLessonId = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editLessonId == null) {
        break missingId;
      }

      id = R.id.edit_play_url;
      EditText editPlayUrl = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editPlayUrl == null) {
        break missingId;
      }

      id = R.id.edit_type;
      EditText editType = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editType == null) {
        break missingId;
      }

      // Argument order matters here: all four EditTexts share a type, so swapping two would
      // compile but bind the wrong fields.
      return new ActivityTestAscLessonBinding((FrameLayout) rootView, btnGo,
          editInteractiveLayerUrl, editLessonId, editPlayUrl, editType);
    }
    // id here is the first of btn_go, edit_interactive_layer_url, edit_lesson_id, edit_play_url
    // and edit_type whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
