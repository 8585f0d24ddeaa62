/*
 * Binds the gold exchange screen and routes three taps. sure_btn calls spendGold, the title bar's
 * right layout calls complete, and the exchange_gold_layout container calls hideSoftKeyboard. The
 * other lookups fill the amount EditText, the left gold and spend texts, the spend and success
 * layouts, the vendor name and the edit text layout.
 */
package com.alvivel.android.student.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class ExchangeGoldActivity_ViewBinding implements Unbinder {
    @UiThread
    public ExchangeGoldActivity_ViewBinding(final ExchangeGoldActivity target, View source) {
        View view;
        // sureBtn is stored as a plain View with no type check. Its listener is set before any
        // other field is bound.
        view = Utils.findRequiredView(source, R.id.sure_btn, "field 'sureBtn' and method 'spendGold'");
        target.sureBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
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
        // Relies on the shared lib_title_right_layout id, so the layout must include that title
        // bar or construction throws.
        view = Utils.findRequiredView(source, R.id.lib_title_right_layout, "method 'complete'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.complete();
            }
        });
        // Children that handle their own clicks consume them, so only taps that reach this
        // container itself hide the keyboard.
        view = Utils.findRequiredView(source, R.id.exchange_gold_layout, "method 'hideSoftKeyboard'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.hideSoftKeyboard();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
