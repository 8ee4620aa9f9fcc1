/*
 * Tracks whether the device can actually reach the internet, not just whether a network is
 * connected. Construction registers a callback for Wi-Fi or cellular networks that claim internet
 * capability. A loss event, or an availability event on such a network, starts an HTTP probe on a
 * background coroutine, and the probe publishes its result through internetConnectionObserver and
 * isInternetAvailable. A network without the capability is reported offline at once, without a
 * probe.
 */
package com.app.ridertrackinglibrary.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.lifecycle.MutableLiveData

import java.net.HttpURLConnection
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NetworkStatusManager(context: Context) {
    private val connectivityManager: ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Values are posted from callback and IO threads, so observers receive them on the main
     * thread, and rapid posts may merge into the latest one.
     */
    val internetConnectionObserver: MutableLiveData<Boolean> = MutableLiveData()

    var isInternetAvailable = false
        private set

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            val capabilities = connectivityManager.getNetworkCapabilities(network)
            if (capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true) {
                // Network reports internet capability; check that it is actually reachable
                verifyInternetAccess()
            } else {
                // Network available, but no internet access (e.g., Wi-Fi with no internet)
                isInternetAvailable = false
                updateInternetStatus(false)
            }
        }

        override fun onLost(network: Network) {
            // Internet connection lost on this network; another network may still provide access
            updateInternetStatus(false)

            isInternetAvailable = false
            verifyInternetAccess()
        }
    }

    init {
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .build()

        // Until the first callback arrives, isInternetAvailable stays false and the LiveData holds
        // no value.
        connectivityManager.registerNetworkCallback(request, networkCallback)
    }

    private fun updateInternetStatus(isConnected: Boolean) {
        internetConnectionObserver.postValue(isConnected)
    }

    private fun verifyInternetAccess() {
        // Each call launches an independent coroutine, so overlapping events can run probes at the
        // same time, and whichever finishes last sets the final state.
        CoroutineScope(Dispatchers.IO).launch {
            var connection: HttpURLConnection? = null
            try {
                val url = URL("https://www.google.com")
                connection = FirebasePerfUrlConnection.instrument(
                    url.openConnection()
                ) as HttpURLConnection
                connection.connectTimeout = 2000  // 2-second timeout
                connection.connect()

                // Only HTTP 200 counts as online; any other status, or an exception such as a
                // 2-second connect timeout, is reported as offline.
                val isConnected = connection.responseCode == 200
                updateInternetStatus(isConnected)

                isInternetAvailable = isConnected
            } catch (e: Exception) {
                isInternetAvailable = false
                updateInternetStatus(false)
            } finally {
                connection?.disconnect()
            }
        }
    }
}
