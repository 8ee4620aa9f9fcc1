/*
 * Keeps a lazily created ApiManager singleton that takes the LoyaltyService from the
 * NetworkManager singleton when it is constructed. It exposes that service through pelroliaService
 * and falls back to the singleton's field when this instance's field is null.
 */
package com.pelrolia.sdk.data.remote

import com.pelrolia.sdk.data.LoyaltyService

internal class ApiManager private constructor() {
    object Instance {
        private var instance: ApiManager? = null
        val apiManagerInstance: ApiManager
            get() {
                // This check-then-create is not synchronized, unlike
                // NetworkManager.Instance.getInstance.
                if (instance == null) {
                    instance = ApiManager()
                }
                return instance!!
            }
    }

    private var _pelroliaService: LoyaltyService? =
        NetworkManager.Instance.getInstance().apiClientInstance
    val pelroliaService: LoyaltyService?
        get() {
            _pelroliaService?.let {
                return it
            }
            return Instance.apiManagerInstance._pelroliaService
        }
}
