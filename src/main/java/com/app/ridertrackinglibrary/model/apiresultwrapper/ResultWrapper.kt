package com.app.ridertrackinglibrary.model.apiresultwrapper

import com.app.ridertrackinglibrary.model.APIErrorResponse
import com.google.gson.Gson
import com.google.gson.JsonParseException
import java.io.IOException
import retrofit2.Response

sealed class ResultWrapper<out T> {
    data class Success<out T>(val data: T?) : ResultWrapper<T>()
    data class Error(val code: Int, val message: String?) : ResultWrapper<Nothing>()
    object NetworkError : ResultWrapper<Nothing>()
}

/**
 * Runs a call: a 2xx answer is a Success, another answer an Error with its body's message (else
 * the status text), a failed connection a NetworkError.
 */
suspend fun <T> safeApiCall(call: suspend () -> Response<T>): ResultWrapper<T> = try {
    val response = call()
    if (response.isSuccessful) ResultWrapper.Success(response.body())
    else ResultWrapper.Error(response.code(), (try { Gson().fromJson(response.errorBody()?.string(), APIErrorResponse::class.java)?.message } catch (e: JsonParseException) { null }) ?: response.message())
} catch (e: IOException) {
    ResultWrapper.NetworkError
}
