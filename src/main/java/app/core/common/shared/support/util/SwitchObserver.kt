/*
 * Routes each value from an observed LiveData stream to one of several screens, with caseIndex
 * picking both the screen type that target is cast to and the type the value is cast to. Case 0
 * starts Lottie downloads from a loyalty config, case 1 shows a quick-login sheet or a login
 * dialog, cases 2 and 3 turn failure events into dialogs, case 4 forwards a UI event to a bottom
 * sheet, case 5 ends a search's loading state, and any other index writes text into a transaction
 * screen. No state is kept between calls, so each emission is handled on its own.
 */
package app.core.common.shared.support.util

import android.text.TextUtils

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import com.sydevan.me.App
import com.sydevan.me.amrLogin.AmrOnBoardingFragment
import com.sydevan.me.amrLogin.CreateProfileAmrFragment
import com.sydevan.me.ui.home.HomeFragment
import com.sydevan.me.ui.home.LoyaltyFailureListener
import com.sydevan.me.ui.home.location.addlocation.DeliveryCancelDialogListener
import com.sydevan.me.ui.home.location.addlocation.DeliveryPickupFragment
import com.sydevan.me.ui.home.location.addlocation.EmptyCartDialogListener
import com.sydevan.me.ui.search.SearchItemFragment
import com.sydevan.me.util.DialogUtils2
import com.solmeno.domain.model.response.Login
import com.solmeno.domain.model.response.SSOInfoResponse
import com.solmeno.presentation.QuickLoginBottomSheet
import com.solmeno.presentation.UserSelectionBottomSheet
import com.app.ridertrackinglibrary.model.UIEvent
import com.app.ridertrackinglibrary.views.bottomsheets.OrderNotDeliveredBottomSheet
import com.chuckerteam.chucker.internal.ui.transaction.TransactionActivity
import com.kfc.egypt.R
import com.pelrolia.sdk.common.base_response.PelroliaFailureResponse
import com.pelrolia.sdk.common.treasure_data_loyalty.LoyaltyTreasureDataEvents
import com.pelrolia.sdk.domain.model.config.LoyaltyConfigResponse
import com.pelrolia.sdk.presentation.common.LoyaltyProgressLoader
import com.pelrolia.sdk.presentation.common.utils.LoyaltyDialogUtils
import com.torlevex.api.model.base.Event
import com.torlevex.api.model.base.FailureResponse

/**
 * The pairing of target and caseIndex is checked only when a value arrives, because every branch
 * casts target to its own screen type; a mismatched pair throws ClassCastException on the first
 * emission, not at construction.
 */
