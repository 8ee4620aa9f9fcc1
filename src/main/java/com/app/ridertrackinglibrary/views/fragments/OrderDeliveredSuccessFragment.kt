/*
 * Shows the screen for a delivered order. The fragment first registers an observer on
 * OrderDeliveredSuccessViewModel's uiState, then initialises that view model from order, tracking
 * and rider-rating data held in the activity-scoped SharedViewModel, then wires the click
 * listeners. The view model answers through UI state events: RenderUI fills the rider, store,
 * payment, address and header views; the rating events swap the rating bar for a rated label or
 * show the rider's average; CallStore opens the dialer; and RedirectToScreen is forwarded to
 * TrackingObserver. Most clicks first log an analytics event that carries the header subtitle text
 * written by renderUI.
 */
package com.app.ridertrackinglibrary.views.fragments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.app.ridertrackinglibrary.R
import com.app.ridertrackinglibrary.base.BaseFragment
import com.app.ridertrackinglibrary.base.BaseViewModel
import com.app.ridertrackinglibrary.databinding.FragmentOrderDeliveredSuccessBinding
import com.app.ridertrackinglibrary.entity.ArrivalStatus
import com.app.ridertrackinglibrary.entity.BottomSheetActionType
import com.app.ridertrackinglibrary.entity.RedirectionScreenType
import com.app.ridertrackinglibrary.utils.DateTimeUtil
import com.app.ridertrackinglibrary.utils.FragmentTransactionUtil
import com.app.ridertrackinglibrary.utils.SpannableTextUtil
import com.app.ridertrackinglibrary.utils.Utils
import com.app.ridertrackinglibrary.utils.extensions.formatWithLocale
import com.app.ridertrackinglibrary.utils.extensions.openCallDialer
import com.app.ridertrackinglibrary.utils.extensions.roundToOneDecimal
import com.app.ridertrackinglibrary.utils.extensions.setGone
import com.app.ridertrackinglibrary.utils.extensions.setTextColorRes
import com.app.ridertrackinglibrary.utils.extensions.setVisibility
import com.app.ridertrackinglibrary.utils.extensions.setVisible
import com.app.ridertrackinglibrary.utils.helper.TrackingObserver
import com.app.ridertrackinglibrary.utils.initializesdk.SDKConfig
import com.app.ridertrackinglibrary.viewmodel.OrderDeliveredSuccessViewModel
import com.app.ridertrackinglibrary.viewmodel.SharedViewModel
import com.app.ridertrackinglibrary.views.bottomsheets.CallDeliveryRiderBottomSheet
import com.app.ridertrackinglibrary.views.bottomsheets.OrderNotDeliveredBottomSheet
import com.app.ridertrackinglibrary.views.bottomsheets.RatingBottomSheet
import com.app.ridertrackinglibrary.views.bottomsheets.ThankYouBottomSheet
import com.torlevex.api.model.checkoutapi.OrderInfo
import java.util.Locale
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Bound to the generic BaseViewModel type, but viewModel is overridden below with the concrete
 * view model, so this class can call its own methods without casting.
 */
