/*
 * Binds the check-in dubbing work preview layout: a LinearLayout root holding an EmptyView content
 * area, a media section with a player, and a publish button. inflate always goes through bind,
 * which looks up the four children in order and builds the binding only when all of them are
 * present. Otherwise it throws, naming the first absent ID.
 */
package com.alvivel.android.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.media.DubbingMediaPlayer;
import com.alvivel.android.dubbing.view.EmptyView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityCheckInDubbingWorkPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as EmptyView; a view of another class under this ID fails with ClassCastException at the
   * lookup assignment in bind.
   */
  @NonNull
  public final EmptyView content;

  @NonNull
  public final LinearLayout mediaContent;

  @NonNull
  public final DubbingMediaPlayer mediaPlayer;

  @NonNull
  public final Button previewPublish;

  @NonNull
  public static ActivityCheckInDubbingWorkPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckInDubbingWorkPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added by hand after inflation, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_check_in_dubbing_work_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ActivityCheckInDubbingWorkPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyView content, @NonNull LinearLayout mediaContent,
      @NonNull DubbingMediaPlayer mediaPlayer, @NonNull Button previewPublish) {
    this.rootView = rootView;
    this.content = content;
    this.mediaContent = mediaContent;
    this.mediaPlayer = mediaPlayer;
    this.previewPublish = previewPublish;
  }

  @NonNull
  public static ActivityCheckInDubbingWorkPreviewBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup in progress, so a break reports exactly the view that
    // was missing.
    missingId: {
      id = R.id.content;
      EmptyView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.media_content;
      LinearLayout mediaContent = ViewBindings.findChildViewById(rootView, id);
      if (mediaContent == null) {
        break missingId;
      }

      id = R.id.media_player;
      DubbingMediaPlayer mediaPlayer = ViewBindings.findChildViewById(rootView, id);
      if (mediaPlayer == null) {
        break missingId;
      }

      id = R.id.preview_publish;
      Button previewPublish = ViewBindings.findChildViewById(rootView, id);
      if (previewPublish == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new ActivityCheckInDubbingWorkPreviewBinding((LinearLayout) rootView, content,
          mediaContent, mediaPlayer, previewPublish);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
