package app.core.common.shared.support.util

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import com.sydevan.me.riderTracking.model.RiderTrackingOrderStatusModel

class OrderTrackingWebViewClient(private val host: RiderTrackingWebViewFragment) : WebViewClient() {
    override fun onPageStarted(view: WebView?, url: kotlin.String?, favicon: Bitmap?) {
        view?.evaluateJavascript(java.lang.String.format("window.localStorage.setItem('%s','%s');", "orderTrackingToken", host.authHeader), null)

        super.onPageStarted(view, url, favicon)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: kotlin.String?): kotlin.Boolean {
        if (url == null || host.getActivity() == null || host.getView() == null || !host.isAdded()) return true
        val uri = Uri.parse(url)
        if (uri.scheme == null || uri.scheme.equals("https", false) || uri.scheme.equals("http", false)) {
            host.handleOrderStatus(url)
        } else if (url == "exampleapp://back") {
            host.goBack()
        } else if (url.startsWith("tel:", true) && url.length > 4) {
            val phoneNumber = url.subSequence(4, url.length).toString().trim()
            val order: RiderTrackingOrderStatusModel? = host.trackingModel
            val statusHandled = if (order != null) {
                if (order.driverName != null && !order.driverName.length.equals(0) && order.driverPhone != null && !order.driverPhone.length.equals(0) && !phoneNumber.length.equals(0) && phoneNumber == order.driverPhone) {
                    DriverCallHelper.startDriverCall(host.requireContext(), order, object : DriverCallHelper.DriverCallListener {
                        override fun onDriverCallRequested(statusModel: RiderTrackingOrderStatusModel) {
                            host.host?.onStatusMessage(statusModel.driverPhone!!)
                        }
                    })
                    true
                } else if (host.host != null) {
                    host.host!!.onStatusMessage(phoneNumber)
                    true
                } else {
                    false
                }
            } else false
            if (statusHandled) return true
            if (host.host != null) {
                host.host!!.onStatusMessage(phoneNumber)
            }
        } else {
            host.handleOrderStatus(url)
        }
        return true
    }
}
