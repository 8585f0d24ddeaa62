/*
 * Renders a discovery board as one tappable image in a RecyclerView list. createViewHolder
 * inflates the row, and bind casts the item to FindBoard and loads the phone or tablet image
 * through Glide. A tap on the image routes to the board's path and records an analytics click. The
 * holder keeps the last bound board so the click handler knows where to go.
 */
package app.discover.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.student.R;
import com.alvivel.android.student.model.FindBoard;
import com.alvivel.android.student.util.CommonUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.util.ViewUtil;
import app.ui.ViewUtils;
import app.router.Router;
import analytics2.AnalyticsTracker;

public class BoardImageDelegate extends ItemViewDelegate {
    /**
     * One options object shared by every bind of this delegate; only the disk cache strategy is
     * set, so images are shown without transformations.
     */
    private RequestOptions glideOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

    static class BoardImageHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView imageView;
        private FindBoard board;

        private BoardImageHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_image);
            // Only the image view is clickable, not the whole row.
            imageView.setOnClickListener(this);
        }

        public void setBoard(FindBoard board) {
            this.board = board;
        }

        @Override
        public void onClick(View v) {
            // Blocks repeat taps on this view for 1000 ms so a double tap cannot dispatch the
            // route twice.
            ViewUtils.disableClickFor(v, 1000);
            // A row with no bound board, or a board with a null or empty path, does nothing on tap
            // and sends no analytics event.
            if (board != null && !TextUtils.isEmpty(board.getPath())) {
                // 处理item点击
                Router.dispatchUrl(itemView.getContext(), board.getPath());
                // 埋点：板块的点击量
                AnalyticsTracker.clickImageChannel(board.getType(), getAdapterPosition());
            }
        }
    }

    @Override
    public BoardImageHolder createViewHolder(LayoutInflater inflater, ViewGroup viewGroup) {

        View itemView = inflater.inflate(R.layout.item_discover_board_image, viewGroup, false);
        return new BoardImageHolder(itemView);
    }


    @Override
    public void bind(RecyclerView.ViewHolder holder, Object item) {
        bindBoard((BoardImageHolder) holder, (FindBoard) item);
    }

    public void bindBoard(BoardImageHolder holder, FindBoard item) {
        holder.setBoard(item);
        // Tablets load the pad-specific image URL; other devices load the regular one.
        Glide.with(holder.itemView.getContext())
                .load(CommonUtil.isPad() ? item.getPadImage() : item.getImage())
                .apply(glideOptions)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // The loaded drawable is wrapped by ViewUtil.createRippleDrawable before
                        // being set, so the image gets touch feedback. Returning true tells Glide
                        // the listener has handled the target, so Glide does not set the plain
                        // drawable over the wrapped one.
                        holder.imageView.setImageDrawable(ViewUtil.createRippleDrawable(holder.imageView.getContext(),resource));
                        return true;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false leaves failure handling to Glide, so the target gets
                        // Glide's normal failure treatment.
                        return false;
                    }
                })
                .into(holder.imageView);
    }

}