class OrderDeliveredSuccessFragment :
    BaseFragment<FragmentOrderDeliveredSuccessBinding, BaseViewModel>() {

    /**
     * Koin creates this view model scoped to the fragment, so it is rebuilt with a new fragment
     * instance and has to be fed again through init.
     */
    private val orderViewModel: OrderDeliveredSuccessViewModel by viewModel()
    /**
     * Scoped to the host activity, so it holds the order, tracking and rating data that the
     * earlier tracking screens placed there.
     */
    private val sharedViewModel: SharedViewModel by activityViewModels()
    private val sdkConfig: SDKConfig by inject()

    /**
     * BaseFragment and this class both reach the same Koin-provided instance through this
     * property.
     */
    override val viewModel: OrderDeliveredSuccessViewModel
        get() = orderViewModel

    override fun getBindingInflater(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentOrderDeliveredSuccessBinding {
        // attachToParent is false because the fragment manager attaches the returned root view
        // itself.
        return FragmentOrderDeliveredSuccessBinding.inflate(inflater, container, false)
    }

    override fun initUserInterface(view: View) {
        // The observer is registered before init is called, so any state that init posts reaches a
        // live observer.
        setObserver()
        initViewModel()
        setListener()
    }

    private fun initViewModel() {
        viewModel.init(
            sharedViewModel.sharedOrderInfoData,
            sharedViewModel.getOrderTrackingDataResponse,
            sharedViewModel.getRiderRating
        )
    }

    private fun setListener() {
        binding.apply {
            layoutOrderNotDeliveredStatus.root.setOnClickListener {
                // This event reads the subtitle through a null-safe path and falls back to an
                // empty string when the text is null.
                viewModel.logOrderNotDeliveredPopUpClickedEvent(layoutTopHeaderOrderDelivered.tvOrderDeliveredSub.text?.toString().orEmpty())
                viewModel.logOrderDeliveredOnTimeBeforeTimeOrDelayedActionsEvent(
                    binding.layoutTopHeaderOrderDelivered.tvOrderDeliveredSub.text.toString(),
                    "ClickedOnNotDeliveredYet"
                )
                // A new sheet is created on each click; it is hosted by the child fragment
                // manager, so it is tied to this fragment's lifecycle.
                OrderNotDeliveredBottomSheet().apply {
                    show(this@OrderDeliveredSuccessFragment.childFragmentManager, this.tag)
                    setClickListener(OrderNotDeliveredActionListener(this@OrderDeliveredSuccessFragment))
                }
            }
            layoutOrderRiderInfo.apply {
                ivChat.setOnClickListener {
                    navigateToChatScreen()
                }
                ivLibCallRider.setOnClickListener {
                    viewModel.logOrderDeliveredOnTimeBeforeTimeOrDelayedActionsEvent(
                        binding.layoutTopHeaderOrderDelivered.tvOrderDeliveredSub.text.toString(),
                        "ClickedOnCall"
                    )
                    CallDeliveryRiderBottomSheet().apply {
                        show(this@OrderDeliveredSuccessFragment.childFragmentManager, this.tag)
                    }
                }
                // The rating the user picked is handed to RatingBottomSheet, and the result comes
                // back through RatingSheetClickListener.
                layoutRateRider.ratingbar.setOnRatingBarChangeListener { ratingBar, _, _ ->
                    viewModel.logOrderDeliveredOnTimeBeforeTimeOrDelayedActionsEvent(
                        binding.layoutTopHeaderOrderDelivered.tvOrderDeliveredSub.text.toString(),
                        "ClickedOnRatings"
                    )
                    RatingBottomSheet.newInstance(ratingBar.rating).apply {
                        show(this@OrderDeliveredSuccessFragment.childFragmentManager, this.tag)
                        setClickListener(RatingSheetClickListener(this@OrderDeliveredSuccessFragment))
                    }
                }
            }
            layoutRestaurantInfo.ivCallStore.setOnClickListener {
                viewModel.logOrderDeliveredOnTimeBeforeTimeOrDelayedActionsEvent(
                    binding.layoutTopHeaderOrderDelivered.tvOrderDeliveredSub.text.toString(),
                    "ClickedOnCall"
                )
                viewModel.callStore()
            }
            // The store call button in the rider-info variant shown when rider rating is off
            // triggers the same call flow as the store card.
            layoutOrderDODRiderInfo.ivCallStore.setOnClickListener {
                viewModel.logOrderDeliveredOnTimeBeforeTimeOrDelayedActionsEvent(
                    binding.layoutTopHeaderOrderDelivered.tvOrderDeliveredSub.text.toString(),
                    "ClickedOnCall"
                )
                viewModel.callStore()
            }
            layoutTopHeaderOrderDelivered.cvHome.setOnClickListener {
                viewModel.logOrderDeliveredOnTimeBeforeTimeOrDelayedActionsEvent(
                    binding.layoutTopHeaderOrderDelivered.tvOrderDeliveredSub.text.toString(),
                    "ClickedOnHome"
                )
                // The activity is finished first, and then the host is told through
                // TrackingObserver that home was pressed, with an empty order id.
                requireActivity().finish()
                TrackingObserver.notifyListener(
                    "",
                    RedirectionScreenType.HOME_BUTTON_PRESSED
                )
            }

            // These cards only ask the view model to redirect; the actual navigation arrives as a
            // RedirectToScreen event, which is handled in setObserver.
            orderInfo.root.setOnClickListener {
                viewModel.redirectToOrderDetailsScreen()
            }

            feedbackInfo.root.setOnClickListener {
                viewModel.redirectToOrderFeedbackScreen()
            }
            layoutRateYourOrderExperience.root.setOnClickListener {
                viewModel.redirectToOrderFeedbackScreen()
            }
            helpSupportInfo.root.setOnClickListener {
                viewModel.redirectToKFCCareScreen()
            }
        }
    }

    private fun setObserver() {
        // Events are consumed through observeSingleEvent with this fragment as lifecycle owner;
        // any state not matched below is ignored by the else branch.
        viewModel.uiState.observeSingleEvent(this) { event ->
            when (event) {
                is OrderDeliveredSuccessViewModel.UiOrderDeliveredSuccessViewModelState.RenderUI -> {
                    renderUI(
                        event.orderInfo,
                        event.riderName,
                        event.currency,
                        event.orderDeliveredTime,
                        event.arrivalStatus,
                        event.isCashOnDelivery, event.isRiderRatingEnabled
                    )
                }

                is OrderDeliveredSuccessViewModel.UiOrderDeliveredSuccessViewModelState.RatingGivenSuccessResponse -> {
                    // After a rating is accepted, the thank-you sheet opens and the rating bar is
                    // swapped for a label that shows the given rating.
                    showThankYouBottomSheet()
                    binding.layoutOrderRiderInfo.layoutRateRider.apply {
                        ratingbar.setGone()
                        tvRatingGiven.setVisible()
                        // The full label, the rating's own digits and R.color.black are handed to
                        // SpannableTextUtil to build the styled text.
                        val spannableText = SpannableTextUtil.getSpannableText(
                            requireContext(),
                            getString(
                                R.string.label_your_rated, "%d".formatWithLocale(event.rating)
                            ),
                            event.rating.toString(), 1, R.color.black
                        )
                        tvRatingGiven.text = spannableText
                    }
                }

                is OrderDeliveredSuccessViewModel.UiOrderDeliveredSuccessViewModelState.SuccessResponseRating -> {
                    // The rider's average rating block stays hidden in the layout until this event
                    // makes it visible.
                    binding.layoutOrderRiderInfo.riderRating.apply {
                        root.setVisible()
                        tvRatingValue.text = event.rating.roundToOneDecimal()
                    }
                }

                is OrderDeliveredSuccessViewModel.UiOrderDeliveredSuccessViewModelState.CallStore -> {
                    // If the fragment is no longer attached, context is null and no dialer opens.
                    context?.openCallDialer(event.phoneNo)
                }

                is OrderDeliveredSuccessViewModel.UiOrderDeliveredSuccessViewModelState.RedirectToScreen -> {
                    // The order id, screen type and rating are passed through unchanged, so the
                    // host app decides which screen to open.
                    TrackingObserver.notifyListener(
                        event.orderId,
                        event.screenType,
                        event.rating,
                    )
                }

                else -> {}
            }
        }
    }

    private fun navigateToChatScreen() {
        // Added through the activity's supportFragmentManager into frame_layout_container, so chat
        // takes the activity's container rather than living inside this fragment.
        val chatFragment = ChatFragment.newInstance()
        FragmentTransactionUtil.addOrReplaceFragment(
            requireActivity().supportFragmentManager,
            R.id.frame_layout_container,
            chatFragment,
            true,
            chatFragment.tag,
            true
        )
    }

    /**
     * Does nothing when orderData is null, leaving the layout's default content. The other
     * arguments come straight from the RenderUI event.
     */
    private fun renderUI(
        orderData: OrderInfo?,
        riderName: String,
        currency: String,
        orderDeliveredTime: Int,
        arrivalStatus: ArrivalStatus,
        isCashOnDeliveryAvailable: Boolean,
        isRiderRatingAvailable: Boolean
    ) {
        if (orderData != null) {
            binding.layoutOrderRiderInfo.apply {
                // The rate-rider block is always shown and the delivery-instruction button is
                // hidden, because instructions no longer apply after delivery.
                layoutRateRider.root.setVisible()
                layoutBtnAddDeliveryInstruction.root.setGone()
                // With rider rating enabled, the rider card is shown. Otherwise the header
                // subtitle and status are hidden and the alternate rider-info layout with a store
                // call button is shown.
                if (isRiderRatingAvailable) {
                    root.setVisible()
                } else {
                    binding.layoutTopHeaderOrderDelivered.tvOrderDeliveredSub.setGone()
                    binding.layoutTopHeaderOrderDelivered.tvOrderDeliveryStatus.setGone()
                    binding.layoutOrderDODRiderInfo.root.setVisible()
                }
            }

            binding.layoutRestaurantInfo.apply {
                ivStoreIcon.setImageResource(R.drawable.ic_icon_kfc_logo)
                tvRestaurantName.text = orderData.store?.name
                tvRestaurantAddress.text = orderData.store?.storeAddress
            }

            binding.orderInfo.apply {
                tvOrderNoValue.text = orderData.uOrderRef
                layoutOrderPriceAndType.apply {
                    tvDeliveryPrice.text =
                        Utils.getStyledPrice("${orderData.payment?.amount?.toFloat()}", currency, requireContext())
                    tvDeliveryType.text =
                        viewModel.getPaymentName(orderData.payment?.paymentGroupCode.orEmpty())
                    if (!isCashOnDeliveryAvailable)
                        ivCashOnDelivery.setGone()
                }
                // The date and the 12-hour time both come from createdAt, and the time is
                // converted to the SDK's configured time zone.
                tvDateTime.text = getString(
                    R.string.string_format_delivery_date_and_time,
                    DateTimeUtil.formatTimestampToCustomDateTh(
                        orderData.createdAt
                    ),
                    DateTimeUtil.getFormattedTime(
                        orderData.createdAt,
                        sdkConfig.currentTimeZone,
                        "hh:mm a"
                    )
                )
            }

            binding.orderDelivery.apply {
                tvDeliveringToValue.text = " - " + orderData.address?.tag
                tvDeliveryAddress.text = orderData.address?.description
            }

            binding.layoutTopHeaderOrderDelivered.apply {
                // For orderDeliveredTime 25, the subtitle is the delivered-in-just-mins string
                // with 25 formatted for the current locale.
                tvOrderDeliveredSub.text = getString(
                    R.string.delivered_your_order_in_just_mins,
                    "%d".formatWithLocale(orderDeliveredTime)
                )
                lottieAnimationView.setAnimation("lottie_order_delivered_success.json")
                // In Lottie, a repeat count of -1 means the animation loops forever.
                lottieAnimationView.repeatCount = -1
                lottieAnimationView.playAnimation()
            }

            binding.layoutOrderRiderInfo.tvRiderName.text = riderName
            binding.layoutOrderRiderInfo.layoutRateRider.tvRateRider.text =
                getString(R.string.label_rate_rider, riderName)

            // Logged after the subtitle is set, so the event carries the final delivered-in text
            // even when the subtitle view has been hidden.
            viewModel.logOrderDeliveredOnTimeBeforeTimeOrDelayedEvent(
                binding.layoutTopHeaderOrderDelivered.tvOrderDeliveredSub.text.toString()
            )
            // A failed promise time allows the configured late-order message to be shown
            val color = orderData.promiseTimeStatus == "FAILED"
            // Only DELAYED turns on the delay styling. ELSE reuses the delayed label but keeps the
            // green colour and the icon.
            when (arrivalStatus) {
                ArrivalStatus.ON_TIME -> {
                    manageOrderEstimationAndStatusColor(false, getString(R.string.label_on_time), color)
                }

                ArrivalStatus.BEFORE_TIME -> {
                    // The bolt icon appears for early delivery only when rider rating is enabled.
                    binding.layoutTopHeaderOrderDelivered.ivBolt.setVisibility(isRiderRatingAvailable)
                    manageOrderEstimationAndStatusColor(false, getString(R.string.label_before_time), color)
                }

                ArrivalStatus.DELAYED -> {
                    manageOrderEstimationAndStatusColor(true, getString(R.string.label_order_delayed), color)
                }

                ArrivalStatus.ELSE -> {
                    manageOrderEstimationAndStatusColor(false, getString(R.string.label_order_delayed), color)
                }
            }
        }
    }

    /**
     * Sets the header status text, colour and icon, and toggles the late-delivery card. For
     * example, DELAYED with a FAILED promise gives orange text, no icon, a visible delay card and
     * the configured message.
     */
    private fun manageOrderEstimationAndStatusColor(
        isDelayed: Boolean,
        statusText: String,
        color: Boolean
    ) {
        // A drawable id of 0 tells setCompoundDrawablesWithIntrinsicBounds to draw no icon, so
        // delayed orders show text only.
        val colorId = if (isDelayed) R.color.orange else R.color.green
        val drawableEnd = if (isDelayed)
            0 else R.drawable.ic_icon_right

        binding.layoutLateDelivery.clOrderDelayMessage.visibility =
            if (isDelayed) View.VISIBLE else View.GONE

        if (isDelayed && color) {
            // When the configured message is null, tvMessage keeps the text it already had.
            viewModel.lateOrderConfigMessage?.let {
                binding.layoutLateDelivery.tvMessage.text = it
            }
        }

        binding.layoutTopHeaderOrderDelivered.tvOrderDeliveryStatus.apply {
            text = statusText
            setTextColorRes(
                requireContext(), colorId
            )
            // The comparison string is "ar". These arguments are absolute left and right
            // positions, so Arabic puts the icon on the right and other languages put it on the
            // left.
            if (Locale.getDefault().language == "Ar".lowercase())
                setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, drawableEnd, 0
                )
            else
                setCompoundDrawablesWithIntrinsicBounds(
                    drawableEnd, 0, 0, 0
                )
        }
    }

    /**
     * The opening is logged before the sheet is shown, and each button on the sheet logs its own
     * action type through the listener.
     */
    private fun showThankYouBottomSheet() {
        viewModel.logThankYouRatingPopUpOpenedEvent()
        ThankYouBottomSheet.newInstance(2).apply {
            show(this@OrderDeliveredSuccessFragment.childFragmentManager, tag)
            setClickListener(object : ThankYouBottomSheet.OnActionClickListener {
                override fun onClickGotIt() {
                    // Qualified with the fragment label because inside this anonymous object and
                    // the apply block, viewModel would otherwise not resolve to the fragment's
                    // property.
                    this@OrderDeliveredSuccessFragment.viewModel.logThankYouRatingPopUpOpenedActionsEvent(BottomSheetActionType.SUBMIT_BUTTON_CLICKED)
                }

                override fun onClickCloseDialog() {
                    this@OrderDeliveredSuccessFragment.viewModel.logThankYouRatingPopUpOpenedActionsEvent(BottomSheetActionType.CROSS_BUTTON_CLICKED)
                }
            })
        }
    }
}
