/*
 * Provides a fallback row that inflates a fixed layout for items of any type and binds no data to
 * it. The holder only resolves its defaultText view. onBindViewHolder leaves the row exactly as
 * inflated, so every item shown through this view looks the same.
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

public class DefaultItemView extends BaseItemView<Object, DefaultItemView.DefaultItemViewHolder> {

    @Override
    public DefaultItemViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.find_fragment_item_default, parent, false);
        return new DefaultItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DefaultItemViewHolder holder, @NonNull Object item) {
    }

    static class DefaultItemViewHolder extends RecyclerView.ViewHolder {

        TextView defaultText;

        private DefaultItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
