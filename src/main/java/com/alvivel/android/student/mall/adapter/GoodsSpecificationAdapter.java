/*
 * Shows a list of Goods.GoodsInfosBean specifications as selectable text chips in a RecyclerView.
 * onCreateViewHolder inflates each item and sends taps, with the holder's current position, to the
 * base adapter's onItemClickListener. onBindData passes each item plus the adapter-wide mode to
 * the holder, which picks gray, blue or default styling. The highlight comes from each bean's
 * checked flag, so it reflects whatever the beans report when they are bound.
 */
package com.alvivel.android.student.mall.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.library.view.recyclerview.BaseRecyclerAdapter;
import com.alvivel.android.library.view.recyclerview.BaseViewHolder;
import com.alvivel.android.student.R;
import com.alvivel.android.student.mall.model.Goods;
import com.alvivel.android.utils.Utils;

import java.util.List;

public class GoodsSpecificationAdapter extends
        BaseRecyclerAdapter<Goods.GoodsInfosBean, GoodsSpecificationAdapter.GoodsSpecificationHolder> {


    /**
     * Set once at construction. Mode 1 turns on the grayed-out state for specifications whose
     * limit is already reached.
     */
    private int mode;

    public GoodsSpecificationAdapter(List<Goods.GoodsInfosBean> list, int mode) {
        super(list);
        this.mode = mode;
    }

    @Override
    public GoodsSpecificationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_goods_specification, parent, false);
        GoodsSpecificationHolder holder = new GoodsSpecificationHolder(view);
        // The position is read at click time, not at creation, because a recycled holder can move
        // between rows.
        view.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            // NO_POSITION means the row is not currently placed in the adapter, and such taps are
            // dropped. All taps are also dropped while no listener is set.
            if (position != RecyclerView.NO_POSITION && onItemClickListener != null) {
                onItemClickListener.onItemClick(v, holder, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindData(GoodsSpecificationHolder holder, Goods.GoodsInfosBean item) {
        holder.bindSpecification(item, mode);
    }

    public static class GoodsSpecificationHolder extends BaseViewHolder<Goods.GoodsInfosBean> {
        TextView mTextView;

        public GoodsSpecificationHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(Goods.GoodsInfosBean item) {

        }

        public void bindSpecification(Goods.GoodsInfosBean item, int mode) {
            // Gray takes precedence over checked. In mode 1 with limit 2 and holdings 2 or more,
            // the chip is gray even if checked. With limit 3 and holdings 2, the checked flag
            // decides between blue and default.
            if (mode == 1 && item.getLimit() <= item.getHoldings()) {
                this.mTextView.setBackgroundResource(R.drawable.bg_stroke_black_10_corner_3); //灰色背景
                this.mTextView.setTextColor(Utils.getApp().getResources().getColor(R.color.black_alpha_20));  //灰色字体
            } else if(item.isChecked()) {
                this.mTextView.setBackgroundResource(R.drawable.bg_stroke_blue_corner_3);
                this.mTextView.setTextColor(Utils.getApp().getResources().getColor(R.color.alo7_blue));
            } else {
                this.mTextView.setBackgroundResource(R.drawable.bg_stroke_black_20_corner_3); //默认背景
                this.mTextView.setTextColor(Utils.getApp().getResources().getColor(R.color.black_alpha_45));  //默认字体
            }
            // The label is set on every path, so a recycled chip never keeps the previous item's
            // text.
            this.mTextView.setText(item.getSubName());

        }
    }
}
