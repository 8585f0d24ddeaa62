/*
 * Lists media albums from item_media_album rows, with the binding left to MediaAlbumHolder. A tap
 * reports the row view and its adapter position to childClickListener.
 */
package app.adapter;

import app.ui.ViewUtils;

import app.viewholder.MediaAlbumHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.library.view.recyclerview.DataAdapter;
import com.alvivel.android.student.R;
import com.alvivel.android.student.model.MediaAlbum;

import java.util.List;

public class MediaAlbumAdapter extends DataAdapter {

  public MediaAlbumAdapter(List<MediaAlbum> data) {
    super(data);
  }

  private void onAlbumClick(MediaAlbumHolder holder, View view, View clickItem) {
    int position = holder.getAdapterPosition();
    // A tap without a position returns before the view is disabled.
    if (position == RecyclerView.NO_POSITION) {
      return;
    }
    // Blocks repeat taps on this view for 1000 ms.
    ViewUtils.disableClickFor(clickItem, 1000);
    // childClickListener is called without a null check, so it must be set before any album is
    // tapped.
    childClickListener.onChildClick(view, holder, position);
  }

  @Override
  public void convert(RecyclerView.ViewHolder holder, Object item) {
    // The casts rely on this adapter creating only MediaAlbumHolder rows.
    bindAlbum((MediaAlbumHolder) holder, (MediaAlbum) item);
  }

  public void bindAlbum(MediaAlbumHolder holder, MediaAlbum album) {
    holder.bindAlbum(album);
  }

  @Override
  public MediaAlbumHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View view = inflater.inflate(R.layout.item_media_album, parent, false);

    final MediaAlbumHolder holder = new MediaAlbumHolder(view);
    view.setOnClickListener(clickItem -> onAlbumClick(holder, view, clickItem));
    return holder;
  }
}
