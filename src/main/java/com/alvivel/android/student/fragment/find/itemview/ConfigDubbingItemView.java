/*
 * Shows one FindBoard.ItemBean as a small grid tile with a rounded cover image, a name and a
 * formatted reading count, and opens the item's path when the cover is tapped. onCreateViewHolder
 * sets the grid margins and builds the shared Glide options. onBindViewHolder stores the item in
 * the holder, loads the cover with those options and fills the texts. The parent must lay children
 * out with a GridLayoutManager, because the row's layout params are cast to its LayoutParams.
 */
package com.alvivel.android.student.fragment.find.itemview;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alvivel.android.library.util.CountFormatter;
import com.alvivel.android.library.router.DeepLinkRouter;
import com.alvivel.android.student.R;
import com.alvivel.android.student.tracking.find.FindTracker;
import com.alvivel.android.student.model.FindBoard;
import com.alvivel.android.utils.view.ButtonStateUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class ConfigDubbingItemView extends BaseItemView<FindBoard.ItemBean, ConfigDubbingItemView.ViewHolder> {

    /**
     * Glide options read by every bind. They are assigned only in onCreateViewHolder, so binding
     * relies on at least one holder having been created first. Each create rebuilds them from the
     * same corner-radius dimension.
     */
    private RequestOptions requestOptions;

    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.find_fragment_item_dubbing_small, parent, false);
        // Inflating with the parent and attachToRoot false gives the view params from the parent.
        // The cast throws ClassCastException if those are not GridLayoutManager.LayoutParams.
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        // The horizontal margins use find_item_config_margin and the vertical ones use
        // dubbing_item_gap. These setters change the object the view already holds, and
        // setLayoutParams then makes the view request a new layout.
        layoutParams.leftMargin = parent.getContext().getResources().getDimensionPixelSize(R.dimen.find_item_config_margin);
        layoutParams.rightMargin = parent.getContext().getResources().getDimensionPixelSize(R.dimen.find_item_config_margin);
        layoutParams.topMargin = parent.getContext().getResources().getDimensionPixelSize(R.dimen.dubbing_item_gap);
        layoutParams.bottomMargin = parent.getContext().getResources().getDimensionPixelSize(R.dimen.dubbing_item_gap);
        view.setLayoutParams(layoutParams);

        // CenterCrop runs before RoundedCorners inside the MultiTransformation, so the corners are
        // rounded on the cropped bitmap.
        requestOptions = new RequestOptions()
                .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(view.getContext().getResources().getDimensionPixelSize(R.dimen.common_corner_radius))))
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull FindBoard.ItemBean item) {
        holder.setItem(item);

        // Loading into the reused cover view replaces any earlier Glide request on it, so a
        // recycled tile stops receiving the previous item's image.
        Glide.with(holder.itemView.getContext()).load(item.getCover()).apply(requestOptions).into(holder.cover);
        holder.videoName.setText(item.getName());
        // CountFormatter turns the raw reading count into display text.
        holder.readCount.setText(CountFormatter.format(item.getReadingCount()));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView cover;
        TextView readCount;
        TextView videoName;
        ImageView mImageView;

        private FindBoard.ItemBean item;

        private ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setItem(FindBoard.ItemBean item) {
            this.item = item;
        }

        public void onClick(View view) {
            ButtonStateUtils.disableClickFor(view, 1000);
            // Only the cover is wired to this handler, so the switch has a single case, and
            // nothing runs without an item and a non-empty path.
            if (item != null && !TextUtils.isEmpty(item.getPath())) {
                switch (view.getId()) {
                    case R.id.grid_video_cover:
                        DeepLinkRouter.route(itemView.getContext(), item.getPath());
                        // The ids and the album name go to tracking as strings. String.valueOf
                        // turns a null album name into the text "null" rather than throwing.
                        FindTracker.trackItemClick(String.valueOf(item.getBoardId()), getAdapterPosition(), String.valueOf(item.getResourceId()), null, String.valueOf(item.getAlbumName()));
                        break;
                }
            }
        }
    }
}
