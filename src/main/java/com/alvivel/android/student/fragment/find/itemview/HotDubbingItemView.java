/*
 * Supplies a grid list cell for a Video. onCreateViewHolder inflates the small dubbing layout,
 * sets its margins and builds the image request options. onBindViewHolder loads the cover and
 * fills in the title and the formatted read count. Taps on the cover reach the holder's onClick
 * through the generated binding, which passes the adapter position to the subclass's onItemClick.
 * The request options are shared state written on each holder creation and read on each bind, so a
 * bind depends on a holder having been created first.
 */
package com.alvivel.android.student.fragment.find.itemview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alvivel.android.dubbing.model.Video;
import com.alvivel.android.library.util.CountFormatter;
import com.alvivel.android.student.R;
import com.alvivel.android.utils.view.ButtonStateUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public abstract class HotDubbingItemView extends BaseItemView<Video,
        HotDubbingItemView.ViewHolder> {

    /**
     * This is null until the first onCreateViewHolder call, then rebuilt on each call and read by
     * every bind.
     */
    private RequestOptions requestOptions;

    @Override
    public ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.find_fragment_item_dubbing_small, parent, false);
        // The cast requires the parent RecyclerView to use a GridLayoutManager. Inflating against
        // the parent with attachToRoot false gives the view params of the parent's type.
        GridLayoutManager.LayoutParams lp = ((GridLayoutManager.LayoutParams) itemView.getLayoutParams());
        lp.leftMargin = parent.getContext().getResources().getDimensionPixelSize(R.dimen.find_item_config_margin);
        lp.rightMargin = parent.getContext().getResources().getDimensionPixelSize(R.dimen.find_item_config_margin);
        lp.topMargin = parent.getContext().getResources().getDimensionPixelSize(R.dimen.dubbing_item_gap);
        lp.bottomMargin = parent.getContext().getResources().getDimensionPixelSize(R.dimen.dubbing_item_gap);
        itemView.setLayoutParams(lp);
        // CenterCrop runs before RoundedCorners, so the corners are rounded on the cropped
        // bitmap's edges.
        requestOptions = new RequestOptions()
                .transform(
                        new MultiTransformation<>(
                                new CenterCrop(),
                                new RoundedCorners(itemView.getContext().getResources().getDimensionPixelSize(R.dimen.common_corner_radius))))
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, Video item) {
        Glide.with(holder.itemView.getContext()).load(item.getCoverUrl())
                .apply(requestOptions).into(holder.cover);
        holder.videoName.setText(item.getTitle());
        holder.readCount.setText(CountFormatter.format(item.getReadingCount()));

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        TextView readCount;
        TextView videoName;

        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.grid_video_cover:
                    // getAdapterPosition returns -1 (NO_POSITION) when the holder no longer maps
                    // to an adapter item, for example after removal while the click was pending.
                    if (getAdapterPosition() <= -1) {
                        return;
                    }
                    ButtonStateUtils.disableClickFor(v, 1000);
                    onItemClick(getAdapterPosition());
                    break;
            }
        }

        private ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Subclasses decide what opening an item does. The position passed in has already been checked
     * to be non-negative.
     */
    protected abstract void onItemClick(int position);

}
