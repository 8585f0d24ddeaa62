package com.alvivel.android.library.view;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Shows a content view in a full-width popup below an anchor view and tells the listener when the
 * popup closes (a tap outside, back, or dismiss()).
 */
public class PopWindowDownUtil {

  public interface PopWindowDismissListener {
    void onDismiss();
  }

  private final PopupWindow popupWindow;
  private View anchorView;

  public PopWindowDownUtil(View contentView, final PopWindowDismissListener listener) {
    popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT, true);
    popupWindow.setOutsideTouchable(true);
    popupWindow.setBackgroundDrawable(new ColorDrawable(0));
    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
      @Override
      public void onDismiss() {
        if (listener != null) {
          listener.onDismiss();
        }
      }
    });
  }

  public void setAnchorView(View anchorView) {
    this.anchorView = anchorView;
  }

  public void show() {
    if (anchorView != null && !popupWindow.isShowing()) {
      popupWindow.showAsDropDown(anchorView);
    }
  }

  public void dismiss() {
    if (popupWindow.isShowing()) {
      popupWindow.dismiss();
    }
  }
}
