/*
 * Tab-style button that shows the selected DropBean's name and opens a drop-down list of all
 * entries. setData must run first: it selects item 0 and builds the popup and adapter that the
 * other methods use. A click flips the checked state, which swaps the arrow and shows or hides the
 * popup. Picking a row moves the selected flag, updates the text and adapter, dismisses the popup,
 * then notifies the listener. onDismiss clears the checked state when the popup closes on its own.
 */
package com.alvivel.android.library.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alvivel.android.library.R;
import com.alvivel.android.library.model.DropBean;

import java.util.List;

public class DropDownButton extends RelativeLayout implements Checkable,
    View.OnClickListener, PopWindowDownUtil.PopWindowDismissListener, AdapterView.OnItemClickListener {

  public interface OnDropItemSelectListener {
    void onDropItemSelected(int position);
  }

  /**
   * The adapter reads this same list object, so selected flags changed here show after
   * notifyDataSetChanged.
   */
  private List<DropBean> menuList;
  /**
   * Set from the one_item_not_unfold attribute: when true, a list with one item (or none) never
   * opens on click.
   */
  private boolean isUnfold;

  private int selectPosition;

  private TextView tabText;
  private DropItemAdapter menuListAdapter;
  private PopWindowDownUtil popWinDownUtil;
  /**
   * Set by disabledPopWindow; after that, setChecked only records the state and never touches the
   * arrow or popup.
   */
  private boolean disabled;
  private boolean isChecked;
  private OnDropItemSelectListener onDropItemSelectListener;
  private Context mContext;

  public DropDownButton(Context context) {
    this(context, null);
  }

  public DropDownButton(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public DropDownButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs);
  }

  private void init(Context context, AttributeSet attrs) {
    mContext = context;
    TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.DropDownButton);

    int layoutResId = array.getResourceId(R.styleable.DropDownButton_main_tab_layout, R.layout.main_tab_layout);

    isUnfold = array.getBoolean(R.styleable.DropDownButton_one_item_not_unfold, false);

    // Inflating with attachToRoot true returns this button, so tab_text is looked up among its own
    // children and the layout must contain that id.
    View view = LayoutInflater.from(getContext()).inflate(layoutResId, this, true);
    tabText = (TextView) view.findViewById(R.id.tab_text);
    tabText.setMaxLines(1);
    tabText.setMaxEms(14);
    tabText.setEllipsize(TextUtils.TruncateAt.END);

    setOnClickListener(this);
    array.recycle();
  }

  public void disabledPopWindow() {
    tabText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    disabled = true;
  }

  public List<DropBean> getData() {
    return menuList;
  }

  @Override
  public boolean isChecked() {
    return isChecked;
  }

  @Override
  public void onClick(View view) {
    if (menuList == null) {
      return;
    }
    // Example: with isUnfold true and a single item, the click is ignored; with isUnfold false,
    // the same list still toggles open.
    if ((isUnfold && menuList.size() <= 1)) {
      return;
    }

    setChecked(!isChecked);
  }

  @Override
  public void onDismiss() {
    setChecked(false);
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // Tapping the row that is already selected returns early, so the popup stays open and no
    // callback fires.
    if (selectPosition == position) {
      return;
    }

    // The old flag is cleared before the new one is set, so the old row loses its highlight when
    // the adapter redraws.
    menuList.get(selectPosition).setSelected(false);
    menuList.get(position).setSelected(true);
    tabText.setText(menuList.get(position).getName());
    menuListAdapter.notifyDataSetChanged();

    selectPosition = position;
    // The listener is called last, after the text, flags, stored index and popup are already
    // updated.
    popWinDownUtil.dismiss();

    if (onDropItemSelectListener != null) {
      onDropItemSelectListener.onDropItemSelected(position);
    }
  }

  @Override
  public void setChecked(boolean checked) {
    isChecked = checked;
    if (!disabled) {
      Drawable drawable;
      if (checked) {
        drawable = getResources().getDrawable(R.drawable.arrow_up);
        popWinDownUtil.show();
      }
      else {
        drawable = getResources().getDrawable(R.drawable.arrow_down);
        popWinDownUtil.dismiss();
      }
      tabText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }
  }

  public void setData(final List<DropBean> menuList) {
    // Null or empty input is ignored, and any previous list and popup stay in place.
    if (menuList == null || menuList.isEmpty()) {
      return;
    }

    if (this.menuList == menuList && selectPosition < menuList.size()) {
      menuList.get(selectPosition).setSelected(false);
    }
    this.menuList = menuList;
    // Only item 0 is marked selected here; the other items keep whatever selected flag the caller
    // gave them.
    this.menuList.get(0).setSelected(true);
    tabText.setText(this.menuList.get(0).getName());
    selectPosition = 0;

    LayoutInflater inflater = LayoutInflater.from(mContext);
    // Each call builds a fresh popup content, adapter and PopWindowDownUtil, replacing the earlier
    // ones.
    View contentView = inflater.inflate(R.layout.dropdown_content, null);
    View content = contentView.findViewById(R.id.content);
    // Taps on the content view itself close the popup.
    content.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        popWinDownUtil.dismiss();
      }
    });
    ListView listView = (ListView) contentView.findViewById(R.id.menu_list);
    listView.setOnItemClickListener(this);
    menuListAdapter = new DropItemAdapter(this.menuList, mContext);
    listView.setAdapter(menuListAdapter);
    popWinDownUtil = new PopWindowDownUtil(contentView, this);
    popWinDownUtil.setAnchorView(this);
    // Only lists with more than one item get the down arrow here; a single-item list keeps the
    // layout's drawable.
    if (menuList.size() > 1) {
      setChecked(false);
    }
  }

  public void setOnDropItemSelectListener(OnDropItemSelectListener onDropItemSelectListener) {
    this.onDropItemSelectListener = onDropItemSelectListener;
  }

  @Override
  public void toggle() {
    setChecked(!isChecked);
  }

  class DropItemAdapter extends BaseAdapter {
    private List<DropBean> dataList;
    private Context context;

    public DropItemAdapter(List<DropBean> dataList, Context context) {
      this.dataList = dataList;
      this.context = context;
    }

    @Override
    public int getCount() {
      return dataList.size();
    }

    @Override
    public Object getItem(int position) {
      return position;
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      ViewHolder holder = null;
      // View-holder reuse: a new row is inflated and tagged with its holder only when no recycled
      // view is given.
      if (convertView == null) {
        holder = new ViewHolder();
        convertView = LayoutInflater.from(context).inflate(R.layout.menu_item, parent, false);
        holder.nameText = (TextView) convertView.findViewById(R.id.menu_item_name);
        holder.stateIcon = (ImageView) convertView.findViewById(R.id.menu_item_state);
        convertView.setTag(holder);
      }
      else {
        holder = (ViewHolder) convertView.getTag();
      }
      holder.nameText.setText(dataList.get(position).getName());
      // Both branches set the colour and the icon visibility, because a recycled row still carries
      // the state of its previous item.
      if (dataList.get(position).isSelected()) {
        holder.stateIcon.setVisibility(View.VISIBLE);
        holder.nameText.setTextColor(ContextCompat.getColor(context, R.color.alo7_blue));
      }
      else {
        holder.nameText.setTextColor(ContextCompat.getColor(context, R.color.black_alpha_75));
        holder.stateIcon.setVisibility(View.GONE);
      }
      return convertView;
    }

    private class ViewHolder {
      TextView nameText;

      ImageView stateIcon;

    }
  }
}
