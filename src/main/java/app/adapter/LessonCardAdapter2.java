/*
 * Lists Lesson rows as cards from item_lesson_card2, showing an index, name, time text, a finished
 * icon and an attendance tag. The adapter creates one LessonCardHolder per row and binds it
 * through convert or bind, both ending in bindLesson. A row click calls ViewUtils.disableClickFor
 * on the clicked view and then reports the holder position to the inherited childClickListener.
 */
package app.adapter;

import app.ui.ViewUtils;
import util.NumberUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.library.view.recyclerview.DataAdapter;
import com.alvivel.android.library.view.recyclerview.SimpleViewHolder;
import com.alvivel.android.student.R;
import com.alvivel.android.student.model.Lesson;

import java.util.List;

public class LessonCardAdapter2 extends DataAdapter<RecyclerView.ViewHolder, Lesson> {

	public LessonCardAdapter2(List<Lesson> dataList) {
		super(dataList);
	}

	public void bindLesson(LessonCardHolder viewHolder, Lesson lesson) {
		viewHolder.bindLesson(lesson);
	}

	@Override
	public void convert(RecyclerView.ViewHolder holder, Lesson data) {
		bindLesson((LessonCardHolder) holder, data);
	}

	@Override
	public LessonCardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lesson_card2, parent, false);
		LessonCardHolder viewHolder = new LessonCardHolder(view);
		view.setOnClickListener(v -> onItemClick(viewHolder, v));
		return viewHolder;
	}

	private void onItemClick(LessonCardHolder holder, View view) {
		ViewUtils.disableClickFor(view, 1000);
		int position = holder.getAdapterPosition();
		if (position == RecyclerView.NO_POSITION) {
			return;
		}
		if (childClickListener != null) {
			childClickListener.onChildClick(view, holder, position);
		}
	}

	static class LessonCardHolder extends SimpleViewHolder<Lesson> {
		private TextView indexView;
		private TextView titleView;
		private TextView timeView;
		private ImageView absentIcon;
		private ImageView finishedIcon;

		public LessonCardHolder(View itemView) {
			super(itemView);
			this.indexView = (TextView) itemView.findViewById(R.id.index_view);
			this.titleView = (TextView) itemView.findViewById(R.id.name_view);
			this.timeView = (TextView) itemView.findViewById(R.id.date_view);
			this.absentIcon = (ImageView) itemView.findViewById(R.id.absent_icon);
			this.finishedIcon = (ImageView) itemView.findViewById(R.id.finish_icon);
		}

		@Override
		public void bind(Lesson data) {
			bindLesson(data);
		}

		public void bindLesson(Lesson lesson) {
			// The displayed number is the 1-based adapter position formatted with "00", so the
			// third row passes 3.
			this.indexView.setText(NumberUtils.formatNumber(getAdapterPosition() + 1, "00"));
			this.titleView.setText(lesson.getDisplayName());
			this.timeView.setText(lesson.getDisplayTimeDesc(timeView.getContext()));
			// Visibility is set explicitly in every case because recycled holders keep the view
			// state of the lesson they showed before.
			this.finishedIcon.setVisibility(lesson.isHasFinished() ? View.VISIBLE : View.GONE);
            // The attendance tag appears only when post-class content is enabled and the lesson is
            // absent; it then uses the leaved drawable if isLeaved is true, otherwise the absent
            // one. Both other paths use INVISIBLE rather than GONE, so the tag keeps its space in
            // the layout.
            if (lesson.shouldEnablePostClassContent()) {
                if (lesson.isAbsent()){
                    this.absentIcon.setVisibility(View.VISIBLE);
                    this.absentIcon.setImageResource(lesson.isLeaved() ? R.drawable.ic_tag_leaved : R.drawable.ic_tag_absent);
                }else {
                    this.absentIcon.setVisibility(View.INVISIBLE);
                }
            }else {
                this.absentIcon.setVisibility(View.INVISIBLE);
            }
		}
	}
}
