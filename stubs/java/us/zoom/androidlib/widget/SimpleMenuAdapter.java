/*
 * Stand-in for the unserved meeting SDK's menu adapter (us.zoom.androidlib.widget): one text row for
 * each item added, in order.
 */
package us.zoom.androidlib.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class SimpleMenuAdapter<T extends SimpleMenuItem> extends BaseAdapter {
    private final Context context;
    private final List<T> items = new ArrayList<>();

    public SimpleMenuAdapter(Context context, boolean showSelected) {
        this.context = context;
    }

    public void addItem(T item) {
        items.add(item);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setText(String.valueOf(items.get(position)));
        return view;
    }
}
