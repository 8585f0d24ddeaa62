/*
 * Binds the column title, list container and three grid cells of an AudioItemView, and sends
 * clicks on the title and each cell to the one onClick method, which tells them apart by id.
 * unbind removes those four listeners and nulls the fields.
 */
package com.alvivel.android.student.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.dubbing.view.DubbingColumnTitleView;
import com.alvivel.android.student.R;

public class AudioItemView_ViewBinding implements Unbinder {
  private AudioItemView target;

  @UiThread
  public AudioItemView_ViewBinding(final AudioItemView target, View source) {
    this.target = target;
    View view;
    // Each clickable view is found once, cast for its field and given a debouncing listener that
    // forwards the clicked view.
    view = Utils.findRequiredView(source, R.id.list_title, "field 'listTitle' and method 'onClick'");
    target.listTitle = Utils.castView(view, R.id.list_title, "field 'listTitle'", DubbingColumnTitleView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The container gets no listener; AudioItemView reaches its children through it only when data
    // is set.
    target.llAudioList = Utils.findRequiredViewAsType(source, R.id.ll_audio_list, "field 'llAudioList'", LinearLayout.class);
    // The three cells carry the ids first, second and third, which onClick maps to indices 0, 1
    // and 2.
    view = Utils.findRequiredView(source, R.id.first, "field 'mFirstItem' and method 'onClick'");
    target.mFirstItem = Utils.castView(view, R.id.first, "field 'mFirstItem'", AudioGridItem.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.second, "field 'mSecondItem' and method 'onClick'");
    target.mSecondItem = Utils.castView(view, R.id.second, "field 'mSecondItem'", AudioGridItem.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.third, "field 'mThirdItem' and method 'onClick'");
    target.mThirdItem = Utils.castView(view, R.id.third, "field 'mThirdItem'", AudioGridItem.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AudioItemView target = this.target;
    // A second unbind throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Listeners are cleared through the target's fields, so this must come before those fields are
    // nulled below; the reverse order would dereference null.
    target.listTitle.setOnClickListener(null);
    target.mFirstItem.setOnClickListener(null);
    target.mSecondItem.setOnClickListener(null);
    target.mThirdItem.setOnClickListener(null);
    target.listTitle = null;
    target.llAudioList = null;
    target.mFirstItem = null;
    target.mSecondItem = null;
    target.mThirdItem = null;
  }
}
