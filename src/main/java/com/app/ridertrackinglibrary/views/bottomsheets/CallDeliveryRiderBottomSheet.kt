/*
 * Bottom sheet that shows a delivery rider's name and a call prompt, and opens the phone dialer
 * for that rider. On setup it registers a UI-state observer, then passes the rider name and phone
 * number from the activity-scoped shared view model into its own view model. It then wires the
 * close and call buttons. RenderUI events fill in the texts, and CallRider events close the sheet
 * and dial.
 */
package com.app.ridertrackinglibrary.views.bottomsheets

import android.view.View
import androidx.fragment.app.activityViewModels
import com.app.ridertrackinglibrary.base.BaseBottomSheetDialogFragment
import com.app.ridertrackinglibrary.databinding.BottomSheetCallDeliveryRiderBinding
import com.app.ridertrackinglibrary.model.UIEvent
import com.app.ridertrackinglibrary.utils.extensions.openCallDialer
import com.app.ridertrackinglibrary.viewmodel.CallDeliveryRiderBottomSheetViewModel
import com.app.ridertrackinglibrary.viewmodel.SharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class CallDeliveryRiderBottomSheet :
    BaseBottomSheetDialogFragment<BottomSheetCallDeliveryRiderBinding, CallDeliveryRiderBottomSheetViewModel>(
        BottomSheetCallDeliveryRiderBinding::inflate
    ) {

    override val viewModel: CallDeliveryRiderBottomSheetViewModel by viewModel()
    /**
     * Scoped to the host activity, so it holds the rider data the activity already loaded.
     */
    private val sharedViewModel: SharedViewModel by activityViewModels()

    /**
     * Optional host callback; clicks still work when none is set because each call is null-safe.
     */
    private var onActionClickListener: OnActionClickListener? = null

    private fun initListeners() {
        binding.apply {
            ivClose.setOnClickListener {
                onActionClickListener?.onClickCloseDialog()
                dismiss()
            }

            btnCallRider.setOnClickListener {
                onActionClickListener?.onClickCallRider()
                // The dialer is opened only once the view model emits a CallRider event to
                // dispatchUiEvent.
                viewModel.callRider()
            }
        }
    }

    private fun setObserver() {
        viewModel.uiState.observeSingleEvent(
            this,
            ::dispatchUiEvent
        )
    }

    private fun dispatchUiEvent(event: UIEvent) {
        when (event) {
            is CallDeliveryRiderBottomSheetViewModel.UiRiderCallingViewModelState.RenderUI -> {
                binding.apply {
                    tvDescription.text = event.descriptionText
                    btnCallRider.text = event.callCTAText
                    tvRiderName.text = event.riderName
                }
            }

            is CallDeliveryRiderBottomSheetViewModel.UiRiderCallingViewModelState.CallRider -> {
                dismiss()
                requireContext().openCallDialer(event.riderPhoneNo)
            }

            else -> Unit
        }
    }

    override fun initUserInterface(view: View) {
        // The observer is registered before init runs, so any state that init emits already has a
        // receiver.
        setObserver()
        viewModel.init(sharedViewModel.getRiderName, sharedViewModel.getRiderPhoneNo)
        initListeners()
    }

    fun setClickListener(listener: OnActionClickListener) {
        onActionClickListener = listener
    }

    interface OnActionClickListener {
        fun onClickCloseDialog()
        fun onClickCallRider()
    }
}
