/*
 * DataAdapter holds the items as Object and calls convert for each one. convert casts to
 * AlbumViewHolder and Album, so every holder must come from onCreateViewHolder here and every item
 * must be an Album.
 */
package adapter;

import app.ui.adapters.AlbumViewHolder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.dubbing.model.Album;
import com.alvivel.android.library.view.recyclerview.DataAdapter;

import java.util.List;

import dubbing.binding.ItemFunShowListBinding;

/**
 * Album cells of one dubbing column; a tap on a cell reports its adapter position to the
 * child click listener.
 */
public class ColumnAlbumAdapter extends DataAdapter<RecyclerView.ViewHolder, Object> {

    public ColumnAlbumAdapter(List<Album> data) {
        super(data);
    }

    @Override
    public void convert(RecyclerView.ViewHolder holder, Object data) {
        ((AlbumViewHolder) holder).bind((Album) data);
    }

    @NonNull
    @Override
    public AlbumViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemFunShowListBinding binding = ItemFunShowListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        AlbumViewHolder viewHolder = new AlbumViewHolder(binding);
        // Attached once per holder; the position is read at tap time, and the tap is dropped while
        // it is NO_POSITION or no child click listener is set.
        binding.getRoot().setOnClickListener(view -> {
            int position = viewHolder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION && childClickListener != null) {
                childClickListener.onChildClick(view, viewHolder, position);
            }
        });
        return viewHolder;
    }
}
