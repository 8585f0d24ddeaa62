/*
 * Gives typed access to the five views of activity_dubbing_work_preview, rooted in a LinearLayout.
 * The inflate methods build the tree and pass its root to bind. bind resolves the views by id one
 * after another and either builds the binding from all of them or throws for the first one absent.
 * Callers then use getRoot to show the screen and the public fields to reach its views.
 */
package dubbing.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.media.DubbingMediaPlayer;
import com.alvivel.android.dubbing.view.EmptyView;

public final class DubbingWorkPreviewBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final EmptyView content;

  public final LinearLayout mediaContent;

  public final DubbingMediaPlayer mediaPlayer;

  public final Button previewPublish;

  public final TextView previewSave;

  private DubbingWorkPreviewBinding(LinearLayout rootView, EmptyView content,
      LinearLayout mediaContent, DubbingMediaPlayer mediaPlayer, Button previewPublish,
      TextView previewSave) {
    this.rootView = rootView;
    this.content = content;
    this.mediaContent = mediaContent;
    this.mediaPlayer = mediaPlayer;
    this.previewPublish = previewPublish;
    this.previewSave = previewSave;
  }

  /**
   * Order matters only for the error: if both preview_publish and preview_save are missing, the
   * block stops at preview_publish, because id was set to it just before the failed lookup, and
   * preview_save is never checked.
   */
  public static DubbingWorkPreviewBinding bind(View rootView) {
    int id;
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

      id = R.id.preview_save;
      TextView previewSave = ViewBindings.findChildViewById(rootView, id);
      if (previewSave == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root is cast to LinearLayout for the
      // private rootView field.
      return new DubbingWorkPreviewBinding((LinearLayout) rootView, content, mediaContent, mediaPlayer,
          previewPublish, previewSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static DubbingWorkPreviewBinding inflate(LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  /**
   * parent is only read for layout parameters unless attachToParent is true, in which case it must
   * be non-null because addView is called on it.
   */
  public static DubbingWorkPreviewBinding inflateWithParent(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_dubbing_work_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
