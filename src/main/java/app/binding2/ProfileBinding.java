/*
 * Gives typed access to the views of a profile screen: a background, a pager, a content frame,
 * avatar and badge images, an action button, name and info texts, and a cover image. inflate
 * builds the layout detached, adds it to the parent when asked, and calls bind. bind looks up the
 * nine children in a fixed nested order and casts the ConstraintLayout root only once all are
 * found. The first missing view ends binding with a NullPointerException carrying that view's
 * resource name.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.alvivel.android.library.view.AvatarView;
import com.alvivel.android.student.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * The instance only holds the references that bind collected. Every public field is final and is
 * set once in the constructor.
 */
public final class ProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView infoText;

  private ProfileBinding(@NonNull final ConstraintLayout root, @NonNull final ImageView background,
      @NonNull final ViewPager pager, @NonNull final FrameLayout container,
      @NonNull final AvatarView avatar, @NonNull final ImageView badge,
      @NonNull final Button actionButton, @NonNull final TextView nameText,
      @NonNull final ImageView coverImage, @NonNull final TextView infoText) {
    this.root = root;
    this.background = background;
    this.pager = pager;
    this.container = container;
    this.avatar = avatar;
    this.badge = badge;
    this.actionButton = actionButton;
    this.nameText = nameText;
    this.coverImage = coverImage;
    this.infoText = infoText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Lookups run in a set order and each depends on the previous one succeeding, with id updated
   * before each search. If, for example, tv_name is absent, the error names R.id.tv_name and
   * cover_view and tv_info are never searched.
   */
  @NonNull
  public static ProfileBinding bind(@NonNull final View rootView) {
    int id = R.id.iv_background;
    final ImageView background = ViewBindings.findChildViewById(rootView, id);
    if (background != null) {
      id = R.id.viewPager;
      final ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager != null) {
        id = R.id.fl_content;
        final FrameLayout container = ViewBindings.findChildViewById(rootView, id);
        if (container != null) {
          id = R.id.img_avatar;
          final AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
          if (avatar != null) {
            id = R.id.iv_badge;
            final ImageView badge = ViewBindings.findChildViewById(rootView, id);
            if (badge != null) {
              id = R.id.btn_right_action;
              final Button actionButton = ViewBindings.findChildViewById(rootView, id);
              if (actionButton != null) {
                id = R.id.tv_name;
                final TextView nameText = ViewBindings.findChildViewById(rootView, id);
                if (nameText != null) {
                  id = R.id.cover_view;
                  final ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
                  if (coverImage != null) {
                    id = R.id.tv_info;
                    final TextView infoText = ViewBindings.findChildViewById(rootView, id);
                    if (infoText != null) {
                      // The cast to ConstraintLayout happens only after all nine views are found,
                      // so a root of another type fails here with ClassCastException.
                      return new ProfileBinding((ConstraintLayout) rootView, background, pager,
                          container, avatar, badge, actionButton, nameText, coverImage, infoText);
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only when one of the lookups returned null. id still holds that lookup's ID, which
    // is turned into a name for the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Calls the three-argument form with no parent and no attaching. The root then gets no layout
   * params from its own layout attributes.
   */
  @NonNull
  public static ProfileBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is added to parent by this method, not by the inflater, and only when attachToParent
   * is true. A null parent in that case makes addView throw.
   */
  @NonNull
  public static ProfileBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.profile_activity_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
