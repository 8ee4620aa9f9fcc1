/*
 * Runs the post-delivery feedback screen of order tracking. It marks the tracking indicator as
 * complete and offers three delivery outcomes: on time, delayed and not delivered. On time and
 * delayed open a feedback panel with a reason dropdown, a free-text description and a send button.
 * Not delivered keeps the arrival stage in progress instead. The host activity receives back,
 * details and reason events. The inherited viewModel's LiveData fills orderStatus and feedback,
 * and the outcome buttons fill eventName and eventMessage; onClick, showDelivered and the tracking
 * calls read these fields later, so their values depend on which events and taps came first.
 */
package app.core.common.shared.support.util

import androidx.core.content.ContextCompat

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.sydevan.me.App
import com.sydevan.me.data.preference.PrefManager
import com.kfc.egypt.R
import com.torlevex.api.db.entity.rating.RatingFeedback
import com.torlevex.api.model.checkoutapi.OrderInfo
import com.torlevex.api.model.riderTracking.model.RiderTrackingOrderStatusModel
import com.torlevex.api.model.riderTracking.util.RiderTrackingDateTimeUtils

/**
 * A single onClick handles every registered widget by switching on the view id, so a new clickable
 * view needs both a setOnClickListener(this) call in onViewCreated and a branch in onClick.
 */
class RiderTrackingFeedbackFragment : OrderTrackingFragment(), View.OnClickListener {
    /**
     * Created near the end of onViewCreated and cleared in onDestroy; every use goes through ?. so
     * calls made while it is null do nothing.
     */
    var ratingViewModel: RiderTrackingFeedbackViewModel? = null
    /**
     * Set in onAttach and cleared in onDestroy; all calls go through ?. so they are skipped once
     * cleared.
     */
    var host: RiderTrackingFeedbackHost? = null
    var binding: FragmentRiderTrackingFeedbackBinding? = null
    /**
     * Holds the latest status model from orderStatusLiveData or from getRatingFeedback. It drives
     * the call-driver dialog, the customer name in the delivered text and hasDriverPhone.
     */
    var orderStatus: RiderTrackingOrderStatusModel? = null
    /**
     * Comes either from a RatingFeedback emitted by orderStatusLiveData or from a new record built
     * in updateRating.
     */
    var feedback: RatingFeedback? = null
    /**
     * Stays null until an outcome button is tapped, then holds "OrderNotDelivered", "OrderDelayed"
     * or "OrderDeliveredOnTime". Most later trackEvent calls pass it as their first argument.
     */
    var eventName: String? = null
    /**
     * Holds the localized message for the chosen outcome, or "" when the config lacks it; the
     * on-time branch resets it to null.
     */
    var eventMessage: String? = null

    interface RiderTrackingFeedbackHost {
        fun onReasonSelected(reason: String?)
        fun onBackClicked()
        fun onOrderDetailsClicked(order: OrderInfo)
        fun onRatingSelected(rating: Float, orderInfo: OrderInfo)
    }

