/*
 * Shows a thank-you bottom sheet whose heading and subheading are picked by an integer type that
 * newInstance stores in the fragment arguments. initUserInterface fills the texts first and then
 * wires the close and got-it buttons, and each button calls an optional host listener before
 * dismissing.
 */
package com.app.ridertrackinglibrary.views.bottomsheets

import android.os.Bundle
import android.view.View
import com.app.ridertrackinglibrary.R
import com.app.ridertrackinglibrary.base.BaseBottomSheetDialogFragment
import com.app.ridertrackinglibrary.databinding.BottomSheetThankYouBinding
import com.app.ridertrackinglibrary.viewmodel.ThankYouBottomSheetViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ThankYouBottomSheet :
    BaseBottomSheetDialogFragment<BottomSheetThankYouBinding, ThankYouBottomSheetViewModel>(BottomSheetThankYouBinding::inflate) {

    override val viewModel: ThankYouBottomSheetViewModel by viewModel()

    private var onActionClickListener: OnActionClickListener? = null

    private fun initListeners() {
        binding.ivClose.setOnClickListener(::onCloseClick)
        binding.btnGotIt.setOnClickListener(::onGotItClick)
    }

    private fun onCloseClick(view: View) {
        onActionClickListener?.onClickCloseDialog()
        dismiss()
    }

    /**
     * Public, unlike onCloseClick, but it does the same thing: it notifies the host and then
     * dismisses.
     */
    fun onGotItClick(view: View) {
        onActionClickListener?.onClickGotIt()
        dismiss()
    }

    private fun initViews() {
        // With no arguments this yields null, and with the key missing it yields 0; neither
        // matches a branch, so the layout's own texts stay.
        val thankYouType = arguments?.getInt(ARG_KEY_THANK_YOU_TYPE)
        when(thankYouType) {
            FOR_FEEDBACK -> {
                binding.tvHeading.text = getString(R.string.thanks_for_feedback)
                binding.tvSubHeading.text = getString(R.string.thank_you_feedback_subheading)
            }
            FOR_RATING -> {
                binding.tvHeading.text = getString(R.string.thanks_for_rating)
                binding.tvSubHeading.text = getString(R.string.thanks_for_rating_subheading)
            }
        }

    }

    override fun initUserInterface(view: View) {
        initViews()
        initListeners()
    }

    /**
     * The listener is not saved with the fragment, so it has to be set again after the sheet is
     * recreated.
     */
    fun setClickListener(listener: OnActionClickListener) {
        onActionClickListener = listener
    }

    interface OnActionClickListener {
        fun onClickCloseDialog()
        fun onClickGotIt()
    }

    companion object {
        private const val ARG_KEY_THANK_YOU_TYPE = "thank_you_type"
        /**
         * Only these two values select texts; for example, newInstance(FOR_RATING) stores 2, and
         * initViews then shows the rating strings.
         */
        const val FOR_FEEDBACK = 1
        const val FOR_RATING = 2
        /**
         * The type goes into the arguments Bundle rather than a field, so it is still there when
         * the system recreates the fragment.
         */
        fun newInstance(thankYouType: Int): ThankYouBottomSheet {
            return ThankYouBottomSheet().apply {
                arguments = Bundle().apply {
                    putInt(ARG_KEY_THANK_YOU_TYPE, thankYouType)
                }
            }
        }
    }
}
