/*
 * Binds the error_view_china_story layout, a ConstraintLayout holding a refresh button, an error
 * image and a hint text shown when loading fails. The inflate overloads produce the tree and pass
 * it to bind. bind resolves the three children once into final fields and rejects a tree that
 * lacks any of them.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.student.R;

public final class ErrorViewChinaStoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnStoryRefresh;

  @NonNull
  public final ImageView imgErrChinaStory;

  @NonNull
  public final TextView tvChinaStoryLoadErrorHint;

  private ErrorViewChinaStoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnStoryRefresh, @NonNull ImageView imgErrChinaStory,
      @NonNull TextView tvChinaStoryLoadErrorHint) {
    this.rootView = rootView;
    this.btnStoryRefresh = btnStoryRefresh;
    this.imgErrChinaStory = imgErrChinaStory;
    this.tvChinaStoryLoadErrorHint = tvChinaStoryLoadErrorHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorViewChinaStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorViewChinaStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached. parent only influences its layout params, and the addView
    // below attaches it when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.error_view_china_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorViewChinaStoryBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // The button is checked first, then the image, then the hint text. The first miss exits the
    // block with id set to it, so the error reports that view only.
    missingId: {
      id = R.id.btn_story_refresh;
      Button btnStoryRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnStoryRefresh == null) {
        break missingId;
      }

      id = R.id.img_err_china_story;
      ImageView imgErrChinaStory = ViewBindings.findChildViewById(rootView, id);
      if (imgErrChinaStory == null) {
        break missingId;
      }

      id = R.id.tv_china_story_load_error_hint;
      TextView tvChinaStoryLoadErrorHint = ViewBindings.findChildViewById(rootView, id);
      if (tvChinaStoryLoadErrorHint == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a ConstraintLayout, even when every
      // child was found.
      return new ErrorViewChinaStoryBinding((ConstraintLayout) rootView, btnStoryRefresh,
          imgErrChinaStory, tvChinaStoryLoadErrorHint);
    }
    // getResourceName converts the failed numeric id into a readable name, and the failure is
    // raised as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
