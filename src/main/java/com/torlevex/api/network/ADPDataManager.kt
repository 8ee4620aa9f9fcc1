package com.torlevex.api.network

import com.torlevex.api.listener.ApiClient

/** Hands the repositories the backend client that NetworkManager builds. */
class ADPDataManager {
    val apiClient: ApiClient?
        get() = NetworkManager.Instance.getInstance().apiClientInstance
}
