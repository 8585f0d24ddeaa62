/*
 * Fills a header with a title, a formatted reading count and a cover image, for either a whole
 * album or a single media item. Both bind methods take the text from a media item and pass its
 * description value to Glide as the image source. Glide skips the memory cache and keeps only the
 * source data on disk. When the bitmap arrives, the cover is set to the screen width and given a
 * height that keeps the image's aspect ratio. Each bind method returns this for chaining.
 */
package com.alvivel.android.student.view;

import com.bumptech.glide.request.transition.Transition;

import screen.ScreenUtil;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvivel.android.student.R;
import com.alvivel.android.student.model.MediaAlbum;
import com.alvivel.android.student.model.MediaItem;
import com.bumptech.glide.Glide;

import java.util.List;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import app.util.NumberFormatter;

public class AlbumTheatreIntroduceView extends FrameLayout {

    TextView titleView;
    TextView countView;
    ImageView coverView;

    public AlbumTheatreIntroduceView(Context context) {
        this(context, null);
    }

    public AlbumTheatreIntroduceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlbumTheatreIntroduceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        View v = LayoutInflater.from(context).inflate(R.layout.view_album_theatre_introduce, this);
        titleView = v.findViewById(R.id.title);
        countView = v.findViewById(R.id.count);
        coverView = v.findViewById(R.id.cover);
    }

    public AlbumTheatreIntroduceView bindAlbum(MediaAlbum album) {
        // The album itself must be non-null; a null or empty resource list leaves every view
        // unchanged.
        List<MediaItem> items = album.getResources();
        if (items == null || items.isEmpty())
            return this;
        // Only the first resource supplies the title, the reading count and the cover.
        MediaItem item = items.get(0);
        titleView.setText(item.getName());
        // The count format gets two arguments: the album name first, then the formatted reading
        // count of the first item.
        countView.setText(String.format(getContext().getString(R.string.aoc_view_album_theatre_introduce_count), album.getName(), NumberFormatter.format(item.getReadingCount())));
        Glide.with(this).as(BitmapDrawable.class).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.DATA).load(item.getDescription()).into(new SimpleTarget() {

            public void showCover(BitmapDrawable resource, Transition transition) {
                ViewGroup.LayoutParams layoutParams = coverView.getLayoutParams();
                layoutParams.width = ScreenUtil.getScreenWidth();
                // Multiplying by 1.0f forces float division; with integer division any image wider
                // than it is tall would give a ratio of 0. A 600x400 image gives 0.6667, so on a
                // 1080-pixel-wide screen the height becomes 720.
                float ratio = resource.getIntrinsicHeight() * 1.0f / resource.getIntrinsicWidth();
                // The int cast truncates toward zero, so a fractional height loses up to one
                // pixel.
                layoutParams.height = (int) (ScreenUtil.getScreenWidth() * ratio);
                coverView.setImageDrawable(resource);
            }


            @Override
            public void onResourceReady(Object resource, Transition transition) {
                showCover((BitmapDrawable) resource, transition);
            }

        });

        return this;
    }

    public AlbumTheatreIntroduceView bindItem(MediaItem item) {
        titleView.setText(item.getName());
        // Unlike bindAlbum, this count string takes one argument, the item's formatted reading
        // count.
        countView.setText(getContext().getString(R.string.aoc_view_resource_theatre_introduce_count, NumberFormatter.format(item.getReadingCount())));
        // The load and sizing are the same as in bindAlbum but use the given item, which must be
        // non-null.
        Glide.with(this).as(BitmapDrawable.class).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.DATA).load(item.getDescription()).into(new SimpleTarget() {

            public void showCover(BitmapDrawable resource, Transition transition) {
                ViewGroup.LayoutParams layoutParams = coverView.getLayoutParams();
                layoutParams.width = ScreenUtil.getScreenWidth();
                float ratio = resource.getIntrinsicHeight() * 1.0f / resource.getIntrinsicWidth();
                layoutParams.height = (int) (ScreenUtil.getScreenWidth() * ratio);
                coverView.setImageDrawable(resource);
            }


            @Override
            public void onResourceReady(Object resource, Transition transition) {
                showCover((BitmapDrawable) resource, transition);
            }

        });

        return this;
    }

}
