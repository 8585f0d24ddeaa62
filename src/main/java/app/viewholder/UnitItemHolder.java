/*
 * Shows a unit in a grouped list through a view binding. The unit type picks the icon, and a group
 * header appears where the group name changes from the previous item. A mark flags the unit last
 * learned, and the name and rounded finish rate fill the text and progress bar.
 */
package app.viewholder;

import app.binding2.UnitItemBinding;

import android.view.View;

import com.alvivel.android.library.view.recyclerview.BindingViewHolder;
import com.alvivel.android.student.R;
import com.alvivel.android.student.model.Unit;
import com.alvivel.android.student.model.UnitItemVO;
import appbase.PrefsHelper;
import org.apache.commons.lang3.StringUtils;

public class UnitItemHolder extends BindingViewHolder {


    public UnitItemHolder(View itemView) {
        super(UnitItemBinding.bind(itemView));
    }

    /**
     * Only "tamic_unit" gets a different icon; "normal" and unknown types both use unit_normal. A
     * null type throws in the String switch.
     */
    private void setUnitIcon(Unit unit) {
        String unitType = unit.getUnitType();
        switch (unitType) {
            case "normal":
                ((UnitItemBinding) binding).unitIcon.setImageResource(R.drawable.unit_normal);
                break;
            case "tamic_unit":
                ((UnitItemBinding) binding).unitIcon.setImageResource(R.drawable.tamic_unit);
                break;
            default:
                ((UnitItemBinding) binding).unitIcon.setImageResource(R.drawable.unit_normal);
        }
    }

    /**
     * A null item or a null unit returns early. The last-learn mark appears when the unit id
     * equals the string saved under "key_last_learn_unit_id", so the unit id must not be null. A
     * null name is shown as an empty string.
     */
    public void bindUnitItem(UnitItemVO unitItemVO) {
        if (unitItemVO == null || unitItemVO.getUnit() == null) {
            return;
        }

        Unit unit = unitItemVO.getUnit();

        setUnitIcon(unit);

        ((UnitItemBinding) binding).groupNameText.setText(unitItemVO.getUnitGroupName());

        // At adapter position 0, the header shows whenever the previous group name is non-empty.
        // Everywhere else, an empty group name or one equal to the previous name hides it, and a
        // new name shows it. For example, "A" after "A" is hidden, and "B" after "A" is visible.
        if (getAdapterPosition() == 0 && StringUtils.isNotEmpty(unitItemVO.getLastUnitGroupName())) {
            ((UnitItemBinding) binding).groupNameText.setVisibility(View.VISIBLE);
        }
        else if (StringUtils.isEmpty(unitItemVO.getUnitGroupName())
                || unitItemVO.getUnitGroupName().equals(unitItemVO.getLastUnitGroupName())) {
            ((UnitItemBinding) binding).groupNameText.setVisibility(View.GONE);
        }
        else {
            ((UnitItemBinding) binding).groupNameText.setVisibility(View.VISIBLE);
        }

        ((UnitItemBinding) binding).lastLearnMark.setVisibility(unit.getId().equals(PrefsHelper.getString("key_last_learn_unit_id", null)) ? View.VISIBLE : View.GONE);
        ((UnitItemBinding) binding).unitNameText.setText(unit.getName() == null ? "" : unit.getName());

        // The rounded finish rate is fed to the progress bar as it is, with no scaling.
        int rate = unit.getRoundedFinishRate();

        ((UnitItemBinding) binding).progressBar.setProgress(rate);
    }


}
