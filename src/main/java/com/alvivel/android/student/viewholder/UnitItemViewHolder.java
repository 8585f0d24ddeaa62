/*
 * Shows one unit in a list row, along with an optional group header above it. bind takes a
 * UnitItemVO, sets the unit icon from its type, decides whether the group header is visible by
 * comparing this item's group name with the last group name it carries, and marks the unit last
 * learned from a saved preference. The view fields are assigned by UnitItemViewHolder_ViewBinding
 * before bind runs.
 */
package com.alvivel.android.student.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alvivel.android.library.view.recyclerview.BaseViewHolder;
import appbase.PrefsHelper;
import com.alvivel.android.student.R;
import com.alvivel.android.student.model.Unit;
import com.alvivel.android.student.model.UnitItemVO;

import org.apache.commons.lang3.StringUtils;

public class UnitItemViewHolder extends BaseViewHolder<UnitItemVO> {

    public UnitItemViewHolder(View itemView) {
        super(itemView);
    }

    ImageView unitIconImageView;

    TextView lastLearn;

    TextView unitName;

    ProgressBar learningProgress;

    public TextView unitGroupName;

    @Override
    public void bind(UnitItemVO bindItem) {

        // Returns when either the wrapper or its unit is null, leaving the recycled row's previous
        // content.
        if (bindItem == null || bindItem.getUnit() == null) {
            return;
        }

        Unit unit = bindItem.getUnit();
        setUnitIcon(unit);

        unitGroupName.setText(bindItem.getUnitGroupName());
        // At adapter position 0 the header shows whenever a last group name exists. Elsewhere it
        // shows only when this item's group name is non-empty and differs from the last one. For
        // example, group names A, A, B with each last name being the one before give a header on
        // A, none on the second A, and one on B.
        if (getAdapterPosition() == 0 && StringUtils.isNotEmpty(bindItem.getLastUnitGroupName())) {
            unitGroupName.setVisibility(View.VISIBLE);
        } else {
            unitGroupName.setVisibility(!StringUtils.isEmpty(bindItem.getUnitGroupName())
                            && !bindItem.getUnitGroupName().equals(bindItem.getLastUnitGroupName())
                    ? View.VISIBLE
                    : View.GONE);
        }

        // The label shows only for the unit whose id matches the id stored under
        // key_last_learn_unit_id. The default is null, and equals(null) is false, so the label
        // stays hidden when nothing is stored.
        lastLearn.setVisibility(unit.getId().equals(PrefsHelper.getString("key_last_learn_unit_id", null)) ? View.VISIBLE : View.GONE);
        unitName.setText(unit.getName() == null ? "" : unit.getName());

        // The bar takes the rounded finish rate directly, so its value is whatever scale
        // getRoundedFinishRate returns.
        learningProgress.setProgress(unit.getRoundedFinishRate());
    }

    private void setUnitIcon(Unit unit) {
        String unitType = unit.getUnitType();
        // kejian_unit and movie_unit get their own icons; normal and any other type fall through
        // to the default unit icon.
        switch (unitType) {
            case "kejian_unit":
                unitIconImageView.setImageResource(R.drawable.ic_unit_couresware);
                break;
            case "movie_unit":
                unitIconImageView.setImageResource(R.drawable.ic_unit_video);
                break;
            case "normal":
            default:
                unitIconImageView.setImageResource(R.drawable.ic_unit);
                break;
        }
    }
}
