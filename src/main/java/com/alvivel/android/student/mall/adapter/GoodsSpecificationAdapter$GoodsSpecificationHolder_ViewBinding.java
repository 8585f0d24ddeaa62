package com.alvivel.android.student.mall.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

/**
 * Binds the specification text view onto its holder.
 */
public class GoodsSpecificationAdapter$GoodsSpecificationHolder_ViewBinding implements Unbinder {
    @UiThread
    public GoodsSpecificationAdapter$GoodsSpecificationHolder_ViewBinding(GoodsSpecificationAdapter.GoodsSpecificationHolder target, View source) {
        // This view is the only one the holder uses, and it must exist in the item layout.
        target.mTextView = Utils.findRequiredViewAsType(source, R.id.tv_goods_specification, "field 'mTextView'", TextView.class);
    }
}
