/*
 * Binds the work preview layout to five typed view references. inflate turns the layout resource
 * into a view tree and gives its root to bind, which looks up content, media_content,
 * media_player, preview_publish and preview_save in that order. The holder is built only when
 * every lookup returns a view, so all public fields are non-null; any miss throws with the first
 * missing id's resource name.
 */
package com.alvivel.android.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvivel.android.dubbing.media.DubbingMediaPlayer;
import com.alvivel.android.dubbing.view.EmptyView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityDubbingWorkPreviewBinding implements ViewBinding {
  public final EmptyView content;

  public final LinearLayout mediaContent;

  public final DubbingMediaPlayer mediaPlayer;

  public final Button previewPublish;

  public final TextView previewSave;

  private final LinearLayout rootView;

  /**
   * Private, so the only way to obtain an instance is through bind or inflate, both of which
   * guarantee the lookups succeeded.
   */
  private ActivityDubbingWorkPreviewBinding(LinearLayout rootView, EmptyView content,
      LinearLayout mediaContent, DubbingMediaPlayer mediaPlayer, Button previewPublish,
      TextView previewSave) {
    this.rootView = rootView;
    this.content = content;
    this.mediaContent = mediaContent;
    this.mediaPlayer = mediaPlayer;
    this.previewPublish = previewPublish;
    this.previewSave = previewSave;
  }

  public static ActivityDubbingWorkPreviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityDubbingWorkPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater returns the new root because attachToRoot is false; attaching, when asked, is
    // done by addView, which needs a non-null parent.
    View root = inflater.inflate(
    com.alvivel.android.dubbing.R.layout.activity_dubbing_work_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout; another root class passes all lookups and then fails with
   * ClassCastException at construction.
   */
  public static ActivityDubbingWorkPreviewBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step records its id before searching, so breaking out leaves id naming the view that
    // was not found; e.g. a layout without preview_publish is reported by that id even if
    // preview_save is also absent.
    missingId: {
      id = com.alvivel.android.dubbing.R.id.content;
      EmptyView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      id = com.alvivel.android.dubbing.R.id.media_content;
      LinearLayout mediaContent = ViewBindings.findChildViewById(rootView, id);
      if (mediaContent == null) {
        break missingId;
      }
      id = com.alvivel.android.dubbing.R.id.media_player;
      DubbingMediaPlayer mediaPlayer = ViewBindings.findChildViewById(rootView, id);
      if (mediaPlayer == null) {
        break missingId;
      }
      id = com.alvivel.android.dubbing.R.id.preview_publish;
      Button previewPublish = ViewBindings.findChildViewById(rootView, id);
      if (previewPublish == null) {
        break missingId;
      }
      id = com.alvivel.android.dubbing.R.id.preview_save;
      TextView previewSave = ViewBindings.findChildViewById(rootView, id);
      if (previewSave == null) {
        break missingId;
      }
      // Reached only with all five views present; the root itself is kept privately and exposed
      // through getRoot.
      return new ActivityDubbingWorkPreviewBinding((LinearLayout) rootView, content, mediaContent, mediaPlayer, previewPublish, previewSave);
    }
    // getResourceName yields the package:type/entry form of the id, which is what the exception
    // message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
