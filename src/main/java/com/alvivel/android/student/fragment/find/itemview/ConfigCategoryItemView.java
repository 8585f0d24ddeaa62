/*
 * Renders one FindBoard as a category row that shows its title and slogan, and opens the board's
 * path when the row's container is tapped. onBindViewHolder stores the board in the holder before
 * filling the texts. The click handler therefore reads whichever board was last bound to that
 * recycled holder.
 */
package com.alvivel.android.student.fragment.find.itemview;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alvivel.android.library.router.DeepLinkRouter;
import com.alvivel.android.student.R;
import com.alvivel.android.student.tracking.find.FindTracker;
import com.alvivel.android.student.model.FindBoard;
import com.alvivel.android.utils.view.ButtonStateUtils;

public class ConfigCategoryItemView extends BaseItemView<FindBoard, ConfigCategoryItemView.ViewHolder> {

    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.find_fragment_item_config_category, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull FindBoard item) {
        holder.setBoard(item);
        holder.columnName.setText(item.getTitle());
        holder.columnDesc.setText(item.getSlogan());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView columnName;
        TextView columnDesc;

        private FindBoard board;

        private ViewHolder(View itemView) {
            super(itemView);
            // Fills columnName and columnDesc and attaches the container's click listener through
            // the binding class. The fields are null until this call.
            ButterKnife.bind(this, itemView);
        }

        public void setBoard(FindBoard board) {
            this.board = board;
        }

        public void onClick(View v) {
            // This call, with 1000 as its argument, comes before the path check, so it is made
            // even on taps that route nowhere.
            ButtonStateUtils.disableClickFor(v, 1000);
            // Nothing is routed or tracked unless a board has been bound and its path is
            // non-empty.
            if (board != null && !TextUtils.isEmpty(board.getPath())) {
                DeepLinkRouter.route(itemView.getContext(), board.getPath());
                // The adapter position is read at tap time and is RecyclerView.NO_POSITION (-1) if
                // the holder is being removed.
                FindTracker.trackBoardClick(board.getId(), getAdapterPosition());
            }
        }
    }
}
