/*
 * Registers LoginActivity unchanged under the guest login route, with route extras 100.
 */
package com.alvivel.android.student.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import app.flags.Enabled;

@Route(path = "/mine/guest_login", extras = 100)
@Enabled
public class GuestLoginActivity extends LoginActivity {
}
