/*
 * Binds the picture-book album header, a LinearLayout holding a time container and the labels
 * tvAllHour, tvAllMin and tvTodayMin. The inflate overloads create the layout and delegate to
 * bind. bind looks up each child in order and throws, naming the first id that returns null.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvivel.android.student.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewPictureBookAlbumHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout time;

  /**
   * Fields use camel case while their ids use underscores, so tvAllHour is bound from
   * R.id.tv_all_hour.
   */
  @NonNull
  public final TextView tvAllHour;

  @NonNull
  public final TextView tvAllMin;

  @NonNull
  public final TextView tvTodayMin;

  private ViewPictureBookAlbumHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout time, @NonNull TextView tvAllHour, @NonNull TextView tvAllMin,
      @NonNull TextView tvTodayMin) {
    this.rootView = rootView;
    this.time = time;
    this.tvAllHour = tvAllHour;
    this.tvAllMin = tvAllMin;
    this.tvTodayMin = tvTodayMin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPictureBookAlbumHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPictureBookAlbumHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens by hand below so that bind sees the inflated root. Passing true with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_picture_book_album_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPictureBookAlbumHeaderBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to the exception below.
    int id;
    missingId: {
      // Checked first, so a header missing both time and tv_all_min reports time.
      id = R.id.time;
      LinearLayout time = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tv_all_hour;
      TextView tvAllHour = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAllHour == null) {
        break missingId;
      }

      id = R.id.tv_all_min;
      TextView tvAllMin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAllMin == null) {
        break missingId;
      }

      id = R.id.tv_today_min;
      TextView tvTodayMin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTodayMin == null) {
        break missingId;
      }

      // The root is cast only here, after all four lookups, so a non-LinearLayout root fails with
      // ClassCastException rather than the missing-view message.
      return new ViewPictureBookAlbumHeaderBinding((LinearLayout) rootView, time, tvAllHour,
          tvAllMin, tvTodayMin);
    }
    // The id left over from the failed check is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
