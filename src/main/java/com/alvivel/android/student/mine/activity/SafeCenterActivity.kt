/*
 * Shows the account security screen, with one cell that opens the unregister screen and one that
 * opens the phone change screen for a result. The phone cell's subtitle shows the current user's
 * mobile number masked by CommonUtil. It is set once when the views are built and set again when
 * the phone change screen returns RESULT_OK under REQUEST_MODIFY_PHONE. onCreate sets the layout
 * before initViews so that the lookups find both cells.
 */
package com.alvivel.android.student.mine.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.base2.BasePageActivity
import com.alvivel.android.student.R
import com.alvivel.android.student.activity.ModifyPhoneActivity
import com.alvivel.android.student.util.CommonUtil
import com.alvivel.android.student.util.CurrentUserUtil
import com.alvivel.android.student.view.NormalCellWithIcon

class SafeCenterActivity : BasePageActivity() {
    /**
     * Kept as a field so onActivityResult can update the subtitle after initViews has run; it
     * stays null if the layout has no cell_phone.
     */
    private var phoneCell: NormalCellWithIcon? = null

    private fun initViews() {
        //注销账号
        findViewById<View>(R.id.cell_unregister_account)?.setOnClickListener {

            // Started without a request code, so nothing comes back from the unregister screen to
            // this one.
            statusBarConfig
                .setTargetClass(UnregisterAccountActivity::class.java)
                .start()
        }

        phoneCell = findViewById(R.id.cell_phone)
        phoneCell?.setOnClickListener {
            //修改手机号
            statusBarConfig
                .withRequestCode(REQUEST_MODIFY_PHONE)
                .setTargetClass(
                    ModifyPhoneActivity::class.java
                )
                .start()
        }
        // Reads the stored number at build time; a later change shows up only through
        // onActivityResult.
        phoneCell?.setSubText(CommonUtil.maskPhoneNumber(CurrentUserUtil.getMobilePhone()))

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both checks must pass, so a cancelled or failed phone change leaves the old subtitle.
        if (requestCode == REQUEST_MODIFY_PHONE && resultCode == RESULT_OK) {
            phoneCell?.setSubText(CommonUtil.maskPhoneNumber(CurrentUserUtil.getMobilePhone()))
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_security)

        applyWhiteStatusBar()
        //设置标题栏文本
        setTitleText(getString(R.string.alo7_security_center))

        initViews()
    }

    companion object {
        /**
         * Ties the request in initViews to the check in onActivityResult; both use this constant.
         */
        const val REQUEST_MODIFY_PHONE = 100
    }
}
