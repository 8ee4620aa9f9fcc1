package com.app.ridertrackinglibrary.maphelper

import com.app.ridertrackinglibrary.utils.helper.RiderTrackingPlayServiceType

object RiderTrackingPlayServiceProvider {
    var PLAY_SERVICE_PROVIDER = RiderTrackingPlayServiceType.GOOGLE_PLAY_SERVICE
}
