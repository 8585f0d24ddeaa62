/*
 * Renders a discovery board as a title-and-slogan row that is itself a link. bind fills the two
 * text views and stores the board on the holder. A tap anywhere on the row routes to the board's
 * path and logs an album-channel click with the board id and adapter position.
 */
package app.discover.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.student.R;
import com.alvivel.android.student.model.FindBoard;

import app.ui.ViewUtils;
import app.router.Router;
import analytics2.AnalyticsTracker;

public class BoardTitleDelegate extends ItemViewDelegate {
    static class BoardTitleHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView titleView;
        private TextView sloganView;
        private FindBoard board;

        private BoardTitleHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            sloganView = itemView.findViewById(R.id.tv_slogan);
            // The whole row is the click target, unlike the image delegate, where only the image
            // is.
            itemView.setOnClickListener(this);
        }

        public void setBoard(FindBoard board) {
            this.board = board;
        }

        @Override
        public void onClick(View v) {
            // Further taps on the row are ignored for 1000 ms after one is handled, so navigation
            // is not dispatched twice.
            ViewUtils.disableClickFor(v, 1000);
            // Rows with no board, or with a null or empty path, do nothing on tap and send no
            // analytics event.
            if (board != null && !TextUtils.isEmpty(board.getPath())) {
                // 处理item点击
                Router.dispatchUrl(itemView.getContext(), board.getPath());
                // 埋点
                AnalyticsTracker.clickAlbumChannel(board.getId(), getAdapterPosition());
            }
        }
    }

    @Override
    public BoardTitleHolder createViewHolder(LayoutInflater inflater, ViewGroup viewGroup) {

        View itemView = inflater.inflate(R.layout.item_discover_board_title, viewGroup, false);
        return new BoardTitleHolder(itemView);
    }


    @Override
    public void bind(RecyclerView.ViewHolder holder, Object item) {
        bindBoard((BoardTitleHolder) holder, (FindBoard) item);
    }

    /**
     * The board is stored first so the click handler refers to the item now shown, even after the
     * holder is recycled.
     */
    public void bindBoard(BoardTitleHolder holder, FindBoard item) {
        holder.setBoard(item);
        holder.titleView.setText(item.getTitle());
        holder.sloganView.setText(item.getSlogan());
    }
}
