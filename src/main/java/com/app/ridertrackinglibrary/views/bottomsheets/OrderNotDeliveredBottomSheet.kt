/*
 * Shows a bottom sheet for an undelivered order that offers calls to the rider and the store. On
 * setup it reads the rider phone number, order info and non-integrated-partner flag from an
 * activity-scoped shared view model and passes them to its own view model. Button taps first
 * notify an optional host listener, then ask the view model to act. The view model answers with
 * one-time UI events that either fill in the texts, switch to a store-only layout, or close the
 * sheet and open the dialer.
 */
package com.app.ridertrackinglibrary.views.bottomsheets

import android.view.View
import androidx.fragment.app.activityViewModels
import com.app.ridertrackinglibrary.base.BaseBottomSheetDialogFragment
import com.app.ridertrackinglibrary.databinding.BottomSheetOrderNotDeliveredBinding
import com.app.ridertrackinglibrary.model.UIEvent
import com.app.ridertrackinglibrary.utils.extensions.openCallDialer
import com.app.ridertrackinglibrary.utils.extensions.setGone
import com.app.ridertrackinglibrary.viewmodel.OrderNotDeliveredBottomSheetViewModel
import com.app.ridertrackinglibrary.viewmodel.SharedViewModel
import com.app.ridertrackinglibrary.R
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class OrderNotDeliveredBottomSheet :
    BaseBottomSheetDialogFragment<
        BottomSheetOrderNotDeliveredBinding,
        OrderNotDeliveredBottomSheetViewModel
    >(BottomSheetOrderNotDeliveredBinding::inflate) {

    // Provided by Koin and scoped to this sheet, while sharedViewModel is shared with the hosting
    // activity and its other fragments.
    override val viewModel by viewModel<OrderNotDeliveredBottomSheetViewModel>()
    private val sharedViewModel by activityViewModels<SharedViewModel>()
    // Optional; when unset, taps still reach the view model and the sheet still closes.
    private var onActionClickListener: OnActionClickListener? = null

    private fun initListeners() {
        with(binding) {
            ivClose.setOnClickListener { onCloseClick(it) }
            btnCallRider.setOnClickListener { onCallRiderClick(it) }
            btnCallStore.setOnClickListener { onCallStoreClick(it) }
        }
    }

    private fun onCloseClick(view: View) {
        onActionClickListener?.onClickCloseDialog()
        // The host is notified before the sheet is dismissed.
        dismiss()
    }

    private fun onCallRiderClick(view: View) {
        onActionClickListener?.onClickCallRider()
        viewModel.callRider()
    }

    private fun onCallStoreClick(view: View) {
        onActionClickListener?.onClickCallStore()
        viewModel.callStore()
    }

    private fun setObserver() {
        viewModel.uiState.observeSingleEvent(this) { uiEvent -> onUiEventReceived(uiEvent) }
    }

    fun onUiEventReceived(uiEvent: UIEvent) {
        when (uiEvent) {

            is OrderNotDeliveredBottomSheetViewModel.UiOrderNotDeliveredViewModelState.RenderUI -> {
                with(binding) {
                    tvNotDeliveredSubContent.text = uiEvent.descriptionText
                    btnCallStore.text = uiEvent.callStoreCTAText
                    btnCallRider.text = uiEvent.callRiderCTAText
                }
            }

            is OrderNotDeliveredBottomSheetViewModel.UiOrderNotDeliveredViewModelState.CallStoreRider -> {
                // Closes the sheet before handing off to the dialer with the number carried by the
                // event.
                dismiss()
                requireContext().openCallDialer(uiEvent.phoneNo)
            }

            is OrderNotDeliveredBottomSheetViewModel.UiOrderNotDeliveredViewModelState.RenderUINonIntegratedPartner -> {
                with(binding) {
                    tvNotDeliveredSubContent.text = uiEvent.descriptionText
                    btnCallStore.setBackgroundResource(R.drawable.background_rounded_red_button)
                    btnCallStore.text = uiEvent.callStoreCTAText
                    // Non-integrated partners get a store-only layout: the rider button and its
                    // spacer are hidden, and the store button turns red.
                    btnCallRider.setGone()
                    viewSpace.setGone()
                }
            }
        }
    }

    // Registers the observer, initializes the view model, and only then wires the clicks, so a tap
    // can't reach the view model before it has its data.
    override fun initUserInterface(view: View) {
        setObserver()
        viewModel.init(
            sharedViewModel.getRiderPhoneNo,
            sharedViewModel.sharedOrderInfoData,
            sharedViewModel.getIsNonIntegratedPartner
        )
        initListeners()
    }

    fun setClickListener(listener: OnActionClickListener) {
        this.onActionClickListener = listener
    }


    interface OnActionClickListener {
        fun onClickCloseDialog()

        fun onClickCallStore()

        fun onClickCallRider()
    }
}
