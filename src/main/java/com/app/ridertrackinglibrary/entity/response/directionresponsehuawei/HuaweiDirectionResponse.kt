package com.app.ridertrackinglibrary.entity.response.directionresponsehuawei

data class HuaweiDirectionResponse(val routes: List<Route>?) {
    data class Route(val overviewPolyline: String?)
}
