/*
 * Adapts a caller-owned list of MediaItem rows, keeping only the play index and the listener as
 * state. setPlayIndex just stores the index and does not notify, so the caller must trigger a
 * rebind for the indicator to move.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.student.R;
import com.alvivel.android.student.model.MediaItem;

import java.util.List;

/**
 * Rows of the audio playlist: each shows the item's name, and the row at playIndex shows the play
 * indicator. A tapped row is reported to the MenuSelectListener by its position.
 */
public class AudioMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface MenuSelectListener {
        void onMenuSelected(int position);
    }

    /**
     * May be null, which getItemCount treats as an empty list; the list is kept as given, not
     * copied.
     */
    private final List<MediaItem> items;
    /**
     * Compared with each bound position, so a value that matches no row, such as -1, shows no
     * indicator anywhere.
     */
    private int playIndex;
    private MenuSelectListener menuSelectListener;

    public AudioMenuAdapter(List<MediaItem> items, int playIndex) {
        this.items = items;
        this.playIndex = playIndex;
    }

    public void setMenuSelectListener(MenuSelectListener listener) {
        this.menuSelectListener = listener;
    }

    public void setPlayIndex(int playIndex) {
        this.playIndex = playIndex;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_listen_list, parent, false);
        // An empty anonymous subclass, since RecyclerView.ViewHolder is abstract; the title and
        // indicator views are looked up again on every bind.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MediaItem item = items.get(position);
        ((TextView) holder.itemView.findViewById(R.id.title)).setText(item.getName());
        holder.itemView.findViewById(R.id.play_indicator).setVisibility(position == playIndex ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            // Reads the position at tap time, so a row shifted since binding reports its current
            // index; NO_POSITION, for a row being removed, is dropped.
            int adapterPosition = holder.getAdapterPosition();
            if (menuSelectListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                menuSelectListener.onMenuSelected(adapterPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
