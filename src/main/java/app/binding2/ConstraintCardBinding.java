/*
 * Binds an already inflated card view tree whose root is a ConstraintLayout, looking up seven
 * required children by resource ID and holding them in public final fields. bind is the only way
 * to build an instance, because the constructor is private. There is no inflate method here, so
 * callers inflate the layout elsewhere and hand its root to bind. After construction the binding
 * only holds these references and does no further lookups.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConstraintCardBinding implements ViewBinding {
  private final ConstraintLayout root;
  public final ConstraintLayout contentLayout;
  public final ImageView avatarImage;
  public final ImageView closeIcon;
  public final ImageView iconImage;
  public final TextView actionText;
  public final TextView subtitleText;
  public final TextView titleText;

  /**
   * Private so that bind is the sole creator, and bind calls it only after every child lookup has
   * returned non-null. The parameter order differs from the lookup order, so arguments must be
   * matched by name, not by position.
   */
  private ConstraintCardBinding(final ConstraintLayout root, final ConstraintLayout contentLayout,
      final ImageView avatarImage, final ImageView closeIcon, final ImageView iconImage, final TextView actionText,
      final TextView subtitleText, final TextView titleText) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.avatarImage = avatarImage;
    this.closeIcon = closeIcon;
    this.iconImage = iconImage;
    this.actionText = actionText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return this.root;
  }

  /**
   * Children are looked up in a fixed order, each inside the previous null check, so the first
   * absent view stops the chain. i always holds the ID of the lookup that just ran, so the
   * exception below names exactly that view. A root that is not a ConstraintLayout can pass every
   * lookup and still fail with ClassCastException at the final cast.
   */
  public static ConstraintCardBinding bind(final View root) {
    int i = 2131297067;
    final TextView titleText = (TextView) ViewBindings.findChildViewById(root, 2131297067);
    if (titleText != null) {
      i = 2131297114;
      final ImageView iconImage = (ImageView) ViewBindings.findChildViewById(root, 2131297114);
      if (iconImage != null) {
        i = 2131297154;
        final ImageView closeIcon = (ImageView) ViewBindings.findChildViewById(root, 2131297154);
        if (closeIcon != null) {
          i = 2131298070;
          final ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, 2131298070);
          if (contentLayout != null) {
            i = 2131298085;
            final ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(root, 2131298085);
            if (avatarImage != null) {
              i = 2131298272;
              final TextView subtitleText = (TextView) ViewBindings.findChildViewById(root, 2131298272);
              if (subtitleText != null) {
                i = 2131298303;
                final TextView actionText = (TextView) ViewBindings.findChildViewById(root, 2131298303);
                if (actionText != null) {
                  return new ConstraintCardBinding((ConstraintLayout) root, contentLayout, avatarImage, closeIcon, iconImage, actionText, subtitleText, titleText);
                }
              }
            }
          }
        }
      }
    }
    // getResourceName turns the numeric ID into its package:type/entry form for the message. If
    // the ID is unknown to these resources, it throws Resources.NotFoundException instead.
    final String missingId = root.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
