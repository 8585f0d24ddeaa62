/*
 * A fixed-size dialog offering two help actions and a close button. Each action dismisses the
 * dialog first and then reports the click to an optional listener.
 */
package com.alvivel.android.aoc.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.aoc.wall.CustomerServiceListener
import com.alvivel.android.aoc.databinding.AocLayoutCustomServiceDialogBinding
import com.alvivel.android.aoc.R

class CustomerServiceDialog : DialogFragment() {

    private lateinit var viewBinding: AocLayoutCustomServiceDialogBinding

    private var actionListener: CustomerServiceListener? = null

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        viewBinding = AocLayoutCustomServiceDialogBinding.inflate(inflater)
        return viewBinding.root
    }

    /**
     * The size is applied in onStart because the dialog's window exists by then. The dimension
     * values are in pixels after conversion.
     */
    override fun onStart() {
        super.onStart()
        val width = resources.getDimensionPixelSize(R.dimen.aoc_customer_service_dialog_width);
        val height = resources.getDimensionPixelSize(R.dimen.aoc_customer_service_dialog_height);
        dialog?.window?.setLayout(width, height);
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // dismissAllowingStateLoss lets the dialog close even after its state has been saved,
        // instead of throwing. The listener is called after dismissing and receives the clicked
        // view.
        viewBinding.customerServiceImage.setOnClickListener {
            dismissAllowingStateLoss()
            actionListener?.onOnlineServiceClick(it)
        }
        viewBinding.emergencyImage.setOnClickListener {
            dismissAllowingStateLoss()
            actionListener?.onEmergencyHelpClick(it)
        }

        viewBinding.closeBut.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    /**
     * The listener is a plain field, so a dialog that the system recreates has none until it is
     * set again.
     */
    fun setCustomerServiceListener(actionListener: CustomerServiceListener?) {
        this.actionListener = actionListener
    }
}
