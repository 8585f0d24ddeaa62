/*
 * Feeds StudentTaskType tiles to an AdapterView through the BaseAdapter contract, inflating
 * item_task_tile only when no recycled view is offered. Each getView call fills the icon through
 * the caller-supplied Glide RequestManager and sets the title text and color from the item.
 */
package app.adapter;

import com.bumptech.glide.RequestManager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alvivel.android.student.R;
import com.alvivel.android.student.model.StudentTaskType;

import java.util.List;

public class TaskTypeAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<StudentTaskType> items;
	private RequestManager imageLoader;
	private Context context;

	public TaskTypeAdapter(Context context, List<StudentTaskType> items, RequestManager imageLoader) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.items = items;
		this.imageLoader = imageLoader;
	}

	@Override
	public StudentTaskType getItem(int position) {
		return items.get(position);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an item's id changes whenever items before it are
		// added or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = inflater.inflate(R.layout.item_task_tile, parent, false);
		}

		ImageView iconView = (ImageView) view.findViewById(R.id.icon_view);
		TextView titleView = (TextView) view.findViewById(R.id.title_view);
		StudentTaskType item = getItem(position);
		imageLoader.load(item.getIcon()).into(iconView);
		titleView.setText(item.getText());
		// Checked items use fill_light for the title and others use label_primary_light; the color
		// is set on every call because a reused view may carry the other state.
		titleView.setTextColor(ContextCompat.getColor(context, item.isChecked() ? R.color.fill_light : R.color.label_primary_light));
		return view;
	}
}
