package com.sydevan.personalize.sdk

import com.sydevan.personalize.domain.model.sdkModel.ApiType

/**
 * Forwards loyalty failures to the shared reportError path unchanged.
 */
internal  fun ObserveSdkApiData.reportLoyaltyError(apiType: ApiType, error: String){
    reportError(apiType, error)
}
