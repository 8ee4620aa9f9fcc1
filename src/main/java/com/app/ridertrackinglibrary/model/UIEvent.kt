package com.app.ridertrackinglibrary.model

/**
 * What a view model tells its screen; screens' own states extend it.
 */
abstract class UIEvent {
    object ShowLoading : UIEvent()
    object HideLoading : UIEvent()
    object NoInternet : UIEvent()
    object ShowGenericError : UIEvent()
    data class ApiError(val apiErrorResponse: APIErrorResponse?) : UIEvent()
}

data class APIErrorResponse(val message: String?)
