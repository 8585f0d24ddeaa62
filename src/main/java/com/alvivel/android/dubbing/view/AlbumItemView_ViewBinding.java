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
    target.columnTitleView = Utils.findRequiredViewAsType(source, R.id.list_title, "field \'columnTitleView\'", DubbingColumnTitleView.class);
    View view;
    // The description names both the field and the click method, so a missing view fails at bind
    // time with a message naming what needed it.
    view = Utils.findRequiredView(source, R.id.first, "field \'firstItem\' and method \'handleFirstItemClick\'");
    target.firstItem = Utils.castView(view, R.id.first, "field \'firstItem\'", DubbingGridItem.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleFirstItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.second, "field \'secondItem\' and method \'handleSecondItemClick\'");
    target.secondItem = Utils.castView(view, R.id.second, "field \'secondItem\'", DubbingGridItem.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleSecondItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.third, "field \'thirdItem\' and method \'handleThirdItemClick\'");
    target.thirdItem = Utils.castView(view, R.id.third, "field \'thirdItem\'", DubbingGridItem.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleThirdItemClick(v);
      }
    });
    // The fourth item is optional in some layouts
    view = source.findViewById(R.id.fourth);
    target.fourthItem = Utils.castView(view, R.id.fourth, "field \'fourthItem\'", DubbingGridItem.class);
    // findViewById returns null when the layout has no fourth item, so the listener is only
    // attached when the view exists.
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.handleFourthItemClick(v);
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
