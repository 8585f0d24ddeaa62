/*
 * Binds a layout rooted at a CoordinatorLayout to eight child views, among them a flexbox
 * container, a nested scroll view, an avatar view and a custom toolbar. The inflate overloads
 * inflate the layout and feed the tree to bind, and callers holding a tree from elsewhere call
 * bind directly. bind resolves the children in a fixed order and either fills every field or
 * throws NullPointerException naming the first child it could not find.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.library.view.AvatarView;
import com.alvivel.android.library.view.behavior.Alo7Toolbar;
import com.google.android.flexbox.FlexboxLayout;

public final class ProfileHeaderBinding implements ViewBinding {
  /**
   * Same object as the rootView given to bind, typed as CoordinatorLayout so callers can use it
   * without a cast.
   */
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final FlexboxLayout tagsLayout;

  @NonNull
  public final FrameLayout avatarContainer;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final Alo7Toolbar toolbar;

  @NonNull
  public final TextView subtitleText;

  /**
   * Private, so every instance has passed through bind and none of these fields can be null.
   */
  private ProfileHeaderBinding(@NonNull CoordinatorLayout root, @NonNull FlexboxLayout tagsLayout,
      @NonNull FrameLayout avatarContainer, @NonNull LinearLayout infoLayout,
      @NonNull TextView nameText, @NonNull NestedScrollView scrollView,
      @NonNull AvatarView avatarView, @NonNull Alo7Toolbar toolbar,
      @NonNull TextView subtitleText) {
    this.root = root;
    this.tagsLayout = tagsLayout;
    this.avatarContainer = avatarContainer;
    this.infoLayout = infoLayout;
    this.nameText = nameText;
    this.scrollView = scrollView;
    this.avatarView = avatarView;
    this.toolbar = toolbar;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static ProfileHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout parameters; the root is attached separately so the
    // inflater returns the layout's own root.
    View root = inflater.inflate(2131492904, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileHeaderBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    // The first lookup that returns null breaks out of this block, skipping the later lookups and
    // the constructor.
    missingId: {
      id = 2131296426;
      FlexboxLayout tagsLayout = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
      if (tagsLayout == null) {
        break missingId;
      }

      id = 2131296902;
      FrameLayout avatarContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = 2131297445;
      LinearLayout infoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = 2131297446;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131297845;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131298005;
      AvatarView avatarView = (AvatarView) ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = 2131298174;
      // Cast to the custom toolbar class; another view type under this id throws
      // ClassCastException rather than the missing-view message.
      Alo7Toolbar toolbar = (Alo7Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131298195;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // A root of any class other than CoordinatorLayout fails here with ClassCastException even
      // when every child was found.
      return new ProfileHeaderBinding((CoordinatorLayout) rootView, tagsLayout, avatarContainer,
          infoLayout, nameText, scrollView, avatarView, toolbar, subtitleText);
    }
    // Only the first missing view in lookup order is reported; for example, if avatarContainer is
    // missing, nothing after it is checked and the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