    /**
     * Passes the reason straight to the host; the call-driver branch uses this with null when no
     * driver contact is known.
     */
    override fun onOrderStatusChanged(reason: String?) {
        host?.onReasonSelected(reason)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A context that does not implement RiderTrackingFeedbackHost makes attachment fail at
        // once with IllegalStateException, so host is never null between onAttach and onDestroy.
        host = context as? RiderTrackingFeedbackHost
            ?: throw IllegalStateException("Host must implement IRiderTrackingFeedbackHost")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with attachToParent false because the fragment manager adds the returned root
        // itself.
        binding = FragmentRiderTrackingFeedbackBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * Builds the initial state: registers listeners, starts observing status, then shows every
     * tracking stage up to arrival as done, with the outcome choices visible and the feedback
     * panel and footer hidden.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The window resizes for the keyboard, which keeps the description field and send button
        // reachable while typing.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        binding!!.summary.llBackRoot.setOnClickListener(this)
        binding!!.tabs.tvOrderDetail.setOnClickListener(this)
        binding!!.indicator.ivCallDrive.setOnClickListener(this)
        binding!!.summary.ivBack.setOnClickListener(this)
        binding!!.list.tvDeliveredOnTime.setOnClickListener(this)
        binding!!.list.tvDeliveredDelayed.setOnClickListener(this)
        binding!!.list.tvNotDelivered.setOnClickListener(this)
        binding!!.pager.btnSend.setOnClickListener(this)
        binding!!.pager.clFeedbackHeaderView.setOnClickListener(this)
        binding!!.pager.tvSelectReason.setOnClickListener(this)
        // The rating bar listener and the text watcher both receive this fragment, so their
        // callbacks act on its fields and views.
        binding!!.badge.ratingBar.onRatingBarChangeListener = FeedbackRatingChangeListener(this)
        binding!!.pager.edFeedbackReason.addTextChangedListener(FeedbackTextWatcher(this))
        viewModel?.setScreenName("RiderTrackingFeedbackFragment")
        // One LiveData can emit either a status model or a RatingFeedback. Each cast is tried on
        // its own, and only a RatingFeedback triggers a send-button refresh.
        viewModel?.orderStatusLiveData?.observe(viewLifecycleOwner) { value ->
            (value as? RiderTrackingOrderStatusModel)?.let { orderStatus = it }
            val ratingFeedback = value as? RatingFeedback
            if (ratingFeedback != null) {
                this.feedback = ratingFeedback
                updateSendButton()
            }
        }
        viewModel?.loadOrderStatus()
        // Each order update logs a "View" event through trackView.
        viewModel?.orderUpdateLiveData?.observe(viewLifecycleOwner) {
            trackView()
        }
        // The rating view model exists only from this line on; the click branches that submit
        // feedback or read its language depend on it.
        ratingViewModel = ViewModelFactoryProvider(this, OrderModules.getInstance().provideOrderViewModel())
            .get(RiderTrackingFeedbackViewModel::class.java)
        // The back row and the reason-filter banner start hidden; the not-delivered and delayed
        // branches later show the banner.
        binding!!.summary.llBackRoot.visibility = View.GONE
        binding!!.toolbar.btnSendReasonFilter.visibility = View.GONE
        // riderConfig is read once here. When it is null, the outcome list keeps its
        // layout-default visibility and texts.
        val config = riderConfig
        if (config != null) {
            binding!!.list.listFeedbackHeader.visibility = View.VISIBLE
            // Each text is looked up by the current language; a missing model, entry or language
            // falls back to an empty string.
            binding!!.list.tvFoodNotDeliveredTitle.text =
                config.riderTrackingMessagesModel?.thankYou?.title?.get(viewModel?.language) ?: ""
            binding!!.list.tvNotifyMe.text =
                config.riderTrackingMessagesModel?.thankYou?.message?.get(viewModel?.language) ?: ""
            binding!!.list.tvDeliveredOnTime.text =
                config.riderTrackingMessagesModel?.onTimeCta?.message?.get(viewModel?.language) ?: ""
            binding!!.list.tvDeliveredDelayed.text =
                config.riderTrackingMessagesModel?.delayedOrderCta?.message?.get(viewModel?.language) ?: ""
            binding!!.list.tvNotDelivered.text =
                config.riderTrackingMessagesModel?.notDeliveredCta?.message?.get(viewModel?.language) ?: ""
        }
        binding!!.tabs.clHeaderTrackingTabs.visibility = View.VISIBLE
        binding!!.footer.clFooterView.visibility = View.GONE
        binding!!.indicator.clProgressLayout.visibility = View.VISIBLE
        binding!!.indicator.viewArrivedLine.visibility = View.GONE
        binding!!.pager.clFeedbackContainerView.visibility = View.GONE
        binding!!.badge.llRatingView.visibility = View.GONE
        binding!!.indicator.ivCallDrive.visibility = View.VISIBLE
        // The indicator stages are filled in order: order confirmed, being prepared marked done,
        // on the way marked done, out for delivery.
        binding!!.indicator.tvOrderStartedText.text = ContextResources.create(App.getAppContext()).context
            .getString(R.string.order_confirmed)
        binding!!.indicator.ivBeingPreparedProgress.visibility = View.GONE
        binding!!.indicator.ivBeingPreparedDone.visibility = View.VISIBLE
        binding!!.indicator.ivBeingPreparedDone.text = ContextResources.create(App.getAppContext()).context
            .getString(R.string.done)
        binding!!.indicator.ivBeingPreparedDone.background =
            binding!!.indicator.ivBeingPreparedDone.context?.let {
                ContextCompat.getDrawable(it, R.drawable.bg_enabled_next_btn)
            }
        binding!!.indicator.ivBeingPreparedLine.setBackgroundResource(R.drawable.ic_being_prepared_selected)
        binding!!.indicator.tvFoodPrepared.text =
            ContextResources.create(App.getAppContext()).context.getString(R.string.food_is_ready)
        binding!!.indicator.tvFoodPrepared.setTextColor(
            ContextCompat.getColor(
                ContextResources.create(App.getAppContext()).context,
                R.color.black
            )
        )
        binding!!.indicator.ivOnTheWayDone.visibility = View.VISIBLE
        binding!!.indicator.ivOnTheWayProgress.visibility = View.GONE
        binding!!.indicator.ivOnTheWayDone.text = ContextResources.create(App.getAppContext()).context
            .getString(R.string.done)
        binding!!.indicator.ivOnTheWayDone.background =
            binding!!.indicator.ivOnTheWayDone.context?.let {
                ContextCompat.getDrawable(it, R.drawable.bg_enabled_next_btn)
            }
        binding!!.indicator.ivOnTheWayLine.setBackgroundResource(R.drawable.ic_on_the_way_selected)
        binding!!.indicator.ivOutForDeliveryDone.setTextColor(
            ContextCompat.getColor(
                ContextResources.create(
                    binding!!.indicator.ivOutForDeliveryDone.context
                ).context,
                R.color.black
            )
        )
        binding!!.indicator.ivOutForDeliveryDone.visibility = View.VISIBLE
        // This text is replaced a few lines below, so the stage ends up showing
        // arrived_at_location.
        binding!!.indicator.ivOutForDeliveryDone.text =
            ContextResources.create(App.getAppContext()).context.getString(R.string.out_for_delivery)
        binding!!.indicator.tvOurFoodIncoming.visibility = View.VISIBLE
        binding!!.indicator.tvOutForDelivery.visibility = View.GONE
        // Also sets the incoming-food text that feedbackText returns for every later tracking
        // event.
        showFoodIncoming()
        binding!!.indicator.ivOutForDeliveryDone.text =
            ContextResources.create(App.getAppContext()).context.getString(R.string.arrived_at_location)
        // The config and its reason list are checked step by step before being read. With no
        // reasons, the dropdown gets no adapter and the reason label keeps its placeholder, so
        // send keeps prompting for a reason.
        if (PrefManager.getInstance().getAppConfig() != null && PrefManager.getInstance()
                .getAppConfig().feedbackReasons != null && PrefManager.getInstance()
                .getAppConfig().feedbackReasons.reasons != null
        ) {
            val reasons = PrefManager.getInstance().getAppConfig().feedbackReasons.reasons
            if (reasons != null && reasons.size > 0) {
                // One copied list is shared by the adapter and the selection listener, so a
                // selected position maps to the same reason in both.
                val feedbackReason = ArrayList(reasons)
                val dataAdapter = FeedbackReasonAdapter(activity, feedbackReason)
                binding!!.pager.edFeedbackDropdown.adapter = dataAdapter
                binding!!.pager.edFeedbackDropdown.onItemSelectedListener =
                    FeedbackReasonSelectedListener(feedbackReason, this)
            }
        }
        // The send button starts in the inactive style until updateSendButton finds a reason and a
        // description.
        resetSendButton()
        bindOrderSummary(
            binding!!.tabs.tvOrderNo,
            binding!!.tabs.tvPayModeSelected,
            binding!!.tabs.tvOrderMode,
            binding!!.tabs.tvOrderPrice
        )
        // The delivered animation or image is shown when the config provides it; otherwise both
        // header views get the placeholder.
        val delivered = riderConfig?.media?.delivered
        if (delivered != null) {
            bindHeaderMedia(
                binding!!.toolbar.lottieFeedbackHeader,
                binding!!.toolbar.ivFeedbackHeader,
                delivered
            )
        } else {
            OrderTrackingFragment.showPlaceholderHeader(
                binding!!.toolbar.lottieFeedbackHeader,
                binding!!.toolbar.ivFeedbackHeader
            )
        }
    }

