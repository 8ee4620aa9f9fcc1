/*
 * Requests a browser id and, on the Main dispatcher, saves a non-empty ref into
 * AppConfig.browserId before invoking callback.
 */
package com.sydevan.personalize.sdk

import com.sydevan.personalize.data.model.response.GenerateBrowserIdDC
import com.sydevan.personalize.utils.apiResult
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.withContext
import com.sydevan.personalize.core.AppConfig

internal suspend fun ObserveSdkApiData.generateBrowserId(callback:()->Unit) {

       val observeResponse=  browserIdUseCase.invoke()
        observeResponse.apiResult { it: GenerateBrowserIdDC? ->
            withContext(Main){
                // A null response or empty ref skips both the assignment and callback.
                it?.ref?.takeIf { s-> s.isNotEmpty() }?.let {
                    AppConfig.browserId = it
                    callback.invoke()
                }
            }
        }
}
