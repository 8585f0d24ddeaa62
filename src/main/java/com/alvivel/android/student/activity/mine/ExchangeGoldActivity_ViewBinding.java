/*
 * Connects ExchangeGoldActivity's view fields and click handlers to a root view, and unbind undoes
 * it. The constructor looks up each id with Butterknife's findRequiredView helpers, which fail
 * when the view is missing. It attaches DebouncingOnClickListeners that call spendGold, complete
 * and hideSoftKeyboard on the target, and keeps the clicked views so their listeners can be
 * removed later.
 */
package com.alvivel.android.student.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class ExchangeGoldActivity_ViewBinding implements Unbinder {

  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private ExchangeGoldActivity target;

  /**
   * Kept only so unbind can detach the click listeners; complete and hideSoftKeyboard have no
   * matching field on the target.
   */
  private View sureBtnView;
  private View completeView;
  private View hideKeyboardView;

  public ExchangeGoldActivity_ViewBinding(final ExchangeGoldActivity target, View source) {
    this.target = target;

    View view;
    view =
        Utils.findRequiredView(source, R.id.sure_btn, "field 'sureBtn' and method 'spendGold'");
    target.sureBtn = view;
    sureBtnView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.spendGold();
          }
        });
    target.editText = Utils.findRequiredViewAsType(source, R.id.gold_edit_view, "field 'editText'", EditText.class);
    target.leftGold = Utils.findRequiredViewAsType(source, R.id.left_gold, "field 'leftGold'", TextView.class);
    target.spendView = Utils.findRequiredViewAsType(source, R.id.spend_num_view, "field 'spendView'", TextView.class);
    target.spendLayout = Utils.findRequiredView(source, R.id.spend_layout, "field 'spendLayout'");
    target.successLayout = Utils.findRequiredView(source, R.id.success_layout, "field 'successLayout'");
    target.vendorName = Utils.findRequiredViewAsType(source, R.id.vendor_name, "field 'vendorName'", TextView.class);
    target.layout = Utils.findRequiredView(source, R.id.edit_text_layout, "field 'layout'");
    // The title bar's right item is not stored on the target; it only gets a click that calls
    // complete().
    view =
        Utils.findRequiredView(source, R.id.lib_title_right_layout, "method 'complete'");
    completeView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.complete();
          }
        });
    // A tap on the screen's root layout calls hideSoftKeyboard.
    view =
        Utils.findRequiredView(source, R.id.exchange_gold_layout, "method 'hideSoftKeyboard'");
    hideKeyboardView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.hideSoftKeyboard();
          }
        });
  }

  @Override
  public void unbind() {
    ExchangeGoldActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sureBtn = null;
    target.editText = null;
    target.leftGold = null;
    target.spendView = null;
    target.spendLayout = null;
    target.successLayout = null;
    target.vendorName = null;
    target.layout = null;

    // Removing the listeners drops the anonymous listeners' references to the activity.
    sureBtnView.setOnClickListener(null);
    sureBtnView = null;
    completeView.setOnClickListener(null);
    completeView = null;
    hideKeyboardView.setOnClickListener(null);
    hideKeyboardView = null;
  }
}
