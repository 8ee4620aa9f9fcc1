package app.core.common.shared.support.util

/** The checkout screen as the host of its checkout actions. */
interface CheckoutActionListener