    /**
     * A null view or an id not listed here does nothing.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            // Tracking happens only when orderInfo exists, but the host is told about the back tap
            // in either case.
            R.id.iv_back -> {
                val order = orderInfo
                if (order != null) {
                    viewModel?.trackEvent(
                        eventName,
                        "ClickedOnBackButton",
                        order,
                        feedbackText,
                        hasDriverPhone(),
                        "DELIVERED",
                        eventMessage
                    )
                }
                host?.onBackClicked()
            }

            // Not delivered: the arrival stage is shown as still in progress, and the outcome
            // list, footer, feedback panel and rating view are hidden. No feedback can be sent
            // from this state.
            R.id.tv_not_delivered -> {
                // eventMessage uses viewModel's language while the banner text below uses
                // ratingViewModel's, so the two can differ only if those languages differ.
                eventMessage = riderConfig?.riderTrackingMessagesModel?.notDelivered?.message?.get(
                    viewModel?.language
                ) ?: ""
                eventName = "OrderNotDelivered"
                val config = riderConfig
                if (config != null) {
                    binding!!.toolbar.btnSendReasonFilter.visibility = View.VISIBLE
                    binding!!.toolbar.btnSendReasonFilter.text =
                        config.riderTrackingMessagesModel?.notDelivered?.message?.get(ratingViewModel?.language)
                            ?: ""
                } else {
                    binding!!.toolbar.btnSendReasonFilter.visibility = View.GONE
                }
                binding!!.indicator.clProgressLayout.visibility = View.VISIBLE
                binding!!.indicator.viewArrivedLine.visibility = View.VISIBLE
                binding!!.indicator.ivDeliveredIcon.visibility = View.GONE
                binding!!.indicator.ivArrivedDone.visibility = View.GONE
                binding!!.indicator.ivArrivedProgress.visibility = View.VISIBLE
                binding!!.list.listFeedbackHeader.visibility = View.GONE
                binding!!.footer.clFooterView.visibility = View.GONE
                binding!!.pager.clFeedbackContainerView.visibility = View.GONE
                binding!!.badge.llRatingView.visibility = View.GONE
                showFoodIncoming()
                binding!!.indicator.ivCallDrive.visibility = View.VISIBLE
                binding!!.indicator.ivOutForDeliveryDone.text =
                    ContextResources.create(App.getAppContext()).context
                        .getString(R.string.arrived_at_location)
                val order = orderInfo
                if (order != null) {
                    // Two events are logged: a click event with a null name and the "DELIVERED"
                    // status, then a "View" event under the new eventName with a null status.
                    viewModel?.trackEvent(
                        null,
                        "ClickedOnNotDelivered",
                        order,
                        feedbackText,
                        hasDriverPhone(),
                        "DELIVERED",
                        eventMessage
                    )
                    viewModel?.trackEvent(
                        eventName,
                        "View",
                        order,
                        feedbackText,
                        hasDriverPhone(),
                        null,
                        eventMessage
                    )
                }
            }

            // Delayed: the progress indicator is replaced by the delivered footer and the feedback
            // panel, the rating status is observed, and the call button is hidden.
            R.id.tv_delivered_delayed -> {
                eventMessage = riderConfig?.riderTrackingMessagesModel?.delayedOrder?.message?.get(
                    viewModel?.language
                ) ?: ""
                eventName = "OrderDelayed"
                val config = riderConfig
                if (config != null) {
                    binding!!.toolbar.btnSendReasonFilter.visibility = View.VISIBLE
                    binding!!.toolbar.btnSendReasonFilter.text =
                        config.riderTrackingMessagesModel?.delayedOrder?.message?.get(ratingViewModel?.language)
                            ?: ""
                } else {
                    binding!!.toolbar.btnSendReasonFilter.visibility = View.GONE
                }
                binding!!.list.listFeedbackHeader.visibility = View.GONE
                binding!!.tabs.clHeaderTrackingTabs.visibility = View.VISIBLE
                binding!!.indicator.clProgressLayout.visibility = View.GONE
                showDelivered()
                binding!!.pager.clFeedbackContainerView.visibility = View.VISIBLE
                observeDeliveryStatus()
                binding!!.indicator.ivCallDrive.visibility = View.GONE
                val order = orderInfo
                if (order != null) {
                    viewModel?.trackEvent(
                        null,
                        "ClickedOnDeliveryDelayed",
                        order,
                        feedbackText,
                        hasDriverPhone(),
                        "DELIVERED",
                        eventMessage
                    )
                    // Unlike the click event, this "View" event passes null for the food text and
                    // the driver-phone flag.
                    viewModel?.trackEvent(
                        eventName,
                        "View",
                        order,
                        null,
                        null,
                        null,
                        eventMessage
                    )
                }
            }

            // Same screen change as the delayed branch but with no reason-filter banner;
            // eventMessage becomes null, so both events carry no message.
            R.id.tv_delivered_on_time -> {
                eventMessage = null
                eventName = "OrderDeliveredOnTime"
                binding!!.toolbar.btnSendReasonFilter.visibility = View.GONE
                binding!!.list.listFeedbackHeader.visibility = View.GONE
                binding!!.tabs.clHeaderTrackingTabs.visibility = View.VISIBLE
                binding!!.indicator.clProgressLayout.visibility = View.GONE
                showDelivered()
                binding!!.pager.clFeedbackContainerView.visibility = View.VISIBLE
                observeDeliveryStatus()
                binding!!.indicator.ivCallDrive.visibility = View.GONE
                val order = orderInfo
                if (order != null) {
                    viewModel?.trackEvent(
                        null,
                        "clickedOnDeliveredOnTime",
                        order,
                        feedbackText,
                        hasDriverPhone(),
                        "DELIVERED",
                        eventMessage
                    )
                    viewModel?.trackEvent(
                        eventName,
                        "View",
                        order,
                        null,
                        null,
                        null,
                        eventMessage
                    )
                }
            }

            R.id.btn_send -> {
                // Validation runs in order: a reason must differ from the placeholder text, then
                // the trimmed description must be non-empty, and only then is feedback submitted.
                // For example, a chosen reason with a description of "  " trims to empty and shows
                // the error hint.
                if (binding!!.pager.tvSelectReason.text.toString().trim() == getString(R.string.select_reason)) {
                    onReasonSelectedMessage(getString(R.string.select_reason))
                } else {
                    val selectedReason = binding!!.pager.edFeedbackReason.text.toString().trim()
                    if (selectedReason.isEmpty()) {
                        binding!!.pager.tvErrorHint.visibility = View.VISIBLE
                        binding!!.pager.edFeedbackReason.background = context?.let {
                            ContextCompat.getDrawable(it, R.drawable.rating_desc_bg_error)
                        }
                        // reasonWatcher clears the error styling on the next edit of the
                        // description.
                        binding!!.pager.edFeedbackReason.addTextChangedListener(reasonWatcher)
                    } else {
                        // The dialog is hidden only inside the submit observer below.
                        showProgressDialog()
                        if (ratingViewModel != null) {
                            // The star rating is truncated by toInt, so a rating bar value of 3.5
                            // is logged as 3.
                            ratingViewModel!!.trackFeedbackSubmitted(
                                binding!!.badge.ratingBar.rating.toInt(),
                                binding!!.pager.edFeedbackReason.text.toString().trim(),
                                binding!!.pager.tvSelectReason.text.toString().trim(),
                                orderInfo?.orderId,
                                false
                            )
                        }
                        // The trimmed description and reason label are submitted with the order.
                        // The observer hides the progress dialog, shows the failure message when
                        // the result is not successful, and otherwise switches to the thank-you
                        // state.
                        ratingViewModel?.submitFeedback(
                            null,
                            binding!!.pager.edFeedbackReason.text.toString().trim(),
                            binding!!.pager.tvSelectReason.text.toString().trim(),
                            null,
                            orderInfo,
                            true
                        )?.observe(viewLifecycleOwner) {
                            hideProgressDialog()
                            val result = it.data
                            // return@observe ends the observer after showing the error, so
                            // showThankYou runs only on success.
                            if (!result.isSuccessful) return@observe showErrorMessage(result.failureResponse?.message)
                            showThankYou()
                        }
                    }
                }
            }

            // The tap is tracked first. The dialog opens only when the status has both a non-empty
            // driver name and phone; otherwise the host gets a null reason.
            R.id.iv_call_drive -> {
                val order = orderInfo
                if (order != null) {
                    viewModel?.trackEvent(
                        eventName,
                        "ClickedOnCallButton",
                        order,
                        feedbackText,
                        hasDriverPhone(),
                        "DELIVERED",
                        eventMessage
                    )
                }
                val status = orderStatus
                if (status != null
                    && !status.driverName.isNullOrEmpty()
                    && !status.driverPhone.isNullOrEmpty()
                ) {
                    CallDriverDialog.show(
                        requireContext(),
                        status,
                        CallDriverListener(status, this)
                    )
                } else {
                    onOrderStatusChanged(null)
                }
            }

            // The host is told about the details tap only when orderInfo exists, alongside its
            // tracking event.
            R.id.tv_order_detail -> {
                val order = orderInfo
                if (order != null) {
                    viewModel?.trackEvent(
                        eventName,
                        "ClickedOnDetails",
                        order,
                        feedbackText,
                        hasDriverPhone(),
                        "DELIVERED",
                        eventMessage
                    )
                    host?.onOrderDetailsClicked(order)
                }
            }

            // Tapping the reason label opens the spinner's dropdown.
            R.id.tv_select_reason -> binding!!.pager.edFeedbackDropdown.performClick()
            // Toggles the feedback detail only while the see-feedback arrow is visible.
            // showThankYou hides that arrow, so after a successful submit this header does
            // nothing.
            R.id.cl_feedback_header_view -> {
                val pager = binding!!.pager
                if (pager.tvSeeFeedback.visibility == View.VISIBLE) {
                    if (pager.clFeedbackDetail.visibility == View.GONE) {
                        pager.clFeedbackDetail.visibility = View.VISIBLE
                        pager.tvSeeFeedback.animate().rotation(180f)
                        // On expand, the arrow turns to 180 degrees and the runnable is posted so
                        // it runs after the layout pass; collapsing resets the placeholder and
                        // turns the arrow back to 0.
                        pager.tvSeeFeedback.post(FeedbackViewRunnable(3, pager, this))
                        val order = orderInfo
                        if (order != null) {
                            viewModel?.trackEvent(
                                eventName,
                                "ClickedOnFeedback",
                                order,
                                null,
                                null,
                                null,
                                eventMessage
                            )
                        }
                    } else {
                        resetSendButtonPlaceholder()
                        pager.clFeedbackDetail.visibility = View.GONE
                        pager.tvSeeFeedback.animate().rotation(0f)
                    }
                }
            }
        }
    }

    /**
     * Also shows the call button; the incoming text set here is what feedbackText reports.
     */
    fun showFoodIncoming() {
        binding!!.indicator.ivCallDrive.visibility = View.VISIBLE
        binding!!.indicator.tvOurFoodIncoming.text =
            ContextResources.create(App.getAppContext()).context
                .getString(R.string.delicious_food_incoming)
    }

