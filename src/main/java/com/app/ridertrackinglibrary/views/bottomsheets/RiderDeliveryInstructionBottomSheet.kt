/*
 * Shows a bottom sheet of delivery instructions for the rider, built from data the view model
 * emits after being initialized with order data from the activity-scoped SharedViewModel.
 * initUserInterface registers the UI event observer, then initializes the view model, then wires
 * the buttons. A RenderUI event creates the adapter, which switches the submit button through
 * setSubmitEnabled. Submitting passes the predefined and custom text to the host listener while
 * the view model sends the selected items, and InstructionSendSuccess shows a toast and dismisses
 * the sheet. Closing notifies the host and dismisses at once.
 */
package com.app.ridertrackinglibrary.views.bottomsheets

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.ridertrackinglibrary.R
import com.app.ridertrackinglibrary.base.BaseBottomSheetDialogFragment
import com.app.ridertrackinglibrary.databinding.BottomSheetRiderInstructionsBinding
import com.app.ridertrackinglibrary.model.UIEvent
import com.app.ridertrackinglibrary.utils.extensions.showToast
import com.app.ridertrackinglibrary.viewmodel.RiderDeliveryInstructionBottomSheetViewModel
import com.app.ridertrackinglibrary.viewmodel.SharedViewModel
import com.app.ridertrackinglibrary.views.adapters.RiderInstructionsAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

class RiderDeliveryInstructionBottomSheet :
    BaseBottomSheetDialogFragment<BottomSheetRiderInstructionsBinding, RiderDeliveryInstructionBottomSheetViewModel>(
        BottomSheetRiderInstructionsBinding::inflate
    ) {

    override val viewModel: RiderDeliveryInstructionBottomSheetViewModel by viewModel()
    private val sharedViewModel: SharedViewModel by activityViewModels()
    /**
     * Stays null until the first RenderUI event, so a submit before then sends empty strings and
     * an empty list.
     */
    private var riderInstructionsAdapter: RiderInstructionsAdapter? = null


    /**
     * Optional host callback, kept only in this field and not in arguments or saved state, so a
     * recreated sheet has none until setClickListener is called again; while null, clicks still
     * dismiss or send.
     */
    private var onActionClickListener: OnActionClickListener? = null

    interface OnActionClickListener {
        fun onClickCloseDialog()
        fun onClickSubmitInstruction(mainInstructions: String,customInstruction: String)
    }

    private fun initListeners() {
        with(binding) {
            ivClose.setOnClickListener(::onCloseClick)
            btnSubmit.setOnClickListener(::onSubmitClick)
        }
    }

    private fun onCloseClick(view: View) {
        onActionClickListener?.onClickCloseDialog()
        dismiss()
    }

    private fun onSubmitClick(view: View) {
        // Submit is enabled only once an instruction is chosen (the adapter's setSubmitEnabled).
        // The sheet stays open here and closes only on InstructionSendSuccess.
        onActionClickListener?.onClickSubmitInstruction(riderInstructionsAdapter?.predefinedInstructionsText ?: "",riderInstructionsAdapter?.customInstruction ?: "")
        // The view model receives the selected items' texts as a list, unlike the host, which
        // receives joined strings.
        viewModel.initiateAndSendMessage(riderInstructionsAdapter?.selectedItemsTextArray ?: arrayListOf())
    }

    private fun setObserver() {
        viewModel.uiState.observeSingleEvent(this) {
            onUiEvent(it)
        }
    }

    private fun onUiEvent(uiEvent: UIEvent) {
        // Any other UIEvent type matches no branch and is ignored.
        when (uiEvent) {
            is RiderDeliveryInstructionBottomSheetViewModel.UiRiderDeliveryInstructionViewModelState.RenderUI -> {
                // Each RenderUI builds a fresh adapter from dataList, and the adapter turns the
                // submit button on or off through this sheet's setSubmitEnabled.
                riderInstructionsAdapter = RiderInstructionsAdapter(uiEvent.dataList,this::setSubmitEnabled)
                binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
                binding.recyclerView.adapter = riderInstructionsAdapter
                binding.tvSubHeadingText.text = uiEvent.headerText
                binding.btnSubmit.text = uiEvent.ctaText
            }
            is RiderDeliveryInstructionBottomSheetViewModel.UiRiderDeliveryInstructionViewModelState.InstructionSendSuccess -> {
                showToast(requireContext(),getString(R.string.message_sent))
                dismiss()
            }
        }
    }

    /**
     * Callback invoked by RiderInstructionsAdapter as the selection changes.
     */
    fun setSubmitEnabled(isEnabled: Boolean) {
        binding.btnSubmit.isEnabled = isEnabled
    }

    override fun initUserInterface(view: View) {
        setObserver()
        // The order info and tracking response come from the activity-scoped SharedViewModel, so
        // the view model sees whatever the hosting activity last stored there.
        viewModel.init(sharedViewModel.sharedOrderInfoData,sharedViewModel.getOrderTrackingDataResponse)
        initListeners()
    }

    fun setClickListener(listener: OnActionClickListener) {
        onActionClickListener = listener
    }


}
