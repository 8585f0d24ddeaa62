/*
 * Shows Album rows in a RecyclerView, each row an AlbumItemView inflated from
 * dubbing_entry_list_item. onCreateViewHolder inflates a row and wires two click paths. The row's
 * check-more view reports the adapter position to the inherited onItemClickListener. The
 * AlbumItemView itself is handed itemClickListener. onBindViewHolder casts the item to Album and
 * passes it to the holder, which calls bindAlbum with true.
 */
package com.alvivel.android.student.dubbing.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.alvivel.android.frameworkbase.util.ClickUtils;
import com.alvivel.android.student.R;
import com.alvivel.android.student.adapter.BaseRecyclerAdapter;
import com.alvivel.android.student.dubbing.model.Album;
import com.alvivel.android.student.dubbing.view.AlbumItemView;
import com.alvivel.android.library.view.recyclerview.BaseViewHolder;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

public class DubbingEntryListAdapter extends BaseRecyclerAdapter {

  /**
   * Handed to each holder's AlbumItemView only once, when the holder is created, so
   * setItemClickListener must be called before the list creates rows for those rows to receive it.
   */
  protected AlbumItemView.OnItemClickListener itemClickListener;

  public DubbingEntryListAdapter(List items) {
    super(items);
  }

  public DubbingEntryListAdapter.DubbingEntryViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
    View view =
        LayoutInflater.from(parent.getContext())
            .inflate(R.layout.dubbing_entry_list_item, parent, false);
    final DubbingEntryListAdapter.DubbingEntryViewHolder viewHolder =
        new DubbingEntryListAdapter.DubbingEntryViewHolder(view);
    viewHolder.albumItemView.getCheckMoreView().setOnClickListener(new View.OnClickListener() {
      @Override
      @Instrumented
      public void onClick(View v) {
        VdsAgent.onClick(this, v);
        ClickUtils.disableClickFor(v, 1000);
        // The position is read at click time rather than captured at creation, because the holder
        // is recycled across positions. getAdapterPosition returns NO_POSITION when the holder has
        // no current position, and such clicks are dropped.
        int position = viewHolder.getAdapterPosition();
        if (onItemClickListener != null) {
          if (position == RecyclerView.NO_POSITION) {
            return;
          }
          onItemClickListener.onItemClick(v, viewHolder, position);
        }
      }
    });
    viewHolder.albumItemView.setItemClickListener(itemClickListener);
    return viewHolder;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, Object item) {
    bindItem((DubbingEntryListAdapter.DubbingEntryViewHolder) viewHolder, (Album) item);
  }

  public void bindItem(DubbingEntryListAdapter.DubbingEntryViewHolder holder, Album album) {

    holder.bind(album);
  }

  public void setItemClickListener(AlbumItemView.OnItemClickListener itemClickListener) {
    this.itemClickListener = itemClickListener;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createItemViewHolder(parent, viewType);
  }

  class DubbingEntryViewHolder extends BaseViewHolder<Album> {


    @BindView(R.id.album_list_item) AlbumItemView albumItemView;

    public DubbingEntryViewHolder(View itemView) {
      super(itemView);
    }

    @Override
    public void bind(Album item) {
      albumItemView.bindAlbum(item, true);
    }
  }
}
