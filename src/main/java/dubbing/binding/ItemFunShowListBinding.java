/*
 * Binds one row of item_fun_show_list, exposing a cover image and a name text. It looks up the
 * same album_cover and album_name ids and has the same shape as the album list item binding,
 * differing only in the layout it inflates.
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
 * This class holds reference to the R.layout.item_fun_show_list views in a type-safe way.
 */
@SuppressWarnings("all")
public final class ItemFunShowListBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView albumCover;

  public final TextView albumName;

  private ItemFunShowListBinding(ConstraintLayout rootView, ImageView albumCover,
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
  public static ItemFunShowListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the returned view is the row root that bind
    // expects.
    View root = inflater.inflate(R.layout.item_fun_show_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFunShowListBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the first missing view can be reported by name.
    int id;
    // A break leaves id at the failing lookup; if album_cover is absent, album_name is never
    // looked up.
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

      // The cast requires a ConstraintLayout root.
      return new ItemFunShowListBinding((ConstraintLayout) rootView, albumCover, albumName);
    }
    // Reached only after a break; the message carries the resource name of id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
