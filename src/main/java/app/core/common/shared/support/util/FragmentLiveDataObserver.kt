/*
 * Routes LiveData updates to one of several fragments, choosing the handling by the integer type
 * fixed at construction: 0 for cart, 1 for drive-thru, 2 for location, 3 for full menu, and any
 * other value for the network transaction overview. Each branch casts both the emitted value and
 * the held fragment to the types that branch expects, so the type number must match the fragment
 * passed in or the cast throws. Most of the work is in branch 3. It refreshes the cart bar and
 * debounces a flash runnable. It then computes a flash eligibility state, shows one of three flash
 * bars, and tracks an analytics event only when that state changes.
 */
package app.core.common.shared.support.util

import androidx.lifecycle.Observer

import android.os.Handler
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.sydevan.me.data.preference.PrefManager
import com.sydevan.me.ui.home.location.addlocation.LocationFragment
import com.sydevan.me.ui.home.location.drivethru.DriveThruFragment
import com.sydevan.me.ui.home.menu.cart.CartFragment
import com.sydevan.me.ui.home.menu.menu.FullMenuFragment
import com.chuckerteam.chucker.internal.data.entity.HttpTransaction
import com.chuckerteam.chucker.internal.ui.transaction.TransactionOverviewFragment
import com.kfc.egypt.R
import com.torlevex.api.db.entity.address.Address
import com.torlevex.api.db.entity.cart.CartTable
import com.torlevex.api.model.base.Event
import com.torlevex.api.model.config.FlashConfigDetails

import java.util.Locale

/**
 * The observer holds the fragment for as long as it stays registered, and type never changes, so
 * one instance always takes the same branch.
 */
