/*
 * Binds one menu row from item_menu, whose root is a RelativeLayout, exposing the item's name text
 * and state image. inflate creates the row, and bind finds both children or throws with the name
 * of the missing id.
 */
package dubbing.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.dubbing.R;

/**
 * This class holds reference to the R.layout.item_menu views in a type-safe way.
 */
@SuppressWarnings("all")
public final class ItemMenuBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView menuItemName;

  public final ImageView menuItemState;

  private ItemMenuBinding(RelativeLayout rootView, TextView menuItemName, ImageView menuItemState) {
    this.rootView = rootView;
    this.menuItemName = menuItemName;
    this.menuItemState = menuItemState;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false keeps the returned view as the row root; attaching, if asked for, happens
    // on the next lines.
    View root = inflater.inflate(R.layout.item_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the first missing view can be reported by name.
    int id;
    // menu_item_name is checked first, so when both views are absent the message names
    // menu_item_name.
    missingId: {
      id = R.id.menu_item_name;
      TextView menuItemName = ViewBindings.findChildViewById(rootView, id);
      if (menuItemName == null) {
        break missingId;
      }

      id = R.id.menu_item_state;
      ImageView menuItemState = ViewBindings.findChildViewById(rootView, id);
      if (menuItemState == null) {
        break missingId;
      }

      // Both children were found; casting the root to RelativeLayout fails with ClassCastException
      // for any other root type.
      return new ItemMenuBinding((RelativeLayout) rootView, menuItemName, menuItemState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
