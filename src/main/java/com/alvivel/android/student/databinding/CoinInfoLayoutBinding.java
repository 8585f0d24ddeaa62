/*
 * Binds the single coin_num TextView of the coin_info_layout layout. Unlike a standalone item, its
 * inflate adds the layout's views straight into a caller-supplied parent, so that parent becomes
 * the binding's root.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvivel.android.student.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CoinInfoLayoutBinding implements ViewBinding {
  private final View rootView;

  public final TextView coinNum;

  private CoinInfoLayoutBinding(View rootView, TextView coinNum) {
    this.rootView = rootView;
    this.coinNum = coinNum;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is required: a null one is rejected up front with a NullPointerException whose message
   * is "parent".
   */
  public static CoinInfoLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated views to parent, so
    // there is no separate root to keep.
    inflater.inflate(R.layout.coin_info_layout, parent);
    // The search therefore runs from parent, and getRoot() later returns parent itself.
    return bind(parent);
  }

  public static CoinInfoLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.coin_num;
      TextView coinNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (coinNum == null) {
        break missingId;
      }

      return new CoinInfoLayoutBinding(rootView, coinNum);
    }
    // Only reached when coin_num was not found under the given root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
