package app.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager backed by a fixed list of fragments, with optional tab titles taken from an array.
 */
public class FragmentListPagerAdapter extends FragmentPagerAdapter {
  private List fragments;
  private String[] titles;

  public FragmentListPagerAdapter(FragmentManager fragmentManager, List fragments, String[] titles) {
    super(fragmentManager);
    if (fragments == null) {
      // The list cannot be null because getCount and getItem use it directly.
      throw new IllegalArgumentException("fragmentList can not be null");
    } else {
      this.fragments = fragments;
      this.titles = titles;
    }
  }

  @Override
  public int getCount() {
    return this.fragments.size();
  }

  @Override
  public int getItemPosition(Object object) {
    // POSITION_NONE tells the pager to drop fragments that are no longer in the list.
    // Fragments still present report their current index.
    return object instanceof Fragment && this.fragments.contains(object)
        ? this.fragments.indexOf(object)
        : POSITION_NONE;
  }

  @Nullable
  @Override
  public CharSequence getPageTitle(int position) {
    // When titles are given, the array has to be at least as long as the fragment list, or this
    // throws.
    return this.titles == null ? super.getPageTitle(position) : this.titles[position];
  }

  @androidx.annotation.NonNull
  @Override
  public Fragment getItem(int position) {
    return (Fragment) this.fragments.get(position);
  }

  @Override
  public long getItemId(int position) {
    // Ids come from the index, so fragment tags still match after the activity is recreated.
    return position;
  }
}
