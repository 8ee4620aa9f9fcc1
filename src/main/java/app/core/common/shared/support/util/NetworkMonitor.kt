/*
 * Watches networks that have internet capability and reports one combined yes-or-no to the
 * listener on each available or lost event. Constructing it registers the callback at once, and
 * shutdown unregisters it. hasInternetAccess answers the same question on demand from current
 * capabilities.
 */
package app.core.common.shared.support.util

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

class NetworkMonitor(
    val connectivityManager: ConnectivityManager,
    val listener: ConnectivityObserver.NetworkListener
) : ConnectivityObserver {

    /**
     * Declared above init so it is already set when init registers it, because Kotlin runs
     * initializers in order.
     */
    val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            onAvailabilityChanged(network, true)
        }

        override fun onLost(network: Network) {
            onAvailabilityChanged(network, false)
        }
    }

    init {
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        connectivityManager.registerNetworkCallback(request, callback)
    }

    override fun hasInternetAccess(): Boolean {
        return connectivityManager.allNetworks.any { network ->
            val caps = connectivityManager.getNetworkCapabilities(network)
            caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }
    }

    override fun shutdown() {
        connectivityManager.unregisterNetworkCallback(callback)
    }

    /**
     * The event's network counts by isAvailable rather than by its queried capabilities, so a lost
     * network that is still listed counts as down; any other network counts if it has internet
     * capability.
     */
    fun onAvailabilityChanged(network: Network, isAvailable: Boolean) {
        val hasInternet = connectivityManager.allNetworks.any { n ->
            if (n == network) {
                isAvailable
            } else {
                val caps = connectivityManager.getNetworkCapabilities(n)
                caps?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
            }
        }
        listener.onAvailabilityChanged(hasInternet)
    }
}
