/*
 * Carries connectivity state as an event and defaults to no internet when unspecified.
 */
package com.app.ridertrackinglibrary.entity

data class InternetConnectionEvent(val isInternetAvailable: Boolean = false)
