/*
 * Connects a DubbingVideoDetailView to its layout. It binds the title, keyword, description and
 * tag container views, routes the expand check box's state changes and the wrapper's clicks to the
 * target's handlers, and copies the tag padding and the description line limit from resources into
 * plain fields. Everything is resolved once, at bind time.
 */
package com.alvivel.android.dubbing.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.dubbing.R;

public class DubbingVideoDetailView_ViewBinding implements Unbinder {
  @UiThread
  public DubbingVideoDetailView_ViewBinding(final DubbingVideoDetailView target, View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.expand_check_box, "field \'expandCheckBox\' and method \'onExpandCheckBoxChecked\'");
    target.expandCheckBox = Utils.castView(view, R.id.expand_check_box, "field \'expandCheckBox\'", CheckBox.class);
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onExpandCheckBoxChecked(buttonView, isChecked);
      }
    });
    target.textVideoTitle = Utils.findRequiredViewAsType(source, R.id.video_title, "field \'textVideoTitle\'", TextView.class);
    target.textKeywords = Utils.findRequiredViewAsType(source, R.id.video_keywords, "field \'textKeywords\'", TextView.class);
    target.textVideoDesc = Utils.findRequiredViewAsType(source, R.id.video_desc, "field \'textVideoDesc\'", TextView.class);
    target.tagLayout = Utils.findRequiredViewAsType(source, R.id.video_tag_layout, "field \'tagLayout\'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.video_detail_check_box_wrapper, "field \'expandCheckBoxWrapper\' and method \'onExpandCheckBoxWrapperClick\'");
    target.expandCheckBoxWrapper = Utils.castView(view, R.id.video_detail_check_box_wrapper, "field \'expandCheckBoxWrapper\'", ViewGroup.class);
    // Clicks on the wrapper go through the debouncing listener, so repeat clicks in quick
    // succession are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onExpandCheckBoxWrapperClick(v);
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    // getDimensionPixelSize converts the dimension to whole pixels for the current density,
    // rounding so that a nonzero size never becomes 0.
    target.horizontalPadding = res.getDimensionPixelSize(R.dimen.video_tag_horizontal_padding);
    target.verticalPadding = res.getDimensionPixelSize(R.dimen.video_tag_vertical_padding);
    target.maxLines = res.getInteger(R.integer.video_desc_max_lines);
  }

  @Override
  public void unbind() {
  }
}
