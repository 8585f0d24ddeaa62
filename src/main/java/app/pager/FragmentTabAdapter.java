package app.pager;

import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class FragmentTabAdapter extends FragmentPagerAdapter {
    private SparseArray fragments;
    private String[] titles;

    public FragmentTabAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public int getCount() {
        // Before setFragments is called the count is 0.
        SparseArray sparseArray = this.fragments;
        if (sparseArray != null) {
            return sparseArray.size();
        }
        return 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String[] strArr = this.titles;
        // Without titles the parent's title is used; with titles, position must be a valid index into the
        // array.
        return strArr == null ? super.getPageTitle(position) : strArr[position];
    }

    @Override
    public Fragment getItem(int position) {
        // SparseArray.get returns null when no fragment is stored under key position.
        return (Fragment) this.fragments.get(position);
    }

    public void setFragments(SparseArray fragments) {
        this.fragments = fragments;
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
    }
}
