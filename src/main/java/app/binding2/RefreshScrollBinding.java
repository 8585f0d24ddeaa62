/*
 * Binds a view tree rooted at a ConstraintLayout with eleven required children, including a
 * PtrClassicLayout, a NestedScrollView, four images, an info LinearLayout, a message text and two
 * plain views. inflate builds the tree from a fixed layout resource and calls bind, and bind can
 * also take an existing root. All fields are final and set once by the private constructor, which
 * only bind calls.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.library.view.PtrClassicLayout;

public final class RefreshScrollBinding implements ViewBinding {
  private final ConstraintLayout root;
  public final ConstraintLayout bodyLayout;
  public final ImageView bottomImage;
  public final ImageView endIcon;
  public final ImageView startIcon;
  public final ImageView topImage;
  public final LinearLayout infoContainer;
  public final NestedScrollView scrollView;
  public final PtrClassicLayout refreshLayout;
  public final TextView messageText;
  public final View emptyView;
  public final View overlayView;

  /**
   * Twelve parameters, four of them ImageViews and two plain Views. bind's call lists them in
   * constructor order rather than lookup order, so any edit must keep the names aligned; the
   * compiler will not catch a swap between same-typed arguments.
   */
  private RefreshScrollBinding(final ConstraintLayout root, final ConstraintLayout bodyLayout,
      final ImageView bottomImage, final ImageView endIcon, final ImageView startIcon,
      final ImageView topImage, final LinearLayout infoContainer, final NestedScrollView scrollView,
      final PtrClassicLayout refreshLayout, final TextView messageText, final View emptyView,
      final View overlayView) {
    this.root = root;
    this.bodyLayout = bodyLayout;
    this.bottomImage = bottomImage;
    this.endIcon = endIcon;
    this.startIcon = startIcon;
    this.topImage = topImage;
    this.infoContainer = infoContainer;
    this.scrollView = scrollView;
    this.refreshLayout = refreshLayout;
    this.messageText = messageText;
    this.emptyView = emptyView;
    this.overlayView = overlayView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return this.root;
  }

  /**
   * Eleven nested lookups run in a fixed order, with i advanced before each so the exception below
   * names the first view not found. overlayView and emptyView are taken as plain View without a
   * cast, so any class is accepted under those IDs. The other nine casts throw ClassCastException
   * on a type mismatch, as does the root cast if the root is not a ConstraintLayout.
   */
  public static RefreshScrollBinding bind(final View root) {
    int i = 2131296443;
    final ImageView topImage = (ImageView) ViewBindings.findChildViewById(root, 2131296443);
    if (topImage != null) {
      i = 2131297416;
      final ImageView bottomImage = (ImageView) ViewBindings.findChildViewById(root, 2131297416);
      if (bottomImage != null) {
        i = 2131297418;
        final TextView messageText = (TextView) ViewBindings.findChildViewById(root, 2131297418);
        if (messageText != null) {
          i = 2131297422;
          final LinearLayout infoContainer = (LinearLayout) ViewBindings.findChildViewById(root, 2131297422);
          if (infoContainer != null) {
            i = 2131297423;
            final ConstraintLayout bodyLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, 2131297423);
            if (bodyLayout != null) {
              i = 2131297424;
              final View overlayView = ViewBindings.findChildViewById(root, 2131297424);
              if (overlayView != null) {
                i = 2131297431;
                final PtrClassicLayout refreshLayout = (PtrClassicLayout) ViewBindings.findChildViewById(root, 2131297431);
                if (refreshLayout != null) {
                  i = 2131297432;
                  final NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(root, 2131297432);
                  if (scrollView != null) {
                    i = 2131297433;
                    final View emptyView = ViewBindings.findChildViewById(root, 2131297433);
                    if (emptyView != null) {
                      i = 2131297835;
                      final ImageView startIcon = (ImageView) ViewBindings.findChildViewById(root, 2131297835);
                      if (startIcon != null) {
                        i = 2131297870;
                        final ImageView endIcon = (ImageView) ViewBindings.findChildViewById(root, 2131297870);
                        if (endIcon != null) {
                          // Only reached when every child is non-null, so no field of a built
                          // binding is null.
                          return new RefreshScrollBinding((ConstraintLayout) root, bodyLayout, bottomImage, endIcon, startIcon, topImage, infoContainer, scrollView, refreshLayout, messageText, emptyView, overlayView);
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Shared failure path. For example, if the scroll view is absent, the images, message, info
    // container, body, overlay and refresh layout were already found, and the message names the
    // scroll view's resource.
    final String missingId = root.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * This is the only inflate form here. Callers without a container pass null and false. Passing
   * true with a null parent fails in addView with NullPointerException.
   */
  public static RefreshScrollBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
      final boolean attachToParent) {
    // attachToRoot is always false so the inflated root, not the parent, is what bind casts and
    // stores.
    final View root = inflater.inflate(2131493314, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
