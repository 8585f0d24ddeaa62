/*
 * Connects TheatreAudioItemView to its inflated layout. It looks up the title, the list container
 * and the three tiles by id, casts each one to its field type and assigns it to the target's field
 * directly. The title and each tile get a DebouncingOnClickListener that forwards to
 * target.onClick, where the view's id picks the action; the list container gets no listener.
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

public class TheatreAudioItemView_ViewBinding implements Unbinder {
  @UiThread
  public TheatreAudioItemView_ViewBinding(final TheatreAudioItemView target, View source) {
    View view;
    // findRequiredView throws when the id is missing from source, and the quoted text names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.list_title, "field 'listTitle' and method 'onClick'");
    target.listTitle = Utils.castView(view, R.id.list_title, "field 'listTitle'", DubbingColumnTitleView.class);
    // The debouncing listener drops further clicks on debounced views until the main loop runs its
    // re-enable step, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llAudioList = Utils.findRequiredViewAsType(source, R.id.ll_audio_list, "field 'llAudioList'", LinearLayout.class);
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

  /**
   * Nothing is released here; the target keeps its view references and listeners after unbind.
   */
  @UiThread
  @Override
  public void unbind() {
  }
}
