/*
 * Bundles order, tracking, rating, instruction and user data into one immutable holder. Every
 * field has a default, so callers set only what a given event needs. The helper methods turn the
 * boolean flags into "yes"/"no" text.
 */
package com.app.ridertrackinglibrary.entity

import com.app.ridertrackinglibrary.entity.response.OrderTrackingDataResponse
import com.app.ridertrackinglibrary.utils.initializesdk.UserDataModel
import com.torlevex.api.model.checkoutapi.OrderInfo
import com.torlevex.api.model.config.OrderStatusDetails
import com.torlevex.api.model.order.OrderHistoryList

/**
 * Defaults are null, empty string, zero or false, so named arguments or copy() can fill any subset
 * of fields.
 */
data class LogFirebaseEventData(
    val orderInfo: OrderInfo?=null,
    val orderInfoHistoryList: OrderHistoryList?=null,
    val orderTrackingDataResponse: OrderTrackingDataResponse?=null,
    val isTrackingEnabled:Boolean =false,
    val isRouteGenerated:Boolean =false,
    val userDataModel:UserDataModel?=null,
    val message:String="",
    val almpBufferTime:Int =0,
    val storeBufferPreTime: Pair<Int, Int> =Pair(0,0),
    val ratings:Float =0.0f,
    val ratingReasons:String="",
    val ratingOtherReason:String="",
    val isRiderAvailable:Boolean =false,
    val orderStatusDetails: OrderStatusDetails?=null,
    val comment:String="",
    val orderIssue: OrderIssue?=null,
    val selectedInstructions:String="",
    val otherInstructions:String="",
    val preferMode:String=""
    ){
    /**
     * Maps true to "yes" and false to "no"; the two helpers below apply the same mapping to their
     * own flags.
     */
    fun riderAvailableString():String{
        return if (isRiderAvailable) "yes" else "no"
    }
    fun routeGeneratedString():String{
        return if (isRouteGenerated) "yes" else "no"
    }

    fun trackingEnabledString():String{
        return if (isTrackingEnabled) "yes" else "no"
    }
}
