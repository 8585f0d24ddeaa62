/*
 * Wraps the views of the activity_dubbing_video_detail layout in one object, so callers reach them
 * through typed fields instead of repeated lookups. inflate and inflateWithParent build the view
 * tree from the layout and hand its root to bind. bind looks up each required child by id and
 * stops at the first one it cannot find; otherwise it passes every found view to the private
 * constructor. getRoot returns the LinearLayout the tree was bound from.
 */
package dubbing.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.media.DubbingMediaPlayer;
import com.alvivel.android.dubbing.view.DubbingVideoDetailView;

public final class DubbingVideoDetailBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button startDubbingButton;

  public final ImageView changeImage;

  /**
   * Not looked up by id: bind passes the cast root view both here and as rootView, so this field
   * and getRoot return one and the same LinearLayout.
   */
  public final LinearLayout rootContainer;

  public final NestedScrollView detailScrollView;

  public final LinearLayout recommendUserLayout;

  public final DubbingMediaPlayer mediaPlayer;

  public final LinearLayout recommendButtonLayout;

  public final RecyclerView recommendContent;

  public final TextView recommendTitle;

  public final RecyclerView recommendUserList;

  public final FrameLayout startDubbingLayout;

  public final RelativeLayout videoDetailRecommend;

  public final LinearLayout videoDetailRecommendGroup;

  public final DubbingVideoDetailView videoDetailView;

  /**
   * Private, so instances come only from bind, which has already checked that each looked-up view
   * is non-null.
   */
  private DubbingVideoDetailBinding(LinearLayout rootView, Button startDubbingButton,
      ImageView changeImage, LinearLayout rootContainer, NestedScrollView detailScrollView,
      LinearLayout recommendUserLayout, DubbingMediaPlayer mediaPlayer,
      LinearLayout recommendButtonLayout, RecyclerView recommendContent, TextView recommendTitle,
      RecyclerView recommendUserList, FrameLayout startDubbingLayout,
      RelativeLayout videoDetailRecommend, LinearLayout videoDetailRecommendGroup,
      DubbingVideoDetailView videoDetailView) {
    this.rootView = rootView;
    this.startDubbingButton = startDubbingButton;
    this.changeImage = changeImage;
    this.rootContainer = rootContainer;
    this.detailScrollView = detailScrollView;
    this.recommendUserLayout = recommendUserLayout;
    this.mediaPlayer = mediaPlayer;
    this.recommendButtonLayout = recommendButtonLayout;
    this.recommendContent = recommendContent;
    this.recommendTitle = recommendTitle;
    this.recommendUserList = recommendUserList;
    this.startDubbingLayout = startDubbingLayout;
    this.videoDetailRecommend = videoDetailRecommend;
    this.videoDetailRecommendGroup = videoDetailRecommendGroup;
    this.videoDetailView = videoDetailView;
  }

  /**
   * Looks up thirteen child views in a fixed order, searching below the root rather than the root
   * itself. The labeled block sends every null result to a single throw. Example: if
   * R.id.media_player is absent, id still holds that value when the break happens, so the
   * exception names media_player and the views after it are never searched.
   */
  public static DubbingVideoDetailBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_start_dubbing;
      Button startDubbingButton = ViewBindings.findChildViewById(rootView, id);
      if (startDubbingButton == null) {
        break missingId;
      }

      id = R.id.change_img;
      ImageView changeImage = ViewBindings.findChildViewById(rootView, id);
      if (changeImage == null) {
        break missingId;
      }

      // The root itself fills the container role; this cast throws ClassCastException if the
      // layout's top element is not a LinearLayout.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = R.id.detail_scrollview;
      NestedScrollView detailScrollView = ViewBindings.findChildViewById(rootView, id);
      if (detailScrollView == null) {
        break missingId;
      }

      id = R.id.ll_recommend_user;
      LinearLayout recommendUserLayout = ViewBindings.findChildViewById(rootView, id);
      if (recommendUserLayout == null) {
        break missingId;
      }

      id = R.id.media_player;
      DubbingMediaPlayer mediaPlayer = ViewBindings.findChildViewById(rootView, id);
      if (mediaPlayer == null) {
        break missingId;
      }

      id = R.id.recommend_button;
      LinearLayout recommendButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (recommendButtonLayout == null) {
        break missingId;
      }

      id = R.id.recommend_content;
      RecyclerView recommendContent = ViewBindings.findChildViewById(rootView, id);
      if (recommendContent == null) {
        break missingId;
      }

      id = R.id.recommend_title;
      TextView recommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (recommendTitle == null) {
        break missingId;
      }

      id = R.id.rv_recommend_user;
      RecyclerView recommendUserList = ViewBindings.findChildViewById(rootView, id);
      if (recommendUserList == null) {
        break missingId;
      }

      id = R.id.start_dubbing_layout;
      FrameLayout startDubbingLayout = ViewBindings.findChildViewById(rootView, id);
      if (startDubbingLayout == null) {
        break missingId;
      }

      id = R.id.video_detail_recommend;
      RelativeLayout videoDetailRecommend = ViewBindings.findChildViewById(rootView, id);
      if (videoDetailRecommend == null) {
        break missingId;
      }

      id = R.id.video_detail_recommend_group;
      LinearLayout videoDetailRecommendGroup = ViewBindings.findChildViewById(rootView, id);
      if (videoDetailRecommendGroup == null) {
        break missingId;
      }

      id = R.id.video_detail_view;
      DubbingVideoDetailView videoDetailView = ViewBindings.findChildViewById(rootView, id);
      if (videoDetailView == null) {
        break missingId;
      }

      return new DubbingVideoDetailBinding((LinearLayout) rootView, startDubbingButton, changeImage,
          rootContainer, detailScrollView, recommendUserLayout, mediaPlayer, recommendButtonLayout,
          recommendContent, recommendTitle, recommendUserList, startDubbingLayout, videoDetailRecommend,
          videoDetailRecommendGroup, videoDetailView);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Passes no parent, so the root's layout parameters are not resolved against one and the root
   * stays detached; the caller must add getRoot to a view tree itself.
   */
  public static DubbingVideoDetailBinding inflate(LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and adds the root by hand, so parent must be non-null
   * whenever attachToParent is true; when it is false, a given parent still supplies layout
   * parameters for the root.
   */
  public static DubbingVideoDetailBinding inflateWithParent(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_dubbing_video_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
