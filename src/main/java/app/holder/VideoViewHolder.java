/*
 * Fills a video grid item with its formatted reading count, its title, a rounded cover loaded by
 * Glide, and a marker that shows only when the video has a work. The video is used without a null
 * check.
 */
package app.holder;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.model.Video;
import com.alvivel.android.library.view.recyclerview.BindingViewHolder;
import com.bumptech.glide.Glide;

import app.util.NumberFormatter;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import dubbing.binding.VideoDubbingItemBinding;

import com.bumptech.glide.signature.ObjectKey;

public class VideoViewHolder extends BindingViewHolder {

    public VideoViewHolder(VideoDubbingItemBinding binding) {
        super(binding);
    }

    public void bindVideo(Video video) {
        ((VideoDubbingItemBinding) binding).tvItemCount.setText(NumberFormatter.formatCount(video.getReadingCount()));
        ((VideoDubbingItemBinding) binding).tvItemName.setText(video.getTitle());
        // The video id is added as a signature, so Glide's cache key depends on the id as well as
        // the URL. Loading shows one placeholder and errors show another. The corner radius is
        // taken as a whole number of pixels.
        com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions()
                .error(R.drawable.album_cover_holder)
                .placeholder(R.drawable.common_cover_placeholder)
                .fitCenter()
                .signature(new ObjectKey(video.getId()))
                .transform(new RoundedCorners(itemView.getResources().getDimensionPixelSize(R.dimen.common_corner_radius)));
        // The cover is decoded as a BitmapDrawable and loaded from the Glide request tied to the
        // item view's context.
        Glide.with(itemView.getContext()).as(BitmapDrawable.class).load(video.getCoverUrl()).apply(requestOptions).into(((VideoDubbingItemBinding) binding).ivItemCover);
        ((VideoDubbingItemBinding) binding).ivWorkFlag.setVisibility(video.isHasWork() ? View.VISIBLE : View.GONE);
    }
}
