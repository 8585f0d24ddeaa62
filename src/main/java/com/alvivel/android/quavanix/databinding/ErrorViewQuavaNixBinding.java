/*
 * Binds the error_view_center_show layout, a ConstraintLayout holding a refresh button, an image
 * and a hint text. inflate creates the tree and passes it to bind. bind resolves the three
 * children by id and either returns a binding with all of them set or throws naming the first one
 * it could not find.
 */
package com.alvivel.android.quavanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvivel.android.quavanix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ErrorViewQuavaNixBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnStoryRefresh;

  @NonNull
  public final ImageView imgErrChinaStory;

  @NonNull
  public final TextView tvChinaStoryLoadErrorHint;

  @NonNull
  public static ErrorViewQuavaNixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorViewQuavaNixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the returned view as this layout's root,
    // which bind needs. addView then attaches it, so a true flag with a null parent fails.
    View root = inflater.inflate(R.layout.error_view_center_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ErrorViewQuavaNixBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnStoryRefresh, @NonNull ImageView imgErrChinaStory,
      @NonNull TextView tvChinaStoryLoadErrorHint) {
    this.rootView = rootView;
    this.btnStoryRefresh = btnStoryRefresh;
    this.imgErrChinaStory = imgErrChinaStory;
    this.tvChinaStoryLoadErrorHint = tvChinaStoryLoadErrorHint;
  }

  @NonNull
  public static ErrorViewQuavaNixBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup exits this block early; id keeps the value of the failed lookup for the
    // message below.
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

      // Built only after btn_story_refresh, img_err_china_story and tv_china_story_load_error_hint
      // were all found, in that order.
      return new ErrorViewQuavaNixBinding((ConstraintLayout) rootView, btnStoryRefresh, imgErrChinaStory, tvChinaStoryLoadErrorHint);
    }
    // Example: if img_err_china_story is missing, the button lookup succeeds, id stays
    // R.id.img_err_china_story, and the hint lookup is never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
