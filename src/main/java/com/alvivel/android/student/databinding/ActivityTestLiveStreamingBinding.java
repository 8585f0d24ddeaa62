/*
 * Binds the activity_test_live_streaming layout, a ConstraintLayout root with a start button, an
 * ASCLiveMediaPlayer, a TextView and an EditText. The inflate overloads build the tree and pass it
 * to bind. bind looks up the four views in order and either returns a binding holding all of them
 * or throws a NullPointerException naming the first id it could not find.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvivel.android.asc.player.ASCLiveMediaPlayer;
import com.alvivel.android.student.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityTestLiveStreamingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnStart;

  /**
   * A custom view class. bind's lookup casts to it, so a view with id live_player of another class
   * fails with a ClassCastException.
   */
  @NonNull
  public final ASCLiveMediaPlayer livePlayer;

  @NonNull
  public final TextView logArea;

  @NonNull
  public final EditText urlArea;

  private ActivityTestLiveStreamingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnStart, @NonNull ASCLiveMediaPlayer livePlayer, @NonNull TextView logArea,
      @NonNull EditText urlArea) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.livePlayer = livePlayer;
    this.logArea = logArea;
    this.urlArea = urlArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestLiveStreamingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestLiveStreamingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; the parent only supplies layout params, and it must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_test_live_streaming, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestLiveStreamingBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_start;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.live_player;
      ASCLiveMediaPlayer livePlayer = ViewBindings.findChildViewById(rootView, id);
      if (livePlayer == null) {
        break missingId;
      }

      id = R.id.log_area;
      TextView logArea = ViewBindings.findChildViewById(rootView, id);
      if (logArea == null) {
        break missingId;
      }

      id = R.id.url_area;
      EditText urlArea = ViewBindings.findChildViewById(rootView, id);
      if (urlArea == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast requires the layout's root to be a
      // ConstraintLayout.
      return new ActivityTestLiveStreamingBinding((ConstraintLayout) rootView, btnStart, livePlayer,
          logArea, urlArea);
    }
    // id still holds the failed lookup, e.g. R.id.log_area if btn_start and live_player were found
    // but log_area was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
