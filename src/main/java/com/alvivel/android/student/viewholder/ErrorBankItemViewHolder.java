/*
 * Renders one unit row inside an error bank group. bind writes the unit name, the mistake count
 * and the corrected count. The three setters let the caller toggle the corrected column, a bottom
 * spacer and a full-width line for each row.
 */
package com.alvivel.android.student.viewholder;

import android.view.View;
import android.widget.TextView;

import com.alvivel.android.library.view.recyclerview.BaseViewHolder;
import com.alvivel.android.student.model.Unit;
import com.alvivel.android.student.model.UnitErrorBank;
import com.alvivel.android.utils.view.ButtonStateUtils;

public class ErrorBankItemViewHolder extends BaseViewHolder<UnitErrorBank> {

  TextView mistakeAmount;

  TextView unitName;

  TextView rightAmount;

  View emptySpace;

  View fullLine;


  public ErrorBankItemViewHolder(View itemView) {
    super(itemView);
  }

  @Override
  public void bind(UnitErrorBank element) {
    if (element == null) {
      return;
    }
    Unit unit = element.getUnit();
    // Returning here writes no text at all, so the row keeps showing whatever it held before.
    if (unit == null) {
      return;
    }
    unitName.setText(unit.getDisplayName());
    mistakeAmount.setText(String.valueOf(element.getAmount()));
    rightAmount.setText(String.valueOf(element.getCorrectedAmount()));
  }

  public void setRightAmountMode(String style) {
    // Only the exact string "whole" shows the corrected count; null or any other style makes it
    // invisible while it still takes its space.
    if ("whole".equals(style)) {
      ButtonStateUtils.setVisible(rightAmount);
    } else {
      ButtonStateUtils.setInvisible(rightAmount);
    }
  }

  public void setEmptySpaceVisible(boolean visible) {
    if (visible) {
      ButtonStateUtils.setVisible(emptySpace);
    } else {
      ButtonStateUtils.setGone(emptySpace);
    }
  }

  public void updateFullLine(int dataIndex) {
    // Only the first data row, index 0, gets the full line.
    if (dataIndex == 0) {
      ButtonStateUtils.setVisible(fullLine);
    } else {
      ButtonStateUtils.setGone(fullLine);
    }
  }
}
