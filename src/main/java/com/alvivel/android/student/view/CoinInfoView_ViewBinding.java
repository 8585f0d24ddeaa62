/*
 * Binds the coin count label of a CoinInfoView by id and nulls it on unbind.
 */
package com.alvivel.android.student.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class CoinInfoView_ViewBinding implements Unbinder {
  private CoinInfoView target;

  @UiThread
  public CoinInfoView_ViewBinding(CoinInfoView target, View source) {
    this.target = target;
    // Throws at bind time if the inflated layout lacks a TextView with this id.
    target.coinNum = Utils.findRequiredViewAsType(source, R.id.coin_num, "field 'coinNum'", TextView.class);
  }

  @Override
  public void unbind() {
    CoinInfoView target = this.target;
    // Checking target first makes a second unbind throw IllegalStateException rather than silently
    // pass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coinNum = null;
  }
}
