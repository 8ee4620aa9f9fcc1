/*
 * Declares the callbacks an implementing host must provide for the offers screens, covering FAQ,
 * terms, home, the tour dialog, login, saving and applying coupons, back, offer details, screen
 * redirection and the menu; nothing here defines their behaviour.
 */
package com.pelrolia.sdk.presentation.all_offer

interface ILoyaltyOffersHost {

    fun openFaq()
    fun termsConditionClicked()
    fun openPelroliaHome(isFromLogin: Boolean, screen: String)
    fun openPelroliaTourDialog(heading: String, subHeading: String)
    fun loggingUser()
    fun saveCoupon(couponId: String?)
    fun applyCouponToCart(couponId: String?)
    fun onBackClicked()
    fun openLoyaltyOfferDetailsScreen(offerId: Int, offerType: String, offerTitle: String?)
    fun screenRedirectionOnClick(
        screenName: String?,
        isExpired: Boolean,
        title: String,
        promotionId: Int?,
        campaignId: Int?
    )
    fun exploreMenuClick()
}
