/*
 * Pages through a list of items whose views are built by a PageViewFactory. Each page object is
 * the view itself, added when the page is instantiated and removed when it is destroyed. setItems
 * replaces the list, and because getItemPosition always returns POSITION_NONE the pager then
 * rebuilds every page. The page last set as primary is kept for getPrimaryItem.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

  private List items = new ArrayList();
  private Object primaryItem;
  private PageViewFactory viewFactory;

  public ViewPagerAdapter(PageViewFactory viewFactory) {
    this.viewFactory = viewFactory;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
  }

  @Override
  public int getCount() {
    return this.items.size();
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    View view = this.viewFactory.createView(container, this.items.get(position));
    container.addView(view);
    return view;
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }

  @Override
  public int getItemPosition(Object object) {
    return POSITION_NONE;
  }

  @Override
  public void setPrimaryItem(ViewGroup container, int position, Object object) {
    super.setPrimaryItem(container, position, object);
    this.primaryItem = object;
  }

  public void setItems(Collection collection) {
    // A null or empty collection is ignored, so this method can replace the pages but never clear
    // them.
    if (null != collection && !collection.isEmpty()) {
      this.items.clear();
      this.items.addAll(collection);
      this.notifyDataSetChanged();
    }
  }

  public Object getPrimaryItem() {
    return this.primaryItem;
  }

  public Object getItemAt(int position) {
    // Positions at or past the end return null instead of throwing.
    if (this.items.size() > position) {
      return this.items.get(position);
    }
    return null;
  }

  public interface PageViewFactory {
    View createView(ViewGroup container, Object item);
  }
}
