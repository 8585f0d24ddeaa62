/*
 * Binds one album list row: inflate builds the row from dubbing_album_list_item and hands its root
 * to bind, which finds the cover image and the name text or throws, naming the first absent id.
 */
package dubbing.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.dubbing.R;

/**
 * This class holds reference to the R.layout.dubbing_album_list_item views in a type-safe way.
 */
@SuppressWarnings("all")
public final class DubbingAlbumListItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView albumCover;

  public final TextView albumName;

  private DubbingAlbumListItemBinding(ConstraintLayout rootView, ImageView albumCover,
      TextView albumName) {
    this.rootView = rootView;
    this.albumCover = albumCover;
    this.albumName = albumName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DubbingAlbumListItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from parent while still
    // returning the row root itself; with true it would return parent, which bind could not use.
    View root = inflater.inflate(R.layout.dubbing_album_list_item, parent, false);
    // Attaching is done by hand after inflation so the same row root is bound in both cases.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DubbingAlbumListItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.album_cover;
      ImageView albumCover = ViewBindings.findChildViewById(rootView, id);
      if (albumCover == null) {
        break missingId;
      }

      id = R.id.album_name;
      TextView albumName = ViewBindings.findChildViewById(rootView, id);
      if (albumName == null) {
        break missingId;
      }

      // Both lookups succeeded; the cast requires the row root to be a ConstraintLayout.
      return new DubbingAlbumListItemBinding((ConstraintLayout) rootView, albumCover, albumName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
