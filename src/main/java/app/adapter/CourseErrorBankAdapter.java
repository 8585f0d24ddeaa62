/*
 * Shows a two-level list in which each course error bank is a group row and each of its unit error
 * banks is a child row, with ExpandableHelper tracking which groups are expanded. Group and child
 * ids come from the models' unique ids, and the constructor declares them stable. Binding indexes
 * the shared courseErrorBanks list by group and child position. A tap on a child row turns its
 * flat adapter position back into group and child through the helper and reports that unit to the
 * UnitClickListener; setTag supplies the value each child row uses for its scope visibility.
 */
package app.adapter;

import app.ui.ViewUtils;

import app.viewholder.CourseErrorBankHolder;
import app.viewholder.UnitErrorBankHolder;

import app.expandable.ExpandableHelper;

import app.adapter2.ExpandableAdapter;

import app.util3.CollectionUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.student.R;
import com.alvivel.android.student.model.CourseErrorBank;
import com.alvivel.android.student.model.UnitErrorBank;

import java.util.List;

public class CourseErrorBankAdapter extends ExpandableAdapter {
  /**
   * Stays null until setUnitClickListener is called; child taps do nothing while it is null.
   */
  protected UnitClickListener listener;
  /**
   * The list passed to the constructor, held by reference; group positions index straight into it.
   */
  protected List<CourseErrorBank> courseErrorBanks;
  protected ExpandableHelper expandableHelper;
  private String tag;

  public CourseErrorBankAdapter(ExpandableHelper expandableHelper, List<CourseErrorBank> errorBanks) {
    // With stable ids declared, getGroupId and getChildId must keep returning the same id for the
    // same bank across data changes.
    setHasStableIds(true);

    courseErrorBanks = errorBanks;
    this.expandableHelper = expandableHelper;
  }

  @Override
  public boolean onCheckCanExpandGroup(
      RecyclerView.ViewHolder holder,
      int groupPosition,
      int x,
      int y,
      boolean expand) {
    // canExpandGroup returns true here, so every group may expand or collapse unless a subclass
    // overrides it.
    return canExpandGroup(
            (CourseErrorBankHolder) holder, groupPosition, x, y, expand);
  }

  @Override
  public void bindGroupViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int childPosition) {
    bindCourseViewHolder((CourseErrorBankHolder) holder, groupPosition, childPosition);
  }

  @Override
  public long getGroupId(int groupPosition) {
    // The model's unique id is what keeps group ids stable across reorderings.
    return courseErrorBanks.get(groupPosition).getUniqueId();
  }

  @Override
  public void bindChildViewHolder(RecyclerView.ViewHolder holder,
      int groupPosition, int childPosition, int flatPosition) {
    bindUnitViewHolder((UnitErrorBankHolder) holder,
        groupPosition, childPosition, flatPosition);
  }

  @Override
  public long getChildId(int groupPosition, int childPosition) {
    // Only asked for children that getChildCount reported, so childPosition is within the unit
    // list.
    return courseErrorBanks.get(groupPosition).getUnitErrorBanks().get(childPosition)
        .getUniqueId();
  }


  @Override
  public int getGroupCount() {
    return courseErrorBanks.size();
  }

  @Override
  public int getChildCount(int groupPosition) {
    List<UnitErrorBank> units = courseErrorBanks.get(groupPosition)
        .getUnitErrorBanks();
    // A null or empty unit list counts as zero children, so such a course shows as a group with no
    // rows under it.
    return CollectionUtils.isEmpty(units) ? 0 : units.size();
  }

  /**
   * Fills one unit row from the unit at childPosition inside the course at groupPosition;
   * flatPosition is accepted but not used.
   */
  public void bindUnitViewHolder(UnitErrorBankHolder holder, final int groupPosition,
                                 final int childPosition, final int flatPosition) {
    CourseErrorBank courseErrorBank = courseErrorBanks.get(groupPosition);

    // A null course entry leaves the recycled row as it was.
    if (courseErrorBank == null) {
      return;
    }
    List<UnitErrorBank> unitErrorBanks = courseErrorBank.getUnitErrorBanks();

    if (CollectionUtils.isNotEmpty(unitErrorBanks)) {
      holder.setProgressVisible(childPosition);
      // The line is shown only on the last unit of a course; with 3 units only childPosition 2
      // passes true.
      holder.setLineVisible(childPosition == unitErrorBanks.size() - 1);
      holder.bindUnitBank(unitErrorBanks.get(childPosition));
      // tag is whatever setTag last stored, or null if it was never called.
      holder.setScopeVisible(tag);
    }
  }


  /**
   * Fills a course row, then tells the holder whether the course has any units and whether its
   * group is expanded.
   */
  public void bindCourseViewHolder(CourseErrorBankHolder holder, int groupPosition,
                                   final int childPosition) {
    if (courseErrorBanks.get(groupPosition) == null) {
      return;
    }
    holder.bindBank(courseErrorBanks.get(groupPosition));
    // The first argument is true only when the course has at least one unit; the expansion state
    // comes from the helper, not the holder.
    holder.updateState(CollectionUtils.isNotEmpty(
            courseErrorBanks.get(groupPosition).getUnitErrorBanks()) &&
            courseErrorBanks.get(groupPosition).getUnitErrorBanks().size() > 0,
        expandableHelper.isGroupExpanded(groupPosition));
  }


  /**
   * Expansion hook that always allows the change; the position, count and direction arguments are
   * ignored here.
   */
  public boolean canExpandGroup(CourseErrorBankHolder holder, int groupPosition,
                                int childPosition, int shownCount, boolean isExpanding) {
    return true;
  }

  @Override
  public UnitErrorBankHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View view = inflater.inflate(R.layout.item_unit_error_bank, parent, false);
    final UnitErrorBankHolder holder = new UnitErrorBankHolder(view);
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View clickItem) {
        // Disables the tapped view for 1000 ms so a quick second tap does not fire the listener
        // twice.
        ViewUtils.disableClickFor(clickItem, 1000);
        if (listener != null) {
          int flatPosition = holder.getAdapterPosition();
          // NO_POSITION means the holder is being removed or the layout is out of date, so there
          // is no unit to report.
          if (flatPosition == RecyclerView.NO_POSITION) {
            return;
          }
          // The flat position counts group rows as well, so the helper converts it to a packed
          // value before group and child are extracted.
          long packedPosition = expandableHelper.getPackedPosition(flatPosition);
          int groupPosition = ExpandableHelper.getGroupPosition(packedPosition);
          int childPosition = ExpandableHelper.getChildPosition(packedPosition);

          CourseErrorBank courseErrorBank = courseErrorBanks.get(groupPosition);
          if (courseErrorBank != null) {
            List<UnitErrorBank> unitErrorBanks = courseErrorBank.getUnitErrorBanks();
            if (CollectionUtils.isNotEmpty(unitErrorBanks)) {
              // The listener gets the unit model itself, plus the group it belongs to.
              listener.onUnitClick(unitErrorBanks.get(childPosition),groupPosition );
            }
          }
        }
      }
    });
    return holder;
  }

  @Override
  public CourseErrorBankHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View view = inflater.inflate(R.layout.item_course_error_bank, parent, false);
    return new CourseErrorBankHolder(view);
  }

  public void setUnitClickListener(UnitClickListener listener) {
    this.listener = listener;
  }

  public void setTag(String tag) {
    this.tag = tag;
  }

  /**
   * Receives child-row taps together with the tapped unit's group position.
   */
  public interface UnitClickListener {
    void onUnitClick(UnitErrorBank unitErrorBank, int groupPosition );
  }
}
