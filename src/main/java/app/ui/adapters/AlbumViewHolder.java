/*
 * Binds an Album to a list row: the name goes into the text view and the icon is loaded with Glide
 * into the cover, cropped to fill and given rounded corners.
 */
package app.ui.adapters;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.model.Album;
import com.alvivel.android.library.view.recyclerview.BindingViewHolder;
import com.alvivel.android.utils.Utils;

import com.bumptech.glide.Glide;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import dubbing.binding.ItemFunShowListBinding;

public class AlbumViewHolder extends BindingViewHolder {

    public AlbumViewHolder(ItemFunShowListBinding itemBinding) {
        super(itemBinding);
    }

    public void bind(Album album) {
        // On null the method returns before touching the views, so a reused row keeps whatever its
        // previous bind set.
        if (album == null) {
            return;
        }
        ((ItemFunShowListBinding) binding).albumName.setText(album.getName());

        // The placeholder shows while loading and on failure. skipMemoryCache keeps images out of
        // memory while disk caching stays on. The corner radius is a dimension resource in pixels,
        // truncated to int.
        Glide.with(itemView)
                .load(album.getIcon())
                .error(R.drawable.img_placeholder_zhuanji)
                .placeholder(R.drawable.img_placeholder_zhuanji)
                .centerCrop()
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC)
                .skipMemoryCache(true)
                .transform(new CenterCrop(), new RoundedCorners((int) Utils.getContext().getResources().getDimension(R.dimen.common_corner_radius)))
                .into(((ItemFunShowListBinding) binding).albumCover);
    }
}
