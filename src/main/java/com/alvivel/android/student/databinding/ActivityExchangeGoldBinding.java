/*
 * Binds the gold exchange screen, a FrameLayout root containing an input area with an EditText and
 * several text views. Those texts show the amount spent, the gold left, a vendor name and a
 * success hint, alongside a confirm button and a success panel. bind looks up nine children by id,
 * takes the tenth, exchangeGoldLayout, as the root itself, and then builds the binding. Any
 * missing id stops the process with an exception naming it.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvivel.android.student.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityExchangeGoldBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout editTextLayout;

  /**
   * Same object as rootView. bind assigns the root here instead of searching for it, so this field
   * and getRoot return one instance.
   */
  @NonNull
  public final FrameLayout exchangeGoldLayout;

  @NonNull
  public final EditText goldEditView;

  @NonNull
  public final TextView leftGold;

  @NonNull
  public final LinearLayout spendLayout;

  @NonNull
  public final TextView spendNumView;

  @NonNull
  public final TextView successHint;

  @NonNull
  public final LinearLayout successLayout;

  @NonNull
  public final Button sureBtn;

  @NonNull
  public final TextView vendorName;

  /**
   * Private; bind is the only caller, and it passes the root twice, once as rootView and once as
   * exchangeGoldLayout.
   */
  private ActivityExchangeGoldBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout editTextLayout, @NonNull FrameLayout exchangeGoldLayout,
      @NonNull EditText goldEditView, @NonNull TextView leftGold,
      @NonNull LinearLayout spendLayout, @NonNull TextView spendNumView,
      @NonNull TextView successHint, @NonNull LinearLayout successLayout, @NonNull Button sureBtn,
      @NonNull TextView vendorName) {
    this.rootView = rootView;
    this.editTextLayout = editTextLayout;
    this.exchangeGoldLayout = exchangeGoldLayout;
    this.goldEditView = goldEditView;
    this.leftGold = leftGold;
    this.spendLayout = spendLayout;
    this.spendNumView = spendNumView;
    this.successHint = successHint;
    this.successLayout = successLayout;
    this.sureBtn = sureBtn;
    this.vendorName = vendorName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExchangeGoldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExchangeGoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent with attachToParent true fails at addView. Otherwise parent only supplies
    // layout params during inflation.
    View root = inflater.inflate(R.layout.activity_exchange_gold, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExchangeGoldBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a miss reports its resource name.
    int id;
    // Lookups run from editTextLayout through vendorName. The break leaves id at the first failing
    // one, e.g. R.id.spend_layout if that is the earliest missing view.
    missingId: {
      id = R.id.editTextLayout;
      FrameLayout editTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (editTextLayout == null) {
        break missingId;
      }

      // The view with this id is the root itself, which findChildViewById does not examine, so the
      // root is cast directly. This step has no null check and never breaks, but it throws
      // ClassCastException if the root is not a FrameLayout.
      FrameLayout exchangeGoldLayout = (FrameLayout) rootView;

      id = R.id.goldEditView;
      EditText goldEditView = ViewBindings.findChildViewById(rootView, id);
      if (goldEditView == null) {
        break missingId;
      }

      id = R.id.left_gold;
      TextView leftGold = ViewBindings.findChildViewById(rootView, id);
      if (leftGold == null) {
        break missingId;
      }

      id = R.id.spend_layout;
      LinearLayout spendLayout = ViewBindings.findChildViewById(rootView, id);
      if (spendLayout == null) {
        break missingId;
      }

      id = R.id.spend_num_view;
      TextView spendNumView = ViewBindings.findChildViewById(rootView, id);
      if (spendNumView == null) {
        break missingId;
      }

      id = R.id.success_hint;
      TextView successHint = ViewBindings.findChildViewById(rootView, id);
      if (successHint == null) {
        break missingId;
      }

      id = R.id.success_layout;
      LinearLayout successLayout = ViewBindings.findChildViewById(rootView, id);
      if (successLayout == null) {
        break missingId;
      }

      id = R.id.sure_btn;
      Button sureBtn = ViewBindings.findChildViewById(rootView, id);
      if (sureBtn == null) {
        break missingId;
      }

      id = R.id.vendorName;
      TextView vendorName = ViewBindings.findChildViewById(rootView, id);
      if (vendorName == null) {
        break missingId;
      }

      // Reached only when all nine searched views were found.
      return new ActivityExchangeGoldBinding((FrameLayout) rootView, editTextLayout,
          exchangeGoldLayout, goldEditView, leftGold, spendLayout, spendNumView, successHint,
          successLayout, sureBtn, vendorName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned on failure, so callers never see a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