    /**
     * Fills the delivered footer. The date comes from order.updatedAt, and it becomes "" when
     * there is no order, no viewModel, or the formatter returns null.
     */
    fun showDelivered() {
        binding!!.footer.clFooterView.visibility = View.VISIBLE
        binding!!.footer.tvDeliveredOption.text =
            ContextResources.create(App.getAppContext()).context
                .getString(R.string.order_delivered)
        val order = orderInfo
        val deliveredDate = if (order != null) {
            (if (viewModel != null) {
                RiderTrackingDateTimeUtils.getOrderDeliveredTimeFormattingString(order.updatedAt)
            } else null) ?: ""
        } else ""
        val status = orderStatus
        // With a non-empty customer first name, the template with both {date} and {name} tokens is
        // used and the name replaces {name}. A null status or an empty name uses the template with
        // only {date}.
        if (status != null) {
            if (!status.customerFirstName.isNullOrEmpty()) {
                binding!!.footer.tvDelivered.text = ContextResources.create(App.getAppContext()).context
                    .getString(R.string.delivered_on_date_name)
                    .replace("{date}", deliveredDate)
                    .replace("{name}", status.customerFirstName ?: "")
            } else {
                binding!!.footer
                    .tvDelivered.text = ContextResources.create(App.getAppContext()).context
                    .getString(R.string.delivered_on_date)
                    .replace("{date}", deliveredDate)
            }
        } else {
            binding!!.footer.tvDelivered.text = ContextResources.create(App.getAppContext()).context
                .getString(R.string.delivered_on_date).replace("{date}", deliveredDate)
        }
    }

