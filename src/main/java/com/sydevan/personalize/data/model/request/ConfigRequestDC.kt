/*
 * Describes a configuration request body as a tree of kotlinx.serialization data classes. The top
 * level carries menu config, cluster, service, version and type, and nests a SiteCoreObject whose
 * Params hold user, store and Campaign details. Every property is nullable and defaults to null,
 * so a caller can build any subset.
 */
package com.sydevan.personalize.data.model.request

import androidx.annotation.Keep
import kotlinx.serialization.SerialName

@Keep
@kotlinx.serialization.Serializable
data class ConfigRequestDC(
    var menuConfigId: String? = null,
    var cluster: String? = null,
    var service: String? = null,
    var version: String? = null,
    val sitecoreObject: SiteCoreObject? = null,
    var type: String? = null
) {
    @Keep
    @kotlinx.serialization.Serializable
    data class SiteCoreObject(
        val appName: String? = null,
        val browserId: String? = null,
        val channel: String? = null,
        val clientKey: String? = null,
        val currencyCode: String? = null,
        val friendlyId: String? = null,
        val language: String? = null,
        val params: Params? = null,
        val pointOfSale: String? = null
    ) {
        /**
         * numberOfOrder is read and written under the JSON key noOfOrders. menuConfigId and
         * cluster repeat the top-level names and are var, so they can be set after construction.
         */
        @Keep
        @kotlinx.serialization.Serializable
        data class Params(
            val campaign: Campaign? = null,
            val isLoggedIn: Boolean? = null,
            val isLoyaltyEnrolled: Boolean? = null,
            @SerialName("noOfOrders")
            val numberOfOrder: Int? = null,
            val orderMode: String? = null,
            val platform: String? = null,
            val source: String? = null,
            val storeId: Int? = null,
            val userId: String? = null,
            val currentTime:String? = null,
            var menuConfigId: String? = null,
            var cluster: String? = null
        ) {
            @Keep
            @kotlinx.serialization.Serializable
            data class Campaign(
                val id: String? = null,
                val source: String? = null,
                val type: String? = null,
                val utmSource: String? = null,
                val url: String? = null
            )
        }
    }
}
