/*
 * Shows the screen that follows a rider-tracked delivery and collects the customer's verdict and
 * feedback for one order. onViewCreated builds a default "arrived" timeline with three choice
 * buttons. onClick then switches the layout to a not-delivered state, or to a delivered state with
 * a feedback form, and logs analytics events tagged with eventName and eventDetail. Access-token
 * and order-status results from the shared riderTrackingViewModel fill orderStatus, which the
 * driver call and the delivered text read. The form is sent through the fragment's own view model,
 * and a successful reply marks the order's stored RatingFeedback so later visits keep the rating
 * section hidden.
 */
package com.sydevan.me.riderTracking.ui

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.lifecycle.ViewModelProvider

import com.sydevan.me.App
import com.sydevan.me.data.preference.PrefManager
import com.kfc.egypt.R
import com.torlevex.api.db.entity.rating.RatingFeedback
import com.torlevex.api.model.checkoutapi.OrderInfo
import com.sydevan.me.riderTracking.model.RiderTrackingOrderStatusModel
import com.sydevan.me.riderTracking.util.RiderTrackingDateTimeUtils

import java.net.HttpURLConnection
import java.util.ArrayList

import app.core.common.shared.support.util.OrderModules
import androidx.core.content.ContextCompat as ResourceHelper
import app.core.common.shared.support.util.ReasonAdapter as ReasonSpinnerAdapter
import app.core.common.shared.support.util.ContextResources as AppResourcesProvider
import app.core.common.shared.support.util.RemoteConfigReader as LocalizedStringHelper

/**
 * orderInfo, riderTrackingConfig and riderTrackingViewModel are read throughout but come from
 * BaseRiderTrackingFragment. The hosting activity must implement FeedbackHost, which onAttach
 * enforces.
 */
class RiderTrackingFeedbackFragment : BaseRiderTrackingFragment(), View.OnClickListener {

    /**
     * Non-null only between onCreateView and onDestroyView; any `!!` access outside that window
     * throws a NullPointerException.
     */
    var binding: FragmentRiderTrackingFeedbackBinding? = null
    var viewModel: RiderTrackingFeedbackViewModel? = null
    /**
     * Latest status delivered by orderStatusResult, and null until the first result arrives. While
     * it is null, the driver call shows an error and the delivered text leaves out the customer's
     * name.
     */
    var orderStatus: RiderTrackingOrderStatusModel? = null
    /**
     * Stored feedback record for this order. observeFeedbackStatus loads it (possibly as null) and
     * updateFeedback creates it if it is absent. Its two flags decide whether the rating section
     * and thank-you state are shown.
     */
    var feedback: RatingFeedback? = null
    /**
     * Set by the choice buttons: the configured delayed or not-delivered message, or null for on
     * time. It is attached to every analytics event sent afterwards.
     */
    var eventDetail: String? = null
    /**
     * Name of the chosen outcome. It stays null until a choice button is tapped, so back, call and
     * details events sent before then carry no name.
     */
    var eventName: String? = null
    /**
     * Captured in onAttach and cleared in onDestroy; every host?. call does nothing while it is
     * null.
     */
    var host: FeedbackHost? = null


    /**
     * Callbacks through which the fragment hands navigation, messages and rating results to the
     * activity.
     */
    interface FeedbackHost {
        fun onBackClicked()
        fun onDetailsClicked(orderInfo: OrderInfo)
        fun showMessage(message: String?)
        fun onRatingSubmitted(rating: Float, orderInfo: OrderInfo?)
    }
    /**
     * A null message is passed on unchanged; the driver-call branch relies on this when no driver
     * details are known.
     */
    override fun showErrorMessage(message: String?) {
        host?.showMessage(message)
    }

