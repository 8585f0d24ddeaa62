/*
 * Lists UnitItemVO rows using item_unit_item, drawn by UnitItemHolder.bindUnitItem. Binding is
 * routed through onBindViewHolder, which this class overrides to look the item up by position in
 * the inherited data list; convert offers the same binding for a given item. A row click passes
 * the item itself, not its position, to the inherited itemClickListener.
 */
package app.adapter;

import app.ui.ViewUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.library.view.recyclerview.DataAdapter;
import com.alvivel.android.student.R;
import com.alvivel.android.student.model.UnitItemVO;
import app.viewholder.UnitItemHolder;

import java.util.List;

public class UnitItemAdapter extends DataAdapter<UnitItemHolder, UnitItemVO> {

	public UnitItemAdapter(List<UnitItemVO> dataList) {
		super(dataList);
	}

	public void bindUnit(UnitItemHolder viewHolder, UnitItemVO unit) {
		viewHolder.bindUnitItem(unit);
	}

	public void bindUnitAt(UnitItemHolder holder, int position) {
		bindUnit(holder, data.get(position));
	}

	@Override
	public void convert(UnitItemHolder holder, UnitItemVO data) {
		bindUnit((UnitItemHolder) holder, (UnitItemVO) data);
	}

	@Override
	public UnitItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		final View view = inflater.inflate(R.layout.item_unit_item, parent, false);
		final UnitItemHolder viewHolder = new UnitItemHolder(view);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int position = viewHolder.getAdapterPosition();
				// Besides NO_POSITION, the position is also checked against data.size(), so a
				// click that arrives after the list shrank does not index past its end.
				if (position == RecyclerView.NO_POSITION || position >= data.size()) {
					return;
				}
				ViewUtils.disableClickFor(v, 1000);
				if (itemClickListener != null) {
					itemClickListener.onItemClick(v, viewHolder, data.get(viewHolder.getAdapterPosition()));
				}
			}
		});
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(UnitItemHolder holder, int position) {
		bindUnitAt((UnitItemHolder) holder, position);
	}
}
