/*
 * Connects LibraryAudioItemView to its layout. It stores the title, the tile row and the three
 * tiles on the target. The title and each tile get a debouncing listener that calls
 * target.onClick, which tells them apart by id. All five lookups are required.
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

public class LibraryAudioItemView_ViewBinding implements Unbinder {
  @UiThread
  public LibraryAudioItemView_ViewBinding(final LibraryAudioItemView target, View source) {
    View view;
    // The title is looked up once as a View, so the same reference is cast for the field and also
    // gets the listener.
    view = Utils.findRequiredView(source, R.id.list_title, "field 'listTitle' and method 'onClick'");
    target.listTitle = Utils.castView(view, R.id.list_title, "field 'listTitle'", DubbingColumnTitleView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // llAudioList gets no listener; setAudioData reaches its children through getChildAt.
    target.llAudioList = Utils.findRequiredViewAsType(source, R.id.ll_audio_list, "field 'llAudioList'", LinearLayout.class);
    // view is reused for each tile. Each anonymous listener captures only target, so reassigning
    // view leaves earlier listeners unchanged.
    view = Utils.findRequiredView(source, R.id.first, "field 'mFirstItem' and method 'onClick'");
    target.mFirstItem = Utils.castView(view, R.id.first, "field 'mFirstItem'", AudioGridItem.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.second, "field 'mSecondItem' and method 'onClick'");
    target.mSecondItem = Utils.castView(view, R.id.second, "field 'mSecondItem'", AudioGridItem.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.third, "field 'mThirdItem' and method 'onClick'");
    target.mThirdItem = Utils.castView(view, R.id.third, "field 'mThirdItem'", AudioGridItem.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind() {
  }
}
