/*
 * Shows a list of Item objects in a RecyclerView, each row inflated from ItemMenuBinding and
 * filled by StatusItemViewHolder.bind. convert casts the generic holder and data back to
 * StatusItemViewHolder and Item, so the list must contain only items. A click on a row passes the
 * row view, its holder and its current item to itemClickListener, a field inherited from
 * DataAdapter.
 */
package app.dubbing.adapter;

import label.Item;

import app.ui.adapters.StatusItemViewHolder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.library.view.recyclerview.DataAdapter;

import java.util.List;

import dubbing.binding.ItemMenuBinding;

public class ItemAdapter extends DataAdapter<RecyclerView.ViewHolder, Object> {

    public ItemAdapter(List<Item> data) {
        super(data);
    }

    @Override
    public void convert(RecyclerView.ViewHolder holder, Object data) {
        bindItem((StatusItemViewHolder) holder, (Item) data);
    }

    public void bindItem(StatusItemViewHolder holder, Item item) {
        holder.bind(item);
    }

    @NonNull
    @Override
    public StatusItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemMenuBinding binding = ItemMenuBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        StatusItemViewHolder viewHolder = new StatusItemViewHolder(binding);
        // The position is looked up at click time, since the holder may have moved to another row;
        // clicks are dropped when the position is NO_POSITION or no listener is set. Unlike
        // AlbumAdapter, nothing here calls ViewUtils.disableClickFor before the listener runs.
        binding.getRoot().setOnClickListener(view -> {
            int position = viewHolder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION && itemClickListener != null) {
                itemClickListener.onItemClick(binding.getRoot(), viewHolder, (Item) data.get(position));
            }
        });
        return viewHolder;
    }
}
