/*
 * Lists Visa rows using item_visa, each drawn by VisaHolder.bindVisa via convert. The click
 * handler created in onCreateViewHolder reports the holder's current position to the inherited
 * childClickListener.
 */
package app.adapter;

import app.ui.ViewUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.library.view.recyclerview.DataAdapter;
import com.alvivel.android.student.R;
import com.alvivel.android.student.model.Visa;
import app.viewholder.VisaHolder;

import java.util.List;

public class VisaAdapter extends DataAdapter<VisaHolder, Visa> {

	public VisaAdapter(List<Visa> dataList) {
		super(dataList);
	}

	public void bindVisa(VisaHolder viewHolder, Visa visa) {
		viewHolder.bindVisa(visa);
	}

	@Override
	public void convert(VisaHolder holder, Visa data) {
		bindVisa((VisaHolder) holder, (Visa) data);
	}

	@Override
	public VisaHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_visa, parent, false);
		final VisaHolder viewHolder = new VisaHolder(view);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// ViewUtils.disableClickFor is applied to the clicked view before the position
				// check, so it runs even for a click on a holder with NO_POSITION, which is then
				// not dispatched.
				ViewUtils.disableClickFor(v, 1000);
				int position = viewHolder.getAdapterPosition();
				if (childClickListener != null && position != RecyclerView.NO_POSITION) {
					childClickListener.onChildClick(v, viewHolder, position);
				}
			}
		});
		return viewHolder;
	}
}
