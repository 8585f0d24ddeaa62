/*
 * Hosts the recharge-by-code screen under the /visas/recharge route. onCreate builds the title
 * bar, turns its right button into an icon and, unless state is being restored, adds a new
 * RechargeFragment to the container. A tap
 * on that icon is wired by the generated binding and opens a notice dialog about recharging.
 */
package com.alvivel.android.student.mine.activity;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvivel.android.alo7dialog.Alo7Dialog;
import com.alvivel.android.library.activity.BaseCompatActivity;
import com.alvivel.android.student.R;
import com.alvivel.android.student.mine.fragment.RechargeFragment;
import app.ui.ViewUtils;

@Route(path = "/visas/recharge")
public class AddVisaActivity extends BaseCompatActivity {

    public static final int REQUEST_CODE_ADD_VISA = 101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_visa);
        initTitleBar();
        setAlo7Title(getString(R.string.recharge_by_code));
        makeRightButtonToIconButton(R.drawable.ic_intro);
        initStatusBar();
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.add_visa_fragment_container, RechargeFragment.newInstance())
                    .commit();
        }
    }

    @Override
    public boolean shouldAutoHandlePageTrans() {
        return false;
    }

    /**
     * Package-private so that the generated AddVisaActivity_ViewBinding can call it. A new dialog
     * is built on every tap, so the preventRepeatClick guard runs first to keep rapid taps from
     * stacking dialogs.
     */
    void onTitleRightLayoutClick(View view) {
        ViewUtils.disableClickFor(view, 1000);
        Alo7Dialog rechargeNoticeDialog = new Alo7Dialog(this);
        rechargeNoticeDialog.setTopImage(R.drawable.pic_popup_purchase);
        rechargeNoticeDialog.setTitleText(getString(R.string.recharge_notice));
        rechargeNoticeDialog.setMessage(getString(R.string.recharge_content));
        rechargeNoticeDialog.setPositiveText(getString(R.string.got_it));
        rechargeNoticeDialog.show();
    }

}
