/*
 * Finds the share screen's four buttons by id and sends their clicks to the matching methods of
 * DubbingWorkShareActivity through DebouncingOnClickListener. The views are kept in fields so that
 * unbind can remove each listener and drop the reference. Unbind throws if the bindings were
 * already cleared.
 */
package com.alvivel.android.student.dubbing.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class DubbingWorkShareActivity_ViewBinding implements Unbinder {
  private DubbingWorkShareActivity target;

  /**
   * Kept only so unbind can detach the listeners from these views.
   */
  private View weChatView;
  private View weChatMomentView;
  private View qqView;
  private View checkView;

  public DubbingWorkShareActivity_ViewBinding(DubbingWorkShareActivity target, View source) {
    this.target = target;

    weChatView =
        Utils.findRequiredView(source, R.id.we_chat, "method 'shareWeChat'");
    // DebouncingOnClickListener ignores repeated rapid clicks before calling doClick, so one tap
    // starts one share.
    weChatView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareWeChat();
      }
    });
    weChatMomentView =
        Utils.findRequiredView(source, R.id.we_chat_moment, "method 'shareToWeChatMoment'");
    weChatMomentView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareToWeChatMoment();
      }
    });
    qqView =
        Utils.findRequiredView(source, R.id.qq, "method 'shareToQQ'");
    qqView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareToQQ();
      }
    });
    checkView =
        Utils.findRequiredView(source, R.id.check_dubbing_work, "method 'checkDubbingWork'");
    // The check button leads to checkDubbingWork, which returns the work to the calling screen.
    checkView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkDubbingWork();
      }
    });
  }

  @Override
  public void unbind() {
    DubbingWorkShareActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each listener holds the activity, so clearing it before dropping the view keeps the views
    // from referencing the activity after unbind.
    weChatView.setOnClickListener(null);
    weChatView = null;
    weChatMomentView.setOnClickListener(null);
    weChatMomentView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    checkView.setOnClickListener(null);
    checkView = null;
  }
}
