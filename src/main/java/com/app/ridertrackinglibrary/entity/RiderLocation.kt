package com.app.ridertrackinglibrary.entity

data class RiderLocation(val latitude: Double, val longitude: Double, val timestamp: Long)
