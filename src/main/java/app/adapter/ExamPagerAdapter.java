/*
 * Supplies a pager with two ExamListFragment pages, built up front for indices 0 and 1, with page
 * titles taken from the titles array.
 */
package app.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alvivel.android.student.fragment.ExamListFragment;

public class ExamPagerAdapter extends FragmentPagerAdapter {

  private SparseArray<Fragment> fragments;
  private String[] titles;

  public ExamPagerAdapter(FragmentManager fm, String[] titles) {
    super(fm);
    this.titles = titles;
    fragments = new SparseArray<>();
    // The page index is passed into each fragment, which is how the two pages differ.
    fragments.put(0, ExamListFragment.newInstance(0));
    fragments.put(1, ExamListFragment.newInstance(1));
  }

  @Override
  public int getCount() {
    // The count is the number of prebuilt fragments, which is 2.
    return fragments != null ? fragments.size() : 0;
  }

  @Override
  public CharSequence getPageTitle(int position) {
    // With a non-null titles array it needs an entry for every page index; a null array falls back
    // to the superclass title.
    return titles == null ? super.getPageTitle(position) : titles[position];
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    return super.instantiateItem(container, position);
  }

  @Override
  public Fragment getItem(int position) {
    // FragmentPagerAdapter calls this only when its FragmentManager has no fragment for the
    // position yet, and this returns the prebuilt instance.
    return fragments.get(position);
  }
}
