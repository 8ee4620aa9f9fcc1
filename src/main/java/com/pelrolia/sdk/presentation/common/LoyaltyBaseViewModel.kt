/*
 * Acts as the shared ViewModel parent that reads user, brand, cart and feature settings from the
 * loyalty preference singleton and turns missing values into defaults the UI can show directly. It
 * holds one failure LiveData per instance, which subclasses hand to their use cases, so their
 * requests report errors to the stream that getFailureLiveData exposes. The widget text getters
 * read title, description and call-to-action strings from the stored widget data and strip or fill
 * a few placeholders before display. It also sends the voucher click analytics events.
 */
package com.pelrolia.sdk.presentation.common

import com.pelrolia.sdk.common.base_response.Event
import com.pelrolia.sdk.common.base_response.PelroliaFailureResponse
import com.pelrolia.sdk.common.events.FirebaseLoyaltyEvents
import com.pelrolia.sdk.common.preference.LoyaltyPrefManager
import com.pelrolia.sdk.common.treasure_data_loyalty.LoyaltyTreasureDataEvents
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

open class LoyaltyBaseViewModel : ViewModel() {
    /**
     * Created with the ViewModel; subclasses pass this object into use case calls and the UI
     * observes it for error events.
     */
    val pelroliaFailureResponseLiveData = MutableLiveData<Event<PelroliaFailureResponse>>()
    fun getCartItemCount(): Int {
        return LoyaltyPrefManager.Instance.loyaltyPrefManager.getCartItemCount() ?: 0
    }

    fun setCartItemCount(value: Int) {
        return LoyaltyPrefManager.Instance.loyaltyPrefManager.setCartItemCount(value)
    }

    fun getBrandName() = LoyaltyPrefManager.Instance.loyaltyPrefManager.getBrandName() ?: ""

    fun getUserName() = LoyaltyPrefManager.Instance.loyaltyPrefManager.loyaltyUserName ?: ""

    /**
     * These widget text getters, here and below, return an empty string when the widget data, its
     * section or the field is missing, so a view can assign the result without a null check.
     */
    fun getExchangeTitle(): String {
        return LoyaltyPrefManager.Instance.loyaltyPrefManager.solmeNoWidgetData?.exchangePoints?.title
            ?: ""
    }

    fun getExchangeDesc(): String {
        return LoyaltyPrefManager.Instance.loyaltyPrefManager.solmeNoWidgetData?.exchangePoints?.desc
            ?: ""
    }

    fun getExchangeCta(): String {
        return LoyaltyPrefManager.Instance.loyaltyPrefManager.solmeNoWidgetData?.exchangePoints?.cta
            ?: ""
    }

    /**
     * Removes the literal ${points} token rather than substituting a value, so a title like
     * "Transfer ${points} points" becomes "Transfer  points" with a double space.
     */
    fun getTransferTitle(): String {
        return LoyaltyPrefManager.Instance.loyaltyPrefManager.solmeNoWidgetData?.transfer?.title?.replace(
            "\${points}",
            ""
        )
            ?: ""
    }

    fun getTransferDesc(): String {
        return LoyaltyPrefManager.Instance.loyaltyPrefManager.solmeNoWidgetData?.transfer?.desc
            ?: ""
    }

    /**
     * Drops every plus sign, then replaces the literal {$brand} token with the stored brand name;
     * for example "+Send to {$brand}" with brand "Shop" gives "Send to Shop".
     */
    fun getTransferCta(): String {
        return LoyaltyPrefManager.Instance.loyaltyPrefManager.solmeNoWidgetData?.transfer?.cta?.replace(
            "+", ""
        )?.replace("{\$brand}", LoyaltyPrefManager.Instance.loyaltyPrefManager.getBrandName())
            ?: ""
    }

    fun getActivateTitle(): String {
        return LoyaltyPrefManager.Instance.loyaltyPrefManager.solmeNoWidgetData?.activateAmr?.title
            ?: ""
    }

    fun getActivateDesc(): String {
        return LoyaltyPrefManager.Instance.loyaltyPrefManager.solmeNoWidgetData?.activateAmr?.desc
            ?: ""
    }

    fun getActivateCta(): String {
        // Only plus signs are removed here; no token substitution is applied to the activate call
        // to action.
        return LoyaltyPrefManager.Instance.loyaltyPrefManager.solmeNoWidgetData?.activateAmr?.cta?.replace(
            "+", ""
        )
            ?: ""
    }

    fun getUserPhnNo() = LoyaltyPrefManager.Instance.loyaltyPrefManager.getUserPhn()

    fun getLanguage() = LoyaltyPrefManager.Instance.loyaltyPrefManager.getLanguage()

    fun getCountryCode() = LoyaltyPrefManager.Instance.loyaltyPrefManager.getCountryCode()

    fun getCountry() = LoyaltyPrefManager.Instance.loyaltyPrefManager.getCountryName()

    fun getPotentialEarningPopUpDesc() =
        LoyaltyPrefManager.Instance.loyaltyPrefManager.getPotentialEarningPopUpDesc()

    /**
     * Both events are sent only when phone and customer id are non-null, otherwise nothing is
     * tracked; the Firebase call takes the customer id first, the Treasure Data call takes the
     * event name first.
     */
    fun fireVoucherClickedEvent(phone: String?, customerId: String?) {
        if (phone != null&& customerId!=null) {
            FirebaseLoyaltyEvents.loyaltyVouchersClicked(customerId, phone)
            LoyaltyTreasureDataEvents.trackLoyaltyApplyCouponEvent(
                "ClickedApplyInApplyCouponScreen", customerId, phone
            )
        }
    }

    /**
     * Returns the same instance as the public property, so observing either one delivers the same
     * events.
     */
    fun getFailureLiveData(): MutableLiveData<Event<PelroliaFailureResponse>> {
        return pelroliaFailureResponseLiveData
    }

    fun isLoyaltyUser(): Boolean {
        return LoyaltyPrefManager.Instance.loyaltyPrefManager.isPelroliaUser()
    }

    fun getPelroliaRewardsPoints(): Int {
        return LoyaltyPrefManager.Instance.loyaltyPrefManager.getRewardsPoints()
    }

    fun getPointExpireText(): String? {
        return LoyaltyPrefManager.Instance.loyaltyPrefManager.getPointExpireText()
    }

    fun redemptionThreshold(): Int {
        // A threshold of 500 is used when no value is stored.
        return LoyaltyPrefManager.Instance.loyaltyPrefManager.getRedemptionThreshold() ?: 500
    }

    fun isEnablePointsExchange(): Boolean {
        return LoyaltyPrefManager.Instance.loyaltyPrefManager.isEnablePointsExchange()
    }

    fun isShowLocationDisablePopUp(): Boolean {
        return LoyaltyPrefManager.Instance.loyaltyPrefManager.isShowLocationDisablePopUp()
    }
    fun isSolmeNoEnable(): Boolean{
        return LoyaltyPrefManager.Instance.loyaltyPrefManager.isSolmeNoEnable
    }
    fun isAmrUser(): Boolean{
        return LoyaltyPrefManager.Instance.loyaltyPrefManager.isAmrUser()
    }
}