    /**
     * Fails fast with IllegalStateException unless the activity implements FeedbackHost, so host
     * is set whenever the fragment is attached.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FeedbackHost) {
            host = context
        } else {
            throw IllegalStateException("Host must implement IRiderTrackingFeedbackHost")
        }
    }

    /**
     * After this, host calls are skipped, and view-model calls guarded by a null check do nothing.
     */
    override fun onDestroy() {
        super.onDestroy()
        host = null
        viewModel = null
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentRiderTrackingFeedbackBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * Order matters here. Listeners and the two shared observers are wired first, then the
     * fragment's view model is created, then the default layout, reason spinner, order details and
     * header media are set.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // ADJUST_RESIZE shrinks the window for the keyboard so the comment field stays reachable.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        binding!!.toolbar.toolbarAction.setOnClickListener(this)
        binding!!.orderDetails.tvOrderDetail.setOnClickListener(this)
        binding!!.statusLayout.ivCallDriver.setOnClickListener(this)
        binding!!.toolbar.ivBack.setOnClickListener(this)
        binding!!.thankYou.tvDeliveredOnTime.setOnClickListener(this)
        binding!!.thankYou.tvDeliveredDelayed.setOnClickListener(this)
        binding!!.thankYou.tvNotDelivered.setOnClickListener(this)
        binding!!.feedbackSection.btnSend.setOnClickListener(this)
        binding!!.feedbackSection.clFeedbackHeaderView.setOnClickListener(this)
        binding!!.feedbackSection.tvSelectReason.setOnClickListener(this)
        binding!!.ratingSection.ratingBar.onRatingBarChangeListener = FeedbackRatingChangeListener(this)
        binding!!.feedbackSection.etComment.addTextChangedListener(CommentTextWatcher(this))

        this.riderTrackingViewModel?.setScreenName("RiderTrackingFeedbackFragment")

        //obs
        riderTrackingViewModel?.loginResult?.observe(viewLifecycleOwner) { result ->
            if (!result.isAlreadyHandled) {
                val riderTrackingLoginModel = result.data
                // Order status is fetched only once a token came back and the order is known;
                // otherwise nothing is requested and orderStatus stays null.
                if (riderTrackingLoginModel?.accessToken != null && orderInfo != null) {
                    riderTrackingViewModel?.fetchOrderStatus(orderInfo!!.id)
                }
            }
        }
        // The request is made after the login observer is registered, so its result reaches that
        // observer and triggers fetchOrderStatus.
        riderTrackingViewModel?.requestAccessToken()
        riderTrackingViewModel?.orderStatusResult?.observe(viewLifecycleOwner) { orderStatusModelEvent ->
            if (!orderStatusModelEvent.isAlreadyHandled) {
                val model = orderStatusModelEvent.data
                if (model != null) {
                    orderStatus = model
                    // The call icon is visible only in the default and not-delivered layouts, so
                    // the status message is refreshed only there. Both branches log the delivered
                    // view event, with or without a status.
                    if (binding!!.statusLayout.ivCallDriver.visibility == View.VISIBLE) {
                        showFoodIncoming()
                    }
                    trackDeliveredView()
                } else {
                    trackDeliveredView()
                }
            }
        }


        //init
        val factory = OrderModules.provideFeedbackViewModelFactory()

        // Scoped to this fragment through ViewModelProvider(this, ...), so it lives as long as the
        // fragment's ViewModelStore.
        val feedbackViewModel: RiderTrackingFeedbackViewModel =
            ViewModelProvider(this, factory).get(RiderTrackingFeedbackViewModel::class.java)
        viewModel = feedbackViewModel

        //view
        binding!!.toolbar.toolbarAction.visibility = View.GONE
        binding!!.feedbackHeader.tvHeaderMessage.visibility = View.GONE

        if (riderTrackingConfig != null) {
            binding!!.thankYou.container.visibility = View.VISIBLE
            // Each text is looked up in a per-language map under the current language. A missing
            // config level, map or language entry leaves it empty: for example, a title map with
            // only an "en" entry gives "" when the language is anything else.
            binding!!.thankYou.tvTitle.text = if (riderTrackingConfig?.riderTrackingMessagesModel?.thankYou?.title?.get(riderTrackingViewModel?.language) != null) {
                riderTrackingConfig!!.riderTrackingMessagesModel!!.thankYou!!.title!![riderTrackingViewModel?.language]
            } else {
                ""
            }
            binding!!.thankYou.tvMessage.text = if (riderTrackingConfig?.riderTrackingMessagesModel?.thankYou?.message?.get(riderTrackingViewModel?.language) != null) {
                riderTrackingConfig!!.riderTrackingMessagesModel!!.thankYou!!.message!![riderTrackingViewModel?.language]
            } else {
                ""
            }
            binding!!.thankYou.tvDeliveredOnTime.text = if (riderTrackingConfig?.riderTrackingMessagesModel?.onTimeCta?.message?.get(riderTrackingViewModel?.language) != null) {
                riderTrackingConfig!!.riderTrackingMessagesModel!!.onTimeCta!!.message!![riderTrackingViewModel?.language]
            } else {
                ""
            }
            binding!!.thankYou.tvDeliveredDelayed.text = if (riderTrackingConfig?.riderTrackingMessagesModel?.delayedOrderCta?.message?.get(riderTrackingViewModel?.language) != null) {
                riderTrackingConfig!!.riderTrackingMessagesModel!!.delayedOrderCta!!.message!![riderTrackingViewModel?.language]
            } else {
                ""
            }
            binding!!.thankYou.tvNotDelivered.text = if (riderTrackingConfig?.riderTrackingMessagesModel?.notDeliveredCta?.message?.get(riderTrackingViewModel?.language) != null) {
                riderTrackingConfig!!.riderTrackingMessagesModel!!.notDeliveredCta!!.message!![riderTrackingViewModel?.language]
            } else {
                ""
            }
        }

        // Default layout: order details and status timeline are shown with the call icon. The
        // delivered card, not-delivered view, feedback form and rating section stay hidden until a
        // choice button is tapped.
        binding!!.orderDetails.container.visibility = View.VISIBLE
        binding!!.delivered.container.visibility = View.GONE
        binding!!.statusLayout.statusContainer.visibility = View.VISIBLE
        binding!!.statusLayout.notDeliveredView.visibility = View.GONE
        binding!!.feedbackSection.container.visibility = View.GONE
        binding!!.ratingSection.container.visibility = View.GONE
        binding!!.statusLayout.ivCallDriver.visibility = View.VISIBLE

        // Timeline: the "confirmed" and "being prepared" steps are marked done with the enabled
        // background, and the on-the-way step is drawn in its selected look.
        binding!!.statusLayout.tvOrderConfirmed.text = LocalizedStringHelper.getLocalizedString(
            App.getAppContext(),
            "getAppContext(...)",
            AppResourcesProvider.Companion,
            App.getAppContext(),
            R.string.order_confirmed
        )
        binding!!.statusLayout.tvConfirmedStatus.visibility = View.GONE
        binding!!.statusLayout.tvConfirmedDone.text = LocalizedStringHelper.getLocalizedString(
            App.getAppContext(),
            "getAppContext(...)",
            AppResourcesProvider.Companion,
            App.getAppContext(),
            R.string.done
        )
        binding!!.statusLayout.tvConfirmedDone.visibility = View.VISIBLE
        binding!!.statusLayout.tvConfirmedDone.background =
            binding!!.statusLayout.tvConfirmedDone.context?.let {
                ResourceHelper.getDrawable(it, R.drawable.bg_enabled_next_btn)
            }

        binding!!.statusLayout.ivBeingPrepared.setBackgroundResource(R.drawable.ic_being_prepared_selected)
        binding!!.statusLayout.tvBeingPrepared.text = LocalizedStringHelper.getLocalizedString(
            App.getAppContext(),
            "getAppContext(...)",
            AppResourcesProvider.Companion,
            App.getAppContext(),
            R.string.food_is_ready
        )
        binding!!.statusLayout.tvBeingPrepared.setTextColor(
            ResourceHelper.getColor(
                AppResourcesProvider.getInstance(App.getAppContext()).context,
                R.color.black
            )
        )
        binding!!.statusLayout.tvPreparedDone.visibility = View.VISIBLE
        binding!!.statusLayout.tvPreparedStatus.visibility = View.GONE
        binding!!.statusLayout.tvPreparedDone.text = LocalizedStringHelper.getLocalizedString(
            App.getAppContext(),
            "getAppContext(...)",
            AppResourcesProvider.Companion,
            App.getAppContext(),
            R.string.done
        )
        binding!!.statusLayout.tvPreparedDone.background =
            binding!!.statusLayout.tvPreparedDone.context?.let {
                ResourceHelper.getDrawable(it, R.drawable.bg_enabled_next_btn)
            }

        binding!!.statusLayout.ivOnTheWay.setBackgroundResource(R.drawable.ic_on_the_way_selected)
        binding!!.statusLayout.tvOnTheWay.setTextColor(
            ResourceHelper.getColor(
                AppResourcesProvider.getInstance(App.getAppContext()).context,
                R.color.black
            )
        )
        binding!!.statusLayout.tvOnTheWay.visibility = View.VISIBLE

        binding!!.statusLayout.tvOnTheWay.text = LocalizedStringHelper.getLocalizedString(
            App.getAppContext(),
            "getAppContext(...)",
            AppResourcesProvider.Companion,
            App.getAppContext(),
            R.string.out_for_delivery
        )

        binding!!.statusLayout.tvStatusMessage.visibility = View.VISIBLE
        binding!!.statusLayout.tvStatusPending.visibility = View.GONE

        // showFoodIncoming sets the status message. The on-the-way label assigned above is then
        // overwritten with the arrived-at-location text, which is what the user finally sees.
        showFoodIncoming()
        binding!!.statusLayout.tvOnTheWay.text = LocalizedStringHelper.getLocalizedString(
            App.getAppContext(),
            "getAppContext(...)",
            AppResourcesProvider.Companion,
            App.getAppContext(),
            R.string.arrived_at_location
        )

        //spinner
        if (PrefManager.getInstance().getAppConfig() != null && PrefManager.getInstance().getAppConfig().getFeedbackReasons() != null && PrefManager.getInstance().getAppConfig().getFeedbackReasons().getReasons() != null) {
            // Reasons come from the cached app config. The spinner gets an adapter only for a
            // non-empty list, and the adapter and listener share one copied list.
            val reasons = PrefManager.getInstance().getAppConfig().getFeedbackReasons().getReasons()
            if (reasons != null) {
                if (reasons.size > 0) {
                    val reasonsArray: List<String> = ArrayList(reasons)
                    val spinnerAdapter =
                        ReasonSpinnerAdapter(
                            activity,
                            reasonsArray
                        )
                    binding!!.feedbackSection.spinnerReason.adapter = spinnerAdapter
                    binding!!.feedbackSection.spinnerReason.onItemSelectedListener =
                        ReasonSelectListener(
                            reasonsArray,
                            this
                        )
                }
            }
        }

        // The send button starts in the unselected style, and validateForm switches it once a
        // reason and a comment are present.
        setSelectButtonStyle()

        //set order details
        setOrderDetails(
            binding!!.orderDetails.tvOrderNo,
            binding!!.orderDetails.tvPayModeSelected,
            binding!!.orderDetails.tvOrderMode,
            binding!!.orderDetails.tvOrderPrice
        )

        // A configured "delivered" media entry is shown in the header when present; otherwise the
        // default header is used.
        val delivered = riderTrackingConfig?.media?.delivered
        if (delivered != null) {
            setDeliveredMedia(
                binding!!.feedbackHeader.lottieFeedbackHeader,
                binding!!.feedbackHeader.ivFeedbackHeader,
                delivered
            )
        } else {
            setDefaultHeader(
                binding!!.feedbackHeader.lottieFeedbackHeader,
                binding!!.feedbackHeader.ivFeedbackHeader
            )
        }
    }

