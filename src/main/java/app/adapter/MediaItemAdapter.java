/*
 * Lists MediaItem rows using item_media_item, each bound by MediaItemHolder.bindItem.
 * onCreateViewHolder wires a click handler that reads the holder's position when tapped. If the
 * holder is still bound, that position goes to the inherited childClickListener, with no ViewUtils
 * call before dispatch.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.library.view.recyclerview.DataAdapter;
import com.alvivel.android.student.R;
import com.alvivel.android.student.model.MediaItem;
import app.viewholder.MediaItemHolder;

import java.util.List;

public class MediaItemAdapter extends DataAdapter<RecyclerView.ViewHolder, MediaItem> {

	public MediaItemAdapter(List<MediaItem> dataList) {
		super(dataList);
	}

	public void bindMedia(MediaItemHolder viewHolder, MediaItem item) {
		viewHolder.bindItem(item);
	}

	@Override
	public void convert(RecyclerView.ViewHolder holder, MediaItem data) {
		bindMedia((MediaItemHolder) holder, (MediaItem) data);
	}

	@Override
	public MediaItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_media_item, parent, false);
		MediaItemHolder viewHolder = new MediaItemHolder(view);
		view.setOnClickListener(v -> onItemClick(viewHolder, v));
		return viewHolder;
	}

	private void onItemClick(MediaItemHolder holder, View view) {
		// Reading the position at click time keeps it correct after items move; clicks while the
		// holder reports NO_POSITION are ignored.
		int position = holder.getAdapterPosition();
		if (position != RecyclerView.NO_POSITION) {
			if (childClickListener != null) {
				childClickListener.onChildClick(view, holder, position);
			}
		}
	}
}
