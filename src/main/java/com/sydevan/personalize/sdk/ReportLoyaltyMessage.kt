package com.sydevan.personalize.sdk

import com.sydevan.personalize.domain.model.sdkModel.ApiType

/**
 * Forwards loyalty messages to the shared reportMessage path unchanged.
 */
internal  fun ObserveSdkApiData.reportLoyaltyMessage(apiType: ApiType,message: String){
    reportMessage(apiType, message)
}
