/*
 * Shows a list of Album objects in a RecyclerView, one row per album, each row inflated from
 * ItemFunShowListBinding and wrapped in an AlbumViewHolder. convert casts the generic holder and
 * item back to AlbumViewHolder and Album and hands the album to the holder's bind, so the data
 * list must hold only albums. Row clicks are forwarded with the clicked album to
 * itemClickListener, a field inherited from DataAdapter.
 */
package app.dubbing.adapter;

import app.ui.ViewUtils;
import app.ui.adapters.AlbumViewHolder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.dubbing.model.Album;
import com.alvivel.android.library.view.recyclerview.DataAdapter;

import java.util.List;

import dubbing.binding.ItemFunShowListBinding;

public class AlbumAdapter extends DataAdapter<RecyclerView.ViewHolder, Object> {

    public AlbumAdapter(List<Album> data) {
        super(data);
    }

    @Override
    public void convert(RecyclerView.ViewHolder holder, Object data) {
        // Both casts throw ClassCastException if a holder or item of another type ever reaches
        // this adapter.
        bindAlbum((AlbumViewHolder) holder, (Album) data);
    }

    public void bindAlbum(AlbumViewHolder holder, Album album) {
        holder.bind(album);
    }

    @NonNull
    @Override
    public AlbumViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemFunShowListBinding binding = ItemFunShowListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        AlbumViewHolder viewHolder = new AlbumViewHolder(binding);
        // The position is read when the click happens rather than when the holder is created,
        // because a holder is reused for different rows; NO_POSITION, or no listener being set,
        // makes the click do nothing.
        binding.getRoot().setOnClickListener(view -> {
            int position = viewHolder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION && itemClickListener != null) {
                ViewUtils.disableClickFor(view, 1000);
                itemClickListener.onItemClick(binding.getRoot(), viewHolder, (Album) data.get(position));
            }
        });
        return viewHolder;
    }
}