    /**
     * Switches the panel to its final state: the toggle arrow and detail are hidden, and the
     * thank-you title and contact text are set. The stored contact number is filled into the
     * format string.
     */
    fun showThankYou() {
        binding!!.pager.tvSeeFeedback.visibility = View.GONE
        binding!!.pager.clFeedbackDetail.visibility = View.GONE
        binding!!.pager.tvSeeFeedback.animate().rotation(0f)
        val responseString = getString(R.string.thanks_feedback)
        binding!!.pager.tvFeedbackThankTitle.text = responseString
        val descriptionText = getString(R.string.contact_shorty)
        binding!!.pager.tvFeedbackThankText.text =
            String.format(descriptionText, PrefManager.getInstance().getContactNumber())
        binding!!.badge.llRatingView.visibility = View.GONE
    }

    /**
     * Observes the stored rating entry for the order's id. Only status-model emissions replace
     * orderStatus; other values are ignored, and without orderInfo nothing is observed.
     */
    fun observeDeliveryStatus() {
        val order = orderInfo
        if (order != null) {
            ratingViewModel?.getRatingFeedback(order.id)?.observe(viewLifecycleOwner) { value ->
                val status = value as? RiderTrackingOrderStatusModel
                if (status != null) {
                    orderStatus = status
                }
            }
        }
    }

