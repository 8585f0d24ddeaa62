/*
 * Binds views of a DubbingVideoDetailActivity layout to the activity's fields and wires two click
 * handlers, then undoes all of it in unbind. The constructor looks up each required view in the
 * given source view, casts it, and stores it on the target. It keeps the two clickable views so
 * their listeners can be removed later. unbind may run only once, because it clears the target
 * reference before doing anything else.
 */
package com.alvivel.android.student.dubbing.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.alvivel.android.student.R;
import com.alvivel.android.student.dubbing.view.AlbumItemView;
import com.alvivel.android.student.dubbing.view.DubbingVideoDetailView;

public class DubbingVideoDetailActivity_ViewBinding implements Unbinder {

  private DubbingVideoDetailActivity target;

  /**
   * Kept only so unbind can detach the start-dubbing click listener.
   */
  private View startDubbingView;

  private View retryView;

  public DubbingVideoDetailActivity_ViewBinding(DubbingVideoDetailActivity target, View source) {
    this.target = target;

    target.videoDetailView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.video_detail_view, "field 'videoDetailView'", DubbingVideoDetailView.class);
    target.recommendedAlbum = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recommended_album_item, "field 'recommendedAlbum'", AlbumItemView.class);
    // One lookup serves both the btnStartDubbing field and the startDubbing handler; the
    // description string names both in the error raised when the view is missing from the layout.
    View view = butterknife.internal.Utils.findRequiredView(source, R.id.btn_start_dubbing, "field 'btnStartDubbing' and method 'startDubbing'");
    target.btnStartDubbing = butterknife.internal.Utils.castView(view, R.id.btn_start_dubbing, "field 'btnStartDubbing'", Button.class);
    startDubbingView = view;
    // The debouncing listener drops taps that arrive while an earlier click is still being
    // handled, so startDubbing is not fired twice by a quick double tap.
    startDubbingView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.startDubbing();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.retry_btn, "field 'reloadVideo' and method 'reloadVideo'");
    target.reloadVideo = butterknife.internal.Utils.castView(view, R.id.retry_btn, "field 'reloadVideo'", Button.class);
    retryView = view;
    retryView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.reloadVideo();
      }
    });
    target.detailContainer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.detail_container, "field 'detailContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    DubbingVideoDetailActivity target = this.target;
    // A null target means unbind already ran, so a second call fails instead of silently clearing
    // nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields, so any repeat call reaches the check above.
    this.target = null;

    target.videoDetailView = null;
    target.recommendedAlbum = null;
    target.btnStartDubbing = null;
    target.reloadVideo = null;
    target.detailContainer = null;

    // Removing the listeners stops the views from holding the anonymous classes, which capture the
    // activity.
    startDubbingView.setOnClickListener(null);
    startDubbingView = null;
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
