/*
 * Wires three share controls to the share activity's WeChat, Moments and QQ methods; no view is
 * kept in a field, so the bindings exist only as click listeners.
 */
package com.alvivel.android.dubbing.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.dubbing.R;

public class DubbingWorkShareActivity_ViewBinding implements Unbinder {
  @UiThread
  public DubbingWorkShareActivity_ViewBinding(final DubbingWorkShareActivity target, View source) {
    // One local is reused for each lookup, because each view is needed only long enough to attach
    // its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.we_chat, "method 'shareWechat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareWechat();
      }
    });
    view = Utils.findRequiredView(source, R.id.we_chat_moment, "method 'shareMoments'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareMoments();
      }
    });
    // As with the other two, a missing qq id throws IllegalStateException, and listeners already
    // attached to earlier views stay in place.
    view = Utils.findRequiredView(source, R.id.qq, "method 'shareQq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareQq();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
