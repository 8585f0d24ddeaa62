/*
 * Wires a row of up to four grid items into an AlbumItemView. It fills the title, item and spacer
 * fields from the inflated source view and routes each item's click to the matching click method
 * on the target. The title and the first three items are required, while the fourth item and the
 * row spacer may be absent from the layout.
 */
package com.alvivel.android.dubbing.view;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.dubbing.R;

public class AlbumItemView_ViewBinding implements Unbinder {
  @UiThread
  public AlbumItemView_ViewBinding(final AlbumItemView target, View source) {
    target.listTitle = Utils.findRequiredViewAsType(source, R.id.list_title, "field \'listTitle\'", DubbingColumnTitleView.class);
    View view;
    // The description names both the field and the click method, so a missing view fails at bind
    // time with a message naming what needed it.
    view = Utils.findRequiredView(source, R.id.first, "field \'first\' and method \'clickFirst\'");
    target.first = Utils.castView(view, R.id.first, "field \'first\'", DubbingGridItem.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickFirst(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.second, "field \'second\' and method \'clickSecond\'");
    target.second = Utils.castView(view, R.id.second, "field \'second\'", DubbingGridItem.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSecond(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.third, "field \'third\' and method \'clickThird\'");
    target.third = Utils.castView(view, R.id.third, "field \'third\'", DubbingGridItem.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickThird(v);
      }
    });
    // The fourth item is optional in some layouts
    view = source.findViewById(R.id.fourth);
    target.fourth = Utils.castView(view, R.id.fourth, "field \'fourth\'", DubbingGridItem.class);
    // findViewById returns null when the layout has no fourth item, so the listener is only
    // attached when the view exists.
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.clickFourth(v);
        }
      });
    }
    // rowSpace is left null when the layout has no spacer, so code reading it must allow for that.
    target.rowSpace = source.findViewById(R.id.row_space);
  }

  @Override
  public void unbind() {
  }
}
