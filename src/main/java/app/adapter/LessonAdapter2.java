/*
 * Lists Lesson rows in a RecyclerView using item_lesson2, each showing an index, the lesson name,
 * its time text, a finished icon and an optional lesson type label. convert and LessonHolder.bind
 * both end in LessonHolder.bindLesson. A row click goes through onItemClick, which reports the
 * position, not the lesson, to the inherited childClickListener.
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
import com.alvivel.android.student.model.Lesson;

import java.util.List;

public class LessonAdapter2 extends DataAdapter<RecyclerView.ViewHolder, Lesson> {

	public LessonAdapter2(List<Lesson> dataList) {
		super(dataList);
	}

	public void bindLesson(LessonHolder viewHolder, Lesson lesson) {
		viewHolder.bindLesson(lesson);
	}

	@Override
	public void convert(RecyclerView.ViewHolder holder, Lesson data) {
		bindLesson((LessonHolder) holder, data);
	}

	@Override
	public LessonHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lesson2, parent, false);
		LessonHolder viewHolder = new LessonHolder(view);
		view.setOnClickListener(v -> onItemClick(viewHolder, v));
		return viewHolder;
	}

	private void onItemClick(LessonHolder holder, View view) {
		// ViewUtils.disableClickFor runs before the position check, so it is applied to the view
		// even when the click is then dropped for NO_POSITION.
		ViewUtils.disableClickFor(view, 1000);
		int position = holder.getAdapterPosition();
		if (position == RecyclerView.NO_POSITION) {
			return;
		}
		if (childClickListener != null) {
			childClickListener.onChildClick(view, holder, position);
		}
	}

	static class LessonHolder extends SimpleViewHolder<Lesson> {
		private TextView indexView;
		private TextView titleView;
		private TextView timeView;
		private ImageView iconView;
		private TextView typeView;

		public LessonHolder(View itemView) {
			super(itemView);
			this.indexView = (TextView) itemView.findViewById(R.id.index_view);
			this.titleView = (TextView) itemView.findViewById(R.id.name_view);
			this.timeView = (TextView) itemView.findViewById(R.id.date_view);
			this.iconView = (ImageView) itemView.findViewById(R.id.finish_icon);
			this.typeView = (TextView) itemView.findViewById(R.id.type_view);
		}

        @Override
        public void bind(Lesson data) {
            bindLesson((Lesson) data);
        }

        public void bindLesson(Lesson lesson) {
			// The index comes from the holder's adapter position, not from the lesson: position 0
			// is passed as 1 with the pattern "00", and position 11 as 12.
			this.indexView.setText(NumberUtils.formatNumber(getAdapterPosition() + 1, "00"));
			this.titleView.setText(lesson.getDisplayName());
			this.timeView.setText(lesson.getDisplayTimeDesc(timeView.getContext()));
			this.iconView.setVisibility(lesson.isHasFinished() ? View.VISIBLE : View.GONE);
			// The type label is hidden when it would only repeat the course type or when the
			// lesson has no type text. Every branch sets visibility because holders are reused
			// across rows, so a label shown for one lesson would otherwise stay visible on the
			// next.
			String lessonTypeDesc = lesson.getLessonTypeDesc();
            if (lesson.getCourseTypeDesc().equals(lessonTypeDesc)){
            	typeView.setVisibility(View.GONE);
			} else if (TextUtils.isEmpty(lessonTypeDesc)){
				typeView.setVisibility(View.GONE);
			} else {
				typeView.setVisibility(View.VISIBLE);
				typeView.setText(lessonTypeDesc);
			}
        }
    }
}
