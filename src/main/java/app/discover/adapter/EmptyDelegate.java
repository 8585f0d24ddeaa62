/*
 * Fallback row that inflates an empty-state layout and binds nothing; bind accepts an item of any
 * type without casting it.
 */
package app.discover.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.student.R;

public class EmptyDelegate extends ItemViewDelegate {

    static class EmptyHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        private EmptyHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_empty_message);
        }
    }

    private String message = "请检查你注册的类型是否与接收的类型一致，并且当有多数据类型时，是否通过function转换的类型与注册的类型一致";

    @Override
    public EmptyHolder createViewHolder(LayoutInflater inflater, ViewGroup viewGroup) {
        View itemView = inflater.inflate(R.layout.item_discover_empty, viewGroup, false);
        return new EmptyHolder(itemView);
    }

    @Override
    public void bind(RecyclerView.ViewHolder holder, Object item) {
        bindEmpty((EmptyHolder) holder, item);
    }

    /**
     * Empty body: the row shows only what the inflated layout itself contains, and the item is
     * ignored.
     */
    public void bindEmpty(EmptyHolder holder, Object item) {
    }


}
