/*
 * Hosts the screen that a rider-tracking redirection asks for, chosen once in onCreate from the
 * "redirection_type" extra, and shows it in the single container fl_rider_sdk_redirection. The
 * choices are order details, feedback or rating, or the care flow. The activity then hosts the
 * fragments it shows, so their callbacks return here: back and finish requests, the order picked
 * on the selection screen, and tracking steps. The picked order goes to the FeedbackFragment found
 * by tag, and tracking steps go to whichever fragment in the container listens for them.
 * homeViewModel is set in onCreate before anything reads it, and its care-URL LiveData swaps the
 * container for a static page once the URL arrives.
 */
package com.sydevan.me.ui.ridersdkredirectionactivity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.sydevan.me.App
import com.sydevan.me.data.preference.PrefManager
import com.sydevan.me.ui.feedback.FeedbackFragment
import com.sydevan.me.ui.feedback.OrderSelectionFragment
import com.sydevan.me.ui.home.StaticPageFragment
import com.sydevan.me.ui.home.profile.orders.orderdetails.OrderDetailsFragment
import com.app.ridertrackinglibrary.entity.RedirectionScreenType
import com.kfc.egypt.R
import com.torlevex.api.model.order.OrderHistoryList
import java.util.Locale
import app.core.common.shared.support.util.AnalyticsEvents
import androidx.core.content.ContextCompat
import app.core.common.shared.support.util.ContextResources
import app.core.common.shared.support.util.HomeViewModel
import app.core.common.shared.support.util.OrderHistoryHandler
import app.core.common.shared.support.util.OrderModules
import app.core.common.shared.support.util.StringUtils2
import app.core.common.shared.support.util.ThemedActivity
import app.core.common.shared.support.util.TrackingStepHost
import app.core.common.shared.support.util.TrackingStepListener

@Deprecated("")
class RiderRedirectionActivity : ThemedActivity(), OrderDetailsFragment.OrderDetailsHost, FeedbackFragment.FeedbackHost, OrderHistoryHandler.Listener, OrderSelectionFragment.OrderSelectionHost, TrackingStepHost, StaticPageFragment.StaticPageHost {
    /**
     * Set in onCreate and read by the care branch and termsConditionClicked, so neither may run
     * before onCreate has assigned it.
     */
    lateinit var homeViewModel: HomeViewModel

    override fun onRatingChanged(rating: Int, fromUser: Boolean) = Unit

    /**
     * Pops only the top back-stack entry and leaves the activity open; navigateBack routes here
     * too.
     */
    override fun onBackClicked() {
        supportFragmentManager.popBackStack()
    }

    override fun navigateBack() = onBackClicked()

    /**
     * Submitting feedback, like returnToMenu, closes the whole activity rather than popping the
     * fragment.
     */
    override fun onFeedbackSubmitted() = finish()

    override fun returnToMenu() = finish()

    /** The order picked on the selection screen goes to the feedback form under it. */
    override fun onOrderHistoryPicked(orderHistoryList: OrderHistoryList?, orderNumber: String?) {
        (supportFragmentManager.findFragmentByTag("FeedbackFragment") as? FeedbackFragment)?.let {
            // The property is set as well as bound, so the fragment keeps the list after this
            // call; if no FeedbackFragment is attached under that tag, the pick is dropped.
            it.orderHistoryList = orderHistoryList
            it.bindOrderHistory(orderHistoryList)
        }
    }

    companion object {
        const val defaultRequestCode = 0
    }

    /**
     * Forwards the step only to the fragment currently in the container, and only when it
     * implements TrackingStepListener; otherwise the step is ignored.
     */
    override fun onTrackingStep(step: Int) {
        val fragment = supportFragmentManager.findFragmentById(R.id.fl_rider_sdk_redirection)
        if (fragment is TrackingStepListener) {
            fragment.onTrackingStep(step)
        }
    }

    /**
     * Type 4 animates to white and closes, and type 6 animates to white and pushes a new feedback
     * form under the tag onOrderHistoryPicked looks for. Type 5 dials only when data is a Uri,
     * doing nothing otherwise, and any other type is ignored.
     */
    override fun onRedirectAction(actionType: Int, data: Any?) {
        when (actionType) {
            4 -> {
                animateToColor(ContextCompat.getColor(ContextResources.FACTORY.create(this).context, R.color.white), true)
                finish()
            }
            5 -> {
                if (data is Uri) {
                    startActivity(Intent(Intent.ACTION_DIAL).setData(data))
                }
            }
            6 -> {
                animateToColor(ContextCompat.getColor(ContextResources.FACTORY.create(this).context, R.color.white), true)
                pushFragment(R.id.fl_rider_sdk_redirection, FeedbackFragment(), "FeedbackFragment")
            }
        }
    }

    override fun onDismissed() = Unit

