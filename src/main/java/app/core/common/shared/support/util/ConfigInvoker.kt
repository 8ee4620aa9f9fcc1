/*
 * Acts as a one-argument function whose branch is picked by kind, with most branches taking Ktor
 * client builder or config objects. Each branch casts p1 to what it needs and returns that call's
 * result, except the logging branch, which returns Unit. Kind 3 is the one branch outside Ktor,
 * passing an order history list to OrderTrackingWidget.
 */
package app.core.common.shared.support.util

import com.app.ridertrackinglibrary.homeordertrackingwidget.OrderTrackingWidget
import com.torlevex.api.model.order.OrderHistoryList

import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.api.ClientPluginBuilder
import io.ktor.client.plugins.logging.EMPTY
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.LoggingConfig
import io.ktor.client.plugins.observer.ResponseObserverKt
import io.ktor.client.plugins.websocket.BuildersKt
import io.ktor.client.request.HttpRequestBuilder

class ConfigInvoker(val kind: Int) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? = when (kind) {

        0 -> {
            BuildersKt.e(p1 as HttpRequestBuilder)
        }

        1 -> {
            HttpClientConfig.f(p1)
        }

        2 -> {
            val config = p1 as LoggingConfig
            // Both settings read NetworkConfig.loggingEnabled, so logging off gives Logger.EMPTY
            // at LogLevel.NONE, and logging on gives HttpDebugLogger at LogLevel.ALL, which logs
            // headers and bodies too.
            config.logger = if (!NetworkConfig.loggingEnabled) {
                Logger.EMPTY
            } else {
                HttpDebugLogger()
            }
            config.level = if (!NetworkConfig.loggingEnabled) {
                LogLevel.NONE
            } else {
                LogLevel.ALL
            }
            Unit
        }

        3 -> {
            OrderTrackingWidget.toTrackingOrder(p1 as OrderHistoryList)
        }

        else -> {
            ResponseObserverKt.a(p1 as ClientPluginBuilder)
        }
    }
}
