/*
 * Tracks whether an account switch is in progress, so that a login finishing during the switch is
 * put first in the switcher list and logged. Callers bracket the switch with beginAccountSwitch
 * and endAccountSwitch.
 */
package com.alvivel.android.student.util;

import com.alvivel.android.student.App;
import com.alvivel.android.student.R;
import com.alvivel.android.student.model.User;
import com.alvivel.logcollector.LogCollector;

public abstract class AccountSwitchUtil {
  /**
   * volatile so that a flag set on one thread is seen by onAccountChanged on another.
   */
  private static volatile boolean accountSwitching;

  public static void onAccountChanged(User user) {
    // Outside a switch, an account change does nothing here.
    if (accountSwitching) {
      AccountConfigUtil.insertSwitcherAccountFirst(user.getId());
      LogCollector.event("login.changeacount", null);
      LogCollector.login(user.getId(), user.getUuid(), user.getPassportId(), App.getContext().getString(R.string.logCollectorAppCode));
    }
  }

  public static void endAccountSwitch() {
    accountSwitching = false;
  }

  public static void beginAccountSwitch() {
    accountSwitching = true;
  }
}
