/*
 * Shows the photos and videos held in a SelectedPhotos object as RecyclerView items, loading each
 * thumbnail with GlideImageLoader and marking videos with a badge and a duration. setPhotos and
 * removePhoto change that same SelectedPhotos object and then notify the RecyclerView, so the
 * caller who passed it in and the adapter share one list. Clicks on an item or on its select
 * button reach the registered OnItemClickListener with the holder's position at the time of the
 * click.
 */
package app.photos.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.DateUtil;
import com.alvivel.android.library.view.CornerImageView;
import com.alvivel.android.student.R;
import com.alvivel.android.student.customtask.SelectedPhotos;
import com.alvivel.android.student.util.GlideImageLoader;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;
import java.util.List;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {

	private final SelectedPhotos dataSource;
	private OnItemClickListener listener;

	public PhotoAdapter(SelectedPhotos dataSource) {
		this.dataSource = dataSource;
	}

	/**
	 * Hands the new photos to dataSource.addAll and then redraws every row, since no changed range
	 * is reported.
	 */
	public void setPhotos(List<Photo> newDataSource) {
		dataSource.addAll(newDataSource);
		notifyDataSetChanged();
	}

	public ArrayList<Photo> getSelectedPhotos() {
		return dataSource.getImages();
	}

	public int getSelectedCount() {
		return dataSource.getImageCount();
	}

	public SelectedPhotos getDataSource() {
		return dataSource;
	}

	public int getTotalCount() {
		return dataSource.getVideoCount();
	}


	@Override public int getItemCount() {
		return dataSource.size();
	}

	@Override public void onBindViewHolder(PhotoViewHolder holder, int position) {
		bindPhoto(holder, position);
	}

	public void bindPhoto(PhotoViewHolder holder, int position) {
		Photo model = dataSource.get(position);
		GlideImageLoader.getInstance().loadImage(holder.imageView.getContext(), model.uri, holder.imageView);
		// The badge and duration show only when the photo type contains "video"; an unknown (null)
		// type counts as a picture.
		boolean video = model.type != null && model.type.contains("video");
		holder.typeBadge.setVisibility(video?View.VISIBLE:View.GONE);
		holder.durationText.setVisibility(video?View.VISIBLE:View.GONE);
		// Divides model.duration by 1000 and truncates, so 65400 becomes 65, before formatting;
		// the text is set even when the view is hidden for pictures.
		holder.durationText.setText(DateUtil.formatDuration((int) (model.duration/1000)));
	}

	@Override public PhotoViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		final View itemView = inflater.inflate(R.layout.view_photo_item, parent, false);
		final PhotoViewHolder holder = new PhotoViewHolder(itemView);

		// Listeners are attached once per holder and read the position only when clicked, because
		// a holder is reused for different rows.
		holder.selectButton.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				onSelectClicked(holder, v);
			}
		});

		itemView.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				onItemClicked(holder, itemView, v);
			}
		});

		return holder;
	}

	private void onSelectClicked(PhotoViewHolder holder, View v) {
		// NO_POSITION means the holder no longer maps to an item, for example right after a
		// removal, so the click is dropped.
		if (listener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
			listener.onSelectClick(holder.getAdapterPosition());
		}
	}

	private void onItemClicked(PhotoViewHolder holder, View itemView, View v) {
		if (listener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
			listener.onItemClick(itemView, holder.getAdapterPosition());
		}
	}

	public void removePhoto(int index) {
		dataSource.remove(index);
		// Only the removed row is reported, so later rows shift up without rebinding the whole
		// list.
		notifyItemRemoved(index);
	}

	public void setListener(OnItemClickListener listener) {
		this.listener = listener;
	}

	/**
	 * Receives the clicked row's adapter position; onItemClick also gets the whole item view.
	 */
	public interface OnItemClickListener {
		void onItemClick(View v, int position);

		void onSelectClick(int adapterPosition);
	}

	/**
	 * Caches the item's child views so binding does not repeat findViewById for each row.
	 */
	public static final class PhotoViewHolder extends RecyclerView.ViewHolder {

		CornerImageView imageView;
		View typeBadge;
		View selectButton;
		TextView durationText;

		public PhotoViewHolder(View itemView) {
			super(itemView);

			imageView = (CornerImageView) itemView.findViewById(R.id.image);
			typeBadge = itemView.findViewById(R.id.type_image);
			selectButton = itemView.findViewById(R.id.image_select);
			durationText = (TextView) itemView.findViewById(R.id.duration);
		}
	}
}
