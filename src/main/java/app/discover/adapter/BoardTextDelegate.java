/*
 * Renders a discovery board as a non-clickable text row; bind casts the item to FindBoard and
 * fills the title and slogan views.
 */
package app.discover.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.student.R;
import com.alvivel.android.student.model.FindBoard;

public class BoardTextDelegate extends ItemViewDelegate {
    static class BoardTextHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView sloganView;
        private FindBoard board;

        private BoardTextHolder(View itemView) {
            // Views are looked up once here and reused on every rebind of this holder.
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            sloganView = itemView.findViewById(R.id.tv_slogan);
        }

        public void setBoard(FindBoard board) {
            this.board = board;
        }

    }

    @Override
    public BoardTextHolder createViewHolder(LayoutInflater inflater, ViewGroup viewGroup) {

        View itemView = inflater.inflate(R.layout.item_discover_board_text, viewGroup, false);
        return new BoardTextHolder(itemView);
    }


    @Override
    public void bind(RecyclerView.ViewHolder holder, Object item) {
        bindBoard((BoardTextHolder) holder, (FindBoard) item);
    }

    /**
     * Both text setters run on every bind, so a recycled holder never shows the previous board's
     * text; TextView shows empty text for a null title or slogan.
     */
    public void bindBoard(BoardTextHolder holder, FindBoard item) {
        holder.setBoard(item);
        holder.titleView.setText(item.getTitle());
        holder.sloganView.setText(item.getSlogan());
    }
}
