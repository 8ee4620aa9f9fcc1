package com.app.ridertrackinglibrary.entity

/**
 * The token and SSL flag are vars, so equals and hashCode change after either is updated.
 */
data class EnvironmentData(
    val baseUrl: String,
    val envCode: String,
    val apiTimeOut: Long,
    var apiAccessToken: String? = null,
    var isSslEnable: Boolean = false,
    /** The maps web services' host; null is Google's. */
    val mapsUrl: String? = null
)
