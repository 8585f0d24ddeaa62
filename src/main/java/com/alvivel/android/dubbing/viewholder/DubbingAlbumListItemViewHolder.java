/*
 * Shows one album in a list row: the album's name goes into a text view and its icon is loaded
 * into an image view as a cropped picture with rounded corners. The matching view binding fills
 * both views before bind runs.
 */
package com.alvivel.android.dubbing.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.model.Album;
import com.alvivel.android.library.view.recyclerview.BaseViewHolder;
import com.alvivel.android.student.glide.GlideImageLoader;
import com.alvivel.android.utils.Utils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class DubbingAlbumListItemViewHolder extends BaseViewHolder<Album> {

    ImageView albumCover;
    TextView albumName;

    public DubbingAlbumListItemViewHolder(View itemView) {
        super(itemView);
    }


    @Override
    public void bind(Album album) {
        // A null album returns early, so a recycled row keeps the name and cover it showed before.
        if (album == null) {
            return;
        }

        albumName.setText(album.getName());

        // The transforms run in order, crop first and then round; the radius dimension is
        // truncated to whole pixels, so 8.6 becomes 8. The memory cache is skipped on every bind.
        GlideImageLoader.with(Utils.getContext())
            .load(album.getIcon())
            .error(R.drawable.img_placeholder_zhuanji)
            .placeholder(R.drawable.img_placeholder_zhuanji)
            .centerCrop()
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .skipMemoryCache(true)
            .transform(new CenterCrop(), new RoundedCorners((int) Utils.getContext()
                .getResources()
                .getDimension(R.dimen.common_corner_radius)))
            .into(albumCover);

    }
}