    override fun onOrdersUpdated(orderHistoryList: OrderHistoryList?, orderId: String?) = Unit
    override fun onRefresh() = Unit
    override fun onOrdersLoaded(response: OrderHistoryList?, orderType: String?) = Unit
    override fun onCancelled() = Unit

    /**
     * The selection screen receives the id under "ORDER_ID" and is pushed above the current
     * fragment with the tag "OrderSelectionFragment".
     */
    override fun onTrackOrder(orderId: String) {
        val trackOrderFragment = OrderSelectionFragment()
        val bundle = Bundle()
        bundle.putString("ORDER_ID", orderId)
        trackOrderFragment.arguments = bundle
        pushFragment(R.id.fl_rider_sdk_redirection, trackOrderFragment, "OrderSelectionFragment")
    }

    /**
     * After the default back handling, the activity closes unless the fragment now found in the
     * container listens for tracking steps.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (supportFragmentManager.findFragmentById(R.id.fl_rider_sdk_redirection) !is TrackingStepListener) {
            finish()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rider_direction)

        // OrderModules.getInstance() is called first, then provideScheduleController supplies the
        // factory that creates HomeViewModel.
        OrderModules.getInstance()
        val scheduleController = OrderModules.provideScheduleController()
        val factory = ViewModelProvider(viewModelStore, scheduleController, defaultViewModelCreationExtras)
        homeViewModel = factory.get(HomeViewModel::class.java)
        // Registered before loadKfCareUrl can be called below, so its result is seen. Null hides
        // the progress dialog and shows an error toast; otherwise the container is replaced by an
        // untitled static page for data.data.
        homeViewModel.kfCareUrlEvent.observe(this) { data ->
            hideProgressDialog()
            if (data == null) {
                showToast(ContextResources.FACTORY.create(App.appContext).getString2(R.string.txt_something_went_wrong))
            } else {
                replaceFragmentNow(R.id.fl_rider_sdk_redirection, StaticPageFragment.newInstance(null, data.data), "StaticPageFragment")
            }
        }

        val redirectionType = intent.getStringExtra("redirection_type")
        // A missing extra gives null and falls to the empty else branch, leaving the container
        // empty; a value that names no enum constant makes valueOf throw IllegalArgumentException.
        val screenType =
            if (redirectionType != null) RedirectionScreenType.valueOf(redirectionType) else null
        val orderId = intent.getStringExtra("order_id")
        when (screenType) {
            RedirectionScreenType.ORDER_DETAILS -> {
                replaceFragmentNow(
                    R.id.fl_rider_sdk_redirection,
                    OrderDetailsFragment.newInstance(
                        orderId
                    ), "OrderDetailsFragment"
                )
            }
            // Feedback and rating open the same form, flagged as coming from rider tracking;
            // orderId is null when the "order_id" extra was absent.
            RedirectionScreenType.ORDER_FEEDBACK, RedirectionScreenType.ORDER_RATING -> {
                val feedbackFragment = FeedbackFragment()
                val b = Bundle()
                b.putString("orderId", orderId)
                b.putBoolean("is_from_rider_tracking_screen", true)
                feedbackFragment.arguments = b
                replaceFragmentNow(R.id.fl_rider_sdk_redirection, feedbackFragment, "FeedbackFragment")
            }
            RedirectionScreenType.KFC_CARE -> {
                // A logged-out user gets no care flow: the activity closes and onCreate returns at
                // once.
                if (!homeViewModel.repository.dataManager.prefManager.isLoggedIn()) {
                    finish()
                    return
                }
                if (PrefManager.getInstance().hasChatProfile()) {
                    val eventBundle = Bundle()
                    if (!StringUtils2.isEmpty("TrackOrder")) {
                        eventBundle.putString("EventCategory", "TrackOrder")
                    }
                    AnalyticsEvents.sendEvent(eventBundle, "ClickedOnChatsupport", "TrackOrder")
                    val jarvisNickName = PrefManager.getInstance().getChatNickName()
                    // The chat token is the stored language lower-cased with the default locale,
                    // passed with the stored nickname to openChatDialog.
                    val token = PrefManager.getLanguage().lowercase(Locale.getDefault())
                    openChatDialog(token, jarvisNickName)
                } else {
                    // Without a chat profile the care page opens instead, once its URL is fetched
                    showProgressDialog()
                    homeViewModel.loadKfCareUrl()
                }
            }
            else -> {

            }
        }
    }

    override fun initViews() = Unit

    /**
     * The URL is the stored "base_url", or the built-in default when unset, with the terms path
     * appended directly, so a stored base must end with a slash.
     */
    fun termsConditionClicked() {
        val title = getString(R.string.terms_amp_conditions)
        val url = homeViewModel.repository.dataManager.prefManager.preferences.getString(
            "base_url",
            "https://prod-api.example/"
        ) + "user-service/terms-condition"
        pushFragment(
            R.id.fl_rider_sdk_redirection,
            StaticPageFragment.newInstance(
                title,
                url
            ),
            "StaticPageFragment"
        )
    }
}