class SwitchObserver(
    val target: Any,
    val caseIndex: Int,
) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        val targetFragment = target

        // Each branch returns on its own, and the else branch takes every index outside 0 to 5,
        // negative ones included.
        when (caseIndex) {
            0 -> {
                val response =
                    t as LoyaltyConfigResponse?
                val fragment = targetFragment as AmrOnBoardingFragment
                // A null config does nothing; downloads need a localized config with a widget
                // image whose media type is non-empty.
                if (response != null) {
                    if (response.getLocalizedConfig(fragment.viewModel.getLanguage()) != null
                        && response.getLocalizedConfig(fragment.viewModel.getLanguage()).homeWidgetImage != null
                        && !StringUtils2.isNullOrEmpty(
                            response.getLocalizedConfig(fragment.viewModel.getLanguage()).homeWidgetImage?.mediaType
                        )
                    ) {
                        // The comparison ignores case, so "lottie" and "Lottie" both match; any
                        // other media type starts no download.
                        if (response.getLocalizedConfig(fragment.viewModel.getLanguage()).homeWidgetImage?.mediaType.equals(
                                "LOTTIE", ignoreCase = true
                            )
                        ) {
                            // The non-logged-in and logged-in URLs are requested by separate
                            // calls, so an empty URL or a null lottieViewModel skips only the call
                            // it guards.
                            val nonLoggedInUrl =
                                response.getLocalizedConfig(fragment.viewModel.getLanguage()).homeWidgetImage?.nonLoggedInImg
                            if (fragment.lottieViewModel != null && !StringUtils2.isNullOrEmpty(
                                    nonLoggedInUrl
                                )
                            ) {
                                fragment.lottieViewModel.callLottieApi(
                                    nonLoggedInUrl!!, App.appContext
                                )
                            }
                            val loggedInUrl =
                                response.getLocalizedConfig(fragment.viewModel.getLanguage()).homeWidgetImage?.loggedInImg
                            if (fragment.lottieViewModel != null && !StringUtils2.isNullOrEmpty(
                                    loggedInUrl
                                )
                            ) {
                                fragment.lottieViewModel.callLottieApi(
                                    loggedInUrl!!, App.appContext
                                )
                            }
                        }
                    }
                }
                return
            }
            1 -> {
                val ssoInfoResponse =
                    t as SSOInfoResponse?
                val fragment = targetFragment as CreateProfileAmrFragment
                // A null response or an empty login list falls through to the login option dialog
                // further down.
                if (ssoInfoResponse != null) {
                    if (!ssoInfoResponse.logins.isEmpty()) {
                        val logins = ssoInfoResponse.logins
                        val baseQuickBottomSheet: DialogFragment
                        // The multi-login flag picks the user selection sheet over the single
                        // quick-login sheet; both are given the same list and true.
                        if (fragment.onboardingViewModel.isMultiLoginEnabled) {
                            baseQuickBottomSheet = UserSelectionBottomSheet.getInstance(
                                logins as ArrayList<Login>?, true
                            )
                        } else {
                            baseQuickBottomSheet = QuickLoginBottomSheet.getInstance(
                                logins as ArrayList<Login>?, true
                            )
                        }
                        // The sheet's class name is used as the fragment tag.
                        baseQuickBottomSheet.show(
                            fragment.childFragmentManager,
                            baseQuickBottomSheet.javaClass.name
                        )
                        // Builds a "name phone," entry per login with blanks for missing parts;
                        // logins A/010 and B with no phone give "A 010,B ," with the trailing
                        // comma kept.
                        val sb = StringBuilder()
                        for (login in logins) {
                            sb.append(if (TextUtils.isEmpty(login.name)) "" else login.name)
                            sb.append(" ")
                            sb.append(if (TextUtils.isEmpty(login.fullPhnNo)) "" else login.fullPhnNo)
                            sb.append(",")
                        }
                        AnalyticsEvents2.trackQuickLoginShown(sb.toString())
                        return
                    }
                }
                // Reached only when there are no stored logins to offer.
                fragment.host.showLoginOptionDialog(fragment.showLoginOption)
                return
            }
            2 -> {
                val event =
                    (t as Event<*>?)
                val fragment = targetFragment as DeliveryPickupFragment
                // Null or already handled events are ignored, and the progress dialog stays up for
                // them; a fresh event hides it even when its data is null.
                if (event != null && !event.isAlreadyHandled) {
                    fragment.hideProgressDialog()
                    val failureResponse =
                        event.data as FailureResponse?
                    if (failureResponse != null) {
                        // Code 411 opens the empty-cart dialog, 409 the minimum-amount dialog, and
                        // every other code goes to the fragment's generic failure handling.
                        if (failureResponse.code == 411) {
                            DialogUtils2.showEmptyCartDialog(
                                fragment.activity,
                                failureResponse.message,
                                EmptyCartDialogListener(fragment)
                            )
                        } else if (failureResponse.code == 409) {
                            DialogUtils2.showMinimumAmountFragmentDialog(
                                fragment.activity,
                                failureResponse.message,
                                DeliveryCancelDialogListener(fragment)
                            )
                        } else {
                            fragment.handleFailure(failureResponse)
                        }
                    }
                }
                return
            }
            3 -> {
                val fragment =
                    targetFragment as HomeFragment
                // The condition casts the peeked content to the loyalty failure type, so content
                // of another type throws; only API type 100 shows the blocked-user dialog, and
                // other types leave the loader showing.
                val event = t as com.pelrolia.sdk.common.base_response.Event<*>?
                if (event != null && !event.isAlreadyHandled && (event.peekContent() as PelroliaFailureResponse
                        ).getAPI_TYPE() == 100
                ) {
                    LoyaltyProgressLoader.hideProgressDialog(fragment.activity)
                    // The tracked alert name is fixed and sent with a null second argument before
                    // the dialog appears.
                    LoyaltyTreasureDataEvents.trackLoyaltyErrorAlertEvent(
                        "ViewEnrolmentErrorAlertForBlockedUser", null
                    )
                    // The dialog uses the localized oops and okay strings, an empty third text and
                    // the server message, and reports back through a listener bound to the
                    // fragment.
                    LoyaltyDialogUtils.showFailureDialog(
                        fragment.activity,
                        fragment.getString(R.string.oops),
                        (event.getData() as PelroliaFailureResponse).getMessage(),
                        "",
                        fragment.getString(R.string.okay),
                        false,
                        false,
                        LoyaltyFailureListener(fragment)
                    )
                }
                return
            }
            4 -> {
                val bottomSheet =
                    targetFragment as OrderNotDeliveredBottomSheet
                val event =
                    (t as UIEvent?)
                // The sheet's handler takes a non-null event, so a null value throws here.
                bottomSheet.onUiEventReceived(event!!)
                return
            }
            5 -> {
                val event =
                    (t as Event<*>?)
                // The event's content is never read, so any emission, null included, stops the
                // loading state and sets the search state to true.
                val fragment = targetFragment as SearchItemFragment
                fragment.setLoading(false)
                fragment.updateSearchState(true)
                return
            }
            else -> {
                // The value is cast to a nullable String and set on the transaction screen's text
                // view as it is, null included.
                val text: String? = t as String?
                val activity = targetFragment as TransactionActivity
                activity.transactionBinding.textView.setText(text)
            }
        }
    }
}
