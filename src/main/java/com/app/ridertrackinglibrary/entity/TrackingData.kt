package com.app.ridertrackinglibrary.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the tracking service needs to start for one order.
 */
@Parcelize
data class TrackingData(
    val orderId: String = "",
    val sourceLat: Double = 0.0,
    val sourceLng: Double = 0.0,
    val destinationLat: Double = 0.0,
    val destinationLng: Double = 0.0,
    val storePromiseTime: Int = 0,
    val storeBufferTime: Int = 0,
    val riderName: String? = null,
    val orderCreateAt: Long = 0L,
    val etaTime: Int = 0,
    val almpOrderStatus: RiderOrderStatusEnum = RiderOrderStatusEnum.UNASSIGNED,
    val isStoreGeoFenceIn: Boolean = true,
    val isOrderOnHold: Boolean = false
) : Parcelable