    override fun onDestroyView() {
        // collapseFeedbackForm runs before binding is cleared, while the views still exist.
        super.onDestroyView()
        collapseFeedbackForm()
        binding = null
    }


    /**
     * Records the outcome locally, and each flag only ever moves from 0 to 1. feedback becomes 1
     * when list is true. rating becomes 1 when good is true or feedback is already 1. For example,
     * a sent form calls (false, true) on a fresh record, giving feedback 1 and rating 1. A
     * submitted rating calls (true, false), giving feedback 0 and rating 1. A new record takes the
     * order id, and nothing happens without orderInfo.
     */
    fun updateFeedback(good: Boolean, list: Boolean) {
        if (orderInfo != null) {
            //add feedback
            if (feedback == null) {
                feedback = RatingFeedback()
                feedback!!.setId(
                    orderInfo!!.id
                )
            }
            if (feedback != null) {
                feedback!!.setFeedback(if (feedback!!.getFeedback() == 1) 1 else if (list) 1 else 0)
                feedback!!.setRating(if (feedback!!.getRating() == 1) 1 else if (feedback!!.getFeedback() == 1) 1 else if (good) 1 else 0)
                if (viewModel != null) {
                    // Without a view model the flags change in memory only and are not stored.
                    viewModel!!.saveFeedback(feedback)
                }
            }
        }
    }

