/*
 * Gives typed, non-null access to twelve ID-bearing child views of the activity_center_show_rank
 * layout, under a ConstraintLayout root. The inflate overloads build the tree, attach it only when
 * asked, and delegate to bind. bind resolves each child by ID one after another, and the first
 * lookup that returns null ends the search and turns into an exception naming that resource. Only
 * when all twelve are found is the binding built, so a returned instance never holds a null view.
 */
package app.quavanix.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.quavanix.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class QuavaNixRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView authorView;

  @NonNull
  public final CircleImageView iconView;

  @NonNull
  public final TextView likeCount;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView noWorkAuthorView;

  @NonNull
  public final CircleImageView noWorkIconView;

  @NonNull
  public final LinearLayout noWorkLayout;

  @NonNull
  public final TextView rankText;

  @NonNull
  public final TextView recordView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView shareView;

  @NonNull
  public final ConstraintLayout shareWorkLayout;

  /**
   * Parameters follow the field order and bind's lookup order. Several share the type TextView, so
   * a swapped argument compiles and quietly binds the wrong view.
   */
  private QuavaNixRankBinding(@NonNull ConstraintLayout rootView, @NonNull TextView authorView,
      @NonNull CircleImageView iconView, @NonNull TextView likeCount, @NonNull TextView nameView,
      @NonNull TextView noWorkAuthorView, @NonNull CircleImageView noWorkIconView,
      @NonNull LinearLayout noWorkLayout, @NonNull TextView rankText, @NonNull TextView recordView,
      @NonNull RecyclerView recyclerView, @NonNull TextView shareView,
      @NonNull ConstraintLayout shareWorkLayout) {
    this.rootView = rootView;
    this.authorView = authorView;
    this.iconView = iconView;
    this.likeCount = likeCount;
    this.nameView = nameView;
    this.noWorkAuthorView = noWorkAuthorView;
    this.noWorkIconView = noWorkIconView;
    this.noWorkLayout = noWorkLayout;
    this.rankText = rankText;
    this.recordView = recordView;
    this.recyclerView = recyclerView;
    this.shareView = shareView;
    this.shareWorkLayout = shareWorkLayout;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuavaNixRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuavaNixRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; the parent only supplies layout parameters, and
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_center_show_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuavaNixRankBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in alphabetical order of the ID names. Example: with like_count and rank_text
    // both absent, author_view and icon_view are found, id is set to like_count, the lookup
    // returns null and the break fires, so the message names like_count and rank_text is never
    // checked.
    missingId: {
      id = R.id.author_view;
      TextView authorView = ViewBindings.findChildViewById(rootView, id);
      if (authorView == null) {
        break missingId;
      }

      id = R.id.icon_view;
      CircleImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.like_count;
      TextView likeCount = ViewBindings.findChildViewById(rootView, id);
      if (likeCount == null) {
        break missingId;
      }

      id = R.id.name_view;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.no_work_author_view;
      TextView noWorkAuthorView = ViewBindings.findChildViewById(rootView, id);
      if (noWorkAuthorView == null) {
        break missingId;
      }

      id = R.id.no_work_icon_view;
      CircleImageView noWorkIconView = ViewBindings.findChildViewById(rootView, id);
      if (noWorkIconView == null) {
        break missingId;
      }

      id = R.id.no_work_layout;
      LinearLayout noWorkLayout = ViewBindings.findChildViewById(rootView, id);
      if (noWorkLayout == null) {
        break missingId;
      }

      id = R.id.rank_text;
      TextView rankText = ViewBindings.findChildViewById(rootView, id);
      if (rankText == null) {
        break missingId;
      }

      id = R.id.record_view;
      TextView recordView = ViewBindings.findChildViewById(rootView, id);
      if (recordView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // R.id.recycler_view is also looked up in QuavaNixWorkListBinding. The search starts from
      // this root's children, so only views inside this layout can match.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.share_view;
      TextView shareView = ViewBindings.findChildViewById(rootView, id);
      if (shareView == null) {
        break missingId;
      }

      id = R.id.share_work_layout;
      // share_work_layout is a child ConstraintLayout found by ID, distinct from the root of the
      // same type, which is taken by cast below.
      ConstraintLayout shareWorkLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareWorkLayout == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException after all
      // twelve lookups have succeeded.
      return new QuavaNixRankBinding((ConstraintLayout) rootView, authorView, iconView, likeCount, nameView, noWorkAuthorView, noWorkIconView, noWorkLayout, rankText, recordView, recyclerView, shareView, shareWorkLayout);
    }
    // getResourceName turns the numeric ID held in id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
