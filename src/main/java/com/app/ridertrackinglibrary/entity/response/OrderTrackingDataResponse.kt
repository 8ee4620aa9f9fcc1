package com.app.ridertrackinglibrary.entity.response

import com.app.ridertrackinglibrary.entity.RiderOrderStatusEnum

/**
 * The order's tracking document, as the rider platform writes it.
 */
data class OrderTrackingDataResponse(
    val orderId: String? = null,
    val almpOrderId: String? = null,
    val almpStoreId: String? = null,
    val almpStatusId: RiderOrderStatusEnum? = null,
    val orderStatusName: String? = null,
    val riderId: String? = null,
    val riderName: String? = null,
    val riderPhone: String? = null,
    val riderLatitude: String? = null,
    val riderLongitude: String? = null,
    val storeLocationLat: String? = null,
    val storeLocationLng: String? = null,
    val customerName: String? = null,
    val trackId: String? = null,
    val countryId: String? = null,
    val posCreatedAtTimezoneLong: Long? = null,
    val eta: String? = null,
    val createdAt: Long? = null,
    val posCreatedAtTimezone: String? = null,
    val payloadUpdateTime: String? = null,
    val lastCoordinatesUpdated: String? = null,
    val isStoreGeoFenceIn: Boolean? = null,
    val isCustomerGeofenceIn: Boolean? = null,
    val isOrderOnHold: Boolean? = null,
    val isNonIntegratedPartner: Boolean? = null,
    val isIntegratedPartner: Boolean? = null,
    val isClubbedOrder: Boolean? = null,
    val inTransit: Boolean? = null
)
