/*
 * Lists course books in the shared course-book row. Each row has an icon, a single-line name, a
 * visa overlay, a download button styled by a stored flag, and a badge for the book learned last.
 * Every bind sets each view's state, since rows are recycled between books.
 */
package app.adapter;

import appbase.PrefsHelper;

import app.ui.ViewUtils;

import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.student.App;
import com.alvivel.android.student.R;
import com.alvivel.android.student.model.CourseBook;
import com.alvivel.android.student.model.util.VisaUtil;
import com.alvivel.android.student.util.ImageLoaderUtil;

import java.util.List;

public class CourseBookAdapter extends ClickableListAdapter {

  public CourseBookAdapter(List data) {
    super(data);
  }

  @Override
  public void convert(RecyclerView.ViewHolder viewHolder, Object o) {
    bindCourseBook((ItemViewHolder) viewHolder, (CourseBook) o);
  }

  public void bindCourseBook(ItemViewHolder holder, CourseBook courseBook) {
    if (courseBook == null) {
      return;
    }

    String iconUrl = courseBook.getIcon();
    ImageLoaderUtil.loadImageWithConfigAndOverride(
        iconUrl,
        holder.iconView,
        Bitmap.Config.ARGB_8888,
        R.drawable.bg_placeholder_course,
        R.drawable.bg_placeholder_course);

    // One line with a trailing ellipsis keeps long book names from making the row taller.
    holder.nameText.setLines(1);
    holder.nameText.setEllipsize(TextUtils.TruncateAt.END);
    holder.nameText.setText(courseBook.getName());
    // The category parts of the row (selection marker, arrow, count) are hidden and the action
    // button is shown, the reverse of CategoryAdapter.
    ViewUtils.setGone(holder.selectedView);

    ViewUtils.setGone(holder.arrowView);
    ViewUtils.setGone(holder.countText);
    ViewUtils.setVisible(holder.actionButton);

    // Books the user has a visa for hide the overlay and clear its image; all other books show the
    // overlay with the visa icon.
    if (VisaUtil.isUserHasVisa(courseBook)) {
      ViewUtils.setGone(holder.visaView);
      holder.visaIcon.setImageResource(0);
      ViewUtils.setGone(holder.visaIcon);
    } else {
      ViewUtils.setVisible(holder.visaView);
      holder.visaIcon.setImageResource(R.drawable.icon_course_book_visa_i);
      ViewUtils.setVisible(holder.visaIcon);
    }

    // The flag is stored in prefs under the book's own id and defaults to false, so a book never
    // recorded shows the plain download label.
    boolean isDowonLoad = PrefsHelper.getBoolean(courseBook.getId(), false);

    if (isDowonLoad) {
      holder.actionButton.setBackgroundResource(R.drawable.bg_btn_downloaded);
      holder.actionButton.setText(App.getContext().getString(R.string.btn_course_book_action_re_download));
      holder.actionButton.setTextColor(ContextCompat.getColor(App.getContext(), R.color.colorWhite));
    } else {
      holder.actionButton.setBackgroundResource(R.drawable.btn_course_book_action);
      holder.actionButton.setText(App.getContext().getString(R.string.btn_course_book_action_download));
      holder.actionButton.setTextColor(ContextCompat.getColor(App.getContext(), R.color.colorSecondaryText));
    }

    // The badge shows when the id matches either the last self-study book or the last main course
    // book. setInvisible keeps the badge's space in the row.
    if (courseBook
            .getId()
            .equals(
                PrefsHelper.getString(
                    "key_last_learn_self_course", "")) // 最近学过自主学校课本,显示"最近学习的课本"视图
        || courseBook
            .getId()
            .equals(
                PrefsHelper.getString(
                    "key_last_learn_main_course", ""))) { // 最近学过主线课本,显示"最近学习的课本"视图
      ViewUtils.setVisible(holder.lastLearnBadge);
    } else {
      ViewUtils.setInvisible(holder.lastLearnBadge);
    }
  }
}