class FragmentLiveDataObserver(
    val fragment: Fragment,
    val type: Int
) : Observer<Any?> {
    /**
     * Runs on each emission. Branches 0 to 2 tolerate a null value, but branch 3 dereferences the
     * list with !! and the default branch needs a non-null Pair.
     */
    override fun onChanged(o: Any?) {
        when (type) {
            0 -> {
                // Only the exact tag saved_address refreshes the delivery promise; a null tag or
                // any other tag is ignored.
                val tagname = o as String?
                val fragment: CartFragment = fragment as CartFragment
                if (tagname != null && "saved_address" == tagname) {
                    fragment.updateDeliveryPromise()
                }
            }
            1 -> {
                val addressEvent = o as Event<Address>?
                val fragment: DriveThruFragment = fragment as DriveThruFragment
                // A null event does nothing, which is also how the reset at the end of this branch
                // is absorbed.
                if (addressEvent != null) {
                    // The pending drive-thru address preference is reset and the progress dialog
                    // hidden for every non-null event, whether or not it carries an address.
                    PrefManager.getInstance().setPendingDriveThruAddress("")
                    fragment.hideProgressDialog()
                    if (fragment.pendingAutoSelect) {
                        // The flag is cleared before refreshing, so one pending request leads to
                        // one automatic store refresh.
                        fragment.pendingAutoSelect = false
                        fragment.driveThruViewModel.refreshStores()
                    }
                    val address1: Address? = addressEvent.data
                    // Both an address and a previously selected store are needed; otherwise
                    // nothing is saved and the host is not told.
                    if (address1 != null && fragment.selectedStore != null) {
                        // The store takes the saved address id before it is persisted and handed
                        // to the host, so both see the same id.
                        fragment.selectedStore!!.id =
                            address1.id
                        fragment.driveThruViewModel.saveStoreAddress(
                            address1,
                            fragment.selectedStore,
                            fragment.isForCheckout,
                            fragment.isForCart
                        )
                        fragment.host.onStoreSelected(
                            fragment.selectedStore,
                            fragment.isForCheckout,
                            fragment.isForCart,
                            fragment.pendingStatus
                        )
                    }
                    // Setting the event to null notifies observers again with null, which the
                    // check above skips. The same address is then not handled again when LiveData
                    // redelivers its latest value.
                    fragment.driveThruViewModel.savedAddressEvent.value = null
                }
            }
            // The list is stored as is, null included, and no view is updated here.
            2 -> (fragment as LocationFragment).cartItems = o as List<Nothing>?
            3 -> {
                val items = o as List<CartTable?>?
                val fragment: FullMenuFragment = fragment as FullMenuFragment
                // Nothing runs while the fragment is detached, so no binding, context or handler
                // is touched then.
                if (fragment.isAdded) {
                    // The fragment's list is replaced wholesale; items must be non-null here or !!
                    // throws.
                    fragment.menuItems.clear()
                    fragment.menuItems.addAll(items!!)
                    if (fragment.viewModel.isSavingsEnabled()) {
                        // The savings text is bound only when savings are enabled.
                        AppHelper.bindSavingsText(
                            (fragment.binding.cartBar.savingsHolder as CartHolder).savingsText, items
                        )
                    }
                    // Any pending flash runnable is removed before a new one is posted. A burst of
                    // updates within 300 ms therefore runs only the runnable built from the last
                    // list.
                    val currentRunnable: Runnable? = fragment.flashRunnable
                    val handler: Handler = fragment.handler
                    if (currentRunnable != null) {
                        handler.removeCallbacks(currentRunnable)
                    }
                    fragment.flashRunnable =
                        FlashRunnable(1, fragment, items)
                    handler.postDelayed(fragment.flashRunnable, 300)
                    // Example: if PriceMapper maps the items to 40.0 and 50.0 and total savings is
                    // 10.0, the original price text reads 100.00. Locale.US keeps the decimal
                    // separator a dot.
                    val totalSavings = AppHelper.getTotalSavings(items)
                    if (totalSavings > 0.0f) {
                        val totalBeforeDiscount: Double =
                            items.stream().mapToDouble(PriceMapper()).sum() + totalSavings
                        // Visibility is raised only when savings are enabled, but the text below
                        // is written either way.
                        if (fragment.viewModel.isSavingsEnabled()) {
                            fragment.binding.cartBar.originalPriceText
                                .visibility = View.VISIBLE
                        }
                        fragment.binding.cartBar.originalPriceText.text =
                            String.format(Locale.US, "%.2f", totalBeforeDiscount)
                    } else {
                       // With no savings, the original price is hidden whatever the savings
                       // setting is.
                       fragment.binding.cartBar.originalPriceText.visibility = View.GONE
                    }
                    // Without a selected address, the flash bars keep their current visibility and
                    // no event is tracked.
                    if (fragment.viewModel.repository.getSelectedAddress() == null) {
                        return
                    }
                    if (fragment.viewModel.isFlashEnabled() && fragment.viewModel.repository.isFlashAvailable()) {
                        val flashConfigDetails: FlashConfigDetails? =
                            fragment.viewModel.repository.dataSource.preferences.getFlashConfigDetails()
                        // A missing config or flash config gives a limit of 0, so any flash item
                        // with a positive quantity then exceeds it.
                        val maxItems: Int =
                            if (flashConfigDetails == null || flashConfigDetails.flashConfig == null) 0 else flashConfigDetails.flashConfig.maxQty
                        // 1: only flash items within the limit, 2: mixed cart or over the limit, 3: no flash items
                        var state = 3
                        if (!items.isEmpty()) {
                            // Sums the quantity of flash items (productFlashState 1) for
                            // comparison with maxItems.
                            var flashQuantity = 0
                            for (table in items) {
                                if (table != null && table.productFlashState == 1) {
                                    flashQuantity += table.quantity
                                }
                            }
                            var hasFlashItem = false
                            var hasRegularItem = false
                            for (table in items) {
                                if (table == null) {
                                    continue
                                }
                                // State 1 marks a flash item, and state 2 counts as neither flash
                                // nor regular. Any other value, null rows aside, marks a regular
                                // item.
                                val productFlashState = table.productFlashState
                                if (productFlashState != 1) {
                                    if (productFlashState != 2) {
                                        hasRegularItem = true
                                    }
                                    continue
                                }
                                hasFlashItem = true
                            }
                            // With maxItems 5, flash quantities 2 and 2 alone give 4 <= 5 and
                            // state 1, and adding one regular item gives state 2. Flash quantities
                            // 3 and 3 give 6 > 5 and state 2. A cart with only regular or state-2
                            // items stays at state 3.
                            if (!hasFlashItem || flashQuantity <= maxItems) {
                                if (hasFlashItem && !hasRegularItem) {
                                    state = 1
                                } else if (hasFlashItem) {
                                    state = 2
                                }
                            } else {
                                state = 2
                            }
                        }
                        // Both flash bars are hidden first, so that at most one of them is visible
                        // after the state switch below.
                        fragment.binding.flashEligibleBar.container?.visibility = View.GONE
                        fragment.binding.flashNotEligibleBar.container?.visibility = View.GONE
                        AppHelper.loadImageWithGlide(
                            fragment.binding.flashIntroBar.icon, fragment.viewModel.getFlashStoreImage(),
                            R.drawable.icon_express_pickup
                        )
                        // The eligible and not-eligible icons come from the flash_icon_image and
                        // flash_not_eligible_image preferences, read with null as the default.
                        AppHelper.loadImageWithGlide(
                            fragment.binding.flashEligibleBar.icon, fragment.viewModel.repository.dataSource.preferences.sharedPreferences
                                .getString("flash_icon_image", null), R.drawable.ic_flash_bar_arrow
                        )
                        AppHelper.loadImageWithGlide(
                            fragment.binding.flashNotEligibleBar.icon,
                            fragment.viewModel.repository.dataSource.preferences.sharedPreferences.getString("flash_not_eligible_image", null),
                            R.drawable.ic_flash_arrow_not_eligible
                        )
                        fragment.binding.flashNotEligibleBar.titleText
                            .text = fragment.viewModel.getFlashNotEligibleText()
                        // One delivery time string feeds both the eligible bar's in-time label and
                        // the not-eligible bar's pickup label.
                        val deliveryTime: String =
                            AppHelper.getDeliveryTimeText(
                                fragment.viewModel.repository.getDeliveryTime(),
                                fragment.requireContext()
                            )
                        val inTime: String =
                            fragment.getString(R.string.label_in_time, *arrayOf<Any>(deliveryTime))
                        val pickupTime: String =
                            fragment.getString(
                                R.string.label_pickup_time,
                                *arrayOf<Any>(deliveryTime)
                            )
                        fragment.binding.flashEligibleBar.timeText.text = inTime
                        fragment.binding.flashNotEligibleBar.timeText
                            .text = pickupTime
                        fragment.binding.flashEligibleBar.titleText
                            .text = fragment.viewModel.getFlashWohooBarTitle()
                        if (fragment.viewModel.isFlashEnabled() && fragment.viewModel.repository.isFlashAvailable()) {
                            when (state) {
                                1 -> {
                                    fragment.binding.flashEligibleBar.container?.visibility =
                                        View.VISIBLE
                                    (fragment.binding.flashIntroBar.barLayout as ConstraintLayout?)
                                        ?.visibility = View.GONE
                                }
                                2 -> {
                                    fragment.binding.flashNotEligibleBar.container
                                        ?.visibility = View.VISIBLE
                                    (fragment.binding.flashIntroBar.barLayout as ConstraintLayout?)
                                        ?.visibility = View.GONE
                                }
                                else -> {
                                    // In state 3 the intro bar depends on the page shown in
                                    // menuPager. It is shown when that category has flash enabled
                                    // and hidden otherwise. It is left untouched when the index
                                    // has no category.
                                    val pos: Int = fragment.binding.menuPager.currentItem
                                    if (fragment.categories != null && fragment.categories.size > pos) {
                                        if (fragment.viewModel.isFlashEnabled() && fragment.categories.get(
                                                pos
                                            ).isFlashCategoryEnabled
                                        ) {
                                            AppHelper.loadImageWithGlide(
                                                fragment.binding.flashIntroBar.icon,
                                                fragment.viewModel.getFlashStoreImage(),
                                                R.drawable.ic_placeholder_logo
                                            )
                                            (fragment.binding.flashIntroBar.titleView as AppCompatTextView).text =
                                                AppHelper.replaceFlashTime(fragment.viewModel.getFlashBarTitle())
                                            (fragment.binding.flashIntroBar.timeView as AppCompatTextView).text =
                                                AppHelper.getDeliveryTimeText(
                                                    fragment.viewModel.repository.getDeliveryTime(),
                                                    fragment.requireContext()
                                                )
                                            (fragment.binding.flashIntroBar.barLayout as ConstraintLayout?)?.visibility =
                                                View.VISIBLE
                                        } else {
                                            (fragment.binding.flashIntroBar.barLayout as ConstraintLayout?)?.visibility =
                                                View.GONE
                                        }
                                    }
                                }
                            }
                            // Analytics fire only when the state differs from previousState, so
                            // repeated cart updates in the same state send a single event.
                            if (state != fragment.previousState) {
                                fragment.previousState = state
                                when (state) {
                                    1 -> {
                                        // The tracked label joins the bar title, with its flash
                                        // time replaced, and the delivery time text, separated by
                                        // a space.
                                        val label = AppHelper.replaceFlashTime(fragment.viewModel.getFlashWohooBarTitle()) + " " + AppHelper.getDeliveryTimeText(
                                            fragment.viewModel.repository.getDeliveryTime(), fragment.requireContext()
                                        )
                                        val addressType = fragment.getAddressTypeLabel(fragment.viewModel.repository.getSelectedAddress())
                                        // storeId falls back to -1 when no address is selected.
                                        val storeId = if (fragment.viewModel.repository.getSelectedAddress() != null) fragment.viewModel.repository.getSelectedAddress().store.storeId else -1
                                        // store name lookup; the result is not used
                                        if (fragment.viewModel.repository.getSelectedAddress() != null) {
                                            if (LanguageChecker.isArabic()) fragment.viewModel.repository.getSelectedAddress().store.nameAr else fragment.viewModel.repository.getSelectedAddress().store.nameEn
                                        }
                                        fragment.viewModel.trackEvent(
                                            label, "view_express_pickup_wohoo_bar",
                                            "menuPage", "View",
                                            storeId,
                                            addressType,
                                            "Menu"
                                        )
                                    }
                                    2 -> {
                                        val label = AppHelper.replaceFlashTime(fragment.viewModel.getFlashNotEligibleText()) + " " + AppHelper.getDeliveryTimeText(
                                            fragment.viewModel.repository.getDeliveryTime(), fragment.requireContext()
                                        )
                                        val addressType = fragment.getAddressTypeLabel(fragment.viewModel.repository.getSelectedAddress())
                                        val storeId = if (fragment.viewModel.repository.getSelectedAddress() != null) fragment.viewModel.repository.getSelectedAddress().store.storeId else -1
                                        // store name lookup; the result is not used
                                        if (fragment.viewModel.repository.getSelectedAddress() != null) {
                                            if (LanguageChecker.isArabic()) fragment.viewModel.repository.getSelectedAddress().store.nameAr else fragment.viewModel.repository.getSelectedAddress().store.nameEn
                                        }
                                        fragment.viewModel.trackEvent(
                                            label, "view_express_pickup_not_eligible_bar",
                                            "menuPage", "View",
                                            storeId,
                                            addressType,
                                            "Menu"
                                        )
                                    }
                                    else -> {
                                        // Unlike states 1 and 2, the intro event is sent only when
                                        // the current page's category is flash-enabled, yet
                                        // previousState has already been updated even when nothing
                                        // is sent.
                                        val position: Int = fragment.binding.menuPager.currentItem
                                        if (fragment.categories != null && fragment.categories.size > position && fragment.viewModel.isFlashEnabled() && fragment.categories.get(
                                                position
                                            ).isFlashCategoryEnabled
                                        ) {
                                            val label = AppHelper.replaceFlashTime(
                                                fragment.viewModel.getFlashBarTitle()
                                            ) + " " + AppHelper.getDeliveryTimeText(
                                                fragment.viewModel.repository.getDeliveryTime(),
                                                fragment.requireContext()
                                            )
                                            val addressType = fragment.getAddressTypeLabel(fragment.viewModel.repository.getSelectedAddress())
                                            val storeId = if (fragment.viewModel.repository.getSelectedAddress() != null) fragment.viewModel.repository.getSelectedAddress().store.storeId else -1
                                            // store name lookup; the result is not used
                                            if (fragment.viewModel.repository.getSelectedAddress() != null) {
                                                if (LanguageChecker.isArabic()) fragment.viewModel.repository.getSelectedAddress().store.nameAr else fragment.viewModel.repository.getSelectedAddress().store.nameEn
                                            }
                                            fragment.viewModel.trackEvent(
                                                label, "view_express_pickup_intro_bar",
                                                "menuPage", "View",
                                                storeId,
                                                addressType,
                                                "Menu"
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                // The emitted value must be a non-null Pair holding the transaction and a flag
                // that shapes the URL shown through getFormattedUrl.
                val (first, second) = o as Pair<HttpTransaction?, Boolean>
                val transactionOverviewFragment = fragment as TransactionOverviewFragment
                val transaction: HttpTransaction? = first
                val isAuthorizationHeaderRemoved = second
                val overviewBinding =
                    transactionOverviewFragment.overviewBinding
                // With a null transaction, these text fields receive null.
                overviewBinding.url.text = transaction?.getFormattedUrl(isAuthorizationHeaderRemoved)
                overviewBinding.method.text = transaction?.method
                overviewBinding.protocol.text = transaction?.protocol
                overviewBinding.status.text = transaction?.status.toString()
                overviewBinding.response.text = transaction?.responseSummaryText
                val isSsl: Boolean? = transaction?.isSsl
                val sslGroup = overviewBinding.sslGroup
                // An unknown SSL value hides the group; true or false shows it with a yes or no
                // label.
                if (isSsl == null) {
                    sslGroup.visibility = View.GONE
                } else {
                    val stringId: Int
                    if (java.lang.Boolean.TRUE == isSsl) {
                        sslGroup.visibility = View.VISIBLE
                        stringId = R.string.chucker_yes
                    } else {
                        sslGroup.visibility = View.VISIBLE
                        stringId = R.string.chucker_no
                    }
                    overviewBinding.sslValue.setText(stringId)
                }
                // The TLS and cipher suite groups are only made visible here, never hidden, and
                // only when the response carries a value.
                if (transaction?.responseTlsVersion != null) {
                    overviewBinding.tlsVersionValue.text =
                        transaction.responseTlsVersion
                    overviewBinding.tlsGroup.visibility = View.VISIBLE
                }
                if (transaction?.responseCipherSuite != null) {
                   overviewBinding.cipherSuiteValue.text =
                        transaction.responseCipherSuite
                    overviewBinding.cipherSuiteGroup.visibility = View.VISIBLE
                }
                // Timing and size values are shown as the transaction's preformatted strings.
                overviewBinding.requestTime.text = transaction?.requestDateString
                overviewBinding.responseTime.text = transaction?.responseDateString
                overviewBinding.duration.text = transaction?.durationString
                overviewBinding.requestSize.text = transaction?.requestSizeString
                overviewBinding.responseSize.text = transaction?.responseSizeString
                overviewBinding.totalSize.text = transaction?.totalSizeString
                return
            }
        }
    }
}