    // Highlights the send button once a reason is chosen and a description is entered
    fun updateSendButton() {
        // Example: if the reason still equals the select_reason text, the button is reset. If a
        // reason is chosen and the description is "ok", the button gets the active background and
        // white text.
        val validReason = binding!!.pager.tvSelectReason.text.toString()
            .trim() != getString(R.string.select_reason)
        if (validReason) {
            val validDescription = binding!!.pager.edFeedbackReason.text.toString()
                .trim().isNotEmpty()
            if (validDescription) {
                val btnSend = binding!!.pager.btnSend
                btnSend.background = btnSend.context?.let {
                    ContextCompat.getDrawable(it, R.drawable.customize_btn_cont_bg)
                }
                btnSend.setTextColor(
                    ContextCompat.getColor(
                        ContextResources.create(
                            App.getAppContext()
                        ).context,
                        R.color.white
                    )
                )
                // Returning here keeps the fall-through reset from undoing the active style.
                return
            }
        }
        resetSendButton()
    }

    /**
     * The inactive style is used at start and whenever updateSendButton finds a field missing.
     */
    fun resetSendButton() {
        val btnSend = binding!!.pager.btnSend
        btnSend.background = btnSend.context?.let {
            ContextCompat.getDrawable(it, R.drawable.select_background)
        }
        btnSend.setTextColor(
            ContextCompat.getColor(
                ContextResources.create(App.getAppContext()).context,
                R.color.login_select_text_color
            )
        )
    }

