/*
 * Lists study plan units in a RecyclerView using item_study_plan_unit, each row showing an index,
 * the unit name, an optional publish date, an expired label and a status icon. The holder is an
 * inner, non-static class so bindUnit can read the adapter's displayMode. setDisplayMode only
 * changes that field, so rows already bound keep their date visibility until they are bound again.
 * Row clicks report the holder position to the inherited childClickListener.
 */
package app.adapter;

import app.ui.ViewUtils;
import util.NumberUtils;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.library.view.recyclerview.DataAdapter;
import com.alvivel.android.library.view.recyclerview.SimpleViewHolder;
import com.alvivel.android.student.R;
import com.alvivel.android.student.studyplan.model.StudyPlanUnit;

import java.util.List;

public class StudyPlanUnitAdapter extends DataAdapter<RecyclerView.ViewHolder, StudyPlanUnit> {
	// 0 shows the publish date of released units, any other value hides it
	private int displayMode = -1;

	public StudyPlanUnitAdapter(List<StudyPlanUnit> dataList) {
		super(dataList);
	}

	public void bindUnit(StudyPlanUnitHolder viewHolder, StudyPlanUnit unit) {
		viewHolder.bindUnit(unit);
	}

	@Override
	public void convert(RecyclerView.ViewHolder holder, StudyPlanUnit data) {
		bindUnit((StudyPlanUnitHolder) holder, (StudyPlanUnit) data);
	}

	@Override
	public StudyPlanUnitHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_study_plan_unit, parent, false);
		StudyPlanUnitHolder viewHolder = new StudyPlanUnitHolder(view);
		view.setOnClickListener(v -> onItemClick(viewHolder, v));
		return viewHolder;
	}

	private void onItemClick(StudyPlanUnitHolder holder, View view) {
		ViewUtils.disableClickFor(view, 1000);
		int position = holder.getAdapterPosition();
		if (position == RecyclerView.NO_POSITION) {
			return;
		}
		if (childClickListener != null) {
			childClickListener.onChildClick(view, holder, position);
		}
	}

	public void setDisplayMode(int displayMode) {
		this.displayMode = displayMode;
	}

	class StudyPlanUnitHolder extends SimpleViewHolder<StudyPlanUnit> {
		private ViewGroup container;
		private TextView indexView;
		private TextView nameView;
		private TextView dateView;
		private ImageView statusIcon;
		private TextView expiredView;

		public StudyPlanUnitHolder(View itemView) {
			super(itemView);
			this.container = (ViewGroup) itemView.findViewById(R.id.container);
			this.indexView = (TextView) itemView.findViewById(R.id.index_view);
			this.nameView = (TextView) itemView.findViewById(R.id.name_view);
			this.dateView = (TextView) itemView.findViewById(R.id.date_view);
			this.statusIcon = (ImageView) itemView.findViewById(R.id.status_icon);
			this.expiredView = (TextView) itemView.findViewById(R.id.expired_view);
		}

		@Override
		public void bind(StudyPlanUnit data) {
			bindUnit((StudyPlanUnit) data);
		}

		public void bindUnit(StudyPlanUnit unit) {
			// The index is the 1-based adapter position formatted with "00"; for example, position
			// 9 passes 10.
			this.indexView.setText(NumberUtils.formatNumber(getAdapterPosition() + 1, "00"));

			this.expiredView.setVisibility(unit.isExpired() ? View.VISIBLE : View.GONE);

			this.nameView.setText(unit.getName());
			// The date shows only when three checks all pass: the description is non-empty, the
			// unit is released, and displayMode is 0. With the default displayMode of -1, a
			// released unit with a date still hides it; after setDisplayMode(0) and a rebind it
			// shows.
			String desc = unit.getPublishDateDesc(dateView.getContext(), false);
			if (TextUtils.isEmpty(desc)){
				this.dateView.setVisibility(View.GONE);
			} else if (!unit.hasReleased()){
				this.dateView.setVisibility(View.GONE);
			} else if (StudyPlanUnitAdapter.this.displayMode == 0){
				this.dateView.setVisibility(View.VISIBLE);
				this.dateView.setText(desc);
			} else {
				this.dateView.setVisibility(View.GONE);
			}

			// Released units get the normal index shape and white card, with the completed icon
			// only if finished; unreleased units always show the locked icon and locked
			// backgrounds. Each branch sets the icon's visibility and both backgrounds so recycled
			// holders drop the look of the unit they last showed.
			if (unit.hasReleased()) {
				if (unit.hasFinished()) {
					statusIcon.setVisibility(View.VISIBLE);
					statusIcon.setImageResource(R.drawable.ic_unit_completed);
				} else {
					statusIcon.setVisibility(View.GONE);
				}
				indexView.setBackgroundResource(R.drawable.study_plan_unit_index_shape);
                container.setBackgroundResource(R.drawable.card_white_background);
			} else {
				indexView.setBackgroundResource(R.drawable.study_plan_unit_index_locked_shape);
				statusIcon.setVisibility(View.VISIBLE);
				statusIcon.setImageResource(R.drawable.ic_unit_locked);
                container.setBackgroundResource(R.drawable.study_plan_unit_background_lock);
			}
		}
	}
}
