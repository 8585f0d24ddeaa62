/*
 * Binds the view_recycler_horizontal_list layout: a FrameLayout root with left and right images,
 * an Alo7RecyclerView, a HorizontalScrollView and a title text. Callers get an instance from
 * inflate, which inflates the layout and then calls bind, or from bind on an existing tree. bind
 * requires all five children and a FrameLayout root.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.student.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HorizontalListBinding implements ViewBinding {
  /**
   * This view is returned by getRoot, and bind fills it by casting its argument.
   */
  private final FrameLayout rootView;

  public final ImageView leftImage;

  public final ImageView rightImage;

  public final Alo7RecyclerView recyclerView;

  public final HorizontalScrollView scrollView;

  public final TextView titleText;

  private HorizontalListBinding(FrameLayout rootView, ImageView leftImage, ImageView rightImage,
      Alo7RecyclerView recyclerView, HorizontalScrollView scrollView, TextView titleText) {
    this.rootView = rootView;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.titleText = titleText;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static HorizontalListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated without attaching, and the root is added by hand only when asked, so
   * parent may be null only when attachToParent is false.
   */
  public static HorizontalListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_recycler_horizontal_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HorizontalListBinding bind(View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The lookups run in the order ivLeft, ivRight, recyclerView, scrollView, tvTitle, and id
    // keeps the one being tried. For example, if scrollView and tvTitle are both absent, the error
    // names scrollView only.
    missingId: {
      id = R.id.ivLeft;
      ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.ivRight;
      ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      Alo7RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The FrameLayout cast comes last, so a wrong root type surfaces as a ClassCastException
      // only once every child has been found.
      return new HorizontalListBinding((FrameLayout) rootView, leftImage, rightImage, recyclerView,
          scrollView, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