    /**
     * Dispatches on view id. Each choice branch sets eventName and eventDetail first, so the
     * events logged later in that branch carry them. All other branches reuse whatever the last
     * choice set.
     */
    override fun onClick(view: View?) {
        // The back event is logged before the host navigates, and only when the order is known.
        if (view?.id == R.id.iv_back) {
            if (orderInfo != null) {
                riderTrackingViewModel?.trackEvent(
                    eventName,
                    "ClickedOnBackButton",
                    orderInfo!!,
                    statusText,
                    hasDriverPhone,
                    "DELIVERED",
                    eventDetail
                )
            }
            host?.onBackClicked()
        } else if (view?.id == R.id.tv_not_delivered) {
            // Not-delivered message in the current language; it falls back to "" when any config
            // level or the language entry is missing.
            eventDetail =
                if (riderTrackingConfig != null && riderTrackingConfig!!.riderTrackingMessagesModel != null && riderTrackingConfig!!.riderTrackingMessagesModel!!.notDelivered != null && riderTrackingConfig!!.riderTrackingMessagesModel!!.notDelivered!!.message != null) riderTrackingConfig!!.riderTrackingMessagesModel!!.notDelivered!!.message!![riderTrackingViewModel?.language] ?: "" else ""
            eventName = "OrderNotDelivered"
            //header
            if (riderTrackingConfig != null) {
                binding!!.feedbackHeader.tvHeaderMessage.visibility = View.VISIBLE
                binding!!.feedbackHeader.tvHeaderMessage.text =
                    if (riderTrackingConfig?.riderTrackingMessagesModel?.notDelivered?.message?.get(viewModel?.language) != null) {
                        riderTrackingConfig!!.riderTrackingMessagesModel!!.notDelivered!!.message!![viewModel?.language]
                    } else {
                        ""
                    }
            } else {
                binding!!.feedbackHeader.tvHeaderMessage.visibility = View.GONE
            }

            // Not-delivered layout: the timeline stays with the not-delivered views instead of the
            // delivered indicator, and the thank-you, delivered card, feedback and rating parts
            // are hidden.
            binding!!.statusLayout.statusContainer.visibility = View.VISIBLE
            binding!!.statusLayout.notDeliveredView.visibility = View.VISIBLE
            binding!!.statusLayout.deliveredStatusView.visibility = View.GONE
            binding!!.statusLayout.deliveredIndicator.visibility = View.GONE
            binding!!.statusLayout.notDeliveredStatusView.visibility = View.VISIBLE
            binding!!.thankYou.container.visibility = View.GONE
            binding!!.delivered.container.visibility = View.GONE
            binding!!.feedbackSection.container.visibility = View.GONE
            binding!!.ratingSection.container.visibility = View.GONE
            showFoodIncoming()
            binding!!.statusLayout.ivCallDriver.visibility = View.VISIBLE
            binding!!.statusLayout.tvOnTheWay.text = LocalizedStringHelper.getLocalizedString(
                App.getAppContext(),
                "getAppContext(...)",
                AppResourcesProvider.Companion,
                App.getAppContext(),
                R.string.arrived_at_location
            )
            // Two events are sent: an unnamed click event, then a "View" event named
            // OrderNotDelivered that carries the detail.
            if (orderInfo != null) {
                riderTrackingViewModel?.trackEvent(
                    null,
                    "ClickedOnNotDelivered",
                    orderInfo!!,
                    statusText,
                    hasDriverPhone,
                    "DELIVERED",
                    eventDetail
                )
                riderTrackingViewModel?.trackEvent(
                    eventName,
                    "View",
                    orderInfo!!,
                    statusText,
                    hasDriverPhone,
                    null,
                    eventDetail
                )
            }
        } else if (view?.id == R.id.tv_delivered_delayed) {
            // Same lookup as the not-delivered branch, using the delayed-order message.
            eventDetail =
                if (riderTrackingConfig != null && riderTrackingConfig!!.riderTrackingMessagesModel != null && riderTrackingConfig!!.riderTrackingMessagesModel!!.delayedOrder != null && riderTrackingConfig!!.riderTrackingMessagesModel!!.delayedOrder!!.message != null) riderTrackingConfig!!.riderTrackingMessagesModel!!.delayedOrder!!.message!![riderTrackingViewModel?.language] ?: "" else ""
            eventName = "OrderDelayed"
            //header
            if (riderTrackingConfig != null) {
                binding!!.feedbackHeader.tvHeaderMessage.visibility = View.VISIBLE
                binding!!.feedbackHeader.tvHeaderMessage.text =
                    if (riderTrackingConfig?.riderTrackingMessagesModel?.delayedOrder?.message?.get(viewModel?.language) != null) {
                        riderTrackingConfig!!.riderTrackingMessagesModel!!.delayedOrder!!.message!![viewModel?.language]
                    } else {
                        ""
                    }
            } else {
                binding!!.feedbackHeader.tvHeaderMessage.visibility = View.GONE
            }

            // The delayed and on-time choices share the delivered layout: the timeline and call
            // icon are hidden, and the delivered card and feedback form are shown.
            // observeFeedbackStatus then decides the rating section and thank-you state from the
            // stored record.
            binding!!.thankYou.container.visibility = View.GONE
            binding!!.orderDetails.container.visibility = View.VISIBLE
            binding!!.statusLayout.statusContainer.visibility = View.GONE
            showDeliveredState()
            binding!!.feedbackSection.container.visibility = View.VISIBLE

            observeFeedbackStatus()
            binding!!.statusLayout.ivCallDriver.visibility = View.GONE
            if (orderInfo != null) {
                riderTrackingViewModel?.trackEvent(
                    null,
                    "ClickedOnDeliveryDelayed",
                    orderInfo!!,
                    statusText,
                    hasDriverPhone,
                    "DELIVERED",
                    eventDetail
                )
                // The follow-up "View" event passes null status and phone values, unlike the click
                // event before it.
                riderTrackingViewModel?.trackEvent(
                    eventName,
                    "View",
                    orderInfo!!,
                    null,
                    null,
                    null,
                    eventDetail
                )
            }
        } else if (view?.id == R.id.tv_delivered_on_time) {
            // On time carries no detail and no header message.
            eventDetail = null
            eventName = "OrderDeliveredOnTime"
            //header
            binding!!.feedbackHeader.tvHeaderMessage.visibility = View.GONE
            binding!!.thankYou.container.visibility = View.GONE
            binding!!.orderDetails.container.visibility = View.VISIBLE
            binding!!.statusLayout.statusContainer.visibility = View.GONE
            showDeliveredState()
            binding!!.feedbackSection.container.visibility = View.VISIBLE
            observeFeedbackStatus()
            binding!!.statusLayout.ivCallDriver.visibility = View.GONE
            if (orderInfo != null) {
                riderTrackingViewModel?.trackEvent(
                    null,
                    "clickedOnDeliveredOnTime",
                    orderInfo!!,
                    statusText,
                    hasDriverPhone,
                    "DELIVERED",
                    eventDetail
                )
                riderTrackingViewModel?.trackEvent(
                    eventName,
                    "View",
                    orderInfo!!,
                    null,
                    null,
                    null,
                    eventDetail
                )
            }
        } else if (view?.id == R.id.btn_send) {
            //feedback
            if (binding!!.feedbackSection.tvSelectReason.text.toString().trim() == getString(R.string.select_reason)) {
                // A reason label still equal to the placeholder means no reason was chosen, so
                // sending stops here.
                showReasonRequired(getString(R.string.select_reason))
            } else {
                binding!!.feedbackSection.etComment.let { commentText ->
                    if (commentText.text.toString().trim().isEmpty()) {
                        // An empty or all-blank comment shows the error text and error background.
                        // textWatcher restores the normal look on the next edit.
                        binding!!.feedbackSection.tvCommentError.visibility = View.VISIBLE
                        val context = context
                        commentText.background = if (context != null) {
                            ResourceHelper.getDrawable(
                                context,
                                R.drawable.rating_desc_bg_error
                            )
                        } else {
                            null
                        }
                        commentText.addTextChangedListener(textWatcher)
                    } else {
                        // This progress dialog is hidden only by the submission observer below,
                        // once a result event arrives.
                        showProgressDialog()
                        if (viewModel != null) {
                            // The analytics call gets the star value truncated to an int, so 3.5
                            // becomes 3.
                            viewModel!!.trackFeedbackEvent(
                                binding!!.ratingSection.ratingBar.rating.toInt(),
                                binding!!.feedbackSection.etComment.text.toString()
                                    .trim(),
                                binding!!.feedbackSection.tvSelectReason.text.toString()
                                    .trim(),
                                if (orderInfo != null) orderInfo!!.orderId else null,
                                false
                            )
                        }

                        // The returned LiveData is observed with viewLifecycleOwner, so the
                        // observer goes away with the view.
                        viewModel?.submitFeedback(
                            null,
                            binding!!.feedbackSection.etComment.text.toString()
                                .trim(),
                            binding!!.feedbackSection.tvSelectReason.text.toString()
                                .trim(),
                            null,
                            orderInfo,
                            true
                        )
                            ?.observe(viewLifecycleOwner) {
                                if (it != null) {
                                    if (!it.isAlreadyHandled) {
                                        hideProgressDialog()
                                        val res = it.data
                                        // Success needs both the successful flag and HTTP 200.
                                        // Then the form turns into the thank-you state and
                                        // updateFeedback(false, true) stores feedback 1 and rating
                                        // 1. A failure without failureResponse only hides the
                                        // dialog.
                                        if (res.isSuccessful && res.statusCode == HttpURLConnection.HTTP_OK) {
                                            showThankYouState()
                                            updateFeedback(false, true)
                                        } else if (res.failureResponse != null) {
                                            showFailureMessage(res.failureResponse.message)
                                        }
                                    }
                                }
                            }
                    }
                }
            }
        } else if (view?.id == R.id.cl_feedback_header_view) {
            binding!!.feedbackSection.let {
                // The toggle works only while the arrow is visible. showThankYouState hides the
                // arrow, so the form cannot be reopened after feedback is sent.
                if (it.ivArrow.visibility == View.VISIBLE) {
                    if (it.formContainer.visibility == View.GONE) {
                        it.formContainer.visibility = View.VISIBLE
                        it.ivArrow.animate().rotation(180f)
                        it.ivArrow.post(ExpandRunnable(1, it, this))
                        if (orderInfo != null) {
                            riderTrackingViewModel?.trackEvent(
                                eventName,
                                "ClickedOnFeedback",
                                orderInfo!!,
                                null,
                                null,
                                null,
                                eventDetail
                            )
                        }
                    } else {
                        // Collapse path: the form is hidden and the arrow rotated back to 0
                        // degrees.
                        collapseFeedbackForm()
                        it.formContainer.visibility = View.GONE
                        it.ivArrow.animate().rotation(0f)
                    }
                }
            }
        } else if (view?.id == R.id.tv_select_reason) {
            // Tapping the label opens the spinner's dropdown.
            binding!!.feedbackSection.spinnerReason.performClick()
        } else if (view?.id == R.id.iv_call_drive) {
            //ClickedOnCallButton
            if (orderInfo != null) {
                riderTrackingViewModel?.trackEvent(
                    eventName,
                    "ClickedOnCallButton",
                    orderInfo!!,
                    statusText,
                    hasDriverPhone,
                    "DELIVERED",
                    eventDetail
                )
            }

            // Copied to a local so the null checks hold for the call. The dialog needs both a
            // driver name and phone; otherwise the host is asked to show a null message.
            val statusModel = orderStatus
            if (statusModel != null &&
                !statusModel.driverName.isNullOrEmpty() &&
                !statusModel.driverPhone.isNullOrEmpty()
            ) {
                DriverCallHelper.showCallDialog(requireContext(), statusModel, DriverCallCallback(statusModel, this))
            } else {
                showErrorMessage(null)
            }
        } else if (view?.id == R.id.tv_order_detail) {
            // Without a known order, a details tap does nothing at all, not even tracking.
            if (orderInfo != null) {
                riderTrackingViewModel?.trackEvent(
                    eventName,
                    "ClickedOnDetails",
                    orderInfo!!,
                    statusText,
                    hasDriverPhone,
                    "DELIVERED",
                    eventDetail
                )
                host?.onDetailsClicked(orderInfo!!)
            }
        }
    }


