/*
 * Shows a list of Album entries, each drawn by an AlbumItemView in its row. onCreateViewHolder
 * inflates the row and wires a tap on the item's column title to the inherited position listener.
 * It also hands the adapter's item click listener to the AlbumItemView. onBindData then passes
 * each Album to the holder's bind.
 */
package com.alvivel.android.dubbing.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.model.Album;
import com.alvivel.android.dubbing.view.AlbumItemView;
import com.alvivel.android.library.view.recyclerview.BaseRecyclerAdapter;
import com.alvivel.android.library.view.recyclerview.BaseViewHolder;
import com.alvivel.android.utils.view.ButtonStateUtils;

import java.util.List;

public class DubbingEntryListAdapter
        extends BaseRecyclerAdapter<Album, DubbingEntryListAdapter.DubbingEntryViewHolder> {

    protected AlbumItemView.ItemClickListener itemClickListener;

    public DubbingEntryListAdapter(List<Album> dataList) {
        super(dataList);
    }

    @Override
    public DubbingEntryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.dubbing_entry_list_item, parent, false);
        DubbingEntryViewHolder viewHolder = new DubbingEntryViewHolder(rootView);
        // The column title, not the whole row, reports to onPositionClickListener.
        viewHolder.albumItemView.getColumnTitleView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ButtonStateUtils.disableClickFor(view, 1000);
                int position = viewHolder.getAdapterPosition();
                // A holder whose row was removed but is still on screen reports NO_POSITION, and
                // such taps are dropped.
                if (onPositionClickListener != null && position != RecyclerView.NO_POSITION) {
                    onPositionClickListener.onItemClick(view, viewHolder, position);
                }
            }
        });
        // This copies the field's current value, so a later setItemClickListener call leaves
        // existing holders with this older value, possibly null.
        viewHolder.albumItemView.setItemClickListener(itemClickListener);
        return viewHolder;
    }

    @Override
    public void onBindData(DubbingEntryViewHolder viewHolder, Album album) {
        viewHolder.bind(album);
    }

   public void setItemClickListener(AlbumItemView.ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    class DubbingEntryViewHolder extends BaseViewHolder<Album> {
        /**
         * Set by the matching _ViewBinding class from R.id.album_list_item, and used right after
         * construction in onCreateViewHolder.
         */
        AlbumItemView albumItemView;

        public DubbingEntryViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(Album entity) {
            albumItemView.bindAlbum(entity, true);
        }
    }
}
