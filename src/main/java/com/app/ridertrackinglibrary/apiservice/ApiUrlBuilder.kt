package com.app.ridertrackinglibrary.apiservice

import com.app.ridertrackinglibrary.entity.EnvironmentData

object ApiUrlBuilder {

    /**
     * The parts are joined before substitution, so "{env}" may appear in either baseUrl or
     * endpoint.
     */
    fun buildUrl(environment: EnvironmentData, endpoint: String): String {
        // Step 1: Build the full URL from components
        val fullUrl = environment.baseUrl + endpoint
        // Step 2: Replace the placeholder {env} with the actual environment code
        return fullUrl.replace("{env}", environment.envCode)
    }
}
