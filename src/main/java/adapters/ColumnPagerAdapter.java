/*
 * Pages, count and titles all come straight from the column list. With
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is resumed.
 */
package adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alvivel.android.dubbing.fragment.ColumnFragment;
import com.alvivel.android.dubbing.model.Column;

import java.util.List;

/**
 * One page per dubbing column, each a ColumnFragment of that column's albums, titled with the
 * column's name.
 */
public class ColumnPagerAdapter extends FragmentPagerAdapter {
  private final List<Column> columns;

  public ColumnPagerAdapter(FragmentManager fm, List<Column> columns) {
    super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    this.columns = columns;
  }

  @Override
  public Fragment getItem(int position) {
    // Called only when the fragment manager holds no fragment for this position, so each page is
    // built from the column id alone.
    return ColumnFragment.newInstance(columns.get(position).getId());
  }

  @Override
  public int getCount() {
    return columns.size();
  }

  @Override
  public CharSequence getPageTitle(int position) {
    return columns.get(position).getName();
  }
}
