/*
 * Renders ReportType rows with the platform simple_list_item_1 layout and recycles convertView.
 * The checked flag is read on each getView, so toggling flags and calling notifyDataSetChanged
 * repaints the colors.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alvivel.android.student.R;
import com.alvivel.android.student.model.ReportType;

import java.util.List;

/**
 * Rows of the report type filter popup: each type's text, the checked one in the highlight color.
 * A null list shows no rows.
 */
public class FilterAdapter extends BaseAdapter {
  private final List<ReportType> items;

  public FilterAdapter(List<ReportType> items) {
    this.items = items;
  }

  public List<ReportType> getItems() {
    return items;
  }

  @Override
  public int getCount() {
    // A null list counts as zero rows, so getItem and getView are never asked for a position.
    return items == null ? 0 : items.size();
  }

  @Override
  public ReportType getItem(int position) {
    return items.get(position);
  }

  @Override
  public long getItemId(int position) {
    // The id is the position, so ids are not stable when the list changes.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View view = convertView;
    if (view == null) {
      view = LayoutInflater.from(parent.getContext())
          .inflate(android.R.layout.simple_list_item_1, parent, false);
      // The white background is set only when inflating; recycled rows already carry it.
      view.setBackgroundColor(ContextCompat.getColor(parent.getContext(), R.color.white));
    }
    TextView textView = view.findViewById(android.R.id.text1);
    ReportType item = getItem(position);
    textView.setText(item.getText());
    textView.setTextColor(ContextCompat.getColor(parent.getContext(),
        Boolean.TRUE.equals(item.isChecked()) ? R.color.main_blue_color : R.color.text_gray_color));
    return view;
  }
}
