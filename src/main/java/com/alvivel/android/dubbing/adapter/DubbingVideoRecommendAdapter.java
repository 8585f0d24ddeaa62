/*
 * Shows recommended Video items in dubbing_grid_item cards and reports taps by adapter position to
 * the inherited onPositionClickListener. One Glide RequestOptions is built when the first holder
 * is created. Every later bind shares it, so all covers get the same crop and rounded corners.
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
import com.alvivel.android.utils.view.ButtonStateUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class DubbingVideoRecommendAdapter
        extends BaseRecyclerAdapter<Video, DubbingVideoRecommendAdapter.TinyVideoRecommendViewHolder> {

    /**
     * Null until the first onCreateViewHolder call. bind relies on it having been set, which holds
     * because holders are only built in onCreateViewHolder.
     */
    private RequestOptions requestOptions;

    public DubbingVideoRecommendAdapter(List<Video> list) {
        super(list);
    }

    @Override
    public TinyVideoRecommendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dubbing_grid_item, parent, false);

        // Built here rather than in the constructor because the radius needs resources, which are
        // reached through the inflated view's context.
        if (requestOptions == null) {
            // CenterCrop runs before RoundedCorners, so the corners are cut on the bitmap already
            // cropped to fill the view. getDimensionPixelSize rounds the radius to whole pixels.
            requestOptions = new RequestOptions()
                    .transform(
                            new MultiTransformation<>(new CenterCrop(), new RoundedCorners(view.getContext().getResources()
                                    .getDimensionPixelSize(R.dimen.common_corner_radius))))
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        }
        final TinyVideoRecommendViewHolder viewHolder = new TinyVideoRecommendViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ButtonStateUtils.disableClickFor(v, 1000);
                // Taps on a holder whose row is gone report NO_POSITION and are dropped, after the
                // click has already been passed to ButtonStateUtils.
                int position = viewHolder.getAdapterPosition();
                if (onPositionClickListener != null && position != RecyclerView.NO_POSITION) {
                    onPositionClickListener.onItemClick(v, viewHolder, position);
                }
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindData(TinyVideoRecommendViewHolder viewHolder, Video video) {
        viewHolder.bind(video);
    }

    class TinyVideoRecommendViewHolder extends BaseViewHolder<Video> {
        ImageView cover;
        TextView readCount;
        TextView videoName;

        private TinyVideoRecommendViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(Video entity) {
            Glide.with(itemView.getContext()).load(entity.getCoverUrl()).apply(requestOptions).into(cover);
            videoName.setText(entity.getTitle());
            // Set visible on every bind, so the count shows whatever visibility the layout or a
            // previous bind left.
            readCount.setVisibility(View.VISIBLE);
            readCount.setText(CountFormatter.format(entity.getReadingCount()));
        }
    }
}
