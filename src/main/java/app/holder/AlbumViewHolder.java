package app.holder;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.model.Album;
import com.alvivel.android.library.view.recyclerview.BindingViewHolder;
import com.alvivel.android.utils.Utils;

import dubbing.binding.DubbingAlbumListItemBinding;

import app.image.ImageLoader;

import app.transform.RoundedCornersTransform;

public class AlbumViewHolder extends BindingViewHolder {
    public AlbumViewHolder(DubbingAlbumListItemBinding binding) {
        super(binding);
    }

    public void bindAlbum(Album album){
        // A null album leaves the previous binding's name and cover in place.
        if (album == null) {
            return;
        }
        ((DubbingAlbumListItemBinding) binding).albumName.setText(album.getName());
        // The cover is loaded with placeholder images and corners rounded by the common corner
        // radius, converted to whole pixels.
        ImageLoader.with(itemView)
                .load(album.getIcon()).k(R.drawable.img_placeholder_zhuanji).X(R.drawable.img_placeholder_zhuanji)
                .O0()
                .g(p4.a_2.e)
                .h0(true)
                .l0(new RoundedCornersTransform((int) Utils.getApp().getResources().getDimension(R.dimen.common_corner_radius)))
                .into(((DubbingAlbumListItemBinding) binding).albumCover);
    }
}
