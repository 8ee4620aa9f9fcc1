package app.core.common.shared.support.util

import com.app.ridertrackinglibrary.homeordertrackingwidget.OrderTrackingWidget
import com.torlevex.api.model.order.OrderHistoryList
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.HttpClientEngineConfig
import io.ktor.client.plugins.HttpTimeoutConfig
import io.ktor.client.plugins.sse.h
import io.ktor.client.request.HttpRequestBuilder

/**
 * Dispatches on type. p1 must match the cast in that branch, and any type other than 0–3 falls to
 * the last branch.
 */
class ClientConfigurer(val type: Int): (Any?) -> Any?{
    override fun invoke(p1: Any?) =
        when (type) {
            0 -> {
                p1 as HttpRequestBuilder
                h(p1)
            }
            1 -> {
                p1 as HttpClientEngineConfig
                HttpClientConfig.a(p1)
            }
            2 -> {
                p1 as List<*>
                // Only checks that p1 is a List, then returns Unit.
                Unit
            }
            3 -> {
                p1 as HttpTimeoutConfig
                // Milliseconds: 15 s per request, 10 s to connect, 15 s socket inactivity.
                p1.requestTimeoutMillis = 15000
                p1.connectTimeoutMillis = 10000
                p1.socketTimeoutMillis = 15000
                Unit
            }
            else -> {
                p1 as OrderHistoryList
                OrderTrackingWidget.handleOrderHistory(p1)
            }
        }

}
