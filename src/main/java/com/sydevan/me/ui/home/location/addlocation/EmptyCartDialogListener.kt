package com.sydevan.me.ui.home.location.addlocation

import app.core.common.shared.support.util.AppComponent
import com.sydevan.me.util.DialogUtils2
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The empty-cart notice of the pickup screen: going on empties the cart (in the background) so the
 * new store can be used; declining leaves the cart as it is.
 */
class EmptyCartDialogListener(private val fragment: DeliveryPickupFragment) : DialogUtils2.ConfirmationListener {
    override fun onNegativeBtnClick() {
    }

    override fun onPositiveBtnClick() {
        Completable.fromAction { AppComponent.getInstance().dbHelper.cartTableDao.dropTable() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ fragment.hideProgressDialog() }, { fragment.handleFailure(null) })
    }
}
