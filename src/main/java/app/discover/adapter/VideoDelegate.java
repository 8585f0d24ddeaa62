/*
 * Renders a video cell in a grid using the same cell layout as the reading grid. createViewHolder
 * inflates the cell, applies margins and builds the Glide options. bind casts the item to Video
 * and shows its cover, title and formatted reading count. Tapping the cover passes the adapter
 * position to onItemClick, which a concrete subclass implements to decide what a tap does.
 */
package app.discover.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.dubbing.model.Video;
import com.alvivel.android.student.R;
import com.bumptech.glide.Glide;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.util.NumberFormatter;
import app.ui.ViewUtils;

public abstract class VideoDelegate extends ItemViewDelegate {
    /**
     * Built in createViewHolder and read in bindVideo, so it is null until a holder has been
     * created.
     */
    private RequestOptions glideOptions;

    /**
     * Non-static so the click handler can call the enclosing delegate's onItemClick.
     */
    class VideoHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView coverView;
        private TextView titleView;
        private TextView readingCountView;

        private VideoHolder(View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.iv_cover);
            // The layout's name view is used as the title here.
            titleView = itemView.findViewById(R.id.tv_name);
            readingCountView = itemView.findViewById(R.id.tv_reading_count);
            coverView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_cover: {
                    // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row is
                    // being removed or not yet laid out. Such taps are dropped, and the click lock
                    // is applied only to taps that are passed on.
                    if (getAdapterPosition() > -1) {
                        ViewUtils.disableClickFor(v, 1000);
                        onItemClick(getAdapterPosition());
                    }
                    break;
                }
            }
        }


    }

    @Override
    public VideoHolder createViewHolder(LayoutInflater inflater, ViewGroup viewGroup) {

        View itemView = inflater.inflate(R.layout.item_discover_grid_reading, viewGroup, false);
        // As in the reading grid, this cast requires the list to use a GridLayoutManager.
        RecyclerView.LayoutParams layoutParams = ((GridLayoutManager.LayoutParams) itemView.getLayoutParams());
        layoutParams.leftMargin = viewGroup.getContext().getResources().getDimensionPixelSize(R.dimen.sesame_size_dp_6);
        layoutParams.rightMargin = viewGroup.getContext().getResources().getDimensionPixelSize(R.dimen.sesame_size_dp_6);
        layoutParams.topMargin = viewGroup.getContext().getResources().getDimensionPixelSize(R.dimen.sesame_size_dp_3);
        layoutParams.bottomMargin = viewGroup.getContext().getResources().getDimensionPixelSize(R.dimen.sesame_size_dp_3);
        itemView.setLayoutParams(layoutParams);
        glideOptions = new RequestOptions()
                .transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(itemView.getContext().getResources().getDimensionPixelSize(R.dimen.sesame_size_dp_8))))
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        return new VideoHolder(itemView);
    }

    @Override
    public void bind(RecyclerView.ViewHolder holder, Object item) {
        bindVideo((VideoHolder) holder, (Video) item);
    }

    /**
     * Receives the adapter position of the tapped cell, never -1; the subclass maps it to its own
     * data.
     */
    protected abstract void onItemClick(int position);

    /**
     * The holder keeps no reference to the item, so a click identifies the row only by its
     * position.
     */
    public void bindVideo(VideoHolder holder, Video item) {

        Glide.with(holder.itemView.getContext())
                .load(item.getCoverUrl())
                .apply(glideOptions)
                .into(holder.coverView);
        holder.titleView.setText(item.getTitle());
        holder.readingCountView.setText(NumberFormatter.formatCount(item.getReadingCount()));
    }

}
