package app.core.common.shared.support.util

/** A controller of the checkout flow. */
interface CheckoutController
