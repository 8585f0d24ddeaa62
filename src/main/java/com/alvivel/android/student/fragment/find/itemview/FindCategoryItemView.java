/*
 * Renders one FindBoard as a category row from find_fragment_item_category. Each bind writes the
 * board's title into columnName and its slogan into columnDesc. The text views are filled by
 * ButterKnife in the holder's constructor, which also attaches the description's click listener.
 */
package com.alvivel.android.student.fragment.find.itemview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alvivel.android.student.R;
import com.alvivel.android.student.model.FindBoard;

public class FindCategoryItemView extends BaseItemView<FindBoard, FindCategoryItemView.ViewHolder> {

    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.find_fragment_item_category, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull FindBoard item) {
        holder.bind(item);
        holder.columnName.setText(item.getTitle());
        holder.columnDesc.setText(item.getSlogan());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView columnName;
        TextView columnDesc;

        private ViewHolder(View itemView) {
            super(itemView);
            // columnName and columnDesc stay null until this call, and onBindViewHolder reads them
            // directly.
            ButterKnife.bind(this, itemView);
        }

        public void bind(FindBoard board) {
        }

        public void onClick() {
        }
    }
}
