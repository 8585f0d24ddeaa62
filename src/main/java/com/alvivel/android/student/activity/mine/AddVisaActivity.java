/*
 * Hosts the layout's RechargeFragment to add a visa by code. It titles the screen "recharge by
 * code", hides the fragment's skip button and turns off swipe-back.
 */
package com.alvivel.android.student.activity.mine;

import android.os.Bundle;

import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.BaseActivity2;
import com.alvivel.android.student.fragment.userguide.RechargeFragment;

public class AddVisaActivity extends BaseActivity2 {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_visa);
        showTitleBar();
        titleText.setText(getString(R.string.recharge_by_code));

        initTitleBar();
        ((RechargeFragment)getSupportFragmentManager().findFragmentById(R.id.recharge_fragment))
                .hideSkipButton();
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }
}
