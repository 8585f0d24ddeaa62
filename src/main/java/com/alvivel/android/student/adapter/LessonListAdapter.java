/*
 * Shows a mixed ITask list in which lesson rows sit under month headers. getItemViewType returns
 * each item's task type, and createTaskViewHolder turns type 256 into a clickable LessonViewHolder
 * and every other type into a LessonTimeSectionHolder. bindItem then passes the item to the
 * holder's bind. Each holder casts its item, so lesson rows need AwjLesson items and header rows
 * need TimeVO items. Clicks on lesson rows go to itemClickListener, which must be set before the
 * first click.
 */
package com.alvivel.android.student.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import date.DateParser;
import com.alvivel.android.student.App;
import com.alvivel.android.student.R;
import com.alvivel.android.student.utils.DateUtils;
import com.alvivel.android.student.util.ImageLoader2;
import com.alvivel.android.student.model.AwjLesson;
import com.alvivel.android.student.model.ITask;
import com.alvivel.android.student.model.TimeVO;
import com.alvivel.android.library.view.recyclerview.BaseViewHolder;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import de.hdodenhof.circleimageview.CircleImageView;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;

public class LessonListAdapter extends BaseRecyclerAdapter {

  public BaseViewHolder<ITask> createTaskViewHolder(ViewGroup parent, int viewType) {
    // view type 256 is a lesson row; any other type is a month section header
    if (viewType == 256) {
      View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.subsequent_lesson_list_item, parent, false);
      final LessonViewHolder holder = new LessonViewHolder(v);
      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
          VdsAgent.onClick(this, v);
          // The position is NO_POSITION while a row is being removed or while the data has changed
          // without a layout pass; the check skips such clicks instead of indexing items with -1.
          int pos = holder.getAdapterPosition();
          if (pos != RecyclerView.NO_POSITION) {
            itemClickListener.onItemClick(v, holder, items.get(pos));
          }
        }
      });
      return holder;
    } else {
      View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.time_section_view, parent, false);
      return new LessonTimeSectionHolder(v);
    }
  }

  @Override
  public void bindItem(RecyclerView.ViewHolder h, Object item) {
    bindTask((BaseViewHolder) h, (ITask) item);
  }

  public void bindTask(BaseViewHolder holder, ITask task) {
    holder.bind(task);
  }

  @Override
  public int getItemViewType(int position) {
    ITask task = (ITask) items.get(position);
    // The task type doubles as the view type, so a task of type 256 selects the lesson layout in
    // createTaskViewHolder.
    return task.getTaskType();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createTaskViewHolder(parent, viewType);
  }

  class LessonViewHolder extends BaseViewHolder<ITask> {

    @BindView(R.id.month_week)
    TextView monthWeek;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.lesson_name)
    TextView lessonName;
    @BindView(R.id.teacher_name)
    TextView teacherName;
    @BindView(R.id.teacher_avatar)
    CircleImageView teacherAvatar;

    public LessonViewHolder(View itemView) {
      super(itemView);
    }

    @Override
    public void bind(ITask task) {
      AwjLesson lesson = (AwjLesson) task;
      monthWeek.setText(formatDayWeek(lesson.getStartTime()));
      // Formats start and end with the same pattern; join with no separator simply concatenates
      // the three parts into "start-end".
      time.setText(StringUtils.join(new String[]{
          DateParser.format(DateParser.parse(lesson.getStartTime()), App.getContext().getString(R.string.next_course_end_time_format)), "-",
          DateParser.format(DateParser.parse(lesson.getEndTime()), App.getContext().getString(R.string.next_course_end_time_format))
      }));
      lessonName.setText(lesson.getUnitNameWithCourseName());
      teacherName.setText(lesson.getAwjTeacherFullName());
      ImageLoader2.load(lesson.getTeacherAvatar(), lesson.getTeacherGender(), teacherAvatar);

    }

    /**
     * Pads the day to two digits, so day 5 becomes "05". When the day_week text begins with the
     * day, the 1.8x span over characters 0 to 2 then covers exactly the two day digits.
     */
    private SpannableString formatDayWeek(String time) {
      DateTime dateTime = DateParser.parse(time);
      String day = dateTime.getDayOfMonth() >= 10 ?
          String.valueOf(dateTime.getDayOfMonth()) :
          "0" + dateTime.getDayOfMonth();
      String week = DateUtils.getDayOfWeekName(dateTime);
      String formatText = App.getContext().getString(R.string.day_week, day, week);
      SpannableString spannableString = new SpannableString(formatText);
      spannableString.setSpan(new RelativeSizeSpan(1.8f), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      return spannableString;
    }
  }

  class LessonTimeSectionHolder extends BaseViewHolder<ITask>{

    @BindView(R.id.time_section)
    TextView timeSection;

    public LessonTimeSectionHolder(View itemView) {
      super(itemView);
    }

    @Override
    public void bind(ITask task) {
      TimeVO timeVO = (TimeVO) task;
      String value = timeVO.getSectionTime();
      // The section value is read as "yyyy-MM". A header in the current year shows the x_month
      // text with the month number, such as 7, and a header in any other year shows the raw value.
      int year = DateParser.parse(value, "yyyy-MM").getYear();
      int currentYear = DateParser.now().getYear();
      int month = DateParser.parse(value, "yyyy-MM").getMonthOfYear();
      if (year == currentYear) {
        timeSection.setText(App.getContext().getString(R.string.x_month, month));
      } else {
        timeSection.setText(value);
      }
    }
  }

}
