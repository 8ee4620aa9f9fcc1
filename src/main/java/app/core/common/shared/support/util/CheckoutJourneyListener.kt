package app.core.common.shared.support.util

import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment

/**
 * Hands the payment journey sheet the checkout screen that opened it.
 */
class CheckoutJourneyListener(val checkoutFragment: CheckOutFragment) : PaymentJourneyDialog.PaymentJourneyListener
