/*
 * Finds the tv_goods_specification TextView in a specification item view and stores it in the
 * holder's mTextView, which bindSpecification then styles. unbind clears that field.
 */
package com.alvivel.android.student.mall.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class GoodsSpecificationAdapter$GoodsSpecificationHolder_ViewBinding implements Unbinder {
    private GoodsSpecificationAdapter.GoodsSpecificationHolder target;

    @UiThread
    public GoodsSpecificationAdapter$GoodsSpecificationHolder_ViewBinding(GoodsSpecificationAdapter.GoodsSpecificationHolder target, View source) {
        this.target = target;
        // Throws at construction if the item layout lacks this id or holds another view type
        // there.
        target.mTextView = Utils.findRequiredViewAsType(source, R.id.tv_goods_specification, "field 'mTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        GoodsSpecificationAdapter.GoodsSpecificationHolder target = this.target;
        // A second unbind throws, since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTextView = null;
    }
}
