/*
 * Binds a RankCoinPanelController to its layout. The constructor looks up the coin and rank text
 * views under the given source view and stores the coin view in the controller's coinText field.
 * Clicks on both views go through debouncing listeners to the controller's single onClick, which
 * receives the clicked view. unbind reverses this once, clearing the field and both listeners; a
 * second call throws.
 */
package com.alvivel.android.student.mine.controller;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class RankCoinPanelController_ViewBinding implements Unbinder {
  private RankCoinPanelController target;

  /**
   * Kept only so unbind can detach the listener from the coin view.
   */
  private View viewCoinText;

  private View viewRankText;

  @UiThread
  public RankCoinPanelController_ViewBinding(
      final RankCoinPanelController target, View source) {
    this.target = target;

     // Find required view by id
     View view =
        Utils.findRequiredView(source, R.id.coin_text, "field 'coinText' and method 'onClick'");
    target.coinText =
        Utils.castView(
            view,
            R.id.coin_text,
            "field 'coinText'",
            TextView.class);
    viewCoinText = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    // The rank view has no field in the controller and is bound for clicks only; both listeners
    // call the same onClick with the clicked view.
    view = Utils.findRequiredView(source, R.id.rank_text, "method 'onClick'");
    viewRankText = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
  }

  @Override
  public void unbind() {
    RankCoinPanelController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the IllegalStateException above.
    this.target = null;

    target.coinText = null;

    viewCoinText.setOnClickListener(null);
    viewCoinText = null;
    viewRankText.setOnClickListener(null);
    viewRankText = null;
  }
}
