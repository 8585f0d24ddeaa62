/*
 * Gives typed access to the views of the full-screen detail layout, a CoordinatorLayout root with
 * an app bar, a header, a pull-to-refresh list and a title overlay. Both inflate overloads build
 * the layout detached, and bind then checks every required child. bind casts the root first and
 * then looks up sixteen children by ID in a fixed order, each nested inside the previous null
 * check. The first null ends the chain and is reported by resource name, so a returned binding
 * always has every field filled.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.alvivel.android.library.view.CornerImageView;
import com.alvivel.android.library.view.PtrClassicLayout;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.student.R;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Detail page with an app bar, a pull-to-refresh {@link Alo7RecyclerView} and a title overlay.
 */
public final class DetailScreenBinding implements ViewBinding {
  /**
   * Holds the same object as coordinatorLayout, because bind passes the one root view for both.
   */
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final CornerImageView avatarImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final FlexboxLayout tagLayout;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final Alo7RecyclerView recyclerView;

  @NonNull
  public final PtrClassicLayout refreshLayout;

  @NonNull
  public final View overlay;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ImageView menuIcon;

  private DetailScreenBinding(@NonNull final CoordinatorLayout root,
      @NonNull final CoordinatorLayout coordinatorLayout, @NonNull final AppBarLayout appBar,
      @NonNull final View divider, @NonNull final TextView titleText,
      @NonNull final CornerImageView avatarImage, @NonNull final TextView nameText,
      @NonNull final FlexboxLayout tagLayout, @NonNull final ImageButton backButton,
      @NonNull final Alo7RecyclerView recyclerView,
      @NonNull final PtrClassicLayout refreshLayout, @NonNull final View overlay,
      @NonNull final TextView subtitleText, @NonNull final ImageView shareIcon,
      @NonNull final TextView timeText, @NonNull final TextView countText,
      @NonNull final ImageView menuIcon) {
    this.root = root;
    this.coordinatorLayout = coordinatorLayout;
    this.appBar = appBar;
    this.divider = divider;
    this.titleText = titleText;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.tagLayout = tagLayout;
    this.backButton = backButton;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.overlay = overlay;
    this.subtitleText = subtitleText;
    this.shareIcon = shareIcon;
    this.timeText = timeText;
    this.countText = countText;
    this.menuIcon = menuIcon;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  /**
   * This cast runs before any lookup. A root of the wrong type therefore fails with
   * ClassCastException before any missing view could be reported.
   */
  @NonNull
  public static DetailScreenBinding bind(@NonNull final View rootView) {
    final CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;
    int id = R.id.app_bar;
    // ViewBindings.findChildViewById searches the subtree below the root's children and returns
    // null when nothing matches. The id variable is reassigned before every lookup so the failure
    // path can name the view that was being sought.
    final AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
    if (appBar != null) {
      id = R.id.divider;
      final View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider != null) {
        id = R.id.resource_title;
        final TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
          id = R.id.teacher_avatar;
          final CornerImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
          if (avatarImage != null) {
            id = R.id.teacher_name;
            final TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText != null) {
              id = R.id.tag_layout;
              final FlexboxLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
              if (tagLayout != null) {
                id = R.id.back;
                final ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
                if (backButton != null) {
                  id = R.id.detail_recycler_view;
                  final Alo7RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                  if (recyclerView != null) {
                    id = R.id.detail_refresh_layout;
                    final PtrClassicLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
                    if (refreshLayout != null) {
                      id = R.id.title_overlay;
                      final View overlay = ViewBindings.findChildViewById(rootView, id);
                      if (overlay != null) {
                        id = R.id.overlay_title;
                        final TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                        if (subtitleText != null) {
                          id = R.id.share_icon;
                          final ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
                          if (shareIcon != null) {
                            id = R.id.tv_time;
                            final TextView timeText = ViewBindings.findChildViewById(rootView, id);
                            if (timeText != null) {
                              id = R.id.overlay_view_count;
                              final TextView countText = ViewBindings.findChildViewById(rootView, id);
                              if (countText != null) {
                                id = R.id.overlay_menu;
                                final ImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
                                if (menuIcon != null) {
                                  // The root view is cast a second time here, and
                                  // coordinatorLayout holds the same view, so the two fields refer
                                  // to the same object.
                                  return new DetailScreenBinding((CoordinatorLayout) rootView, coordinatorLayout, appBar, divider, titleText, avatarImage, nameText, tagLayout, backButton, recyclerView, refreshLayout, overlay, subtitleText, shareIcon, timeText, countText, menuIcon);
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
          }
        }
      }
    }
    // Reached only when a lookup in the chain returned null. id still holds the ID of that lookup,
    // and getResourceName turns it into a readable name for the exception message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Uses no parent and no attaching. With a null parent, LayoutInflater does not build layout
   * params from the root's layout attributes, so the caller must supply them when it adds the
   * view.
   */
  @NonNull
  public static DetailScreenBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only so it can create layout params, and the view is added
   * by hand when requested. attachToParent set to true with a null parent makes addView throw.
   */
  @NonNull
  public static DetailScreenBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.fullscreen_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
