/*
 * Wraps the item_goods layout, exposing a Lottie animation view and three text views for name,
 * stock notice and price under a LinearLayout root. inflate creates the views and delegates to
 * bind; bind can also be called on a view that was inflated elsewhere. Lookups run in a fixed
 * order and stop at the first absent ID, which is then reported by name in a NullPointerException.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.alvivel.android.student.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemGoodsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView ivDecoration;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNoStock;

  @NonNull
  public final TextView tvPrice;

  private ItemGoodsBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView ivDecoration, @NonNull TextView tvName,
      @NonNull TextView tvNoStock, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.ivDecoration = ivDecoration;
    this.tvName = tvName;
    this.tvNoStock = tvNoStock;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by a manual addView after inflation, so the method returns a
    // binding around the item root, not around parent. A null parent with attachToParent true
    // fails at addView.
    View root = inflater.inflate(R.layout.item_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoodsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_decoration;
      // The cast to LottieAnimationView throws ClassCastException if the view under iv_decoration
      // has a different type. A missing view yields null instead, which the check below catches.
      LottieAnimationView ivDecoration =
          (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (ivDecoration == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_no_stock;
      TextView tvNoStock = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoStock == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      return new ItemGoodsBinding((LinearLayout) rootView, ivDecoration, tvName, tvNoStock,
          tvPrice);
    }
    // Runs only after a break, with id holding the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
