/*
 * Builds a NetworkRequest with exactly the requested capabilities: each given capability is added,
 * each default capability not given is removed, and each transport is added. Capabilities the
 * builder rejects with IllegalArgumentException are skipped instead of failing the build.
 */
package app.core.common.shared.support.util

import android.net.NetworkRequest

internal object NetworkRequestFactory {
    fun createRequest(capabilities: IntArray, transports: IntArray): RequestWrapper {
        val requestBuilder = NetworkRequest.Builder()
        for (capability in capabilities) {
            try {
                requestBuilder.addCapability(capability)
            } catch (e: IllegalArgumentException) {
                val tag = RequestWrapper.DEFAULT_FLAGS
                val str = RequestWrapper.DEFAULT_FLAGS
                LogHelper.get()
            }
        }
        // Defaults that were not asked for must be removed explicitly, otherwise they stay on the
        // request.
        for (capability in CapabilityIds.defaultCapabilities) {
            if (!capabilities.contains(capability)) {
                try {
                    requestBuilder.removeCapability(capability)
                } catch (e: IllegalArgumentException) {
                    val tag = RequestWrapper.DEFAULT_FLAGS
                    val str = RequestWrapper.DEFAULT_FLAGS
                    LogHelper.get()
                }
            }
        }
        for (transportType in transports) {
            requestBuilder.addTransportType(transportType)
        }
        return RequestWrapper(requestBuilder.build())
    }
}
