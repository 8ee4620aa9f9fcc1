package app.core.common.shared.support.util

import com.sydevan.me.ui.home.menu.checkout.CheckoutCardsCallback

/** An action the payment sheet asks the checkout's host to take. Kind 2: open the saved cards (label for analytics). */
class CheckoutAction(@JvmField val kind: Int, @JvmField val callback: CheckoutCardsCallback, @JvmField val label: String)
