package com.sydevan.me.ui.home.menu.checkout

import com.sydevan.me.util.DialogUtils2

/** The payment sheet's way to the checkout's host. */
class CheckoutCardsCallback(@JvmField val host: CheckOutFragment.CheckOutView) : DialogUtils2.VoidCallback
