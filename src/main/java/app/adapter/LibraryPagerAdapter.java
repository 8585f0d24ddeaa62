/*
 * Supplies a one-page pager holding a single LibraryBookFragment, built up front for index 0, with
 * the page title taken from the titles array.
 */
package app.adapter;

import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alvivel.android.student.fragment.LibraryBookFragment;

public class LibraryPagerAdapter extends FragmentPagerAdapter {

  private SparseArray<Fragment> fragments;
  private String[] titles;

  public LibraryPagerAdapter(FragmentManager fm, String[] titles) {
    super(fm);
    this.titles = titles;
    fragments = new SparseArray<>();
    fragments.put(0, LibraryBookFragment.newInstance(0));
  }

  @Override
  public int getCount() {
    // The count is the number of prebuilt fragments, which is 1.
    return fragments != null ? fragments.size() : 0;
  }

  @Override
  public CharSequence getPageTitle(int position) {
    // A non-null titles array needs an entry at index 0; a null array falls back to the superclass
    // title.
    return titles == null ? super.getPageTitle(position) : titles[position];
  }

  @Override
  public Fragment getItem(int position) {
    // Returns the prebuilt fragment; FragmentPagerAdapter asks only when its manager has no
    // fragment for the position.
    return fragments.get(position);
  }
}
