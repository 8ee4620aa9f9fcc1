/*
 * Keeps one lazily built AMRApiManager that holds the service client taken from NetworkManager
 * when it is first built. Callers go through Instance, then read aMRPelroliaService.
 */
package com.solmeno.data.remote

import com.solmeno.SolmeNoServices

class AMRApiManager {
    private var pelroliaService: SolmeNoServices? = null

    object Instance {
        fun getAMRApiManagerInstance(): AMRApiManager {
            // The object is created on first request and reused afterwards.
            if (instance == null) {
                instance = AMRApiManager()
            }
            return instance as AMRApiManager
        }

        private var instance: AMRApiManager? = null
    }

    val aMRPelroliaService: SolmeNoServices?
        get() = if (pelroliaService != null) {
            pelroliaService
        } else {
            Instance.getAMRApiManagerInstance().pelroliaService
        }

    /**
     * Private, so Instance is the only way to build one.
     */
    private constructor() {
        pelroliaService = NetworkManager.Instance.getInstance().getApiClientInstance()
    }
}
