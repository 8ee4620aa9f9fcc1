/*
 * Shows a non-draggable, expanded bottom sheet that asks whether to pay online or continue with
 * cash, with a close button. onCreate reads the journey data and the optional flash texts and
 * image from the arguments, onCreateDialog and onStart build and pin the sheet, and onViewCreated
 * fills in the texts and images and attaches the click handlers. Each click dismisses the sheet,
 * then works through the static listener, which must be a CheckoutJourneyListener or the cast
 * throws. Through it, the click logs analytics, clears checkoutHelper and hands control back to
 * the checkout fragment.
 */
package app.core.common.shared.support.util

import androidx.core.content.ContextCompat

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.sydevan.me.data.preference.PrefManager
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.kfc.egypt.R
import com.torlevex.api.model.config.PopUpJourneyData

/**
 * Reads the arguments PAYMENT_PREP_DATA, FLASH_STATE, FLASH_PAYMENT_MSG, FLASH_PAYMENT_CASH_MSG
 * and FLASH_PAYMENT_IMG. Any of them may be missing.
 */
class PaymentJourneyDialog() : BottomSheetDialogFragment(), View.OnClickListener {

    private lateinit var binding: PaymentJourneyBottomSheetBinding
    /**
     * When this is null, onViewCreated sets no texts or images and only attaches the click
     * listeners.
     */
    private var journeyData: PopUpJourneyData? = null
    private var flashState = false
    private var flashPaymentMsg: String? = null
    private var flashPaymentCashMsg: String? = null
    private var flashPaymentImg: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.CustomDialog)
        // From API 33 the typed getParcelable overload is used, and older versions fall back to
        // the untyped one. Both read the same key.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            journeyData = this@PaymentJourneyDialog.arguments?.let { it.getParcelable("PAYMENT_PREP_DATA", PopUpJourneyData::class.java) }
        } else {
            journeyData = this@PaymentJourneyDialog.arguments?.let { it.getParcelable<PopUpJourneyData>("PAYMENT_PREP_DATA") }
        }

        // A missing bundle or a missing key both give false, which selects the standard, non-flash
        // layout.
        flashState = arguments?.getBoolean("FLASH_STATE", false) ?: false
        flashPaymentMsg = arguments?.getString("FLASH_PAYMENT_MSG")
        flashPaymentCashMsg = arguments?.getString("FLASH_PAYMENT_CASH_MSG")
        flashPaymentImg = arguments?.getString("FLASH_PAYMENT_IMG")

    }

    /**
     * Returns the same style that setStyle and the dialog constructor use, so the theme matches on
     * every path.
     */
    override fun getTheme(): Int = R.style.CustomDialog
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), R.style.CustomDialog).apply {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // A tap outside does not close the sheet, so the close button and the back key are the
            // only ways to dismiss it without choosing.
            setCanceledOnTouchOutside(false)
            // Back dismisses the sheet and consumes the key, but it sends no listener callback or
            // analytics, unlike the close button. Other keys return false, so they get default
            // handling.
            setOnKeyListener { dialogInterface, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {

                    dialogInterface.dismiss()
                    true
                } else false
            }
            window?.setBackgroundDrawable(
                ColorDrawable(
                    ContextCompat.getColor(
                        context,
                        R.color.dialog_behind_background
                    )
                )
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is inflated with attachToRoot false, because the fragment attaches it. binding
        // is lateinit, so any use before this point throws.
        inflater.inflate(R.layout.payment_journey_bottom_sheet, container, false).also {
            binding = PaymentJourneyBottomSheetBinding.bind(it)
        }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The sheet is expanded again once the dialog is shown, and hiding is disabled so a drag
        // down cannot hide it. If the design_bottom_sheet frame is not found, nothing changes.
        dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            ?.let { BottomSheetBehavior.from(it) }?.apply {
                state = BottomSheetBehavior.STATE_EXPANDED
                isHideable = false
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        journeyData?.let {
            // The flash layout needs all three checks to pass. For example, flashState true with
            // an inactive flash order still takes the standard branch.
            if (flashState && PrefManager.getInstance().isFlashPaymentEnabled() && PrefManager.getInstance().isFlashOrderActive()) {
                binding.apply {
                    tvDescription.text = flashPaymentMsg
                    flashView.visibility = View.VISIBLE
                    tvDeliveryFlashMsg.text = flashPaymentCashMsg
                    Glide.with(ivPaymentBg).load(flashPaymentImg)
                        .placeholder(R.drawable.ic_payment_journey).into(ivPaymentBg)
                }
            } else {
                // The image list is chosen by the current theme: the dark list in dark mode, the
                // regular one otherwise.
                val imageUrlList = if (AppHelper.isDarkMode()) it.popDarkImageUrl else it.popImageUrl
                binding.apply {
                    flashView.visibility = View.GONE
                    tvDescription.text = it.text
                    Glide.with(ivPaymentBg).load(imageUrlList)
                        .placeholder(R.drawable.ic_payment_journey).into(ivPaymentBg)
                }
            }

            // Both branches get the button labels from the journey data. Only the description and
            // image differ.
            binding.apply {
                btnContinueCash.text = it.ctaOneText
                btnPayOnline.text = it.ctaTwoText
            }
        }

        // The listeners are attached even when journeyData is null, so the buttons still work with
        // empty labels.
        binding.apply {
            ivCross.setOnClickListener(this@PaymentJourneyDialog)
            btnPayOnline.setOnClickListener(this@PaymentJourneyDialog)
            btnContinueCash.setOnClickListener(this@PaymentJourneyDialog)
        }
    }


    /**
     * Every branch dismisses first and does nothing further when no listener is set. The branches
     * differ in the analytics labels and in the final call to the checkout fragment.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_cross -> {
                dismiss()
                listener?.let {
                    val checkoutFragment = (it as CheckoutJourneyListener).checkoutFragment
                    // selectedStore2 must be non-null here, or the !! throws after the sheet is
                    // already dismissed.
                    AnalyticsEvents.trackClick(
                        checkoutFragment.selectedStore2!!.storeId,
                        "Click",
                        "ClickedOnCross",
                        checkoutFragment.orderType
                    )
                    // checkoutHelper is cleared before the checkout fragment takes the next step.
                    checkoutFragment.checkoutHelper = null
                }
            }

            R.id.btn_pay_online -> {
                dismiss()
                listener?.let {
                    val checkoutFragment = (it as CheckoutJourneyListener).checkoutFragment
                    // The express-pickup event is sent only while the flash cart validation state
                    // is on. It uses orderType2 and the saved address's store id, while the
                    // generic click event below uses orderType and selectedStore2.
                    if (checkoutFragment.checkoutModel.checkoutViewsModel.flashCartValidationState) {
                        val info = AppHelper.toTrackingValue(checkoutFragment.checkoutModel.getFlashCashPaymentText())
                        val orderType = checkoutFragment.orderType2
                        val storeId = checkoutFragment.savedAddress!!.store.storeId
                        val storeName =
                            if (LanguageChecker.isArabic()) checkoutFragment.savedAddress!!.store.nameAr else checkoutFragment.savedAddress!!.store.nameEn
                        AnalyticsEvents.trackexpressPickupPayment(
                            info,
                            "clicked_on_express_pickup_payment_popup",
                            "checkout",
                            "pay_with_card",
                            storeId,
                            orderType,
                            "Checkout"
                        )
                    }
                    AnalyticsEvents.trackClick(
                        checkoutFragment.selectedStore2!!.storeId,
                        "Click",
                        "ClickedOnOnline",
                        checkoutFragment.orderType
                    )
                    checkoutFragment.checkoutHelper = null
                    // The online choice opens the payment sheet rather than submitting a payment.
                    checkoutFragment.showPaymentSheet(true)

                }
            }

            R.id.btn_continue_cash -> {
                dismiss()
                listener?.let {
                    val checkoutFragment = (it as CheckoutJourneyListener).checkoutFragment
                    // This mirrors the online branch, with continue_with_cash as the tracked
                    // choice.
                    if (checkoutFragment.checkoutModel.checkoutViewsModel.flashCartValidationState) {
                        val info = AppHelper.toTrackingValue(checkoutFragment.checkoutModel.getFlashCashPaymentText())
                        val orderType = checkoutFragment.orderType2
                        val storeId = checkoutFragment.savedAddress!!.store.storeId
                        val storeName =
                            if (LanguageChecker.isArabic()) checkoutFragment.savedAddress!!.store.nameAr else checkoutFragment.savedAddress!!.store.nameEn
                        AnalyticsEvents.trackexpressPickupPayment(
                            info,
                            "clicked_on_express_pickup_payment_popup",
                            "checkout",
                            "continue_with_cash",
                            storeId,
                            orderType,
                            "Checkout"
                        )
                    }
                    AnalyticsEvents.trackClick(
                        checkoutFragment.selectedStore2!!.storeId,
                        "Click",
                        "ClickedOnCash",
                        checkoutFragment.orderType
                    )
                    checkoutFragment.checkoutHelper = null
                    // The cash choice submits straight away with a null argument, with no payment
                    // sheet.
                    checkoutFragment.submitGooglePayment(null)
                }
            }
        }
    }

    /**
     * A marker with no members. Click handling casts it to CheckoutJourneyListener to reach the
     * checkout fragment.
     */
    interface PaymentJourneyListener

    companion object {
        /**
         * A static field, so every instance of this dialog shares one listener. It is read at
         * click time, so it must be set before the user taps.
         */
        @JvmField
        var listener: PaymentJourneyListener? = null
    }
}
