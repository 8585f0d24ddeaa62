/*
 * Supplies the three top-level pages of a ViewPager as fragments: position 0 is ASCourseFragment,
 * 1 is FindFragment and 2 is MineFragment. getItem creates each fragment once through its
 * newInstance factory and stores it in fragmentCache, keyed by the fragment class's simple name.
 * Later calls for the same position return that same instance.
 */
package app.adapter;

import android.util.ArrayMap;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alvivel.android.library.fragment.AbsFragment;
import com.alvivel.android.student.fragment.ASCourseFragment;
import com.alvivel.android.student.fragment.find.FindFragment;
import com.alvivel.android.student.mine.MineFragment;

public class MainPagerAdapter extends FragmentPagerAdapter {

    /**
     * Raw ArrayMap from simple class name to fragment instance; this class only adds entries, so
     * cached fragments stay referenced for as long as the adapter lives.
     */
    protected ArrayMap fragmentCache = new ArrayMap();

    public MainPagerAdapter(FragmentManager fm){
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        String key = "";
        AbsFragment fragment = null;
        switch (position){
            case 0:
                key = ASCourseFragment.class.getSimpleName();
                if (fragmentCache.get(key) != null) {
                    return (Fragment)fragmentCache.get(key);
                } else {
                    fragment = ASCourseFragment.newInstance();
                    fragmentCache.put(key, fragment);
                }
                break;
            case 1:
                key = FindFragment.class.getSimpleName();
                if (fragmentCache.get(key) != null) {
                    return (Fragment)fragmentCache.get(key);
                } else {
                    fragment = FindFragment.newInstance();
                    fragmentCache.put(key, fragment);
                }
                break;
            case 2:
            // Any position other than 0 and 1 falls through to the MineFragment case, though
            // getCount limits the pager to positions 0 to 2.
            default:
                key = MineFragment.class.getSimpleName();
                if (fragmentCache.get(key) != null) {
                    return (Fragment)fragmentCache.get(key);
                } else {
                    fragment = MineFragment.newInstance();
                    fragmentCache.put(key, fragment);
                }
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 3;
    }
}
