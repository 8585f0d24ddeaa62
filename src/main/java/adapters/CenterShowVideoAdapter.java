/*
 * DataAdapter holds the QuavaNixVideoUnit list and calls convert for each item into
 * audio_grid_item cells. The style is chosen at construction, stays fixed for the adapter's life
 * and only decides whether mask_view shows. getItems and clearItems expose the base list to
 * callers.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.library.view.recyclerview.DataAdapter;
import com.alvivel.android.student.R;
import com.alvivel.android.student.quavanix.model.QuavaNixVideoUnit;
import com.bumptech.glide.Glide;

import java.util.List;

import app.util.NumberFormatter;

/**
 * Grid of the center show's template videos: cover, name and play count. A tap reports the
 * holder's position in the RecyclerView's adapter (headers included) to the child click listener.
 */
public class CenterShowVideoAdapter extends DataAdapter<CenterShowVideoAdapter.VideoHolder, QuavaNixVideoUnit> {

    /** Plain grid cells. */
    public static final int STYLE_PLAIN = 0;
    /** The center show's cells, with the dark mask over the cover. */
    public static final int STYLE_CENTER_SHOW = 1;

    private final int style;

    /**
     * Defaults to STYLE_PLAIN, so the mask stays hidden.
     */
    public CenterShowVideoAdapter(List items) {
        this(items, STYLE_PLAIN);
    }

    public CenterShowVideoAdapter(List items, int style) {
        super(items);
        this.style = style;
    }

    public List getItems() {
        return getData();
    }

    public void clearItems() {
        clearData();
    }

    @Override
    public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.audio_grid_item, parent, false);
        final VideoHolder holder = new VideoHolder(view);
        // Attached once per holder and reads the position at tap time; taps are dropped when there
        // is no child click listener or the holder is at NO_POSITION.
        view.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (childClickListener != null && position != RecyclerView.NO_POSITION) {
                childClickListener.onChildClick(v, holder, position);
            }
        });
        return holder;
    }

    @Override
    public void convert(VideoHolder holder, QuavaNixVideoUnit item) {
        // The placeholder shows while the cover loads, and the Glide load is tied to the cell's
        // view.
        Glide.with(holder.itemView).load(item.getCover()).placeholder(R.drawable.bg_black_alpha_10).into(holder.cover);
        holder.name.setText(item.getName());
        // The raw reading count goes through NumberFormatter before display.
        holder.count.setText(NumberFormatter.format(item.getReadingCount()));
        // Set on every bind in both directions, so a recycled cell matches this adapter's style.
        holder.mask.setVisibility(style == STYLE_CENTER_SHOW ? View.VISIBLE : View.GONE);
    }

    static class VideoHolder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView name;
        final TextView count;
        final View mask;

        /**
         * The views are found once per holder and kept for every later bind.
         */
        VideoHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_audio_item_cover);
            name = itemView.findViewById(R.id.tv_audio_item_name);
            count = itemView.findViewById(R.id.tv_audio_item_read_count);
            mask = itemView.findViewById(R.id.mask_view);
        }
    }
}
