/*
 * Binds one video item row from video_dubbing_item, whose root is a RelativeLayout. It exposes
 * eight children: a cover frame, three images, two texts and two views held only as View. inflate
 * builds the row against parent, optionally attaches it, and calls bind. bind resolves the eight
 * ids in order and throws with the resource name of the first absent id.
 */
package dubbing.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.dubbing.R;

/**
 * This class holds reference to the R.layout.video_dubbing_item views in a type-safe way.
 */
@SuppressWarnings("all")
public final class VideoDubbingItemBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final FrameLayout flItemCover;

  /**
   * Typed as plain View, so bind accepts any view class under item_divider without a cast failure.
   */
  public final View itemDivider;

  public final ImageView ivForSale;

  public final ImageView ivItemCover;

  public final ImageView ivWorkFlag;

  public final TextView tvItemCount;

  public final TextView tvItemName;

  /**
   * Also plain View; any view class with the id view_mask satisfies the lookup.
   */
  public final View viewMask;

  private VideoDubbingItemBinding(RelativeLayout rootView, FrameLayout flItemCover,
      View itemDivider, ImageView ivForSale, ImageView ivItemCover, ImageView ivWorkFlag,
      TextView tvItemCount, TextView tvItemName, View viewMask) {
    this.rootView = rootView;
    this.flItemCover = flItemCover;
    this.itemDivider = itemDivider;
    this.ivForSale = ivForSale;
    this.ivItemCover = ivItemCover;
    this.ivWorkFlag = ivWorkFlag;
    this.tvItemCount = tvItemCount;
    this.tvItemName = tvItemName;
    this.viewMask = viewMask;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoDubbingItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Returns the row root rather than parent because attachToRoot is false, which bind relies on.
    View root = inflater.inflate(R.layout.video_dubbing_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoDubbingItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the first missing view can be reported by name.
    int id;
    // For example, if iv_work_flag is absent, flItemCover through ivItemCover are found, id is
    // R.id.iv_work_flag at the break, and the exception names that id; later ids are not checked.
    missingId: {
      id = R.id.fl_item_cover;
      FrameLayout flItemCover = ViewBindings.findChildViewById(rootView, id);
      if (flItemCover == null) {
        break missingId;
      }

      id = R.id.item_divider;
      View itemDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemDivider == null) {
        break missingId;
      }

      id = R.id.iv_for_sale;
      ImageView ivForSale = ViewBindings.findChildViewById(rootView, id);
      if (ivForSale == null) {
        break missingId;
      }

      id = R.id.iv_item_cover;
      ImageView ivItemCover = ViewBindings.findChildViewById(rootView, id);
      if (ivItemCover == null) {
        break missingId;
      }

      id = R.id.iv_work_flag;
      ImageView ivWorkFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivWorkFlag == null) {
        break missingId;
      }

      id = R.id.tv_item_count;
      TextView tvItemCount = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCount == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.view_mask;
      View viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      // All eight children were found; the cast requires a RelativeLayout root.
      return new VideoDubbingItemBinding((RelativeLayout) rootView, flItemCover, itemDivider,
          ivForSale, ivItemCover, ivWorkFlag, tvItemCount, tvItemName, viewMask);
    }
    // Reached only through a break; turns the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
