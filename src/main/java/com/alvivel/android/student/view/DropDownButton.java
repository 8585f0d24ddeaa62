/*
 * Checkable tab-style button that opens a popup list of DropBean choices, shows the chosen name as
 * its title and reports the chosen index to a listener. setData builds the popup, its content view
 * and the list adapter, so setChecked and toggle need it to have run first; clicks before then are
 * ignored because dropItems is still null. A click flips the checked state, and setChecked shows
 * or dismisses the popup and swaps the arrow icon, while the popup's dismiss callback sets it back
 * to unchecked. Picking a different row moves the selected flag between DropBeans, retitles the
 * button and closes the popup.
 */
package com.alvivel.android.student.view;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvivel.android.student.R;
import com.alvivel.android.library.view.PopWindowDownUtil;
import com.alvivel.android.library.view.PopWindowDownUtil.PopWindowDismissListener;
import com.alvivel.android.library.model.DropBean;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

public class DropDownButton extends RelativeLayout implements OnClickListener, AdapterView.OnItemClickListener, PopWindowDismissListener, Checkable {
    /**
     * Read from the second styled attribute; when true, a click does nothing while the list has at
     * most one item.
     */
    private boolean lockWhenSingle;
    private PopWindowDownUtil popup;
    private boolean checked;
    private TextView titleText;
    private Context context;
    private DropDownAdapter menuAdapter;
    /**
     * Index into dropItems of the row currently flagged as selected; each setData resets it to 0.
     */
    private int selectedIndex;
    private List<DropBean> dropItems;
    private OnDropItemSelectListener dropSelectListener;

    public DropDownButton(Context context) {
        this(context, null);
    }

    public DropDownButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DropDownButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DropDownButton);
        // The first attribute can swap the inflated layout; whichever is used must contain a
        // tab_text TextView, since setData and setChecked write to titleText.
        int resourceId = a.getResourceId(0, R.layout.main_tab_layout);
        lockWhenSingle = a.getBoolean(1, false);
        View view = LayoutInflater.from(getContext()).inflate(resourceId, this, true);
        titleText = (TextView) view.findViewById(R.id.tab_text);
        // The whole button is the click target; this object also serves as the row-click and
        // popup-dismiss listener.
        setOnClickListener(this);
        a.recycle();
    }

    @Override
    public void onDismiss() {
        // Resets the checked state and the arrow when the popup reports that it closed.
        setChecked(false);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (dropItems == null) {
            return;
        }
        // With lockWhenSingle set, a one-item list never opens, so its only choice cannot be
        // picked again.
        if (lockWhenSingle && dropItems.size() <= 1) {
            return;
        }
        setChecked(!checked);
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        // Tapping the row that is already selected changes nothing and leaves the popup open.
        if (this.selectedIndex == position) {
            return;
        }
        // Example: selectedIndex 0 and row 2 tapped: item 0 loses its flag, item 2 gains it, the
        // title shows item 2's name and the list redraws its icons.
        dropItems.get(selectedIndex).setSelected(false);
        dropItems.get(position).setSelected(true);
        titleText.setText(dropItems.get(position).getName());
        menuAdapter.notifyDataSetChanged();
        selectedIndex = position;
        // The popup closes before the listener runs, so the listener already sees the new title
        // and selectedIndex.
        popup.dismiss();
        if (dropSelectListener != null) {
            dropSelectListener.onItemSelected(position);
        }
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        Drawable drawable;
        if (checked) {
            drawable = this.getResources().getDrawable(R.drawable.arrow_up);
            // A Dialog is shown through VdsAgent.showDialog; any other popup uses its own show
            // method.
            if (!((Object) popup instanceof Dialog)) {
                popup.show();
            } else {
                VdsAgent.showDialog((Dialog) (Object) popup);
            }
        } else {
            drawable = this.getResources().getDrawable(R.drawable.arrow_down);
            popup.dismiss();
        }
        // Only the right-hand drawable is passed, so any left, top or bottom drawable on the title
        // is cleared.
        titleText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    /**
     * Renders each DropBean as a row: the selected row shows its state icon and a blue name, the
     * others hide the icon and use a translucent black name.
     */
    class DropDownAdapter extends BaseAdapter {

        private List<DropBean> items;

        private Context context;

        public DropDownAdapter(List<DropBean> items, Context context) {
            this.items = items;
            this.context = context;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than the DropBean at it.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            MenuItemViewHolder vh;
            // Rows are recycled: a new row gets a holder stored in its tag, and a reused row takes
            // its holder back from the tag.
            if (convertView == null) {
                vh = new MenuItemViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.menu_item, viewGroup, false);
                vh.nameText = (TextView) convertView.findViewById(R.id.menu_item_name);
                vh.stateIcon = (ImageView) convertView.findViewById(R.id.menu_item_state);
                convertView.setTag(vh);
            } else {
                vh = (MenuItemViewHolder) convertView.getTag();
            }
            vh.nameText.setText(items.get(position).getName());
            if (items.get(position).isSelected()) {
                vh.stateIcon.setVisibility(View.VISIBLE);
                vh.nameText.setTextColor(ContextCompat.getColor(context, R.color.alo7_blue));
            } else {
                vh.nameText.setTextColor(ContextCompat.getColor(context, R.color.black_alpha_75));
                vh.stateIcon.setVisibility(View.GONE);
            }
            return convertView;
        }

        private class MenuItemViewHolder {
            TextView nameText;
            ImageView stateIcon;
        }
    }

    public void setData(List<DropBean> data) {
        if (data == null) {
            return;
        }
        if (data.isEmpty()) {
            return;
        }
        // When the same list object is passed again, the old selection flag is cleared first, so
        // after resetting to index 0 only one item is flagged; the size check skips this for a
        // list that shrank below the old index.
        if (this.dropItems == data && selectedIndex < data.size()) {
            data.get(selectedIndex).setSelected(false);
        }
        this.dropItems = data;
        dropItems.get(0).setSelected(true);
        this.titleText.setText(dropItems.get(0).getName());
        selectedIndex = 0;
        // A new content view, adapter and popup are built on each call, replacing the previous
        // ones.
        View contentView = LayoutInflater.from(context).inflate(R.layout.dropdown_content, null);
        // Tapping the content container, apart from list rows which handle their own clicks,
        // closes the popup.
        contentView.findViewById(R.id.content).setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                popup.dismiss();
            }
        });
        ListView menuList = (ListView) contentView.findViewById(R.id.menu_list);
        menuList.setOnItemClickListener(this);
        menuAdapter = new DropDownAdapter(dropItems, context);
        menuList.setAdapter(menuAdapter);
        popup = new PopWindowDownUtil(contentView, this);
        popup.setAnchorView(this);
        // With two or more items the arrow is set to point down; a single-item list keeps the
        // arrow the layout started with.
        if (data.size() > 1) {
            setChecked(false);
        }

    }

    public void setOnDropItemSelectListener(OnDropItemSelectListener onDropSelectListener) {
        this.dropSelectListener = onDropSelectListener;
    }

    public interface OnDropItemSelectListener {
        void onItemSelected(int index);
    }
}
