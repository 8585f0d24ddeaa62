/*
 * A ViewPager whose positions are shifted when the adapter is a LoopPagerAdapter: a requested item
 * is moved to the real count times 100 plus the item, and getCurrentItem folds the raw position
 * back by the real count. Other adapters get no shift.
 */
package com.alvivel.android.student.view;

import android.content.Context;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;

public class InfiniteViewPager extends ViewPager {

    private static final int OFFSET_AMOUNT = 100;

    public InfiniteViewPager(Context context) {
        super(context);
    }

    public InfiniteViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int getOffsetAmount() {
        if (getAdapter() instanceof LoopPagerAdapter) {
            LoopPagerAdapter infiniteAdapter = (LoopPagerAdapter) getAdapter();
            return infiniteAdapter.getRealCount() * OFFSET_AMOUNT;
        } else {
            return 0;
        }
    }

    @Override
    public int getCurrentItem() {
        if (getAdapter() instanceof LoopPagerAdapter) {
            LoopPagerAdapter infiniteAdapter = (LoopPagerAdapter) getAdapter();
            int position = super.getCurrentItem();
            // Example: with a real count of 3, raw position 301 is reported as 1.
            return position % infiniteAdapter.getRealCount();
        } else {
            return super.getCurrentItem();
        }
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        if (adapter != null && adapter.getCount() > 0) {
            setCurrentItem(0);
        }
    }

    @Override
    public void setCurrentItem(int item) {
        setCurrentItem(item, false);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        // Needs a set adapter with a non-zero count. Example with a plain adapter of 5 pages: the
        // offset is 0, and item 7 becomes 2.
        item = getOffsetAmount() + (item % getAdapter().getCount());
        super.setCurrentItem(item, smoothScroll);
    }

}
