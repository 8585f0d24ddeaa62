/*
 * Fills an album list row from an Album: the name goes into the text view and the icon is loaded
 * into the cover image with Glide. For a null album it returns at once, so the row keeps whatever
 * it last showed.
 */
package app.holder;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.model.Album;
import com.alvivel.android.library.view.recyclerview.BindingViewHolder;
import com.alvivel.android.utils.Utils;

import dubbing.binding.DubbingAlbumListItemBinding;

import com.bumptech.glide.Glide;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class AlbumViewHolder extends BindingViewHolder {
    public AlbumViewHolder(DubbingAlbumListItemBinding binding) {
        super(binding);
    }

    public void bindAlbum(Album album){
        if (album == null) {
            return;
        }
        ((DubbingAlbumListItemBinding) binding).albumName.setText(album.getName());
        // The same placeholder image shows while loading and on error. The memory cache is skipped
        // while Glide picks the disk strategy. The radius for the rounded corners comes from a
        // dimension in the application's resources, cut down to an int.
        Glide.with(itemView)
                .load(album.getIcon()).error(R.drawable.img_placeholder_zhuanji).placeholder(R.drawable.img_placeholder_zhuanji)
                .centerCrop()
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC)
                .skipMemoryCache(true)
                .transform(new CenterCrop(), new RoundedCorners((int) Utils.getApp().getResources().getDimension(R.dimen.common_corner_radius)))
                .into(((DubbingAlbumListItemBinding) binding).albumCover);
    }
}