    /**
     * Merges a like or thank-you into the stored record, building one with the order's id if
     * needed. Both flags stick once they are 1. Example: feedback 0, rating 0 with liked=true sets
     * feedback to 1 and so rating to 1. A later call with liked=false leaves both at 1. Without
     * orderInfo nothing changes.
     */
    fun updateRating(thankYou: Boolean, liked: Boolean) {
        val order = orderInfo ?: return
        if (feedback == null) {
            val newFeedback = RatingFeedback()
            newFeedback.id = order.id
            feedback = newFeedback
        }
        val current = feedback
        if (current != null) {
            current.feedback =
                if (current.feedback == 1) current.feedback else if (liked) 1 else 0
            // thankYou matters only while rating is not 1 and feedback is not 1.
            current.rating =
                if (current.rating == 1) current.rating else if (current.feedback == 1) current.feedback else if (thankYou) 1 else 0
            ratingViewModel?.updateRatingFeedback(feedback)
        }
    }

    /**
     * The placeholder reset runs before binding is cleared. Once binding is null, any later method
     * here that uses binding!! would throw, so they must only run while the view exists.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        resetSendButtonPlaceholder()
        binding = null
    }

    /**
     * Clearing these turns every later ?. call on them into a no-op.
     */
    override fun onDestroy() {
        super.onDestroy()
        ratingViewModel = null
        host = null
    }

