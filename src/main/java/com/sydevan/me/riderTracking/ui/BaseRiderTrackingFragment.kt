package com.sydevan.me.riderTracking.ui

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import app.core.common.shared.support.util.BaseFragment2
import app.core.common.shared.support.util.PriceFormatter
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.kfc.egypt.R
import com.sydevan.me.data.preference.PrefManager
import com.sydevan.me.riderTracking.model.RiderTrackingConfigModel
import com.sydevan.me.riderTracking.model.RiderTrackingMediaDetail
import com.torlevex.api.model.checkoutapi.OrderInfo
import java.util.Locale

/** A rider-tracking screen of one order: the order (argument "data"), the rider-tracking session and config, the order summary and header. */
abstract class BaseRiderTrackingFragment : BaseFragment2() {
    var orderInfo: OrderInfo? = null
    var riderTrackingViewModel: RiderTrackingViewModel? = null
    var riderTrackingConfig: RiderTrackingConfigModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        orderInfo = arguments?.getParcelable("data")
        riderTrackingViewModel = ViewModelProvider(this).get(RiderTrackingViewModel::class.java)
        riderTrackingConfig = Gson().fromJson(
            PrefManager.getInstance().preferences.getString("RIDER_TRACKING_CONFIG", null), RiderTrackingConfigModel::class.java)
    }

    fun showFailureMessage(message: String?) = showErrorMessage(message)

    fun showReasonRequired(message: String?) = showErrorMessage(message)

    fun collapseFeedbackForm() = hideKeyboard()

    /** Order number as "Order No EG-R123", then the payment's mode and amount. */
    fun setOrderDetails(tvOrderNo: AppCompatTextView, tvPayModeSelected: AppCompatTextView, tvOrderMode: AppCompatTextView,
                        tvOrderPrice: AppCompatTextView) {
        val order = orderInfo ?: return
        tvOrderNo.text = String.format(Locale.ENGLISH, "%s %s-%s", getString(R.string.rider_tracking_order_no),
            order.country?.uppercase(Locale.ROOT), order.getuOrderRef())
        tvPayModeSelected.visibility = View.GONE
        val payment = order.payment ?: return
        tvOrderMode.text = (payment.paymentGroupCode ?: payment.name ?: "").uppercase(Locale.ROOT) + ":"
        PriceFormatter.setPrice(payment.amount, tvOrderPrice)
    }

    fun setDeliveredMedia(lottie: LottieAnimationView, ivHeader: AppCompatImageView, detail: RiderTrackingMediaDetail) {
        val url = detail.url
        if (url.isNullOrEmpty()) return setDefaultHeader(lottie, ivHeader)
        val fullUrl = (PrefManager.getInstance().getImageBaseUrl() ?: "") + url
        lottie.visibility = if (detail.isLottie) View.VISIBLE else View.GONE
        ivHeader.visibility = if (detail.isLottie) View.GONE else View.VISIBLE
        if (detail.isLottie) {
            lottie.setAnimationFromUrl(fullUrl, url)
            lottie.playAnimation()
        } else {
            Glide.with(ivHeader).load(fullUrl).placeholder(R.drawable.placeholder_bg).error(R.drawable.placeholder_bg).into(ivHeader)
        }
    }

    fun setDefaultHeader(lottie: LottieAnimationView, ivHeader: AppCompatImageView) {
        lottie.cancelAnimation()
        lottie.visibility = View.GONE
        ivHeader.visibility = View.VISIBLE
        ivHeader.setBackgroundResource(R.drawable.placeholder_bg)
    }
}