    /**
     * Attached when sending finds an empty comment. Any edit hides the error text and restores the
     * normal background, and it does nothing while there is no context.
     */
    val textWatcher: TextWatcher =
        object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(editable: Editable) {
                val context = context
                if (context != null) {
                    binding!!.feedbackSection.tvCommentError.visibility =
                        View.GONE
                    binding!!.feedbackSection.etComment.background = ResourceHelper.getDrawable(
                        context,
                        R.drawable.rating_desc_bg
                    )
                }
            }
        }


    /**
     * Also makes the call icon visible. statusText later reads this message for analytics.
     */
    fun showFoodIncoming() {
        binding!!.statusLayout.ivCallDriver.visibility = View.VISIBLE
        binding!!.statusLayout.tvStatusMessage.text = LocalizedStringHelper.getLocalizedString(
            App.getAppContext(),
            "getAppContext(...)",
            AppResourcesProvider.Companion,
            App.getAppContext(),
            R.string.delicious_food_incoming
        )
    }

    /**
     * The date string comes from the order's updated time, or is "" when orderInfo or
     * riderTrackingViewModel is null.
     */
    fun showDeliveredState() {
        binding!!.delivered.container.visibility = View.VISIBLE
        binding!!.delivered.tvTitle.text = LocalizedStringHelper.getLocalizedString(
            App.getAppContext(),
            "getAppContext(...)",
            AppResourcesProvider.Companion,
            App.getAppContext(),
            R.string.order_delivered
        )
        val orderDeliveredTimeFormattingString = if (orderInfo != null) {
            (if (riderTrackingViewModel != null) {
                RiderTrackingDateTimeUtils.getOrderDeliveredTimeFormattingString(orderInfo!!.getUpdatedAt())
            } else {
                null
            }) ?: ""
        } else {
            ""
        }
        val statusModel = orderStatus
        // With a non-empty first name the name template is used and both placeholders are
        // replaced. For example, "{name}, delivered {date}" becomes the name followed by the
        // formatted date. Otherwise only {date} is replaced in the shorter template.
        if (statusModel != null) {
            val customerFirstName = statusModel.customerFirstName
            if (customerFirstName != null && customerFirstName.isNotEmpty()) {
                binding!!.delivered.tvDeliveredOn.text = LocalizedStringHelper.getLocalizedString(
                    App.getAppContext(),
                    "getAppContext(...)",
                    AppResourcesProvider.Companion,
                    App.getAppContext(),
                    R.string.delivered_on_date_name
                ).replace(
                    "{date}", orderDeliveredTimeFormattingString
                )
                    .replace(
                        "{name}", statusModel.customerFirstName ?: ""
                    )
            } else {
                binding!!.delivered.tvDeliveredOn.text = LocalizedStringHelper.getLocalizedString(
                    App.getAppContext(),
                    "getAppContext(...)",
                    AppResourcesProvider.Companion,
                    App.getAppContext(),
                    R.string.delivered_on_date
                )
                    .replace(
                        "{date}", orderDeliveredTimeFormattingString
                    )
            }
        } else {
            binding!!.delivered.tvDeliveredOn.text = LocalizedStringHelper.getLocalizedString(
                App.getAppContext(),
                "getAppContext(...)",
                AppResourcesProvider.Companion,
                App.getAppContext(),
                R.string.delivered_on_date
            )
                .replace(
                    "{date}", orderDeliveredTimeFormattingString
                )
        }
    }


    /**
     * Applies the stored record for this order. Feedback 1 gives the thank-you state with no
     * rating section, rating 1 hides only the rating section, and anything else, including no
     * record, shows it. It does nothing without orderInfo or viewModel.
     */
    fun observeFeedbackStatus() {
        if (orderInfo != null && viewModel != null) {
            viewModel
                ?.getFeedbackStatus(orderInfo!!.id)
                ?.observe(viewLifecycleOwner) { event ->
                    if (event != null && !event.isAlreadyHandled) {
                        feedback = event.data
                        val currentFeedback = feedback
                        if (currentFeedback != null) {
                            if (currentFeedback.getFeedback() == 1) {
                                showThankYouState()
                                binding!!.ratingSection.container.visibility = View.GONE
                            } else if (currentFeedback.getRating() == 1) {
                                binding!!.ratingSection.container.visibility = View.GONE
                            } else {
                                binding!!.ratingSection.container.visibility = View.VISIBLE
                            }
                        } else {
                            binding!!.ratingSection.container.visibility = View.VISIBLE
                        }
                    }
                }
        }
    }


    /**
     * Unselected look only; the button stays clickable, and the send handler does its own checks.
     */
    fun setSelectButtonStyle() {
        binding!!.feedbackSection.btnSend.background =
            binding!!.feedbackSection.btnSend.context?.let {
                ResourceHelper.getDrawable(it, R.drawable.select_background)
            }
        binding!!.feedbackSection.let {
            it.btnSend.setTextColor(
                ResourceHelper.getColor(
                    AppResourcesProvider.getInstance(App.getAppContext()).context,
                    R.color.login_select_text_color
                )
            )
        }
    }

    /**
     * The send button is highlighted only when the reason differs from the placeholder and the
     * comment has non-blank text. For example, a chosen reason with comment "  " keeps the
     * unselected style.
     */
    fun validateForm() {
        val isReasonSelected = binding!!.feedbackSection.tvSelectReason.text.toString().trim()
        val isReasonVisible = isReasonSelected != getString(R.string.select_reason)

        val isCommentEntered = binding!!.feedbackSection.etComment.text.toString().trim().isNotEmpty()

        if (isReasonVisible && isCommentEntered) {
            binding!!.feedbackSection.btnSend.background =
                binding!!.feedbackSection.btnSend.context?.let {
                    ResourceHelper.getDrawable(it, R.drawable.customize_btn_cont_bg)
                }
            binding!!.feedbackSection.btnSend.setTextColor(
                ResourceHelper.getColor(
                    AppResourcesProvider.getInstance(App.getAppContext()).context,
                    R.color.white
                )
            )
        } else {
            setSelectButtonStyle()
        }
    }

    /**
     * Logs the base "View" event with the DELIVERED tag; it runs whenever an order status result
     * arrives.
     */
    fun trackDeliveredView() {
        if (orderInfo != null) {
            riderTrackingViewModel?.trackEvent(
                null,
                "View",
                orderInfo!!,
                statusText,
                hasDriverPhone,
                "DELIVERED",
                eventDetail
            )
        }
    }

    /**
     * Reads the displayed status message, so its value follows the last showFoodIncoming call; it
     * throws when binding is null.
     */
    val statusText: String
        get() = binding!!.statusLayout.tvStatusMessage.text.toString()

    /**
     * Passed to analytics as text. It is "true" whenever a loaded status has a non-null phone,
     * even an empty one, while the call branch requires a non-empty phone.
     */
    val hasDriverPhone: String
        get() = if (orderStatus != null && orderStatus?.driverPhone != null) "true" else "false"

    /**
     * Final state after feedback is sent or found stored. Hiding the arrow also disables the
     * header toggle in onClick.
     */
    fun showThankYouState() {
        val feedbackSection = binding!!.feedbackSection

        // Hide feedback form elements
        feedbackSection.ivArrow.visibility = View.GONE
        feedbackSection.formContainer.visibility = View.GONE
        feedbackSection.ivArrow.animate().rotation(0f)

        // Set thank you text
        feedbackSection.tvFeedbackTitle.text = getString(R.string.thanks_feedback)

        // Set contact text
        val phoneNumber = PrefManager.getInstance().getContactNumber()
        // The contact template is filled with the stored contact number through String.format.
        feedbackSection.tvContact.text =
            String.format(getString(R.string.contact_shorty), phoneNumber)

        // Hide rating view
        this.binding!!.ratingSection.container.visibility = View.GONE
    }
}
