package com.app.ridertrackinglibrary.entity.response.directionresponsegoogle

data class GoogleDirectionResponse(val routes: List<Route>?, val status: String?) {
    data class Route(val overview_polyline: OverviewPolyline)
    data class OverviewPolyline(val points: String)
}
