/*
 * Dialog callbacks for HomeActivity: confirming opens the order history, while cancelling does
 * nothing.
 */
package com.sydevan.me.ui.home

import com.sydevan.me.util.DialogUtils2

class HomeActivityDialogListener(private val activity: HomeActivity) : DialogUtils2.ConfirmationListener {
  override fun onNegativeBtnClick() {}

  override fun onPositiveBtnClick() {
    activity.showOrderHistory()
  }

}
