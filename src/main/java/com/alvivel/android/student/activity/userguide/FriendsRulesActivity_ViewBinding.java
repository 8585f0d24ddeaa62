/*
 * Connects FriendsRulesActivity to its inflated layout. The constructor looks up the rules
 * TextView and stores it in the activity's field, then hooks the title bar's left layout to
 * onBackClick through a debouncing listener. unbind does nothing, so the references stay set.
 */
package com.alvivel.android.student.activity.userguide;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class FriendsRulesActivity_ViewBinding implements Unbinder {
  @UiThread
  public FriendsRulesActivity_ViewBinding(final FriendsRulesActivity target, View source) {
    // findRequiredViewAsType throws instead of returning null when the id is absent or the view is
    // not a TextView.
    target.rulesText = Utils.findRequiredViewAsType(source, R.id.rules_text, "field 'rulesText'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.lib_title_left_layout, "method 'onBackClick'");
    // The debouncing listener drops clicks that arrive while one is still being handled, on top of
    // the 1000 ms lock that onBackClick applies.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {

  }
}
