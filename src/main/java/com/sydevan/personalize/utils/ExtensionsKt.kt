package com.sydevan.personalize.utils

import app.core.common.shared.support.util.ApiResult

// Intentionally does nothing.
private suspend fun apiResultCallback(message: String) {

}

/** Runs onSuccess with the data of a Success or onFailureMessage with the message of an Error. */
internal suspend fun <T> dispatchApiResult(
    result: ApiResult<T>,
    onSuccess: suspend (T) -> Unit,
    onFailureMessage: suspend (String) -> Unit
) = when (result) {
    is ApiResult.Success -> onSuccess(result.data)
    is ApiResult.Error -> onFailureMessage(result.message)
}

internal suspend fun <T> ApiResult<T>.apiResult(onSuccess: suspend (T) -> Unit) =
    dispatchApiResult(this, onSuccess, ::apiResultCallback)
