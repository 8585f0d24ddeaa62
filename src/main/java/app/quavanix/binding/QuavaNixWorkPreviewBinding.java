/*
 * Binds the activity_center_show_work_preview layout under a NestedScrollView root to seven
 * children: a QuavaNixEntryTopView, a ConstraintLayout, left and right change-video icons, a
 * change-video label, an others-video LinearLayout and a RecyclerView. inflate builds the tree
 * unattached, adds it to a parent only on request, and calls bind. bind resolves the IDs in
 * sequence; the first missing one stops the search and is named in the exception.
 */
package app.quavanix.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.quavanix.R;
import com.alvivel.android.quavanix.view.QuavaNixEntryTopView;

public final class QuavaNixWorkPreviewBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Field names differ from the IDs: this one is bound to center_show_top, othersVideoLayout to
   * ll_others_video, recyclerView to rv_center_show_list and changeVideoText to tv_change_video.
   */
  @NonNull
  public final QuavaNixEntryTopView quavaNixTop;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ImageView changeVideoLeftIcon;

  @NonNull
  public final ImageView changeVideoRightIcon;

  @NonNull
  public final LinearLayout othersVideoLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView changeVideoText;

  private QuavaNixWorkPreviewBinding(@NonNull NestedScrollView rootView,
      @NonNull QuavaNixEntryTopView quavaNixTop, @NonNull ConstraintLayout clTop,
      @NonNull ImageView changeVideoLeftIcon, @NonNull ImageView changeVideoRightIcon,
      @NonNull LinearLayout othersVideoLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView changeVideoText) {
    this.rootView = rootView;
    this.quavaNixTop = quavaNixTop;
    this.clTop = clTop;
    this.changeVideoLeftIcon = changeVideoLeftIcon;
    this.changeVideoRightIcon = changeVideoRightIcon;
    this.othersVideoLayout = othersVideoLayout;
    this.recyclerView = recyclerView;
    this.changeVideoText = changeVideoText;
  }

  @NonNull
  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static QuavaNixWorkPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuavaNixWorkPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; a true attachToParent needs a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.activity_center_show_work_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuavaNixWorkPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Because each ID is stored before its lookup, if cl_top is absent the search stops there
      // and the icons are never checked.
      id = R.id.center_show_top;
      QuavaNixEntryTopView quavaNixTop = ViewBindings.findChildViewById(rootView, id);
      if (quavaNixTop == null) {
        break missingId;
      }

      id = R.id.cl_top;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.iv_change_video_icon_left;
      ImageView changeVideoLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (changeVideoLeftIcon == null) {
        break missingId;
      }

      id = R.id.iv_change_video_icon_right;
      ImageView changeVideoRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (changeVideoRightIcon == null) {
        break missingId;
      }

      id = R.id.ll_others_video;
      LinearLayout othersVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (othersVideoLayout == null) {
        break missingId;
      }

      // findChildViewById is generic, so the type is set by this assignment. A view of an
      // incompatible type under this ID throws a ClassCastException here rather than the
      // missing-view exception. QuavaNixEntryBinding reads the same ID as an Alo7RecyclerView.
      id = R.id.rv_center_show_list;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_change_video;
      TextView changeVideoText = ViewBindings.findChildViewById(rootView, id);
      if (changeVideoText == null) {
        break missingId;
      }

      // The root must be a NestedScrollView, or this cast throws a ClassCastException after all
      // seven lookups succeed.
      return new QuavaNixWorkPreviewBinding((NestedScrollView) rootView, quavaNixTop, clTop,
          changeVideoLeftIcon, changeVideoRightIcon, othersVideoLayout, recyclerView,
          changeVideoText);
    }
    // Reached only after a break, so id names the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
