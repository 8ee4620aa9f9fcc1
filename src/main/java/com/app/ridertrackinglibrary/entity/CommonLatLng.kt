package com.app.ridertrackinglibrary.entity

/**
 * A map point that does not depend on the map provider.
 */
data class CommonLatLng(val latitude: Double, val longitude: Double)
