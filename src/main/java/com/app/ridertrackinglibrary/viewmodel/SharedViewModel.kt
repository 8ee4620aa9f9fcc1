/*
 * Holds order-tracking state that screens share. setFirebaseTrackingInfo copies the rider details
 * and partner flags from a tracking response and keeps the response itself, while callers set the
 * order info, rider rating and entry-point flags one by one. Each value is a plain field behind a
 * getter, so it reflects the last setter call and defaults to an empty string, zero, false or null
 * until set. getOrderStatusMessage picks a localized status text without touching that state.
 */
package com.app.ridertrackinglibrary.viewmodel

import androidx.lifecycle.ViewModel
import com.sydevan.me.data.model.checkoutApi.OrderDisplayMessage
import com.app.ridertrackinglibrary.entity.response.OrderTrackingDataResponse
import com.torlevex.api.model.checkoutapi.OrderInfo
import java.util.Locale

class SharedViewModel : ViewModel() {



    private var riderName: String = ""
    private var riderPhoneNo: String = ""


    val getRiderName: String
        get() = riderName

    val getRiderPhoneNo: String
        get() = riderPhoneNo


    private var isIntegratedPartner: Boolean = false
    private var riderRating: Float = 0F

    val getRiderRating: Float
        get() = riderRating

    fun setRiderRating(riderRating: Float) {
        this.riderRating = riderRating
    }

    private var orderTrackingDataResponse: OrderTrackingDataResponse? = null

    val getOrderTrackingDataResponse
        get() = orderTrackingDataResponse


    private var orderInfo: OrderInfo? = null

    val sharedOrderInfoData: OrderInfo?
        get() = orderInfo

    /**
     * These record how the tracking screen was opened; they stay false unless set, and nothing in
     * this class resets them.
     */
    private var isFromHomeWidgetClick = false
    private var isFromNotificationClick = false

    val getIsFromHomeWidgetClick
        get() = isFromHomeWidgetClick

    val getIsFromNotificationClick
        get() = isFromNotificationClick

    fun setIsFromHomeWidgetClick(isFromHomeWidgetClick: Boolean) {
        this.isFromHomeWidgetClick = isFromHomeWidgetClick
    }

    fun setIsFromNotificationClick(isFromNotificationClick: Boolean) {
        this.isFromNotificationClick = isFromNotificationClick
    }


    fun setSharedOrderInfoData(info: OrderInfo?) {
        orderInfo = info
    }



    /**
     * The getter reads the field declared below when accessed, so declaring it first causes no
     * ordering issue.
     */
    val getIsNonIntegratedPartner
        get() = isNonIntegratedPartner

    private var isNonIntegratedPartner = false


//    Set Firebase response in the object
    fun setFirebaseTrackingInfo(orderTrackingDataResponse: OrderTrackingDataResponse) {
        // A null rider name or phone becomes an empty string and overwrites any earlier value.
        riderName = orderTrackingDataResponse.riderName.orEmpty()
        riderPhoneNo = orderTrackingDataResponse.riderPhone.orEmpty()

        // A null flag counts as false in both checks; the two flags are read independently, so
        // they can both be true or both be false.
        isIntegratedPartner = orderTrackingDataResponse.isIntegratedPartner ?: false
        isNonIntegratedPartner = orderTrackingDataResponse.isNonIntegratedPartner == true
        this.orderTrackingDataResponse = orderTrackingDataResponse
    }



    fun getOrderStatusMessage(orderDisplayMessage: OrderDisplayMessage?): String {
        // This uses the device default locale rather than any SDK setting, and any language other
        // than "ar" gets the English message. Within a language, desc wins over title and a
        // missing message gives an empty string; for example, ar desc null with title "X" returns
        // "X".
        return if(Locale.getDefault().language=="Ar".lowercase()){
            orderDisplayMessage?.ar?.desc?:( orderDisplayMessage?.ar?.title?:"")
        } else {
            orderDisplayMessage?.en?.desc?:( orderDisplayMessage?.en?.title?:"")
        }
    }
}
