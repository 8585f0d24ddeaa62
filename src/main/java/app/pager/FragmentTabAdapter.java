package app.pager;

import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class FragmentTabAdapter extends FragmentPagerAdapter {
    private SparseArray fragments;
    private String[] titles;

    public FragmentTabAdapter(FragmentManager l_2Var) {
        super(l_2Var);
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
    public CharSequence getPageTitle(int i) {
        String[] strArr = this.titles;
        // Without titles the parent's title is used; with titles, i must be a valid index into the
        // array.
        return strArr == null ? super.getPageTitle(i) : strArr[i];
    }

    @Override
    public Fragment getItem(int i) {
        // SparseArray.get returns null when no fragment is stored under key i.
        return (Fragment) this.fragments.get(i);
    }

    public void setFragments(SparseArray sparseArray) {
        this.fragments = sparseArray;
    }

    public void setTitles(String[] strArr) {
        this.titles = strArr;
    }
}
