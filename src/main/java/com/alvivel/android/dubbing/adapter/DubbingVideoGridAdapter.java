/*
 * Shows Video items as cards with a rounded cover, a title and a formatted read count. Each card's
 * click listener turns the holder's adapter position into an index in dataList, correcting for
 * headers when the RecyclerView's adapter is a HeaderFooterAdapter. It then passes the Video
 * itself, not the position, to the inherited onItemClickListener. onBindData only forwards each
 * Video to the holder's bind.
 */
package com.alvivel.android.dubbing.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.model.Video;
import com.alvivel.android.library.util.CountFormatter;
import com.alvivel.android.library.view.recyclerview.BaseRecyclerAdapter;
import com.alvivel.android.library.view.recyclerview.BaseViewHolder;
import com.alvivel.android.library.view.recyclerview.HeaderFooterAdapter;
import com.alvivel.android.student.glide.GlideImageLoader;
import com.alvivel.android.utils.Utils;
import com.alvivel.android.utils.view.ButtonStateUtils;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.List;

public class DubbingVideoGridAdapter
        extends BaseRecyclerAdapter<Video, DubbingVideoGridAdapter.VideoViewHolder> {

    public DubbingVideoGridAdapter(List<Video> videoList, int rowSize) {
        super(videoList);
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.dubbing_grid_item, parent, false);
        final VideoViewHolder viewHolder = new VideoViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This runs before the bounds check, so even a tap that is then dropped reaches
                // ButtonStateUtils.
                ButtonStateUtils.disableClickFor(v, 1000);
                // Position is resolved at click time and checked against dataList's bounds
                // before indexing it, so a tap during removal does nothing.
                int position = viewHolder.getAdapterPosition();
                // The list's own adapter may hold headers ahead of the cards.
                RecyclerView.Adapter outer = ((RecyclerView) v.getParent()).getAdapter();
                // With two headers, a tap on adapter position 5 gives index 3. A NO_POSITION tap
                // with no headers gives -1 and fails the check below. The cast requires the card
                // to sit directly inside a RecyclerView.
                position -= outer instanceof HeaderFooterAdapter ? ((HeaderFooterAdapter) outer).getHeaderCount() : 0;
                if (onItemClickListener != null && position >= 0 && position < dataList.size()) {
                    onItemClickListener.onItemClick(v, viewHolder, dataList.get(position));
                }
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindData(VideoViewHolder viewHolder, Video videoEntity) {
        viewHolder.bind(videoEntity);
    }

    class VideoViewHolder extends BaseViewHolder<Video> {
        ImageView videoCover;
        TextView videoTitle;
        /**
         * Bound from R.id.read_count by the matching _ViewBinding class.
         */
        TextView readCount;

        public VideoViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(Video entity) {
            // Loads through the context from Utils.getContext. getDimension returns a float and
            // the cast truncates it, so a corner radius of 8.6 px becomes 8.
            GlideImageLoader.with(Utils.getContext()).load(entity.getCoverUrl())
                    .transform(new RoundedCorners((int) Utils.getContext().getResources().getDimension(R.dimen.common_corner_radius))).into(videoCover);
            videoTitle.setText(entity.getTitle());
            readCount.setText(CountFormatter.format(entity.getReadingCount()));
        }
    }
}
