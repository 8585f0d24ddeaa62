package com.alvivel.android.aoc.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import callback.CustomerServiceActionListener
import binding.CustomerServiceBinding
import com.alvivel.android.aoc.R

class CustomerServiceDialog : DialogFragment() {

    private lateinit var viewBinding: CustomerServiceBinding

    private var actionListener: CustomerServiceActionListener? = null

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        viewBinding = CustomerServiceBinding.inflate(inflater)
        return viewBinding.root
    }

    /**
     * The size is set here because the dialog window exists by onStart. Setting it earlier would
     * have no window to apply it to.
     */
    override fun onStart() {
        super.onStart()
        val width = resources.getDimensionPixelSize(R.dimen.aoc_customer_service_dialog_width);
        val height = resources.getDimensionPixelSize(R.dimen.aoc_customer_service_dialog_height);
        dialog?.window?.setLayout(width, height);
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Dismissing with state loss avoids an exception if the click arrives after state was
        // saved. It dismisses before the callback runs.
        viewBinding.firstOption.setOnClickListener {
            dismissAllowingStateLoss()
            actionListener?.onFirstOption(it)
        }
        viewBinding.secondOption.setOnClickListener {
            dismissAllowingStateLoss()
            actionListener?.onSecondOption(it)
        }

        viewBinding.closeButton.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    /**
     * The listener is held only by this instance. A recreated dialog has none until it is set
     * again.
     */
    fun setActionListener(actionListener: CustomerServiceActionListener?) {
        this.actionListener = actionListener
    }
}
