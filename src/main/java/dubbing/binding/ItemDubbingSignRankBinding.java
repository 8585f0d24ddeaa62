/*
 * Binds one ranking row from item_dubbing_sign_rank, whose root is a RelativeLayout, exposing an
 * AvatarView, a rank image and four text views. inflate inflates the row against parent,
 * optionally attaches it, then calls bind. bind resolves six ids in order and throws, naming the
 * first one it cannot find.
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
import com.alvivel.android.library.view.AvatarView;

/**
 * This class holds reference to the R.layout.item_dubbing_sign_rank views in a type-safe way.
 */
@SuppressWarnings("all")
public final class ItemDubbingSignRankBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Typed as the library AvatarView, unlike the plain ImageView stored under the same avatar_view
   * id in the check-in card binding; bind's implicit cast fails if the layout declares another
   * class.
   */
  @NonNull
  public final AvatarView avatarView;

  public final ImageView ivRank;

  public final TextView tvRank;

  public final TextView tvThumbCount;

  public final TextView tvUsername;

  public final TextView tvWorkName;

  private ItemDubbingSignRankBinding(RelativeLayout rootView, AvatarView avatarView, ImageView ivRank,
      TextView tvRank, TextView tvThumbCount, TextView tvUsername, TextView tvWorkName) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.ivRank = ivRank;
    this.tvRank = tvRank;
    this.tvThumbCount = tvThumbCount;
    this.tvUsername = tvUsername;
    this.tvWorkName = tvWorkName;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDubbingSignRankBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the row root, so bind receives the row and not
    // parent.
    View root = inflater.inflate(R.layout.item_dubbing_sign_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDubbingSignRankBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the first missing view can be reported by name.
    int id;
    // Six lookups run in field order. For example, when tv_username is absent, the first four
    // succeed, id holds R.id.tv_username at the break, and the message names it.
    missingId: {
      id = R.id.avatar_view;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.iv_rank;
      ImageView ivRank = ViewBindings.findChildViewById(rootView, id);
      if (ivRank == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_thumb_count;
      TextView tvThumbCount = ViewBindings.findChildViewById(rootView, id);
      if (tvThumbCount == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.tv_work_name;
      TextView tvWorkName = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkName == null) {
        break missingId;
      }

      // Reaching this line means all six views were found; the cast needs a RelativeLayout root.
      return new ItemDubbingSignRankBinding((RelativeLayout) rootView, avatarView, ivRank, tvRank,
          tvThumbCount, tvUsername, tvWorkName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
