/*
 * RecyclerView adapter for a goods item's option list, each option shown as one text chip. The
 * chip's look depends on the adapter's mode and on the option's limit, holdings and checked state.
 * The mode is fixed at construction and passed to every bind. Row clicks are forwarded to
 * DataAdapter's childClickListener with the holder and its adapter position.
 */
package mall;

import app.binding2.TextViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.student.R;
import com.alvivel.android.student.mall.model.Goods;

import java.util.List;

public class GoodsInfoAdapter extends com.alvivel.android.library.view.recyclerview.DataAdapter {
    /**
     * Only the value 1 changes behavior, by enabling the limit check in bind.
     */
    private int mode;

    public GoodsInfoAdapter(List<Goods.GoodsInfosBean> data, int mode) {
        super(data);
        this.mode = mode;
    }

    private void onItemClick(GoodsInfoViewHolder holder, View v) {
        int position = holder.getAdapterPosition();
        // Clicks on a holder without an adapter position are ignored.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // childClickListener is inherited from DataAdapter; when it is null, clicks do nothing.
        if (childClickListener != null) {
            childClickListener.onChildClick(v, holder, position);
        }
    }

    @Override
    public void convert(RecyclerView.ViewHolder holder, Object item) {
        bindItem((GoodsInfoViewHolder) holder, (Goods.GoodsInfosBean) item);
    }

    public void bindItem(GoodsInfoViewHolder holder, Goods.GoodsInfosBean model) {
        holder.bind(model, mode);
    }

    @Override
    public GoodsInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextViewBinding binding = TextViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        GoodsInfoViewHolder holder = new GoodsInfoViewHolder(binding);
        binding.getRoot().setOnClickListener(v -> onItemClick(holder, v));
        return holder;
    }

    public static class GoodsInfoViewHolder extends RecyclerView.ViewHolder {
        private final TextViewBinding binding;

        public GoodsInfoViewHolder(TextViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }


        /**
         * The greyed state takes priority over checked, and checked over the default. Example: in
         * mode 1 with limit 2 and holdings 2, the chip is grey even if checked; with holdings 1 it
         * falls through to checked or default. In any other mode the limit is never looked at.
         */
        public void bind(Goods.GoodsInfosBean bean, int mode) {

            // mode 1: items whose limit is reached are shown greyed out
            if (mode == 1 && bean.getLimit() <= bean.getHoldings()) {
                binding.textView.setBackgroundResource(R.drawable.bg_goods_info_item_gray);
                binding.textView.setTextColor(com.alvivel.android.utils.Utils.getApp().getResources().getColor(R.color.bg_gray));
            } else if (bean.isChecked()) {
                binding.textView.setBackgroundResource(R.drawable.bg_goods_info_item_checked);
                binding.textView.setTextColor(com.alvivel.android.utils.Utils.getApp().getResources().getColor(R.color.bg_orange));
            } else {
                binding.textView.setBackgroundResource(R.drawable.bg_goods_info_item);
                binding.textView.setTextColor(com.alvivel.android.utils.Utils.getApp().getResources().getColor(R.color.font_black));

            }
            // The text is set in every state, whatever the styling.
            binding.textView.setText(bean.getSubName());

        }

    }
}
