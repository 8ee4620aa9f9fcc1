/*
 * Picks, by kind, how each observed value is cast and applied to its target. Kind 0 removes
 * duplicate cart items on the io scheduler. Kind 1 applies checkout results and, for a placed
 * order, either arms a Firestore order listener with a timeout, opens a redirect page or finishes
 * placement. Kind 2 refills the pickup store list, kind 4 turns a personalized home response into
 * sections, kind 5 refreshes cart quantities in search results, and the rest set a MenuItem icon.
 * Each branch casts both value and target, so a mismatched pair fails with a ClassCastException
 * when a value arrives.
 */
package app.core.common.shared.support.util

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import androidx.lifecycle.Observer
import com.sydevan.me.data.model.StoreDetails
import com.sydevan.me.data.preference.PrefManager
import com.sydevan.me.ui.home.HomeFragment
import com.sydevan.me.ui.home.location.addlocation.DeliveryPickupFragment
import com.sydevan.me.ui.home.location.drivethru.DriveThruFragment
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment
import com.sydevan.me.ui.search.SearchItemFragment
import com.sydevan.me.util.DialogUtils2
import com.sydevan.personalize.data.model.response.PersonalizeHomeDC
import com.sydevan.personalize.domain.model.sdkModel.ApiResponse
import com.sydevan.personalize.domain.model.sdkModel.ApiType
import com.solmeno.R
import com.google.gson.Gson
import com.torlevex.api.model.base.Event
import com.torlevex.api.model.base.Result
import com.torlevex.api.model.checkoutapi.Data
import com.torlevex.api.model.homeresponse.Medium
import com.torlevex.api.model.homeresponse.Product
import io.reactivex.Observable
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList

