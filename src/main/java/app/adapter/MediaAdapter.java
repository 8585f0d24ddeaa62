/*
 * Lists MediaItem rows in a RecyclerView using item_course_media, with each row held and drawn by
 * an AudioItemViewHolder through bindData. Row clicks go through onItemClick, which reports the
 * holder's current position to the inherited childClickListener.
 */
package app.adapter;

import app.ui.ViewUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.library.view.recyclerview.DataAdapter;
import com.alvivel.android.student.R;
import com.alvivel.android.student.model.MediaItem;
import com.alvivel.android.student.viewholder.AudioItemViewHolder;

import java.util.List;

public class MediaAdapter extends DataAdapter<RecyclerView.ViewHolder, MediaItem> {

	public MediaAdapter(List<MediaItem> dataList) {
		super(dataList);
	}

	public void bindMedia(AudioItemViewHolder viewHolder, MediaItem item) {
		viewHolder.bindData(item);
	}

	@Override
	public void convert(RecyclerView.ViewHolder holder, MediaItem data) {
		// The cast holds because onCreateViewHolder only produces AudioItemViewHolder.
		bindMedia((AudioItemViewHolder) holder, (MediaItem) data);
	}

	@Override
	public AudioItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_media, parent, false);
		AudioItemViewHolder viewHolder = new AudioItemViewHolder(view);
		view.setOnClickListener(v -> onItemClick(viewHolder, v));
		return viewHolder;
	}

	private void onItemClick(AudioItemViewHolder holder, View view) {
		// The NO_POSITION check comes first, so ViewUtils.disableClickFor is applied only to
		// clicks on a bound row that are about to be dispatched.
		int position = holder.getAdapterPosition();
		if (position == RecyclerView.NO_POSITION) {
			return;
		}
		ViewUtils.disableClickFor(view, 1000);
		if (childClickListener != null) {
			childClickListener.onChildClick(view, holder, position);
		}
	}
}
