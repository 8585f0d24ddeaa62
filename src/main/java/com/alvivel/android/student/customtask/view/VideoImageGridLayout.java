/*
 * A RecyclerView grid that shows videos first and then photos from two lists, as centre-cropped,
 * rounded thumbnails loaded with Glide. The constructor reads the column count and gap from XML
 * attributes once and installs the layout manager, spacing decoration and inner adapter. Outside
 * calls to setAdapter and setLayoutManager are ignored with a warning. updateMedia replaces both
 * lists, refreshes the adapter and hides the grid when both are empty, and taps are mapped back to
 * the video or photo at that position for the matching listener.
 */
package com.alvivel.android.student.customtask.view;

import com.bumptech.glide.request.RequestOptions;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.library.view.recyclerview.GridSpacingItemDecoration;
import com.alvivel.android.student.R;
import com.alvivel.android.student.model.PictureRes;
import com.alvivel.android.student.model.VideoRes;
import com.bumptech.glide.Glide;

import app.util3.CollectionUtils;
import app.ui.ViewUtils;
import app.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class VideoImageGridLayout extends RecyclerView {
    /**
     * Holds one cell: the thumbnail, the duration text and a Group toggled for video items.
     */
    private static class GridViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        Group videoOverlayGroup;
        TextView durationView;

        public GridViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            durationView = itemView.findViewById(R.id.durationView);
            videoOverlayGroup = itemView.findViewById(R.id.videoOverlayGroup);
        }
    }

    /**
     * Positions 0 to videos.size()-1 map to videos and later ones to photos; with 2 videos and 3
     * photos, position 3 is photos.get(1).
     */
    private class ImageAdapter extends RecyclerView.Adapter<GridViewHolder>{

        @Override
        public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(2131493101, parent, false);

            GridViewHolder holder = new GridViewHolder(view);

            // The listener is made once per holder and reads the adapter position at tap time, so
            // it stays correct after the holder is rebound.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewUtils.disableClickFor(v, 1000);
                    int position = holder.getAdapterPosition();
                    // NO_POSITION comes back when the item was removed or the data changed before
                    // the next layout; the tap is then dropped.
                    if(position == RecyclerView.NO_POSITION){
                        return;
                    }
                    if(position < videos.size()){
                        if(videoClickListener != null){
                            videoClickListener.onVideoClick(VideoImageGridLayout.this, (VideoRes) videos.get(position));
                        }
                    } else {
                        if(photoClickListener != null){
                            photoClickListener.onPhotoClick(VideoImageGridLayout.this, (PictureRes) photos.get(position - videos.size()));
                        }
                    }
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(GridViewHolder holder, int position) {
            bindItem(holder, position);
        }

        public void bindItem(GridViewHolder holder, int position){
            // Options are rebuilt on each bind: centre crop, then rounded corners, with full disk
            // caching.
            RequestOptions options = new RequestOptions().centerCrop()
                    .transform(new com.bumptech.glide.load.MultiTransformation(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCorners(getResources().getDimensionPixelSize(2131165606))))
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                    ;
            if(position < videos.size()){
                VideoRes videoRes = (VideoRes) videos.get(position);
                Glide.with(holder.imageView)
                        .load(videoRes.getCover())
                        .apply(options)
                        .into(holder.imageView);
                // The duration is divided by 1000 before formatting, so 65000 is passed as 65.
                holder.durationView.setText(DateUtil.formatDuration(videoRes.getDuration()/1000));
                // Overlay visibility is set in both branches because recycled holders move between
                // video and photo positions.
                holder.videoOverlayGroup.setVisibility(View.VISIBLE);
            } else {
                options.placeholder(2131231204)
                        .error(2131231204);
                PictureRes pictureRes = (PictureRes) photos.get(position - videos.size());
                Glide.with(holder.imageView)
                        .load(pictureRes.getUrl())
                        .apply(options)
                        .into(holder.imageView);
                holder.videoOverlayGroup.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            // The two list sizes added together, matching the index split in bindItem and the
            // click handler.
            return videos.size() + photos.size();
        }
    }

    protected ImageAdapter adapter;
    protected List videos = new ArrayList();
    protected List photos = new ArrayList();

    public VideoImageGridLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoImageGridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initAttributes installs the layout manager and adapter through super, so the overrides
        // that ignore those calls do not block them.
        initAttributes(attrs);
    }

    protected void initAttributes(AttributeSet attrs){
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.VideoImageGridLayout);
        // Styleable indexes 0 and 1 are read; when unset, the grid uses 3 columns and a dimension
        // resource for the gap.
        int columnCount = typedArray.getInt(0, 3);
        int gapWidth = typedArray.getDimensionPixelSize(1, getResources().getDimensionPixelSize(2131165674));
        typedArray.recycle();

        super.setLayoutManager(new GridLayoutManager(getContext(), columnCount));
        // The decoration gets the same column count as the layout manager, so the gaps line up
        // with the columns.
        addItemDecoration(new GridSpacingItemDecoration(columnCount, gapWidth, false, 0));
        adapter = new ImageAdapter();
        super.setAdapter(adapter);
    }

    /**
     * Null or empty arguments leave that side empty; only the elements are added, and the caller's
     * lists themselves are not kept.
     */
    public void updateMedia(List videoList, List photoList){
        videos.clear();
        if(CollectionUtils.isNotEmpty(videoList)){
            videos.addAll(videoList);
        }
        photos.clear();
        if(CollectionUtils.isNotEmpty(photoList)){
            photos.addAll(photoList);
        }
        if(videos.size() == 0 && photos.size()==0){
            adapter.notifyDataSetChanged();
            setVisibility(GONE);
        } else {
            adapter.notifyDataSetChanged();
            setVisibility(VISIBLE);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // 设置无效
        Log.w(getClass().getSimpleName(), "Do not call setAdapter on this class, use updateUI instead");
    }

    @Override
    public void setHasFixedSize(boolean hasFixedSize) {
        // The argument is ignored; fixed size is always switched off.
        super.setHasFixedSize(false);
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        Log.w(getClass().getSimpleName(), "Do not call setLayoutManager on this class, use updateUI instead");
    }

    // 点击监听
    protected PhotoClickListener photoClickListener;
    /**
     * The listener is read at tap time, so it can be set or changed after media is shown; while
     * null, photo taps do nothing.
     */
    public void setPhotoClickListener(PhotoClickListener listener){
        photoClickListener = listener;
    }
    public interface PhotoClickListener{
        public void onPhotoClick(VideoImageGridLayout view, PictureRes photo);
    }
    protected VideoClickListener videoClickListener;
    public void setVideoClickListener(VideoClickListener listener){
        videoClickListener = listener;
    }
    public interface VideoClickListener{
        public void onVideoClick(VideoImageGridLayout view, VideoRes video);
    }
}
