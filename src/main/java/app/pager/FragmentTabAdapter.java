package app.pager;

import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.l_2;
import androidx.fragment.app.q_2;

public class FragmentTabAdapter extends q_2 {
    private SparseArray fragments;
    private String[] titles;

    public FragmentTabAdapter(l_2 l_2Var) {
        super(l_2Var);
    }

    @Override
    public int d() {
        // Before setFragments is called the count is 0.
        SparseArray sparseArray = this.fragments;
        if (sparseArray != null) {
            return sparseArray.size();
        }
        return 0;
    }

    @Override
    public CharSequence f(int i) {
        String[] strArr = this.titles;
        // Without titles the parent's title is used; with titles, i must be a valid index into the
        // array.
        return strArr == null ? super.f(i) : strArr[i];
    }

    @Override
    public Fragment t(int i) {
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
