/*
 * Wraps a ConstraintLayout panel view tree, collecting nine required children into public final
 * fields: a frame, three images, two plain views, a nested constraint layout and two texts.
 * Instances come only from bind, which takes a root inflated elsewhere, since no inflate helper
 * exists here. dividerView and shadowView are declared as plain View, so callers get only base
 * View methods on them unless they cast.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConstraintPanelBinding implements ViewBinding {
  private final ConstraintLayout root;
  public final ConstraintLayout cardLayout;
  public final FrameLayout bannerFrame;
  public final ImageView badgeImage;
  public final ImageView coverImage;
  public final ImageView thumbImage;
  public final View dividerView;
  public final View shadowView;
  public final TextView primaryText;
  public final TextView secondaryText;

  /**
   * Only bind calls this, and only once all nine children are non-null. Several parameters share a
   * type (three ImageViews, two Views, two TextViews), so swapping arguments in bind's call would
   * still compile but point fields at the wrong views.
   */
  private ConstraintPanelBinding(final ConstraintLayout root, final ConstraintLayout cardLayout,
      final FrameLayout bannerFrame, final ImageView badgeImage, final ImageView coverImage,
      final ImageView thumbImage, final View dividerView, final View shadowView,
      final TextView primaryText, final TextView secondaryText) {
    this.root = root;
    this.cardLayout = cardLayout;
    this.bannerFrame = bannerFrame;
    this.badgeImage = badgeImage;
    this.coverImage = coverImage;
    this.thumbImage = thumbImage;
    this.dividerView = dividerView;
    this.shadowView = shadowView;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return this.root;
  }

  /**
   * Each step records the next ID in i before searching, then descends only if the view was found.
   * The divider and shadow lookups are not cast, so any view class under those IDs is accepted.
   * Every other lookup casts, so a view of the wrong class throws ClassCastException instead of
   * the missing-view message.
   */
  public static ConstraintPanelBinding bind(final View root) {
    int i = 2131297091;
    final FrameLayout bannerFrame = (FrameLayout) ViewBindings.findChildViewById(root, 2131297091);
    if (bannerFrame != null) {
      i = 2131297154;
      final ImageView coverImage = (ImageView) ViewBindings.findChildViewById(root, 2131297154);
      if (coverImage != null) {
        i = 2131297191;
        final ImageView badgeImage = (ImageView) ViewBindings.findChildViewById(root, 2131297191);
        if (badgeImage != null) {
          i = 2131298059;
          final View dividerView = ViewBindings.findChildViewById(root, 2131298059);
          if (dividerView != null) {
            i = 2131298070;
            final ConstraintLayout cardLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, 2131298070);
            if (cardLayout != null) {
              i = 2131298085;
              final ImageView thumbImage = (ImageView) ViewBindings.findChildViewById(root, 2131298085);
              if (thumbImage != null) {
                i = 2131298090;
                final View shadowView = ViewBindings.findChildViewById(root, 2131298090);
                if (shadowView != null) {
                  i = 2131298303;
                  final TextView primaryText = (TextView) ViewBindings.findChildViewById(root, 2131298303);
                  if (primaryText != null) {
                    i = 2131298304;
                    final TextView secondaryText = (TextView) ViewBindings.findChildViewById(root, 2131298304);
                    if (secondaryText != null) {
                      return new ConstraintPanelBinding((ConstraintLayout) root, cardLayout, bannerFrame, badgeImage, coverImage, thumbImage, dividerView, shadowView, primaryText, secondaryText);
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached when any of the nine checks fails. For example, if the banner frame is absent, i
    // still holds the first ID and none of the later lookups run.
    final String missingId = root.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
