/*
 * Handles the OK button of the join-confirm dialog, reading the owning ClazzDetailCallback's
 * settings.
 */
package com.alvivel.android.student.misc;

import android.content.DialogInterface;

import com.alvivel.android.student.model.Clazz;
import com.alvivel.android.student.util.AppNavigationUtil;

import org.apache.commons.lang3.StringUtils;

class ClazzConfirmListener implements DialogInterface.OnClickListener {
  final Clazz clazz;
  final ClazzDetailCallback owner;

  ClazzConfirmListener(ClazzDetailCallback owner,
                       Clazz clazz) {
    this.owner = owner;
    this.clazz = clazz;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // A class with an id is joined using the owner's transformer and navigator; an empty id just
    // navigates away.
    if (StringUtils.isNotEmpty(clazz.getId())) {
      JoinClazzProcessor.joinClazzWithTransformer(clazz.getId(), owner.host, owner.shouldFinishActivity, owner.completableLifecycleBinder, owner.jumper);
    } else {
      AppNavigationUtil.finishIfNeeded(
          owner.host, owner.shouldFinishActivity);
    }
    // The dialog is dismissed in both cases.
    dialog.dismiss();
  }
}
