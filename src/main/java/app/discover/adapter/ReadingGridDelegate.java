/*
 * Renders a reading-resource cell in a grid. createViewHolder inflates the cell, sets its margins
 * and builds the Glide options. bind casts the item to FindBoard.ItemBean and shows its cover,
 * name and formatted reading count. Tapping the cover routes to the item's path and reports board
 * id, position, resource id and album name to analytics. glideOptions is written when holders are
 * created and read on every bind, so createViewHolder must run before bind.
 */
package app.discover.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.student.R;
import com.alvivel.android.student.model.FindBoard;
import com.bumptech.glide.Glide;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.util.NumberFormatter;
import app.ui.ViewUtils;
import app.router.Router;
import analytics2.AnalyticsTracker;

public class ReadingGridDelegate extends ItemViewDelegate {
    /**
     * Null until the first createViewHolder call; rebuilt on each later call from that cell's
     * resources and read by every bind.
     */
    private RequestOptions glideOptions;

    static class ReadingGridHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView coverView;
        private TextView nameView;
        private TextView readingCountView;
        private FindBoard.ItemBean item;

        private ReadingGridHolder(View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.iv_cover);
            // Only the cover is registered as a click target; the name and count views do not
            // respond to taps.
            coverView.setOnClickListener(this);
            nameView = itemView.findViewById(R.id.tv_name);
            readingCountView = itemView.findViewById(R.id.tv_reading_count);
        }

        public void setItem(FindBoard.ItemBean item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            ViewUtils.disableClickFor(v, 1000);
            // Guard first: no route and no analytics for an unbound cell or an item with a null or
            // empty path.
            if (item != null && !TextUtils.isEmpty(item.getPath())) {
                // 处理各个视图的点击
                switch (v.getId()) {
                    case R.id.iv_cover:
                        Router.dispatchUrl(itemView.getContext(), item.getPath());
                        //埋点
                        AnalyticsTracker.clickToSource(String.valueOf(item.getBoardId()),
                                getAdapterPosition(), String.valueOf(item.getResourceId()),
                                null, String.valueOf(item.getAlbumName()));
                        break;
                    default:
                }
            }
        }
    }

    @Override
    public ReadingGridHolder createViewHolder(LayoutInflater inflater, ViewGroup viewGroup) {
        View itemView = inflater.inflate(R.layout.item_discover_grid_reading, viewGroup, false);
        // The cast assumes the RecyclerView uses a GridLayoutManager. Inflating against the parent
        // lets the parent's layout manager generate these params, and params from any other
        // manager would throw ClassCastException here.
        RecyclerView.LayoutParams layoutParams = ((GridLayoutManager.LayoutParams) itemView.getLayoutParams());
        // Each cell gets the same margin on its left and right sides and the same margin on its
        // top and bottom, so the gap between two neighbouring cells is twice the resource value.
        layoutParams.leftMargin = viewGroup.getContext().getResources().getDimensionPixelSize(R.dimen.sesame_size_dp_6);
        layoutParams.rightMargin = viewGroup.getContext().getResources().getDimensionPixelSize(R.dimen.sesame_size_dp_6);
        layoutParams.topMargin = viewGroup.getContext().getResources().getDimensionPixelSize(R.dimen.sesame_size_dp_3);
        layoutParams.bottomMargin = viewGroup.getContext().getResources().getDimensionPixelSize(R.dimen.sesame_size_dp_3);
        itemView.setLayoutParams(layoutParams);
        // Center-crop runs before rounding, so the corners are rounded on the cropped cell-sized
        // image rather than on the source.
        glideOptions = new RequestOptions()
                .transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(itemView.getContext().getResources().getDimensionPixelSize(R.dimen.sesame_size_dp_8))))
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        return new ReadingGridHolder(itemView);
    }

    @Override
    public void bind(RecyclerView.ViewHolder holder, Object item) {
        bindItem((ReadingGridHolder) holder, (FindBoard.ItemBean) item);
    }

    public void bindItem(ReadingGridHolder holder, FindBoard.ItemBean item) {
        holder.setItem(item);
        // Loading into the cover view replaces any earlier Glide request on it, so a recycled cell
        // does not receive the previous item's image late.
        Glide.with(holder.itemView.getContext())
                .load(item.getCover())
                .apply(glideOptions)
                .into(holder.coverView);
        // The name goes into nameView and the formatted count into readingCountView.
        holder.nameView.setText(item.getName());
        holder.readingCountView.setText(NumberFormatter.formatCount(item.getReadingCount()));
    }
}
