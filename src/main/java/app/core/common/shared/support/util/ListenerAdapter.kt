package app.core.common.shared.support.util

import android.os.ResultReceiver
import android.view.View

import androidx.credentials.playservices.HiddenActivity

import com.sydevan.me.App
import com.sydevan.me.data.preference.PrefManager
import com.sydevan.me.ui.custonviews.StepperView
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.torlevex.api.listener.ResponseListener
import com.torlevex.api.model.base.Event
import com.torlevex.api.model.base.Result
import com.torlevex.api.model.cartModel.CartValidationResModel
import com.torlevex.api.model.dpod.MenuConfigModel
import com.torlevex.api.repo.OrderAdpRepo

/**
 * Each override casts target to a different type, so an instance works only for the callback whose
 * target type it was built with. Any other callback throws ClassCastException.
 */
class ListenerAdapter(val target: Any?) : ViewAction, ResultFilter, OnCompleteListener<Any?>,
    OnFailureListener, ResponseListener, ValueHandler, TaskCallback {

    override fun onTouch(view:View?) : Boolean {
        return (target as BottomSheetDragHandleView).c()
    }

    override fun accept(value:Any?) {
        (target as StepperView).quantityText.setText(((value as Event<*>).peekContent() as Int).toString())
    }

    override fun apply(p0: Any?) : Any? = OrderAdpRepo.mapResponse(target as Function1<Any?, Any?>, p0)

    override fun onComplete(task: Task<Any?>) {
        val listener = target as TokenSignInListener
        // The sign-in listener must also be a CheckOutFragment. AuthHelper.signInWithCustomToken
        // routes its completion here.
        val fragment = listener as CheckOutFragment
        if (task.isSuccessful) {
            if(fragment.cartCount == 9) {
                fragment.onPaymentDataLoaded(fragment.paymentData)
            }
        } else{
            // A failed task clears the selected slot whatever the cart count. The count check
            // gates only the payment reload and the snackbar.
            fragment.currentSlot = null
            if(fragment.cartCount == 9) {
                fragment.showSnackbar(fragment.getString(com.kfc.egypt.R.string.txt_something_went_wrong))
            }
        }
    }

    override fun onFailure(e: Exception) {
        val activity = target as HiddenActivity
        // Only an ApiException with a retryable status code is reported as interrupted. Every
        // other exception maps to unknown.
        val r = when (e) {
            is ApiException -> {
                if (CredentialErrorCodes.retryableCodes.contains(e.statusCode)) {
                    "CREATE_INTERRUPTED"
                } else {
                    "CREATE_UNKNOWN"
                }
            }

            else -> {
                "CREATE_UNKNOWN"
            }
        }
        // The activity's receiver must be set before a failure arrives, otherwise !! throws.
        val receiver: ResultReceiver = activity.a!!
        activity.a(
            receiver,
            r,
            "During create public key credential, fido registration failure: " + e.message
        )
    }

    override fun run() {
        // A null model sends no CartView event.
        val cartModel = target as CartValidationResModel?
        if(cartModel != null){
            val map = HashMap<String, Any>()
            CartEventParams.putItems(cartModel.items, map)
            CartEventParams.putStoreInfo(map, PrefManager.getInstance().getSelectedStore())
            CartEventParams.putAmounts(cartModel.amounts, map)
            CartEventParams.putCommon(map)
            App.eventTracker.trackEvent("CartView", map)
        }
    }

    override fun success(result: Result?) {
        val presenter = target as MenuConfigPresenter
        if (result != null && result.isSuccessful && result.data != null) {
            presenter.host.setMenuConfig(result.data as MenuConfigModel)
        }
        // Price config loads even when the menu config call failed or returned no data.
        presenter.loadPriceConfig()
    }
}
