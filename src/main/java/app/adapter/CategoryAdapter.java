/*
 * Lists course categories in the shared course-book row, showing each category's icon, its name, a
 * course count and a badge on the category learned last. The count is lowered by the main courses
 * that fall in that category. setData keeps categoryIds in step with the data by storing the
 * category id of every main course, and reduceCountByLearned counts matches against that list
 * during binding.
 */
package app.adapter;

import appbase.PrefsHelper;

import app.ui.ViewUtils;

import android.graphics.Bitmap;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.student.App;
import com.alvivel.android.student.R;
import com.alvivel.android.student.model.Category;
import com.alvivel.android.student.model.CourseBook;
import com.alvivel.android.student.util.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends ClickableListAdapter {

  /**
   * Holds one entry per main course that has a category, so the same id can appear several times.
   * It is rebuilt on every setData.
   */
  protected List<String> categoryIds = new ArrayList<>();

  /** Subtracts one from the course count for each main course that belongs to the given category. */
  private int reduceCountByLearned(int courseNum, String id) {
    for (String categoryId : categoryIds) {
      if (id.equals(categoryId)) {
        courseNum--;
      }
    }
    return courseNum;
  }

  private void loadMainCategoryIds() {
    for (CourseBook courseBook : CourseBook.getMainCourses()) {
      Category category = courseBook.getCategory();
      if (null != category) {
        categoryIds.add(category.getId());
      }
    }
  }

  @Override
  public void convert(RecyclerView.ViewHolder viewHolder, Object o) {
    bindCategory((ItemViewHolder) viewHolder, (Category) o);
  }

  @Override
  public void setData(List data) {
    super.setData(data);
    // Clearing first stops ids from piling up across repeated setData calls, which would lower
    // every count again each time.
    categoryIds.clear();
    loadMainCategoryIds();
  }

  public void bindCategory(ItemViewHolder holder, Category category) {
    if (category == null) {
      return;
    }

    // Category rows show the selection marker, arrow and count and hide the action button. Each of
    // these is set on every bind because holders are recycled between rows.
    ViewUtils.setVisible(holder.selectedView);

    ViewUtils.setVisible(holder.arrowView);
    ViewUtils.setVisible(holder.countText);
    ViewUtils.setGone(holder.actionButton);
    String iconUrl = category.getIcon();
    ImageLoaderUtil.loadImageWithConfigAndOverride(
        iconUrl,
        holder.iconView,
        Bitmap.Config.ARGB_8888,
        R.drawable.bg_placeholder_course,
        R.drawable.bg_placeholder_course);
    holder.nameText.setText(category.getName());
    // Example: a category that reports 5 courses and has two main courses in it shows a count of
    // 3.
    holder.countText.setText(
        App.getContext()
            .getString(
                R.string.activity_category_count,
                reduceCountByLearned(category.getCourseNumber(), category.getId())));

    String lastLearnCategoryId = PrefsHelper.getString("key_last_learn_category", "");
    if (category.getId().equals(lastLearnCategoryId)) {
      ViewUtils.setVisible(holder.lastLearnBadge);
    } else {
      ViewUtils.setInvisible(holder.lastLearnBadge);
    }
  }
}