    /**
     * Logs a "View" event with a null name but the current message, food text and driver-phone
     * flag.
     */
    fun trackView() {
        val order = orderInfo
        if (order != null) {
            viewModel?.trackEvent(
                null,
                "View",
                order,
                feedbackText,
                hasDriverPhone(),
                "DELIVERED",
                eventMessage
            )
        }
    }

    /**
     * Reads the indicator text set by showFoodIncoming; it needs a live binding.
     */
    val feedbackText: String
        get() = binding!!.indicator.tvOurFoodIncoming.text.toString()

    /**
     * Returns strings rather than a Boolean. A phone that is present but empty still gives "true",
     * while the call button requires a non-empty phone.
     */
    fun hasDriverPhone(): String {
        return if (orderStatus != null && orderStatus!!.driverPhone != null) "true" else "false"
    }

    /**
     * Only afterTextChanged acts: it hides the error hint and restores the normal description
     * background.
     */
    val reasonWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            // No-op
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // No-op
        }

        override fun afterTextChanged(editable: Editable) {
            val context = getContext()
            // A detached fragment has no context, so the watcher returns without touching the
            // views.
            if (context == null) return
            binding!!.pager.tvErrorHint.visibility = View.GONE
            binding!!.pager.edFeedbackReason.background = ContextCompat.getDrawable(
                context,
                R.drawable.rating_desc_bg
            )
        }
    }
}
