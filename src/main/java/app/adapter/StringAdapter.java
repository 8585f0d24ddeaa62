/*
 * Shows a list of image paths or URLs, one per row, each loaded with Glide into an ImageView
 * inflated from item_app_guide. convert and ImageHolder.bind both call loadImage. A row click
 * passes the holder position to the inherited childClickListener while the holder is still bound.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.library.view.recyclerview.DataAdapter;
import com.alvivel.android.library.view.recyclerview.SimpleViewHolder;
import com.alvivel.android.student.R;
import com.bumptech.glide.Glide;

import java.util.List;

public class StringAdapter extends DataAdapter<RecyclerView.ViewHolder, String> {

	public StringAdapter(List<String> dataList) {
		super(dataList);
	}

	public void bindText(ImageHolder viewHolder, String data) {
		viewHolder.loadImage(data);
	}

	@Override
	public void convert(RecyclerView.ViewHolder holder, String data) {
		bindText((ImageHolder) holder, data);
	}

	@Override
	public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_guide, parent, false);
		ImageHolder holder = new ImageHolder(view);
		view.setOnClickListener(v -> onItemClick(holder, view, v));
		return holder;
	}

	private void onItemClick(ImageHolder holder, View parent, View clicked) {
		if (childClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
			childClickListener.onChildClick(parent, holder, holder.getAdapterPosition());
		}
	}

	public static final class ImageHolder extends SimpleViewHolder<String> {
		private final ImageView imageView;

		public ImageHolder(View itemView) {
			super(itemView);
			// The cast requires the root of item_app_guide to be an ImageView; any other root type
			// fails here when a holder is created.
			imageView = (ImageView) itemView;
		}

		@Override
		public void bind(String data) {
			loadImage((String) data);
		}

		public void loadImage(String imagePath) {
			// The same default drawable is shown while loading and on failure. Because Glide
			// replaces any earlier request on the same ImageView, a recycled holder does not show
			// a late result for the path it displayed before.
			Glide.with(imageView)
					.load(imagePath)
					.placeholder(R.drawable.img_guide_default)
					.error(R.drawable.img_guide_default)
					.into(imageView);
		}
	}
}
