package com.sydevan.personalize.di.networkSetup

import org.koin.core.component.KoinComponent
import org.koin.mp.KoinPlatformTools
import app.core.common.shared.support.util.ApiResult

// Requests a fresh browser id; yields an empty string when the request does not succeed.
object RefreshBrowserId : KoinComponent {
    /**
     * Resolved on first access, not when the object is initialised.
     */
    private val serviceLazy by lazy(KoinPlatformTools.defaultLazyMode(), BrowserIdServiceLookup(this))

    suspend fun fetchBrowserId(): String {
        val result = serviceLazy.getBrowserId()
        return if (result is ApiResult.Success)
            // A success with no value or no ref also yields an empty string.
            result.data?.ref.orEmpty()
        else ""
    }
}
