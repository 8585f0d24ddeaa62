/*
 * Binds a page whose root is a NestedScrollView holding a KnowledgeCard, a LinearLayout container
 * and two images. Either an inflate overload builds the tree and hands it to bind, or bind takes a
 * root already inflated. bind checks the two images first, then the card, then the container.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.student.view.KnowledgeCard;

public final class KnowledgeCardPageBinding implements ViewBinding {
  private final NestedScrollView root;
  public final KnowledgeCard card;
  public final LinearLayout container;
  public final ImageView leftImage;
  public final ImageView rightImage;

  private KnowledgeCardPageBinding(final NestedScrollView root, final KnowledgeCard card, final LinearLayout container,
      final ImageView leftImage, final ImageView rightImage) {
    this.root = root;
    this.card = card;
    this.container = container;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
  }

  @Override
  public NestedScrollView getRoot() {
    return this.root;
  }

  /**
   * If the root is not a NestedScrollView, every lookup can succeed and the final cast still
   * throws ClassCastException. A missing child instead leads to the NullPointerException built
   * below. For example, with no card view the message carries the card's resource name and the
   * container is never searched.
   */
  public static KnowledgeCardPageBinding bind(final View root) {
    int i = 2131297106;
    final ImageView leftImage = (ImageView) ViewBindings.findChildViewById(root, 2131297106);
    if (leftImage != null) {
      i = 2131297150;
      final ImageView rightImage = (ImageView) ViewBindings.findChildViewById(root, 2131297150);
      if (rightImage != null) {
        i = 2131297200;
        final KnowledgeCard card = (KnowledgeCard) ViewBindings.findChildViewById(root, 2131297200);
        if (card != null) {
          i = 2131297298;
          final LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(root, 2131297298);
          if (container != null) {
            return new KnowledgeCardPageBinding((NestedScrollView) root, card, container, leftImage, rightImage);
          }
        }
      }
    }
    final String missingId = root.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so the caller is responsible
   * for adding getRoot() to a container.
   */
  public static KnowledgeCardPageBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static KnowledgeCardPageBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
      final boolean attachToParent) {
    // Always inflated detached so the returned view is this layout's root, which the casts in bind
    // expect.
    final View root = inflater.inflate(2131492932, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
