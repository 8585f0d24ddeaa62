/*
 * Binds the recycler_list layout, a LinearLayout root with an image, an inner layout and a
 * recycler view, to final fields. bind looks the three up in that order, throws a
 * NullPointerException naming the first ID absent, and only then casts the root. inflate creates
 * the tree and passes it to bind.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.student.R;

public final class RecyclerListBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView imageView;

  public final LinearLayout linearLayout;

  /**
   * Found under R.id.list_recycler_view, not an ID matching the field name.
   */
  public final Alo7RecyclerView recyclerView;

  private RecyclerListBinding(LinearLayout rootView, ImageView imageView,
      LinearLayout linearLayout, Alo7RecyclerView recyclerView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.linearLayout = linearLayout;
    this.recyclerView = recyclerView;
  }

  public static RecyclerListBinding bind(View view) {
    int id;
    // Each id is set before its lookup so a break leaves the absent one in id; with the image
    // missing, the other two are never searched.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(view, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(view, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.list_recycler_view;
      Alo7RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new RecyclerListBinding((LinearLayout) view, imageView, linearLayout, recyclerView);
    }
    // getResourceName gives "package:type/name" text, e.g. "<package>:id/linearLayout" when only
    // that view is absent.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static RecyclerListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RecyclerListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout parameters, but attaching is done below so bind always gets the
    // layout's own root.
    View view = inflater.inflate(R.layout.recycler_list, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