// Routes an observed value to the screen selected by kind.
class ObserverDispatcher3(val target: Any, val kind: Int) :
    Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val list = value as List<*>
                val cartViewModel = target as CartViewModel
                // The items, each key once, are collected on the io scheduler, the result goes to
                // DispatchConsumer and any error goes to ErrorConsumer.
                val source = Observable.fromIterable(list as List<Any>)
                // distinct keeps the first item for each key the function returns, so items a, b,
                // c with keys 1, 2, 1 become a, b.
                val keyFunction = ItemKeyFunction()
                val single = source.distinct(keyFunction)
                    .subscribeOn(Schedulers.io())
                    .toList()
                // The deduplicated list goes to a DispatchConsumer of kind 1 built around the cart
                // view model.
                single.subscribe(ConsumerSingleObserver(DispatchConsumer(cartViewModel, 1), ErrorConsumer()))
            }

            1 -> {
                val event = value as Event<*>?
                val fragment = target as CheckOutFragment
                // The event's handled flag is only read here, so a null or already handled event
                // leaves the screen unchanged.
                if (event != null && !event.isAlreadyHandled) {
                    val data = event.data as Data?
                    if (data != null) {
                        fragment.checkoutData = data
                        fragment.updateOrderSummary()
                        fragment.updatePaymentSection()
                        // Runs for every new checkout data, before cart validation or order
                        // placement is looked at.
                        fragment.presenter.repository.dataManager.prefManager.preferences.edit()
                            .putBoolean("IS_COMPLETE_PROFILE_POPUP_SHOWN", false).apply()
                        // Cart validation wins over a placed order when both are present.
                        if (data.cartValidate != null) {
                            fragment.onCartValidated(data.cartValidate)
                        } else if (data.orderPlaced != null) {
                            if (data.orderPlaced.isFirestoreEnable) {
                                fragment.showProgressDialog()
                                val tracker = fragment.orderStatusTracker
                                val orderId = data.orderPlaced.orderInfo.orderId
                                val waitPreferences = fragment.presenter.repository.dataManager.prefManager.preferences
                                // Both settings fall back when preferences are null or the key is
                                // missing, giving 10 seconds of wait and 2 retries.
                                var waitTime = 10
                                if (waitPreferences != null) {
                                    waitTime = waitPreferences.getInt("FIRESTORE_NOONPAY_WAIT_TIME", 10)
                                }
                                val retryPreferences = fragment.presenter.repository.dataManager.prefManager.preferences
                                val retryCount = if (retryPreferences != null) {
                                    retryPreferences.getInt("FIRESTORE_NOONPAY_RETRY_COUNT", 2)
                                } else {
                                    2
                                }
                                val userId = PrefManager.getInstance().getUserId()
                                // Retries are reset and any earlier listener and timeout are
                                // stopped before new ones are armed below.
                                tracker.maxRetries = retryCount
                                tracker.retryCount = 0
                                tracker.stopListening()
                                tracker.cancelTimeout()
                                // With an empty order id, no timeout or listener is set up.
                                if (!TextUtils.isEmpty(orderId)) {
                                    val delaySeconds = waitTime.toLong()
                                    // A wait of 10 seconds gives 10000 milliseconds, used both as
                                    // waitMillis and as the delay.
                                    tracker.waitMillis = delaySeconds * 1000
                                    val handler = tracker.handler
                                    val timeout = tracker.timeoutRunnable
                                    // An existing handler and timeout runnable are reused;
                                    // otherwise a main-looper handler and a runnable calling
                                    // onTimeout are created and kept on the tracker for later
                                    // calls.
                                    if (handler != null && timeout != null) {
                                        handler.postDelayed(timeout, delaySeconds * 1000)
                                    } else {
                                        val newHandler = Handler(Looper.getMainLooper())
                                        tracker.handler = newHandler
                                        val newTimeout = Runnable(tracker::onTimeout)
                                        tracker.timeoutRunnable = newTimeout
                                        newHandler.postDelayed(newTimeout, delaySeconds * 1000)
                                    }
                                    // The listener is stored before registration so the
                                    // registration below can pass it.
                                    tracker.eventListner = OneClickSnapshotListener(tracker)
                                    // Without a user id the timeout is still armed but no document
                                    // is listened to.
                                    if (!TextUtils.isEmpty(userId)) {
                                        // Listens to user/{userId}/order/{orderId}.
                                        val userCollection = tracker.db.collection("user")
                                        val userDocument = userCollection.document(userId!!)
                                        // The "order" collection under the user document gives
                                        // user/{userId}/order.
                                        val orderDocument = userDocument.collection("order").document(orderId)
                                        tracker.listenerRegistration = orderDocument.addSnapshotListener(tracker.eventListner)
                                    }
                                }
                            } else if (data.orderPlaced.noonpayRedirectionUrl != null
                                && !data.orderPlaced.noonpayRedirectionUrl.isEmpty()
                            ) {
                                // Reached only when Firestore tracking is off and the redirect URL
                                // is non-empty.
                                fragment.openNoonpayPage(
                                    data.orderPlaced.noonpayRedirectionUrl,
                                    data.orderPlaced.orderInfo.id,
                                    fragment.paymentMode
                                )
                            } else {
                                // REORDER_ID is removed only on this direct placement path.
                                fragment.handleOrderPlaced(data)
                                fragment.presenter.repository.dataManager.prefManager.preferences.edit()
                                    .remove("REORDER_ID").apply()
                            }
                        }
                    }
                }
            }

            2 -> {
                val event = value as Event<*>?
                val fragment = target as DeliveryPickupFragment
                if (event != null && !event.isAlreadyHandled) {
                    val data = event.data as List<StoreDetails>?
                    val adapter = fragment.pickupStoreAdapter
                    // The list is cleared first, so each event replaces the stores and null data
                    // leaves it empty.
                    val items = adapter.items
                    items.clear()
                    if (data != null) {
                        items.addAll(data)
                    }
                    adapter.notifyDataSetChanged()
                    // Null and empty data both count as no stores.
                    if (data == null || data.size == 0) {
                        fragment.showEmptyState()
                        fragment.clearSelectedStore()
                    }
                }
            }

            4 -> {
                val response = value as ApiResponse?
                val fragment = target as HomeFragment
                // Nothing runs unless the fragment is attached with an activity and context.
                if (fragment.activity != null && fragment.context != null && fragment.isAdded) {
                    val sections = fragment.personalizedSections
                    if (response is ApiResponse.Success) {
                        try {
                            val body = response.json
                            val apiType = response.apiType
                            // Only HOME_API successes change sections; other API types fall
                            // through to the filter step with sections unchanged.
                            if (body != null && apiType != null && apiType == ApiType.HOME_API) {
                                val homeData: PersonalizeHomeDC? =
                                    Gson().fromJson(body, PersonalizeHomeDC::class.java)
                                // A body that parses to null clears all personalized sections.
                                if (homeData == null) {
                                    sections.clear()
                                } else {
                                    // Each part is turned back into JSON and handed to
                                    // updateSection with its element class and section key.
                                    fragment.updateSection(
                                        Product::class.java,
                                        Gson().toJson(homeData.bestSellers),
                                        "WHATS_NEW"
                                    )
                                    fragment.updateSection(
                                        Medium::class.java,
                                        Gson().toJson(homeData.heroBanner),
                                        "BANNER_LARGE_305x158"
                                    )
                                    fragment.updateSection(
                                        Medium::class.java,
                                        Gson().toJson(homeData.category),
                                        "EXPLORE_MENU"
                                    )
                                }
                            }
                        } catch (e: Exception) {
                            // A failure while parsing or updating is logged, and the filter step
                            // below still runs.
                            Log.w("ObserverDispatcher3", "Home response could not be applied", e)
                        }
                    } else if (response is ApiResponse.Error) {
                        val apiType = response.apiType
                        // Errors from other API types leave sections as they are.
                        if (apiType != null && apiType == ApiType.HOME_API) {
                            sections.clear()
                        }
                    }
                    // Runs after every response, null included; copies are passed, and null
                    // widgets become an empty list.
                    fragment.adapter.applyWidgetFilters(ArrayList(fragment.homeWidgets ?: emptyList()), HashMap(sections))
                }
            }

            5 -> {
                val quantities = value as HashMap<Int, Int>
                val fragment = target as SearchItemFragment
                val adapter = fragment.menuAdapter
                adapter.cartQuantities = quantities
                // With items present every row is refreshed, for example 12 items update positions
                // 0 to 11.
                if (adapter.itemCount > 0) {
                    adapter.notifyItemRangeChanged(0, adapter.itemCount)
                }
            }

            else -> {
                // Kind 3 and any kind above 5 end here, needing a Boolean value and a MenuItem
                // target; true picks the encoded icon.
                val isEncoded = value as Boolean
                (target as MenuItem).setIcon(
                    if (isEncoded) R.drawable.chucker_ic_encoded_url_white else R.drawable.chucker_ic_decoded_url_white
                )
            }
        }
    }
}
