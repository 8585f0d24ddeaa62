/*
 * Binds the video_lesson layout, a ConstraintLayout root, to sixteen required children, among them
 * a scroll view, a recycler view, a ConstraintLayout Group, three labels and a JzvdStd player.
 * bind looks them up in field order, from cover_image to video_player, and throws a
 * NullPointerException naming the first absent ID, so no instance is built with a missing view.
 * inflate builds the tree from the layout and passes it to bind. getRoot then returns the root
 * that bind cast.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import cn.jzvd.JzvdStd;

import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.student.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class VideoLessonBinding implements ViewBinding {
  /**
   * Cast from the view given to bind; another root type throws ClassCastException, but only after
   * all sixteen lookups pass.
   */
  private final ConstraintLayout rootView;

  public final ImageView coverImage;

  public final FrameLayout container;

  /**
   * Found under R.id.scroll below the root, so it is a different object from rootView.
   */
  public final ScrollView scrollView;

  public final TextView titleText;

  /**
   * A Group is a ConstraintLayout helper that applies visibility and elevation to the views it
   * references; bind only requires a Group under R.id.content_group to exist.
   */
  public final Group contentGroup;

  public final ImageView badgeImage;

  public final TextView subtitleText;

  public final TextView timeText;

  public final Alo7RecyclerView recyclerView;

  /**
   * The three labels come from label_1, label_2 and label_3 in that order.
   */
  public final TextView firstLabel;

  public final TextView secondLabel;

  public final TextView thirdLabel;

  public final CircleImageView avatarImage;

  public final FrameLayout overlayContainer;

  public final ImageView thumbnailImage;

  /**
   * Looked up last, so its absence is reported only after all fifteen other children are found.
   */
  public final JzvdStd videoPlayer;

  private VideoLessonBinding(ConstraintLayout rootView, ImageView coverImage,
      FrameLayout container, ScrollView scrollView, TextView titleText, Group contentGroup,
      ImageView badgeImage, TextView subtitleText, TextView timeText,
      Alo7RecyclerView recyclerView, TextView firstLabel, TextView secondLabel, TextView thirdLabel,
      CircleImageView avatarImage, FrameLayout overlayContainer, ImageView thumbnailImage,
      JzvdStd videoPlayer) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.container = container;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.contentGroup = contentGroup;
    this.badgeImage = badgeImage;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
    this.recyclerView = recyclerView;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.avatarImage = avatarImage;
    this.overlayContainer = overlayContainer;
    this.thumbnailImage = thumbnailImage;
    this.videoPlayer = videoPlayer;
  }

  public static VideoLessonBinding bind(View view) {
    int id;
    // A break skips the constructor and goes to the throw, so a partly filled binding is never
    // returned.
    missingId: {
      id = R.id.cover_image;
      ImageView coverImage = ViewBindings.findChildViewById(view, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(view, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scrollView = ViewBindings.findChildViewById(view, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(view, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.content_group;
      // The lookup's return type comes from the assignment, so a view under this ID of another
      // class throws ClassCastException rather than the missing-ID error.
      Group contentGroup = ViewBindings.findChildViewById(view, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.badge_image;
      ImageView badgeImage = ViewBindings.findChildViewById(view, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(view, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(view, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      Alo7RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.label_1;
      TextView firstLabel = ViewBindings.findChildViewById(view, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.label_2;
      TextView secondLabel = ViewBindings.findChildViewById(view, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = R.id.label_3;
      TextView thirdLabel = ViewBindings.findChildViewById(view, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      CircleImageView avatarImage = ViewBindings.findChildViewById(view, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.overlay_container;
      FrameLayout overlayContainer = ViewBindings.findChildViewById(view, id);
      if (overlayContainer == null) {
        break missingId;
      }

      id = R.id.thumbnail_image;
      ImageView thumbnailImage = ViewBindings.findChildViewById(view, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = R.id.video_player;
      // The player is looked up like any other child; bind neither configures nor starts it.
      JzvdStd videoPlayer = ViewBindings.findChildViewById(view, id);
      if (videoPlayer == null) {
        break missingId;
      }

      return new VideoLessonBinding((ConstraintLayout) view, coverImage, container, scrollView,
          titleText, contentGroup, badgeImage, subtitleText, timeText, recyclerView, firstLabel,
          secondLabel, thirdLabel, avatarImage, overlayContainer, thumbnailImage, videoPlayer);
    }
    // With only the thumbnail absent, id holds R.id.thumbnail_image and the message ends in
    // "<package>:id/thumbnail_image"; an ID the resources cannot name throws
    // Resources.NotFoundException instead.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static VideoLessonBinding inflate(LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from one and stays detached.
    return inflate(inflater, null, false);
  }

  public static VideoLessonBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating unattached lets bind receive the layout root; addView then attaches it when
    // attachToParent is true, which fails if parent is null.
    View view = inflater.inflate(R.layout.video_lesson, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @Override
  public ConstraintLayout getRoot() {
    // The same object bind received and cast.
    return rootView;
  }
}
